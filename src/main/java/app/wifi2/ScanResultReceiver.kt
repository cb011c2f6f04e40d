/*
 * Runs the given no-argument callback when a scan-results-available broadcast arrives; the
 * intent's contents are not passed on.
 */
package app.wifi2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager

/**
 * 监听扫描结果
 */
internal class ScanResultReceiver(receiver: () -> Unit) : BroadcastReceiver() {

    private val scanCallback = receiver

    override fun onReceive(context: Context?, intent: Intent?) {
        // Other actions or a null intent are ignored.
        if (intent != null && intent.action == WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) {
            scanCallback()
        }
    }
}
