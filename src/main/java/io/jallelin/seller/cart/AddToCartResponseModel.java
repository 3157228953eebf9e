/*
 * Holds three fields read by name: status and message as strings, and cart as a nested
 * CartListItemModel built from the cart object.
 */
package io.jallelin.seller.cart;

import java.io.Serializable;

/**
 * Answer to adding a product to the cart: status "ok" on success, a message to show, and the cart
 * item that was created.
 */
public class AddToCartResponseModel implements Serializable {

    private String status;
    private String message;
    /**
     * Null when the response has no cart object.
     */
    private CartListItemModel cart;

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

    public CartListItemModel getCart() {
        return cart;
    }

    public void setCart(CartListItemModel cart) {
        this.cart = cart;
    }
}
