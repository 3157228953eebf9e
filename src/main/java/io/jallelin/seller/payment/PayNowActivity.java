/*
 * Shows the checkout summary for one cart item, takes a selling price chosen by the seller, and
 * places the order either as cash on delivery or after a Razorpay Checkout payment. onCreate wires
 * the views and then fetches the wallet balance asynchronously. When that call ends, getIntentData
 * reads the cart item and address from the launching bundle and fills in the amounts, the cash
 * deduction and the price bounds. The pay button checks the entered price against those bounds:
 * cash on delivery goes straight to onPaymentSuccess, while online payment opens Checkout, whose
 * callbacks land in onPaymentSuccess or onPaymentError. onPaymentSuccess posts the order, and a
 * status of ok sends the user to the dashboard.
 */
package io.jallelin.seller.payment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import io.jallelin.seller.R;
import io.jallelin.seller.address.CartAddress;
import io.jallelin.seller.cart.CartListItemModel;
import io.jallelin.seller.databinding.ActivityPayNowBinding;
import io.jallelin.seller.databinding.DialogBillingPriceBinding;
import io.jallelin.seller.dshboard.DashboardActivity;
import io.jallelin.seller.utils.JallelinApplication;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.DialogUtils;
import io.jallelin.seller.utils.TextDrawable;
import io.jallelin.seller.utils.analytics.FBAppEventTracking;
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;

import java.io.IOException;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the PaymentResultListener, so Checkout reports the result of startPayment
 * back to this activity's onPaymentSuccess and onPaymentError.
 */
public class PayNowActivity extends AppCompatActivity implements PaymentResultListener {
    private static final String TAG = PayNowActivity.class.getSimpleName();
    /**
     * Allowed range for the selling price, built in getIntentData: the unit min price times
     * quantity plus shipping, and the unit max price times quantity. Both stay 0 until that runs.
     */
    private double minimumBillPrice, maximumBillPrice;
    /**
     * Unit product price and shipping charge parsed from the cart item; the base payable total is
     * productAmount times quantity plus shippingAmount.
     */
    private double productAmount, shippingAmount;
    private float codCharge;
    /**
     * Amount the customer pays after any wallet cash is subtracted. It is also the amount sent to
     * Checkout and the lower limit checked when the user pays.
     */
    private double totalPayableAmount;
    /**
     * Trimmed selling-price text captured on pay and sent as the order amount.
     */
    private String billing_amount;
    private Context context;
    private DrawerLayout drawer;
    private Fragment fragment;
    private Intent intent;
    private ActionBarDrawerToggle toggle;
    private CartAddress cartAddress;
    private CartListItemModel cartItemModel;
    private int quantity;
    /**
     * Filled by the wallet balance call; caps how much cash can be deducted.
     */
    private double jallelinWalletBalance = 0.0;
    private double redeemable = 0.0;
    private String redemptionType = "";
    /**
     * Cash deducted from this order, sent with the order request and logged as spent credits.
     */
    double jallelinCashApplied = 0.0;
    double totalRedeemable = 0.0;
    /**
     * Last whole-number selling price parsed by checkPriceValidation.
     */
    private long editedPrice = 0;

    private ActivityPayNowBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and exposes its views as fields used by every other
        // method.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_now);

        // Lets Checkout load its resources ahead of the later startPayment call.
        Checkout.preload(getApplicationContext());
        // Must run before anything that reads context, which initialization assigns.
        initialization();

        // Asynchronous: the amounts are filled in by getIntentData only after this call returns,
        // so the lines below run first on an empty summary.
        getWalletBalanceAPI();
        setSpannableString();

        setView();
        setClick();
    }

    /**
     * Reads the cart item and address passed in the bundle extra and derives every amount on
     * screen. Example: amount 250, quantity 2 and shipping 40 give a base total of 540; with min
     * price 300 and max price 400 the selling range becomes 640 to 800.
     */
    private void getIntentData() {

        try {
            //get intent data
            if (getIntent() != null) {

                if (getIntent().getBundleExtra("bundle") != null) {

                    intent = getIntent();
                    Bundle bundle = intent.getBundleExtra("bundle");

                    if (bundle.getSerializable("ship_address") != null) {
                        cartAddress = (CartAddress) bundle.getSerializable("ship_address");
                    }

                    if (bundle.getSerializable("cart_item") != null) {
                        cartItemModel = (CartListItemModel) bundle.getSerializable("cart_item");

                    }
                    // Cash-on-delivery orders are booked without online payment, so the button and
                    // header say so.
                    if ("COD".equals(cartItemModel.getPayment_mode())) {
                        binding.tvPayNow.setText("Book Order");
                        binding.toolbar.tvHeader.setText("Book Order");

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Amounts are reset first so a repeat call does not add to stale values; a missing
        // quantity or amount leaves them at 0.
        if (cartItemModel != null && cartItemModel.getProduct() != null) {
            productAmount = 0;
            shippingAmount = 0;
            quantity = 0;
            codCharge = 0;

            if (!TextUtils.isEmpty(cartItemModel.getQuantity())) {
                quantity = Integer.parseInt(cartItemModel.getQuantity());
            }

            if (!TextUtils.isEmpty(cartItemModel.getProduct().getAmount())) {
                productAmount = Double.parseDouble(cartItemModel.getProduct().getAmount());
                binding.llProductCharge.setVisibility(View.VISIBLE);
                String productAmt = quantity + " X " + "\u20B9" + " " + cartItemModel.getProduct().getAmount();
                binding.tvProductCharge.setText(productAmt);
            }

            if (!TextUtils.isEmpty(cartItemModel.getProduct().getShipping_charge())) {
                shippingAmount = Double.parseDouble(cartItemModel.getProduct().getShipping_charge());
                binding.llShippingCharge.setVisibility(View.VISIBLE);
                binding.tvShippingCharge.setText("\u20B9"+" "+cartItemModel.getProduct().getShipping_charge());
            }


        }
        // Base total before any wallet cash.
        totalPayableAmount = (productAmount * quantity) + shippingAmount;



        // Applies the wallet deduction on load; the listener below removes or reapplies it when
        // the box changes.
        calculateTotalRedeemable();
        binding.chkUseWalletBalance.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            calculateTotalRedeemable();

                        } else {
                            // Restores the base total, so a later check subtracts cash from the
                            // base again rather than from an already reduced total.
                            totalPayableAmount = (productAmount * quantity) + shippingAmount;
                            binding.tvTotalAmountValue.setText(String.format("%.2f", totalPayableAmount));

                            calculateProfitMargin();
                        }
                    }
                });

        maximumBillPrice = 0.0;
        minimumBillPrice = 0.0;

        // Draws the currency symbol as a leading drawable so the text holds only the number, which
        // calculateProfitMargin and the TextWatcher parse.
        binding.tvTotalAmountValue.setCompoundDrawables(
                new TextDrawable(binding.tvTotalAmountValue, getString(R.string.rupees_symbol)),
                null,
                null,
                null);

        // Two-decimal text, for example 540.00.
        binding.tvTotalAmountValue.setText(String.format("%.2f", totalPayableAmount));

        if (cartItemModel != null && cartItemModel.getProduct() != null && cartItemModel.getProduct().getMax_price() != null) {
            try {
                // Max price is per unit, so it scales with quantity; an unparsable value leaves
                // the bound at 0.
                maximumBillPrice = Double.parseDouble(cartItemModel.getProduct().getMax_price()) * quantity;

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (cartItemModel != null && cartItemModel.getProduct() != null && cartItemModel.getProduct().getMin_price() != null) {
            try {
                minimumBillPrice = Double.parseDouble(cartItemModel.getProduct().getMin_price()) * quantity;

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (cartItemModel != null && cartItemModel.getProduct() != null && cartItemModel.getProduct().getShipping_charge() != null) {
            try {
                // Shipping raises only the lower bound, not the upper one.
                minimumBillPrice += Double.parseDouble(cartItemModel.getProduct().getShipping_charge());

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        binding.tvMaxPrice.setText("Max Price :" + "\u20B9" + maximumBillPrice);
        binding.tvMinPrice.setText("Min Price :" + "\u20B9" + minimumBillPrice);

    }

    /**
     * Caps the deduction first by the wallet balance, then by the payable total, and lowers
     * totalPayableAmount by it. Example: redeemable 30 per unit at quantity 2 gives 60; a balance
     * of 50 caps it at 50; against 540 the total becomes 490 and 50 is recorded as applied.
     */
    private void calculateTotalRedeemable() {

        // A product with no positive redeemable value leaves totalRedeemable as it was, which is 0
        // on the first call.
        if (cartItemModel.getProduct() != null && cartItemModel.getProduct().getRedeemable() > 0) {
            totalRedeemable = quantity * cartItemModel.getProduct().getRedeemable();
        }
        if (totalRedeemable > jallelinWalletBalance) {
            totalRedeemable = jallelinWalletBalance;
        }
        if (totalRedeemable < totalPayableAmount) {
            totalPayableAmount = totalPayableAmount - totalRedeemable;
            binding.chkUseWalletBalance.setText(String.format(getString(R.string.jallelin_cash_used), totalRedeemable));

        } else if (totalRedeemable > totalPayableAmount) {
            totalRedeemable = totalPayableAmount;
            binding.chkUseWalletBalance.setText(String.format(getString(R.string.jallelin_cash_used), totalRedeemable));

        } else if (totalRedeemable == totalPayableAmount) {
            totalRedeemable = totalPayableAmount;
            binding.chkUseWalletBalance.setText(String.format(getString(R.string.jallelin_cash_used), totalRedeemable));
        }
        // Whichever cap applied, the final figure becomes the cash sent with the order.
        jallelinCashApplied = totalRedeemable;
        binding.chkUseWalletBalance.setText(String.format(getString(R.string.jallelin_cash_used), jallelinCashApplied));

        binding.tvTotalAmountValue.setText(String.format("%.2f", totalPayableAmount));

        // The margin depends on the new total, so it is refreshed after every change.
        calculateProfitMargin();
    }


    /**
     * Margin is the entered selling price minus the total currently shown; text on either side
     * that fails to parse counts as 0. Example: selling 700 against a shown 490.00 gives 210.
     */
    private void calculateProfitMargin() {
        double sellingAmount = 0.0;
        double totalAmount = 0.0;
        try {
            sellingAmount = Double.parseDouble(binding.etBillingPrice.getText().toString().trim());

        } catch (Exception e) {

        }
        try {
            // Parses the on-screen total rather than the field, so the margin matches what the
            // user sees at two decimals.
            totalAmount = Double.parseDouble(binding.tvTotalAmountValue.getText().toString());

        } catch (Exception e) {

        }
        double profitMargin = sellingAmount - totalAmount;
        binding.tvProfitMargin.setText(String.format(getString(R.string.your_total_profit), profitMargin));
    }

    /**
     * Makes the two policy phrases in the acceptance sentence underlined, blue and tappable, each
     * opening its page in a browser.
     */
    private void setSpannableString() {
        SpannableString spanString = new SpannableString("I have read and accept the Terms of Services and Privacy Poicy");

        // Offsets 27 to 44 and 49 to 62 are the start and end characters of the two phrases in the
        // sentence above; changing its wording means recounting them.
        spanString.setSpan(new UnderlineSpan(), 27, 44, 0);
        spanString.setSpan(new UnderlineSpan(), 49, 62, 0);

        spanString.setSpan(new UnderlineSpan(), 27, 44, 0);
        spanString.setSpan(new UnderlineSpan(), 49, 62, 0);

        // opaque blue
        spanString.setSpan(new ForegroundColorSpan(Color.BLUE), 27, 44, 0);
        spanString.setSpan(new ForegroundColorSpan(Color.BLUE), 49, 62, 0);


        ClickableSpan clickableSpanTerms = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // ACTION_VIEW hands the address to whatever app handles web pages.
                Intent sendintent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://razorpay.com/terms/"));
                startActivity(sendintent);

            }
        };
        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent sendintent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://razorpay.com/privacy/"));
                startActivity(sendintent);

            }
        };
        spanString.setSpan(clickableSpanTerms, 27, 44, 0);
        spanString.setSpan(clickableSpanPrivacy, 49, 62, 0);

        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        binding.tvTerms.setMovementMethod(LinkMovementMethod.getInstance());


        binding.tvTerms.setText(spanString);


    }

    /**
     * Wires the back arrow and the pay button.
     */
    private void setClick() {

        binding.toolbar.ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        binding.tvPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks in order: the price lies within the bounds; the terms box is ticked with
                // a positive total and quantity; and the price is neither below the payable total
                // nor above the max.
                if (checkPriceValidation()) {
                    billing_amount = binding.etBillingPrice.getText().toString().trim();

                    if (!binding.cbAccept.isChecked() || totalPayableAmount <= 0 || quantity <= 0) {
                        CommonUtils.showError(binding.tvPayNow, "Please accept terms and conditions.");
                    } else {
                        try {
                            // Compares against the payable total after cash, which can differ from
                            // the minimum bound checked earlier.
                            if (Double.parseDouble(binding.etBillingPrice.getText().toString().trim()) < totalPayableAmount) {
                                CommonUtils.showError(binding.tvPayNow, " Selling amount should be greater than or equals to min price");
                            } else if (Double.parseDouble(binding.etBillingPrice.getText().toString().trim()) > maximumBillPrice) {
                                CommonUtils.showError(binding.tvPayNow, " Selling amount should be less than or equals to max price");
                            } else {

                                // Cash on delivery skips Checkout and passes a null payment id, so
                                // the order request goes out without one.
                                if ("COD".equals(cartItemModel.getPayment_mode())) {
                                    onPaymentSuccess(null);

                                    String productInfo = CommonUtils.buildProductInfo4Analytics(cartItemModel.getUser_id(), cartItemModel.getProduct_id(), String.valueOf(quantity), "COD");
                                    FBAppEventTracking.logInitiatedCheckoutEvent(productInfo, cartItemModel.getProduct_id(), "Book_Order", quantity, true, "INR", totalPayableAmount);
                                    if (binding.chkUseWalletBalance.isChecked() && jallelinCashApplied > 0.0)
                                        FBAppEventTracking.logSpentCreditsEvent(productInfo, cartItemModel.getProduct_id(), "COD", jallelinCashApplied);

                                } else {
                                    // Checkout runs asynchronously, so the analytics below are
                                    // logged as soon as it opens, before the payment result
                                    // arrives.
                                    startPayment();
                                    String productInfo = CommonUtils.buildProductInfo4Analytics(cartItemModel.getUser_id(), cartItemModel.getProduct_id(), String.valueOf(quantity), "ONLINE_PAYMENT");

                                    FBAppEventTracking.logInitiatedCheckoutEvent(productInfo, cartItemModel.getProduct_id(), "Book_Order", quantity, true, "INR", totalPayableAmount);

                                    if (binding.chkUseWalletBalance.isChecked() && jallelinCashApplied > 0.0)
                                        FBAppEventTracking.logSpentCreditsEvent(productInfo, cartItemModel.getProduct_id(), "ONLINE_PAYMENT", jallelinCashApplied);

                                }


                            }
                        } catch (NumberFormatException e) {
                            // An unparsable price ends the click here without a message.
                            e.printStackTrace();
                        }
                    }
                }


            }
        });
    }

    /**
     * Builds the Checkout options and opens the payment screen; the result arrives through the
     * PaymentResultListener methods.
     */
    private void startPayment() {
        Checkout checkout = new Checkout();

        try {
            JSONObject options = new JSONObject();
            options.put("currency", "INR");
            // Checkout takes the amount in the smallest currency unit, so rupees are multiplied by
            // 100; for example, 490 becomes 49000.
            options.put("amount", totalPayableAmount * 100);

            JSONObject prefill = new JSONObject();
            // Prefills the customer's details when the application holds a user; otherwise the
            // fields go in empty.
            if (JallelinApplication.user != null) {
                prefill.put("user", "user #" + JallelinApplication.user.getId());
                prefill.put("email", JallelinApplication.user.getEmail());
                prefill.put("contact", "" + JallelinApplication.user.getPhone());
            } else {

                prefill.put("email", "");
                prefill.put("contact", "");
            }
            options.put("prefill", prefill);
            if (cartItemModel != null) {
                options.put("description", "Cart #" + cartItemModel.getId());
            }
            checkout.open(this, options);
        } catch (Exception e) {
            // A JSON or Checkout error is shown as a toast, and the screen stays open for another
            // attempt.
            Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Called by Checkout after a successful online payment, and directly with null for cash on
     * delivery; both paths submit the same order request.
     */
    @Override
    public void onPaymentSuccess(String paymentID) {
        try {

            // An order needs both an address id and a cart item id. Without either, or without a
            // network, the user is told to ask an admin to enter it by hand.
            if (cartAddress != null && !TextUtils.isEmpty(cartAddress.getId()) && cartItemModel != null && !TextUtils.isEmpty(cartItemModel.getId())) {
                if (CommonUtils.isNetworkConnected(context)) {
                    AddProductRequest addProductRequest = new AddProductRequest();
                    addProductRequest.setAddress_id(cartAddress.getId());
                    // The payment id is set only for online payments.
                    if (paymentID != null) {
                        addProductRequest.setPayment_id(paymentID);
                    }
                    addProductRequest.setAmount(billing_amount);
                    addProductRequest.setQuantity("" + quantity);
                    addProductRequest.setJallelinCashRedeemed(jallelinCashApplied);

                    // The redeem flag follows the checkbox state at the moment of submission.
                    if (binding.chkUseWalletBalance.isChecked()) {
                        addProductRequest.setIs_redeem(true);
                    } else {
                        addProductRequest.setIs_redeem(false);
                    }
                    // The spinner is hidden again in both callbacks of addProductApi.
                    binding.progressList.setVisibility(View.VISIBLE);

                    addProductApi(addProductRequest, cartItemModel.getId());

                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection) + " Please contact admin for manual entry", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, " Please contact admin for manual entry", Toast.LENGTH_SHORT).show();

            }


        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentSuccess", e);
        }
    }

    /**
     * Full-screen dialog asking for the billing price; its submit runs the same price check as the
     * pay button, then opens Checkout.
     */
    private void billingPriceDialog() {
        final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);

        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        DialogBillingPriceBinding dialogBinding = DataBindingUtil.inflate(
                LayoutInflater.from(
                        dialog.getContext()), R.layout.dialog_billing_price, null, false);

        dialog.setContentView(dialogBinding.getRoot());

        dialog.setTitle("Billing Price");
        dialog.getWindow().setDimAmount(0.5f);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        dialogBinding.tvDialogSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPriceValidation()) {
                    dialog.dismiss();
                    // Reads the price from the activity's field, not from the dialog's views.
                    billing_amount = binding.etBillingPrice.getText().toString().trim();

                    if (!binding.cbAccept.isChecked() || totalPayableAmount <= 0 || quantity <= 0) {
                        CommonUtils.showError(binding.tvPayNow, "Please accept terms and condition first and Amount should be more than 0.");
                    } else {
                        startPayment();
                    }


                }


            }
        });

    }

    /**
     * Returns false and shows an error when the price is empty or outside the bounds. The text is
     * parsed as a whole number, so a value with decimals fails to parse and the check uses
     * editedPrice as it was before.
     */
    private boolean checkPriceValidation() {

        try {
            editedPrice = Long.parseLong(binding.etBillingPrice.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (binding.etBillingPrice.getText().toString().trim().length() < 1) {
            CommonUtils.showError(binding.tvPayNow, "Please enter" + " " + "selling price.");
            return false;
        } else if (editedPrice < minimumBillPrice) {
            CommonUtils.showError(binding.tvPayNow, "Please enter " + "selling price greater than minimum price.");
            return false;
        } else if (editedPrice > maximumBillPrice) {
            CommonUtils.showError(binding.tvPayNow, "Please enter " + "selling price less than maximum price.");
            return false;
        }

        return true;
    }

    /**
     * Posts the order for the given cart id, with the request built in onPaymentSuccess.
     */
    private void addProductApi(AddProductRequest model, String id) {



        Call<AddProductResponseModel> call = APIExecutor.getApiAuthService(context, "authkey").callAddProductApi(id, model);

        call.enqueue(new Callback<AddProductResponseModel>() {
            @Override
            public void onResponse(Call<AddProductResponseModel> call, Response<AddProductResponseModel> response) {
                binding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {

                    // Only a body status of ok counts as placed; any other body shows its message
                    // or a generic error.
                    if (response != null && response.body() != null && response.body().getStatus().equalsIgnoreCase("ok")) {
                        FBAppEventTracking.logOrderPlaced(id, cartItemModel.getProduct_id(), "Order_Placed", "INR", totalPayableAmount);

                        intent = new Intent(context, DashboardActivity.class);
                        // CLEAR_TOP with NEW_TASK brings the dashboard forward; if it is already
                        // in the task, the activities above it, this one included, are finished.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("check_navigation", 100);
                        startActivity(intent);

                    } else if (response != null && response.body() != null && response.body().getMessage() != null) {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {

                        Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                } else if (response.code() == 401) {
                    // A 401 response leads to the logout dialog.
                    DialogUtils.logoutDialog(context);

                } else {
                    APIErrorModel apiErrorModel = null;
                    Gson gson = new Gson();
                    try {
                        // Other failures try to read a message from the error body; an error body
                        // that is not valid JSON shows no toast.
                        apiErrorModel = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                    } catch (JsonSyntaxException | IOException e) {
                        e.printStackTrace();
                    }
                    if (apiErrorModel != null && apiErrorModel.getMessage() != null) {
                        Toast.makeText(context, apiErrorModel.getMessage(), Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<AddProductResponseModel> call, Throwable t) {
                binding.progressList.setVisibility(View.GONE);

                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();

            }
        });


    }

    @Override
    public void onPaymentError(int code, String response) {
        try {
            Toast.makeText(this, "Payment failed: " + code + " " + response, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentError", e);
        }
    }

    /**
     * Stores the context used by later toasts and API calls, and keeps the profit margin in step
     * with typing.
     */
    private void initialization() {
        context = PayNowActivity.this;

        binding.etBillingPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // setView hides the margin line, which first appears when the user starts typing.
                binding.tvProfitMargin.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double profitMargin = 0.0;
                try {

                    // Empty text gives a margin of 0; a non-numeric entry throws, and the previous
                    // margin text stays.
                    if (!TextUtils.isEmpty(s)) {
                        profitMargin = Double.parseDouble(s.toString()) - Double.parseDouble(binding.tvTotalAmountValue.getText().toString());
                    }

                    binding.tvProfitMargin.setText(String.format(getString(R.string.your_total_profit), profitMargin));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Sets the toolbar for this screen. getIntentData later renames the header for cash on
     * delivery, and because it runs after this, its text wins.
     */
    private void setView() {
        binding.toolbar.tvHeader.setText("Pay Now");
        binding.toolbar.ivHeaderRight.setVisibility(View.GONE);
        binding.toolbar.ivSearch.setVisibility(View.GONE);


        binding.toolbar.ivHeaderRight.setImageResource(R.mipmap.heart_red);
        binding.toolbar.ivHeaderLeft.setVisibility(View.VISIBLE);
        binding.tvProfitMargin.setVisibility(View.GONE);

    }

    /**
     * Loads the wallet credit, redeemable figure and rate, shows the balance in the toolbar, then
     * calls getIntentData so the cash deduction uses this balance.
     */
    private void getWalletBalanceAPI() {

        Call<WalletBalanceResponse> call = APIExecutor.getApiAuthService(PayNowActivity.this, "authkey").getWalletBalance();

        call.enqueue(new Callback<WalletBalanceResponse>() {
            @Override
            public void onResponse(Call<WalletBalanceResponse> call, Response<WalletBalanceResponse> response) {

                if (response.isSuccessful()) {

                    if (response != null && response.body() != null) {
                        jallelinWalletBalance = response.body().getCredit();
                        redeemable = response.body().getRedeemable();
                        redemptionType = response.body().getRate();
                        binding.toolbar.tvHeaderRight.setVisibility(View.VISIBLE);
                        binding.toolbar.tvHeaderRight.setText(String.format(getString(R.string.jallelin_cash), jallelinWalletBalance));
                        binding.toolbar.tvHeaderRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                        // The cash checkbox is offered only when the balance is positive.
                        if (jallelinWalletBalance > 0.0)
                            binding.chkUseWalletBalance.setVisibility(View.VISIBLE);
                        else
                            binding.chkUseWalletBalance.setVisibility(View.GONE);

                        // The amounts are computed only here, after the balance is known.
                        getIntentData();
                    }


                } else if (response.code() == 401) {
                    // A 401 opens the logout dialog and leaves the summary unfilled.
                    DialogUtils.logoutDialog(PayNowActivity.this);
                } else {
                    APIErrorModel apiErrorModel = null;
                    Gson gson = new Gson();
                    try {
                        apiErrorModel = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                    } catch (JsonSyntaxException | IOException e) {
                        e.printStackTrace();
                    }
                    if (apiErrorModel != null && apiErrorModel.getMessage() != null) {
                        Toast.makeText(PayNowActivity.this.getApplicationContext(), apiErrorModel.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    // Without the balance the order is still shown and can be placed, with no cash
                    getIntentData();
                }
            }

            @Override
            public void onFailure(Call<WalletBalanceResponse> call, Throwable t) {
                Toast.makeText(PayNowActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                // On a network failure the balance stays 0, so no cash is deducted.
                getIntentData();
            }
        });


    }

}
