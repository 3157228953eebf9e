/*
 * Adds nothing to the shared-products adapter it extends; it passes the context, product list and
 * Positionable callback up, so all binding and click behaviour comes from the parent.
 */
package io.jallelin.seller.dshboard.home;

import android.content.Context;

import io.jallelin.seller.dshboard.responsemodel.HomeProductDataItem;

import java.util.ArrayList;

/**
 * Home's top-selling strip: the shared-products list's row adapter, reporting to home's callbacks.
 */
public class RandomProductAdapter extends io.jallelin.seller.my_shared_products.RandomProductAdapter {
    public RandomProductAdapter(Context context, ArrayList<HomeProductDataItem> topSellingProductsList, Positionable positionable) {
        super(context, topSellingProductsList, positionable);
    }
}
