/*
 * Wraps the unpaged list of support queries; data stays null until set, and the getter returns
 * that same list, not a copy.
 */
package io.jallelin.seller.contact;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's support queries, all in one unpaged answer.
 */
public class QueryItemList implements Serializable {

    private ArrayList<QueryItem> data;

    public ArrayList<QueryItem> getData() {
        return data;
    }

    public void setData(ArrayList<QueryItem> data) {
        this.data = data;
    }
}
