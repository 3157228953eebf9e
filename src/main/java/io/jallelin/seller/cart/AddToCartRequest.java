/*
 * Holds the add-to-cart body as seven strings. Two fields are renamed for the wire through
 * @SerializedName; the rest go under their own names.
 */
package io.jallelin.seller.cart;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the add-to-cart call. Values go as strings, exactly as the dialog holds them.
 */
public class AddToCartRequest implements Serializable {

    /**
     * user_id and product_id have no annotation, so they are sent under exactly these keys.
     */
    private String user_id;
    private String product_id;
    /**
     * The chosen colour; "" when the product has none.
     */
    private String color;
    /**
     * The chosen size; "" when the product has none.
     */
    private String size;
    /**
     * Text here, as in CartListItemModel, so the dialog's value is sent without conversion.
     */
    private String quantity;
    /**
     * The seller's own price from the share screen; absent when adding from the details screen.
     */
    @SerializedName("edited_amount")
    private String editedAmount;
    /**
     * "COD" or "PREPAID".
     */
    @SerializedName("payment_mode")
    private String paymentMode;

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

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getEditedAmount() {
        return editedAmount;
    }

    /**
     * Left unset, the field stays null, and Gson by default omits null fields, so a request from
     * the details screen carries no edited_amount key.
     */
    public void setEditedAmount(String editedAmount) {
        this.editedAmount = editedAmount;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    /**
     * Sent under payment_mode, the same key that CartListItemModel reads without an annotation.
     */
    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }
}
