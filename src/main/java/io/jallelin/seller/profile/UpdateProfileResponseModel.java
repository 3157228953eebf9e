/*
 * Wraps the update outcome around a full MyProfileResponseModel, so one reply both reports the
 * status and refreshes the stored profile. data starts null, and nothing here guarantees it is
 * present, even when status is "ok".
 */
package io.jallelin.seller.profile;

import java.io.Serializable;

/**
 * Answer to the profile update: status "ok" on success, a message to show, and the stored profile.
 */
public class UpdateProfileResponseModel implements Serializable {

    private String status;
    private String message;
    private MyProfileResponseModel data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MyProfileResponseModel getData() {
        return data;
    }

    public void setData(MyProfileResponseModel data) {
        this.data = data;
    }
}
