/*
 * Serializable holder for one size option: its name, a title, and whether it is selected.
 */
package io.jallelin.seller.dshboard.productdetails;

import java.io.Serializable;

public class SizeData implements Serializable {
    private String sizeName;
    private String sizeTitle;
    /**
     * Read by SizeAttributeAdapter to pick the chip fill; it defaults to false, so new entries
     * show as unselected.
     */
    private boolean selectSize;

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public boolean isSelectSize() {
        return selectSize;
    }

    public void setSelectSize(boolean selectSize) {
        this.selectSize = selectSize;
    }

    public String getSizeTitle() {
        return sizeTitle;
    }

    public void setSizeTitle(String sizeTitle) {
        this.sizeTitle = sizeTitle;
    }
}
