/*
 * Plain name and value pair with no logic; unlike the other product models it is not Serializable,
 * so it cannot be put in a Bundle with putSerializable.
 */
package io.jallelin.seller.dshboard.productdetails;

/**
 * One name/value row (e.g. "SKU" / "AB-12") of the product details tab.
 */
public class ProductDetails {

    private String name;

    private String value;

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
}
