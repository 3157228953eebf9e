/*
 * Declares an empty response type with no fields or behaviour.
 */
package io.jallelin.seller.address;

public class UpdateAdressResponse {
}
