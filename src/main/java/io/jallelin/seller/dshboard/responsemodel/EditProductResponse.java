package io.jallelin.seller.dshboard.responsemodel;

import java.io.Serializable;

/**
 * Reply type of ApiService.editProducts (PUT products/{id}). No screen makes that call, so
 * nothing is read from it.
 */
public class EditProductResponse implements Serializable {
}
