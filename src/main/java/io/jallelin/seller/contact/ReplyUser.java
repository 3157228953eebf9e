/*
 * Holds only the author type of a reply; the comparison against those type strings is made by
 * whatever reads it, not here.
 */
package io.jallelin.seller.contact;

import java.io.Serializable;

/**
 * The author of a reply. type "admin" or "super_user" shows the message on the support side; any
 * other type, such as "user", on the customer side.
 */
public class ReplyUser implements Serializable {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
