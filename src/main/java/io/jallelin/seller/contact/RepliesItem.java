/*
 * Holds one chat message of a support thread as a plain bean with no logic: the text, an optional
 * subject, a timestamp and the author.
 */
package io.jallelin.seller.contact;

import java.io.Serializable;

/**
 * One message in a query's thread. Posting a reply returns the stored reply in this shape.
 */
public class RepliesItem implements Serializable {

    /**
     * May hold HTML markup; the chat renders it with Html.fromHtml.
     */
    private String message;
    /**
     * Set only on the first chat row, which the screen builds from the query itself.
     */
    private String subject;
    /**
     * Raw timestamp text; nothing here parses it, so the reader formats it.
     */
    private String updated_at;
    /**
     * Who wrote it; its type decides which side of the chat the message shows on.
     */
    private ReplyUser user;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Null until set, so a reader that picks a chat side from getUser().getType() must test for
     * null first.
     */
    public ReplyUser getUser() {
        return user;
    }

    public void setUser(ReplyUser user) {
        this.user = user;
    }
}
