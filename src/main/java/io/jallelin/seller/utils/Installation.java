/*
 * getInstallationId writes a random UUID to the id file when the file is absent, then always reads
 * the file back, so the first call and every later one return the stored text. Both streams are
 * closed through FileUtils.close in finally blocks, and any IOException becomes an
 * IllegalStateException.
 */
package io.jallelin.seller.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * One random id per installation of the app, sent as the device id with log-ins. It is made on
 * first use and kept in a file in the app's files folder, so it lasts until the app's data is
 * cleared or the app is removed.
 */
public class Installation {

    private static final String FILE_NAME = "INSTALLATION";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private Installation() {
    }

    /**
     * Synchronized so two threads can't both find the file absent and write different ids.
     */
    public static synchronized String getInstallationId(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        try {
            if (!file.exists()) {
                write(file, UUID.randomUUID().toString());
            }
            return read(file);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot keep the installation id in " + file, e);
        }
    }

    private static String read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            // The buffer is sized by the file's length; a UUID string written by write is 36 ASCII
            // bytes.
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            // read may return fewer bytes than asked, so it loops; -1 ends the loop early if the
            // file shrank, and only the offset bytes filled are decoded.
            while (offset < bytes.length) {
                int count = in.read(bytes, offset, bytes.length - offset);
                if (count < 0) {
                    break;
                }
                offset += count;
            }
            return new String(bytes, 0, offset, UTF_8).trim();
        } finally {
            FileUtils.close(in);
        }
    }

    private static void write(File file, String id) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(id.getBytes(UTF_8));
        } finally {
            FileUtils.close(out);
        }
    }
}
