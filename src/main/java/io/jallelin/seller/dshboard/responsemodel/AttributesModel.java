/*
 * Reuses every field of ChildAttribute and adds one level of children, so an attribute and its
 * variants share the same getters.
 */
package io.jallelin.seller.dshboard.responsemodel;

import java.util.ArrayList;

/**
 * A product attribute such as a colour or a size: its name ("color" / "size"), its value, its
 * stock, an optional title and price (a decimal number as text), and the variants beneath it.
 * The screens flatten these into CustomAttributeModel rows.
 */
public class AttributesModel extends ChildAttribute {

    /**
     * The nesting is one level deep, because ChildAttribute has no children of its own; null until
     * set.
     */
    private ArrayList<ChildAttribute> children;

    public ArrayList<ChildAttribute> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<ChildAttribute> children) {
        this.children = children;
    }
}
