// Stand-in for Razorpay's checkout SDK (a payment service that can't be had here). No payment can
// be made, so opening the checkout always answers unpaid: onPaymentError on the main looper. It
// never reports a payment; only a test's own call of onPaymentSuccess may do that.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    private static final int NETWORK_ERROR = 0;

    public static void preload(Context context) {
    }

    /**
     * Shows no screen; Razorpay opens its checkout screen and answers once the user pays or
     * leaves.
     */
    public void open(final Activity activity, JSONObject options) {
        final String message = "could not pay " + options.optLong("amount") / 100.0 + " "
                + options.optString("currency") + ": no payment service is reachable";
        if (activity instanceof PaymentResultListener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ((PaymentResultListener) activity).onPaymentError(NETWORK_ERROR, message);
                }
            });
        }
    }
}
