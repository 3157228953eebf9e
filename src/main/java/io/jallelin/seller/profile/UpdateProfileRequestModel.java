/*
 * Flattens the user's contact details and one address into a single body: the screen copies each
 * typed value in through the setters and the object is sent as it stands. Every field is a String
 * with no default, so a setter that is never called leaves its value null, and nothing here trims,
 * checks or rejects empty input.
 */
package io.jallelin.seller.profile;

import java.io.Serializable;

/**
 * Body of the profile update: the user's details and billing address as typed. country is "INDIA"
 * and type "BILLING".
 */
public class UpdateProfileRequestModel implements Serializable {

    private String name;
    private String email;
    private String phone;
    private String address;
    private String street;
    /**
     * Both colony and landmark exist here, but the profile reply's Address has only landmark, so a
     * colony sent here has no field to come back in.
     */
    private String colony;
    private String landmark;
    private String city;
    private String state;
    /**
     * Filled with the fixed value from the class comment; no constant enforces it.
     */
    private String country;
    private String pincode;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getColony() {
        return colony;
    }

    public void setColony(String colony) {
        this.colony = colony;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
