/*
 * Gives typed, final references to forty-one views of the fragment_my_profile layout: nine
 * EditTexts, ten LinearLayouts, one ProgressBar and twenty-one TextViews. Static factories either
 * inflate the layout or attach to a view already inflated from it. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_my_profile, substituting
 * DataBindingUtil.getDefaultComponent() when no component is passed. The constructor, reached from
 * a concrete subclass, is the only place the final fields are set, and it sets each one once.
 */
package io.jallelin.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jallelin.seller.R;

public abstract class FragmentMyProfileBinding extends ViewDataBinding {
  /**
   * The nine EditText fields come first in the constructor's parameter list, in alphabetical order
   * from etAddress to etStreet.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etContactNumber;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etLandMark;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPin;

  @NonNull
  public final EditText etState;

  @NonNull
  public final EditText etStreet;

  /**
   * The ten LinearLayout fields, from llAddres to llWalletCredit, follow the EditTexts in
   * parameter order.
   */
  @NonNull
  public final LinearLayout llAddres;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final LinearLayout llContactNumber;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llLandMark;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPin;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final LinearLayout llStreet;

  @NonNull
  public final LinearLayout llWalletCredit;

  /**
   * The sole ProgressBar sits between the LinearLayouts and the TextViews in parameter order.
   */
  @NonNull
  public final ProgressBar progressList;

  /**
   * Twenty-one TextView fields follow, in alphabetical order from tvAddress to tvWalletBalance.
   * Each label field sorts right after its namesake, for example tvAddress and then
   * tvAddressLabel.
   */
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressLabel;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCityLabel;

  @NonNull
  public final TextView tvContactNumber;

  @NonNull
  public final TextView tvContactNumberLabel;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailLabel;

  @NonNull
  public final TextView tvLandMark;

  @NonNull
  public final TextView tvLandMarkLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvPin;

  @NonNull
  public final TextView tvPinLabel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStateLabel;

  @NonNull
  public final TextView tvStreet;

  @NonNull
  public final TextView tvStreetLabel;

  @NonNull
  public final TextView tvWalletBalance;

  /**
   * The forty-one view parameters are in alphabetical field order; the grouping by type follows
   * only from the name prefixes. With twenty-one TextViews and nine EditTexts, swapping two
   * arguments of the same type still compiles. It would, for example, bind tvName's view to
   * tvNameLabel, so a subclass must supply the views in exactly this order.
   */
  protected FragmentMyProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAddress, EditText etCity, EditText etContactNumber, EditText etEmail,
      EditText etLandMark, EditText etName, EditText etPin, EditText etState, EditText etStreet,
      LinearLayout llAddres, LinearLayout llCity, LinearLayout llContactNumber, LinearLayout llEmail,
      LinearLayout llLandMark, LinearLayout llName, LinearLayout llPin, LinearLayout llState,
      LinearLayout llStreet, LinearLayout llWalletCredit, ProgressBar progressList, TextView tvAddress,
      TextView tvAddressLabel, TextView tvCity, TextView tvCityLabel, TextView tvContactNumber,
      TextView tvContactNumberLabel, TextView tvEdit, TextView tvEmail, TextView tvEmailLabel,
      TextView tvLandMark, TextView tvLandMarkLabel, TextView tvName, TextView tvNameLabel,
      TextView tvPin, TextView tvPinLabel, TextView tvSave, TextView tvState, TextView tvStateLabel,
      TextView tvStreet, TextView tvStreetLabel, TextView tvWalletBalance) {
    // _localFieldCount sizes the superclass's observed-field table before any view field here is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.etAddress = etAddress;
    this.etCity = etCity;
    this.etContactNumber = etContactNumber;
    this.etEmail = etEmail;
    this.etLandMark = etLandMark;
    this.etName = etName;
    this.etPin = etPin;
    this.etState = etState;
    this.etStreet = etStreet;
    this.llAddres = llAddres;
    this.llCity = llCity;
    this.llContactNumber = llContactNumber;
    this.llEmail = llEmail;
    this.llLandMark = llLandMark;
    this.llName = llName;
    this.llPin = llPin;
    this.llState = llState;
    this.llStreet = llStreet;
    this.llWalletCredit = llWalletCredit;
    this.progressList = progressList;
    this.tvAddress = tvAddress;
    this.tvAddressLabel = tvAddressLabel;
    this.tvCity = tvCity;
    this.tvCityLabel = tvCityLabel;
    this.tvContactNumber = tvContactNumber;
    this.tvContactNumberLabel = tvContactNumberLabel;
    this.tvEdit = tvEdit;
    this.tvEmail = tvEmail;
    this.tvEmailLabel = tvEmailLabel;
    this.tvLandMark = tvLandMark;
    this.tvLandMarkLabel = tvLandMarkLabel;
    this.tvName = tvName;
    this.tvNameLabel = tvNameLabel;
    this.tvPin = tvPin;
    this.tvPinLabel = tvPinLabel;
    this.tvSave = tvSave;
    this.tvState = tvState;
    this.tvStateLabel = tvStateLabel;
    this.tvStreet = tvStreet;
    this.tvStreetLabel = tvStreetLabel;
    this.tvWalletBalance = tvWalletBalance;
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form. The root supplies layout params and receives the hierarchy only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_my_profile and returns its binding, handing the component to the
    // library along with the layout.
    return ViewDataBinding.<FragmentMyProfileBinding>inflateInternal(inflater, R.layout.fragment_my_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached and has no parent
    // layout params.
    return ViewDataBinding.<FragmentMyProfileBinding>inflateInternal(inflater, R.layout.fragment_my_profile, null, false, component);
  }

  public static FragmentMyProfileBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_my_profile, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding from the view and this layout id; the cast assumes it
    // returns this type.
    return (FragmentMyProfileBinding)bind(component, view, R.layout.fragment_my_profile);
  }
}
