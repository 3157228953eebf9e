/*
 * Concrete binding for the filter layout. It maps the tree into 17 slots, passes them to the
 * parent in field order, and keeps the two LinearLayouts without ids at slots 0 and 1. The three
 * included filter bindings are the observed objects, each with its own bit in mDirtyFlags, plus a
 * fourth bit for a full invalidation. Invalidation, the pending check, the lifecycle owner and
 * executeBindings each fan out to all three included bindings, since the layout binds nothing of
 * its own.
 */
package io.jallelin.seller.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityFilterBindingImpl extends ActivityFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 17 slots: 0 is the root, 1 is the inner LinearLayout holding the includes, 2 to 4 are
        // the price, categories and supplier includes, and 5 to 16 are the twelve views found by
        // id.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The includes are registered under slot 1, not the root, so they are matched inside that
        // inner layout.
        sIncludes.setIncludes(1, 
            new String[] {"price_filter", "categories_filter", "supplier_filter"},
            new int[] {2, 3, 4},
            new int[] {io.jallelin.seller.R.layout.price_filter,
                io.jallelin.seller.R.layout.categories_filter,
                io.jallelin.seller.R.layout.supplier_filter});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(io.jallelin.seller.R.id.tvTitle, 5);
        sViewsWithIds.put(io.jallelin.seller.R.id.ivCross, 6);
        sViewsWithIds.put(io.jallelin.seller.R.id.llPrice, 7);
        sViewsWithIds.put(io.jallelin.seller.R.id.viewPrice, 8);
        sViewsWithIds.put(io.jallelin.seller.R.id.tvPrice, 9);
        sViewsWithIds.put(io.jallelin.seller.R.id.llCategories, 10);
        sViewsWithIds.put(io.jallelin.seller.R.id.viewCategories, 11);
        sViewsWithIds.put(io.jallelin.seller.R.id.tvCategories, 12);
        sViewsWithIds.put(io.jallelin.seller.R.id.llSupplier, 13);
        sViewsWithIds.put(io.jallelin.seller.R.id.viewSupplier, 14);
        sViewsWithIds.put(io.jallelin.seller.R.id.tvSupplier, 15);
        sViewsWithIds.put(io.jallelin.seller.R.id.tvApplyFilters, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1 has no id, so it gets no public field; it is held only to clear its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    private long mDirtyFlags = -1L;

    public ActivityFilterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed objects, one per included binding.
        super(bindingComponent, root, 3
            , (io.jallelin.seller.databinding.CategoriesFilterBinding) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (io.jallelin.seller.databinding.PriceFilterBinding) bindings[2]
            , (io.jallelin.seller.databinding.SupplierFilterBinding) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A full refresh sets only bit 0x8L and drops any pending bits for the included
            // bindings, which it covers.
            mDirtyFlags = 0x8L;
        }
        priceFilters.invalidateAll();
        categoriesFilters.invalidateAll();
        supplierFilters.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns at the first included binding that has work pending.
        if (priceFilters.hasPendingBindings()) {
            return true;
        }
        if (categoriesFilters.hasPendingBindings()) {
            return true;
        }
        if (supplierFilters.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed to each included binding as well, because the base call sets the owner only on
        // this binding.
        priceFilters.setLifecycleOwner(lifecycleOwner);
        categoriesFilters.setLifecycleOwner(lifecycleOwner);
        supplierFilters.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are 0 for price, 1 for supplier and 2 for categories, an order unlike the slot
        // order. For example, a full change in the supplier binding arrives as localFieldId 1 with
        // fieldId 0, sets bit 0x2L, and hasPendingBindings then returns true.
        switch (localFieldId) {
            case 0 :
                return onChangePriceFilters((io.jallelin.seller.databinding.PriceFilterBinding) object, fieldId);
            case 1 :
                return onChangeSupplierFilters((io.jallelin.seller.databinding.SupplierFilterBinding) object, fieldId);
            case 2 :
                return onChangeCategoriesFilters((io.jallelin.seller.databinding.CategoriesFilterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePriceFilters(io.jallelin.seller.databinding.PriceFilterBinding PriceFilters, int fieldId) {
        // fieldId 0 means the whole included binding changed. Any other field id returns false, so
        // no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSupplierFilters(io.jallelin.seller.databinding.SupplierFilterBinding SupplierFilters, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCategoriesFilters(io.jallelin.seller.databinding.CategoriesFilterBinding CategoriesFilters, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing under one lock lets a change that arrives mid-run set a fresh
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All three run in price, categories, supplier order on every pass, whichever bits were
        // set.
        executeBindingsOn(priceFilters);
        executeBindingsOn(categoriesFilters);
        executeBindingsOn(supplierFilters);
    }
    /* flag mapping
        flag 0 (0x1L): priceFilters
        flag 1 (0x2L): supplierFilters
        flag 2 (0x4L): categoriesFilters
        flag 3 (0x8L): variable _all
        flag mapping end*/
}
