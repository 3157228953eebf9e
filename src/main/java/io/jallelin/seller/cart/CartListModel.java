/*
 * Holds three fields: a supplier name renamed from supplier_name, a quantity kept as text, and a
 * device-only selection flag.
 */
package io.jallelin.seller.cart;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A row of CartItemAdapter's mixed list: a header row when supplierName is non-empty, otherwise an
 * item row with its quantity and selection.
 */
public class CartListModel implements Serializable {

    /**
     * The JSON key is supplier_name. Without the annotation Gson would look for supplierName,
     * matching the field name.
     */
    @SerializedName("supplier_name")
    private String supplierName;
    private String quantity;
    /**
     * Set on the device only: marks the selected row.
     */
    private boolean flagSelect;

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public boolean isFlagSelect() {
        return flagSelect;
    }

    /**
     * The flag is not transient, so it survives serialization of the row along with the other
     * fields.
     */
    public void setFlagSelect(boolean flagSelect) {
        this.flagSelect = flagSelect;
    }
}
