/*
 * Collects a would-be seller's name, mobile number, email and password, validates them in a fixed
 * order and posts them as a supplier registration request. onCreateView adjusts the host
 * activity's shared header, prefixes the mobile field with a country-code drawable, sets the title
 * and attaches click handlers. The register button runs isValidSubmit and, only if every check
 * passes, registerSupplierApi. Its asynchronous callback hides the progress indicator, then either
 * shows the server's message in a dialog and clears the form, or reports an error. The terms link
 * swaps the activity's flContainer to the terms screen.
 */
package io.jallelin.seller.supplier;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.cart.CartFragment;
import io.jallelin.seller.contact.ContactUsAdapter;
import io.jallelin.seller.contact.IntentServiceResult;
import io.jallelin.seller.databinding.FragmentBecomeASellerBinding;
import io.jallelin.seller.termscondition.TermsConditionFragment;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.TextDrawable;
import io.jallelin.seller.utils.analytics.FBAppEventTracking;
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;

import java.io.IOException;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BecomeAsellerFragment extends Fragment {
    private Activity activity;
    private Context context;
    private ContactUsAdapter adapter;
    private TextView tvHeader;
    private FragmentBecomeASellerBinding binding;
    private CartFragment fragment;
    private ImageView ivHeaderRight;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // This context is used for string lookups, dialogs and toasts, including inside the
        // network callbacks. It is set before onCreateView runs, so every later use sees a value.
        this.context = context;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding  = DataBindingUtil.inflate(inflater, R.layout.fragment_become_a_seller, container, false);
        // The order matters here: initializeView must fill tvHeader before setView writes the
        // title into it.
        initializeView();
        initScreenWidget();
        setView();
        setClick();
        return binding.getRoot();
    }

    private void setClick() {
        binding.tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Validation stops at the first failing field, which shows its own error, so no
               // request is sent for an incomplete form.
               if( isValidSubmit()){
                   registerSupplierApi();
               }
            }
        });

        binding.txtTnC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.setFragment(new TermsConditionFragment(), false, getActivity(),R.id.flContainer);
            }
        });
    }

    private void initScreenWidget() {
        // The country-code string is drawn through TextDrawable in the left slot only; the three
        // nulls leave the top, right and bottom slots empty.
        binding.etMobileNumber.setCompoundDrawables(new TextDrawable(binding.etMobileNumber,getString(R.string.india_country_code)),  null, null, null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // we check that the fragment is becoming visible
        if (isVisibleToUser) {
            // Detaching and reattaching destroys and rebuilds this fragment's view, so
            // onCreateView runs again and re-applies the header each time the page becomes
            // visible. The commit runs asynchronously, not immediately.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registration is tied to onResume and onPause, so events arrive only while the screen is
        // in the foreground. The two calls must stay paired, because EventBus throws when the same
        // subscriber is registered twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntentServiceResult(final IntentServiceResult event) {
        event.getResultValue();

    }

    private void initializeView() {
        tvHeader = getActivity().findViewById(R.id.tvHeader);
        ivHeaderRight = getActivity().findViewById(R.id.ivHeaderRight);
        ivHeaderRight.setVisibility(View.GONE);
        ImageView ivSearch = getActivity().findViewById(R.id.ivSearch);
        ivSearch.setVisibility(View.GONE);
        CommonUtils.initializeView((Activity) context,0);
    }


    private void setView() {
        tvHeader.setText(context.getString(R.string.sell_your_product));

    }

    private boolean isValidSubmit() {

        if (TextUtils.isEmpty(binding.etFullName.getText())) {
            CommonUtils.showError(binding.etFullName, getString(R.string.enter_name_label));
            return false;
        }
        if (TextUtils.isEmpty(binding.etMobileNumber.getText())) {
            CommonUtils.showError(binding.etMobileNumber, getString(R.string.enter_mobile_label));
            return false;
        }

        // This check is reached only with a non-empty number. A trimmed length under 10 is
        // rejected: "98765" (5 characters) fails, while "9876543210" (10) passes. Longer input and
        // non-digit characters are not checked here.
        if (!TextUtils.isEmpty(binding.etMobileNumber.getText()) && binding.etMobileNumber.getText().toString().trim().length()<10) {
            CommonUtils.showError(binding.etMobileNumber, getString(R.string.enter_valid_mobile));
            return false;
        }


        if (TextUtils.isEmpty(binding.etEmail.getText())) {
            CommonUtils.showError(binding.etEmail, getString(R.string.enter_email_label));
            return false;
        }

        // Patterns.EMAIL_ADDRESS must match the whole text, so a trailing space makes an otherwise
        // valid address fail.
        if (!TextUtils.isEmpty(binding.etEmail.getText()) && !Patterns.EMAIL_ADDRESS.matcher(binding.etEmail.getText()).matches()) {
            CommonUtils.showError(binding.etEmail, getString(R.string.enter_valid_email));
            return false;
        }

        if (TextUtils.isEmpty(binding.etPassword.getText())) {
            CommonUtils.showError(binding.etPassword, getString(R.string.enter_password_label));
            return false;
        }

        if (TextUtils.isEmpty(binding.etConfirmPassword.getText())) {
            CommonUtils.showError(binding.etConfirmPassword, getString(R.string.enter_confirm_password_label));
            return false;
        }

        // The comparison is exact and case-sensitive, with no trimming, so "abc" and "abc " count
        // as different.
        if (!binding.etPassword.getText().toString().equals(binding.etConfirmPassword.getText().toString())) {
            CommonUtils.showError(binding.etConfirmPassword, getString(R.string.password_confirm_password_not_matched));
            return false;
        }

        // A missing checkbox passes this check. The error is shown against the header title rather
        // than the checkbox.
        if((  binding.chkTnC !=null && !binding.chkTnC.isChecked())){
            CommonUtils.showError(tvHeader, getString(R.string.accept_tnc));
            return false;
        }
        return true;
    }

    private void registerSupplierApi() {
        // The progress indicator is hidden as the first step of both onResponse and onFailure, so
        // every completed call removes it.
        binding.progressList.setVisibility(View.VISIBLE);
        RegisterSupplierRequest registerSupplierRequest = new RegisterSupplierRequest();
        // Values are sent exactly as typed, without the trimming used in the length check.
        registerSupplierRequest.setName(binding.etFullName.getText().toString());
        registerSupplierRequest.setPhone(binding.etMobileNumber.getText().toString());
        registerSupplierRequest.setEmail(binding.etEmail.getText().toString());
        registerSupplierRequest.setPassword(binding.etPassword.getText().toString());

        // The event is logged before the request is sent, so it also records attempts that the
        // server later rejects.
        FBAppEventTracking.logBecomeAsellerRegistrationEvent(binding.etFullName.getText().toString(),binding.etMobileNumber.getText().toString(),binding.etEmail.getText().toString());
        Call<RegisterSupplierResponse> call = APIExecutor.getApiAuthService(context, "authkey").registerSupplier(registerSupplierRequest);
        // enqueue runs the call off the main thread. Retrofit on Android delivers both callbacks
        // on the main thread, and the view updates inside them depend on that.
        call.enqueue(new Callback<RegisterSupplierResponse>() {
            @Override
            public void onResponse(Call<RegisterSupplierResponse> call, Response<RegisterSupplierResponse> response) {
                binding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // A successful response with no body only hides the progress indicator;
                    // nothing is shown to the user.
                    if (response.body() != null) {
                        // The status is compared case-insensitively, so "OK" and "ok" both count.
                        // Any other value, including null, leads to the generic error.
                        if ("ok".equalsIgnoreCase(response.body().getStatus())) {
                            // The event name joins the prefix and the returned id; for example, id
                            // 42 gives "Supplier_Registration_42".
                            FBAppEventTracking.logCompletedRegistrationEvent("Supplier_Registration_" + response.body().getData().getId());

                            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                            alertBuilder.setMessage(response.body().getMessage());
                            alertBuilder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alert = alertBuilder.create();
                            alert.show();
                            // The form is cleared and the terms box unticked only after a
                            // confirmed success, so a rejected attempt keeps the entries for a
                            // retry.
                            binding.etFullName.setText(null);
                            binding.etMobileNumber.setText(null);
                            binding.etEmail.setText(null);
                            binding.etPassword.setText(null);
                            binding.etConfirmPassword.setText(null);
                            binding.chkTnC.setChecked(false);
                        } else {
                            CommonUtils.showError(tvHeader, context.getString(R.string.unknown_response_from_server));
                        }
                    }
                } else {

                    APIErrorModel errorModel = null;
                    try {
                        // The error body is read as JSON into APIErrorModel. If reading or parsing
                        // fails, errorModel stays null.
                        errorModel = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                    } catch (JsonSyntaxException | IOException e) {
                        e.printStackTrace();
                    }
                    // A toast appears only when a model was parsed and it carries a message;
                    // otherwise the failed response shows nothing.
                    if (errorModel != null && errorModel.getMessage() != null) {
                        Toast.makeText(context, errorModel.getMessage(), Toast.LENGTH_LONG).show();

                    }

                }
            }

            @Override
            public void onFailure(Call<RegisterSupplierResponse> call, Throwable t) {
                binding.progressList.setVisibility(View.GONE);
                // This runs on transport failures such as no connection or a timeout, where there
                // is no HTTP response to read, so only a generic message can be shown.
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }
}
