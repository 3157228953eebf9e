/*
 * Runs the phone OTP screen. It reads the mobile number and an optional referral code from the
 * launching intent, then verifies the code with the server. On success it stores the returned user
 * and token and opens the dashboard. Verification starts by itself when the OTP field reaches four
 * characters, whether typed or filled from a local broadcast with action "otp", and the manual
 * verify control can also start it. A java.util.Timer counts down once a second on the UI thread,
 * and the shared field time links that countdown, the resend check and the restart at 120 seconds
 * after a successful resend.
 */
package io.jallelin.seller.otp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.appsee.Appsee;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.ActivityOtpBinding;
import io.jallelin.seller.dshboard.DashboardActivity;
import io.jallelin.seller.utils.AppConstants;
import io.jallelin.seller.utils.JallelinApplication;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.Installation;
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpActivity extends AppCompatActivity {

    /**
     * Set by initialization, which onCreate runs before any listener or callback can use it.
     */
    private Context context;
    private Intent intent;
    private BroadcastReceiver receiver;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * Each one stays null unless the matching intent extra is non-empty.
     */
    private String customerMobile, userId, referralCode;
    private Timer resendTimer;
    /**
     * Seconds left before resend is allowed: 60 at start and 120 after a resend. Timer ticks lower
     * it, and the resend click reads it.
     */
    private int time = 60;
    private ActivityOtpBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_otp);
        // Must come first, since the listeners and callbacks set up after it read context.
        initialization();
        getIntentData();
        setClick();
        setResendTimer();
        smsBroadCaster();
        // The receiver must be built by smsBroadCaster before it is registered here. It stays
        // registered while the screen is in the background, until onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver((receiver),
                new IntentFilter("otp"));
        setTextWatcher();
    }

    private void setTextWatcher() {
        binding.etOtp1.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Log.e("Length" , "Character Length  " + s.length());

                // Only an exact length of four triggers a request. Deleting the last digit and
                // typing it again sends another request.
                if (s.length() == 4) {
                    if (CommonUtils.isNetworkConnected(context)) {
                        // Both API callbacks hide the spinner again.
                        binding.progressList.setVisibility(View.VISIBLE);
                        verifyOTPApi();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void verifyOTPApi() {

        VerifyOtpRequset verifyOtpRequset = new VerifyOtpRequset();
        // The code sent is the field's current text, whatever its length, together with the phone
        // number and the installation id.
        verifyOtpRequset.setOtp(binding.etOtp1.getText().toString());
        verifyOtpRequset.setPhone(customerMobile);
        verifyOtpRequset.setDeviceID(Installation.getInstallationId(this));
        // The referral code is attached only when present, and trimmed.
        if (!TextUtils.isEmpty(referralCode)) {
            verifyOtpRequset.setReferral_code(referralCode.trim());
        }

        APIExecutor.getApiAuthService(this, "authkey")
                .callVerifyOtp(verifyOtpRequset).enqueue(new Callback<VerifyOtpResponse>() {
            @Override
            public void onResponse(Call<VerifyOtpResponse> call, Response<VerifyOtpResponse> response) {
                // Any exception while reading the body lands in the outer catch and is only
                // printed, so the user stays on this screen with the spinner already hidden.
                try {
                    binding.progressList.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            CommonUtils.savePreferencString(context, "user_id", response.body().getUser().getId());
                            if (response.body().getUser() != null && response.body().getUser().getName() != null) {
                                CommonUtils.savePreferencString(context, "name", response.body().getUser().getName());
                            }
                            if (response.body().getUser() != null && response.body().getUser().getEmail() != null) {
                                CommonUtils.savePreferencString(context, "email", response.body().getUser().getEmail());
                            }
                            CommonUtils.savePreferencString(context, "token", response.body().getToken());
                            // Besides the preferences, the user is copied into the in-memory
                            // JallelinApplication.user.
                            JallelinApplication.user.setId(response.body().getUser().getId());
                            JallelinApplication.user.setName(response.body().getUser().getName());
                            JallelinApplication.user.setEmail(response.body().getUser().getEmail());
                            JallelinApplication.user.setPhone(response.body().getUser().getPhone());
                            Appsee.setUserId(response.body().getUser().getId());
                            intent = new Intent(context, DashboardActivity.class);
                            intent.putExtra("user_id", response.body().getUser().getId());
                            startActivity(intent);
                            // Finishing removes the OTP screen, so going back from the dashboard
                            // does not return here.
                            finish();
                        }
                    } else {
                        // A missing error body makes requireNonNull throw, and the outer catch
                        // absorbs that. A toast appears only when parsing gives a message.
                        APIErrorModel errorModel = null;
                        try {
                            Gson gson = new Gson();
                            errorModel = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException ex) {
                            ex.printStackTrace();
                        }
                        if (errorModel != null && errorModel.getMessage() != null) {
                            Toast.makeText(context, errorModel.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VerifyOtpResponse> call, Throwable t) {
                binding.progressList.setVisibility(View.GONE);
                // Network or conversion failures end with a generic toast and no retry.
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();

            }
        });
    }

    private void getIntentData() {
        // Each extra is copied only when non-empty, so the resend click's empty check on
        // customerMobile also covers a missing extra.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("customer_mobile"))) {
            customerMobile = getIntent().getStringExtra("customer_mobile");
        }
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("user_id"))) {
            userId = getIntent().getStringExtra("user_id");
        }
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra(AppConstants.REFERRAL_CODE))) {
            referralCode = getIntent().getStringExtra(AppConstants.REFERRAL_CODE);
        }
    }

    private void setResendTimer() {
        // Pads minutes and seconds to two digits.
        final DecimalFormat twoDigits = new DecimalFormat("00");
        resendTimer = new Timer();
        TimerTask tickTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the label has to be updated on the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With time 60 the label reads "00:01:00", with 75 "00:01:15". At 1 it
                        // shows "00:00:01" and drops to 0. Every later tick writes "00:00:00" and
                        // then the resend text.
                        int min = time / 60;
                        int sec = time % 60;
                        binding.tvResendOtp.setText("00:" + twoDigits.format(min) + ":" + twoDigits.format(sec));
                        if (time > 0) {
                            time -= 1;
                        } else {
                            binding.tvResendOtp.setText(getResources().getString(R.string.resend_otp));
                        }
                    }
                });
            }
        };
        // The first tick runs at once, and later ticks follow every 1000 ms at a fixed rate.
        resendTimer.scheduleAtFixedRate(tickTask, 0, 1000);//1 second.
    }

    private void smsBroadCaster() {
        // Builds a new receiver object each call; registering it is left to the caller.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent.getAction().equals("otp")) {
                    String digits = intent.getStringExtra("message");
                    // The message extra must hold at least four characters after trimming, because
                    // substring(0, 4) needs them. Setting the text fires the watcher, which
                    // verifies at length four.
                    binding.etOtp1.setText(digits.trim().substring(0, 4));
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters whichever receiver the field points to at this moment, which after a resend
        // is the replacement.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // The countdown's Timer thread would otherwise run on after the screen is gone.
        resendTimer.cancel();
    }

    private void setClick() {

        binding.tvResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // time drops below 1 only when the countdown has finished. A missing mobile number
                // makes the tap do nothing.
                if (time < 1) {
                    if (!TextUtils.isEmpty(customerMobile)) {
                        if (CommonUtils.isNetworkConnected(context)) {
                            // Clearing the field fires the watcher at length 0, so it does not
                            // start a verification.
                            binding.etOtp1.setText("");
                            binding.progressList.setVisibility(View.VISIBLE);
                            getOtpApi();
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        binding.tvVerifyManually.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manual path skips the length check and the spinner, and sends whatever the
                // field holds.
                if (CommonUtils.isNetworkConnected(context)) {
                    verifyOTPApi();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getOtpApi() {
        // The stored refresh_token preference is used first; the Firebase instance token is the
        // fallback when it is empty.
        String device_token = CommonUtils.getPreferencString(context, "refresh_token");
        if (TextUtils.isEmpty(device_token)) {
            device_token = FirebaseInstanceId.getInstance().getToken();
        }

        GetOtpRequest getOtpRequest = new GetOtpRequest();
        getOtpRequest.setPhone(customerMobile);
        getOtpRequest.setDevice_token(device_token);
        getOtpRequest.setDevice_type("ANDROID");

        APIExecutor.getApiAuthService(this, "authkey")
                .callLoginPhone(getOtpRequest).enqueue(new Callback<LoginPhpneResponse>() {
            @Override
            public void onResponse(Call<LoginPhpneResponse> call, Response<LoginPhpneResponse> response) {
                binding.progressList.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        // A cancelled java.util.Timer accepts no new tasks, so setResendTimer
                        // builds a new Timer. Resetting time first makes the first tick show
                        // "00:02:00".
                        time = 120;
                        resendTimer.cancel();
                        setResendTimer();
                        // Builds a new receiver object, which replaces the reference to the old
                        // one; the old one is unregistered first and the new one takes its place.
                        LocalBroadcastManager.getInstance(OtpActivity.this).unregisterReceiver(receiver);
                        smsBroadCaster();
                        LocalBroadcastManager.getInstance(OtpActivity.this).registerReceiver(receiver, new IntentFilter("otp"));
                    }
                } else {
                    // Server errors are parsed as in verifyOTPApi, and a toast appears only when a
                    // message comes back.
                    APIErrorModel errorModel = null;
                    try {
                        Gson gson = new Gson();
                        errorModel = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                    } catch (JsonSyntaxException | IOException ex) {
                        ex.printStackTrace();
                    }
                    if (errorModel != null && errorModel.getMessage() != null) {
                        Toast.makeText(context, errorModel.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginPhpneResponse> call, Throwable t) {
                binding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initialization() {
        // The activity itself serves as the context for toasts, preferences and network checks.
        context = OtpActivity.this;
    }
}
