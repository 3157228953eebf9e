/*
 * Connects Android layout resource ids and view tag strings to a binding class for each layout,
 * for the androidx data binding library. In the forward direction, a resource id is turned into a
 * small positive key through a sparse table, the key picks a switch case, and that case checks the
 * root view's tag string before it constructs the matching binding object. In the reverse
 * direction, a lazily built map turns a tag string back into a resource id, and its strings are
 * the same tags those switch cases expect. A second small lazy table turns binding variable ids
 * into names. A null or 0 result means the layout, tag or id is not handled here, and the base
 * adapters mapper is listed as a dependency beside this one.
 */
package io.jallelin.seller;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.jallelin.seller.databinding.ActivityAccountDetailsBindingImpl;
import io.jallelin.seller.databinding.ActivityBillingDetailsBindingImpl;
import io.jallelin.seller.databinding.ActivityCartBindingImpl;
import io.jallelin.seller.databinding.ActivityDashboardBindingImpl;
import io.jallelin.seller.databinding.ActivityEditItemBindingImpl;
import io.jallelin.seller.databinding.ActivityFilterBindingImpl;
import io.jallelin.seller.databinding.ActivityImageZoomBindingImpl;
import io.jallelin.seller.databinding.ActivityItemDetailsBindingImpl;
import io.jallelin.seller.databinding.ActivityLoginBindingImpl;
import io.jallelin.seller.databinding.ActivityMyOrdersBindingImpl;
import io.jallelin.seller.databinding.ActivityOtpBindingImpl;
import io.jallelin.seller.databinding.ActivityPayNowBindingImpl;
import io.jallelin.seller.databinding.ActivityPreLoginBindingImpl;
import io.jallelin.seller.databinding.ActivityQueryChatBindingImpl;
import io.jallelin.seller.databinding.ActivityReturnPolicyBindingImpl;
import io.jallelin.seller.databinding.ActivitySavedAddressListBindingImpl;
import io.jallelin.seller.databinding.ActivitySearchBindingImpl;
import io.jallelin.seller.databinding.ActivitySharedSearchBindingImpl;
import io.jallelin.seller.databinding.ActivitySupplierDetailBindingImpl;
import io.jallelin.seller.databinding.ActivityTrackOrderBindingImpl;
import io.jallelin.seller.databinding.ActivityTutorialBindingImpl;
import io.jallelin.seller.databinding.ActivityUserDetailsBindingImpl;
import io.jallelin.seller.databinding.AppBarHomeBindingImpl;
import io.jallelin.seller.databinding.CartHeaderBindingImpl;
import io.jallelin.seller.databinding.CategoriesFilterBindingImpl;
import io.jallelin.seller.databinding.DialogAddToCartBindingImpl;
import io.jallelin.seller.databinding.DialogBillingPriceBindingImpl;
import io.jallelin.seller.databinding.DialogCancelOrderBindingImpl;
import io.jallelin.seller.databinding.DialogMobileNumberBindingImpl;
import io.jallelin.seller.databinding.DialogOrderDetailsBindingImpl;
import io.jallelin.seller.databinding.FooterBindingImpl;
import io.jallelin.seller.databinding.FragmentAccountBindingImpl;
import io.jallelin.seller.databinding.FragmentBecomeASellerBindingImpl;
import io.jallelin.seller.databinding.FragmentJallelinMoneyBindingImpl;
import io.jallelin.seller.databinding.FragmentCartBindingImpl;
import io.jallelin.seller.databinding.FragmentCategoryBindingImpl;
import io.jallelin.seller.databinding.FragmentContactUsBindingImpl;
import io.jallelin.seller.databinding.FragmentCustomerSupportBindingImpl;
import io.jallelin.seller.databinding.FragmentFaqBindingImpl;
import io.jallelin.seller.databinding.FragmentFilterBindingImpl;
import io.jallelin.seller.databinding.FragmentHomeBindingImpl;
import io.jallelin.seller.databinding.FragmentHomeRevampedBindingImpl;
import io.jallelin.seller.databinding.FragmentHowToSellBindingImpl;
import io.jallelin.seller.databinding.FragmentImageViewBindingImpl;
import io.jallelin.seller.databinding.FragmentImageZoomBindingImpl;
import io.jallelin.seller.databinding.FragmentMyAccountBindingImpl;
import io.jallelin.seller.databinding.FragmentMyOrdersBindingImpl;
import io.jallelin.seller.databinding.FragmentMyPaymentsBindingImpl;
import io.jallelin.seller.databinding.FragmentMyProfileBindingImpl;
import io.jallelin.seller.databinding.FragmentNewQueryBindingImpl;
import io.jallelin.seller.databinding.FragmentNotificationsListBindingImpl;
import io.jallelin.seller.databinding.FragmentProductDescriptionBindingImpl;
import io.jallelin.seller.databinding.FragmentProductDetailsListBindingImpl;
import io.jallelin.seller.databinding.FragmentQueryListBindingImpl;
import io.jallelin.seller.databinding.FragmentReferralEarnBindingImpl;
import io.jallelin.seller.databinding.FragmentSettingslBindingImpl;
import io.jallelin.seller.databinding.FragmentSharedProductsBindingImpl;
import io.jallelin.seller.databinding.FragmentTermsConditionBindingImpl;
import io.jallelin.seller.databinding.FragmentTutorialBindingImpl;
import io.jallelin.seller.databinding.FragmentWishListBindingImpl;
import io.jallelin.seller.databinding.HeaderProductListBindingImpl;
import io.jallelin.seller.databinding.LayoutCategoryRowBindingImpl;
import io.jallelin.seller.databinding.LayoutHomeCategoryBindingImpl;
import io.jallelin.seller.databinding.LayoutReferralRowBindingImpl;
import io.jallelin.seller.databinding.LayoutReferralTipPagerIndicatorBindingImpl;
import io.jallelin.seller.databinding.LayoutWalletTransactionsRowBindingImpl;
import io.jallelin.seller.databinding.PriceFilterBindingImpl;
import io.jallelin.seller.databinding.RadomProductListBindingImpl;
import io.jallelin.seller.databinding.RowCancelReasonBindingImpl;
import io.jallelin.seller.databinding.RowCartItemBindingImpl;
import io.jallelin.seller.databinding.RowCategoriesListBindingImpl;
import io.jallelin.seller.databinding.RowCategoryBindingImpl;
import io.jallelin.seller.databinding.RowCategoryItemBindingImpl;
import io.jallelin.seller.databinding.RowColorItemBindingImpl;
import io.jallelin.seller.databinding.RowFaqItemtBindingImpl;
import io.jallelin.seller.databinding.RowNotificationItemBindingImpl;
import io.jallelin.seller.databinding.RowOrderItemBindingImpl;
import io.jallelin.seller.databinding.RowProductDetailItemBindingImpl;
import io.jallelin.seller.databinding.RowQueryItemBindingImpl;
import io.jallelin.seller.databinding.RowRandomProductBindingImpl;
import io.jallelin.seller.databinding.RowReplyItemBindingImpl;
import io.jallelin.seller.databinding.RowShippingAddressBindingImpl;
import io.jallelin.seller.databinding.RowSizeItemBindingImpl;
import io.jallelin.seller.databinding.RowSupplierListBindingImpl;
import io.jallelin.seller.databinding.RowTrackOrderItemBindingImpl;
import io.jallelin.seller.databinding.RowWishItemBindingImpl;
import io.jallelin.seller.databinding.SupplierFilterBindingImpl;
import io.jallelin.seller.databinding.TipsViewpagerIndicatorSingleItemBindingImpl;
import io.jallelin.seller.databinding.ToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state here is static, and in the code shown it is written only inside static initializers,
 * so every instance of this mapper answers the same way and holds no fields of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The keys run from 1 up to 89 and are never 0. SparseIntArray.get returns 0 for an id it does
   * not hold, so getDataBinder can treat any result above 0 as a layout this mapper knows and 0 as
   * a foreign one. A new layout needs the next free positive key, and it must not reuse an
   * existing one.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTDETAILS = 1;
  /**
   * Each key is only a branch label for the switch in getDataBinder. It is never returned to
   * callers and never stored in views.
   */
  private static final int LAYOUT_ACTIVITYBILLINGDETAILS = 2;
  private static final int LAYOUT_ACTIVITYCART = 3;
  private static final int LAYOUT_ACTIVITYDASHBOARD = 4;
  private static final int LAYOUT_ACTIVITYEDITITEM = 5;
  private static final int LAYOUT_ACTIVITYFILTER = 6;
  private static final int LAYOUT_ACTIVITYIMAGEZOOM = 7;
  private static final int LAYOUT_ACTIVITYITEMDETAILS = 8;
  private static final int LAYOUT_ACTIVITYLOGIN = 9;
  private static final int LAYOUT_ACTIVITYMYORDERS = 10;
  private static final int LAYOUT_ACTIVITYOTP = 11;
  private static final int LAYOUT_ACTIVITYPAYNOW = 12;
  private static final int LAYOUT_ACTIVITYPRELOGIN = 13;
  private static final int LAYOUT_ACTIVITYQUERYCHAT = 14;
  private static final int LAYOUT_ACTIVITYRETURNPOLICY = 15;
  private static final int LAYOUT_ACTIVITYSAVEDADDRESSLIST = 16;
  private static final int LAYOUT_ACTIVITYSEARCH = 17;
  private static final int LAYOUT_ACTIVITYSHAREDSEARCH = 18;
  private static final int LAYOUT_ACTIVITYSUPPLIERDETAIL = 19;
  private static final int LAYOUT_ACTIVITYTRACKORDER = 20;
  private static final int LAYOUT_ACTIVITYTUTORIAL = 21;
  private static final int LAYOUT_ACTIVITYUSERDETAILS = 22;
  private static final int LAYOUT_APPBARHOME = 23;
  private static final int LAYOUT_CARTHEADER = 24;
  private static final int LAYOUT_CATEGORIESFILTER = 25;
  private static final int LAYOUT_DIALOGADDTOCART = 26;
  private static final int LAYOUT_DIALOGBILLINGPRICE = 27;
  private static final int LAYOUT_DIALOGCANCELORDER = 28;
  private static final int LAYOUT_DIALOGMOBILENUMBER = 29;
  private static final int LAYOUT_DIALOGORDERDETAILS = 30;
  private static final int LAYOUT_FOOTER = 31;
  private static final int LAYOUT_FRAGMENTACCOUNT = 32;
  private static final int LAYOUT_FRAGMENTBECOMEASELLER = 33;
  /**
   * The keys need only be unique and above zero. Their order relative to the layout names has no
   * effect on lookup, so this one breaking alphabetical order changes nothing.
   */
  private static final int LAYOUT_FRAGMENTJALLELINMONEY = 34;
  private static final int LAYOUT_FRAGMENTCART = 35;
  private static final int LAYOUT_FRAGMENTCATEGORY = 36;
  private static final int LAYOUT_FRAGMENTCONTACTUS = 37;
  private static final int LAYOUT_FRAGMENTCUSTOMERSUPPORT = 38;
  private static final int LAYOUT_FRAGMENTFAQ = 39;
  private static final int LAYOUT_FRAGMENTFILTER = 40;
  private static final int LAYOUT_FRAGMENTHOME = 41;
  private static final int LAYOUT_FRAGMENTHOMEREVAMPED = 42;
  private static final int LAYOUT_FRAGMENTHOWTOSELL = 43;
  private static final int LAYOUT_FRAGMENTIMAGEVIEW = 44;
  private static final int LAYOUT_FRAGMENTIMAGEZOOM = 45;
  private static final int LAYOUT_FRAGMENTMYACCOUNT = 46;
  private static final int LAYOUT_FRAGMENTMYORDERS = 47;
  private static final int LAYOUT_FRAGMENTMYPAYMENTS = 48;
  private static final int LAYOUT_FRAGMENTMYPROFILE = 49;
  private static final int LAYOUT_FRAGMENTNEWQUERY = 50;
  private static final int LAYOUT_FRAGMENTNOTIFICATIONSLIST = 51;
  private static final int LAYOUT_FRAGMENTPRODUCTDESCRIPTION = 52;
  private static final int LAYOUT_FRAGMENTPRODUCTDETAILSLIST = 53;
  private static final int LAYOUT_FRAGMENTQUERYLIST = 54;
  private static final int LAYOUT_FRAGMENTREFERRALEARN = 55;
  /**
   * The key name copies the layout resource name letter for letter. The put below and the case in
   * getDataBinder must use this same constant, or the id would resolve to a key with no matching
   * case.
   */
  private static final int LAYOUT_FRAGMENTSETTINGSL = 56;
  private static final int LAYOUT_FRAGMENTSHAREDPRODUCTS = 57;
  private static final int LAYOUT_FRAGMENTTERMSCONDITION = 58;
  private static final int LAYOUT_FRAGMENTTUTORIAL = 59;
  private static final int LAYOUT_FRAGMENTWISHLIST = 60;
  private static final int LAYOUT_HEADERPRODUCTLIST = 61;
  private static final int LAYOUT_LAYOUTCATEGORYROW = 62;
  private static final int LAYOUT_LAYOUTHOMECATEGORY = 63;
  private static final int LAYOUT_LAYOUTREFERRALROW = 64;
  private static final int LAYOUT_LAYOUTREFERRALTIPPAGERINDICATOR = 65;
  private static final int LAYOUT_LAYOUTWALLETTRANSACTIONSROW = 66;
  private static final int LAYOUT_PRICEFILTER = 67;
  private static final int LAYOUT_RADOMPRODUCTLIST = 68;
  private static final int LAYOUT_ROWCANCELREASON = 69;
  private static final int LAYOUT_ROWCARTITEM = 70;
  private static final int LAYOUT_ROWCATEGORIESLIST = 71;
  private static final int LAYOUT_ROWCATEGORY = 72;
  private static final int LAYOUT_ROWCATEGORYITEM = 73;
  private static final int LAYOUT_ROWCOLORITEM = 74;
  private static final int LAYOUT_ROWFAQITEMT = 75;
  private static final int LAYOUT_ROWNOTIFICATIONITEM = 76;
  private static final int LAYOUT_ROWORDERITEM = 77;
  private static final int LAYOUT_ROWPRODUCTDETAILITEM = 78;
  private static final int LAYOUT_ROWQUERYITEM = 79;
  private static final int LAYOUT_ROWRANDOMPRODUCT = 80;
  private static final int LAYOUT_ROWREPLYITEM = 81;
  private static final int LAYOUT_ROWSHIPPINGADDRESS = 82;
  private static final int LAYOUT_ROWSIZEITEM = 83;
  private static final int LAYOUT_ROWSUPPLIERLIST = 84;
  private static final int LAYOUT_ROWTRACKORDERITEM = 85;
  private static final int LAYOUT_ROWWISHITEM = 86;
  private static final int LAYOUT_SUPPLIERFILTER = 87;
  private static final int LAYOUT_TIPSVIEWPAGERINDICATORSINGLEITEM = 88;
  /**
   * This is the highest key, and it equals the number of layouts. With keys 1 to 89 and 89 cases,
   * every key the table can return has exactly one case in the switch.
   */
  private static final int LAYOUT_TOOLBAR = 89;
  /**
   * Turns an arbitrary R.layout int into one of the dense keys above, so the switch branches on
   * compile-time constants 1 to 89 rather than on resource ids. The initial capacity of 89 matches
   * the number of puts, so the backing arrays hold every entry without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(89);
  static {
    // Example: R.layout.activity_account_details is stored with key 1. Passing that id to
    // getDataBinder selects the first case, which accepts only the tag
    // "layout/activity_account_details_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.activity_account_details, LAYOUT_ACTIVITYACCOUNTDETAILS);
    // A put with a key already present replaces the earlier value. Listing one resource id twice
    // would keep only the last key given, and the earlier case would become unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.activity_billing_details, LAYOUT_ACTIVITYBILLINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.activity_cart, LAYOUT_ACTIVITYCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.activity_edit_item, LAYOUT_ACTIVITYEDITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.activity_filter, LAYOUT_ACTIVITYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.activity_image_zoom, LAYOUT_ACTIVITYIMAGEZOOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.activity_item_details, LAYOUT_ACTIVITYITEMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.activity_my_orders, LAYOUT_ACTIVITYMYORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.activity_otp, LAYOUT_ACTIVITYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.activity_pay_now, LAYOUT_ACTIVITYPAYNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.activity_pre_login, LAYOUT_ACTIVITYPRELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.activity_query_chat, LAYOUT_ACTIVITYQUERYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.activity_return_policy, LAYOUT_ACTIVITYRETURNPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.activity_saved_address_list, LAYOUT_ACTIVITYSAVEDADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.activity_shared_search, LAYOUT_ACTIVITYSHAREDSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.activity_supplier_detail, LAYOUT_ACTIVITYSUPPLIERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.activity_track_order, LAYOUT_ACTIVITYTRACKORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.activity_tutorial, LAYOUT_ACTIVITYTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.activity_user_details, LAYOUT_ACTIVITYUSERDETAILS);
    // Layouts without an activity_ or fragment_ prefix, such as this app bar, are handled in the
    // same way. The prefix has no meaning to the lookup, which compares only the int id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.app_bar_home, LAYOUT_APPBARHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.cart_header, LAYOUT_CARTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.categories_filter, LAYOUT_CATEGORIESFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.dialog_add_to_cart, LAYOUT_DIALOGADDTOCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.dialog_billing_price, LAYOUT_DIALOGBILLINGPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.dialog_cancel_order, LAYOUT_DIALOGCANCELORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.dialog_mobile_number, LAYOUT_DIALOGMOBILENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.dialog_order_details, LAYOUT_DIALOGORDERDETAILS);
    // A short resource name like this still needs its own distinct key, here 31. The table works
    // on resource ids, so name length or overlap with other names does not matter.
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.footer, LAYOUT_FOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_become_a_seller, LAYOUT_FRAGMENTBECOMEASELLER);
    // Every layout that getDataBinder should handle needs an entry here. A layout that has a case
    // in the switch but no put in this block would always read as 0 and return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_jallelin_money, LAYOUT_FRAGMENTJALLELINMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_cart, LAYOUT_FRAGMENTCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_contact_us, LAYOUT_FRAGMENTCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_customer_support, LAYOUT_FRAGMENTCUSTOMERSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_faq, LAYOUT_FRAGMENTFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_filter, LAYOUT_FRAGMENTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_home_revamped, LAYOUT_FRAGMENTHOMEREVAMPED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_how_to_sell, LAYOUT_FRAGMENTHOWTOSELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_image_view, LAYOUT_FRAGMENTIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_image_zoom, LAYOUT_FRAGMENTIMAGEZOOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_my_account, LAYOUT_FRAGMENTMYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_my_orders, LAYOUT_FRAGMENTMYORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_my_payments, LAYOUT_FRAGMENTMYPAYMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_my_profile, LAYOUT_FRAGMENTMYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_new_query, LAYOUT_FRAGMENTNEWQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_notifications_list, LAYOUT_FRAGMENTNOTIFICATIONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_product_description, LAYOUT_FRAGMENTPRODUCTDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_product_details_list, LAYOUT_FRAGMENTPRODUCTDETAILSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_query_list, LAYOUT_FRAGMENTQUERYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_referral_earn, LAYOUT_FRAGMENTREFERRALEARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_settingsl, LAYOUT_FRAGMENTSETTINGSL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_shared_products, LAYOUT_FRAGMENTSHAREDPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_terms_condition, LAYOUT_FRAGMENTTERMSCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_tutorial, LAYOUT_FRAGMENTTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.fragment_wish_list, LAYOUT_FRAGMENTWISHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.header_product_list, LAYOUT_HEADERPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.layout_category_row, LAYOUT_LAYOUTCATEGORYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.layout_home_category, LAYOUT_LAYOUTHOMECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.layout_referral_row, LAYOUT_LAYOUTREFERRALROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.layout_referral_tip_pager_indicator, LAYOUT_LAYOUTREFERRALTIPPAGERINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.layout_wallet_transactions_row, LAYOUT_LAYOUTWALLETTRANSACTIONSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.price_filter, LAYOUT_PRICEFILTER);
    // The resource name is used exactly as written. Renaming the layout file means changing the
    // import, the constant name if wanted, this put, the case tag and the reverse map entry
    // together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.radom_product_list, LAYOUT_RADOMPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.row_cancel_reason, LAYOUT_ROWCANCELREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.row_cart_item, LAYOUT_ROWCARTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.row_categories_list, LAYOUT_ROWCATEGORIESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.row_category, LAYOUT_ROWCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.row_category_item, LAYOUT_ROWCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.row_color_item, LAYOUT_ROWCOLORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.row_faq_itemt, LAYOUT_ROWFAQITEMT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.row_notification_item, LAYOUT_ROWNOTIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.row_order_item, LAYOUT_ROWORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.row_product_detail_item, LAYOUT_ROWPRODUCTDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.row_query_item, LAYOUT_ROWQUERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.row_random_product, LAYOUT_ROWRANDOMPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.row_reply_item, LAYOUT_ROWREPLYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.row_shipping_address, LAYOUT_ROWSHIPPINGADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.row_size_item, LAYOUT_ROWSIZEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.row_supplier_list, LAYOUT_ROWSUPPLIERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.row_track_order_item, LAYOUT_ROWTRACKORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.row_wish_item, LAYOUT_ROWWISHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.supplier_filter, LAYOUT_SUPPLIERFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.tips_viewpager_indicator_single_item, LAYOUT_TIPSVIEWPAGERINDICATORSINGLEITEM);
    // This is the last put, key 89. After this block the table holds 89 entries, one for each
    // constant above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.jallelin.seller.R.layout.toolbar, LAYOUT_TOOLBAR);
  }

  /**
   * Builds the binding for a single inflated root view. The id goes through the table, the key
   * through the switch, and the view's tag through an exact string match before a constructor
   * runs. Example: R.layout.toolbar gives 89, which selects LAYOUT_TOOLBAR, and a view tagged
   * "layout/toolbar_0" gives a new ToolbarBindingImpl. The same id with a view tagged
   * "layout/footer_0" throws IllegalArgumentException instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An id that was never put reads as 0, the default of SparseIntArray.get. Because no key is 0,
    // this single read both looks up the id and tells whether the id is known.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known ids go on to read the tag. An id from another module's layout returns null here
    // even when the view has no tag, so untagged foreign views do not throw.
    if(localizedLayoutId > 0) {
      // The tag is read once and shared by whichever case is chosen. It is stored as Object
      // because getTag can hold any object, not only a String.
      final Object tag = view.getTag();
      // Checked before the switch, so this one test covers all 89 cases. A known layout whose root
      // view has no tag cannot be checked against any case, and the method throws rather than
      // returning null, which would look like an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case block either returns a new binding or throws, and none falls through to the
      // next case. Since the table yields only keys 1 to 89 and each has a case, control reaches
      // the final return only when the key was 0.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTDETAILS: {
          // The tag must equal the whole string, including the "layout/" prefix and the "_0"
          // suffix. equals is called on the literal, so a tag that is not a String fails the match
          // without a ClassCastException and goes on to the throw below.
          if ("layout/activity_account_details_0".equals(tag)) {
            // The binding is built from the given component and the already inflated view. The
            // mapper keeps no reference to it, so each call creates a new object and two calls for
            // the same view give two separate bindings.
            return new ActivityAccountDetailsBindingImpl(bindingComponent, view);
          }
          // The message includes the received tag so that a mismatch between the passed layout id
          // and the actual view can be traced. String concatenation calls the tag's toString,
          // which is never null-related here because the tag was already checked for null.
          throw new IllegalArgumentException("The tag for activity_account_details is invalid. Received: " + tag);
        }
        // Key 2. Like every case, it compares against a tag built from its own resource name, so a
        // view of the account details layout passed with this id fails here rather than being
        // bound to the wrong class.
        case  LAYOUT_ACTIVITYBILLINGDETAILS: {
          if ("layout/activity_billing_details_0".equals(tag)) {
            return new ActivityBillingDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_billing_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCART: {
          if ("layout/activity_cart_0".equals(tag)) {
            return new ActivityCartBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDASHBOARD: {
          if ("layout/activity_dashboard_0".equals(tag)) {
            return new ActivityDashboardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITITEM: {
          if ("layout/activity_edit_item_0".equals(tag)) {
            return new ActivityEditItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_item is invalid. Received: " + tag);
        }
        // Key 6. fragment_filter has its own key, 40, and each case accepts only its own tag. A
        // fragment_filter view passed with the activity_filter id is rejected here instead of
        // being bound to ActivityFilterBindingImpl.
        case  LAYOUT_ACTIVITYFILTER: {
          if ("layout/activity_filter_0".equals(tag)) {
            return new ActivityFilterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
        }
        // Key 7. fragment_image_zoom uses key 45, and the two tags differ only in their prefix.
        // Exact equality keeps the two zoom bindings apart.
        case  LAYOUT_ACTIVITYIMAGEZOOM: {
          if ("layout/activity_image_zoom_0".equals(tag)) {
            return new ActivityImageZoomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_zoom is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYITEMDETAILS: {
          if ("layout/activity_item_details_0".equals(tag)) {
            return new ActivityItemDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_item_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Key 10. This pairs with fragment_my_orders at key 47: same suffix, different tag,
        // different binding class.
        case  LAYOUT_ACTIVITYMYORDERS: {
          if ("layout/activity_my_orders_0".equals(tag)) {
            return new ActivityMyOrdersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_orders is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTP: {
          if ("layout/activity_otp_0".equals(tag)) {
            return new ActivityOtpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYNOW: {
          if ("layout/activity_pay_now_0".equals(tag)) {
            return new ActivityPayNowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_now is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRELOGIN: {
          if ("layout/activity_pre_login_0".equals(tag)) {
            return new ActivityPreLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pre_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUERYCHAT: {
          if ("layout/activity_query_chat_0".equals(tag)) {
            return new ActivityQueryChatBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_query_chat is invalid. Received: " + tag);
        }
        // Key 15. A view whose tag has a different suffix, for example "_1", does not match,
        // because only the "_0" form is listed for this layout.
        case  LAYOUT_ACTIVITYRETURNPOLICY: {
          if ("layout/activity_return_policy_0".equals(tag)) {
            return new ActivityReturnPolicyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_return_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAVEDADDRESSLIST: {
          if ("layout/activity_saved_address_list_0".equals(tag)) {
            return new ActivitySavedAddressListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_saved_address_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREDSEARCH: {
          if ("layout/activity_shared_search_0".equals(tag)) {
            return new ActivitySharedSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_shared_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPPLIERDETAIL: {
          if ("layout/activity_supplier_detail_0".equals(tag)) {
            return new ActivitySupplierDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_supplier_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRACKORDER: {
          if ("layout/activity_track_order_0".equals(tag)) {
            return new ActivityTrackOrderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_track_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUTORIAL: {
          if ("layout/activity_tutorial_0".equals(tag)) {
            return new ActivityTutorialBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERDETAILS: {
          if ("layout/activity_user_details_0".equals(tag)) {
            return new ActivityUserDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_details is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARHOME: {
          if ("layout/app_bar_home_0".equals(tag)) {
            return new AppBarHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_home is invalid. Received: " + tag);
        }
        // Key 24. Its tag "layout/cart_header_0" is distinct from "layout/activity_cart_0" (key 3)
        // and "layout/fragment_cart_0" (key 35), so each of the three cart layouts maps to exactly
        // one binding class.
        case  LAYOUT_CARTHEADER: {
          if ("layout/cart_header_0".equals(tag)) {
            return new CartHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cart_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORIESFILTER: {
          if ("layout/categories_filter_0".equals(tag)) {
            return new CategoriesFilterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for categories_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDTOCART: {
          if ("layout/dialog_add_to_cart_0".equals(tag)) {
            return new DialogAddToCartBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_to_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBILLINGPRICE: {
          if ("layout/dialog_billing_price_0".equals(tag)) {
            return new DialogBillingPriceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_billing_price is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCANCELORDER: {
          if ("layout/dialog_cancel_order_0".equals(tag)) {
            return new DialogCancelOrderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cancel_order is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMOBILENUMBER: {
          if ("layout/dialog_mobile_number_0".equals(tag)) {
            return new DialogMobileNumberBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_mobile_number is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGORDERDETAILS: {
          if ("layout/dialog_order_details_0".equals(tag)) {
            return new DialogOrderDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_order_details is invalid. Received: " + tag);
        }
        // Key 31, the shortest tag in the switch. A prefix match would be risky with names this
        // short, but equals compares the whole string, so only "layout/footer_0" is accepted.
        case  LAYOUT_FOOTER: {
          if ("layout/footer_0".equals(tag)) {
            return new FooterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for footer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNT: {
          if ("layout/fragment_account_0".equals(tag)) {
            return new FragmentAccountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBECOMEASELLER: {
          if ("layout/fragment_become_a_seller_0".equals(tag)) {
            return new FragmentBecomeASellerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_become_a_seller is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJALLELINMONEY: {
          if ("layout/fragment_jallelin_money_0".equals(tag)) {
            return new FragmentJallelinMoneyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_jallelin_money is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCART: {
          if ("layout/fragment_cart_0".equals(tag)) {
            return new FragmentCartBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORY: {
          if ("layout/fragment_category_0".equals(tag)) {
            return new FragmentCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTUS: {
          if ("layout/fragment_contact_us_0".equals(tag)) {
            return new FragmentContactUsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMERSUPPORT: {
          if ("layout/fragment_customer_support_0".equals(tag)) {
            return new FragmentCustomerSupportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customer_support is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAQ: {
          if ("layout/fragment_faq_0".equals(tag)) {
            return new FragmentFaqBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTER: {
          if ("layout/fragment_filter_0".equals(tag)) {
            return new FragmentFilterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
        }
        // Key 41. "layout/fragment_home_0" is not a prefix match of the revamped tag handled at
        // key 42, because equals requires the two strings to have the same length and content.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        // Key 42. This case and the one above are independent, so removing either layout means
        // deleting its constant, put, case, import and reverse map entry together, and the other
        // case is left untouched.
        case  LAYOUT_FRAGMENTHOMEREVAMPED: {
          if ("layout/fragment_home_revamped_0".equals(tag)) {
            return new FragmentHomeRevampedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_revamped is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOWTOSELL: {
          if ("layout/fragment_how_to_sell_0".equals(tag)) {
            return new FragmentHowToSellBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_how_to_sell is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEVIEW: {
          if ("layout/fragment_image_view_0".equals(tag)) {
            return new FragmentImageViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEZOOM: {
          if ("layout/fragment_image_zoom_0".equals(tag)) {
            return new FragmentImageZoomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_zoom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYACCOUNT: {
          if ("layout/fragment_my_account_0".equals(tag)) {
            return new FragmentMyAccountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYORDERS: {
          if ("layout/fragment_my_orders_0".equals(tag)) {
            return new FragmentMyOrdersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_orders is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPAYMENTS: {
          if ("layout/fragment_my_payments_0".equals(tag)) {
            return new FragmentMyPaymentsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_payments is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPROFILE: {
          if ("layout/fragment_my_profile_0".equals(tag)) {
            return new FragmentMyProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWQUERY: {
          if ("layout/fragment_new_query_0".equals(tag)) {
            return new FragmentNewQueryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_query is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONSLIST: {
          if ("layout/fragment_notifications_list_0".equals(tag)) {
            return new FragmentNotificationsListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTDESCRIPTION: {
          if ("layout/fragment_product_description_0".equals(tag)) {
            return new FragmentProductDescriptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_description is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTDETAILSLIST: {
          if ("layout/fragment_product_details_list_0".equals(tag)) {
            return new FragmentProductDetailsListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_details_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUERYLIST: {
          if ("layout/fragment_query_list_0".equals(tag)) {
            return new FragmentQueryListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_query_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFERRALEARN: {
          if ("layout/fragment_referral_earn_0".equals(tag)) {
            return new FragmentReferralEarnBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_referral_earn is invalid. Received: " + tag);
        }
        // Key 56. The tag and the class name both follow the resource name exactly as spelled, so
        // a change to the layout file name must be made in every place it appears.
        case  LAYOUT_FRAGMENTSETTINGSL: {
          if ("layout/fragment_settingsl_0".equals(tag)) {
            return new FragmentSettingslBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settingsl is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREDPRODUCTS: {
          if ("layout/fragment_shared_products_0".equals(tag)) {
            return new FragmentSharedProductsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shared_products is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSCONDITION: {
          if ("layout/fragment_terms_condition_0".equals(tag)) {
            return new FragmentTermsConditionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_condition is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUTORIAL: {
          if ("layout/fragment_tutorial_0".equals(tag)) {
            return new FragmentTutorialBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWISHLIST: {
          if ("layout/fragment_wish_list_0".equals(tag)) {
            return new FragmentWishListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wish_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERPRODUCTLIST: {
          if ("layout/header_product_list_0".equals(tag)) {
            return new HeaderProductListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for header_product_list is invalid. Received: " + tag);
        }
        // Key 62. Several layouts share the word category (keys 36, 62, 63, 71, 72, 73). Each is
        // told apart only by its full tag string, never by a partial match.
        case  LAYOUT_LAYOUTCATEGORYROW: {
          if ("layout/layout_category_row_0".equals(tag)) {
            return new LayoutCategoryRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_category_row is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMECATEGORY: {
          if ("layout/layout_home_category_0".equals(tag)) {
            return new LayoutHomeCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_category is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREFERRALROW: {
          if ("layout/layout_referral_row_0".equals(tag)) {
            return new LayoutReferralRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_referral_row is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREFERRALTIPPAGERINDICATOR: {
          if ("layout/layout_referral_tip_pager_indicator_0".equals(tag)) {
            return new LayoutReferralTipPagerIndicatorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_referral_tip_pager_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWALLETTRANSACTIONSROW: {
          if ("layout/layout_wallet_transactions_row_0".equals(tag)) {
            return new LayoutWalletTransactionsRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_wallet_transactions_row is invalid. Received: " + tag);
        }
        case  LAYOUT_PRICEFILTER: {
          if ("layout/price_filter_0".equals(tag)) {
            return new PriceFilterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for price_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_RADOMPRODUCTLIST: {
          if ("layout/radom_product_list_0".equals(tag)) {
            return new RadomProductListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for radom_product_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCANCELREASON: {
          if ("layout/row_cancel_reason_0".equals(tag)) {
            return new RowCancelReasonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_cancel_reason is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCARTITEM: {
          if ("layout/row_cart_item_0".equals(tag)) {
            return new RowCartItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_cart_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCATEGORIESLIST: {
          if ("layout/row_categories_list_0".equals(tag)) {
            return new RowCategoriesListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_categories_list is invalid. Received: " + tag);
        }
        // Key 72. Its tag "layout/row_category_0" is a strict prefix of the tag checked at key 73
        // once the "_0" is set aside. Full string equality still separates them.
        case  LAYOUT_ROWCATEGORY: {
          if ("layout/row_category_0".equals(tag)) {
            return new RowCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCATEGORYITEM: {
          if ("layout/row_category_item_0".equals(tag)) {
            return new RowCategoryItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCOLORITEM: {
          if ("layout/row_color_item_0".equals(tag)) {
            return new RowColorItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_color_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWFAQITEMT: {
          if ("layout/row_faq_itemt_0".equals(tag)) {
            return new RowFaqItemtBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_faq_itemt is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWNOTIFICATIONITEM: {
          if ("layout/row_notification_item_0".equals(tag)) {
            return new RowNotificationItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_notification_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWORDERITEM: {
          if ("layout/row_order_item_0".equals(tag)) {
            return new RowOrderItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_order_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPRODUCTDETAILITEM: {
          if ("layout/row_product_detail_item_0".equals(tag)) {
            return new RowProductDetailItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_product_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWQUERYITEM: {
          if ("layout/row_query_item_0".equals(tag)) {
            return new RowQueryItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_query_item is invalid. Received: " + tag);
        }
        // Key 80. Tags are compared character by character, so the spelling of the resource name
        // decides which case a view can match. Names that look alike but are spelled differently
        // are separate layouts here.
        case  LAYOUT_ROWRANDOMPRODUCT: {
          if ("layout/row_random_product_0".equals(tag)) {
            return new RowRandomProductBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_random_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWREPLYITEM: {
          if ("layout/row_reply_item_0".equals(tag)) {
            return new RowReplyItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_reply_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSHIPPINGADDRESS: {
          if ("layout/row_shipping_address_0".equals(tag)) {
            return new RowShippingAddressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_shipping_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSIZEITEM: {
          if ("layout/row_size_item_0".equals(tag)) {
            return new RowSizeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_size_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSUPPLIERLIST: {
          if ("layout/row_supplier_list_0".equals(tag)) {
            return new RowSupplierListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_supplier_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTRACKORDERITEM: {
          if ("layout/row_track_order_item_0".equals(tag)) {
            return new RowTrackOrderItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_track_order_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWWISHITEM: {
          if ("layout/row_wish_item_0".equals(tag)) {
            return new RowWishItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_wish_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPPLIERFILTER: {
          if ("layout/supplier_filter_0".equals(tag)) {
            return new SupplierFilterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for supplier_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_TIPSVIEWPAGERINDICATORSINGLEITEM: {
          if ("layout/tips_viewpager_indicator_single_item_0".equals(tag)) {
            return new TipsViewpagerIndicatorSingleItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tips_viewpager_indicator_single_item is invalid. Received: " + tag);
        }
        // Key 89, the last case. After this block every key from 1 to 89 has a case that either
        // returns or throws.
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the table returned 0 for the id. The null result tells the caller that
    // this mapper has no binding for the layout.
    return null;
  }

  /**
   * Overload for a layout given as an array of root views. A null or empty array gives null. An
   * unknown id gives null. A known id whose first view has no tag throws RuntimeException. A known
   * id with a tagged first view passes through the switch, which has no cases, and ends at the
   * final null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Tested before views[0] is read, which would throw ArrayIndexOutOfBoundsException on an empty
    // array or NullPointerException on a null one.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same table lookup as the single-view overload, so the same rule holds: 0 means the id is
    // unknown and the method returns null without looking at any tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. Tags on the later views in the array are not examined
      // by this method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case labels are listed, so every key passes through this switch without effect and
      // control falls to the null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * The reverse direction: a tag string becomes an R.layout id, and 0 is returned for a null or
   * unknown tag, the same convention as the key table. Example: "layout/row_cart_item_0" gives
   * R.layout.row_cart_item, which getDataBinder then turns into key 70 and RowCartItemBindingImpl.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null tag is handled before the map is touched. HashMap.get would accept null and return
    // null here, but this early return also avoids loading the nested lookup class for a call that
    // cannot match.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys triggers InnerLayoutIdLookup's static initializer, so the 89-entry
    // map is built only when a tag lookup is first needed. The JVM runs that initializer once,
    // even if several threads call this at the same moment.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is checked for null before unboxing, so a tag missing from the map gives 0
    // instead of a NullPointerException from converting null to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through the nested table. The only entry is id 0, so
   * every other id returns null, because SparseArray.get returns null for a key it does not hold.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and runs its static block. Later calls only read the
    // finished array.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers to consult alongside this one. A new list with a new base adapters
   * mapper is built on each call, and its capacity of 1 matches the single element added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because the dependency's simple name is the same as this
    // class's name. An import would clash with the class being declared.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in its own nested class so that the id-to-name table is built when convertBrIdToString
   * first runs, not when the outer mapper class is loaded.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 2 is only an initial size. SparseArray grows if more ids are put, and it
     * keeps its keys sorted for binary search lookups.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is given the name "_all". This is the only pair registered, so convertBrIdToString
      // returns a non-null name for id 0 alone.
      sKeys.put(0, "_all");
    }
  }

  /**
   * The inverse of the tag checks in getDataBinder. Each key string here equals the tag one switch
   * case expects, and each maps to the resource id that the sparse table turns into that same
   * case's key, so getLayoutId followed by getDataBinder round-trips for all 89 layouts.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 89 makes HashMap allocate a table of 128 buckets. With the default
     * load factor of 0.75 the resize threshold is 96, so all 89 puts fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(89);

    static {
      // Example of the full path: "layout/activity_account_details_0" gives
      // R.layout.activity_account_details, which gives key 1, which gives
      // ActivityAccountDetailsBindingImpl.
      sKeys.put("layout/activity_account_details_0", io.jallelin.seller.R.layout.activity_account_details);
      sKeys.put("layout/activity_billing_details_0", io.jallelin.seller.R.layout.activity_billing_details);
      sKeys.put("layout/activity_cart_0", io.jallelin.seller.R.layout.activity_cart);
      sKeys.put("layout/activity_dashboard_0", io.jallelin.seller.R.layout.activity_dashboard);
      sKeys.put("layout/activity_edit_item_0", io.jallelin.seller.R.layout.activity_edit_item);
      sKeys.put("layout/activity_filter_0", io.jallelin.seller.R.layout.activity_filter);
      sKeys.put("layout/activity_image_zoom_0", io.jallelin.seller.R.layout.activity_image_zoom);
      sKeys.put("layout/activity_item_details_0", io.jallelin.seller.R.layout.activity_item_details);
      sKeys.put("layout/activity_login_0", io.jallelin.seller.R.layout.activity_login);
      sKeys.put("layout/activity_my_orders_0", io.jallelin.seller.R.layout.activity_my_orders);
      sKeys.put("layout/activity_otp_0", io.jallelin.seller.R.layout.activity_otp);
      sKeys.put("layout/activity_pay_now_0", io.jallelin.seller.R.layout.activity_pay_now);
      sKeys.put("layout/activity_pre_login_0", io.jallelin.seller.R.layout.activity_pre_login);
      sKeys.put("layout/activity_query_chat_0", io.jallelin.seller.R.layout.activity_query_chat);
      sKeys.put("layout/activity_return_policy_0", io.jallelin.seller.R.layout.activity_return_policy);
      sKeys.put("layout/activity_saved_address_list_0", io.jallelin.seller.R.layout.activity_saved_address_list);
      sKeys.put("layout/activity_search_0", io.jallelin.seller.R.layout.activity_search);
      sKeys.put("layout/activity_shared_search_0", io.jallelin.seller.R.layout.activity_shared_search);
      sKeys.put("layout/activity_supplier_detail_0", io.jallelin.seller.R.layout.activity_supplier_detail);
      sKeys.put("layout/activity_track_order_0", io.jallelin.seller.R.layout.activity_track_order);
      sKeys.put("layout/activity_tutorial_0", io.jallelin.seller.R.layout.activity_tutorial);
      sKeys.put("layout/activity_user_details_0", io.jallelin.seller.R.layout.activity_user_details);
      // Keys are whole tag strings, so a lookup must pass the tag exactly as the view carries it.
      // "app_bar_home_0" without the "layout/" prefix is not found and gives 0.
      sKeys.put("layout/app_bar_home_0", io.jallelin.seller.R.layout.app_bar_home);
      sKeys.put("layout/cart_header_0", io.jallelin.seller.R.layout.cart_header);
      sKeys.put("layout/categories_filter_0", io.jallelin.seller.R.layout.categories_filter);
      sKeys.put("layout/dialog_add_to_cart_0", io.jallelin.seller.R.layout.dialog_add_to_cart);
      sKeys.put("layout/dialog_billing_price_0", io.jallelin.seller.R.layout.dialog_billing_price);
      sKeys.put("layout/dialog_cancel_order_0", io.jallelin.seller.R.layout.dialog_cancel_order);
      sKeys.put("layout/dialog_mobile_number_0", io.jallelin.seller.R.layout.dialog_mobile_number);
      sKeys.put("layout/dialog_order_details_0", io.jallelin.seller.R.layout.dialog_order_details);
      // Put with an existing key replaces the old value in a HashMap. Every tag appears once in
      // this block, so none of the 89 entries overwrites another.
      sKeys.put("layout/footer_0", io.jallelin.seller.R.layout.footer);
      sKeys.put("layout/fragment_account_0", io.jallelin.seller.R.layout.fragment_account);
      sKeys.put("layout/fragment_become_a_seller_0", io.jallelin.seller.R.layout.fragment_become_a_seller);
      sKeys.put("layout/fragment_jallelin_money_0", io.jallelin.seller.R.layout.fragment_jallelin_money);
      sKeys.put("layout/fragment_cart_0", io.jallelin.seller.R.layout.fragment_cart);
      sKeys.put("layout/fragment_category_0", io.jallelin.seller.R.layout.fragment_category);
      sKeys.put("layout/fragment_contact_us_0", io.jallelin.seller.R.layout.fragment_contact_us);
      sKeys.put("layout/fragment_customer_support_0", io.jallelin.seller.R.layout.fragment_customer_support);
      sKeys.put("layout/fragment_faq_0", io.jallelin.seller.R.layout.fragment_faq);
      sKeys.put("layout/fragment_filter_0", io.jallelin.seller.R.layout.fragment_filter);
      sKeys.put("layout/fragment_home_0", io.jallelin.seller.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_revamped_0", io.jallelin.seller.R.layout.fragment_home_revamped);
      sKeys.put("layout/fragment_how_to_sell_0", io.jallelin.seller.R.layout.fragment_how_to_sell);
      sKeys.put("layout/fragment_image_view_0", io.jallelin.seller.R.layout.fragment_image_view);
      sKeys.put("layout/fragment_image_zoom_0", io.jallelin.seller.R.layout.fragment_image_zoom);
      sKeys.put("layout/fragment_my_account_0", io.jallelin.seller.R.layout.fragment_my_account);
      sKeys.put("layout/fragment_my_orders_0", io.jallelin.seller.R.layout.fragment_my_orders);
      sKeys.put("layout/fragment_my_payments_0", io.jallelin.seller.R.layout.fragment_my_payments);
      sKeys.put("layout/fragment_my_profile_0", io.jallelin.seller.R.layout.fragment_my_profile);
      sKeys.put("layout/fragment_new_query_0", io.jallelin.seller.R.layout.fragment_new_query);
      sKeys.put("layout/fragment_notifications_list_0", io.jallelin.seller.R.layout.fragment_notifications_list);
      sKeys.put("layout/fragment_product_description_0", io.jallelin.seller.R.layout.fragment_product_description);
      sKeys.put("layout/fragment_product_details_list_0", io.jallelin.seller.R.layout.fragment_product_details_list);
      sKeys.put("layout/fragment_query_list_0", io.jallelin.seller.R.layout.fragment_query_list);
      sKeys.put("layout/fragment_referral_earn_0", io.jallelin.seller.R.layout.fragment_referral_earn);
      // The tag string and the resource field use the resource name exactly as spelled. A mismatch
      // between this string and the string in the matching switch case would let getLayoutId
      // succeed while getDataBinder throws IllegalArgumentException for the same view.
      sKeys.put("layout/fragment_settingsl_0", io.jallelin.seller.R.layout.fragment_settingsl);
      sKeys.put("layout/fragment_shared_products_0", io.jallelin.seller.R.layout.fragment_shared_products);
      sKeys.put("layout/fragment_terms_condition_0", io.jallelin.seller.R.layout.fragment_terms_condition);
      sKeys.put("layout/fragment_tutorial_0", io.jallelin.seller.R.layout.fragment_tutorial);
      sKeys.put("layout/fragment_wish_list_0", io.jallelin.seller.R.layout.fragment_wish_list);
      sKeys.put("layout/header_product_list_0", io.jallelin.seller.R.layout.header_product_list);
      sKeys.put("layout/layout_category_row_0", io.jallelin.seller.R.layout.layout_category_row);
      sKeys.put("layout/layout_home_category_0", io.jallelin.seller.R.layout.layout_home_category);
      sKeys.put("layout/layout_referral_row_0", io.jallelin.seller.R.layout.layout_referral_row);
      sKeys.put("layout/layout_referral_tip_pager_indicator_0", io.jallelin.seller.R.layout.layout_referral_tip_pager_indicator);
      sKeys.put("layout/layout_wallet_transactions_row_0", io.jallelin.seller.R.layout.layout_wallet_transactions_row);
      sKeys.put("layout/price_filter_0", io.jallelin.seller.R.layout.price_filter);
      sKeys.put("layout/radom_product_list_0", io.jallelin.seller.R.layout.radom_product_list);
      sKeys.put("layout/row_cancel_reason_0", io.jallelin.seller.R.layout.row_cancel_reason);
      sKeys.put("layout/row_cart_item_0", io.jallelin.seller.R.layout.row_cart_item);
      sKeys.put("layout/row_categories_list_0", io.jallelin.seller.R.layout.row_categories_list);
      sKeys.put("layout/row_category_0", io.jallelin.seller.R.layout.row_category);
      sKeys.put("layout/row_category_item_0", io.jallelin.seller.R.layout.row_category_item);
      sKeys.put("layout/row_color_item_0", io.jallelin.seller.R.layout.row_color_item);
      sKeys.put("layout/row_faq_itemt_0", io.jallelin.seller.R.layout.row_faq_itemt);
      sKeys.put("layout/row_notification_item_0", io.jallelin.seller.R.layout.row_notification_item);
      sKeys.put("layout/row_order_item_0", io.jallelin.seller.R.layout.row_order_item);
      sKeys.put("layout/row_product_detail_item_0", io.jallelin.seller.R.layout.row_product_detail_item);
      sKeys.put("layout/row_query_item_0", io.jallelin.seller.R.layout.row_query_item);
      sKeys.put("layout/row_random_product_0", io.jallelin.seller.R.layout.row_random_product);
      sKeys.put("layout/row_reply_item_0", io.jallelin.seller.R.layout.row_reply_item);
      sKeys.put("layout/row_shipping_address_0", io.jallelin.seller.R.layout.row_shipping_address);
      sKeys.put("layout/row_size_item_0", io.jallelin.seller.R.layout.row_size_item);
      sKeys.put("layout/row_supplier_list_0", io.jallelin.seller.R.layout.row_supplier_list);
      sKeys.put("layout/row_track_order_item_0", io.jallelin.seller.R.layout.row_track_order_item);
      sKeys.put("layout/row_wish_item_0", io.jallelin.seller.R.layout.row_wish_item);
      sKeys.put("layout/supplier_filter_0", io.jallelin.seller.R.layout.supplier_filter);
      sKeys.put("layout/tips_viewpager_indicator_single_item_0", io.jallelin.seller.R.layout.tips_viewpager_indicator_single_item);
      // This is the last of the 89 entries, pairing with key 89 and the toolbar case. After this
      // block the map and the sparse table hold the same set of layouts.
      sKeys.put("layout/toolbar_0", io.jallelin.seller.R.layout.toolbar);
    }
  }
}
