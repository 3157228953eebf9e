/*
 * Runs the seller's pre-login screen, which offers three ways in: Facebook login, phone-number
 * login through an OTP screen, and email-and-password login in a bottom sheet. A Facebook result
 * comes back through onActivityResult to the CallbackManager, and a Graph "me" request then
 * triggers loginApi. loginApi saves the user to preferences and to JallelinApplication.user, then
 * either opens DashboardActivity or asks for a mobile number, which getOtpApi sends on to
 * OtpActivity. Phone login validates the number field, reads any referral code back out of the
 * tvHaveReferralCode label, and calls loginPhoneApi, which opens OtpActivity without finishing
 * this screen. Credential login calls loginWithUserNamePasswordApi, which stores the same user
 * fields and opens the dashboard. initialization runs first in onCreate because it sets the
 * context field that every later click and network callback uses.
 */
package io.jallelin.seller.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.appsee.Appsee;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.ActivityPreLoginBinding;
import io.jallelin.seller.databinding.DialogMobileNumberBinding;
import io.jallelin.seller.dshboard.DashboardActivity;
import io.jallelin.seller.otp.GetOtpRequest;
import io.jallelin.seller.otp.GetOtpResponse;
import io.jallelin.seller.otp.LoginPhpneResponse;
import io.jallelin.seller.otp.OtpActivity;
import io.jallelin.seller.tutorial.LoginRequest;
import io.jallelin.seller.tutorial.LoginResponse;
import io.jallelin.seller.tutorial.Userdata;
import io.jallelin.seller.utils.AppConstants;
import io.jallelin.seller.utils.JallelinApplication;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.Installation;
import io.jallelin.seller.utils.TextDrawable;
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreLoginActivity extends AppCompatActivity {
    private ActivityPreLoginBinding binding;

    /**
     * Records which login button was pressed last: 0 for none (set in onCreate), 1 for Facebook, 2
     * for phone. onRequestPermissionsResult reads it to repeat that action once storage permission
     * is granted.
     */
    private int checkLogin = 0;
    private Context context;
    /**
     * Shared by every network callback that navigates. Each success path overwrites it with a
     * fresh Intent before starting the next screen.
     */
    private Intent intent;
    private CallbackManager callbackManager;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * Request code passed by askWriteStoragePermission and matched in onRequestPermissionsResult.
     * Any other code falls through that switch and does nothing.
     */
    private static final int REQUEST_PERMISSIONS = 100;
    LinearLayout login_bottom_sheet;
    /**
     * Drives the credential-login bottom sheet set up in initialization. Its state changes toggle
     * the close icon and the background dimmer.
     */
    BottomSheetBehavior sheetBehavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pre_login);
        // initialization must come before the network check below, because it assigns context.
        // Calling isNetworkConnected or Toast with a null context would fail.
        initialization();
        setClick();
        checkLogin = 0;
        // Facebook SDK setup and callback registration happen only when a connection exists at
        // creation. Going online later does not rerun them while this activity lives.
        if (!CommonUtils.isNetworkConnected(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        } else {
            FacebookSdk.sdkInitialize(getApplicationContext());
            facebookLoginInitialization();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook login results arrive through onActivityResult. Without this forwarding, the
        // FacebookCallback registered in facebookLoginInitialization never fires. A screen created
        // offline has no callbackManager, and drops the result.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void facebookLoginInitialization() {
        // Creates the CallbackManager that onActivityResult forwards into. The LoginManager
        // callback is registered on this same instance, so both must be the object created here.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // On success the Graph "me" request runs only to learn that the token works. The
                // returned JSONObject is not read; the backend login uses the current access token
                // instead.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        if (response != null) {
                            if (CommonUtils.isNetworkConnected(context)) {
                                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                                // A device token stored under "refresh_token" takes priority. Only
                                // when that preference is empty does the code ask Firebase for its
                                // current token, which may itself be null before registration
                                // finishes.
                                String refreshedToken = CommonUtils.getPreferencString(context, "refresh_token");
                                if (TextUtils.isEmpty(refreshedToken)) {
                                    refreshedToken = FirebaseInstanceId.getInstance().getToken();
                                }
                                LoginRequest loginRequest = new LoginRequest();
                                loginRequest.setDevice_token(refreshedToken);
                                loginRequest.setDevice_type("ANDROID");
                                // The backend receives the Facebook access token as a string.
                                // String.valueOf turns a null token into the text "null" rather
                                // than throwing.
                                loginRequest.setAccess_token(String.valueOf(accessToken.getToken()));
                                loginApi(loginRequest);
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
                Bundle parameters = new Bundle();
                // Limits the Graph response to these five profile fields.
                parameters.putString("fields", "id,name,first_name,last_name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Toast.makeText(context, context.getResources().getString(R.string.facebook_cancelled), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException exception) {
                Toast.makeText(context, exception.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loginApi(final LoginRequest loginRequest) {
        // The blocking progress dialog is dismissed first in both onResponse and onFailure, so it
        // cannot stay on screen after the call ends.
        final ProgressDialog progress = ProgressDialog.show(context, null, "Please wait.....");
        Call<LoginResponse> call = APIExecutor.getApiService().callFacebookLogin(loginRequest);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<LoginResponse> call, @NonNull retrofit2.Response<LoginResponse> response) {
                if (progress != null) {
                    progress.dismiss();
                }
                APIErrorModel apiErrorModel;
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        if (response.body().getUser() != null) {
                            // The preferences and the in-memory user are filled only when the
                            // backend returns a non-empty user id. A user object without an id
                            // skips this block but still reaches the token and mobile checks
                            // below.
                            if (response.body().getUser().getId() != null && !response.body().getUser().getId().equalsIgnoreCase("")) {
                                if (!TextUtils.isEmpty(response.body().getUser().getName())) {
                                    CommonUtils.savePreferencString(context, "name", response.body().getUser().getName());
                                }
                                if (!TextUtils.isEmpty(response.body().getUser().getEmail())) {
                                    CommonUtils.savePreferencString(context, "email", response.body().getUser().getEmail());
                                }
                                if (!TextUtils.isEmpty(response.body().getUser().getId())) {
                                    CommonUtils.savePreferencString(context, "user_id", response.body().getUser().getId());
                                }
                                // The in-memory user on JallelinApplication is filled alongside the
                                // stored preferences.
                                JallelinApplication.user.setId(response.body().getUser().getId());
                                JallelinApplication.user.setName(response.body().getUser().getName());
                                JallelinApplication.user.setEmail(response.body().getUser().getEmail());
                                JallelinApplication.user.setPhone(response.body().getUser().getPhone());
                                // Tags the Appsee analytics session with the backend user id.
                                Appsee.setUserId(response.body().getUser().getId());
                            }
                            if (!TextUtils.isEmpty(response.body().getAccess_token())) {
                                // The token is stored before the mobile check, so it is saved even
                                // when the user is next sent to the mobile-number dialog instead
                                // of the dashboard.
                                CommonUtils.savePreferencString(context, "token", response.body().getAccess_token());
                            }
                            // A mobile value of exactly "0" means the account has no phone yet, so
                            // the user must add one through the OTP flow. Any other value,
                            // including empty, goes to the dashboard branch.
                            if (!TextUtils.isEmpty(response.body().getMobile()) && response.body().getMobile().equalsIgnoreCase("0")) {
                                mobileNumberDialog(response.body().getUser().getId());
                            } else {
                                // Opens the dashboard only with both a token and a user id. If
                                // either is missing, nothing happens and the user stays on this
                                // screen with no message.
                                if (!TextUtils.isEmpty(response.body().getAccess_token()) && response.body().getUser() != null && !TextUtils.isEmpty(response.body().getUser().getId())) {
                                    intent = new Intent(context, DashboardActivity.class);
                                    intent.putExtra("user_id", response.body().getUser().getId());
                                    startActivity(intent);
                                    // finish() removes the login screen from the back stack, so
                                    // Back from the dashboard does not return here.
                                    finish();
                                }
                            }
                        }
                    }
                } else {
                    apiErrorModel = null;
                    try {
                        // Error bodies are parsed as JSON into APIErrorModel. A
                        // JsonSyntaxException or IOException leaves the model null and shows no
                        // toast. A null errorBody makes requireNonNull throw NullPointerException,
                        // which this catch does not handle.
                        apiErrorModel = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                    } catch (JsonSyntaxException | IOException e) {
                        e.printStackTrace();
                    }
                    if (apiErrorModel != null && apiErrorModel.getMessage() != null) {
                        String message = apiErrorModel.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                if (progress != null) {
                    progress.dismiss();
                }
                Toast.makeText(context, "Something Went Wrong! Please try Again.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Collects a phone number for a Facebook account that has none. user_id is passed through
     * unchanged to getOtpApi and then to OtpActivity.
     */
    private void mobileNumberDialog(final String user_id) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);
        // Fullscreen flags apply to the dialog window, and setDimAmount(0.5f) darkens the activity
        // behind it by half.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final DialogMobileNumberBinding dialogMobileNumberBinding = DataBindingUtil.inflate(LayoutInflater.from(dialog.getContext()), R.layout.dialog_mobile_number, null, false);
        dialog.setContentView(dialogMobileNumberBinding.getRoot());
        dialog.setTitle("Mobile Number");
        dialog.getWindow().setDimAmount(0.5f);
        // Cancelling by Back or an outside tap simply closes the dialog. The token saved in
        // loginApi stays in preferences, but no screen change happens.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialogMobileNumberBinding.tvDialogSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open, showing the error, until the number passes validation.
                if (checkDialogValidation(dialogMobileNumberBinding)) {
                    // The dialog closes before the network check, so an offline submit closes it
                    // and discards the typed number after the toast.
                    dialog.dismiss();
                    if (CommonUtils.isNetworkConnected(context)) {
                        getOtpApi(dialogMobileNumberBinding.etDialogMobileNumber.getText().toString(), user_id);
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void setClick() {
        binding.btFacebookLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLogin = 1;
                // Requests five read permissions. The permission-result path later asks only for
                // public_profile.
                LoginManager.getInstance().logInWithReadPermissions((Activity) context, Arrays.asList("public_profile", "email", "user_gender", "user_age_range", "user_birthday"));
            }
        });
        binding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLogin = 2;
                // The keyboard is hidden before validation so that an error shown by showError is
                // not covered.
                CommonUtils.hideKeyboard(PreLoginActivity.this);
                if (checkValidation()) {
                    if (CommonUtils.isNetworkConnected(context)) {
                        // Shows the inline progress indicator. Both callbacks of loginPhoneApi
                        // hide it again.
                        binding.progressList.setVisibility(View.VISIBLE);
                        loginPhoneApi();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        binding.tvHaveReferralCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The referral code lives only in the tvHaveReferralCode label text. There is no
                // separate field, and loginPhoneApi parses the label to recover it.
                showEnterReferralCodeDialog();
            }
        });
        binding.tvRemoveReferralCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing a code means restoring the default label. loginPhoneApi then finds no
                // code unless that default text contains a colon followed by text.
                binding.tvHaveReferralCode.setText(getString(R.string.have_a_referral_code));
                binding.tvRemoveReferralCode.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // The code used by askWriteStoragePermission.
            case REQUEST_PERMISSIONS:
                // Android reports PERMISSION_GRANTED as 0 and PERMISSION_DENIED as -1, so the sum
                // of the first two results is 0 only when both were granted. Example: granted plus
                // denied is -1, which fails.
                if (grantResults.length > 0
                        && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // Replays the action that checkLogin recorded. Case 1 restarts Facebook login,
                    // and case 2 repeats the phone-login click handler step by step. Any other
                    // value, such as 0, does nothing.
                    switch (checkLogin) {
                        case 1:
                            LoginManager.getInstance().logInWithReadPermissions((Activity) context, Arrays.asList("public_profile"));
                            break;
                        case 2:
                            CommonUtils.hideKeyboard(PreLoginActivity.this);
                            if (checkValidation()) {
                                if (CommonUtils.isNetworkConnected(context)) {
                                    binding.progressList.setVisibility(View.VISIBLE);
                                    loginPhoneApi();
                                } else {
                                    Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                    }

                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Reached when permission was refused and no rationale should be shown, which
                    // Android reports after "don't ask again". The dialog then sends the user to
                    // this app's system settings page, since a new in-app request would not be
                    // shown.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(getString(R.string.storage_permission_request_go_device_setting));
                    builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The settings Uri is built from a fixed package name, so it opens the
                            // page for that package id.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:io.jallelin.seller"));
                            startActivity(intent);
                        }
                    });
                    builder.create().show();
                }
                break;
        }
    }

    private void loginPhoneApi() {
        // Uses the same device-token rule as the Facebook path: the stored "refresh_token"
        // preference first, then Firebase's token.
        String refreshedToken = CommonUtils.getPreferencString(context, "refresh_token");
        if (TextUtils.isEmpty(refreshedToken)) {
            refreshedToken = FirebaseInstanceId.getInstance().getToken();
        }
        GetOtpRequest otpRequest = new GetOtpRequest();
        otpRequest.setPhone(binding.etMobileNumber.getText().toString());
        otpRequest.setDevice_token(refreshedToken);
        otpRequest.setDevice_type("ANDROID");
        // Adds a per-installation id from Installation alongside the push token.
        otpRequest.setDeviceID(Installation.getInstallationId(this));
        String referralCode = binding.tvHaveReferralCode.getText().toString();
        // Recovers the code from the label's text by splitting on ":" and taking the second piece.
        // Example: "Code:XY12" gives ["Code", "XY12"], so "XY12" is sent. "A:B:C" sends only "B".
        // A label with no colon yields one piece, and no code is sent. The piece is not trimmed,
        // so "Code: XY12" sends " XY12" with its leading space.
        String[] arrReferralCode = referralCode.split(":");
        if (arrReferralCode != null && arrReferralCode.length > 1) {
            String code = arrReferralCode[1];
            if (!TextUtils.isEmpty(code)) {
                otpRequest.setReferral_code(code);
            }
        }
        Call<LoginPhpneResponse> call = APIExecutor.getApiService().callLoginPhone(otpRequest);
        call.enqueue(new Callback<LoginPhpneResponse>() {
            @Override
            public void onResponse(@NonNull Call<LoginPhpneResponse> call, @NonNull Response<LoginPhpneResponse> response) {
                binding.progressList.setVisibility(View.GONE);
                // Clears the stored name and email as soon as any response arrives, before success
                // is checked. Even an error response leaves them empty.
                CommonUtils.savePreferencString(context, "name", "");
                CommonUtils.savePreferencString(context, "email", "");
                APIErrorModel apiErrorModel;
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getMessage() != null) {
                            // A server message is shown as a toast before moving on, for example
                            // to confirm that the OTP was sent.
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }
                        intent = new Intent(context, OtpActivity.class);
                        intent.putExtra("customer_mobile", binding.etMobileNumber.getText().toString());
                        // Passes the referral code on to OtpActivity. getReferral_code returns
                        // whatever setReferral_code received above, which may be nothing if no
                        // code was parsed.
                        intent.putExtra(AppConstants.REFERRAL_CODE, otpRequest.getReferral_code());
                        // This screen is not finished, so Back from OtpActivity returns here with
                        // the number still entered.
                        startActivity(intent);
                    }
                } else {
                    apiErrorModel = null;
                    try {
                        apiErrorModel = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                    } catch (JsonSyntaxException | IOException e) {
                        e.printStackTrace();
                    }
                    if (apiErrorModel != null && apiErrorModel.getMessage() != null) {
                        String message = apiErrorModel.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginPhpneResponse> call, @NonNull Throwable t) {
                binding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void getOtpApi(final String mobileNumber, final String user_id) {
        GetOtpRequest otpRequest = new GetOtpRequest();
        otpRequest.setPhone(mobileNumber);
        final ProgressDialog progress = ProgressDialog.show(context, null, "Please wait.....");
        // Unlike the other calls, this uses getApiAuthService with this activity and the "authkey"
        // argument instead of getApiService. The request carries only the phone number, with no
        // device token or referral code.
        Call<GetOtpResponse> call = APIExecutor.getApiAuthService(this, "authkey").callGetOtp(otpRequest);
        call.enqueue(new Callback<GetOtpResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetOtpResponse> call, @NonNull retrofit2.Response<GetOtpResponse> response) {
                if (progress != null) {
                    progress.dismiss();
                }
                APIErrorModel apiErrorModel;
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        intent = new Intent(context, OtpActivity.class);
                        intent.putExtra("customer_mobile", mobileNumber);
                        // Passes the Facebook-created user id to OtpActivity, which the
                        // phone-login path does not send. OtpActivity can tell the two flows apart
                        // by whether this extra is present.
                        intent.putExtra("user_id", user_id);
                        startActivity(intent);
                    }
                } else {
                    apiErrorModel = null;
                    try {
                        apiErrorModel = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                    } catch (JsonSyntaxException | IOException e) {
                        e.printStackTrace();
                    }
                    if (apiErrorModel != null && apiErrorModel.getMessage() != null) {
                        String message = apiErrorModel.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetOtpResponse> call, @NonNull Throwable t) {
                if (progress != null) {
                    progress.dismiss();
                }
                Toast.makeText(context, "Something Went Wrong! Please try Again.", Toast.LENGTH_LONG).show();
            }
        });
    }

    private boolean checkValidation() {
        // Only the trimmed length is checked. Empty input gets the "enter" message, and 1 to 9
        // characters get the "valid" message. Example: "98765" has length 5 and fails, while
        // "9876543210" has length 10 and passes. There is no upper limit and no digit check.
        if (binding.etMobileNumber.getText().toString().trim().length() < 1) {
            CommonUtils.showError(binding.tvLogin, "Please enter your mobile number.");
            return false;
        } else if (binding.etMobileNumber.getText().toString().trim().length() < 10) {
            CommonUtils.showError(binding.tvLogin, "Please enter a valid mobile number.");
            return false;
        }
        return true;
    }

    /**
     * Same rules as checkValidation, applied to the dialog's own field. The error is anchored on
     * the dialog's submit button.
     */
    private boolean checkDialogValidation(DialogMobileNumberBinding dialogMobileNumberBinding) {
        if (dialogMobileNumberBinding.etDialogMobileNumber.getText().toString().trim().length() < 1) {
            CommonUtils.showError(dialogMobileNumberBinding.tvDialogSubmit, "Please enter your mobile number.");
            return false;
        } else if (dialogMobileNumberBinding.etDialogMobileNumber.getText().toString().trim().length() < 10) {
            CommonUtils.showError(dialogMobileNumberBinding.tvDialogSubmit, "Please enter a valid mobile number.");
            return false;
        }
        return true;
    }

    private void initialization() {
        context = this;
        // Draws the country-code text from resources as a left compound drawable inside the number
        // field. The prefix therefore never becomes part of the text sent in GetOtpRequest.
        binding.etMobileNumber.setCompoundDrawables(new TextDrawable(binding.etMobileNumber, getString(R.string.india_country_code)), null, null, null);
        login_bottom_sheet = findViewById(R.id.login_bottom_sheet);
        sheetBehavior = BottomSheetBehavior.from(login_bottom_sheet);
        // Only COLLAPSED and EXPANDED change any view. DRAGGING, HIDDEN and SETTLING are listed
        // but leave everything as it is.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        findViewById(R.id.ivCloseLogin).setVisibility(View.GONE);
                        // The dimmer is hidden only when the sheet fully collapses. While sliding,
                        // onSlide keeps it visible.
                        binding.bgDimmer.setVisibility(View.GONE);
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        findViewById(R.id.ivCloseLogin).setVisibility(View.VISIBLE);
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                // Dimmer opacity follows the sheet's position: slideOffset runs from 0 when
                // collapsed to 1 when expanded. Example: a sheet halfway open gives alpha 0.5.
                binding.bgDimmer.setVisibility(View.VISIBLE);
                binding.bgDimmer.setAlpha(slideOffset);
            }
        });
        TextView tvAlreadyHaveAccount = findViewById(R.id.tvAlreadyHaveAccount);
        tvAlreadyHaveAccount.setOnClickListener(view -> {
            // Toggles the sheet. Any state other than EXPANDED, including dragging or settling, is
            // sent to EXPANDED, and EXPANDED goes back to COLLAPSED.
            if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        ImageView ivCloseLogin = findViewById(R.id.ivCloseLogin);
        ivCloseLogin.setOnClickListener(view -> {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        });
        TextView tvLoginUsingCredential = findViewById(R.id.tvLoginUsingCredential);
        tvLoginUsingCredential.setOnClickListener(view -> {
            // Both inputs are trimmed, so leading or trailing spaces in the password are dropped
            // before it is sent.
            String strUserName = ((EditText) findViewById(R.id.etUserName)).getText().toString().trim();
            String strPassword = ((EditText) findViewById(R.id.etPassword)).getText().toString().trim();
            // Checks run in order and stop at the first failure: empty username, then a username
            // that is not an email address by Patterns.EMAIL_ADDRESS, then empty password. Only
            // when all three pass is the API called.
            if (TextUtils.isEmpty(strUserName)) {
                CommonUtils.showError(findViewById(R.id.etUserName), getString(R.string.enter_username_lable));
            } else if(!TextUtils.isEmpty(strUserName) && !Patterns.EMAIL_ADDRESS.matcher(strUserName).matches()) {
            CommonUtils.showError(findViewById(R.id.etUserName), getString(R.string.enter_valid_email));
        } else if (TextUtils.isEmpty(strPassword)) {
                CommonUtils.showError(findViewById(R.id.etPassword), getString(R.string.enter_password_label));
            } else {
                loginWithUserNamePasswordApi(strUserName, strPassword);
            }
        });
    }

    private void showEnterReferralCodeDialog() {
        // The remove link is hidden while the dialog is open. Only a successful submit shows it
        // again.
        binding.tvRemoveReferralCode.setVisibility(View.GONE);
        final Dialog enterReferralCodeDlg = new Dialog(this);
        enterReferralCodeDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        enterReferralCodeDlg.setContentView(R.layout.dialog_enter_referral_code);
        enterReferralCodeDlg.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        enterReferralCodeDlg.setCancelable(true);
        // Back can close this dialog, but an outside tap cannot, so a stray touch does not discard
        // a code being typed.
        enterReferralCodeDlg.setCanceledOnTouchOutside(false);
        final EditText etReferralCode = enterReferralCodeDlg.findViewById(R.id.etReferralCode);
        final TextView tvCancel = enterReferralCodeDlg.findViewById(R.id.tvCancel);
        final TextView tvSubmit = enterReferralCodeDlg.findViewById(R.id.tvSubmit);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterReferralCodeDlg.dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input shows an error and keeps the dialog open.
                if (TextUtils.isEmpty(etReferralCode.getText().toString().trim())) {
                    CommonUtils.showError(etReferralCode, PreLoginActivity.this.getString(R.string.enter_referral_code));
                } else {
                    // Writes the code into the label through the referral_code_text format.
                    // loginPhoneApi later splits this exact text on ":", so the format must put
                    // the code after a colon for it to be sent.
                    binding.tvHaveReferralCode.setText(String.format(getString(R.string.referral_code_text), etReferralCode.getText()));
                    binding.tvRemoveReferralCode.setVisibility(View.VISIBLE);
                    enterReferralCodeDlg.dismiss();
                }
            }
        });
        enterReferralCodeDlg.show();
    }

    private void loginWithUserNamePasswordApi(final String userName, final String password) {
        final Userdata userdata = new Userdata();
        userdata.setEmail(userName);
        userdata.setPassword(password);
        // The call sends the typed username as the email field of Userdata, together with the
        // password.
        Call<LoginResponse> call = APIExecutor.getApiService().loginUsingCredential(userdata);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                // Hides the same progressList used by phone login. The credential button itself
                // does not show it.
                binding.progressList.setVisibility(View.GONE);
                APIErrorModel apiErrorModel;
                // Name and email are cleared first and then overwritten only with non-null values
                // from the response. A user without a name therefore ends with an empty stored
                // name rather than a stale one.
                CommonUtils.savePreferencString(context, "name", "");
                CommonUtils.savePreferencString(context, "email", "");
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        CommonUtils.savePreferencString(context, "user_id", response.body().getUser().getId());
                        if (response.body().getUser() != null && response.body().getUser().getName() != null) {
                            CommonUtils.savePreferencString(context, "name", response.body().getUser().getName());
                        }
                        if (response.body().getUser() != null && response.body().getUser().getEmail() != null) {
                            CommonUtils.savePreferencString(context, "email", response.body().getUser().getEmail());
                        }
                        // Unlike loginApi, the token and user fields are stored without an
                        // emptiness check, and the dashboard opens whenever a body is present.
                        CommonUtils.savePreferencString(context, "token", response.body().getAccess_token());
                        JallelinApplication.user.setId(response.body().getUser().getId());
                        JallelinApplication.user.setName(response.body().getUser().getName());
                        JallelinApplication.user.setEmail(response.body().getUser().getEmail());
                        JallelinApplication.user.setPhone(response.body().getUser().getPhone());
                        Appsee.setUserId(response.body().getUser().getId());
                        intent = new Intent(context, DashboardActivity.class);
                        intent.putExtra("user_id", response.body().getUser().getId());
                        startActivity(intent);
                        // Finishes this screen so that Back from the dashboard does not return to
                        // login.
                        finish();
                    }
                } else {
                    apiErrorModel = null;
                    try {
                        apiErrorModel = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                    } catch (JsonSyntaxException | IOException e) {
                        e.printStackTrace();
                    }
                    if (apiErrorModel != null && apiErrorModel.getMessage() != null) {
                        String message = apiErrorModel.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                binding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * General permissions for storage accessing.
     * This resolves write permission
     * and read permission at once.
     */
    private void askWriteStoragePermission() {
        // Each check returns 0 when granted and -1 when denied, so a sum other than 0 means at
        // least one of the two permissions is missing. Example: granted write plus denied read
        // gives -1. When both are granted, no request is made and onRequestPermissionsResult is
        // not called.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) +
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Both branches make the same request for the two storage permissions under
            // REQUEST_PERMISSIONS. The outcome is handled in onRequestPermissionsResult.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            }
        }
    }
}
