/*
 * Holds the result of a finished log-in: the user record and the session token. Both start null,
 * and nothing here checks that the reply carried them.
 */
package io.jallelin.seller.otp;

import io.jallelin.seller.tutorial.Userdata;

import java.io.Serializable;

/**
 * Answer to a completed log-in (OTP or Truecaller): the user and the session token that later calls
 * carry.
 */
public class VerifyOtpResponse implements Serializable {

    private Userdata user;
    private String token;

    public Userdata getUser() {
        return user;
    }

    public void setUser(Userdata user) {
        this.user = user;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
