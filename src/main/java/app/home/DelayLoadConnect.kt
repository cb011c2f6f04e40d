/*
 * Waits the given delay, then reloads the connection type and forces a Wi-Fi list refresh on the
 * fragment.
 */
package app.home

import com.lornezo.wifi.aide.activity.home.HomeFragment
import kotlinx.coroutines.delay

class DelayLoadConnect(
    private val fragment: HomeFragment,
    private val delayMillis: Long
) {
    suspend fun run() {
        delay(delayMillis)
        fragment.viewModel.loadConnectType()
        fragment.refreshWifiList(true)
    }
}
