package event.upload;

import tracker.sdk.core.buy.net.retry.UntilSuccessExecutor;
import ads.debug.DevLog;
import com.cs.bd.buytracker.data.http.model.vrf.EventUpResponse;

/**
 * Shared callback for batch uploads; it only logs once the executor reports success.
 */
public final class UploadDoneCallback implements UntilSuccessExecutor.Callback {

    public static final UploadDoneCallback INSTANCE = new UploadDoneCallback();

    @Override
    public final void onSuccess(Object obj) {
        EventUpResponse response = (EventUpResponse) obj;
        final int defaultRetry = EventUploadManager.UploadReceiver.DEFAULT_RETRY;
        DevLog.i("BuyTracker", "EventStatistics-EventInfoUploader UntilSuccessExecutor Done");
    }
}
