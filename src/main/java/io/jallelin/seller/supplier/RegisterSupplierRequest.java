/*
 * Holds the four sign-up values as plain strings copied from the form; nothing here checks format,
 * length or emptiness.
 */
package io.jallelin.seller.supplier;

import java.io.Serializable;

/**
 * Body of the become-a-seller registration.
 */
public class RegisterSupplierRequest implements Serializable {

    private String name;
    /**
     * Text, so a leading plus sign or zeros stay as typed.
     */
    private String phone;
    private String email;
    private String password;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
