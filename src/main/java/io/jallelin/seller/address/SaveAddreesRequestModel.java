/*
 * Plain holder of the address fields sent on save and edit. Each is a String with a get/set pair
 * and stays null until set. It shares CartAddress's field names for the address itself, but has no
 * id, email, status or timestamps, and adds product_id.
 */
package io.jallelin.seller.address;

import java.io.Serializable;

/**
 * Body of the save and edit address calls, filled from the billing details form.
 */
public class SaveAddreesRequestModel implements Serializable {

    private String user_id;
    /**
     * The customer's name.
     */
    private String name;
    private String phone;
    private String address;
    private String street;
    private String colony;
    private String landmark;
    private String city;
    private String state;
    private String country;
    /**
     * A String, as in CartAddress, so a value can be copied between the two classes without
     * conversion.
     */
    private String pincode;
    /**
     * For example "SHIPPING".
     */
    private String type;
    /**
     * The product of the cart item being ordered, when there is one.
     */
    private String product_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * Null when no cart item is involved. Gson by default leaves a null field out of the body.
     */
    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
