// Stand-in for Facebook Account Kit (a sign-in service whose served build needs the pre-AndroidX support library).
package com.facebook.accountkit;

/** No Account Kit session is ever opened here, so there is no current token until one exists. */
public final class AccountKit {
    private static AccessToken currentAccessToken;

    private AccountKit() {
    }

    /**
     * Always null; Account Kit returns the logged-in token.
     */
    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void logOut() {
        currentAccessToken = null;
    }
}
