/*
 * Drives the sign-in screens under Robolectric: a profile shared through TruecallerSDK, and phone
 * plus OTP with its checks and resend countdown. It also covers e-mail and password for an account
 * registered as a supplier, and Facebook's hand-off followed by the mobile-number dialog. Tests
 * start TutorialActivity or PreLoginActivity with app.start, type into fields, click views and
 * wait for the next activity, a visible message or a toast. Success is judged by the screen
 * reached and by the user_id, token, name and e-mail preferences read through pref. The shared
 * Truecaller profile is static state, so the @After hook clears it after every test.
 */
package io.jallelin.seller;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TruecallerSDK;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import io.jallelin.seller.dshboard.DashboardActivity;
import io.jallelin.seller.login.PreLoginActivity;
import io.jallelin.seller.otp.OtpActivity;
import io.jallelin.seller.supplier.RegisterSupplierRequest;
import io.jallelin.seller.tutorial.TutorialActivity;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.JallelinApplication;
import io.jallelin.seller.webservice.APIExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in with Truecaller, phone and OTP, e-mail and password, and Facebook. */
public class SignInJobsTest extends AppTest {

    /**
     * Runs after every test so that a profile shared by one test never reaches the next.
     */
    @After
    public void noTruecallerApp() {
        // With null shared, the Truecaller button behaves as if that app were absent, which
        // phoneAndOtpSignIn relies on.
        TruecallerSDK.shareProfile(null);
    }

    /** The Truecaller app shares a profile; the referral dialog refuses a blank code, "skip" signs in. */
    @Test
    public void truecallerProfileSignsIn() {
        TrueProfile profile = new TrueProfile();
        profile.firstName = "Asha";
        profile.lastName = "Rao";
        profile.email = "asha@example.com";
        profile.phoneNumber = "+919812345678";
        // With a profile shared, the tutorial's Truecaller button signs in with it instead of
        // opening the phone log-in.
        TruecallerSDK.shareProfile(profile);
        Activity tutorial = app.start(TutorialActivity.class, new Intent());
        tutorial.findViewById(R.id.btTrueCallerLogin).performClick();

        Dialog referral = ShadowDialog.getLatestDialog();
        // Submitting with the code field blank is refused by a message inside the dialog, which
        // stays open, so its cancel button can still be pressed.
        referral.findViewById(R.id.tvSubmit).performClick();
        app.advance(500);
        assertTrue(AppDriver.visibleTexts(referral.getWindow().getDecorView()).contains("Please enter a referral code"));
        // Cancel acts as the skip: sign-in goes on without a referral code.
        referral.findViewById(R.id.tvCancel).performClick();

        app.waitUntil(() -> app.current() instanceof DashboardActivity);
        // The stored name joins the profile's first and last names with one space.
        assertEquals("Asha Rao", pref("name"));
        assertEquals("asha@example.com", pref("email"));
        assertFalse(pref("user_id").isEmpty());
        assertFalse(pref("token").isEmpty());
    }

    /**
     * Without the Truecaller app the tutorial opens the phone log-in; mobile checks, a referral
     * code the server does not know, a wrong OTP, resend after the countdown, then the Dashboard.
     */
    @Test
    public void phoneAndOtpSignIn() throws Exception {
        // No profile is shared, so the same button leads to PreLoginActivity instead.
        app.start(TutorialActivity.class, new Intent()).findViewById(R.id.btTrueCallerLogin).performClick();
        app.waitUntil(() -> app.current() instanceof PreLoginActivity);
        Activity login = app.current();
        EditText mobile = login.findViewById(R.id.etMobileNumber);
        login.findViewById(R.id.tvLogin).performClick();
        app.waitUntil(() -> AppDriver.visibleTexts(login).contains("Please enter your mobile number."));
        // Five digits are not empty but fail the length check, giving the validity message rather
        // than the missing-number one.
        mobile.setText("98123");
        login.findViewById(R.id.tvLogin).performClick();
        app.waitUntil(() -> AppDriver.visibleTexts(login).contains("Please enter a valid mobile number."));

        login.findViewById(R.id.tvHaveReferralCode).performClick();
        Dialog referral = ShadowDialog.getLatestDialog();
        ((EditText) referral.findViewById(R.id.etReferralCode)).setText("NOSUCH");
        // The unknown code raises nothing on submit; it travels with the log-in, so its refusal
        // comes as a toast after tvLogin with a valid number.
        referral.findViewById(R.id.tvSubmit).performClick();
        mobile.setText("9812345678");
        login.findViewById(R.id.tvLogin).performClick();
        app.waitUntil(() -> "The referral code is not valid.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Removing the code lets the same number go through to OtpActivity.
        login.findViewById(R.id.tvRemoveReferralCode).performClick();
        login.findViewById(R.id.tvLogin).performClick();
        app.waitUntil(() -> app.current() instanceof OtpActivity);

        Activity otp = app.current();
        // The user reads the SMS in another app and comes back to the screen.
        new Instrumentation().callActivityOnPause(otp);
        new Instrumentation().callActivityOnResume(otp);
        // lastOtp gives the code the server last issued for the number; it is kept so the resend
        // checks below can compare against it.
        String sent = server.lastOtp("9812345678");
        ((EditText) otp.findViewById(R.id.etOtp1)).setText(sent.equals("0000") ? "1111" : "0000");
        app.waitUntil(() -> "The OTP you entered is incorrect.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        TextView resend = otp.findViewById(R.id.tvResendOtp);
        // A tap before the countdown ends is ignored: a second later the server still holds the
        // same code.
        resend.performClick();
        app.advance(1000);
        assertEquals(sent, server.lastOtp("9812345678"));
        // the countdown runs on a timer of real time (60 s)
        for (int i = 0; i < 700 && !"Resend OTP".contentEquals(resend.getText()); i++) {
            // Each round advances the looper 100 ms and sleeps 100 ms of real time, since the
            // countdown follows the wall clock; 700 rounds cap the wait near 70 s.
            app.advance(100);
            Thread.sleep(100);
        }
        // Once the label reads Resend OTP the tap is accepted and the server issues a new code,
        // which the wait below detects.
        resend.performClick();
        app.waitUntil(() -> !sent.equals(server.lastOtp("9812345678")));
        // The new SMS's code comes in as the "otp" broadcast, which fills it in.
        LocalBroadcastManager.getInstance(otp).sendBroadcast(new Intent("otp").putExtra("message", server.lastOtp("9812345678") + " is your OTP"));
        // The broadcast's message starts with the new code; the screen fills it in and submits it,
        // which reaches the Dashboard.
        app.waitUntil(() -> app.current() instanceof DashboardActivity);
        assertFalse(pref("token").isEmpty());
        // JallelinApplication.user is static state filled by sign-in, so it is checked alongside
        // the preferences.
        assertEquals("9812345678", JallelinApplication.user.getPhone());
    }

    /** An account the server holds (registered as a supplier) signs in with its e-mail and password. */
    @Test
    public void emailAndPasswordSignIn() throws Exception {
        // A phone sign-in comes first so there is a token to authorise the supplier registration
        // that creates the e-mail account.
        signIn("9811111111");
        String userId = pref("user_id");
        RegisterSupplierRequest supplier = new RegisterSupplierRequest();
        supplier.setName("Meena Shah");
        supplier.setPhone("9811111111");
        supplier.setEmail("meena@example.com");
        supplier.setPassword("secret12");
        // The registration goes through the app's own API client with the signed-in token; execute
        // runs it synchronously on the test thread.
        assertTrue(APIExecutor.getApiAuthService(context(), "authkey").registerSupplier(supplier).execute().isSuccessful());
        // Blanking token and login signs out locally without telling the server, so the e-mail
        // log-in must obtain a fresh session for the same user.
        CommonUtils.savePreferencString(context(), "token", "");
        CommonUtils.savePreferencString(context(), "login", "");

        Activity login = app.start(PreLoginActivity.class, new Intent());
        // This switches PreLoginActivity to its credential form.
        login.findViewById(R.id.tvAlreadyHaveAccount).performClick();
        EditText email = login.findViewById(R.id.etUserName);
        EditText password = login.findViewById(R.id.etPassword);
        View submit = login.findViewById(R.id.tvLoginUsingCredential);
        submit.performClick();
        app.waitUntil(() -> AppDriver.visibleTexts(login).contains("Please enter your email address"));
        // An address without a dot after the at sign is refused as invalid before any request.
        email.setText("meena@example");
        submit.performClick();
        app.waitUntil(() -> AppDriver.visibleTexts(login).contains("Please enter a valid email address"));
        email.setText("meena@example.com");
        submit.performClick();
        app.waitUntil(() -> AppDriver.visibleTexts(login).contains("Please enter your password"));
        password.setText("wrong-one");
        submit.performClick();
        // A wrong password is rejected by the server, and the refusal is shown as a toast rather
        // than inline.
        app.waitUntil(() -> "The e-mail or password is incorrect.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        password.setText("secret12");
        submit.performClick();
        app.waitUntil(() -> app.current() instanceof DashboardActivity);
        // An unchanged user_id shows the credentials reached the account made by the phone
        // sign-in, not a new one.
        assertEquals(userId, pref("user_id"));
        assertEquals("meena@example.com", pref("email"));
        assertEquals("meena@example.com", JallelinApplication.user.getEmail());
    }

    /**
     * The Facebook button hands off to Facebook's own screen; its answer (a token) goes through
     * the screen's callback, the server's Facebook log-in, the mobile dialog and its checks, and the
     * OTP that links the number.
     */
    @Test
    public void facebookSignInAsksForTheMobileNumber() throws Exception {
        Activity login = app.start(PreLoginActivity.class, new Intent());
        login.findViewById(R.id.btFacebookLogin).performClick();
        // Robolectric records the for-result launch of FacebookActivity instead of running it; the
        // recorded intent is kept so the answer can be delivered against it.
        ShadowActivity.IntentForResult facebook = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), facebook.intent.getComponent().getClassName());
        // The same launch is also queued as a plain started activity; taking it off keeps that
        // queue clear for later reads.
        shadowOf(login).getNextStartedActivity(); // Facebook's screen needs Facebook's service: it is not run here

        // What Facebook's screen hands back once the user has signed in there.
        Parcelable request = facebook.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token's application id must be the app's facebook_app_id; the nulls leave the
        // optional permission lists and dates unset.
        AccessToken token = new AccessToken("fb-token-7", login.getString(R.string.facebook_app_id), "fb-user-7",
                Collections.singletonList("public_profile"), null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        // Its result in parcelled form: code, token, error message and code, request, no extras.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("SUCCESS");
        parcel.writeParcelable(token, 0);
        parcel.writeString(null);
        parcel.writeString(null);
        parcel.writeParcelable(request, 0);
        parcel.writeInt(-1);
        parcel.writeInt(-1);
        // The parcel is rewound so that CREATOR reads from the first written value, not from the
        // end.
        parcel.setDataPosition(0);
        // The result class's CREATOR is looked up by name through reflection and reads the parcel
        // back into a result object.
        Parcelable.Creator<?> result = (Parcelable.Creator<?>) Class.forName("com.facebook.login.LoginClient$Result").getField("CREATOR").get(null);
        Intent answer = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result.createFromParcel(parcel));
        // Delivering RESULT_OK against the recorded intent runs the screen's onActivityResult,
        // which hands the result to its Facebook callback.
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_OK, answer);
        // The mobile dialog appears only after the server's Facebook log-in answers, so the wait
        // looks for its number field.
        app.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.etDialogMobileNumber) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.etDialogMobileNumber);
        number.setText("98765");
        dialog.findViewById(R.id.tvDialogSubmit).performClick();
        // An invalid number keeps the dialog open and shows the message inside it.
        app.waitUntil(() -> AppDriver.visibleTexts(dialog.getWindow().getDecorView()).contains("Please enter a valid mobile number."));
        assertTrue(dialog.isShowing());
        number.setText("9876500007");
        dialog.findViewById(R.id.tvDialogSubmit).performClick();
        app.waitUntil(() -> app.current() instanceof OtpActivity);
        // The user_id saved by the Facebook log-in is captured before the OTP step; linking the
        // number must keep that same user.
        String facebookUser = pref("user_id");
        ((EditText) app.current().findViewById(R.id.etOtp1)).setText(server.lastOtp("9876500007"));
        app.waitUntil(() -> app.current() instanceof DashboardActivity);
        assertEquals(facebookUser, pref("user_id"));

        // A log-in screen opened offline sets up no Facebook callback; Facebook's answer to it is dropped.
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        // The current network is saved so it can be restored right after the offline start.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        // Only the screen's creation runs with no network; the network is back before the button
        // tap.
        Activity offline = app.start(PreLoginActivity.class, new Intent());
        network.setActiveNetworkInfo(online);
        offline.findViewById(R.id.btFacebookLogin).performClick();
        // A cancelled result with no data reaches a screen that has no callback; the check is only
        // that the screen keeps running.
        shadowOf(offline).receiveResult(shadowOf(offline).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(offline.isFinishing());
    }

    private String pref(String key) {
        return CommonUtils.getPreferencString(context(), key);
    }
}
