/*
 * Splash screen that slides the logo block into place and then sends the user to the dashboard or
 * the tutorial, based on a saved login preference. onCreate sets the layout, caches the views,
 * starts the slide, builds a receiver for "registrationComplete", starts Appsee and logs the app's
 * signing-key hash. The receiver is registered only between onResume and onPause, so a push
 * registration that finishes is handled only while this screen is in front. When the slide ends,
 * the logo gets a second animation, and one second later the screen opens the next activity and
 * finishes.
 */
package io.jallelin.seller.projections;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.appsee.Appsee;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import io.jallelin.seller.R;
import io.jallelin.seller.dshboard.DashboardActivity;
import io.jallelin.seller.tutorial.TutorialActivity;
import io.jallelin.seller.utils.AnimUtil;
import io.jallelin.seller.utils.CommonUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SplashActivity extends AppCompatActivity {
    private ImageView ivLogo;
    private LinearLayout llLogo;
    private TextView tvWelcomeText;
    private Context context;
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initialialize();
        setView();
        linearAnimation();
        // Only creates the receiver; onResume registers it, and it must exist before onResume
        // runs.
        notificationRegistration();
        Appsee.start();
        getFacebookKeyhash();
    }

    private void notificationRegistration() {
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Subscribes to the "global" topic and stores the current token under
                // "refresh_token"; an empty token is not saved.
                if (intent.getAction().equals("registrationComplete")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    String instanceId = FirebaseInstanceId.getInstance().getToken();
                    if (!TextUtils.isEmpty(instanceId)) {
                        CommonUtils.savePreferencString(getApplicationContext(), "refresh_token", instanceId);
                    }
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause to match the registration in onResume, so the receiver
        // never outlives the visible screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    /**
     * Logs a Base64 SHA digest of each signing certificate of the package; if the package or the
     * digest algorithm is missing, nothing is logged.
     */
    private void getFacebookKeyhash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "io.jallelin.seller",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash", "KeyHash:" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
    }

    private void initialialize() {
        context = this;
    }

    private void setView() {
        ivLogo = findViewById(R.id.ivLogo);
        llLogo = findViewById(R.id.llLogo);
        tvWelcomeText = findViewById(R.id.tvWelcomeText);
    }

    private void linearAnimation() {
        // Moves the block from 800 pixels below its layout position up to it over 2000 ms;
        // fillAfter keeps it at the end position.
        TranslateAnimation animation = new TranslateAnimation(0,0,800,0);
        animation.setDuration(2000);
        animation.setFillAfter(true);
        animation.setAnimationListener(new MyAnimationListener());
        llLogo.startAnimation(animation);
    }

    private class MyAnimationListener implements Animation.AnimationListener{
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Clears the finished slide before starting the logo's own animation.
            llLogo.clearAnimation();
            animation.cancel();
            AnimUtil.animateView(context,ivLogo);
            if(TextUtils.isEmpty(CommonUtils.getPreferencString(context,"first_time"))){
                CommonUtils.savePreferencString(context,"first_time","");
            }
            // The one-second delay lets the logo animation play before leaving. A non-empty
            // "login" preference leads to the dashboard, anything else to the tutorial, and
            // finish() keeps the splash off the back stack.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(CommonUtils.getPreferencString(context,"login"))) {
                        Intent intent = new Intent(context, DashboardActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(context, TutorialActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }, 1000);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Eases with 1 − e^(−t/amplitude)·cos(frequency·t). The only constructor overwrites both field
     * defaults. At t=0 the result is 0. With amplitude 1 and frequency 10 at t=1, e^−1 ≈ 0.368 and
     * cos 10 ≈ −0.839, which gives about 1.309, an overshoot past the end before settling.
     */
    class MyBounceInterpolator implements Interpolator {
        private double mAmplitude = 1;
        private double mFrequency = 10;

        MyBounceInterpolator(double amplitude, double frequency) {
            mAmplitude = amplitude;
            mFrequency = frequency;
        }

        @Override
        public float getInterpolation(float time) {
            return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) * Math.cos(mFrequency * time) + 1);
        }
    }
}
