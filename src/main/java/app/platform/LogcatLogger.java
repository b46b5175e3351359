package app.platform;

import android.util.Log;

/**
 * Writes log lines to logcat under the given tag, with the stack trace of the throwable if any.
 */
public final class LogcatLogger {
    public static final LogcatLogger INSTANCE = new LogcatLogger();

    private LogcatLogger() {
    }

    public final void log(String tag, int level, String message, Throwable throwable) {
        String text = message;
        if (throwable != null) {
            text = message + "\n" + Log.getStackTraceString(throwable);
        }
        Log.println(level, tag, text);
    }
}
