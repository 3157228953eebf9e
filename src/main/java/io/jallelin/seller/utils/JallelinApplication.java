package io.jallelin.seller.utils;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import io.jallelin.seller.tutorial.Userdata;

/**
 * The app's Application: sets up Firebase from the app's settings and holds the signed-in user
 * for the screens that read it in memory.
 */
public class JallelinApplication extends Application {

    /**
     * Filled by the log-in screens; never null, so readers need no check before the first log-in.
     */
    public static Userdata user = new Userdata();

    @Override
    public void onCreate() {
        super.onCreate();
        // The screens ask FirebaseInstanceId and FirebaseMessaging for the push token and topics.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, FirebaseOptions.fromResource(this));
        }
    }
}
