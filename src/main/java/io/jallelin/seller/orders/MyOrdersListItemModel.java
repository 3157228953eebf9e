/*
 * Holds one page of order rows plus the last page number, so a paging list can tell when to stop
 * loading. It is plain state with paired getters and setters and no logic.
 */
package io.jallelin.seller.orders;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the user's orders. last_page is the number of the last page; the list stops asking
 * for more once it has reached it.
 */
public class MyOrdersListItemModel implements Serializable {

    /**
     * Has no initializer, so it stays null until setData is called or the reply fills it.
     */
    private ArrayList<MyOrderItemModel> data;
    private int last_page;

    public ArrayList<MyOrderItemModel> getData() {
        return data;
    }

    public void setData(ArrayList<MyOrderItemModel> data) {
        this.data = data;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }
}
