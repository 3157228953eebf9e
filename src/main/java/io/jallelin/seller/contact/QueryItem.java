/*
 * Plain bean for one support query as its fields arrive. Every field is text except the replies
 * list. No getter converts, parses or checks anything.
 */
package io.jallelin.seller.contact;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A support query. The list call returns these without replies; the single-query call returns one
 * with its replies, oldest first.
 */
public class QueryItem implements Serializable {

    /**
     * Kept as text, so compare ids with equals rather than ==.
     */
    private String id;
    private String subject;
    /**
     * May hold HTML markup; the screens render it with Html.fromHtml.
     */
    private String message;
    /**
     * "close" marks a closed query, which can take no more replies.
     */
    private String status;
    /**
     * Both timestamps are kept as the raw strings received; nothing here parses them, so
     * formatting or ordering by date is up to the reader.
     */
    private String created_at;
    private String updated_at;
    /**
     * Expect null on items from the list call, which come without replies, so test it before
     * iterating.
     */
    private ArrayList<RepliesItem> replies;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this query's thread.
     */
    public ArrayList<RepliesItem> getReplies() {
        return replies;
    }

    public void setReplies(ArrayList<RepliesItem> replies) {
        this.replies = replies;
    }
}
