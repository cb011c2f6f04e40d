/*
 * Re-reports the stored user identity together with the device OAID, and keeps itself repeating
 * every eight hours through the event manager's alarms.
 */
package app.analytics.task

import ads.oaid.OaidProvider
import app.userinfo.BuyTracker
import app.userinfo.upload.UserInfoReporter
import app.wifi.util.EventManager
import app.wifi.util.getAppContext

/**
 * The 8-hourly task (alarm 999): reports the stored user identity again.
 */
class AlarmTask {

    fun execute() {
        val context = getAppContext()
        // Nothing is reported when BuyTracker has no shared store or no user info yet.
        val userInfo = BuyTracker.Instance.INSTANCE.sharedStore?.userInfo ?: return
        OaidProvider.fetchOaid(context, UserInfoReporter(userInfo, context))
    }

    /** Runs the task now and books alarm 999 eight hours on. */
    fun start() {
        execute()
        EventManager.getInstance().scheduleAlarm(999, 28800000L)
    }
}
