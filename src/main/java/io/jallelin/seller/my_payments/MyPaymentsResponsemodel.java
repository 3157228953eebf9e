/*
 * Holds the payment-summary response that the payments screen reads: totals, pending amount and
 * next release date as strings, the last received payment, notes and a bank flag. The list fields
 * start empty, so a response without them yields empty lists rather than null, and the fragment's
 * join of the notes then gives an empty string.
 */
package io.jallelin.seller.my_payments;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyPaymentsResponsemodel implements Serializable {

    private LastReceived lastReceived;

    private ArrayList<String> notes = new ArrayList<>();

    private List<JsonObject> data = new ArrayList<>();

    /**
     * Amounts are kept as strings and shown as received after the rupee sign, with no numeric
     * parsing.
     */
    private String totalReceived;
    private String totalOrders;
    private String pending;

    /**
     * Primitive, so it is false when the response omits it, and the payments screen then shows the
     * add-bank prompt.
     */
    private boolean hasBank;

    private String nextPaymentDate;

    public ArrayList<String> getNotes() {
        return notes;
    }

    public void setNotes(ArrayList<String> notes) {
        this.notes = notes;
    }

    public LastReceived getLastReceived() {
        return lastReceived;
    }

    public void setLastReceived(LastReceived lastReceived) {
        this.lastReceived = lastReceived;
    }

    public List<JsonObject> getData() {
        return data;
    }

    public void setData(List<JsonObject> data) {
        this.data = data;
    }

    public String getNextPaymentDate() {
        return nextPaymentDate;
    }

    public void setNextPaymentDate(String nextPaymentDate) {
        this.nextPaymentDate = nextPaymentDate;
    }

    public boolean getHasBank() {
        return hasBank;
    }

    public void setHasBank(boolean hasBank) {
        this.hasBank = hasBank;
    }

    public String getTotalReceived() {
        return totalReceived;
    }

    public void setTotalReceived(String totalReceived) {
        this.totalReceived = totalReceived;
    }

    public String getTotalOrders() {
        return totalOrders;
    }

    public void setTotalOrders(String totalOrders) {
        this.totalOrders = totalOrders;
    }

    public String getPending() {
        return pending;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

}
