package io.jallelin.seller.dshboard.responsemodel;

import java.io.Serializable;

/**
 * Reply to recording a share (PUT products/shared). EditItemActivity only checks that the call
 * succeeded and reads nothing from the body, so an empty object is enough.
 */
public class ProductSharedResponse implements Serializable {
}
