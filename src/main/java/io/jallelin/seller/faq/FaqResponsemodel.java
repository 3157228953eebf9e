/*
 * Response body for the FAQ call, holding the list of items that FaqFragment reads through
 * getData.
 */
package io.jallelin.seller.faq;

import java.io.Serializable;
import java.util.ArrayList;

public class FaqResponsemodel implements Serializable {

    private ArrayList<FaqItem> data;

    public ArrayList<FaqItem> getData() {
        return data;
    }

    public void setData(ArrayList<FaqItem> data) {
        this.data = data;
    }

}
