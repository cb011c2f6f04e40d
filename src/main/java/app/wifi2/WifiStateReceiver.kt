/*
 * Turns Wi-Fi state broadcasts into enabled/disabled calls on an optional listener.
 */
package app.wifi2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager

/**
 * 监听Wi-Fi开关变化
 */
internal class WifiStateReceiver(private val listener: WifiStateListener?) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            // Only the enabled and disabled states act; a missing extra defaults to 0, which
            // matches neither.
            when (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
                WifiManager.WIFI_STATE_ENABLED -> listener?.onWifiEnabled()
                WifiManager.WIFI_STATE_DISABLED -> listener?.onWifiDisabled()
            }
        }
    }

}
