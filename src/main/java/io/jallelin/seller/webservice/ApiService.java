/*
 * Declares the Retrofit contract for the backend: each method binds one HTTP verb and relative
 * path to a typed Call whose body is converted into the named response model. Paths have no
 * leading slash, so Retrofit appends them to the base URL given to the builder that creates this
 * interface. Nothing is sent until a returned Call is executed or enqueued, and each Call runs
 * only once, so clone it to retry. Path arguments fill the braced segments and are URL-encoded,
 * while query arguments are appended as parameters; null query values are left out, and lists
 * bound to category[] or vendor[] become one repeated parameter per element.
 */
package io.jallelin.seller.webservice;

import io.jallelin.seller.account.BankAccountRequestModel;
import io.jallelin.seller.account.BankResponseModel;
import io.jallelin.seller.address.AddressListResponse;
import io.jallelin.seller.address.CartAddress;
import io.jallelin.seller.address.DeleteAddressResponseModel;
import io.jallelin.seller.address.SaveAddreesRequestModel;
import io.jallelin.seller.jallelinMoney.JallelinMoneyTransactionResponseModal;
import io.jallelin.seller.cart.AddToCartRequest;
import io.jallelin.seller.cart.AddToCartResponseModel;
import io.jallelin.seller.cart.CartListResponse;
import io.jallelin.seller.cart.DeleteCartResponseModel;
import io.jallelin.seller.cart.UserDataCheckResponse;
import io.jallelin.seller.contact.ContactUsRequestModel;
import io.jallelin.seller.contact.ContactUsResponseModel;
import io.jallelin.seller.contact.QueryItem;
import io.jallelin.seller.contact.QueryItemList;
import io.jallelin.seller.contact.RepliesItem;
import io.jallelin.seller.contact.ReplyRequestModel;
import io.jallelin.seller.dshboard.home.CategoryResponse;
import io.jallelin.seller.dshboard.requestmodel.EditProductRequest;
import io.jallelin.seller.dshboard.requestmodel.ProductSharedRequest;
import io.jallelin.seller.dshboard.requestmodel.WishRequsetModel;
import io.jallelin.seller.dshboard.responsemodel.EditProductResponse;
import io.jallelin.seller.dshboard.responsemodel.HomeProductResponse;
import io.jallelin.seller.dshboard.responsemodel.ProductDetailResponse;
import io.jallelin.seller.dshboard.responsemodel.ProductSharedResponse;
import io.jallelin.seller.dshboard.responsemodel.ProductsResponse;
import io.jallelin.seller.dshboard.responsemodel.WishResponseModel;
import io.jallelin.seller.faq.FaqResponsemodel;
import io.jallelin.seller.filter.SupplierListResponse;
import io.jallelin.seller.help.HelpVideoResponseModal;
import io.jallelin.seller.login.TrueCallerLoginRequestModal;
import io.jallelin.seller.modal.Banners;
import io.jallelin.seller.modal.Status;
import io.jallelin.seller.my_payments.MyPaymentsResponsemodel;
import io.jallelin.seller.notification.NotificationListResponseModel;
import io.jallelin.seller.orders.CancelOrderModel;
import io.jallelin.seller.orders.CancelOrderResponse;
import io.jallelin.seller.orders.CancelRequest;
import io.jallelin.seller.orders.MyOrdersListItemModel;
import io.jallelin.seller.orders.OrderdetailModel;
import io.jallelin.seller.otp.GetOtpRequest;
import io.jallelin.seller.otp.GetOtpResponse;
import io.jallelin.seller.otp.LoginPhpneResponse;
import io.jallelin.seller.otp.VerifyOtpRequset;
import io.jallelin.seller.otp.VerifyOtpResponse;
import io.jallelin.seller.payment.AddProductRequest;
import io.jallelin.seller.payment.AddProductResponseModel;
import io.jallelin.seller.payment.WalletBalanceResponse;
import io.jallelin.seller.profile.MyProfileResponseModel;
import io.jallelin.seller.profile.UpdateProfileRequestModel;
import io.jallelin.seller.profile.UpdateProfileResponseModel;
import io.jallelin.seller.referral.ReferralDashboardResponseModal;
import io.jallelin.seller.referral.ReferralRequestModal;
import io.jallelin.seller.referral.ReferralTipsResponseModal;
import io.jallelin.seller.supplier.RegisterSupplierRequest;
import io.jallelin.seller.supplier.RegisterSupplierResponse;
import io.jallelin.seller.termscondition.TermsConditionResponseModel;
import io.jallelin.seller.trackorder.TrackOrderModel;
import io.jallelin.seller.tutorial.LoginRequest;
import io.jallelin.seller.tutorial.LoginResponse;
import io.jallelin.seller.tutorial.Userdata;
import io.jallelin.seller.utils.AppVersionResponse;
import io.jallelin.seller.utils.ProductAvailabilityResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit.create builds the implementation at runtime, and the interface holds no state, so one
 * instance can serve every caller.
 */
public interface ApiService {

    /*-----------------------------Login-------------------------------*/
    @POST("login/account-kit")
    Call<LoginResponse> callFacebookLogin(@Body LoginRequest request);
    /**
     * Sends a GetOtpRequest despite the fb segment in its path; callVerifyOtp below submits the
     * matching VerifyOtpRequset to a separate phone route.
     */
    @POST("login/fb/mobile")
    Call<GetOtpResponse> callGetOtp(@Body GetOtpRequest getOtpRequest);

    /**
     * Returns the same VerifyOtpResponse type as loginWithTrueCaller, so both login routes can
     * feed one response handler.
     */
    @POST("login/phone/verify")
    Call<VerifyOtpResponse> callVerifyOtp(@Body VerifyOtpRequset verifyOtpRequset);

    /**
     * Sends a POST with no body or parameters; any session credential has to come from headers on
     * the underlying HTTP client, since none is declared here.
     */
    @POST("logout")
    Call<LoginPhpneResponse> logoutApi();
    /**
     * The request object is serialized whole by the converter factory configured on the Retrofit
     * instance, so the fields of RegisterSupplierRequest decide the wire keys.
     */
    @POST("register/supplier")
    Call<RegisterSupplierResponse> registerSupplier(@Body RegisterSupplierRequest request);

    /**
     * Reuses GetOtpRequest, the body type callGetOtp sends, and returns LoginPhpneResponse, the
     * type logoutApi also returns.
     */
    @POST("login/phone")
    Call<LoginPhpneResponse> callLoginPhone(@Body GetOtpRequest loginRequest);

    /*----------------------Filter and Products Api----------------------------------*/
    @GET("products/categories")
    Call<CategoryResponse> getCategory();

    /**
     * Unlike the other paged calls, page is a String here; passing null drops the page parameter
     * from the URL entirely.
     */
    @GET("products/vendors")
    Call<SupplierListResponse> getSuppliers(@Query("page") String page);

    //Home Api
    @GET("products/top-selling")
    Call<HomeProductResponse> productListTopSelling(@Query("category[]") java.util.ArrayList<String> category,
                                                    @Query("vendor[]") ArrayList<String> vendor,
                                                    @Query("price_range") String price_range);

    //All products and category
    @GET("products")
    Call<HomeProductResponse> productList(@Query("page") int page, @Query("q") String q,
                                          @Query("category[]") java.util.ArrayList<String> category,
                                          @Query("vendor[]") ArrayList<String> vendor,
                                          @Query("price_range") String price_range);

    //search products
    @GET("search")
    Call<ProductsResponse> searchProductList(@Query("data") String searchData, @Query("page") int page);

    //product details
    @GET("products/{id}")
    Call<ProductDetailResponse> productDetails(@Path("id") String productId);

    /*--------------------------------Wish list api------------------------------------*/

    //add or remove a product from wishlist
    @POST("wishlists")
    Call<WishResponseModel> callUpdateWishApi(@Body WishRequsetModel model);

    //wishlist products
    @GET("wishlists")
    Call<HomeProductResponse> callWishListApi(@Query("page") int page);

    /*--------------------Cart list-------------------------------*/
    //add a product to cart
    @POST("carts")
    Call<AddToCartResponseModel> callAddToCartApi(@Body AddToCartRequest addToCartRequest);

    //cartlist
    @GET("carts")
    Call<CartListResponse> callAddToCartListApi(@Query("page") int page);

    //remove product from cart
    @DELETE("carts/{id}")
    Call<DeleteCartResponseModel> callDeleteFromCartApi(@Path("id") String id);

    /*----------------------------Notification List Api----------------------------------------*/
    //notification list
    @GET("notifications")
    Call<NotificationListResponseModel> callNotificationsListApi();
    /*-----------------------My Orders-----------------------------------------------------*/
    @GET("orders")
    Call<MyOrdersListItemModel> callMyOrdrListApi(@Query("page") int page);

    //my orders details
    @GET("orders/{id}")
    Call<OrderdetailModel> callOrderDetailApi(@Path("id") String id);

    //RequestReturn
    @PUT("orders/{order_id}/request-return")
    Call<CancelOrderResponse> returnOrder(@Body CancelRequest cancelRequest, @Path("order_id") String id);

    //Cancel Order Api
    @PUT("orders/{id}/cancel")
    Call<CancelOrderResponse> callCancelOrder(@Body CancelRequest cancelRequest, @Path("id") String id);

    //MyOrders track order
    @GET("orders/{id}/track")
    Call<TrackOrderModel> callTrackOrderApi(@Path("id") String orderId);

    //AddressDetails
    @GET("addresses")
    Call<AddressListResponse> callCartAddressListApi(@Query("page") int page);

    //Delete Address
    @DELETE("addresses/{address_id}")
    Call<DeleteAddressResponseModel> callDeleteAddressApi(@Path("address_id") String addressId);

    //save
    @POST("addresses")
    Call<CartAddress> callSaveAddressApi(@Body SaveAddreesRequestModel saveAddreesRequestModel);

    //Edit
    @PUT("addresses/{address_id}")
    Call<CartAddress> callEditAddressApi(@Path("address_id") String addressId, @Body SaveAddreesRequestModel saveAddreesRequestModel);

    /*-----------------------Bank Details---------------------------------*/
    @GET("profile/bank")
    Call<BankResponseModel> callBankDetailsApi();

    /**
     * Writes with PUT to the same profile/bank path that callBankDetailsApi reads with GET, but
     * the reply is BankDetailResponseModel rather than BankResponseModel, so callers parse the two
     * directions differently.
     */
    @PUT("profile/bank")
    Call<BankDetailResponseModel> callAddBankAccountApi(@Body BankAccountRequestModel bankAccountRequestModel);

    //help videos api
    @GET("tutorials")
    Call<HelpVideoResponseModal> getHelpVideos(@Query("page") int page);

    //create an order from a cart
    @POST("carts/{cart_id}/create-order")
    Call<AddProductResponseModel> callAddProductApi(@Path("cart_id") String cartId, @Body AddProductRequest addProductRequest);

    //user profile api
    @GET("profile")
    Call<MyProfileResponseModel> callMyProfileApi();

    //update user profile
    @PUT("profile")
    Call<UpdateProfileResponseModel> callUpdateProfileApi(@Body UpdateProfileRequestModel updateProfileRequestModel);

    //contact us
    @POST("queries")
    Call<ContactUsResponseModel> callContactUs(@Body ContactUsRequestModel contactUsRequestModel);

    //login under truecaller
    @POST("login/truecaller")
    Call<VerifyOtpResponse> loginWithTrueCaller(@Body TrueCallerLoginRequestModal trueCallerLoginRequestModal);

    /**
     * Posts a Userdata body and returns the same LoginResponse type as callFacebookLogin, so both
     * credential flows share one result model.
     */
    @POST("login")
    Call<LoginResponse> loginUsingCredential(@Body Userdata userdata);

    //all queries
    @GET("queries")
    public Call<QueryItemList> callQueryListApi();

    /**
     * Fetches one query by id; that same id string is what callReplyApi puts in its path to add a
     * comment, and it is URL-encoded into the segment.
     */
    @GET("queries/{id}")
    public Call<QueryItem> callReplyQueryApi(@Path("id") String queryId);

    //reply on query
    @POST("queries/{id}/comments")
    public Call<RepliesItem> callReplyApi(@Path("id") String queryId,@Body ReplyRequestModel replyRequestModel);

    /**
     * Returns the Banners model also used by getReferralBanner, so both banner endpoints share one
     * response type.
     */
    @GET("ads/banners")
    Call<Banners> getAdsBanners();


    //referral tips
    @GET("referral/tips")
    public Call<ReferralTipsResponseModal> getReferralTips();

    //referrals made by the user
    @GET("referral/refers")
    public Call<ReferralDashboardResponseModal> getRefers(@Query("page") int page);

    /**
     * Applies a referral through a profile route rather than the referral routes around it, and
     * the reply is only a generic Status.
     */
    @POST("profile/referral/apply")
    public Call<Status> applyReferral(@Body ReferralRequestModal referralRequestModel);

    /**
     * Pages through redemption records as JallelinMoneyTransactionResponseModal; page is a
     * primitive int, so unlike getSuppliers it is always present in the URL.
     */
    @GET("referral/redeems")
    public Call<JallelinMoneyTransactionResponseModal> getWalletTransactions(@Query("page") int page);

    /**
     * Takes no arguments, so the balance returned is scoped only by whatever credentials the
     * client attaches to the request.
     */
    @GET("profile/wallet")
    public Call<WalletBalanceResponse> getWalletBalance();

    /**
     * One unpaged GET with no arguments, so the whole FAQ set arrives in a single response.
     */
    @GET("faqs")
    public Call<FaqResponsemodel> callFaqApi();

    /**
     * Same shape as callFaqApi: a single unpaged GET with no arguments.
     */
    @GET("terms")
    public Call<TermsConditionResponseModel> callTermsConditionApi();


    /**
     * Both version values go as strings; if either is null, that parameter is omitted, so a call
     * with only versionCode "12" yields version?versioncode=12.
     */
    @GET("version")
    public Call<AppVersionResponse> getAppVersion(@Query("versioncode") String versionCode,@Query("versionname") String versionName);


    /**
     * Posts to a sub-path of logout with no body and returns Status instead of the
     * LoginPhpneResponse that logoutApi returns.
     */
    @POST("logout/unregister")
    public Call<Status> unregister();

    /**
     * Fetches a list that depends on no order id; callCancelOrder and returnOrder are the calls
     * that send a CancelRequest body against a specific order.
     */
    @GET("orders/cancel-reasons")
    public Call<CancelOrderModel> callCancelOrderListApi();

    /**
     * Both ids are Strings filled in order cart then address, so swapped arguments compile but
     * query the wrong pair; cart "12" with address "7" gives carts/12/verify-shipment/7.
     */
    @GET("carts/{cart_id}/verify-shipment/{address_id}")
    public Call<ProductAvailabilityResponse> validate_shipment_availability(@Path("cart_id")String cart_id,@Path("address_id")String address_id);

    /**
     * Mixes a path id with a query value: productId "42" and pincode "560001" give
     * products/42/shipment/availability?pincode=560001, returning the same
     * ProductAvailabilityResponse as the cart-level check above.
     */
    @GET("products/{id}/shipment/availability")
    public Call<ProductAvailabilityResponse> getProductAvailablityByPincode(@Path("id") String productId,
                                                                            @Query("pincode") String pincode);

    /**
     * Uses PUT on the products/{id} path that productDetails reads with GET; the whole
     * EditProductRequest is sent as the body and the reply is EditProductResponse.
     */
    @PUT("products/{id}")
    public Call<EditProductResponse> editProducts(@Path("id")String productId,@Body EditProductRequest editProductRequest);

    /**
     * Takes no arguments, so the address data checked is whatever the server ties to the current
     * credentials; the result model UserDataCheckResponse comes from the cart package.
     */
    @GET("profile/validate/address")
    public Call<UserDataCheckResponse> callCheckDataUserApi();

    /**
     * Returns the same Banners model as getAdsBanners, read from a referral-specific path.
     */
    @GET("referral/banners")
    public Call<Banners> getReferralBanner();

    /**
     * Reads a payments report with no parameters and no paging, so the full
     * MyPaymentsResponsemodel arrives in one response.
     */
    @GET("reports/payments/home")
    public Call<MyPaymentsResponsemodel> call_payment_api();

    /**
     * PUT and GET share the products/shared path: this PUT sends a ProductSharedRequest and
     * returns ProductSharedResponse, while getSharedProductList below reads the list.
     */
    @PUT("products/shared")
    public Call<ProductSharedResponse> updateSharedApi(@Body ProductSharedRequest productSharedRequest);

    /**
     * Returns HomeProductResponse, the same model as the top-selling, catalogue and wishlist
     * lists, so one parsing path can handle all of them.
     */
    @GET("products/shared")
    public Call<HomeProductResponse> getSharedProductList(@Query("page") int page);
}
