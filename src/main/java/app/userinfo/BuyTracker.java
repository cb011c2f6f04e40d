/*
 * Singleton that runs one user-identity check. startTracking builds the event upload pipeline and
 * then takes one of three paths: it reports an upgrade, stops because a user is already stored, or
 * starts foreground timing and sends one user-info request whose result UserInfoCallback handles.
 * sharedStore and localConfigCallback must be set before startTracking; localConfigCallback is
 * read whenever upgraded is false. The callback later writes the answer into sharedStore, whose
 * change listener updates localConfigCallback.
 */
package app.userinfo;

import android.content.Context;
import android.os.SystemClock;

import com.cs.bd.buytracker.data.http.model.vrf.UserInfo;
import com.cs.bd.buytracker.data.http.model.vrf.UserInfoResponse;

import ads.debug.lifecycle.AppLifecycleMonitor;
import app.ktx.KotlinUtils;
import app.userinfo.store.LocalConfigStore;
import tracker.sdk.core.buy.data.remote.EventDataSource;
import app.userinfo.store.request.UserInfoRequest;
import app.userinfo.support.http.RequestTask;
import event.upload.EventPayload;
import event.upload.EventUploadManager;
import event.upload.ForegroundTracker;

public class BuyTracker implements TrackerDefaults {

    public static final int VERSION;

    static {
        VERSION = 0;
    }

    public Context context;

    public TrackerConfig config;

    public boolean upgraded;

    public LocalConfigStore sharedStore;

    public RequestTask<UserInfoResponse> userInfoResponseTask;

    public ForegroundTracker foregroundTracker;

    public EventUploadManager eventUploadManager;

    public static class Instance {

        public static final BuyTracker INSTANCE = new BuyTracker();
    }

    /**
     * Holds the current UserInfo and its listener registry; LocalConfigListener casts the store's
     * listener to this type and updates both on userFrom changes.
     */
    public final class LocalConfigCallback implements LocalConfigStore.Callback {

        public final BuyTracker tracker = BuyTracker.this;

        public final CallbackRegistry registry = new CallbackRegistry(true);

        public UserInfo userInfo;

        /**
         * Reads sharedStore, so the store must exist first; if nothing is stored, userInfo stays
         * null and registry.values stays empty, otherwise values[0] holds the stored UserInfo.
         */
        public LocalConfigCallback() {
            userInfo = BuyTracker.this.sharedStore.getUserInfo();
            if (userInfo != null) {
                this.registry.values = new Object[]{userInfo};
            }
        }
    }

    public LocalConfigCallback localConfigCallback;

    /**
     * LocalConfigStore's constructor calls this, so context must be assigned before the store is
     * created.
     */
    public Context getContext() {
        Context context = this.context;
        KotlinUtils.checkNotNull(context, "未初始化SDK!");
        return context;
    }

    /**
     * Returns a short status string naming the branch taken. eventUploadManager is rebuilt before
     * the branch is chosen, so retain-event uploads can run for upgraded or already-tracked users
     * too.
     */
    public final String startTracking() {
        EventDataSource eventDataSource = new EventDataSource();
        this.eventUploadManager = new EventUploadManager(this.sharedStore, eventDataSource);
        // Upgraded users only log a from_upgrade event and skip self-attribution.
        if (this.upgraded) {
            Context context = this.context;
            EventPayload payload = new EventPayload();
            payload.eventId = "from_upgrade";
            KotlinUtils.uploadEvent(context, payload);
            return "识别为从BuyChannelSdk升级上来的用户，不走自归因";
        } else if (this.localConfigCallback.userInfo != null) {
            return "user already tracked";
        } else {
            this.foregroundTracker = new ForegroundTracker();
            Context appContext = this.context;
            eventDataSource.foregroundTracker = foregroundTracker;
            ForegroundTracker config = this.foregroundTracker;
            // Timing starts only while lastEventTime is -1; it is then set once to the current
            // elapsed time.
            if (config.lastEventTime == -1) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                config.lastEventTime = elapsedRealtime;
                // If the app is already in the foreground, the foreground start is this same
                // moment; otherwise the tracker is registered with AppLifecycleMonitor to learn of
                // later lifecycle changes.
                if (KotlinUtils.isForeground(appContext)) {
                    config.startElapsedTime = elapsedRealtime;
                } else {
                    AppLifecycleMonitor.getInstance(appContext).addListener(config);
                }
            }

            RequestTask task = new RequestTask(appContext);
            this.userInfoResponseTask = task;
            // Zero delay and a single attempt for the identity request.
            task.delayMillis = 0L;
            this.userInfoResponseTask.maxAttempts = 1;
            RequestTask<UserInfoResponse> responseTask = this.userInfoResponseTask;
            // The callback is set before execute so the response reaches UserInfoCallback.
            responseTask.callback = new UserInfoCallback(this);
            responseTask.execute(new UserInfoRequest(eventDataSource));
            return "track user";
        }
    }

}
