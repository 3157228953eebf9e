// Stand-in for Facebook Account Kit (a sign-in service whose served build needs the pre-AndroidX support library).
package com.facebook.accountkit;

public final class AccessToken {
    private final String token;

    AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
