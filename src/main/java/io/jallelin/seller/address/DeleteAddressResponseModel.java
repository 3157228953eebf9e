/*
 * Holds only a status string, which stays null when the response has no status key.
 */
package io.jallelin.seller.address;

import java.io.Serializable;

/**
 * Answer to deleting an address; status "ok" means it was removed.
 */
public class DeleteAddressResponseModel implements Serializable {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
