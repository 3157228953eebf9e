/*
 * Gives typed, final references to four views of the fragment_my_orders layout (a LinearLayout, a
 * ProgressBar, a RecyclerView and a TextView). Static factories either inflate the layout or
 * attach to a view already inflated from it. All of them reach ViewDataBinding.inflateInternal or
 * bind with R.layout.fragment_my_orders, defaulting the binding component through DataBindingUtil,
 * and the concrete subclass constructor sets the fields.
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
import androidx.recyclerview.widget.RecyclerView;

import io.jallelin.seller.R;

public abstract class FragmentMyOrdersBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMyOrders;

  @NonNull
  public final ProgressBar progressList;

  @NonNull
  public final RecyclerView rvMyOrders;

  @NonNull
  public final TextView tvNoDataFound;

  /**
   * Parameters follow alphabetical field order. Because each view here has a distinct type,
   * passing two of them in the wrong positions would not compile, unlike a swap between same-typed
   * views.
   */
  protected FragmentMyOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMyOrders, ProgressBar progressList, RecyclerView rvMyOrders,
      TextView tvNoDataFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMyOrders = llMyOrders;
    this.progressList = progressList;
    this.rvMyOrders = rvMyOrders;
    this.tvNoDataFound = tvNoDataFound;
  }

  @NonNull
  public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component. The root only lends layout params
    // unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyOrdersBinding>inflateInternal(inflater, R.layout.fragment_my_orders, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation: with no root, the returned view is detached and carries no parent
    // layout params.
    return ViewDataBinding.<FragmentMyOrdersBinding>inflateInternal(inflater, R.layout.fragment_my_orders, null, false, component);
  }

  public static FragmentMyOrdersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyOrdersBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view and layout id; the cast assumes it yields this type.
    return (FragmentMyOrdersBinding)bind(component, view, R.layout.fragment_my_orders);
  }
}
