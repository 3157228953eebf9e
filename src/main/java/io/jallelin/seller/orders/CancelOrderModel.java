/*
 * Wraps a list of cancel reasons in one Serializable object; data stays null until setData is
 * called.
 */
package io.jallelin.seller.orders;

import java.io.Serializable;
import java.util.ArrayList;

public class CancelOrderModel implements Serializable {

    private ArrayList<CancelReasonModel> data;


    public ArrayList<CancelReasonModel> getData() {
        return data;
    }

    public void setData(ArrayList<CancelReasonModel> data) {
        this.data = data;
    }
}
