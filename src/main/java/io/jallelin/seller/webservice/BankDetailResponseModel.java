/*
 * Has only getters, so its three fields are set only by deserialization; absent keys leave them
 * null.
 */
package io.jallelin.seller.webservice;

import io.jallelin.seller.account.BankResponseModel;

/**
 * The answer to saving bank details: a status ("ok" when saved), a message for the user, and the
 * bank account as now stored.
 */
public class BankDetailResponseModel {

    private String status;
    private String message;
    private BankResponseModel data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BankResponseModel getData() {
        return data;
    }
}
