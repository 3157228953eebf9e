/*
 * Declares the filter screen's binding. It holds public final references to a title, a close icon,
 * an apply button, three groups of LinearLayout, TextView and View, and three included filter
 * layouts held as nested bindings. The protected constructor stores what the concrete subclass
 * maps and registers each included binding as contained, so their refreshes run through this
 * binding. The static inflate and bind methods resolve the binding through the data binding
 * library with R.layout.activity_filter.
 */
package io.jallelin.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jallelin.seller.R;

public abstract class ActivityFilterBinding extends ViewDataBinding {
  @NonNull
  public final CategoriesFilterBinding categoriesFilters;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final LinearLayout llCategories;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llSupplier;

  @NonNull
  public final PriceFilterBinding priceFilters;

  @NonNull
  public final SupplierFilterBinding supplierFilters;

  @NonNull
  public final TextView tvApplyFilters;

  @NonNull
  public final TextView tvCategories;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSupplier;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewCategories;

  @NonNull
  public final View viewPrice;

  @NonNull
  public final View viewSupplier;

  /**
   * Parameters follow alphabetical field order. The subclass passes slot 3 for categoriesFilters,
   * slot 2 for priceFilters and slot 4 for supplierFilters, so any reordering here must be
   * mirrored there.
   */
  protected ActivityFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CategoriesFilterBinding categoriesFilters, ImageView ivCross, LinearLayout llCategories,
      LinearLayout llPrice, LinearLayout llSupplier, PriceFilterBinding priceFilters,
      SupplierFilterBinding supplierFilters, TextView tvApplyFilters, TextView tvCategories,
      TextView tvPrice, TextView tvSupplier, TextView tvTitle, View viewCategories, View viewPrice,
      View viewSupplier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoriesFilters = categoriesFilters;
    // Each included binding is made contained right after its field is set, so none of the three
    // schedules rebinds by itself; this binding's executeBindings drives them.
    setContainedBinding(this.categoriesFilters);
    this.ivCross = ivCross;
    this.llCategories = llCategories;
    this.llPrice = llPrice;
    this.llSupplier = llSupplier;
    this.priceFilters = priceFilters;
    setContainedBinding(this.priceFilters);
    this.supplierFilters = supplierFilters;
    setContainedBinding(this.supplierFilters);
    this.tvApplyFilters = tvApplyFilters;
    this.tvCategories = tvCategories;
    this.tvPrice = tvPrice;
    this.tvSupplier = tvSupplier;
    this.tvTitle = tvTitle;
    this.viewCategories = viewCategories;
    this.viewPrice = viewPrice;
    this.viewSupplier = viewSupplier;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityFilterBinding>inflateInternal(inflater, R.layout.activity_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attach, for a view whose parent is not known yet.
    return ViewDataBinding.<ActivityFilterBinding>inflateInternal(inflater, R.layout.activity_filter, null, false, component);
  }

  public static ActivityFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_filter.
    return (ActivityFilterBinding)bind(component, view, R.layout.activity_filter);
  }
}
