/*
 * Describes one referral row for display: a nested UserData for who was referred, the status text
 * and the reward amount, mapped by Gson from the keys user_data and referral_status.
 */
package io.jallelin.seller.referral;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One referral: who was referred, its status and the reward.
 */
public class ReferralInfo implements Serializable {

    /**
     * Null when the reply omits user_data, so readers must check it before reading name or phone.
     */
    @SerializedName("user_data")
    private UserData userData;

    /**
     * Shown as given, e.g. "Pending"; empty shows "--".
     */
    @SerializedName("referral_status")
    private String referralStatus;

    /**
     * The reward in rupees, shown with two decimals.
     */
    private double amount;

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public String getReferralStatus() {
        return referralStatus;
    }

    public void setReferralStatus(String referralStatus) {
        this.referralStatus = referralStatus;
    }

    /**
     * Returns 0 when the reply omits the amount, since a primitive double has no null.
     */
    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * The referred user.
     */
    public static class UserData implements Serializable {

        private String name;

        /**
         * Shown when the name is empty.
         */
        private String phone;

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
    }
}
