/*
 * Picks an Android priority by testing the record's level against thresholds from the highest
 * down, so the first threshold reached wins; SEVERE, for example, gives ERROR.
 */
package app.platform;

import android.util.Log;

import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * Maps java.util.logging levels to Android log priorities.
 */
public final class LogLevels {
    private LogLevels() {
    }

    public static int androidLevel(LogRecord record) {
        int level = record.getLevel().intValue();
        if (level >= Level.SEVERE.intValue()) {
            return Log.ERROR;
        }
        if (level >= Level.WARNING.intValue()) {
            return Log.WARN;
        }
        if (level >= Level.INFO.intValue()) {
            return Log.INFO;
        }
        // FINE, CONFIG and every other level below INFO end here.
        return Log.DEBUG;
    }
}
