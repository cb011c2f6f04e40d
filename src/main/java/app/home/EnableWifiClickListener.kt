/*
 * Click handler that asks the system WifiManager to turn Wi-Fi on, sends an analytics event, logs
 * the result and shows a toast when the request returns false.
 */
package app.home

import android.view.View
import app.analytics.event.AnalyticsEvent
import app.wifi.util.showToast
import app.wifi.util.WifiUtils
import app.wifi.util.getAppContext
import app.wifi.util.logDebug

object EnableWifiClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        val result = WifiUtils.getWifiManager(getAppContext()).setWifiEnabled(true)

        // Sent whether or not enabling succeeded.
        AnalyticsEvent("c000_fun_enter").apply {
            entrance = "6"
        }.send()

        logDebug("HomeFragment", "click wifi enable:$result")
        if (!result) {
            getAppContext().showToast(app.wifi.R.string.permission_turn_on_wifi)
        }
    }
}
