/*
 * Shows the tutorial pager, which advances by itself, and signs the seller in through Truecaller
 * or Facebook. onCreate binds the layout, registers sdkCallback with the Truecaller SDK, fills the
 * pager and wires the Truecaller button. It sets up the Facebook login callback only when online,
 * then creates the slideshow handler last so that onResume can start it. A shared Truecaller
 * profile is copied into trueCallerLoginRequestModal, and a referral dialog then lets the user add
 * a code before loginWithTrueCaller posts it. The Facebook path posts the Facebook access token
 * and a device token through loginApi. On success both paths save the user and token to
 * preferences, open DashboardActivity and finish this screen; server errors are shown as a toast
 * with the parsed message.
 */
package io.jallelin.seller.tutorial;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.appsee.Appsee;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKit;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TruecallerSDK;
import com.truecaller.android.sdk.TruecallerSdkScope;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.ActivityTutorialBinding;
import io.jallelin.seller.dshboard.DashboardActivity;
import io.jallelin.seller.login.PreLoginActivity;
import io.jallelin.seller.login.TrueCallerLoginRequestModal;
import io.jallelin.seller.otp.VerifyOtpResponse;
import io.jallelin.seller.utils.JallelinApplication;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.Installation;
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;

import java.io.IOException;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class TutorialActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before the first automatic slide change, and between each later
     * change.
     */
    private static final long SCREEN_DELAY = 3000;
    public static int APP_REQUEST_CODE = 99;
    AccessToken accessToken;
    /**
     * Built from the shared Truecaller profile and null until onSuccessProfileShared runs; the
     * referral dialog and loginWithTrueCaller read it after that.
     */
    TrueCallerLoginRequestModal trueCallerLoginRequestModal = null;
    private ActivityTutorialBinding binding;
    private Context context;
    private Intent intent;
    /**
     * Index of the most recently selected page, set by the listener added in setPagerSelection.
     */
    private int pos = 0;
    private boolean checkLastpage;
    /**
     * Created only in facebookLoginInitialization, which runs only when a network is present;
     * otherwise it stays null, which is why onActivityResult checks it.
     */
    private CallbackManager callbackManager;
    /**
     * While this is true, a slideshow run skips the page change but still schedules the next run.
     */
    private boolean mPageScolling = false;

    /**
     * Receives the Truecaller outcome once onActivityResult has passed the result to the SDK.
     */
    private final ITrueCallback sdkCallback = new ITrueCallback() {

        // Copies the profile fields and this installation's device id into a new request,
        // replacing any earlier one, then asks for a referral code. The login call is started from
        // that dialog, not from here.
        @Override
        public void onSuccessProfileShared(final TrueProfile trueProfile) {
            Log.e("TrueCaller : ", "ASDFGHJZKZl");
            CommonUtils.printLog("Verified Successfully : " + trueProfile.firstName);
            trueCallerLoginRequestModal = new TrueCallerLoginRequestModal();
            trueCallerLoginRequestModal.setFirst_name(trueProfile.firstName);
            trueCallerLoginRequestModal.setLast_name(trueProfile.lastName);
            trueCallerLoginRequestModal.setEmail(trueProfile.email);
            trueCallerLoginRequestModal.setGender(trueProfile.gender);
            trueCallerLoginRequestModal.setPhone_number(trueProfile.phoneNumber);
            trueCallerLoginRequestModal.setCity(trueProfile.city);
            trueCallerLoginRequestModal.setCountry_code(trueProfile.countryCode);
            trueCallerLoginRequestModal.setDevice_id(Installation.getInstallationId(TutorialActivity.this));
            trueCallerLoginRequestModal.setPayload(trueProfile.payload);
            trueCallerLoginRequestModal.setSignature(trueProfile.signature);

            showEnterReferralCodeDialog();
        }

        // On failure the error is only logged as JSON, so the user stays on the tutorial screen
        // and can tap the button again.
        @Override
        public void onFailureProfileShared(final TrueError trueError) {
            Log.e("TrueError :: ", new Gson().toJson(trueError));
        }

        @Override

        public void onVerificationRequired() {
            Log.e("TrueCaller : ", "ASDFGHJZKZl");
        }
    };
    /**
     * Created in setPagerSelection at the end of onCreate; onResume and onPause skip all slideshow
     * work while it is null.
     */
    private Handler mHandler;
    // Advances the tutorial pager every SCREEN_DELAY ms, wrapping back to the first page.
    private Runnable runnSlideShow = new Runnable() {
        @Override
        public void run() {
            if (!mPageScolling) {
                int nextPage = binding.tutorialPager.getCurrentItem() + 1;
                // Wraps to the first page after the last one: with four pages, from page 3
                // nextPage is 4, which is not below getCount(), so it becomes 0.
                nextPage = (nextPage >= binding.tutorialPager.getAdapter().getCount()) ? 0 : nextPage;
                binding.tutorialPager.setCurrentItem(nextPage, true);
            }
            // Posting again on every run keeps the loop going; pauseSlideShow removes this pending
            // post to stop it.
            mHandler.postDelayed(runnSlideShow, SCREEN_DELAY);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tutorial);
        // The SDK is set up with sdkCallback before the button can call getUserProfile and before
        // onActivityResult passes results to it.
        TruecallerSDK.init(new TruecallerSdkScope.Builder(TutorialActivity.this, sdkCallback)
                .consentMode(4)
                .consentTitleOption(3)
                .footerType(1)
                .sdkOptions(16)
                .build());

        // initialization runs first because it sets context, which the preference, network and
        // toast calls below read.
        initialization();
        setView();
        setClick();

        // Stores "first" under the "first_time" preference key each time this screen is created.
        CommonUtils.savePreferencString(context, "first_time", "first");
        // Facebook setup happens only when online; offline, callbackManager stays null and no
        // Facebook results are handled.
        if (CommonUtils.isNetworkConnected(context)) {
            FacebookSdk.sdkInitialize(getApplicationContext());
            facebookLoginInitialization();
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }

        // Runs after the pager has its adapter, so mHandler exists by the time onResume starts the
        // slideshow.
        setPagerSelection();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mHandler == null) return;
        // Schedules one run SCREEN_DELAY ms away; onPause removes it, so resume and pause calls in
        // turn leave at most one run pending.
        resumeSlideShow();
    }

    public void phoneLogin(final View view) {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mHandler == null) return;
        pauseSlideShow();
    }

    private void setPagerSelection() {
        // Handler() binds to the looper of the calling thread, which is the main thread during
        // onCreate, so slideshow runs can change the pager.
        mHandler = new Handler();

        binding.tutorialPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    private void facebookLoginInitialization() {
        callbackManager = CallbackManager.Factory.create();
        // Login results reach this callback only through callbackManager.onActivityResult.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                // On success a Graph "me" request runs asynchronously, and its callback builds and
                // sends the backend login request.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject jsonObject, GraphResponse response) {
                        if (response != null) {
                            if (CommonUtils.isNetworkConnected(context)) {
                                // Uses the stored "refresh_token" preference as the device token
                                // and falls back to the Firebase instance id token only when that
                                // value is empty or missing.
                                String refreshToken = CommonUtils.getPreferencString(context, "refresh_token");
                                if (TextUtils.isEmpty(refreshToken)) {
                                    refreshToken = FirebaseInstanceId.getInstance().getToken();
                                }
                                com.facebook.AccessToken accessToken = loginResult.getAccessToken();
                                LoginRequest loginRequest = new LoginRequest();
                                loginRequest.setDevice_token(refreshToken);
                                loginRequest.setDevice_type("ANDROID");
                                // The Facebook access token string is sent as access_token, with
                                // the device type fixed to "ANDROID".
                                loginRequest.setAccess_token(String.valueOf(accessToken.getToken()));

                                loginApi(loginRequest);
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                Bundle bundle = new Bundle();
                bundle.putString("fields", "id,name,first_name,last_name,email");
                request.setParameters(bundle);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Toast.makeText(context, context.getResources().getString(R.string.facebook_cancelled), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException e) {
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Posts the Facebook login and blocks the screen with a progress dialog, which is dismissed on
     * both response and failure. Retrofit on Android delivers these callbacks on the main thread,
     * so the toasts and activity changes are made from there.
     */
    private void loginApi(LoginRequest request) {
        ProgressDialog progress;

        progress = ProgressDialog.show(context, null,
                "Please wait.....");

        APIExecutor.getApiService().callFacebookLogin(request).enqueue(new retrofit2.Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                if (progress != null) {
                    progress.dismiss();
                }
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null && response.body().getUser() != null) {
                        // Name, email and user id are saved only when the returned id is
                        // non-empty, and then each only if it is non-empty itself.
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
                        }
                        // The token is saved whenever it is non-empty, even if the user id was
                        // missing.
                        if (!TextUtils.isEmpty(response.body().getAccess_token())) {
                            CommonUtils.savePreferencString(context, "token", response.body().getAccess_token());
                        }

                        // Opens the dashboard only when both the token and the user id are
                        // non-empty; a success without them leaves the user on this screen.
                        if (!TextUtils.isEmpty(response.body().getAccess_token()) && response.body().getUser() != null && !TextUtils.isEmpty(response.body().getUser().getId())) {
                            intent = new Intent(context, DashboardActivity.class);
                            intent.putExtra("user_id", response.body().getUser().getId());
                            startActivity(intent);
                            finish();
                        }

                    }

                } else {
                    // The error body is parsed as APIErrorModel, and a toast appears only when a
                    // message is found. If the JSON is bad or the body can't be read, the stack
                    // trace is logged and nothing is shown.
                    APIErrorModel apiErrorModel = null;
                    try {
                        Gson gson = new Gson();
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
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                if (progress != null) {
                    progress.dismiss();
                }
                Toast.makeText(context, "Something Went Wrong! Please try Again.", Toast.LENGTH_LONG).show();
            }
        });


    }

    private void setClick() {

        // The Truecaller button is the only click handler set here.
        binding.btTrueCallerLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                try {
                    // If the Truecaller profile request throws, this falls back to PreLoginActivity
                    // and closes this screen.
                    TruecallerSDK.getInstance().getUserProfile(TutorialActivity.this);
                } catch (final Exception e) {
                    intent = new Intent(context, PreLoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

    }

    private void initialization() {
        // Reads the current Account Kit token and sets context to this activity for later calls.
        accessToken = AccountKit.getCurrentAccessToken();
        context = this;
        checkLastpage = false;
    }

    private void setView() {
        // Fills the pager with the fragment pages from TutorialPagerAdapter, then binds the page
        // indicator to that pager.
        TutorialPagerAdapter adapter = new TutorialPagerAdapter(getSupportFragmentManager());
        binding.tutorialPager.setAdapter(adapter);
        binding.indicator.setViewPager(binding.tutorialPager);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded to Truecaller, whatever the requestCode, and to the Facebook
        // callback when the screen set one up (it does so only online).
        TruecallerSDK.getInstance().onActivityResultObtained(this, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Sends trueCallerLoginRequestModal, with the referral code if one was entered, to the auth
     * service, and shows the inline progress view until a response or failure arrives. On success
     * it saves the user id, name, email and token to preferences, copies the user into
     * JallelinApplication.user, passes the id to Appsee and opens the dashboard. Any exception in
     * the response handler is caught and logged, which leaves the user on this screen.
     */
    private void loginWithTrueCaller() {

        try {
            binding.progressList.setVisibility(View.VISIBLE);

            APIExecutor.getApiAuthService(this, "authkey").loginWithTrueCaller(trueCallerLoginRequestModal).enqueue(new retrofit2.Callback<VerifyOtpResponse>() {
                @Override
                public void onResponse(Call<VerifyOtpResponse> call, Response<VerifyOtpResponse> response) {
                    try {
                        // Hides the progress view first, so it stays hidden even if a later step
                        // in this block throws.
                        binding.progressList.setVisibility(View.GONE);
                        CommonUtils.printLog("resp", String.valueOf(response.code()));
                        if (response.isSuccessful()) {

                            if (response.body() != null) {
                                CommonUtils.savePreferencString(context, "user_id", response.body().getUser().getId());
                                if (response.body().getUser() != null && response.body().getUser().getName() != null) {
                                    CommonUtils.savePreferencString(context, "name", response.body().getUser().getName());
                                }
                                if (response.body().getUser() != null && response.body().getUser().getEmail() != null) {
                                    CommonUtils.savePreferencString(context, "email", response.body().getUser().getEmail());
                                }
                                // The token is saved without an emptiness check, unlike the name
                                // and email above it.
                                CommonUtils.savePreferencString(context, "token", response.body().getToken());



                                // Copies the saved user into the shared JallelinApplication.user
                                // object.
                                JallelinApplication.user.setId(response.body().getUser().getId());
                                JallelinApplication.user.setName(response.body().getUser().getName());
                                JallelinApplication.user.setEmail(response.body().getUser().getEmail());
                                JallelinApplication.user.setPhone(response.body().getUser().getPhone());

                                Appsee.setUserId(response.body().getUser().getId());

                                // The dashboard gets the id as the "user_id" extra, and finish()
                                // removes this screen from the back stack.
                                intent = new Intent(context, DashboardActivity.class);
                                intent.putExtra("user_id", response.body().getUser().getId());
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            APIErrorModel apiErrorModel = null;
                            try {
                                Gson gson = new Gson();
                                apiErrorModel = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                            } catch (JsonSyntaxException | IOException e) {
                                e.printStackTrace();
                            }
                            if (apiErrorModel != null && apiErrorModel.getMessage() != null) {
                                Toast.makeText(context, apiErrorModel.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<VerifyOtpResponse> call, Throwable t) {
                    // A network or conversion failure hides the progress view and shows a generic
                    // toast, and the request is kept for another try.
                    binding.progressList.setVisibility(View.GONE);
                    Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shown after a Truecaller profile arrives. Either button starts loginWithTrueCaller: cancel
     * sends the request without a code, while submit first stores a non-blank code. The back key
     * can close the dialog but an outside touch cannot, and closing it that way makes no login
     * call.
     */
    private void showEnterReferralCodeDialog() {
        final Dialog enterReferralCodeDlg = new Dialog(this);
        enterReferralCodeDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        enterReferralCodeDlg.setContentView(R.layout.dialog_enter_referral_code);
        // The window is only available after setContentView; it is made full width, with a height
        // that fits its content.
        enterReferralCodeDlg.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        enterReferralCodeDlg.setCancelable(true);
        enterReferralCodeDlg.setCanceledOnTouchOutside(false);

        final EditText etReferralCode = enterReferralCodeDlg.findViewById(R.id.etReferralCode);
        final TextView cancelView = enterReferralCodeDlg.findViewById(R.id.tvCancel);
        final TextView submitView = enterReferralCodeDlg.findViewById(R.id.tvSubmit);

        cancelView.setText(getString(R.string.dont_have_referral));

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                loginWithTrueCaller();
                enterReferralCodeDlg.dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Input that is blank or only whitespace shows an error on the field and keeps the
                // dialog open; for example "  AB12 " is trimmed and sent as "AB12".
                if (TextUtils.isEmpty(etReferralCode.getText().toString().trim())) {
                    CommonUtils.showError(etReferralCode, getString(R.string.enter_referral_code));
                } else {
                    trueCallerLoginRequestModal.setReferral_code(etReferralCode.getText().toString().trim());
                    loginWithTrueCaller();
                    enterReferralCodeDlg.dismiss();
                }
            }
        });
        enterReferralCodeDlg.show();
    }

    private void pauseSlideShow() {
        // Removes every pending post of runnSlideShow, so the pager stops advancing while the
        // screen is paused.
        mHandler.removeCallbacks(runnSlideShow);
    }

    private void resumeSlideShow() {
        mHandler.postDelayed(runnSlideShow, SCREEN_DELAY);
    }
}
