/*
 * Handles alarm broadcasts on ThreadExecutor rather than the calling thread. For the alarm task
 * action it reads the request id. Id 4 calls handleAlarm. Id 999 runs an AlarmTask and then
 * schedules the same request again through EventManager, so request 999 keeps repeating. Other
 * actions and ids are ignored.
 */
package app.alarm.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.analytics.task.AlarmTask
import app.wifi.util.AlarmConstants
import app.wifi.util.EventManager
import common.ext.handleAlarm
import common.thread.ThreadExecutor

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        ThreadExecutor.execute {
            if (context != null && intent != null) {
                when (intent.action) {
                    AlarmConstants.alarmTaskAction -> {
                        // A missing extra yields -1, which matches no branch below.
                        val requestId = intent.getIntExtra("requestId", -1)
                        val eventManager = EventManager.getInstance()
                        when (requestId) {
                            4 -> {
                                handleAlarm()
                            }
                            999 -> {
                                val task = AlarmTask()
                                task.execute()
                                // 8小时后再次执行
                                eventManager.scheduleAlarm(999, 28800000L)
                            }
                        }
                    }
                }
            }
        }
    }
}
