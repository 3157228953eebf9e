package io.jallelin.seller.dshboard.responsemodel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A product attribute such as a colour or a size: its name ("color" / "size"), its value, its
 * stock, an optional title and price (a decimal number as text), and the variants beneath it.
 * The screens flatten these into CustomAttributeModel rows.
 */
public class AttributesModel implements Serializable {

    private String attr_id;

    private String name;

    private String value;

    private int quantity;

    private String title;

    private String price;

    private ArrayList<ChildAttribute> children;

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

    public ArrayList<ChildAttribute> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<ChildAttribute> children) {
        this.children = children;
    }
}
