/*
 * Stores the chosen shipping address field by field as strings in its own private
 * SharedPreferences file, through one shared instance. Each setter writes a single key; only the
 * id can be read back, through getID.
 */
package io.jallelin.seller.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shipping address chosen in the saved address list, kept for the payment screen, which sends
 * its id with the order.
 */
public class AppPreference {

    /**
     * This file is separate from CommonUtils' preferences, so the "name" and "email" keys here
     * never overwrite the log-in's stored name and e-mail.
     */
    private static final String PREFERENCES_FILE = "selected_address";

    private static final String KEY_NAME = "name";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_CITY = "city";
    private static final String KEY_COLONY = "colony";
    private static final String KEY_CREATED_AT = "created_at";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_ID = "id";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_LANDMARK = "landmark";
    private static final String KEY_PINCODE = "pincode";
    private static final String KEY_STATE = "state";
    private static final String KEY_UPDATED_AT = "updated_at";
    private static final String KEY_TYPE = "type";
    private static final String KEY_STREET = "street";
    private static final String KEY_STATUS = "status";

    /**
     * One eager instance holds no state of its own; every call looks the preferences up again
     * through the context it is given.
     */
    private static final AppPreference INSTANCE = new AppPreference();

    private AppPreference() {
    }

    public static AppPreference getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences(Context context) {
        // Going through the application context means any screen's context reaches the same file.
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    private void save(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk later, so a getID right
        // after setID already sees the new id. Each setter applies separately, so a reader between
        // calls can see new and old fields mixed.
        preferences(context).edit().putString(key, value).apply();
    }

    public void setNAME(String name, Context context) {
        save(context, KEY_NAME, name);
    }

    public void setADDRESS(String address, Context context) {
        save(context, KEY_ADDRESS, address);
    }

    public void setCITY(String city, Context context) {
        save(context, KEY_CITY, city);
    }

    public void setCOLONY(String colony, Context context) {
        save(context, KEY_COLONY, colony);
    }

    public void setCreatedAt(String createdAt, Context context) {
        save(context, KEY_CREATED_AT, createdAt);
    }

    public void setCOUNTRY(String country, Context context) {
        save(context, KEY_COUNTRY, country);
    }

    public void setEMAIL(String email, Context context) {
        save(context, KEY_EMAIL, email);
    }

    public void setID(String id, Context context) {
        // Storing null through putString removes the key, so getID then returns "".
        save(context, KEY_ID, id);
    }

    /**
     * The chosen address's id; "" when none has been chosen.
     */
    public String getID(Context context) {
        // Reads from the same file and key that setID writes.
        return preferences(context).getString(KEY_ID, "");
    }

    public void setUserId(String userId, Context context) {
        save(context, KEY_USER_ID, userId);
    }

    public void setLANDMARK(String landmark, Context context) {
        save(context, KEY_LANDMARK, landmark);
    }

    public void setPINCODE(String pincode, Context context) {
        save(context, KEY_PINCODE, pincode);
    }

    public void setSTATE(String state, Context context) {
        save(context, KEY_STATE, state);
    }

    public void setUpdatedAt(String updatedAt, Context context) {
        save(context, KEY_UPDATED_AT, updatedAt);
    }

    public void setTYPE(String type, Context context) {
        save(context, KEY_TYPE, type);
    }

    public void setSTREET(String street, Context context) {
        save(context, KEY_STREET, street);
    }

    public void setSTATUS(String status, Context context) {
        save(context, KEY_STATUS, status);
    }
}
