/*
 * Collects a shipping address in a form, either blank or prefilled for editing, and sends it to
 * the server as a new or updated address. getIntentData reads the launching bundle, where
 * addrees_type decides the path. EDIT prefills the form from cart_address and later targets the
 * edit endpoint. FIRST sends the user to payment after saving, and any other value returns to the
 * saved address list. The save button validates every field, builds a SaveAddreesRequestModel with
 * a fixed country and type, and passes it with addressType to saveAddressApi. A successful save
 * that returns an id starts the next screen and finishes this one.
 */
package io.jallelin.seller.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.cart.CartListItemModel;
import io.jallelin.seller.databinding.ActivityBillingDetailsBinding;
import io.jallelin.seller.payment.PayNowActivity;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.DialogUtils;
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;

import java.io.IOException;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillingDetailsActivity extends AppCompatActivity
{

    private ActivityBillingDetailsBinding binding;
    private Intent intent;
    private Context context;
    private AddressListResponse addressListResponse;
    /**
     * Address being edited: with EDIT it prefills the form, and its id selects the edit endpoint.
     */
    private CartAddress cartAddress;
    /**
     * Holds whichever request saveAddressApi builds; it is reassigned on every save.
     */
    private Call<CartAddress> call;
    private CartListItemModel cartItemModel;
    /**
     * EDIT, FIRST or another caller value. It stays empty when absent, which leads to the create
     * endpoint and, after saving, to the saved address list.
     */
    private String addressType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_billing_details);
        // Runs before initialization, so context is still null here; it uses only the bundle and
        // the binding, which is already set.
        getIntentData();
        initialization();
        setView();
        setClick();
    }


    /**
     * Copies each present bundle key into its field. Any exception is caught and printed,
     * including one from setEditData when EDIT arrives without cart_address, so the form may stay
     * partly or fully blank.
     */
    private void getIntentData()
    {
        try {
            if(getIntent() != null && getIntent().getBundleExtra("bundle") != null){
                intent = getIntent();
                Bundle bundle = intent.getBundleExtra("bundle");
                if(bundle.getSerializable("address_list") != null){
                    addressListResponse = (AddressListResponse) bundle.getSerializable("address_list");
                }

                if(bundle.getSerializable("cart_item") != null){
                    cartItemModel = (CartListItemModel) bundle.getSerializable("cart_item");
                }

                if(bundle.getString("addrees_type") != null){
                    addressType = bundle.getString("addrees_type");
                }
                if (bundle.getSerializable("cart_address") != null)
                {
                    cartAddress = (CartAddress) bundle.getSerializable("cart_address");
                }
                // The button label is SAVE on both branches; only EDIT prefills the form.
                if (addressType.equalsIgnoreCase("EDIT"))
                {
                    setEditData();
                    binding.tvSave.setText("SAVE");
                }
                else {
                    binding.tvSave.setText("SAVE");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fills each form field from cartAddress, skipping null or empty values; cartAddress must be
     * non-null when this runs.
     */
    private void setEditData()
    {
        if (!TextUtils.isEmpty(cartAddress.getName())) {
            binding.etCustomerName.setText(cartAddress.getName());
        }
        if (!TextUtils.isEmpty(cartAddress.getPhone())) {
            binding.etPhoneNumber.setText(cartAddress.getPhone());
        }
        if (!TextUtils.isEmpty(cartAddress.getAddress())) {
            binding.etAddress.setText(cartAddress.getAddress());
        }
        if (!TextUtils.isEmpty(cartAddress.getStreet())) {
            binding.etStreet.setText(cartAddress.getStreet());
        }
        if (!TextUtils.isEmpty(cartAddress.getCity())) {
            binding.etCity.setText(cartAddress.getCity());
        }
        if (!TextUtils.isEmpty(cartAddress.getState())) {
            binding.etState.setText(cartAddress.getState());
        }
        if (!TextUtils.isEmpty(cartAddress.getLandmark())) {
            binding.etLandMark.setText(cartAddress.getLandmark());
        }
        if (!TextUtils.isEmpty(cartAddress.getPincode())) {
            binding.etPinCode.setText(cartAddress.getPincode());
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

        binding.toolbar.ivHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        // On save: hide the keyboard, validate, check the network, then build the request from the
        // form.
        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyboard(BillingDetailsActivity.this);
                if (checkValidation())
                {
                    if(CommonUtils.isNetworkConnected(context)){
                        binding.progressList.setVisibility(View.VISIBLE);
                        SaveAddreesRequestModel requestModel = new SaveAddreesRequestModel();
                        // The user id comes from stored preferences under user_id.
                        requestModel.setUser_id(CommonUtils.getPreferencString(context, "user_id"));
                        requestModel.setAddress(binding.etAddress.getText().toString());
                        requestModel.setCity(binding.etCity.getText().toString());
                        // The single street field supplies both colony and street in the request.
                        requestModel.setColony(binding.etStreet.getText().toString());
                        requestModel.setStreet(binding.etStreet.getText().toString());
                        // Country and type are fixed, so every address sent from here is INDIA and
                        // SHIPPING, whatever addressType is.
                        requestModel.setCountry("INDIA");
                        requestModel.setName(binding.etCustomerName.getText().toString());
                        requestModel.setLandmark(binding.etLandMark.getText().toString());
                        requestModel.setPincode(binding.etPinCode.getText().toString());
                        requestModel.setPhone(binding.etPhoneNumber.getText().toString());
                        requestModel.setState(binding.etState.getText().toString());
                        requestModel.setType("SHIPPING");
                        // product_id is attached only when a cart item with a product id was
                        // passed in.
                        if (cartItemModel != null && cartItemModel.getProduct_id() != null)
                        {
                            requestModel.setProduct_id(cartItemModel.getProduct_id());
                        }
                        // addressType is passed explicitly; inside saveAddressApi and its
                        // callback, this parameter shadows the field.
                        saveAddressApi(requestModel,addressType);
                    }else {
                        Toast.makeText(BillingDetailsActivity.this, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
    /**
     * Picks the endpoint and enqueues the request. A response with an id navigates and finishes
     * the activity. Otherwise it shows the server's responseMessage, a generic error, the logout
     * dialog on 401, or the parsed error body.
     */
    private void saveAddressApi(SaveAddreesRequestModel saveAddreesRequestModel, String addressType)
    {

        // Editing needs an existing address id; otherwise a new address is saved
        if (addressType.equalsIgnoreCase("EDIT") && cartAddress != null && cartAddress.getId() != null)
        {
            call = APIExecutor.getApiAuthService(context, "authkey").
                    callEditAddressApi(cartAddress.getId(),saveAddreesRequestModel);
        }
        else {
            call = APIExecutor.getApiAuthService(context, "authkey").
                    callSaveAddressApi(saveAddreesRequestModel);
        }

        call.enqueue(new Callback<CartAddress>() {
            @Override
            public void onResponse(Call<CartAddress> call, Response<CartAddress> response) {
                binding.progressList.setVisibility(View.GONE);
                if(response.isSuccessful()){
                    if(response != null && response.body() != null){
                        if(response.body().getId() != null){
                            // FIRST goes straight to payment with the saved address as
                            // ship_address. Any other type, including EDIT and empty, opens the
                            // saved address list.
                            if (addressType.equalsIgnoreCase("FIRST")) {
                                intent = new Intent(BillingDetailsActivity.this, PayNowActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("cart_item", cartItemModel);
                                bundle.putSerializable("ship_address", response.body());
                                intent.putExtra("bundle", bundle);
                                // setFlags replaces any existing flags with FLAG_ACTIVITY_NEW_TASK
                                // alone.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }else {
                                intent = new Intent(context, SavedAddressListActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("cart_item", cartItemModel);
                                intent.putExtra("bundle", bundle);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                            // Finishing on both branches means back does not return to the
                            // submitted form.
                            finish();
                        }else if(response.body().getResponseMessage() != null){
                            DialogUtils.messageDialog((Activity) context, response.body().getResponseMessage());
                        }else {
                            Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                        }
                    }else {
                        // A successful status with an empty body still counts as a failure for the
                        // user.
                        Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                    }

                }else if(response.code() == 401){
                    DialogUtils.logoutDialog(context);
                }else {
                    // For other error statuses, the error body is parsed as APIErrorModel JSON.
                    // Malformed or unreadable bodies are printed, and no message is shown.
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
            public void onFailure(Call<CartAddress> call, Throwable t) {
                // Network or conversion failure: hide the spinner and show the generic error text.
                binding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();

            }
        });
    }



    /**
     * Checks the fields top to bottom and stops at the first failure; every message is anchored on
     * the customer name field. After trimming, the phone needs at least 10 characters (so "98765",
     * 5 long, fails) and the PIN code at least 6. No upper length or digit check is made here.
     */
    private boolean checkValidation()
    {
        if (binding.etCustomerName.getText().toString().trim().length() < 1) {
            CommonUtils.showError(binding.etCustomerName, "Customer name should not be empty.");
            return false;
        }
        if (binding.etPhoneNumber.getText().toString().trim().length() == 0) {
            CommonUtils.showError(binding.etCustomerName, "Phone number should not be empty.");
            return false;
        }
        if (binding.etPhoneNumber.getText().toString().trim().length() > 0 && binding.etPhoneNumber.getText().toString().trim().length() < 10)
        {
            CommonUtils.showError(binding.etCustomerName, "Please enter a valid phone number.");
            return false;
        }

        if (binding.etAddress.getText().toString().trim().length() < 1) {
            CommonUtils.showError(binding.etCustomerName, "Address should not be empty.");
            return false;
        }

        if (binding.etStreet.getText().toString().trim().length() < 1) {
            CommonUtils.showError(binding.etCustomerName, "Street or colony should not be empty.");
            return false;
        }
        if (binding.etCity.getText().toString().trim().length() < 1) {
            CommonUtils.showError(binding.etCustomerName, "City should not be empty.");
            return false;
        }
        if (binding.etState.getText().toString().trim().length() < 1) {
            CommonUtils.showError(binding.etCustomerName, "State should not be empty.");
            return false;
        }
        if (binding.etLandMark.getText().toString().trim().length() < 1) {
            CommonUtils.showError(binding.etCustomerName, "Landmark should not be empty.");
            return false;
        }
        if (binding.etPinCode.getText().toString().trim().length() == 0) {
            CommonUtils.showError(binding.etCustomerName, "Pincode should not be empty.");
            return false;
        }

        if (binding.etPinCode.getText().toString().trim().length() < 6) {
            CommonUtils.showError(binding.etCustomerName, "Please enter valid PIN code.");
            return false;
        }

        return true;
    }

    private void initialization()
    {
        // Holds the activity as the Context used by preferences, the API service, toasts, dialogs
        // and started intents.
        context = BillingDetailsActivity.this;

    }

    private void setView()
    {
        // The right-hand cross is shown and the left arrow hidden, so the header's only exit is
        // the close icon.
        binding.toolbar.tvHeader.setText("Shipping Details");
        binding.toolbar.ivHeaderRight.setVisibility(View.VISIBLE);
        binding.toolbar.ivHeaderRight.setImageResource(R.mipmap.cross_small);
        binding.toolbar.ivHeaderLeft.setVisibility(View.GONE);
        binding.toolbar.ivSearch.setVisibility(View.GONE);
    }


    /**
     * True only for non-empty text that matches Android's EMAIL_ADDRESS pattern; null or empty
     * input returns false.
     */
    private boolean isValidEmail(CharSequence target) {
        return (!TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }
}
