/*
 * Holds the tutorial list and a count used for paging; the accessors expose the list under a
 * different name from the field.
 */
package io.jallelin.seller.help;

import java.io.Serializable;
import java.util.List;

/**
 * The how-to-sell videos (GET tutorials).
 */
public class HelpVideoResponseModal implements Serializable {

    /**
     * The videos. The field is named data to match the reply; the accessors call it the video
     * list.
     */
    private List<HelpVideoInfo> data;

    /**
     * HowToSellFragment takes this as its last page number: it keeps asking for more while its
     * page is below it.
     */
    private int total;

    public List<HelpVideoInfo> getHelpVideoInfoList() {
        return data;
    }

    public void setHelpVideoInfoList(List<HelpVideoInfo> data) {
        this.data = data;
    }

    /**
     * With total 3, a fragment on page 1 or 2 asks for more and one on page 3 stops.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
