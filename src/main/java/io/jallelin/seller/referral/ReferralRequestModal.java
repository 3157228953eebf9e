/*
 * Serializable holder for a single referral code string, read and written through its getter and
 * setter.
 */
package io.jallelin.seller.referral;

import java.io.Serializable;

public class ReferralRequestModal implements Serializable {

    private String referral_code;


    public String getReferral_code() {
        return referral_code;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }
}
