/*
 * Holds the Facebook access token, the device's push token and the device type sent to log in, as
 * plain Serializable text fields with getters and setters.
 */
package io.jallelin.seller.tutorial;

import java.io.Serializable;

/**
 * Body of the Facebook log-in call. device_type is "ANDROID".
 */
public class LoginRequest implements Serializable {

    /**
     * The Facebook access token.
     */
    private String access_token;
    /**
     * The push token of this device.
     */
    private String device_token;
    /**
     * Nothing here fills the device type in, so the caller must set it before sending; left unset,
     * it stays null.
     */
    private String device_type;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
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
}
