/*
 * Plain holder for the status text of a cart deletion; it checks nothing, so the caller does the
 * comparison.
 */
package io.jallelin.seller.cart;

import java.io.Serializable;

/**
 * Answer to removing an item from the cart; status "ok" means it was removed.
 */
public class DeleteCartResponseModel implements Serializable {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
