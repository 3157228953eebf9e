/*
 * Plain bean for the subject and message of a new support query; neither field is validated, so
 * empty or null values pass through unchanged.
 */
package io.jallelin.seller.contact;

import java.io.Serializable;

/**
 * Body of the new support query call.
 */
public class ContactUsRequestModel implements Serializable {

    private String subject;
    private String message;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
