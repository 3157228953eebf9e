/*
 * Gson-mapped order-creation body built at payment: the address, an optional gateway payment id,
 * the seller's price and quantity as strings, and the cash redemption pair. The two redemption
 * fields go together: is_redeem says whether cash is used and jallelinCashRedeemed says how much,
 * sent under the key jallelin_cash_redeemed.
 */
package io.jallelin.seller.payment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the call that turns a cart item into an order (carts/{cart_id}/create-order).
 */
public class AddProductRequest implements Serializable {

    /**
     * The shipping address id.
     */
    private String address_id;
    /**
     * The payment gateway's id; absent for cash on delivery.
     */
    private String payment_id;
    /**
     * The selling price the seller entered for the customer.
     */
    private String amount;
    /**
     * Text, not a number, so the caller formats it, and nothing here rejects zero or negative
     * values.
     */
    private String quantity;
    /**
     * True when Jallelin cash is used for this order.
     */
    private boolean is_redeem;
    /**
     * The Jallelin cash applied, in rupees.
     */
    @SerializedName("jallelin_cash_redeemed")
    private double jallelinCashRedeemed;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * A primitive boolean, so a flag that is never set is sent as false rather than left out.
     */
    public boolean getIs_redeem() {
        return is_redeem;
    }

    public void setIs_redeem(boolean is_redeem) {
        this.is_redeem = is_redeem;
    }

    public double getJallelinCashRedeemed() {
        return jallelinCashRedeemed;
    }

    public void setJallelinCashRedeemed(double jallelinCashRedeemed) {
        this.jallelinCashRedeemed = jallelinCashRedeemed;
    }
}
