/*
 * Splits a notification into its update time, kept raw, and a nested Message holding the id, type,
 * subject and text. The type and the id together say what the notification points at.
 */
package io.jallelin.seller.notification;

import java.io.Serializable;

/**
 * One notification of the user.
 */
public class NotificationItemModel implements Serializable {

    /**
     * The time shown, formatted by CommonUtils.dateChangeFormat.
     */
    private String updated_at;

    /**
     * Stays null unless set, so check it before reading the subject or the text.
     */
    private Message message;

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    /**
     * What the notification says and what it refers to.
     */
    public static class Message implements Serializable {

        /**
         * For an order notification, the order's id.
         */
        private String id;

        /**
         * "Orders" (any case) makes the row open that order.
         */
        private String type;

        /**
         * The row's title.
         */
        private String subject;

        /**
         * The row's text; may hold HTML markup.
         */
        private String message;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * The check ignores case, so "orders" and "ORDERS" both count, but "Order" without the s
         * does not.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        /**
         * Render it as HTML rather than plain text, or tags such as <b> show up literally.
         */
        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
