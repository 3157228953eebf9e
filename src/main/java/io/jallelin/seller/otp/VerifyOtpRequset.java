/*
 * Holds the phone and the typed OTP together with the device id and referral code, as a
 * Gson-mapped body with only getters and setters; deviceID goes out under the key device_id.
 */
package io.jallelin.seller.otp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the OTP check that completes the phone log-in.
 */
public class VerifyOtpRequset implements Serializable {

    private String phone;
    /**
     * Kept as a string, so leading zeros in the typed code survive; nothing here checks its
     * length.
     */
    private String otp;
    /**
     * The installation id of this app.
     */
    @SerializedName("device_id")
    private String deviceID;
    private String referral_code;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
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
