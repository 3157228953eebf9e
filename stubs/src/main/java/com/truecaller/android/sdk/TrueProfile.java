// Stand-in for the Truecaller SDK (a sign-in service no registry serves).
package com.truecaller.android.sdk;

/** The profile the Truecaller app shares with the signed-in user's consent. */
public class TrueProfile {
    public String firstName;
    public String lastName;
    public String email;
    public String gender;
    public String phoneNumber;
    public String city;
    public String countryCode;
    public String payload;
    public String signature;
}
