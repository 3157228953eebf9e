/*
 * Holds one deserialised page of cart items and the paging limit as a plain bean, with no logic of
 * its own.
 */
package io.jallelin.seller.cart;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the cart. last_page is the number of the last page; the cart screens stop asking for
 * more once they have reached it.
 */
public class CartListResponse implements Serializable {

    /**
     * Stays null until set, and getData returns this same list rather than a copy, so a caller's
     * edits change this page.
     */
    private ArrayList<CartListItemModel> data;
    private int last_page;

    public ArrayList<CartListItemModel> getData() {
        return data;
    }

    public void setData(ArrayList<CartListItemModel> data) {
        this.data = data;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }
}
