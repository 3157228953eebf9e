/*
 * Binds the dashboard layout: a DrawerLayout root, an included app bar layout held as the nested
 * binding main, and a navigation view found by id. Construction maps the view tree once into a
 * three-slot array, hands the slots to the parent constructor, tags the root and marks everything
 * dirty. A change in the nested binding raises a bit in mDirtyFlags. executeBindings clears the
 * flags under the lock and then runs the nested binding's pending work, since this layout binds no
 * values of its own.
 */
package io.jallelin.seller.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityDashboardBindingImpl extends ActivityDashboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 is the app_bar_home include inside the root, and 2 is
        // nav_view found by id. This matches the count of 3 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"app_bar_home"},
            new int[] {1},
            new int[] {io.jallelin.seller.R.layout.app_bar_home});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(io.jallelin.seller.R.id.nav_view, 2);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to 0x2L.
     */
    private long mDirtyFlags = -1L;

    public ActivityDashboardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (io.jallelin.seller.databinding.AppBarHomeBinding) bindings[1]
            , (com.google.android.material.navigation.NavigationView) bindings[2]
            );
        // Clears the layout tag that the mapping step read, before setRootTag attaches this
        // binding to the root.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        main.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (main.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        main.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMain((io.jallelin.seller.databinding.AppBarHomeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMain(io.jallelin.seller.databinding.AppBarHomeBinding Main, int fieldId) {
        // fieldId 0 means the whole nested binding changed; returning true tells the base class to
        // schedule a rebind.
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
        // Reading and zeroing under one lock means a change that arrives during the run sets a
        // fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(main);
    }
    /* flag mapping
        flag 0 (0x1L): main
        flag 1 (0x2L): variable _all
        flag mapping end*/
}
