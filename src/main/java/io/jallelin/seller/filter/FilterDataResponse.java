/*
 * Serializable holder for the supplier and category lists that FilterActivity reads from the
 * intent bundle under "filter_data". Either list may be null.
 */
package io.jallelin.seller.filter;

import java.io.Serializable;
import java.util.ArrayList;

public class FilterDataResponse implements Serializable {

    private ArrayList<SupplierDataModel> suppliers;
    private ArrayList<CategoriesDataModel> categories;

    public ArrayList<SupplierDataModel> getSuppliers() {
        return suppliers;
    }

    public void setSuppliers(ArrayList<SupplierDataModel> suppliers) {
        this.suppliers = suppliers;
    }

    public ArrayList<CategoriesDataModel> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<CategoriesDataModel> categories) {
        this.categories = categories;
    }
}
