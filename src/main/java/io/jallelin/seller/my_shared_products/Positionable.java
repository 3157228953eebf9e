/*
 * Callbacks a host implements to receive product taps by position, split into main-list events and
 * nested random-list events.
 */
package io.jallelin.seller.my_shared_products;

public interface Positionable {

    void getRandomViewClick(int position);
    void getRandomViewShareClick(int position);
    void getRandomViewWishClick(int position);
    void getViewClick(int position);
    void getShareClick(int position);
    void getWishClick(int position);
    void getCategoryClick(int parentPos ,int position);
}
