/*
 * Success callback for the manager's retry queue; it clears the retained event by saving null, so
 * a later manager construction finds nothing to resend.
 */
package event.upload;

import app.userinfo.store.LocalConfigStore;
import tracker.sdk.core.buy.net.retry.UntilSuccessExecutor;
import ads.debug.DevLog;

public final class UploadSuccessCallback implements UntilSuccessExecutor.Callback {

    public final LocalConfigStore configStore;

    public UploadSuccessCallback(LocalConfigStore configStore) {
        this.configStore = configStore;
    }

    @Override
    public final void onSuccess(Object obj) {
        DevLog.i("BuyTracker", "EventStatistics upload success");
        this.configStore.saveRetainEvent(null);
    }
}
