/*
 * Holds one address as strings read by field name, plus a single device-only flag. Every server
 * value is text, including id, user_id, pincode and the timestamps. Serializable with no
 * serialVersionUID, so Java computes the UID from the class's shape, and any change to the fields
 * changes it.
 */
package io.jallelin.seller.address;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A saved shipping address. The address list returns these, and saving or editing one returns the
 * stored address; when the save is refused the id stays null and responseMessage says why.
 * Serializable because the screens pass it in a Bundle.
 */
public class CartAddress implements Serializable {

    /**
     * id, email, status and the timestamps have no counterpart in SaveAddreesRequestModel, so they
     * only ever arrive from the server. That request carries product_id, which this class does not
     * have.
     */
    private String id;
    private String user_id;
    /**
     * The customer's name.
     */
    private String name;
    private String email;
    private String phone;
    private String address;
    private String street;
    private String colony;
    private String landmark;
    private String city;
    private String state;
    private String country;
    private String pincode;
    /**
     * For example "SHIPPING".
     */
    private String type;
    private String status;
    /**
     * Kept as the server's text and never parsed here.
     */
    private String created_at;
    private String updated_at;
    /**
     * The JSON key is response_message. This is the one camel-cased field, so it needs the
     * annotation; the underscored fields already match their keys as spelled.
     */
    @SerializedName("response_message")
    private String responseMessage;

    /**
     * Set on the device only: marks the row picked in the address list.
     */
    private boolean flagSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public boolean isFlagSelect() {
        return flagSelect;
    }

    public void setFlagSelect(boolean flagSelect) {
        this.flagSelect = flagSelect;
    }
}
