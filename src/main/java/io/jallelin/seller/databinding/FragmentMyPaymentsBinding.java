/*
 * Gives typed, final references to thirteen views of the fragment_my_payments layout: ten
 * TextViews, two LinearLayouts and a ProgressBar. Static factories either inflate the layout or
 * attach to a view already inflated from it. Each factory ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.fragment_my_payments, using DataBindingUtil.getDefaultComponent() where no
 * component is given. The fields are final, so the constructor, reached from a concrete subclass,
 * is the only place they are assigned.
 */
package io.jallelin.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jallelin.seller.R;

public abstract class FragmentMyPaymentsBinding extends ViewDataBinding {
  @NonNull
  public final TextView lastPaidTill;

  @NonNull
  public final TextView lastPaidTillDate;

  @NonNull
  public final TextView lastPaymentReceivedDate;

  @NonNull
  public final TextView lastPaymentReceviedAmount;

  @NonNull
  public final LinearLayout llAddBankDetails;

  @NonNull
  public final TextView paymentNotes;

  @NonNull
  public final ProgressBar progressList;

  @NonNull
  public final TextView totalPendingPayment;

  @NonNull
  public final TextView totalPendingPaymentAmount;

  @NonNull
  public final TextView tvBankDetails;

  /**
   * Typed as a LinearLayout, so callers cannot treat it as a TextView.
   */
  @NonNull
  public final LinearLayout tvcheckServiceContainer;

  @NonNull
  public final TextView tvlastPaymentReceived;

  @NonNull
  public final TextView tvnextPaymentRelease;

  /**
   * Thirteen views arrive in alphabetical field order. Ten of them are TextViews, so swapping two
   * TextView arguments compiles yet binds the wrong text view to a field.
   */
  protected FragmentMyPaymentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lastPaidTill, TextView lastPaidTillDate, TextView lastPaymentReceivedDate,
      TextView lastPaymentReceviedAmount, LinearLayout llAddBankDetails, TextView paymentNotes,
      ProgressBar progressList, TextView totalPendingPayment, TextView totalPendingPaymentAmount,
      TextView tvBankDetails, LinearLayout tvcheckServiceContainer, TextView tvlastPaymentReceived,
      TextView tvnextPaymentRelease) {
    // _localFieldCount sizes the superclass's table of observed fields before any view field here
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.lastPaidTill = lastPaidTill;
    this.lastPaidTillDate = lastPaidTillDate;
    this.lastPaymentReceivedDate = lastPaymentReceivedDate;
    this.lastPaymentReceviedAmount = lastPaymentReceviedAmount;
    this.llAddBankDetails = llAddBankDetails;
    this.paymentNotes = paymentNotes;
    this.progressList = progressList;
    this.totalPendingPayment = totalPendingPayment;
    this.totalPendingPaymentAmount = totalPendingPaymentAmount;
    this.tvBankDetails = tvBankDetails;
    this.tvcheckServiceContainer = tvcheckServiceContainer;
    this.tvlastPaymentReceived = tvlastPaymentReceived;
    this.tvnextPaymentRelease = tvnextPaymentRelease;
  }

  @NonNull
  public static FragmentMyPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form. The root supplies layout params and receives the hierarchy only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyPaymentsBinding>inflateInternal(inflater, R.layout.fragment_my_payments, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and has no parent
    // layout params.
    return ViewDataBinding.<FragmentMyPaymentsBinding>inflateInternal(inflater, R.layout.fragment_my_payments, null, false, component);
  }

  public static FragmentMyPaymentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyPaymentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding from the view and this layout id; the cast assumes it
    // returns this type.
    return (FragmentMyPaymentsBinding)bind(component, view, R.layout.fragment_my_payments);
  }
}
