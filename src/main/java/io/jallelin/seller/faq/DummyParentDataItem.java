/*
 * Pairs an FAQ question with the list of child rows shown under it; the fields are plain,
 * unchecked and start as null.
 */
package io.jallelin.seller.faq;

import java.util.ArrayList;

/**
 * A row of the expandable FAQ list, built by FaqFragment from a FaqItem.
 */
public class DummyParentDataItem {

    /**
     * The question shown on the collapsed row.
     */
    private String parentName;

    /**
     * The rows revealed when the question is tapped; FaqFragment puts the answer here.
     */
    private ArrayList<DummyChildDataItem> childDataItems;

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /**
     * Returns the stored list itself, so adding to it adds rows to this item; it is null until a
     * list is set.
     */
    public ArrayList<DummyChildDataItem> getChildDataItems() {
        return childDataItems;
    }

    public void setChildDataItems(ArrayList<DummyChildDataItem> childDataItems) {
        this.childDataItems = childDataItems;
    }
}
