/*
 * Holds four strings, each with a get/set pair and null until set. None carries @SerializedName,
 * so a field-name serializer such as Gson writes the underscored names as they stand.
 */
package io.jallelin.seller.account;

import java.io.Serializable;

/**
 * Body of the PUT profile/bank call: the seller's bank account as typed in the form.
 */
public class BankAccountRequestModel implements Serializable {

    private String account_number;
    /**
     * The account holder's name.
     */
    private String name;
    private String bank_name;
    private String ifsc;

    public String getAccount_number() {
        return account_number;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public String getName() {
        return name;
    }

    /**
     * The stored record in BankResponseModel carries the holder under account_holder_name instead.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }
}
