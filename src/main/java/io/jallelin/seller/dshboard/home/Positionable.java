package io.jallelin.seller.dshboard.home;

/**
 * Click callbacks; the getRandomView variants carry the top-selling strip's clicks.
 */
public interface Positionable {
    void getViewClick(int pos);

    void getShareClick(int pos);

    void getWishClick(int pos);

    void getCategoryClick(int pos, int selected);

    void getRandomViewClick(int pos);

    void getRandomViewShareClick(int pos);

    void getRandomViewWishClick(int pos);
}
