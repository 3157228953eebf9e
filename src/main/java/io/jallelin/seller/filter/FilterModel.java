/*
 * Bundles a whole filter choice: the full category and supplier lists, each item carrying its own
 * selected flag, and a price range as two text bounds. Nothing is derived or checked here. The
 * selection is found by walking the lists for flagged items, and the bounds are taken as given.
 */
package io.jallelin.seller.filter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The filter chosen on FilterActivity, handed to SearchActivity (and on to Home) in a Bundle
 * under "filter_model_data". It is built by the app, not read from JSON.
 */
public class FilterModel implements Serializable {

    /**
     * All categories shown on the filter screen; the selected ones have categorySelected set.
     */
    private ArrayList<CategoriesDataModel> categoriesDataModelArrayList;

    /**
     * All suppliers shown on the filter screen; the chosen ones have supplierCheck set.
     */
    private ArrayList<SupplierDataModel> supplierDataArrayList;

    /**
     * Price bounds as whole numbers in text, e.g. "0" and "50000"; the product request sends
     * them as "min-max".
     */
    private String minPriceRange;

    /**
     * Upper bound in the same text form as the minimum; with a minimum of "0" and this at "50000",
     * the request part reads "0-50000".
     */
    private String maxPriceRange;

    /**
     * Returns the stored list itself; unselected entries stay in it, so the chosen categories are
     * the ones whose isCategorySelected() is true.
     */
    public ArrayList<CategoriesDataModel> getCategoriesDataModelArrayList() {
        return categoriesDataModelArrayList;
    }

    public void setCategoriesDataModelArrayList(ArrayList<CategoriesDataModel> categoriesDataModelArrayList) {
        this.categoriesDataModelArrayList = categoriesDataModelArrayList;
    }

    public ArrayList<SupplierDataModel> getSupplierDataArrayList() {
        return supplierDataArrayList;
    }

    public void setSupplierDataArrayList(ArrayList<SupplierDataModel> supplierDataArrayList) {
        this.supplierDataArrayList = supplierDataArrayList;
    }

    public String getMinPriceRange() {
        return minPriceRange;
    }

    public void setMinPriceRange(String minPriceRange) {
        this.minPriceRange = minPriceRange;
    }

    public String getMaxPriceRange() {
        return maxPriceRange;
    }

    public void setMaxPriceRange(String maxPriceRange) {
        this.maxPriceRange = maxPriceRange;
    }
}
