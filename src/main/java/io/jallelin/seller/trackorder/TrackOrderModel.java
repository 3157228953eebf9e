/*
 * Holds one tracking reply: the order id and a list of nested TrackEvent steps, each made of three
 * strings. TrackOrderActivity copies the events into its own list and shows one row per step.
 */
package io.jallelin.seller.trackorder;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The tracking of one shipment: the order id and its tracking events, oldest first.
 */
public class TrackOrderModel implements Serializable {

    private String order_id;
    /**
     * Null when the reply carries no events; the screen checks for this before copying.
     */
    private ArrayList<TrackEvent> events;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public ArrayList<TrackEvent> getEvents() {
        return events;
    }

    public void setEvents(ArrayList<TrackEvent> events) {
        this.events = events;
    }

    /**
     * One step of the shipment: what happened, where and when.
     */
    public static class TrackEvent implements Serializable {

        /**
         * What happened, for example "Shipped".
         */
        private String status;
        private String location;
        /**
         * Kept as the reply's text and shown as it is; nothing here parses or sorts by it, so rows
         * appear in list order.
         */
        private String date;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
