/*
 * Wraps the unpaged list of product categories, using the filter package's CategoriesDataModel for
 * each item; data stays null until set and is returned uncopied.
 */
package io.jallelin.seller.dshboard.home;

import io.jallelin.seller.filter.CategoriesDataModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * All product categories (GET products/categories), unpaged.
 */
public class CategoryResponse implements Serializable {

    private ArrayList<CategoriesDataModel> data;

    public ArrayList<CategoriesDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<CategoriesDataModel> data) {
        this.data = data;
    }
}
