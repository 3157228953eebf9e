/*
 * Holds a product detail reply as one object: the fields inherited from ProductDataItem plus the
 * weight, the user who listed it, the rating and a nested Product with its category list. Every
 * member is a plain field with a getter and setter. Nothing is checked or derived, and each nested
 * type is Serializable so the whole tree can be written out together.
 */
package io.jallelin.seller.dshboard.responsemodel;

import io.jallelin.seller.filter.CategoriesDataModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The full product for the details screen: a product with its weight, the user who listed it, its
 * rating and its categories. Serializable because the screen hands it to its tabs, the zoom screen
 * and the supplier screen in a Bundle under "media_Array".
 */
public class ProductDetailResponse extends ProductDataItem {

    /**
     * In grams, as text.
     */
    private String weight;

    /**
     * Stays null unless set, so getUser() needs a null check before getName() is read.
     */
    private User user;

    private ProductDataItem.Rating rating;

    /**
     * Holds the category list; like user, it stays null until set.
     */
    private Product product;

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public ProductDataItem.Rating getRating() {
        return rating;
    }

    public void setRating(ProductDataItem.Rating rating) {
        this.rating = rating;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    /**
     * The user who listed the product; the name is the supplier label's second choice.
     */
    public static class User implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Catalogue data of the product; SupplierDetailActivity lists its category names.
     */
    public static class Product implements Serializable {

        private ArrayList<CategoriesDataModel> categories;

        /**
         * Returns the stored list itself, not a copy, so changes made through it change this
         * object.
         */
        public ArrayList<CategoriesDataModel> getCategories() {
            return categories;
        }

        public void setCategories(ArrayList<CategoriesDataModel> categories) {
            this.categories = categories;
        }
    }
}
