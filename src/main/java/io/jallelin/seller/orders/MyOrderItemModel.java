/*
 * Holds one ordered item together with its order, catalogue entry and product, so a list row and
 * the order detail can both draw everything from one object. The scalar fields are strings and
 * booleans taken from the reply without checks. Order, Item and Photo are nested holders whose
 * getters return what was stored, including null. Every nested type is Serializable, so the whole
 * item can be written out as one, provided ProductDataItem is Serializable too.
 */
package io.jallelin.seller.orders;

import io.jallelin.seller.dshboard.responsemodel.ProductDataItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One ordered item: a row of the orders list, and an entry of an order's items in the order
 * detail. Amounts and the quantity are strings that must parse as numbers.
 */
public class MyOrderItemModel implements Serializable {

    /**
     * The id the order calls take: detail (orders/{id}), cancel and return.
     */
    private String id;
    /**
     * The item's name as ordered; Item also carries a name.
     */
    private String name;
    /**
     * Lower case, one of placed, completed, dispatched, shipped, delivered, return approved,
     * returned, refunded, cancelled, failed.
     */
    private String status;
    /**
     * The item price in rupees.
     */
    private String price;
    /**
     * The price per unit billed to the customer, in rupees.
     */
    private String amount;
    /**
     * A whole number.
     */
    private String quantity;
    private String size;
    /**
     * Also text that must parse as a number, kept apart from amount and price.
     */
    private String shipping_charge;
    /**
     * For example "COD" or "PREPAID".
     */
    private String payment_method;
    /**
     * The courier's shipment id; null until the item has shipped. It is the id the tracking
     * screen takes.
     */
    private String shipment_id;
    private String updated_at;
    /**
     * Both flags default to false, so an item whose reply lacks them reads as neither returnable
     * nor cancelable.
     */
    private boolean returnable;
    private boolean cancelable;
    /**
     * The three references here stay null unless set, so reading an address, photo or product
     * means checking each level, e.g. getItem().getPhoto().getThumb().
     */
    private Order order;
    private Item item;
    private ProductDataItem product;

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

    /**
     * Compare with equals against the lower-case forms, e.g. "return approved" with its space;
     * "Cancelled" would not match "cancelled".
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * A value such as "2" parses with Integer.parseInt; "2.0" or an empty string would throw
     * NumberFormatException there.
     */
    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getShipping_charge() {
        return shipping_charge;
    }

    public void setShipping_charge(String shipping_charge) {
        this.shipping_charge = shipping_charge;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    /**
     * Check for null before opening tracking, since an item that has not shipped has no shipment
     * id.
     */
    public String getShipment_id() {
        return shipment_id;
    }

    public void setShipment_id(String shipment_id) {
        this.shipment_id = shipment_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public boolean isReturnable() {
        return returnable;
    }

    public void setReturnable(boolean returnable) {
        this.returnable = returnable;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public ProductDataItem getProduct() {
        return product;
    }

    public void setProduct(ProductDataItem product) {
        this.product = product;
    }

    /**
     * The order this item belongs to, with the addresses it ships to.
     */
    public static class Order implements Serializable {

        /**
         * Stays null until set; getAddresses() returns this list itself, so edits made through it
         * change the order.
         */
        private ArrayList<OrderdetailModel.Address> addresses;

        public ArrayList<OrderdetailModel.Address> getAddresses() {
            return addresses;
        }

        public void setAddresses(ArrayList<OrderdetailModel.Address> addresses) {
            this.addresses = addresses;
        }
    }

    /**
     * The catalogue entry as ordered: its name and photo.
     */
    public static class Item implements Serializable {

        private String name;
        /**
         * Stays null unless a photo is set, so check it before reading thumb.
         */
        private Photo photo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Photo getPhoto() {
            return photo;
        }

        public void setPhoto(Photo photo) {
            this.photo = photo;
        }
    }

    /**
     * An image URL at thumbnail size.
     */
    public static class Photo implements Serializable {

        /**
         * An image URL string, used as given.
         */
        private String thumb;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
