/*
 * Holds a supplier's id and name from the reply, plus a tick flag used only on the device, with
 * plain accessors.
 */
package io.jallelin.seller.filter;

import java.io.Serializable;

/**
 * A supplier (vendor) offered as a filter. Serializable because supplier lists travel in
 * FilterDataResponse and FilterModel.
 */
public class SupplierDataModel implements Serializable {

    private String id;

    private String name;

    /**
     * Whether the filter screen has the supplier ticked; kept by the app, not part of the
     * server's reply.
     */
    private boolean supplierCheck;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSupplierCheck() {
        return supplierCheck;
    }

    /**
     * A new object starts unticked because a boolean field defaults to false.
     */
    public void setSupplierCheck(boolean supplierCheck) {
        this.supplierCheck = supplierCheck;
    }
}
