/*
 * Carries a wishlist entry as two string ids, the entry's own and the product's, with plain
 * accessors and no checks.
 */
package io.jallelin.seller.dshboard.responsemodel;

import java.io.Serializable;

/**
 * The user's wishlist entry for a product. The screens only check whether it is present:
 * the wishlist call returns it when the product was added and null when it was removed.
 */
public class WishItemModel implements Serializable {

    /**
     * The entry's own id; the product's id is the separate field below.
     */
    private String id;

    /**
     * Id of the wished product.
     */
    private String product;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }
}
