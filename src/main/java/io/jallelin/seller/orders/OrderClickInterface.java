/*
 * Callback through which the orders adapter reports a tapped row's position and click type.
 */
package io.jallelin.seller.orders;

public interface OrderClickInterface {
   public void getOrderItemClick(int position, int type);
}
