// Stand-in for the tracker SDK's retry executor (tracker.sdk.core.buy.net.retry): sends a request
// on a background thread and retries it every retryInterval until it succeeds.
package tracker.sdk.core.buy.net.retry;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import tracker.sdk.core.buy.net.ApiRequest;

public class UntilSuccessExecutor<T> {
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();
    public final Context context;
    public long retryInterval = 60000L;
    public Callback callback;

    public interface Callback {
        void onSuccess(Object response);
    }

    public UntilSuccessExecutor(Context context) {
        this.context = context.getApplicationContext();
    }

    public void execute(final ApiRequest<T> request) {
        SCHEDULER.execute(() -> attempt(request));
    }

    private void attempt(ApiRequest<T> request) {
        T response;
        try {
            response = request.send(context);
        } catch (Exception e) {
            SCHEDULER.schedule(() -> attempt(request), retryInterval, TimeUnit.MILLISECONDS);
            return;
        }
        if (callback != null) {
            callback.onSuccess(response);
        }
    }
}
