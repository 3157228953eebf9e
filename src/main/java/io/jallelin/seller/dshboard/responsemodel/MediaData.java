/*
 * Plain bean of two image URLs as text. It does not check them, so an empty or null URL reaches
 * the image loader as it is; there ImageListPagerAdapter's error image covers a failed load.
 */
package io.jallelin.seller.dshboard.responsemodel;

import java.io.Serializable;

/**
 * One image of a product or category: the URL of its large version, shown on detail screens and
 * shared, and of its thumbnail, shown in grids and category chips.
 */
public class MediaData implements Serializable {

    private String large;

    private String thumb;

    public String getLarge() {
        return large;
    }

    public void setLarge(String large) {
        this.large = large;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
