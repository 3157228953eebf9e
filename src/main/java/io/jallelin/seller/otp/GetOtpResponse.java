package io.jallelin.seller.otp;

import java.io.Serializable;

/**
 * Answer to callGetOtp. The screen only checks that a body arrived, so no member is read.
 */
public class GetOtpResponse implements Serializable {
}
