/*
 * Carries the two text fields of a cancel or return body; either may be left null.
 */
package io.jallelin.seller.orders;

import java.io.Serializable;

/**
 * Body of the cancel and return calls. A return sends only the reason; a cancel also sends
 * reason_id, "0" for a reason typed under "Other".
 */
public class CancelRequest implements Serializable {

    /**
     * For a typed reason this is "0" and reason holds the text; otherwise it is the chosen
     * reason's id.
     */
    private String reason_id;
    private String reason;

    public String getReason_id() {
        return reason_id;
    }

    public void setReason_id(String reason_id) {
        this.reason_id = reason_id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
