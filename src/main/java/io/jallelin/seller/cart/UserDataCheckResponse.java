/*
 * Holds the two fields of the pre-checkout profile check as a plain bean; nothing here ties status
 * to valid, so each is read on its own.
 */
package io.jallelin.seller.cart;

import java.io.Serializable;

/**
 * Answer to the profile check made before checkout: status "ok", and valid is true when the
 * profile is complete enough to order.
 */
public class UserDataCheckResponse implements Serializable {

    private String status;
    /**
     * A primitive that defaults to false when never set, so a missing value reads as not valid.
     */
    private boolean valid;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
