/*
 * Carries the log-in request built from a Truecaller profile: eleven text fields with plain
 * accessors and no checks. There are no annotations, so a writer that names JSON keys after fields
 * sends these snake_case names, and renaming a field renames its key.
 */
package io.jallelin.seller.login;

import java.io.Serializable;

/**
 * Body of the Truecaller log-in call: the profile Truecaller shared, its signed payload, the device
 * id and an optional referral code.
 */
public class TrueCallerLoginRequestModal implements Serializable {

    /**
     * Each field stays null until its setter runs, since the class has only the default
     * constructor.
     */
    private String first_name;
    private String last_name;
    private String email;
    private String gender;
    /**
     * The phone number as Truecaller gives it; the country code travels separately in
     * country_code.
     */
    private String phone_number;
    private String city;
    private String country_code;
    /**
     * The installation id of this app.
     */
    private String device_id;
    /**
     * The signed profile payload from Truecaller, checked with the signature.
     */
    private String payload;
    /**
     * Sent together with payload; the two form a pair and must come from the same Truecaller
     * response.
     */
    private String signature;
    /**
     * Optional, and stays null unless set.
     */
    private String referral_code;

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }
}
