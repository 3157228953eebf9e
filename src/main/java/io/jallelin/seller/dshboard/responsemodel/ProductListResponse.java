/*
 * Holds one page of a product search as plain fields: the products on it and the number of the
 * last page.
 */
package io.jallelin.seller.dshboard.responsemodel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of products inside ProductsResponse, the search reply.
 */
public class ProductListResponse implements Serializable {

    private ArrayList<ProductDataItem> data;

    /**
     * Number of the last page.
     */
    private int last_page;

    public ArrayList<ProductDataItem> getData() {
        return data;
    }

    public void setData(ArrayList<ProductDataItem> data) {
        this.data = data;
    }

    /**
     * Stays 0 unless set; a value of 3 means page 3 is the final one, so a caller already on page
     * 3 has nothing more to fetch.
     */
    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }
}
