/*
 * Carries the registration outcome and, in data, the new user as the same Userdata type that
 * VerifyOtpResponse holds.
 */
package io.jallelin.seller.supplier;

import io.jallelin.seller.tutorial.Userdata;

import java.io.Serializable;

/**
 * Answer to the supplier registration: status "ok" on success, a message to show, and the
 * registered user.
 */
public class RegisterSupplierResponse implements Serializable {

    private String status;
    private String message;
    /**
     * Null until set; nothing here ties it to a status of "ok".
     */
    private Userdata data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Userdata getData() {
        return data;
    }

    public void setData(Userdata data) {
        this.data = data;
    }
}
