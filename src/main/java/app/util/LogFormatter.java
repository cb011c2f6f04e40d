/*
 * Builds log line text by putting the current thread's name in square brackets before the message.
 * The second form adds a newline and the throwable's stack trace. For example, on thread main,
 * format("hi") gives "[main] hi".
 */
package app.util;

import android.util.Log;

/**
 * Formats the SDK log lines: the message, prefixed with the calling thread's name.
 */
public class LogFormatter {

    public static String format(String message) {
        return "[" + Thread.currentThread().getName() + "] " + message;
    }

    public static String format(String message, Throwable t) {
        return format(message) + "\n" + Log.getStackTraceString(t);
    }
}
