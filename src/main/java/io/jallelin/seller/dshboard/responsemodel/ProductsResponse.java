/*
 * Serializable response holder for a product listing call. It pairs a response message and code
 * with the product list, the filter data and a separate list of top selling products. Each field
 * is a plain get/set pair with no checks. Any object field stays null, and the code stays zero,
 * until its setter is called.
 */
package io.jallelin.seller.dshboard.responsemodel;

import io.jallelin.seller.filter.FilterDataResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductsResponse implements Serializable {

    private String responseMessage;

    private int responseCode;

    private ProductListResponse products;

    private FilterDataResponse filter;

    private ArrayList<ProductDataItem> top_selling_products;

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public ProductListResponse getProducts() {
        return products;
    }

    public void setProducts(ProductListResponse products) {
        this.products = products;
    }

    public FilterDataResponse getFilter() {
        return filter;
    }

    public void setFilter(FilterDataResponse filter) {
        this.filter = filter;
    }

    public ArrayList<ProductDataItem> getTop_selling_products() {
        return top_selling_products;
    }

    public void setTop_selling_products(ArrayList<ProductDataItem> top_selling_products) {
        this.top_selling_products = top_selling_products;
    }
}
