/*
 * Holds one page of products and the paging limit as a plain bean with no logic.
 */
package io.jallelin.seller.dshboard.responsemodel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of products (product list, top selling, wishlist, shared products).
 */
public class HomeProductResponse implements Serializable {

    /**
     * getData returns this same list, so appending the next page's items to it also grows this
     * response's list.
     */
    private ArrayList<HomeProductDataItem> data;

    /**
     * Number of the last page; the screens request pages 2..last_page as the list scrolls.
     */
    private int last_page;

    public ArrayList<HomeProductDataItem> getData() {
        return data;
    }

    public void setData(ArrayList<HomeProductDataItem> data) {
        this.data = data;
    }

    /**
     * Defaults to 0 when unset; then the range 2..0 is empty, so no further page is requested.
     */
    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }
}
