package io.jallelin.seller.address;

import java.io.Serializable;

/**
 * Only named as the type of an unused call field; no screen reads a member, so it holds no data.
 */
public class SaveAddressResponseModel implements Serializable {
}
