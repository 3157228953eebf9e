/*
 * Plain bean for a full product as the detail and share screens receive it, read field by field
 * from JSON with no checking. Unlike HomeProductDataItem it keeps every image in a list and adds
 * sku, specification, user_id, brand_id and a wishlist entry object. The wishlist flag is text: it
 * is set either as received or from a boolean, and isWishlist reads it back.
 */
package io.jallelin.seller.dshboard.responsemodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A product as the share and detail screens carry it: the catalogue fields, all its images,
 * its attributes and the user's own copy. Serializable because it travels in a Bundle under
 * "product_item". Its nested types (Brand, Organization, UserProduct, Rating) are shared with
 * HomeProductDataItem and ProductDetailResponse, which extends this class.
 */
public class ProductDataItem implements Serializable {

    /**
     * This id, user_id and brand_id are all text, so compare them with equals rather than ==.
     */
    private String id;

    private String name;

    /**
     * Only this class and its subclass carry sku and specification; HomeProductDataItem has
     * neither.
     */
    private String sku;

    private String model;

    private String description;

    private String specification;

    /**
     * Prices and the shipping charge are decimal numbers as text, e.g. "450.00"; the screens
     * parse them with Double.parseDouble.
     */
    private String amount;

    /**
     * min_price and max_price share the text format of amount; null or empty text makes
     * Double.parseDouble throw, so check before parsing.
     */
    private String max_price;

    private String min_price;

    private String shipping_charge;

    /**
     * A primitive stock count that defaults to 0 when unset.
     */
    private int quantity;

    /**
     * Jallelin money the buyer may redeem on this product; shown only when above 0.
     */
    private int redeemable;

    private String user_id;

    private String brand_id;

    /**
     * brand_name and the brand object are stored separately, and nothing here keeps them equal.
     */
    private String brand_name;

    private Brand brand;

    /**
     * Null until set, so check it before reading the organisation's name.
     */
    private Organization organization;

    private String bdpin;

    private String color;

    private String length;

    private String created_at;

    /**
     * Every image of the product, in the order received. The image pagers index it by page, so
     * page n reads entry n, and a null or shorter list throws there.
     */
    private List<MediaData> media;

    /**
     * Top-level attributes, each with at most one level of ChildAttribute children.
     */
    private ArrayList<AttributesModel> attributes;

    /**
     * Null until set, so test it before reading the reseller's name or amount.
     */
    private UserProduct user_product;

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

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    public String getBdpin() {
        return bdpin;
    }

    public void setBdpin(String bdpin) {
        this.bdpin = bdpin;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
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

    public UserProduct getUser_product() {
        return user_product;
    }

    public void setUser_product(UserProduct user_product) {
        this.user_product = user_product;
    }

    /**
     * Overloads setWishlist(boolean); this one stores the text unchecked, so "true" would be kept
     * here yet read back as false.
     */
    public void setWishlist(String wishlist) {
        this.wishlist = wishlist;
    }

    /**
     * The entry object is separate from the "1"/"0" flag, and nothing here keeps the two
     * consistent, so the flag can be set without an entry, or the reverse.
     */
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
        // Calling equals on the literal avoids a null check: an unset flag reads as false, and so
        // does any text other than "1".
        return "1".equals(wishlist);
    }

    /**
     * Stores the flag in its JSON form, "1" for true and "0" for false.
     */
    public void setWishlist(boolean wishlist) {
        // Writes "1" or "0", the only two values isWishlist tells apart, so a value set here
        // always reads back as the same boolean: true gives "1", which reads as true.
        this.wishlist = wishlist ? "1" : "0";
    }

    /**
     * The product's brand; only its name is shown.
     */
    public static class Brand implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The supplier organisation selling the product; only its name is shown.
     */
    public static class Organization implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The signed-in reseller's own copy of the product: the name and the price (a decimal number
     * as text) they share it under. Either may be empty, and the catalogue values are used then.
     */
    public static class UserProduct implements Serializable {

        private String name;

        /**
         * Text like the catalogue amount, for example "499.00", so parse it before comparing it
         * with amount.
         */
        private String amount;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }

    /**
     * The product's rating.
     */
    public static class Rating implements Serializable {

        /**
         * A number as text, e.g. "4.5", shown on the rating bar.
         */
        private String rating;

        /**
         * Returned as text, for example "4.5", which is parsed to a float before a rating bar can
         * show it; null until set.
         */
        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }
    }
}
