/*
 * Reacts to Wi-Fi switching on or off for a WifiConnectManager. When Wi-Fi comes on, the attempt
 * moves from waiting for Wi-Fi to waiting for a scan, or to connecting at once.
 */
package app.wifi2

import android.net.wifi.WifiManager
import app.wifi.util.registerActionReceiver
import app.wifi.util.unregisterActionReceiver

internal class WifiStateHandler(val owner: WifiConnectManager) : WifiStateListener {

    /**
     * The state receiver is needed only until wifi is on. The connect thread then starts from scan
     * results. If the scan request is refused, the owner runs at once on its own thread.
     */
    override fun onWifiEnabled() {
        // Inside apply, this is the owner. So Thread(this) runs the owner's run(), and the
        // receivers and the context used are the owner's.
        owner.apply {
            unregisterActionReceiver(context, wifiStateReceiver)
            if (wifiManager.startScan()) {
                registerActionReceiver(context, wifiScanResultReceiver, WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            } else {
                val connectThread = Thread(this)
                connectThread.name = "connect_wifi_thread"
                connectThread.start()
            }
        }
    }

    /**
     * Only stops listening; no error or stop callback is raised here.
     */
    override fun onWifiDisabled() {
        owner.apply {
            unregisterActionReceiver(context, this.wifiStateReceiver)
        }
    }
}
