/*
 * Shows the seller's bank account details, lets the user save them, and then moves on to the
 * address step. onCreate reads the launching bundle and sets up the toolbar and the save button.
 * When the network is up, it fetches any stored details so setUI can prefill the four fields. The
 * save button runs checkValidation and then saveAccountApi, whose success branch uses
 * shippingAddressCheck to pick the next screen and passes along the cart item it received. Both
 * requests handle results the same way: hide the progress bar, show a logout dialog on 401, and
 * otherwise toast the server's error message or a generic failure text.
 */
package io.jallelin.seller.account;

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
import retrofit2.Callback;
import retrofit2.Response;

public class BankDetailsActivity extends AppCompatActivity
{

    /**
     * Generated binding for activity_account_details; it is assigned first in onCreate, before any
     * helper touches a view.
     */
    private ActivityAccountDetailsBinding binding;
    private Intent intent;
    private Context context;
    private Call<SaveAddressResponseModel> call;
    /**
     * Stays empty when the launching bundle has no addrees_type key.
     */
    private String addressType = "";
    /**
     * Cart item handed in by the caller and forwarded unchanged to whichever screen follows a
     * successful save; it stays null if none was given.
     */
    private CartListItemModel cartItemModel;
    /**
     * Chooses the screen after a save: 1 leads to the saved address list, and any other value
     * leads to the billing form, including the default 0 when the key is absent.
     */
    private int shippingAddressCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_details);
        getIntentData();
        // Sets context, which the network check below, both requests and every click listener rely
        // on, so it must run before myAccountApi and before any click can fire.
        initialization();
        setView();
        setClick();
        // Without a connection no fetch is made and the fields stay empty for manual entry.
        if(CommonUtils.isNetworkConnected(context)){
            binding.progressList.setVisibility(View.VISIBLE);
            myAccountApi();
        }else {
            Toast.makeText(BankDetailsActivity.this, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the stored bank details asynchronously and, on a successful response with a body,
     * hands it to setUI. The progress bar shown by onCreate is hidden first in both callbacks,
     * whatever the outcome.
     */
    private void myAccountApi()
    {
        Call<BankResponseModel> call = APIExecutor.getApiAuthService(context, "authkey").callBankDetailsApi();
        call.enqueue(new Callback<BankResponseModel>() {
            @Override
            public void onResponse(Call<BankResponseModel> call, Response<BankResponseModel> response) {
                binding.progressList.setVisibility(View.GONE);
                if(response.isSuccessful()){
                    if(response != null && response.body() != null){
                        if (response.body() != null){

                            if (response.body() != null)
                            {
                                setUI(response.body());
                            }

                        }
                    }

                }else if(response.code() == 401){
                    // A 401 status opens the logout dialog instead of showing a toast.
                    DialogUtils.logoutDialog(context);
                }else {
                    // For any other error status, the error body is parsed as APIErrorModel JSON.
                    // If it is malformed or cannot be read, the exception is printed and no
                    // message is shown.
                    APIErrorModel errorModel = null;
                    try {
                        Gson gson = new Gson();
                        errorModel = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(),
                                APIErrorModel.class);
                    } catch (JsonSyntaxException | IOException e) {
                        e.printStackTrace();
                    }
                    if (errorModel != null && errorModel.getMessage() != null) {

                        Toast.makeText(context, errorModel.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BankResponseModel> call, Throwable t) {
                // Network or conversion failure: hide the spinner and show the generic error text.
                binding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Copies each non-empty value from the response into its edit text. Null or empty values leave
     * the field as it was, so a partial record prefills only some fields.
     */
    private void setUI(BankResponseModel bankResponseModel)
    {
        if (!TextUtils.isEmpty(bankResponseModel.getAccount_number()))
        {
            binding.etAccountNumber.setText(bankResponseModel.getAccount_number().toString());
        }

        if (!TextUtils.isEmpty(bankResponseModel.getAccount_holder_name()))
        {
            binding.etAccountHolderName.setText(bankResponseModel.getAccount_holder_name().toString());
        }
        if (!TextUtils.isEmpty(bankResponseModel.getBank_name()))
        {
            binding.etBankName.setText(bankResponseModel.getBank_name());
        }
        if (!TextUtils.isEmpty(bankResponseModel.getIFSC_code()))
        {
            binding.etIfsc.setText(bankResponseModel.getIFSC_code());
        }
    }

    /**
     * Reads the optional "bundle" extra and copies each key only when present, so missing keys
     * keep the field defaults. Any exception, such as a value of the wrong serialized type, is
     * caught and printed, and the fields read before it are kept.
     */
    private void getIntentData()
    {
        try {
            if(getIntent() != null && getIntent().getBundleExtra("bundle") != null){
                intent = getIntent();
                Bundle bundle = intent.getBundleExtra("bundle");

                if(bundle.getSerializable("cart_item") != null){
                    cartItemModel = (CartListItemModel) bundle.getSerializable("cart_item");
                }

                if(bundle.getString("addrees_type") != null){
                    addressType = bundle.getString("addrees_type");
                }

                // Presence is tested with getSerializable, which returns the boxed Integer when
                // the key was stored with putInt; the value itself is then read with getInt.
                if (bundle.getSerializable("shipping_address") != null)
                {
                    shippingAddressCheck = bundle.getInt("shipping_address");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setClick()
    {
        binding.toolbar.ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Save hides the keyboard, then stops at the first failed validation. Only valid input
        // with a connection shows the spinner and sends the request.
        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyboard(BankDetailsActivity.this);
                if (checkValidation())
                {
                    if(CommonUtils.isNetworkConnected(context)){
                        binding.progressList.setVisibility(View.VISIBLE);
                        saveAccountApi();
                    }else {
                        Toast.makeText(BankDetailsActivity.this, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Builds the request from the four fields exactly as typed; the trim in checkValidation only
     * decides whether a field is empty, so surrounding spaces are still sent.
     */
    private void saveAccountApi()
    {
        BankAccountRequestModel bankAccountRequestModel = new BankAccountRequestModel();
        bankAccountRequestModel.setAccount_number(binding.etAccountNumber.getText().toString());
        bankAccountRequestModel.setName(binding.etAccountHolderName.getText().toString());
        bankAccountRequestModel.setBank_name(binding.etBankName.getText().toString());
        bankAccountRequestModel.setIfsc(binding.etIfsc.getText().toString());

        Call<BankDetailResponseModel> call = APIExecutor.getApiAuthService(context, "authkey").callAddBankAccountApi(bankAccountRequestModel);
        call.enqueue(new Callback<BankDetailResponseModel>() {
            @Override
            public void onResponse(Call<BankDetailResponseModel> call, Response<BankDetailResponseModel> response) {
                binding.progressList.setVisibility(View.GONE);
                if(response.isSuccessful()){
                    if(response != null && response.body() != null){
                        // Navigation happens only when the response carries data. A successful
                        // response without data just hides the spinner.
                        if(response.body().getData() != null)
                        {
                            // Continue to the saved address list when coming from the shipping flow, otherwise to a new billing address
                            if (shippingAddressCheck == 1) {
                                // SHIPPING is passed as the address type. This screen is not
                                // finished, so back returns here.
                                intent = new Intent(context, SavedAddressListActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("addrees_type", "SHIPPING");
                                bundle.putSerializable("cart_item", cartItemModel);
                                intent.putExtra("bundle", bundle);
                                startActivity(intent);
                            }
                            else {
                                // FIRST makes the billing form open the payment screen after its
                                // own save succeeds.
                                intent = new Intent(context, BillingDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("addrees_type", "FIRST");
                                bundle.putSerializable("cart_item", cartItemModel);
                                intent.putExtra("bundle", bundle);
                                startActivity(intent);
                            }

                        }
                    }

                }else if(response.code() == 401){
                    DialogUtils.logoutDialog(context);
                }else {
                    APIErrorModel errorModel = null;
                    try {
                        Gson gson = new Gson();
                        errorModel = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(),
                                APIErrorModel.class);
                    } catch (JsonSyntaxException | IOException e) {
                        e.printStackTrace();
                    }
                    if (errorModel != null && errorModel.getMessage() != null) {

                        Toast.makeText(context, errorModel.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BankDetailResponseModel> call, Throwable t) {
                binding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Checks the four fields in order and reports only the first empty one, anchored on the save
     * button. Whitespace-only input counts as empty: "  " trims to length 0 and fails.
     */
    private boolean checkValidation()
    {
        if (binding.etAccountNumber.getText().toString().trim().length() < 1) {
            CommonUtils.showError(binding.tvSave, "Please enter account number");
            return false;
        }

        if (binding.etAccountHolderName.getText().toString().trim().length() < 1) {
            CommonUtils.showError(binding.tvSave, "Please enter account holder's name.");
            return false;
        }

        if (binding.etBankName.getText().toString().trim().length() < 1) {
            CommonUtils.showError(binding.tvSave, "Please enter bank name.");
            return false;
        }

        if (binding.etIfsc.getText().toString().trim().length() < 1) {
            CommonUtils.showError(binding.tvSave, "Please enter IFSC Code.");
            return false;
        }

        return true;
    }

    private void initialization()
    {
        // Holds the activity as the Context used by toasts, the network check, the API service and
        // started intents.
        context = BankDetailsActivity.this;
    }

    private void setView()
    {
        // Title, visible back arrow, and hidden right icon and search; the left arrow is the only
        // way out through the header.
        binding.toolbar.tvHeader.setText("Account Details");
        binding.toolbar.ivHeaderRight.setVisibility(View.GONE);
        binding.toolbar.ivHeaderLeft.setImageResource(R.mipmap.arrow_left);
        binding.toolbar.ivHeaderLeft.setVisibility(View.VISIBLE);
        binding.toolbar.ivSearch.setVisibility(View.GONE);
    }
}
