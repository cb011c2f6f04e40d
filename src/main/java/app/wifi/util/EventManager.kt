/*
 * Schedules one-shot wake-up alarms that send a broadcast to AlarmReceiver with the requestId
 * extra. All callers share the single instance returned by getInstance().
 */
package app.wifi.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.alarm.receiver.AlarmReceiver

/** Books the app's alarms (AlarmReceiver, action AlarmConstants.alarmTaskAction) per requestId. */
class EventManager private constructor() {

    fun scheduleAlarm(requestId: Int, delayMs: Long) {
        val context = getAppContext()
        val intent = Intent(AlarmConstants.alarmTaskAction).setClass(context, AlarmReceiver::class.java)
        intent.putExtra("requestId", requestId)
        // requestId is also the PendingIntent request code. Booking the same id again therefore
        // reuses the same PendingIntent, updated by FLAG_UPDATE_CURRENT, and AlarmManager replaces
        // the earlier alarm instead of adding a second one. Different ids give separate alarms.
        val pi = PendingIntent.getBroadcast(context, requestId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The trigger time is wall-clock time plus the delay: delayMs 60000 fires about one minute
        // from now. RTC_WAKEUP wakes the device for it.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMs, pi)
    }

    companion object {
        private val instance = EventManager()

        @JvmStatic
        fun getInstance(): EventManager = instance
    }
}
