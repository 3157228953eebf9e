/*
 * Holds a list of tip strings in a field named data, exposed through getTipsList and setTipsList.
 */
package io.jallelin.seller.referral;

import java.util.List;

public class ReferralTipsResponseModal {


    private List<String> data ;

    public List<String> getTipsList() {
        return data;
    }

    public void setTipsList(List<String> data) {
        this.data = data;
    }
}
