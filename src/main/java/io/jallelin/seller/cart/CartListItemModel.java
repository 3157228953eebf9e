/*
 * Holds a cart item as strings, with its nested product, its media list and one device-only flag.
 * Fields are read by name, since none is annotated. Because the item is passed between screens by
 * Java serialization, HomeProductDataItem and MediaData must be Serializable too, or writing it
 * throws NotSerializableException.
 */
package io.jallelin.seller.cart;

import io.jallelin.seller.dshboard.responsemodel.HomeProductDataItem;
import io.jallelin.seller.dshboard.responsemodel.MediaData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One item in the cart. Serializable because checkout passes it from screen to screen under
 * "cart_item". The screens copy every field by hand when they rebuild a row.
 */
public class CartListItemModel implements Serializable {

    /**
     * The cart item id; orders are created from it (carts/{id}/create-order).
     */
    private String id;
    private String user_id;
    private String product_id;
    /**
     * A whole number kept as a string; the screens parse it with Integer.parseInt.
     */
    private String quantity;
    private String color;
    private String size;
    private String type;
    private String status;
    /**
     * "COD" or "PREPAID".
     */
    private String payment_mode;
    /**
     * Timestamps are kept as the server's text and never parsed here.
     */
    private String created_at;
    private String updated_at;
    /**
     * The product in the cart, with its price, stock and single media entry.
     */
    private HomeProductDataItem product;
    /**
     * The item's own images, used when the product has none.
     */
    private ArrayList<MediaData> media;

    /**
     * Set on the device only: marks the row picked for checkout.
     */
    private boolean setSelectFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * Any text is accepted. The whole-number rule is enforced only where Integer.parseInt reads
     * the value, which throws NumberFormatException on anything else.
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public HomeProductDataItem getProduct() {
        return product;
    }

    public void setProduct(HomeProductDataItem product) {
        this.product = product;
    }

    /**
     * Returns the list held by this item, so changes made through it change the item itself.
     */
    public ArrayList<MediaData> getMedia() {
        return media;
    }

    public void setMedia(ArrayList<MediaData> media) {
        this.media = media;
    }

    public boolean isSetSelectFlag() {
        return setSelectFlag;
    }

    /**
     * The accessors are named isSetSelectFlag and setSetSelectFlag because the field name itself
     * begins with set. The field is not transient, so the selection travels with the item when it
     * is serialized between screens.
     */
    public void setSetSelectFlag(boolean setSelectFlag) {
        this.setSelectFlag = setSelectFlag;
    }
}
