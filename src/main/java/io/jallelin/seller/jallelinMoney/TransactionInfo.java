/*
 * Holds one wallet transaction: its id, amount, type, creation time, linked order and item. Gson
 * reads transaction_type through the annotation, and the other fields take their keys from their
 * own names. The six-argument constructor builds one directly, in the same field order.
 */
package io.jallelin.seller.jallelinMoney;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One Jallelin money transaction.
 */
public class TransactionInfo implements Serializable {

    private String id;

    /**
     * In rupees, e.g. 120.5.
     */
    private double amount;

    /**
     * e.g. "Earned"; an empty type is shown as "Spend".
     */
    @SerializedName("transaction_type")
    private String transactionType;

    /**
     * Shown as given.
     */
    private String created_at;

    private String order_id;

    /**
     * What the money was earned or spent on.
     */
    private String item;

    public TransactionInfo() {
    }

    /**
     * Arguments follow the field order id, amount, type, created_at, order_id, item; amount is the
     * only number among them.
     */
    public TransactionInfo(String id, double amount, String transactionType, String created_at, String order_id,
                           String item) {
        this.id = id;
        this.amount = amount;
        this.transactionType = transactionType;
        this.created_at = created_at;
        this.order_id = order_id;
        this.item = item;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * The JSON key comes from the annotation, so the field can be renamed freely, but changing the
     * annotation's text stops the type from being read.
     */
    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
