/*
 * Callbacks for selecting, deleting or editing the address at a position.
 */
package io.jallelin.seller.address;

public interface AddressClickInterface {
    void getAddressClick(int position);
    void deleteClick(int position);
    void editClick(int position);

}
