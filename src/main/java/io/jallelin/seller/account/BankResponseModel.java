/*
 * Holds four strings with get/set pairs, read by field name except for the IFSC field, which is
 * renamed through an annotation.
 */
package io.jallelin.seller.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The seller's stored bank account, as GET profile/bank returns it. Every field stays null when the
 * seller has not saved an account yet.
 */
public class BankResponseModel implements Serializable {

    private String account_number;
    /**
     * The request model calls this value name instead, so copying between the two classes has to
     * map it by hand.
     */
    private String account_holder_name;
    private String bank_name;
    /**
     * The JSON key is ifsc_code. Without this annotation Gson would look for a key spelled
     * IFSC_code, matching the field name.
     */
    @SerializedName("ifsc_code")
    private String IFSC_code;

    public String getAccount_number() {
        return account_number;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public String getAccount_holder_name() {
        return account_holder_name;
    }

    public void setAccount_holder_name(String account_holder_name) {
        this.account_holder_name = account_holder_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getIFSC_code() {
        return IFSC_code;
    }

    public void setIFSC_code(String IFSC_code) {
        this.IFSC_code = IFSC_code;
    }
}
