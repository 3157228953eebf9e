/*
 * Wraps the single message string the server returns for the caller to show; it is null until set.
 */
package io.jallelin.seller.otp;

import java.io.Serializable;

/**
 * Answer to the phone log-in (OTP sent) and to log-out: a message to show.
 */
public class LoginPhpneResponse implements Serializable {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
