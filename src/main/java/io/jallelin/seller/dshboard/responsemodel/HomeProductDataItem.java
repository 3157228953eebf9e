/*
 * Plain bean for a product in a grid or cart row, filled field by field from JSON. It uses the
 * Brand, Organization, Rating and UserProduct types of ProductDataItem rather than declaring its
 * own, so a change to them changes both shapes. The only logic is the wishlist flag: it is stored
 * as the "1" or "0" text the server sends and read back as a boolean by isWishlist.
 */
package io.jallelin.seller.dshboard.responsemodel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A product as the product grids list it (home, search, wishlist, shared products) and as a
 * cart item holds it: one image only. Serializable because it is put in a Bundle under
 * "product_item".
 */
public class HomeProductDataItem implements Serializable {

    /**
     * Ids are text, not numbers, so compare them with equals rather than ==.
     */
    private String id;

    private String name;

    private String model;

    private String description;

    /**
     * Prices and the shipping charge are decimal numbers as text, e.g. "450.00"; the screens
     * parse them with Double.parseDouble.
     */
    private String amount;

    /**
     * max_price and min_price share the text format of amount. Null makes Double.parseDouble throw
     * NullPointerException and empty text makes it throw NumberFormatException, so readers check
     * before parsing.
     */
    private String max_price;

    private String min_price;

    private String shipping_charge;

    /**
     * Stock; 0 or less shows the product as out of stock.
     */
    private int quantity;

    /**
     * Jallelin money the buyer may redeem on this product; shown only when above 0.
     */
    private int redeemable;

    /**
     * A flat text name kept alongside the brand object; nothing here keeps the two in step.
     */
    private String brand_name;

    private ProductDataItem.Brand brand;

    private ProductDataItem.Organization organization;

    /**
     * Null until set; the Rating inside holds its value as text, so it is parsed before a rating
     * bar can take it.
     */
    private ProductDataItem.Rating rating;

    private String bdpin;

    private String color;

    private String length;

    private String created_at;

    /**
     * The product's main image, a single object here (ProductDataItem holds a list).
     */
    private MediaData media;

    /**
     * Null until set; each entry may carry one level of ChildAttribute variants.
     */
    private ArrayList<AttributesModel> attributes;

    /**
     * Null until set, so test it before reading the reseller's own name or price.
     */
    private ProductDataItem.UserProduct user_product;

    /**
     * "1" when the product is on the user's wishlist, "0" otherwise.
     */
    private String wishlist;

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

    /**
     * For example "450.00" parses to 450.0, while text with a grouping comma such as "1,450.00"
     * makes Double.parseDouble throw NumberFormatException.
     */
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

    /**
     * Defaults to 0 when unset, which the out-of-stock rule treats the same as sold out.
     */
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

    public ProductDataItem.Rating getRating() {
        return rating;
    }

    public void setRating(ProductDataItem.Rating rating) {
        this.rating = rating;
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

    /**
     * Null until set, so check it before calling getThumb() or getLarge().
     */
    public MediaData getMedia() {
        return media;
    }

    public void setMedia(MediaData media) {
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

    /**
     * True when the product is on the user's wishlist, i.e. when wishlist is "1".
     */
    public boolean isWishlist() {
        // Calling equals on the literal means a null flag reads as false instead of throwing; any
        // text other than "1", such as "0" or "true", also reads as false.
        return "1".equals(wishlist);
    }

    /**
     * Takes the flag in its JSON form: "1" puts the product on the wishlist, "0" takes it off.
     */
    public void setWishlist(String wishlist) {
        // Stores the text unchecked, so "true" would be kept here and then read back as false by
        // isWishlist.
        this.wishlist = wishlist;
    }
}
