/*
 * Pairs one page of referrals with the last page number, so a paging list knows when to stop.
 */
package io.jallelin.seller.referral;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the users the signed-in user has referred (GET referral/refers).
 */
public class ReferralDashboardResponseModal implements Serializable {

    /**
     * The referrals of this page. The field is named data to match the reply.
     */
    private List<ReferralInfo> data;

    /**
     * Number of the last page.
     */
    private int last_page;

    /**
     * Returns the data field; the getter name is free to change, but the field name is what
     * matches the reply.
     */
    public List<ReferralInfo> getReferralInfo() {
        return data;
    }

    public void setReferralInfo(List<ReferralInfo> data) {
        this.data = data;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }
}
