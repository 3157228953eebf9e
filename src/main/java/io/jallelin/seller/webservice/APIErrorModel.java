/*
 * Only the message is kept; other keys in the body, such as status, are dropped when the body is
 * parsed.
 */
package io.jallelin.seller.webservice;

/**
 * The body of a refused call, e.g. {"status": "error", "message": "Please enter the bank name."};
 * the screens show its message.
 */
public class APIErrorModel {

    private String message;

    public String getMessage() {
        return message;
    }
}
