/*
 * Plain bean that pairs a colour name with a size name and adds stock, title and price. It holds
 * no link back to the attributes it was built from, so changes to those do not reach it.
 */
package io.jallelin.seller.dshboard.responsemodel;

import java.io.Serializable;

/**
 * One flattened variant row (colour, size, stock, title, price) that the screens build from a
 * product's attributes. It is not read from JSON; it is Serializable because lists of it travel in
 * a Bundle under "customAttributeModel".
 */
public class CustomAttributeModel implements Serializable {

    private String colorName;

    private String sizeName;

    /**
     * A primitive that defaults to 0, so a row built without a stock value shows none in stock.
     */
    private int quantity;

    private String title;

    /**
     * Kept as text like the attribute prices it is built from, so summing or comparing prices
     * needs parsing first; null or empty text makes Double.parseDouble throw.
     */
    private String price;

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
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
