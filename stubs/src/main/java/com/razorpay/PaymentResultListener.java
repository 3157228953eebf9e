// Stand-in for Razorpay's checkout SDK (a payment service that can't be had here): the callback
// an activity that opens the checkout implements.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String paymentId);

    void onPaymentError(int code, String response);
}
