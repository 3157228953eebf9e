/*
 * Callbacks a cart row raises for selection, quantity changes and removal, by position.
 */
package io.jallelin.seller.cart;

public interface CartClickInterface {

    public void getCartItemClick(int position);

    public void setIncrease(int position);

    public void setDecrease(int position);

    public void removeItem(int position);
}
