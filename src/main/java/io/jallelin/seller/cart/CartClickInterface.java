package io.jallelin.seller.cart;

/**
 * Row actions raised by the cart adapter. Each one receives the row's position in the list.
 */
public interface CartClickInterface {

    public void getCartIntemClick(int posdition);

    public void setIncrease(int posdition);

    public void setDecrease(int posdition);

    public void removeItem(int posdition);
}
