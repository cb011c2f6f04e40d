/*
 * Static helpers for the tracking code. The event helpers chain together: uploadElapsedTime fills
 * an EventPayload and hands it to uploadEvent, which turns it into an Event and broadcasts it to
 * receivers in the app's own package. The remaining helpers check whether the app's main process
 * is in the foreground and read an OkHttp request body as UTF-8 text, returning false or an empty
 * string instead of throwing.
 */
package app.ktx;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.cs.bd.buytracker.data.http.model.vrf.Event;

import java.io.IOException;
import java.util.List;

import event.upload.EventPayload;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Helpers of the tracking SDK.
 */
public class KotlinUtils {

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Hands an event to the event uploader: the insert broadcast stores it and uploads it.
     */
    public static void uploadEvent(Context context, EventPayload payload) {
        // Field mapping: eventId keys the builder, eventName becomes the value and eventCount
        // becomes the count.
        Event event = new Event.Builder(payload.eventId).setValue(payload.eventName)
                .setCount(payload.eventCount).build();
        Intent intent = new Intent("com.cs.bd.buytracker.statistics.event.insert");
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("event", event);
        context.sendBroadcast(intent);
    }

    /**
     * Reports an elapsed time in seconds; tag tells which interval it is.
     */
    public static void uploadElapsedTime(Context context, long seconds, int tag) {
        EventPayload payload = new EventPayload();
        payload.eventId = "elapsed_time";
        payload.eventName = String.valueOf(seconds);
        // For 90 seconds with tag 2, the event has id elapsed_time, value "90" and count 2.
        payload.eventCount = tag;
        uploadEvent(context, payload);
    }

    public static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or process list gives false. Only the process named exactly
        // like the package is checked, and the first match decides the result.
        List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.processName.equals(context.getPackageName())) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    public static String bodyToString(RequestBody body) {
        // A null body and an IOException while writing both give an empty string, which callers
        // cannot tell apart from an empty body.
        if (body == null) {
            return "";
        }
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "";
        }
    }
}
