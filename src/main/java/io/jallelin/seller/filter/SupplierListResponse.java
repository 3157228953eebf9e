/*
 * Holds one page of suppliers together with its own page number and the last page number;
 * comparing the two tells whether another page exists.
 */
package io.jallelin.seller.filter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of suppliers (GET products/vendors?page=N).
 */
public class SupplierListResponse implements Serializable {

    private ArrayList<SupplierDataModel> data;

    /**
     * The page this reply holds; FilterActivity continues paging from it.
     */
    private int current_page;

    /**
     * Number of the last page.
     */
    private int last_page;

    public ArrayList<SupplierDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<SupplierDataModel> data) {
        this.data = data;
    }

    /**
     * With current_page 2 and last_page 5, pages 3 to 5 remain; when the two values are equal,
     * this is the final page.
     */
    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }
}
