/*
 * Holds a user's id, name, e-mail, phone and password as text, with a getter and a setter for
 * each. The same type serves as the e-mail log-in body and as the user inside a log-in answer, so
 * fields that one side does not fill stay null.
 */
package io.jallelin.seller.tutorial;

import java.io.Serializable;

/**
 * A user of the app. Log-in answers carry it; the e-mail log-in sends it as its body with only
 * email and password set. The password is never in an answer.
 */
public class Userdata implements Serializable {

    /**
     * The id is held as text, not as a number.
     */
    private String id;
    private String name;
    private String email;
    private String phone;
    private String password;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
