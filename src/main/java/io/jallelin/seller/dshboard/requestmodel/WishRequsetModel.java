/*
 * Carries only the product id for the wishlist toggle. The same body both adds and removes, so
 * sending it twice returns the product to its first state.
 */
package io.jallelin.seller.dshboard.requestmodel;

import java.io.Serializable;

/**
 * Body of the wishlist toggle (POST wishlists): the server adds the product when it is not on
 * the user's wishlist and removes it when it is.
 */
public class WishRequsetModel implements Serializable {

    /**
     * Id of the product to add to or remove from the wishlist.
     */
    private String product;

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }
}
