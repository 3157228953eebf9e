package io.jallelin.seller.dshboard.requestmodel;

import java.io.Serializable;

/**
 * Body type of ApiService.editProducts (PUT products/{id}). No screen makes that call, so no
 * field is set on it.
 */
public class EditProductRequest implements Serializable {
}
