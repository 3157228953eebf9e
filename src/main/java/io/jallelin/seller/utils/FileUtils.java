/*
 * Static close helper for finally blocks: null is skipped, and an IOException is printed rather
 * than thrown, so closing never replaces an earlier exception.
 */
package io.jallelin.seller.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * File helpers.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * Closes the stream if there is one; a failure to close is only logged.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
