/*
 * Shared helpers for the SDK tests. They find a booked alarm by its intent, run a block on a
 * background thread, and clear SDK singletons between tests.
 */
package app.sdk

import org.robolectric.Shadows.shadowOf

/** The alarm booked for [action] (and extra [key] = [id] when given), if any. */
fun bookedAlarm(am: android.app.AlarmManager, action: String, key: String? = null, id: Int = 0) =
    shadowOf(am).scheduledAlarms.firstOrNull {
        val i = shadowOf(it.operation).savedIntent
        // A missing extra reads as -1, so when a key is given only an alarm carrying that exact id
        // matches.
        i.action == action && (key == null || i.getIntExtra(key, -1) == id)
    }

/** Runs [block] off the main thread (Room refuses main-thread queries). */
fun <T> offMain(block: () -> T): T =
    java.util.concurrent.Executors.newSingleThreadExecutor().let { try { it.submit(block).get() } finally { it.shutdown() } }

/** Each test gets a new Application: drop the SDK singletons that hold the previous one. */
fun resetSdk() {
    app.teldevex.setting.TeldeVexStore.instance = null
    app.teldevex.setting.BuySdkApi.initialized = false
    app.teldevex.setting.ChannelConfig.teldeVexName = null
    app.teldevex.setting.TeldeVexSetting.instance = null
    app.sdk.teldevex.playstore.PlayStoreSettings.instance = null
    app.teldevex.playstore.PlayStoreChecker.instance = null
    app.alarm.AlarmSchedulerCache.instance = null
    tracker.sdk.core.buy.data.local.DatabaseManager.instance = null
    app.attribution.tracker.AppsFlyerTracker.Instance.INSTANCE.registry.listeners.clear()
}
