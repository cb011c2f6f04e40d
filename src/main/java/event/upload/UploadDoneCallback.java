/*
 * Shared stateless callback given to each retry executor the upload receiver creates per call; on
 * success it only writes a log line.
 */
package event.upload;

import tracker.sdk.core.buy.net.retry.UntilSuccessExecutor;
import ads.debug.DevLog;

public final class UploadDoneCallback implements UntilSuccessExecutor.Callback {

    public static final UploadDoneCallback INSTANCE = new UploadDoneCallback();

    @Override
    public final void onSuccess(Object obj) {
        DevLog.i("BuyTracker", "EventStatistics-EventInfoUploader UntilSuccessExecutor Done");
    }
}
