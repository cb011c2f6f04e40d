/*
 * When invoked, unregisters the manager's scan-result receiver from its context, logs, then starts
 * the connect thread for that same manager.
 */
package app.wifi2

import app.wifi.util.logDebug
import app.wifi.util.unregisterActionReceiver

internal class ScanResultHandler(val owner: WifiConnectManager) : () -> Unit {
    override fun invoke() {
        owner.apply {
            unregisterActionReceiver(context, wifiScanResultReceiver)
            logDebug("WifiApp", "wifi scan result receiver")
            WifiConnectManager.startConnectThread(this)
        }
    }
}
