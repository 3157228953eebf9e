/*
 * Shows a profile and billing-address form, fills it from the profile API, checks it on save, and
 * posts it back before moving on to the shipping-address list. onCreate binds the layout, reads an
 * optional cart item from the "bundle" extra, wires the clicks, then starts the profile fetch if
 * the network is up. The progress bar is shown before each request and hidden in every callback.
 * setUI copies non-empty server values into the fields. The save button runs checkValidation and
 * then saveProfileApi, whose success passes cartItemModel on unchanged to
 * SavedAddressListActivity. Both requests answer a 401 with the logout dialog and otherwise toast
 * the server's message when one can be parsed.
 */
package io.jallelin.seller.profile;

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
import io.jallelin.seller.address.SaveAddressResponseModel;
import io.jallelin.seller.address.SavedAddressListActivity;
import io.jallelin.seller.cart.CartListItemModel;
import io.jallelin.seller.databinding.ActivityUserDetailsBinding;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.DialogUtils;
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;

import java.io.IOException;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserDetailsActivity extends AppCompatActivity {
    /**
     * Set in initialization(); every later use of context depends on that call having run first.
     */
    private Context context;
    private ActivityUserDetailsBinding binding;
    /**
     * Holds the launching intent at first and is replaced by the outgoing intent after a
     * successful save.
     */
    private Intent intent;
    private Call<SaveAddressResponseModel> call;
    /**
     * Cart item handed in by the caller, or null when the bundle has none; it is only passed on to
     * the next screen.
     */
    private CartListItemModel cartItemModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_details);
        getIntentData();
        // Must run before the network check below and before any click, since both read context;
        // getIntentData does not use it.
        initialization();
        setView();
        setClick();
        // Without a connection no request is sent, so the form stays empty and the progress bar
        // stays hidden.
        if (CommonUtils.isNetworkConnected(context)) {
            binding.progressList.setVisibility(View.VISIBLE);
            myProfileApi();
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Retrofit runs enqueue callbacks on the main thread on Android, so both callbacks change
     * views directly.
     */
    private void myProfileApi() {
        Call<MyProfileResponseModel> callApi = APIExecutor.getApiAuthService(context, "authkey").callMyProfileApi();
        callApi.enqueue(new Callback<MyProfileResponseModel>() {
            @Override
            public void onResponse(Call<MyProfileResponseModel> call, Response<MyProfileResponseModel> response) {
                // Hidden first so the bar goes away on every outcome, including the 401 early
                // return.
                binding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response != null) {
                        if (response.body() != null) {
                            setUI(response.body());
                        }
                    }
                } else {
                    APIErrorModel apiErrorModel = null;
                    try {
                        // A 401 means the session was refused; the logout dialog replaces any
                        // error toast, and the return skips error-body parsing.
                        if (response.code() == 401) {
                            DialogUtils.logoutDialog(context);
                            return;
                        }
                        Gson gson = new Gson();
                        // A body that is not valid JSON, or that cannot be read, is caught and
                        // leaves apiErrorModel null, so no toast is shown.
                        apiErrorModel = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);

                    } catch (JsonSyntaxException | IOException e) {
                        e.printStackTrace();
                    }
                    if (apiErrorModel != null) {
                        if (apiErrorModel.getMessage() != null) {
                            Toast.makeText(context, apiErrorModel.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MyProfileResponseModel> call, Throwable t) {
                binding.progressList.setVisibility(View.GONE);
                // Covers transport failures such as timeouts, where no HTTP response exists at
                // all.
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setUI(MyProfileResponseModel body) {
        // The signed-in contact number is read-only here; without one it is typed in, as the checks
        // require it. Email becomes editable only for addresses containing "@facebook.com";
        // otherwise its layout state is kept.
        binding.etContactNumber.setEnabled(body == null || TextUtils.isEmpty(body.getPhone()));
        if (body != null) {
            if (!TextUtils.isEmpty(body.getName())) {
                binding.etName.setText(body.getName().toString());
            }
            if (!TextUtils.isEmpty(body.getEmail())) {
                binding.etEmail.setText(body.getEmail().toString());
            }
            // Reads the field rather than the response, so it also tests text already in the field
            // when the server sent no email.
            if (binding.etEmail.getText().toString().contains("@facebook.com")) {
                binding.etEmail.setEnabled(true);
            }
            if (!TextUtils.isEmpty(body.getPhone())) {
                binding.etContactNumber.setText(body.getPhone());
            }
        }

        if (body.getAddress() != null) {
            if (!TextUtils.isEmpty(body.getAddress().getAddress())) {
                binding.etAddress.setText(body.getAddress().getAddress());
            }
            if (!TextUtils.isEmpty(body.getAddress().getMobile())) {
                binding.etContactNumber.setText(body.getAddress().getMobile());
            }
            if (!TextUtils.isEmpty(body.getAddress().getStreet())) {
                binding.etStreet.setText(body.getAddress().getStreet());
            }
            if (!TextUtils.isEmpty(body.getAddress().getCity())) {
                binding.etCity.setText(body.getAddress().getCity());
            }
            if (!TextUtils.isEmpty(body.getAddress().getState())) {
                binding.etState.setText(body.getAddress().getState());
            }
            if (!TextUtils.isEmpty(body.getAddress().getLandmark())) {
                binding.etLandMark.setText(body.getAddress().getLandmark());
            }
            if (!TextUtils.isEmpty(body.getAddress().getPincode())) {
                binding.etPin.setText(body.getAddress().getPincode());
            }
        }
    }

    /**
     * Any failure, such as an extra of another type, is logged and leaves cartItemModel null.
     */
    private void getIntentData() {
        try {
            if (getIntent() != null && getIntent().getBundleExtra("bundle")!=null) {
                intent = getIntent();
                Bundle bundle = intent.getBundleExtra("bundle");
                    if (bundle.getSerializable("cart_item") != null) {
                        cartItemModel = (CartListItemModel) bundle.getSerializable("cart_item");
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

        // The keyboard is hidden first so the error shown by checkValidation is not covered by it.
        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyboard(UserDetailsActivity.this);
                if (checkValidation()) {
                    if (CommonUtils.isNetworkConnected(context)) {
                        binding.progressList.setVisibility(View.VISIBLE);
                        saveProfileApi();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Builds the request from the current field text, so it reflects any user edits after setUI.
     */
    private void saveProfileApi() {
        UpdateProfileRequestModel model = new UpdateProfileRequestModel();
        model.setName(binding.etName.getText().toString());
        model.setEmail(binding.etEmail.getText().toString());
        model.setPhone(binding.etContactNumber.getText().toString());
        model.setAddress(binding.etAddress.getText().toString());
        model.setStreet(binding.etStreet.getText().toString());
        model.setCity(binding.etCity.getText().toString());
        // Colony is sent the same text as street.
        model.setColony(binding.etStreet.getText().toString());
        // Country and type are fixed values, not taken from the form.
        model.setCountry("INDIA");
        model.setLandmark(binding.etLandMark.getText().toString());
        model.setPincode(binding.etPin.getText().toString());
        model.setState(binding.etState.getText().toString());
        model.setType("BILLING");

        Call<UpdateProfileResponseModel> callApi = APIExecutor.getApiAuthService(context, "authkey").callUpdateProfileApi(model);
        callApi.enqueue(new Callback<UpdateProfileResponseModel>() {
            @Override
            public void onResponse(Call<UpdateProfileResponseModel> call, Response<UpdateProfileResponseModel> response) {
                binding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response != null) {
                        if (response.body() != null) {
                            // Stores the submitted email locally only after the server accepts the
                            // update.
                            CommonUtils.savePreferencString(context, "email", binding.etEmail.getText().toString());
                            intent = new Intent(context, SavedAddressListActivity.class);
                            Bundle bundle = new Bundle();
                            // The key is spelled as it stands here, and a receiver must use the
                            // same spelling.
                            bundle.putString("addrees_type", "SHIPPING");
                            bundle.putSerializable("cart_item", cartItemModel);
                            intent.putExtra("bundle", bundle);
                            startActivity(intent);
                            // finish() takes this form off the back stack, so Back from the
                            // address list does not return to it.
                            finish();
                        }
                    }
                } else {
                    APIErrorModel apiErrorModel = null;
                    try {
                        if (response.code() == 401) {
                            DialogUtils.logoutDialog(context);
                            return;
                        }
                        Gson gson = new Gson();
                        apiErrorModel = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);

                    } catch (JsonSyntaxException | IOException e) {
                        e.printStackTrace();
                    }
                    if (apiErrorModel != null) {
                        if (apiErrorModel.getMessage() != null) {
                            Toast.makeText(context, apiErrorModel.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateProfileResponseModel> call, Throwable t) {
                binding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing only that one
     * message anchored to tvSave. For example, a name with email "a@b" fails the pattern check,
     * because Patterns.EMAIL_ADDRESS needs a dotted domain, and the later fields are not checked.
     */
    private boolean checkValidation() {
        boolean ret = true;
        if (binding.etName.getText().toString().trim().length() < 1) {
            ret = false;
            CommonUtils.showError(binding.tvSave, "Please enter name");
        } else if (binding.etEmail.getText().toString().trim().length() < 1) {
            ret = false;
            CommonUtils.showError(binding.tvSave, "Please enter email addreess");
        } else if (!Patterns.EMAIL_ADDRESS.matcher(binding.etEmail.getText().toString().trim()).matches()) {
            ret = false;
            CommonUtils.showError(binding.tvSave, "Please enter valid email address");
        } else if (binding.etContactNumber.getText().toString().trim().length() < 1) {
            ret = false;
            CommonUtils.showError(binding.tvSave, "Please enter contact number.");
        } else if (binding.etContactNumber.getText().toString().trim().length() < 10) {
            ret = false;
            CommonUtils.showError(binding.tvSave, "Please enter valid contact number.");
        } else if (binding.etAddress.getText().toString().trim().length() < 1) {
            ret = false;
            CommonUtils.showError(binding.tvSave, "Please enter address.");
        } else if (binding.etStreet.getText().toString().trim().length() < 1) {
            ret = false;
            CommonUtils.showError(binding.tvSave, "Please enter street.");
        } else if (binding.etCity.getText().toString().trim().length() < 1) {
            ret = false;
            CommonUtils.showError(binding.tvSave, "Please enter city.");
        } else if (binding.etState.getText().toString().trim().length() < 1) {
            ret = false;
            CommonUtils.showError(binding.tvSave, "Please enter state.");
        } else if (binding.etLandMark.getText().toString().trim().length() < 1) {
            ret = false;
            CommonUtils.showError(binding.tvSave, "Please enter landmark.");
        } else if (binding.etPin.getText().toString().trim().length() < 1) {
            ret = false;
            CommonUtils.showError(binding.tvSave, "Please enter Pin Code.");
        } else if (binding.etPin.getText().toString().trim().length() < 6) {
            ret = false;
            CommonUtils.showError(binding.tvSave, "Please enter valid Pin Code.");
        }
        return ret;
    }

    private void initialization() {
        context = this;
    }

    private void setView() {
        // Hides the right and search icons so only the back arrow is active, and it calls
        // onBackPressed.
        binding.toolbar.tvHeader.setText("Profile Details");
        binding.toolbar.ivHeaderRight.setVisibility(View.GONE);
        binding.toolbar.ivSearch.setVisibility(View.GONE);
        binding.toolbar.ivHeaderLeft.setImageResource(R.mipmap.arrow_left);
        binding.toolbar.ivHeaderLeft.setVisibility(View.VISIBLE);
    }
}
