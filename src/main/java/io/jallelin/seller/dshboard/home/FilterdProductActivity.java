/*
 * Shows a bank account form that is filled from the server on start and submitted on save.
 * onCreate reads optional extras, stores the Activity as context, sets up the toolbar and click
 * handlers, and then fetches the current bank details through myAccountApi, whose reply setUI
 * copies into the four fields. On save, checkValidation requires every field to be non-blank
 * before saveAccountApi posts them. A successful save opens an address screen chosen by
 * shippingAddressCheck and passes the incoming cart item along. Both calls treat HTTP 401 as a
 * logout, show the server's error message for other failures, and show a generic toast when the
 * request fails outright.
 */
package io.jallelin.seller.dshboard.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.account.BankAccountRequestModel;
import io.jallelin.seller.account.BankResponseModel;
import io.jallelin.seller.address.BillingDetailsActivity;
import io.jallelin.seller.address.SaveAddressResponseModel;
import io.jallelin.seller.address.SavedAddressListActivity;
import io.jallelin.seller.cart.CartListItemModel;
import io.jallelin.seller.databinding.ActivityAccountDetailsBinding;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.DialogUtils;
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;
import io.jallelin.seller.webservice.BankDetailResponseModel;

import java.io.IOException;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class FilterdProductActivity extends AppCompatActivity {

    private Context context;
    private Intent intent;
    /**
     * Stays 0 unless the incoming bundle supplies it; after a save, 1 leads to the saved shipping
     * address list and any other value leads to billing details.
     */
    private int shippingAddressCheck;
    /**
     * Taken from the incoming bundle and only forwarded to the next screen, so it is null there
     * when none was passed in.
     */
    private CartListItemModel cartItemModel;
    private ActivityAccountDetailsBinding binding;
    /**
     * Starts as an empty string and is replaced only when the bundle holds a non-null
     * "addrees_type".
     */
    private String addressType = "";
    private Call<SaveAddressResponseModel> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must exist before setView and setClick run, since both reach into its views.
        binding = DataBindingUtil.setContentView(FilterdProductActivity.this, R.layout.activity_account_details);
        getIntentData();
        // initialization sets context, which the network check below and both API callbacks use,
        // so it has to run before the fetch starts.
        initialization();
        setView();
        setClick();

        // With no connection the form stays empty and only a toast appears; there is no retry.
        if (CommonUtils.isNetworkConnected(context))
            myAccountApi();
        else
            Toast.makeText(context,
                    context.getResources().getString(R.string.no_internet_connection),
                    Toast.LENGTH_SHORT).show();

    }

    /**
     * Fetches the stored bank details asynchronously; the result is handled later in the
     * callbacks, not on return from this method.
     */
    private void myAccountApi() {
        APIExecutor.getApiAuthService(context,
                "authkey").callBankDetailsApi().enqueue(new retrofit2.Callback<BankResponseModel>() {
            @Override
            public void onResponse(Call<BankResponseModel> call, Response<BankResponseModel> response) {

                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        if (response != null && response.body() != null && response.body() != null) {
                            // Existing values only pre-fill the form; the user can still edit them
                            // before saving.
                            setUI(response.body());
                        }
                    }
                } else if (response.code() == 401) {
                    // An unauthorised reply is handled by the shared logout dialog instead of an
                    // error toast.
                    DialogUtils.logoutDialog(context);
                } else {
                    APIErrorModel apiErrorModel = null;
                    try {
                        Gson gson = new Gson();
                        // Reads the error body as JSON into APIErrorModel; malformed JSON or a
                        // read failure is caught and leaves apiErrorModel null.
                        apiErrorModel = gson.fromJson(
                                Objects.requireNonNull(response.errorBody()).string(),
                                APIErrorModel.class);

                    } catch (JsonSyntaxException | IOException e) {
                        e.printStackTrace();
                    }
                    // Nothing is shown when the error body could not be parsed or carries no
                    // message.
                    if (apiErrorModel != null) {
                        if (apiErrorModel.getMessage() != null)
                            Toast.makeText(context,
                                    apiErrorModel.getMessage(),
                                    Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BankResponseModel> call, Throwable t) {
                // Covers requests that never produced an HTTP response, such as a lost connection.
                Toast.makeText(context,
                        "Something Went Wrong! Please try Again.",
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * A field is written only when the server value is non-empty, so a blank or null value leaves
     * whatever text the field already holds.
     */
    private void setUI(BankResponseModel bankResponseModel) {
        if (!TextUtils.isEmpty(bankResponseModel.getAccount_number())) {
            binding.etAccountNumber.setText(bankResponseModel.getAccount_number());
        }

        if (!TextUtils.isEmpty(bankResponseModel.getAccount_holder_name())) {
            binding.etAccountHolderName.setText(bankResponseModel.getAccount_holder_name());
        }

        if (!TextUtils.isEmpty(bankResponseModel.getBank_name())) {
            binding.etBankName.setText(bankResponseModel.getBank_name());
        }

        if (!TextUtils.isEmpty(bankResponseModel.getIFSC_code())) {
            binding.etIfsc.setText(bankResponseModel.getIFSC_code());
        }
    }

    /**
     * All inputs arrive inside one Bundle under the "bundle" extra. Any exception is caught and
     * printed, so a failure part-way, such as a wrong type under "cart_item", leaves the remaining
     * fields at their defaults.
     */
    private void getIntentData() {
        try {
            if (getIntent() != null && getIntent().getBundleExtra("bundle") != null) {
                intent = getIntent();
                Bundle bundle = intent.getBundleExtra("bundle");

                if (bundle.getSerializable("cart_item") != null) {
                    cartItemModel = (CartListItemModel) bundle.getSerializable("cart_item");
                }
                if (bundle.getString("addrees_type") != null) {
                    addressType = bundle.getString("addrees_type");
                }
                // If this key is missing, shippingAddressCheck keeps its default of 0, which leads
                // to the billing path after a save.
                if (bundle.getSerializable("shipping_address") != null) {
                    shippingAddressCheck = bundle.getInt("shipping_address");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setClick() {
        binding.toolbar.ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyboard(FilterdProductActivity.this);
                // A save is sent only when all four fields pass validation and a connection is
                // present; otherwise no request is made.
                if (checkValidation()) {
                    if (CommonUtils.isNetworkConnected(context))
                        saveAccountApi();
                    else
                        Toast.makeText(context,
                                context.getResources().getString(R.string.no_internet_connection),
                                Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * The request takes the raw field text. Validation trims only for its own check, so an IFSC
     * typed as "  ABC123 " is sent with its spaces.
     */
    private void saveAccountApi() {
        BankAccountRequestModel bankAccountRequestModel = new BankAccountRequestModel();
        bankAccountRequestModel.setAccount_number(binding.etAccountNumber.getText().toString());
        bankAccountRequestModel.setName(binding.etAccountHolderName.getText().toString());
        bankAccountRequestModel.setBank_name(binding.etBankName.getText().toString());
        bankAccountRequestModel.setIfsc(binding.etIfsc.getText().toString());

        APIExecutor.getApiAuthService(context, "authkey")
                .callAddBankAccountApi(bankAccountRequestModel).enqueue(new retrofit2.Callback<BankDetailResponseModel>() {
            @Override
            public void onResponse(Call<BankDetailResponseModel> call, Response<BankDetailResponseModel> response) {

                if (response.isSuccessful()) {
                    // Navigation happens only when the response body and its data are both
                    // present; a successful reply without data leaves the user on this screen.
                    if (response != null && response.body() != null && response.body().getData() != null)
                        if (shippingAddressCheck == 1) {
                            intent = new Intent(context, SavedAddressListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("addrees_type", "SHIPPING");
                            bundle.putSerializable("cart_item", cartItemModel);
                            intent.putExtra("bundle", bundle);
                            // This Activity is not finished here, so pressing back from the next
                            // screen returns to this form.
                            startActivity(intent);
                        } else {
                            intent = new Intent(context, BillingDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("addrees_type", "FIRST");
                            bundle.putSerializable("cart_item", cartItemModel);
                            intent.putExtra("bundle", bundle);
                            startActivity(intent);
                        }
                } else if (response.code() == 401) {
                    DialogUtils.logoutDialog(context);
                } else {
                    APIErrorModel apiErrorModel = null;
                    try {
                        Gson gson = new Gson();
                        apiErrorModel = gson.fromJson(
                                Objects.requireNonNull(response.errorBody()).string(),
                                APIErrorModel.class);

                    } catch (JsonSyntaxException | IOException e) {
                        e.printStackTrace();
                    }
                    if (apiErrorModel != null) {
                        if (apiErrorModel.getMessage() != null)
                            Toast.makeText(context,
                                    apiErrorModel.getMessage(),
                                    Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BankDetailResponseModel> call, Throwable t) {
                Toast.makeText(context,
                        "Something Went Wrong! Please try Again.",
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fields are checked in order: account number, holder name, bank name, IFSC. Only the first
     * blank one is reported, and text that is only spaces, like "   ", trims to length 0 and
     * counts as blank.
     */
    private boolean checkValidation() {
        if (binding.etAccountNumber.getText().toString().trim().length() < 1) {
            CommonUtils.showError(binding.tvSave, "Please enter account number");
            return false;
        } else if (binding.etAccountHolderName.getText().toString().trim().length() < 1) {
            CommonUtils.showError(binding.tvSave, "Please enter account holder's name.");
            return false;
        } else if (binding.etBankName.getText().toString().trim().length() < 1) {
            CommonUtils.showError(binding.tvSave, "Please enter bank name.");
            return false;
        } else if (binding.etIfsc.getText().toString().trim().length() < 1) {
            CommonUtils.showError(binding.tvSave, "Please enter IFSC Code.");
            return false;
        } else {
            return true;
        }
    }

    private void initialization() {
        // Kept as a field because the anonymous callbacks and listeners use it for toasts, dialogs
        // and intents.
        context = FilterdProductActivity.this;
    }

    private void setView() {
        // The header text is set in code, so the shared toolbar layout can serve other screens.
        binding.toolbar.tvHeader.setText("Account Details");
        binding.toolbar.ivHeaderRight.setVisibility(View.GONE);
        binding.toolbar.ivHeaderLeft.setImageResource(R.mipmap.arrow_left);
        binding.toolbar.ivHeaderLeft.setVisibility(View.VISIBLE);
    }
}
