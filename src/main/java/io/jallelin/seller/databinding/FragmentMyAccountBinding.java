/*
 * Gives typed, final references to the five CardView containers of the fragment_my_account layout,
 * plus static factories that either inflate that layout or attach to a view already inflated from
 * it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_my_account, and supplies DataBindingUtil.getDefaultComponent() when no
 * component is passed. The fields are final, so the protected constructor, reached from a concrete
 * subclass, is the only place they are set.
 */
package io.jallelin.seller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.jallelin.seller.R;

public abstract class FragmentMyAccountBinding extends ViewDataBinding {
  @NonNull
  public final CardView containerBankAccount;

  @NonNull
  public final CardView containerJallelinMoney;

  @NonNull
  public final CardView containerMySharedProducts;

  @NonNull
  public final CardView containerProfile;

  @NonNull
  public final CardView cvMyPayments;

  /**
   * Views arrive in alphabetical order of field name, not layout order. Since all five share the
   * CardView type, a swapped argument still compiles but wires the wrong card to a field.
   */
  protected FragmentMyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView containerBankAccount, CardView containerJallelinMoney,
      CardView containerMySharedProducts, CardView containerProfile, CardView cvMyPayments) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerBankAccount = containerBankAccount;
    this.containerJallelinMoney = containerJallelinMoney;
    this.containerMySharedProducts = containerMySharedProducts;
    this.containerProfile = containerProfile;
    this.cvMyPayments = cvMyPayments;
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, so callers of this non-deprecated form never pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyAccountBinding>inflateInternal(inflater, R.layout.fragment_my_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no parent and is not added
    // anywhere.
    return ViewDataBinding.<FragmentMyAccountBinding>inflateInternal(inflater, R.layout.fragment_my_account, null, false, component);
  }

  public static FragmentMyAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding from the view and this layout id; the cast assumes it
    // yields this type.
    return (FragmentMyAccountBinding)bind(component, view, R.layout.fragment_my_account);
  }
}
