/*
 * On the upload alarm action, submits a batch of statistics for upload and schedules the next
 * alarm with the same batch size.
 */
package com.fs.statistic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.statistic.StatisticManager;

public class StatisticAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if ("com.fs.statistic.action.".equals(action)) {
            // A missing batch_size extra gives the default batch of 50.
            final int batchSize = intent
                    .getIntExtra("batch_size", 50);
            StatisticManager.getInstance().submitUpload(context, batchSize);
            // Reschedule the next upload in 8 hours
            StatisticManager.getInstance()
                    .scheduleUpload(context, batchSize, 28800000L);
        }
    }
}
