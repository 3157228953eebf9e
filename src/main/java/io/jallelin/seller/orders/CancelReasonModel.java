/*
 * Holds one cancel reason's id and text as given in the list, plus a boolean the dialog sets.
 */
package io.jallelin.seller.orders;

import java.io.Serializable;

/**
 * A reason for cancelling an order, from the cancel-reasons list.
 */
public class CancelReasonModel implements Serializable {

    private String id;
    private String reason;
    /**
     * Set on the device only: marks the reason picked in the dialog.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Starts false; nothing here clears the other reasons, so keeping a single pick means
     * unsetting the previous one.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
