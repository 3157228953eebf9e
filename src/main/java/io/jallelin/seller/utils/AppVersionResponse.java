/*
 * Holds the version-check answer: the latest version code, the update message and the force flag.
 * It has getters only and nothing here sets the fields.
 */
package io.jallelin.seller.utils;

/**
 * The answer to the app version check: the latest version code, a message for the update dialog,
 * and whether the update is forced.
 */
public class AppVersionResponse {

    /**
     * This is an int version code, so comparing it is numeric.
     */
    private int version;
    private String message;
    /**
     * This is false unless the answer sets it, as false is the Java default for a boolean.
     */
    private boolean force;

    public int getVersion() {
        return version;
    }

    public String getMessage() {
        return message;
    }

    public boolean isForce() {
        return force;
    }
}
