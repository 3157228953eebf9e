/*
 * Plain bean for one attribute variant. It is also the base of AttributesModel, which adds the
 * child list on top.
 */
package io.jallelin.seller.dshboard.responsemodel;

import java.io.Serializable;

/**
 * A variant under a product attribute, e.g. size "M" under colour "Red", with its own stock and,
 * optionally, its own title and price (a decimal number as text).
 */
public class ChildAttribute implements Serializable {

    /**
     * The attribute's id as text, separate from name, which holds the kind, such as colour or
     * size.
     */
    private String attr_id;

    private String name;

    private String value;

    /**
     * An int stock count that defaults to 0 when unset, which reads the same as having no stock.
     */
    private int quantity;

    private String title;

    /**
     * Text, not a number, so a reader must parse it and must handle null when the variant has no
     * price of its own.
     */
    private String price;

    public String getAttr_id() {
        return attr_id;
    }

    public void setAttr_id(String attr_id) {
        this.attr_id = attr_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
