/*
 * Holds a colour name and its selection flag as a plain bean. The flag is a primitive that
 * defaults to false, so a new chip draws white until setSelectColor(true) is called.
 */
package io.jallelin.seller.dshboard.productdetails;

import java.io.Serializable;

/**
 * A colour chip of the product screens, built from the attribute rows. selectColor decides
 * whether ColorAttributeAdapter draws the chip filled or white. Serializable like SizeData.
 */
public class ColorData implements Serializable {

    private String colorName;

    private boolean selectColor;

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public boolean isSelectColor() {
        return selectColor;
    }

    public void setSelectColor(boolean selectColor) {
        this.selectColor = selectColor;
    }
}
