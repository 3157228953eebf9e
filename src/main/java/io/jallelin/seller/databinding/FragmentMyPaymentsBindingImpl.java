/*
 * Concrete binding for fragment_my_payments with no variables or expressions: it locates thirteen
 * id'd views once and keeps only rebind bookkeeping. mapBindings walks the root into a
 * fourteen-slot array indexed by sViewsWithIds, and the private constructor casts each slot into
 * its superclass field. mDirtyFlags, read and written under the object's lock, is raised by
 * invalidateAll, reported by hasPendingBindings and cleared by executeBindings, which has no views
 * to update.
 */
package io.jallelin.seller.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.jallelin.seller.R;

public class FragmentMyPaymentsBindingImpl extends FragmentMyPaymentsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 13 follow the order the ids are listed here, with slot 0 being the root
        // NestedScrollView.
        sViewsWithIds.put(R.id.llAddBankDetails, 1);
        sViewsWithIds.put(R.id.tvBankDetails, 2);
        sViewsWithIds.put(R.id.tvnext_payment_release, 3);
        sViewsWithIds.put(R.id.tvlast_payment_received, 4);
        sViewsWithIds.put(R.id.tvcheckServiceContainer, 5);
        sViewsWithIds.put(R.id.last_payment_recevied_amount, 6);
        sViewsWithIds.put(R.id.last_payment_received_date, 7);
        sViewsWithIds.put(R.id.last_paid_till, 8);
        sViewsWithIds.put(R.id.last_paid_till_date, 9);
        sViewsWithIds.put(R.id.total_pending_payment, 10);
        sViewsWithIds.put(R.id.total_pending_payment_amount, 11);
        sViewsWithIds.put(R.id.payment_notes, 12);
        sViewsWithIds.put(R.id.progressList, 13);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentMyPaymentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the thirteen id'd views plus the root, so the array covers the highest index, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentMyPaymentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass's alphabetical parameter order, not slot order. For
        // example, lastPaidTill comes from slot 8 (last_paid_till) and the last argument,
        // tvnextPaymentRelease, from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the root's layout tag and then calling setRootTag lets the binding be found
        // later from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set; any non-zero value means hasPendingBindings reports
                // true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist, so the arguments are ignored and every id reports true.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under one lock keeps a concurrent invalidateAll from being lost
            // between the read and the reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
