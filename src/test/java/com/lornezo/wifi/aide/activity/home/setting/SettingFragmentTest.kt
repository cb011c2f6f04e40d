/*
 * Tests the switches on the settings screen; openSettings is shared with FeedbackFragmentTest.
 * Turning the notification switch on stores true and enqueues unique WorkManager work, and runJob
 * stands in for the system by starting SystemJobService on the pending JobScheduler job. It then
 * reads the text of notification 1. Switching off cancels the work, and switching on again
 * enqueues new work whose run shows the other message.
 */
package com.lornezo.wifi.aide.activity.home.setting

import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.background.systemjob.SystemJobService
import app.wifi.util.MmkvStore
import com.lornezo.wifi.aide.R
import com.lornezo.wifi.aide.await
import com.lornezo.wifi.aide.openHome
import com.lornezo.wifi.aide.tapTo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.NotificationSwitchAction

/** The settings screen, opened with the home toolbar's settings icon. */
fun openSettings() = openHome().let { (nav, home) -> nav to tapTo<SettingFragment>(nav) { home.view?.findViewById(R.id.iconView2) } }

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun notificationSwitchSchedulesTheWorkerThatAlternatesMessages() {
        val switch = openSettings().second.binding!!.switchOpenFastNotificationBar
        val store = MmkvStore.openStoreWithMode("sp_setting_notification_switch")
        // Unique work under WORK_NAME is expected to hold exactly one entry; `single()` fails
        // otherwise.
        fun workState() = WorkManager.getInstance(app).getWorkInfosForUniqueWork(NotificationSwitchAction.WORK_NAME).get().single().state
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        // Robolectric never starts job services by itself, so the service is created here and
        // onStartJob is called directly.
        val service = Robolectric.setupService(SystemJobService::class.java)
        // WorkManager hands the periodic work to JobScheduler; the system then starts its job service.
        fun runJob() = await {
            app.getSystemService(JobScheduler::class.java)!!.allPendingJobs.singleOrNull()?.let { job ->
                service.onStartJob(JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null))
            }
            // Polls until notification id 1 exists with text, and returns that text.
            shadowOf(notifications).getNotification(1)?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()
        }.also { notifications.cancelAll() }

        switch.performClick()
        // The default false means only a stored true passes.
        assertEquals(true, store.getBoolean("key_setting_notification_switch", false))
        assertEquals(WorkInfo.State.ENQUEUED, workState())
        val first = runJob()
        switch.performClick()
        // The default true means only a stored false passes.
        assertEquals(false, store.getBoolean("key_setting_notification_switch", true))
        assertEquals(WorkInfo.State.CANCELLED, workState())
        switch.performClick()
        assertEquals(listOf("发现附近有免费的wifi，前往连接", "检测到你的wifi还可以提速，点击前往"), listOf(first, runJob()))
    }

    @Test
    fun smartScanShownOnIsTurnedOffByTheFirstTap() {
        openSettings().second.binding!!.switchWifiSmartScan.performClick()
        // The switch starts on, so the first tap stores false; the default true makes a missing
        // value fail.
        assertEquals(false, MmkvStore.openStoreWithMode("sp_setting_wifi_smart_switch").getBoolean("key_setting_wifi_smart_switch", true))
    }
}
