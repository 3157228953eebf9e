/*
 * Two strings read after order creation. Success is tested by comparing status, and status is null
 * when the reply omits it, so compare as "ok".equals(status).
 */
package io.jallelin.seller.payment;

import java.io.Serializable;

/**
 * Answer to creating an order: status "ok" on success, otherwise a message to show.
 */
public class AddProductResponseModel implements Serializable {

    private String status;
    private String message;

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
}
