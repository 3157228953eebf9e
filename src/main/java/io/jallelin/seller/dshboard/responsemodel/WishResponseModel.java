/*
 * Serializable wishlist response holding a message, a raw status string and the wishlist item;
 * getStatus turns the status text into an integer flag.
 */
package io.jallelin.seller.dshboard.responsemodel;

import java.io.Serializable;

public class WishResponseModel implements Serializable {

    private String message;

    private String status;

    private WishItemModel wishlist;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns 1 only when status equals "ok" ignoring case, so "OK" gives 1 while "error" or a
     * null status gives 0.
     */
    public int getStatus() {
        if (status != null && status.equalsIgnoreCase("ok")) {
            return 1;
        } else {
            return 0;
        }
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public WishItemModel getWishlist() {
        return wishlist;
    }

    public void setWishlist(WishItemModel wishlist) {
        this.wishlist = wishlist;
    }
}
