/*
 * Concrete binding for the edit-item layout. It walks the inflated tree once into a 38-slot array,
 * casts each slot into the field order the parent constructor expects, and keeps the root
 * LinearLayout itself. The included toolbar is the only observed object, so mDirtyFlags carries
 * one bit for toolbar changes and one for a full invalidation. Every refresh path ends in
 * executeBindings, which clears the flags and hands the work to the toolbar binding; this class
 * binds no values of its own.
 */
package io.jallelin.seller.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityEditItemBindingImpl extends ActivityEditItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 is the toolbar include inside it, and slots 2 to 37 are the
        // 36 views found by id. That gives 38 slots in all, the same number passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {io.jallelin.seller.R.layout.toolbar});
        // Each id maps to the slot the constructor reads. Changing a slot here without changing
        // the matching cast there puts the wrong view in a field or fails the cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(io.jallelin.seller.R.id.nsv, 2);
        sViewsWithIds.put(io.jallelin.seller.R.id.ivProductImage, 3);
        sViewsWithIds.put(io.jallelin.seller.R.id.etItemName, 4);
        sViewsWithIds.put(io.jallelin.seller.R.id.rlPriceContainer, 5);
        sViewsWithIds.put(io.jallelin.seller.R.id.tvRupeeSymbol, 6);
        sViewsWithIds.put(io.jallelin.seller.R.id.etItemPrice, 7);
        sViewsWithIds.put(io.jallelin.seller.R.id.tvMinPrice, 8);
        sViewsWithIds.put(io.jallelin.seller.R.id.tvMaxPrice, 9);
        sViewsWithIds.put(io.jallelin.seller.R.id.llSizeList, 10);
        sViewsWithIds.put(io.jallelin.seller.R.id.tvSize, 11);
        sViewsWithIds.put(io.jallelin.seller.R.id.rvSize, 12);
        sViewsWithIds.put(io.jallelin.seller.R.id.llColorList, 13);
        sViewsWithIds.put(io.jallelin.seller.R.id.tvColor, 14);
        sViewsWithIds.put(io.jallelin.seller.R.id.rvColor, 15);
        sViewsWithIds.put(io.jallelin.seller.R.id.tvExtraShippingLabel, 16);
        sViewsWithIds.put(io.jallelin.seller.R.id.tvExtraShippingCharge, 17);
        sViewsWithIds.put(io.jallelin.seller.R.id.tvProfitMargin, 18);
        sViewsWithIds.put(io.jallelin.seller.R.id.llQuantity, 19);
        sViewsWithIds.put(io.jallelin.seller.R.id.tvQuantity, 20);
        sViewsWithIds.put(io.jallelin.seller.R.id.tvQuantityValue, 21);
        sViewsWithIds.put(io.jallelin.seller.R.id.progressLoad, 22);
        sViewsWithIds.put(io.jallelin.seller.R.id.llViewShare, 23);
        sViewsWithIds.put(io.jallelin.seller.R.id.ivFacebook, 24);
        sViewsWithIds.put(io.jallelin.seller.R.id.ivWhatsApp, 25);
        sViewsWithIds.put(io.jallelin.seller.R.id.ivinstagram, 26);
        sViewsWithIds.put(io.jallelin.seller.R.id.ivShareChat, 27);
        sViewsWithIds.put(io.jallelin.seller.R.id.ivTwitter, 28);
        sViewsWithIds.put(io.jallelin.seller.R.id.tvCopyProductDetails, 29);
        sViewsWithIds.put(io.jallelin.seller.R.id.llViewShares, 30);
        sViewsWithIds.put(io.jallelin.seller.R.id.ivWhatsAppBusiness, 31);
        sViewsWithIds.put(io.jallelin.seller.R.id.ivLinkedIn, 32);
        sViewsWithIds.put(io.jallelin.seller.R.id.ivMail, 33);
        sViewsWithIds.put(io.jallelin.seller.R.id.llProgressShareLoad, 34);
        sViewsWithIds.put(io.jallelin.seller.R.id.tvAddToCart, 35);
        sViewsWithIds.put(io.jallelin.seller.R.id.tvBuyNow, 36);
        sViewsWithIds.put(io.jallelin.seller.R.id.progressList, 37);
    }
    /**
     * The root LinearLayout has no id, so it gets no public field and is held here only to clear
     * its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits are set at first; the constructor's invalidateAll replaces this with 0x2L.
     */
    private long mDirtyFlags = -1L;

    public ActivityEditItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityEditItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects: the toolbar, at local field 0. Casts run in
        // field order, so slot numbers jump: slot 4 feeds etItemName, slot 7 etItemPrice and slot
        // 24 ivFacebook.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.ProgressBar) bindings[37]
            , (android.widget.ProgressBar) bindings[22]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (io.jallelin.seller.databinding.ToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on that view returns it instead of
        // mapping the tree again.
        setRootTag(root);
        // Runs last, after every field is assigned, because it touches toolbar and schedules a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-refresh bit and drops any pending toolbar bit, which a full
            // refresh covers.
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are read under the lock. The toolbar is asked afterwards,
        // outside the lock, so a change pending only in the nested binding still counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the toolbar. Any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((io.jallelin.seller.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(io.jallelin.seller.databinding.ToolbarBinding Toolbar, int fieldId) {
        // Only fieldId 0, a change to the whole toolbar binding, sets flag 0x1L; other field ids
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        // The toolbar runs its own pending bindings as part of this pass, because it is contained
        // and is not scheduled separately.
        executeBindingsOn(toolbar);
    }
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): variable _all
        flag mapping end*/
}
