/*
 * Gson-mapped body for requesting an OTP: the caller fills the phone, device identity and an
 * optional referral code through the setters, and nothing here checks or defaults a value.
 */
package io.jallelin.seller.otp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the phone log-in call that sends an OTP, and of callGetOtp. device_type is "ANDROID".
 */
public class GetOtpRequest implements Serializable {

    private String phone;
    /**
     * The push token of this device.
     */
    private String device_token;
    /**
     * A plain string with nothing here enforcing the fixed value; the caller must set it.
     */
    private String device_type;
    /**
     * The installation id of this app.
     */
    @SerializedName("device_id")
    private String deviceID;
    /**
     * No default, so it stays null unless setReferral_code is called.
     */
    private String referral_code;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }
}
