/*
 * Plain holder read through getters; with no setters or constructor the fields are set only by
 * deserialization, so a missing flag reads false and a missing text null.
 */
package io.jallelin.seller.utils;

/**
 * Whether a product (or a cart item) can be shipped to a pincode or address, and which payment
 * ways are offered there.
 */
public class ProductAvailabilityResponse {

    private String status;
    private String message;
    private boolean shipment;
    private boolean cod;
    private boolean prepaid;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public boolean isShipment() {
        return shipment;
    }

    public boolean isCod() {
        return cod;
    }

    public boolean isPrepaid() {
        return prepaid;
    }
}
