/*
 * Starts the app's statistics and, once the user has agreed, its buy-channel referrer handling and
 * attribution tracking. start is synchronized and remembers, for each part, the application
 * context it ran for, so repeated calls do nothing. For example, a first call with agreed false
 * starts only the statistics, and a later call with true starts only the tracking. In the tracking
 * part the stored referrer is applied first, then a Play Store referrer fetch begins, and last the
 * attribution tracker and BuyTracker are wired together before tracking starts.
 */
package app.core

import android.content.Context
import app.attribution.AttributionData
import app.attribution.tracker.AppsFlyerTracker
import app.attribution.tracker.ConfigHolder
import app.attribution.tracker.UserInfoListenerAdapter
import app.common.base.util.ChannelUtils
import app.referrer.InstallReferrerFetcher
import app.sdk.teldevex.playstore.PlayStoreSettings
import app.statistic.StatisticConfig
import app.statistic.StatisticManager
import app.teldevex.playstore.PlayStoreChecker
import app.teldevex.setting.BuySdkApi
import app.userinfo.BuyTracker
import app.userinfo.TrackerConfig
import app.userinfo.store.LocalConfigStore
import com.fs.teldevex.api.ReferrerHandler

/**
 * Starts the background jobs: the statistics at app start; after the privacy agreement the
 * buy-channel SDK (stored referrer, Play Store referrer) and the user tracking (BuyTracker).
 */
object SdkStarter {
    // The application each part was started for (once per process).
    private var statisticsStarted: Context? = null
    private var buySdkStarted: Context? = null

    @JvmStatic
    @Synchronized
    fun start(context: Context, agreed: Boolean) {
        val app = context.applicationContext
        // The comparison is by identity against the application context, so a later call made with
        // an activity context still maps to the same app and is skipped.
        if (statisticsStarted !== app) {
            statisticsStarted = app
            val config = StatisticConfig.getInstance()
            config.context = app
            config.packageId = app.packageName
            config.channelId = ChannelUtils.getChannel(app)
            StatisticManager.getInstance().init(app)
            // The periodic upload runs 8 hours after the last one (now if it never ran).
            val delay = config.getLastUploadTime(app) + 28800000L - System.currentTimeMillis()
            StatisticManager.getInstance().scheduleUpload(app, 50, delay.coerceIn(0L, 28800000L))
        }
        if (agreed && buySdkStarted !== app) {
            buySdkStarted = app
            BuySdkApi.initialized = true
            val referrerStore = PlayStoreSettings.get(app).preferences
            // The stored referrer is removed with a synchronous commit before it is applied, so it
            // reaches ReferrerHandler at most once.
            referrerStore.getString("referrer_data", null)?.let {
                referrerStore.edit().remove("referrer_data").commit()
                ReferrerHandler.apply(app, it)
            }
            // The live fetch starts only on a supported Play Store version, and it finishes later
            // on its own.
            if (PlayStoreChecker.getInstance(app).isPlayStoreVersionSupported) {
                InstallReferrerFetcher(app).start()
            }
            val appsFlyer = AppsFlyerTracker.Instance.INSTANCE
            appsFlyer.callback = AttributionData(null, null, AppCallbacks.INSTANCE)
            appsFlyer.registry.addListener(EventPoster.INSTANCE)
            val tracker = BuyTracker.Instance.INSTANCE
            tracker.context = app
            tracker.sharedStore = LocalConfigStore()
            tracker.localConfigCallback = tracker.LocalConfigCallback()
            tracker.sharedStore.listener = tracker.localConfigCallback
            tracker.localConfigCallback.registry.addListener(UserInfoListenerAdapter(appsFlyer.registry))
            tracker.config = TrackerConfig(app.packageName, ConfigHolder(appsFlyer))
            // startTracking comes last, after the context, shared store, store listener, registry
            // link and config are all set on the tracker.
            tracker.startTracking()
        }
    }
}
