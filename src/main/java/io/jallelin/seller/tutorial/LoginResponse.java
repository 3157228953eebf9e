/*
 * Holds what a log-in returns: the user, the session token and the phone number, each as a
 * Serializable field with a getter and a setter.
 */
package io.jallelin.seller.tutorial;

import java.io.Serializable;

/**
 * Answer to the Facebook and the e-mail log-in: the user and the session token. A mobile of "0"
 * means the user has no phone number yet.
 */
public class LoginResponse implements Serializable {

    private Userdata user;
    private String access_token;
    /**
     * This is text, so the "0" case is a string comparison, not a numeric one.
     */
    private String mobile;

    public Userdata getUser() {
        return user;
    }

    public void setUser(Userdata user) {
        this.user = user;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
