/*
 * Declares the edit-item screen's binding: a public final reference for each view with an id in
 * the layout, plus the included toolbar binding. The concrete subclass maps the inflated view tree
 * and passes each view to the protected constructor. The constructor stores each view and
 * registers the toolbar as a contained binding. The static inflate and bind methods are the entry
 * points for callers; they route through the data binding library with
 * R.layout.activity_edit_item, so the library creates or finds the binding for that layout.
 */
package io.jallelin.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.jallelin.seller.R;

/**
 * Abstract so that screen code depends only on these view fields. Every field is final and is set
 * once in the constructor, so it can be read as soon as inflate or bind returns.
 */
public abstract class ActivityEditItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView etItemName;

  @NonNull
  public final EditText etItemPrice;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivLinkedIn;

  @NonNull
  public final ImageView ivMail;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final ImageView ivShareChat;

  @NonNull
  public final ImageView ivTwitter;

  @NonNull
  public final ImageView ivWhatsApp;

  @NonNull
  public final ImageView ivWhatsAppBusiness;

  @NonNull
  public final ImageView ivinstagram;

  @NonNull
  public final LinearLayout llColorList;

  @NonNull
  public final LinearLayout llProgressShareLoad;

  @NonNull
  public final LinearLayout llQuantity;

  @NonNull
  public final LinearLayout llSizeList;

  @NonNull
  public final LinearLayout llViewShare;

  @NonNull
  public final LinearLayout llViewShares;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final ProgressBar progressList;

  @NonNull
  public final ProgressBar progressLoad;

  @NonNull
  public final RelativeLayout rlPriceContainer;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final RecyclerView rvSize;

  /**
   * A nested binding rather than a view: the toolbar layout is included, so its own views are
   * reached through this object's fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvAddToCart;

  @NonNull
  public final TextView tvBuyNow;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvCopyProductDetails;

  @NonNull
  public final TextView tvExtraShippingCharge;

  @NonNull
  public final TextView tvExtraShippingLabel;

  @NonNull
  public final TextView tvMaxPrice;

  @NonNull
  public final TextView tvMinPrice;

  @NonNull
  public final TextView tvProfitMargin;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvQuantityValue;

  @NonNull
  public final TextView tvRupeeSymbol;

  @NonNull
  public final TextView tvSize;

  /**
   * Parameters follow the fields' alphabetical order, not the layout's. The subclass must pass
   * views in exactly this order, for example slot 4 for etItemName and slot 7 for etItemPrice, or
   * views land in the wrong fields.
   */
  protected ActivityEditItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView etItemName, EditText etItemPrice, ImageView ivFacebook, ImageView ivLinkedIn,
      ImageView ivMail, ImageView ivProductImage, ImageView ivShareChat, ImageView ivTwitter,
      ImageView ivWhatsApp, ImageView ivWhatsAppBusiness, ImageView ivinstagram,
      LinearLayout llColorList, LinearLayout llProgressShareLoad, LinearLayout llQuantity,
      LinearLayout llSizeList, LinearLayout llViewShare, LinearLayout llViewShares,
      NestedScrollView nsv, ProgressBar progressList, ProgressBar progressLoad,
      RelativeLayout rlPriceContainer, RecyclerView rvColor, RecyclerView rvSize, ToolbarBinding toolbar,
      TextView tvAddToCart, TextView tvBuyNow, TextView tvColor, TextView tvCopyProductDetails,
      TextView tvExtraShippingCharge, TextView tvExtraShippingLabel, TextView tvMaxPrice,
      TextView tvMinPrice, TextView tvProfitMargin, TextView tvQuantity, TextView tvQuantityValue,
      TextView tvRupeeSymbol, TextView tvSize) {
    // _localFieldCount sizes the base class's table of observed objects; the subclass passes 1,
    // for the toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.etItemName = etItemName;
    this.etItemPrice = etItemPrice;
    this.ivFacebook = ivFacebook;
    this.ivLinkedIn = ivLinkedIn;
    this.ivMail = ivMail;
    this.ivProductImage = ivProductImage;
    this.ivShareChat = ivShareChat;
    this.ivTwitter = ivTwitter;
    this.ivWhatsApp = ivWhatsApp;
    this.ivWhatsAppBusiness = ivWhatsAppBusiness;
    this.ivinstagram = ivinstagram;
    this.llColorList = llColorList;
    this.llProgressShareLoad = llProgressShareLoad;
    this.llQuantity = llQuantity;
    this.llSizeList = llSizeList;
    this.llViewShare = llViewShare;
    this.llViewShares = llViewShares;
    this.nsv = nsv;
    this.progressList = progressList;
    this.progressLoad = progressLoad;
    this.rlPriceContainer = rlPriceContainer;
    this.rvColor = rvColor;
    this.rvSize = rvSize;
    this.toolbar = toolbar;
    // Makes this binding the toolbar's container, so the toolbar's rebinds are driven from this
    // binding's executeBindings rather than being scheduled separately.
    setContainedBinding(this.toolbar);
    this.tvAddToCart = tvAddToCart;
    this.tvBuyNow = tvBuyNow;
    this.tvColor = tvColor;
    this.tvCopyProductDetails = tvCopyProductDetails;
    this.tvExtraShippingCharge = tvExtraShippingCharge;
    this.tvExtraShippingLabel = tvExtraShippingLabel;
    this.tvMaxPrice = tvMaxPrice;
    this.tvMinPrice = tvMinPrice;
    this.tvProfitMargin = tvProfitMargin;
    this.tvQuantity = tvQuantity;
    this.tvQuantityValue = tvQuantityValue;
    this.tvRupeeSymbol = tvRupeeSymbol;
    this.tvSize = tvSize;
  }

  @NonNull
  public static ActivityEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters. The binding is returned either way.
    return ViewDataBinding.<ActivityEditItemBinding>inflateInternal(inflater, R.layout.activity_edit_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    // For a view with no parent yet; the call chain ends in a null root with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditItemBinding>inflateInternal(inflater, R.layout.activity_edit_item, null, false, component);
  }

  public static ActivityEditItemBinding bind(@NonNull View view) {
    // For a view already inflated from activity_edit_item, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this view and layout id; the cast assumes the view
    // was inflated from activity_edit_item.
    return (ActivityEditItemBinding)bind(component, view, R.layout.activity_edit_item);
  }
}
