package com.lornezo.wifi.aide.screens2

import android.app.Notification
import android.app.NotificationManager
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.wifi.util.MmkvStore
import com.lornezo.wifi.aide.activity.home.setting.NotificationWorker
import com.lornezo.wifi.aide.activity.home.setting.SettingFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.SwitchStateB
import java.util.UUID
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun notificationSwitchStoresStateAndSchedulesWorker() {
        val switch = host(SettingFragment()).binding!!.switchOpenFastNotificationBar
        val store = MmkvStore.openStoreWithMode("sp_setting_notification_switch")
        fun workState() = WorkManager.getInstance(app).getWorkInfosForUniqueWork(SwitchStateB.WORK_NAME).get().single().state

        switch.performClick()
        assertEquals(true, store.getBoolean("key_setting_notification_switch", false))
        assertEquals(WorkInfo.State.ENQUEUED, workState())
        switch.performClick()
        assertEquals(false, store.getBoolean("key_setting_notification_switch", true))
        assertEquals(WorkInfo.State.CANCELLED, workState())
    }

    @Test
    fun smartScanShownOnIsTurnedOffByTheFirstTap() {
        host(SettingFragment()).binding!!.switchWifiSmartScan.performClick()
        assertEquals(false, MmkvStore.openStoreWithMode("sp_setting_wifi_smart_switch").getBoolean("key_setting_wifi_smart_switch", true))
    }

    @Test
    fun workerPostsNotificationOneWithAlternatingMessages() {
        val direct = Executor { it.run() }
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0,
            direct, WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> throw UnsupportedOperationException() }, { _, _, _ -> throw UnsupportedOperationException() })
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val texts = List(2) {
            NotificationWorker(app, params).doWork()
            manager.getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        }
        assertEquals(listOf("发现附近有免费的wifi，前往连接", "检测到你的wifi还可以提速，点击前往"), texts)
    }
}
