/*
 * Runs an ApiRequest on a shared background scheduler and hands the first successful result to the
 * main thread. The scheduled job reads delayMillis, maxAttempts and callback when it runs, not
 * when execute is called, so all three belong in place before the delay ends.
 */
package app.userinfo.support.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import tracker.sdk.core.buy.net.ApiRequest;

/**
 * Sends a request off the main thread after delayMillis, trying up to maxAttempts times; the
 * answer is handed to callback on the main thread.
 */
public class RequestTask<T> {
    /**
     * One static thread serves every instance, so requests from all RequestTasks run one after
     * another.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor();
    public final Context context;
    public long delayMillis;
    public int maxAttempts = 1;
    public Callback callback;

    public interface Callback {
        void onResponse(Object response);
    }

    public RequestTask(Context context) {
        this.context = context.getApplicationContext();
    }

    public void execute(final ApiRequest<T> request) {
        EXECUTOR.schedule(() -> {
            // Retries follow each other at once, with no pause between them. A maxAttempts of 0 or
            // less still gives one try. For example, maxAttempts 3 with two failures sends three
            // times, and if every attempt throws, the callback is never called.
            for (int i = 0; i < Math.max(1, maxAttempts); i++) {
                try {
                    final T response = request.send(context);
                    if (callback != null) {
                        // Each result is posted through a new Handler on the main looper, and with
                        // no callback set it is dropped.
                        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(response));
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }
}
