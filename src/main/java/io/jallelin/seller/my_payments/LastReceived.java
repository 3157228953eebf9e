/*
 * Holds the latest received payment as two strings, the amount and the raw creation time; nothing
 * is parsed here.
 */
package io.jallelin.seller.my_payments;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The last payment the reseller received.
 */
public class LastReceived implements Serializable {

    /**
     * Shown as given after the rupee sign.
     */
    private String amount;

    /**
     * The payment date, formatted by CommonUtils.paymentDateFormat.
     */
    @SerializedName("created_at")
    private String createdAt;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * The annotation, not the field name, sets the key created_at, so the field can be renamed
     * without losing the value.
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
