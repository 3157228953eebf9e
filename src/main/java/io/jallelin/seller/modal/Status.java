/*
 * Holds the single message string of a simple reply; a reply without one leaves it null.
 */
package io.jallelin.seller.modal;

import java.io.Serializable;

/**
 * A plain answer carrying a message to show (apply referral, unregister).
 */
public class Status implements Serializable {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
