/*
 * Describes one category with an id, a name, an image and a selected flag kept by the app, so one
 * object serves both the reply and the selection state.
 */
package io.jallelin.seller.filter;

import io.jallelin.seller.dshboard.responsemodel.MediaData;

import java.io.Serializable;

/**
 * A product category. Serializable because category lists travel in FilterDataResponse and
 * FilterModel.
 */
public class CategoriesDataModel implements Serializable {

    private String id;

    private String name;

    /**
     * The category's image; its thumb is shown in the category chips.
     */
    private MediaData media;

    /**
     * Selection state kept by the app (category chips, filter screen); not part of the
     * server's reply.
     */
    private boolean categorySelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Java serialization needs MediaData to be Serializable as well, or writing a category throws
     * NotSerializableException.
     */
    public MediaData getMedia() {
        return media;
    }

    public void setMedia(MediaData media) {
        this.media = media;
    }

    public boolean isCategorySelected() {
        return categorySelected;
    }

    /**
     * Changes only this object's flag, but any list holding this same object sees the change,
     * since nothing here copies it.
     */
    public void setCategorySelected(boolean categorySelected) {
        this.categorySelected = categorySelected;
    }
}
