/*
 * Runs as a WorkManager job that posts one high-importance notification; tapping it opens
 * HomeActivity as a fresh task. Each run reads a boolean from a store opened through MmkvStore,
 * flips it, and uses it to choose between two fixed texts. It then builds the notification with
 * the builder that suits the running API level, posts it under a constant id and logs the text it
 * showed.
 */
package com.lornezo.wifi.aide.activity.home.setting

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lornezo.wifi.aide.R
import com.lornezo.wifi.aide.activity.HomeActivity
import app.wifi.util.MmkvStore
import app.wifi.util.logInfo

class NotificationWorker(private val context: Context, params: WorkerParameters) :
    Worker(context, params) {

    override fun doWork(): Result {
        val channelId = "MENTION"
        val channelName = "@提醒消息"
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent = Intent(context, HomeActivity::class.java)
        // NEW_TASK is required to start an activity from a non-activity context. Combined with
        // CLEAR_TASK, it drops any existing task so that HomeActivity becomes the only activity in
        // it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Using request code 0 and an equal intent on every run yields the same PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its extras instead of creating another one.
        val contentIntent = PendingIntent.getActivity(context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT)

        // The two messages alternate on each run
        val sp = MmkvStore.openStoreWithMode("sp_setting_notification_msg")
        // On the first run the key is absent, so false selects the else branch, which stores true
        // and shows the second text. The next run reads true, stores false and shows the first
        // text.
        val lastWasFree = sp.getBoolean("key_setting_notification_msg", false)
        val msg:String
        if (lastWasFree) {
            sp.put("key_setting_notification_msg", false)
            msg =  "检测到你的wifi还可以提速，点击前往"
        }else{
            sp.put("key_setting_notification_msg", true)
            msg = "发现附近有免费的wifi，前往连接"
        }

        var notification: Notification
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // From Android O a notification must name a registered channel, so the channel is
            // registered on every run before the builder refers to channelId.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH
                )
            )
            notification =
                Notification.Builder(context, channelId).setSmallIcon(R.drawable.logo)
                    .setContentIntent(contentIntent).setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setContentText(msg)
                    .setShowWhen(true).setAutoCancel(true).build();

        } else {
            // Older releases have no channels, so the channel-less builder is used with the same
            // icon, text, tap action and flags.
            notification =
                Notification.Builder(context).setSmallIcon(R.drawable.logo).setContentText(
                    msg
                ).setContentIntent(contentIntent).setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setShowWhen(true).setAutoCancel(true).build();
        }
        // Because the id is fixed at 1, each run replaces the previous notification instead of
        // adding a second one.
        notificationManager.notify(1, notification);

        logInfo("设置页","当前展示的通知消息为： $msg")

        // It always reports success, so WorkManager never retries a run.
        return Result.success();
    }
}
