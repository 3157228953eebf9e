/*
 * Inherits all page and title handling from ContactUsAdapter unchanged; tabs appear in the order
 * addFragment is called, and each title matches its fragment.
 */
package io.jallelin.seller.dshboard.productdetails;

import androidx.fragment.app.FragmentManager;

import io.jallelin.seller.contact.ContactUsAdapter;

/**
 * The product screen's tabs (details and other information): the same titled tab pager.
 */
public class ItemDetailsAdapter extends ContactUsAdapter {
    public ItemDetailsAdapter(FragmentManager fm) {
        super(fm);
    }
}
