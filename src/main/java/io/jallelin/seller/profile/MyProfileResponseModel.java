/*
 * Holds the profile reply on three levels: the top-level contact strings, an optional billing
 * Address, and a Wallet with the cash credit. The same shape also arrives inside the profile
 * update reply, so a field added here shows up in both places. Address and Wallet have no
 * initializer, so readers must handle null before reaching into them.
 */
package io.jallelin.seller.profile;

import java.io.Serializable;

/**
 * The signed-in user's profile: contact details, billing address, referral code and wallet. The
 * profile update answers with the stored profile in this shape too.
 */
public class MyProfileResponseModel implements Serializable {

    private String name;
    private String email;
    private String phone;
    /**
     * The user's own code, which others enter to be referred by them.
     */
    private String referral_code;
    /**
     * Null until the user has saved an address; the profile screen then opens in edit mode.
     */
    private Address address;
    /**
     * Null when the reply omits the wallet, so reading the credit needs a null check first.
     * Address and Wallet must stay Serializable, because Java serialization of this object walks
     * into them and throws NotSerializableException otherwise.
     */
    private Wallet wallet;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public Wallet getWallet() {
        return wallet;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }

    /**
     * The user's billing address.
     */
    public static class Address implements Serializable {

        /**
         * A free-text address line; unlike the order Address there is no colony or second line
         * here, so the two Address types can't be swapped.
         */
        private String address;
        private String mobile;
        private String street;
        private String landmark;
        private String city;
        private String state;
        private String pincode;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getLandmark() {
            return landmark;
        }

        public void setLandmark(String landmark) {
            this.landmark = landmark;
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

    /**
     * The user's Jallelin cash: the credit in rupees and when it last changed.
     */
    public static class Wallet implements Serializable {

        /**
         * A primitive double, so it reads 0 until set, and that 0 can't be told apart from an
         * empty wallet.
         */
        private double credit;
        /**
         * Kept as the raw text from the reply; nothing here parses it as a date.
         */
        private String updated_at;

        public double getCredit() {
            return credit;
        }

        public void setCredit(double credit) {
            this.credit = credit;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
