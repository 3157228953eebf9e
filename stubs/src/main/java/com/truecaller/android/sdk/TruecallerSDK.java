// Stand-in for the Truecaller SDK (a sign-in service no registry serves). This device has no
// Truecaller app, so asking for the profile fails the way the real SDK does; only a test's own
// call to shareProfile hands a profile to the next request.
package com.truecaller.android.sdk;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public class TruecallerSDK {
    private static TruecallerSDK instance;
    private static TrueProfile sharedProfile;
    private final TruecallerSdkScope scope;

    private TruecallerSDK(TruecallerSdkScope scope) {
        this.scope = scope;
    }

    public static void init(TruecallerSdkScope scope) {
        instance = new TruecallerSDK(scope);
    }

    public static TruecallerSDK getInstance() {
        if (instance == null) {
            throw new RuntimeException("TruecallerSDK is not initialised");
        }
        return instance;
    }

    /** What the Truecaller app would share, set by a test's own call; null means no Truecaller app. */
    public static void shareProfile(TrueProfile profile) {
        sharedProfile = profile;
    }

    public void getUserProfile(FragmentActivity activity) {
        if (sharedProfile == null) {
            throw new RuntimeException("Truecaller app is not installed on this device");
        }
        scope.callback.onSuccessProfileShared(sharedProfile);
    }

    /**
     * Always false, never calling back; the SDK's own passes the consent result to the callback
     * and reports whether it handled it.
     */
    public boolean onActivityResultObtained(FragmentActivity activity, int resultCode, Intent data) {
        return false;
    }
}
