// Stand-in for the Appsee analytics SDK, which no registry serves: it records nothing that anyone reads.
package com.appsee;

public final class Appsee {
    private static String userId;

    private Appsee() {
    }

    public static void start() {
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
