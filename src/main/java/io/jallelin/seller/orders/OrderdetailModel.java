/*
 * Carries one order's money fields and its lists of items and shipping addresses, filled by Gson
 * from the order detail reply. Money arrives in mixed forms: price and amount are strings the
 * caller must parse, while redeemedAmount is a double. Neither list is defaulted here, so any
 * reader that takes the first element must check for null and for empty first. The nested Address
 * is a plain holder reached only through shipping_address.
 */
package io.jallelin.seller.orders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One order with its items and shipping address, as the order detail call returns it. The screens
 * show only the first item and the first address.
 */
public class OrderdetailModel implements Serializable {

    /**
     * The selling price billed to the customer, in rupees.
     */
    private String price;
    /**
     * The order total in rupees; it must parse as a number.
     */
    private String amount;
    /**
     * The Jallelin cash used on this order, in rupees; 0 when none.
     */
    @SerializedName("redeemed_amount")
    private double redeemedAmount;
    /**
     * Stays null until set or until the reply has an items key, and an empty list is also
     * possible, so taking index 0 needs both checks.
     */
    private ArrayList<MyOrderItemModel> items;
    /**
     * The underscore name is what matches the reply key, since only redeemedAmount has a
     * SerializedName mapping; renaming this field without adding one would leave it null after
     * parsing.
     */
    private ArrayList<Address> shipping_address;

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
     * Returns 0 both when nothing was redeemed and when the key is absent, because a primitive
     * double cannot be null, so the two cases can't be told apart here.
     */
    public double getRedeemedAmount() {
        return redeemedAmount;
    }

    public void setRedeemedAmount(double redeemedAmount) {
        this.redeemedAmount = redeemedAmount;
    }

    public ArrayList<MyOrderItemModel> getItems() {
        return items;
    }

    public void setItems(ArrayList<MyOrderItemModel> items) {
        this.items = items;
    }

    public ArrayList<Address> getShipping_address() {
        return shipping_address;
    }

    public void setShipping_address(ArrayList<Address> shipping_address) {
        this.shipping_address = shipping_address;
    }

    /**
     * An address an order is shipped to.
     */
    public static class Address implements Serializable {

        /**
         * The customer's name.
         */
        private String name;
        private String mobile;
        private String street;
        private String colony;
        private String address_line_1;
        private String address_line_2;
        private String city;
        private String state;
        private String pincode;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getColony() {
            return colony;
        }

        public void setColony(String colony) {
            this.colony = colony;
        }

        public String getAddress_line_1() {
            return address_line_1;
        }

        public void setAddress_line_1(String address_line_1) {
            this.address_line_1 = address_line_1;
        }

        public String getAddress_line_2() {
            return address_line_2;
        }

        public void setAddress_line_2(String address_line_2) {
            this.address_line_2 = address_line_2;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getPincode() {
            return pincode;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }
    }
}
