package io.jallelin.seller.dshboard.responsemodel;

import io.jallelin.seller.filter.CategoriesDataModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The full product for the details screen. Serializable because the screen hands it to its
 * tabs, the zoom screen and the supplier screen in a Bundle under "media_Array".
 */
public class ProductDetailResponse implements Serializable {

    private String id;

    private String name;

    private String sku;

    private String model;

    /**
     * In grams, as text.
     */
    private String weight;

    /**
     * May hold HTML markup.
     */
    private String description;

    private String specification;

    /**
     * Prices and the shipping charge are decimal numbers as text, e.g. "450.00"; the screen
     * parses them with Double.parseDouble.
     */
    private String amount;

    private String max_price;

    private String min_price;

    private String shipping_charge;

    /**
     * Product-level stock; the screens use it when no attribute carries stock.
     */
    private int quantity;

    /**
     * Jallelin money the buyer may redeem on this product; shown only when above 0.
     */
    private int redeemable;

    private String user_id;

    private String brand_id;

    private String brand_name;

    private ProductDataItem.Brand brand;

    private ProductDataItem.Organization organization;

    private User user;

    private ProductDataItem.Rating rating;

    private Product product;

    private List<MediaData> media;

    private ArrayList<AttributesModel> attributes;

    private ProductDataItem.UserProduct user_product;

    /**
     * "1" when the product is on the user's wishlist, "0" otherwise.
     */
    private String wishlist;

    /**
     * The user's wishlist entry for this product, or null.
     */
    private WishItemModel wishlists;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getShipping_charge() {
        return shipping_charge;
    }

    public void setShipping_charge(String shipping_charge) {
        this.shipping_charge = shipping_charge;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getRedeemable() {
        return redeemable;
    }

    public void setRedeemable(int redeemable) {
        this.redeemable = redeemable;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public ProductDataItem.Brand getBrand() {
        return brand;
    }

    public void setBrand(ProductDataItem.Brand brand) {
        this.brand = brand;
    }

    public ProductDataItem.Organization getOrganization() {
        return organization;
    }

    public void setOrganization(ProductDataItem.Organization organization) {
        this.organization = organization;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public ProductDataItem.Rating getRating() {
        return rating;
    }

    public void setRating(ProductDataItem.Rating rating) {
        this.rating = rating;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public List<MediaData> getMedia() {
        return media;
    }

    public void setMedia(List<MediaData> media) {
        this.media = media;
    }

    public ArrayList<AttributesModel> getAttributes() {
        return attributes;
    }

    public void setAttributes(ArrayList<AttributesModel> attributes) {
        this.attributes = attributes;
    }

    public ProductDataItem.UserProduct getUser_product() {
        return user_product;
    }

    public void setUser_product(ProductDataItem.UserProduct user_product) {
        this.user_product = user_product;
    }

    public void setWishlist(String wishlist) {
        this.wishlist = wishlist;
    }

    public WishItemModel getWishlists() {
        return wishlists;
    }

    public void setWishlists(WishItemModel wishlists) {
        this.wishlists = wishlists;
    }

    /**
     * True when the product is on the user's wishlist, i.e. when wishlist is "1".
     */
    public boolean isWishlist() {
        return "1".equals(wishlist);
    }

    /**
     * The user who listed the product; the name is the supplier label's second choice.
     */
    public static class User implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Catalogue data of the product; SupplierDetailActivity lists its category names.
     */
    public static class Product implements Serializable {

        private ArrayList<CategoriesDataModel> categories;

        public ArrayList<CategoriesDataModel> getCategories() {
            return categories;
        }

        public void setCategories(ArrayList<CategoriesDataModel> categories) {
            this.categories = categories;
        }
    }
}
