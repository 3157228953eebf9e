/*
 * Carries only the text of a reply to a support query; it adds no checks, so an empty message is
 * passed on as given.
 */
package io.jallelin.seller.contact;

import java.io.Serializable;

/**
 * Body of the reply-to-query call.
 */
public class ReplyRequestModel implements Serializable {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
