/*
 * Holds a cancel or return reply; success is a string comparison on status, and the two message
 * fields are kept apart because they come under different keys.
 */
package io.jallelin.seller.orders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer to cancelling an order or requesting a return: status "ok" on success. The cancel screen
 * shows responseMessage, the return screen message.
 */
public class CancelOrderResponse implements Serializable {

    private String status;
    private String message;
    /**
     * The annotation binds response_message to this camelCase field, unlike the other two fields,
     * which use their own names as keys.
     */
    @SerializedName("response_message")
    private String responseMessage;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
}
