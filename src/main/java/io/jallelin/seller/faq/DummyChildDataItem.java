/*
 * Holds the single text line of an FAQ answer row, with a getter and a setter and nothing else.
 */
package io.jallelin.seller.faq;

/**
 * A line revealed under an expanded FAQ row.
 */
public class DummyChildDataItem {

    /**
     * The text shown, the answer.
     */
    private String childName;

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }
}
