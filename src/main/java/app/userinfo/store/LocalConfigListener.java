/*
 * Reacts to changes in the buy-tracker local config file, but only while the store has a callback
 * set. A userFrom change rebuilds the UserInfo from storage, starts AlarmTask while the up19 flag
 * is unset, stores the info on the callback, and notifies each registered UserInfoListener. A
 * secRetainEventData change queues the stored retain event for upload.
 */
package app.userinfo.store;

import android.content.SharedPreferences;

import com.cs.bd.buytracker.data.http.model.vrf.Event;
import com.cs.bd.buytracker.data.http.model.vrf.UserInfo;

import app.core.AppCallbacks;
import app.analytics.task.AlarmTask;
import app.userinfo.BuyTracker;
import app.userinfo.CallbackRegistry;
import app.userinfo.UserInfoListener;
import tracker.sdk.core.buy.data.remote.SingleEventUploadRequest;
import event.upload.EventUploadManager;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.locks.Lock;

public final class LocalConfigListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final LocalConfigStore store;

    /**
     * SharedPreference中对应key的值发生改变时，就会调用该函数。
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // With no callback set, changes are ignored; when one is set, it is cast to
        // BuyTracker.LocalConfigCallback.
        LocalConfigStore.Callback callback = this.store.listener;
        if (callback != null) {
            if ("userFrom".equals(key)) {
                BuyTracker.LocalConfigCallback configCallback = (BuyTracker.LocalConfigCallback) callback;
                UserInfo userInfo = configCallback.tracker.sharedStore.getUserInfo();
                // A null UserInfo, meaning no userFrom is stored, publishes nothing.
                if (userInfo != null) {
                    if (!configCallback.tracker.sharedStore.preferences.getBoolean("up19", false)) {
                        // Requires the AttributionData config reached through the tracker's config
                        // chain to be non-null; a null anywhere along the chain throws before
                        // AlarmTask starts.
                        Objects.requireNonNull((AppCallbacks) configCallback.tracker.config.sender.config.callback.config);
                        new AlarmTask().start();
                        // Setting up19 after the start keeps later userFrom changes from starting
                        // AlarmTask again.
                        configCallback.tracker.sharedStore.preferences.edit().putBoolean("up19", true).apply();
                    }
                    configCallback.userInfo = userInfo;
                    CallbackRegistry registry = configCallback.registry;
                    Object[] args = {userInfo};
                    Lock readLock = registry.lock.readLock();
                    readLock.lock();
                    try {
                        // values is replaced before delivery, so values[0] matches what the
                        // listeners receive.
                        registry.values = args;
                        // Entries are cast to UserInfoListener, so every listener in this registry
                        // must implement it.
                        for (UserInfoListener userInfoListener : (List<UserInfoListener>) registry.listeners) {
                            userInfoListener.onUserInfo((UserInfo) args[0]);
                        }

                    } finally {
                        readLock.unlock();
                    }
                }
            } else if ("secRetainEventData".equals(key)) {
                BuyTracker.LocalConfigCallback configCallback = (BuyTracker.LocalConfigCallback) callback;
                BuyTracker tracker = configCallback.tracker;
                // Retain events are queued only after startTracking has created eventUploadManager.
                if (tracker.eventUploadManager != null) {
                    // getRetainEvent returns null for a removed or malformed entry, in which case
                    // nothing is queued.
                    Event event = tracker.sharedStore.getRetainEvent();
                    if (event != null) {
                        EventUploadManager uploadManager = configCallback.tracker.eventUploadManager;
                        // Builds a single-event upload against the manager's data source and hands
                        // it to the retry queue.
                        SingleEventUploadRequest uploadRequest = new SingleEventUploadRequest(event, uploadManager.dataSource);
                        uploadManager.retryQueue.execute(uploadRequest);
                    }
                }
            }
        }

    }

    public LocalConfigListener(LocalConfigStore store) {
        this.store = store;
    }
}
