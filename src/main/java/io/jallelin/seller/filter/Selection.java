/*
 * Callbacks from the list adapters that carry the tapped row's position.
 */
package io.jallelin.seller.filter;

public interface Selection {
    void getCategoriesClick(int position);
    void getSupplierClick(int position);
}
