/*
 * Routes a newly obtained channel value to TeldeVexStore.saveTeldeVex, first deciding by buy type
 * whether it may replace what is stored, using BuySdkUtil checks on the stored state. A skipped
 * value still completes the upload callback with onSuccess(null), so callers get an answer either
 * way. Organic values, and with-count values attributed as WITHCOUNT_NOT_ORGNIC, also restart a
 * server check: the timestamps are zeroed, alarm 1999 is cancelled and a ResetTask is posted 15
 * seconds later on AsyncRunner's worker handler. The lazily created singleton takes its context
 * and prefs from the first getInstance call.
 */
package app.teldevex.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.alarm.AlarmSchedulerCache;
import app.util.LogFormatter;
import app.thread.AsyncRunner;
import app.teldevex.model2.AttributionType;
import app.teldevex.model2.TeldeVexInfo;
import app.teldevex.model2.BuyType;
import buy.callback.UploadCallback;
import core.util.BuySdkUtil;
import lib.text.Strings;

public class TeldeVexSetting {
    public static TeldeVexSetting instance;
    public Context context;
    /**
     * The one pending delayed check, held so that a later scheduleServerCheck can remove it before
     * posting another.
     */
    public Runnable delayedCheckTask;
    // Flags of the AppsFlyer upload (appfly_upload, associatedObj), kept with the stored channel.
    public SharedPreferences prefs;

    public TeldeVexSetting(Context context) {
        // A null context leaves both context and prefs null; otherwise prefs are the TeldeVexStore
        // preferences, the same ones scheduleServerCheck edits.
        this.context = context != null ? context.getApplicationContext() : null;
        this.prefs = this.context != null ? TeldeVexStore.getInstance(this.context).prefs : null;
    }

    public static TeldeVexSetting getInstance(Context context) {
        if (instance == null) {
            synchronized(TeldeVexSetting.class) {
                if (instance == null) {
                    instance = new TeldeVexSetting(context);
                }
            }
        }

        return instance;
    }

    // Resets the check timestamps and restarts the delayed server check.
    public final void scheduleServerCheck(BuyType buyType) {
        // Each timestamp is written with commit(), so both are stored before the alarm is
        // cancelled and the new task is posted.
        TeldeVexStore.getInstance(this.context).prefs.edit().putLong("first_check_time", 0L).commit();
        TeldeVexStore.getInstance(this.context).prefs.edit().putLong("last_check_time", 0L).commit();
        AlarmSchedulerCache.getInstance(this.context).getScheduler("buy_channel_sdk").cancel(1999);
        Log.i("TeldeVexSDK", LogFormatter.format(Strings.builder("[BuySdkSetting::setTeldeVex] 新数据为自然或非自然带量，去服务器进行检查:").append(buyType.toString()).toString()));
        // Removing the earlier task means calls made within 15 seconds of each other leave a
        // single pending check, timed from the last call.
        if (this.delayedCheckTask != null) {
            AsyncRunner.getInstance().removeTask(this.delayedCheckTask);
            this.delayedCheckTask = null;
        }

        this.delayedCheckTask = new ResetTask(this);
        AsyncRunner.getInstance().workerHandler.postDelayed(this.delayedCheckTask, 15000L);
        Log.i("TeldeVexSDK", LogFormatter.format("[BuySdkSetting::startUserTagTask] 延迟15s启动server-check"));
    }

    public void setTeldeVex(String teldeVex, ChannelSource channelSource, BuyType buyType, AttributionType attributionType, String detail, String extra, UploadCallback callback) {
        TeldeVexStore store = TeldeVexStore.getInstance(this.context);
        // With a null buyType or attributionType nothing is saved and the callback is never
        // invoked.
        if (buyType != null && attributionType != null) {
            switch(buyType) {
                case apkbuy:
                    // apkbuy is saved whatever is already stored, and it starts no server check.
                    store.saveTeldeVex(teldeVex, channelSource, buyType, attributionType, callback, detail, extra);
                    Log.i("TeldeVexSDK", LogFormatter.format(Strings.builder("[BuySdkSetting::setTeldeVex] setTeldeVex　success,userType:").append(buyType.toString()).toString()));
                    break;
                case organic:
                    // An organic value is saved only when isStoredOrganic reports true; otherwise
                    // the callback gets onSuccess(null) and the break leaves the switch before any
                    // scheduling.
                    if (!BuySdkUtil.isStoredOrganic(this.context)) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                        break;
                    }

                    store.saveTeldeVex(teldeVex, channelSource, buyType, attributionType, callback, detail, extra);
                    this.scheduleServerCheck(buyType);
                    Log.i("TeldeVexSDK", LogFormatter.format(Strings.builder("[BuySdkSetting::setTeldeVex] setTeldeVex　success,userType:").append(buyType.toString()).toString()));
                    break;
                case withCount:
                    // Saved when either the with-count or the organic check passes; the server
                    // check follows only for WITHCOUNT_NOT_ORGNIC, compared by name.
                    if (!BuySdkUtil.isStoredWithCount(this.context) && !BuySdkUtil.isStoredOrganic(this.context)) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    } else {
                        store.saveTeldeVex(teldeVex, channelSource, buyType, attributionType, callback, detail, extra);
                        Log.i("TeldeVexSDK", LogFormatter.format(Strings.builder("[BuySdkSetting::setTeldeVex] setTeldeVex　success,userType:").append(buyType.toString()).toString()));
                        if (attributionType.toString().equals(AttributionType.WITHCOUNT_NOT_ORGNIC.toString())) {
                            this.scheduleServerCheck(buyType);
                        }
                    }
                    break;
                case userbuy:
                    // userbuy is considered only when neither an apkbuy nor a userbuy value counts
                    // as stored; otherwise the callback gets onSuccess(null) without saving.
                    if (!BuySdkUtil.isStoredApkBuy(this.context) && !BuySdkUtil.isStoredUserBuy(this.context)) {
                        boolean storedUserBuy = BuySdkUtil.isStoredUserBuy(this.context);
                        // Attributions other than FB/AdWords only replace a cached with-count or a with-count/organic user.
                        if (storedUserBuy || (attributionType != AttributionType.FB_AUTO && attributionType != AttributionType.FB_NOTAUTO && attributionType != AttributionType.ADWORDS_AUTO && attributionType != AttributionType.ADWORDS_NOTAUTO)) {
                            // Reads the stored record to see whether its userType is the name
                            // "withCount"; a null record counts as not with-count.
                            TeldeVexInfo cachedInfo = TeldeVexStore.getInstance(this.context).loadTeldeVex();
                            boolean oldWithCount;
                            if (cachedInfo != null && cachedInfo.userType.equals(BuyType.withCount.toString())) {
                                Log.i("buychannelsdk", LogFormatter.format(Strings.builder("[BuySdkUtil::isOldWithCount] 缓存中，已经保存了带量:").append(cachedInfo.toString()).toString()));
                                oldWithCount = true;
                            } else {
                                oldWithCount = false;
                            }

                            if (!oldWithCount && !BuySdkUtil.isStoredWithCount(this.context) && !BuySdkUtil.isStoredOrganic(this.context)) {
                                if (callback != null) {
                                    callback.onSuccess(null);
                                }
                                break;
                            }
                        }

                        // Example: a FB_AUTO userbuy with no apkbuy or userbuy stored skips the
                        // inner block and is saved here, while any other attribution reaches this
                        // line only after the cached with-count, stored with-count or organic
                        // check passes.
                        store.saveTeldeVex(teldeVex, channelSource, buyType, attributionType, callback, detail, extra);
                        Log.i("TeldeVexSDK", LogFormatter.format(Strings.builder("[BuySdkSetting::setTeldeVex] setTeldeVex　success,userType:").append(buyType.toString()).toString()));
                    } else {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                    break;
                default:
                    // Any buy type not matched above completes the callback without saving.
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
            }

        }
    }

    /**
     * The "45" protocol upload of the first AppsFlyer data. Its server is not in the code, so
     * this only logs what would be sent.
     */
    public static void upload(TeldeVexSetting host, String associatedObj, String uploadKey, String uploadSecret, String attributionValue, String extra) {
        Log.i("TeldeVexSDK", LogFormatter.format("[BuySdkSetting::upload45] no server: associatedObj=" + associatedObj + ", userType=" + attributionValue));
    }

    /**
     * Origin of a channel value, handed on to saveTeldeVex with it.
     */
    public static enum ChannelSource {
        FROM_GA,
        FROM_APPSFLYER,
        FROM_CLIENT,
        UNKNOWN,
        FROM_OLD_USER;
    }
}
