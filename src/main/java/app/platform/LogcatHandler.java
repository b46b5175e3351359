/*
 * Forwards java.util.logging records to LogcatLogger.INSTANCE with the logger name, the message,
 * the thrown exception and a level converted by LogLevels.androidLevel. The private constructor
 * leaves the static instance as the only one. flush and close do nothing.
 */
package app.platform;

import kotlin.jvm.internal.Intrinsics;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

public final class LogcatHandler extends Handler {
    public static final LogcatHandler instance = new LogcatHandler();

    private LogcatHandler() {
    }

    @Override
    public void publish(LogRecord record) {
        Intrinsics.checkNotNullParameter(record, "record");
        String loggerName = record.getLoggerName();
        // A record whose logger name or message is null fails these intrinsic checks and throws
        // instead of being logged.
        Intrinsics.checkNotNullExpressionValue(loggerName, "record.loggerName");
        int level = LogLevels.androidLevel(record);
        String message = record.getMessage();
        Intrinsics.checkNotNullExpressionValue(message, "record.message");
        LogcatLogger.INSTANCE.log(loggerName, level, message, record.getThrown());
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
