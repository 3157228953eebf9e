/*
 * Serializable holder pairing a UserToken object with a separate access-token string. Each field
 * has a plain getter and setter, and both start as null.
 */
package io.jallelin.seller.tutorial;

import java.io.Serializable;

public class LoginData implements Serializable {

    private UserToken token;
    private String accessToken;




    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(final String accessToken) {
        this.accessToken = accessToken;
    }

    public UserToken getToken() {
        return this.token;
    }

    public void setToken(final UserToken token) {
        this.token = token;
    }
}
