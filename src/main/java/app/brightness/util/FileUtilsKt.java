/*
 * Deletes, reads and writes one file in the app's private data directory, named by
 * AppConstants.getAdDataFileName. readDataFile decodes the file's contents as UTF-8.
 */
package app.brightness.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class FileUtilsKt {
    public static final void deleteDataFile(Context context) {
        File file = new File(context.getApplicationInfo().dataDir + "/" + AppConstants.getAdDataFileName());
        if (file.exists()) {
            file.delete();
        }
    }

    public static final String readDataFile(Context context) {
        String text;
        try {
            FileInputStream fileInputStream = new FileInputStream(new File(context.getApplicationInfo().dataDir + "/" + AppConstants.getAdDataFileName()));
            // The buffer is sized by available() and filled with a single read call.
            byte[] bytes = new byte[fileInputStream.available()];
            fileInputStream.read(bytes);
            fileInputStream.close();
            text = new String(bytes, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException, including a missing file, prints a stack trace and yields an empty
            // string. Callers therefore cannot tell a missing file from an empty one.
            text = "";
        }
        return text;
    }

    public static final void writeDataFile(Context context, String json) {
        try {
            // FileWriter replaces any existing content rather than appending to it.
            FileWriter fileWriter = new FileWriter(context.getApplicationInfo().dataDir + "/" + AppConstants.getAdDataFileName());
            fileWriter.write(json);
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            // Write failures are printed and swallowed, so the caller gets no signal that the
            // write failed.
            e.printStackTrace();
        }
    }
}
