/*
 * Holds one page of CartAddress entries together with the number of the last page.
 */
package io.jallelin.seller.address;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the user's saved addresses. last_page is the number of the last page; the list
 * screens stop asking for more once they have reached it.
 */
public class AddressListResponse implements Serializable {

    /**
     * Stays null rather than empty when the response has no data key.
     */
    private ArrayList<CartAddress> data;
    /**
     * A primitive int, so it reads 0 when the key is absent.
     */
    private int last_page;

    public ArrayList<CartAddress> getData() {
        return data;
    }

    public void setData(ArrayList<CartAddress> data) {
        this.data = data;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }
}
