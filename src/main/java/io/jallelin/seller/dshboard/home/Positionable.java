package io.jallelin.seller.dshboard.home;

/**
 * Click callbacks; the getRandomView variants carry the top-selling strip's clicks. The same
 * callbacks as the shared-products list's, so the home list can reuse its top-selling row adapter.
 */
public interface Positionable extends io.jallelin.seller.my_shared_products.Positionable {
    void getViewClick(int pos);

    void getShareClick(int pos);

    void getWishClick(int pos);

    void getCategoryClick(int pos, int selected);

    void getRandomViewClick(int pos);

    void getRandomViewShareClick(int pos);

    void getRandomViewWishClick(int pos);
}
