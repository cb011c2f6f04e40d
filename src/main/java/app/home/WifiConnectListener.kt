/*
 * Reacts to the stages of a Wi-Fi connection attempt started from the home fragment. onStart
 * blocks clicks, pauses scanning and shows progress. onStop and onError unblock clicks, show a
 * toast, destroy the connection manager and ask the fragment for a delayed reload. onReconnect
 * reloads the connection type and refreshes the list at once.
 */
package app.home

import app.wifi.util.showToast
import common.util.KotlinUtils
import app.wifi.R
import app.wifi.util.MmkvStore
import app.wifi.util.getAppContext
import app.wifi.util.getStringResource
import app.wifi.util.logInfo
import app.wifi2.ConnectListener
import app.wifi2.ConnectTarget
import app.wifi2.WifiConnectManager
import app.wifi2.WifiError
import app.wifi2.ConnectErrorType
import app.wifi2.WifiParams
import com.lornezo.wifi.aide.activity.home.HomeFragment
import java.util.Locale

/**
 * Every callback casts the target to WifiConnectManager, so any other ConnectTarget type throws.
 */
class WifiConnectListener(
    private val fragment: HomeFragment,
    private val config: WifiParams
) : ConnectListener {

    /**
     * Clicks stay blocked until onStop or onError clears the flag.
     */
    override fun onStart(connectTarget: ConnectTarget) {
        fragment.clickBlocked = true
        getAppContext().showToast(
            String.format(
                Locale.getDefault(),
                getStringResource(R.string.connect_start_args),
                (connectTarget as WifiConnectManager).ssid
            )
        )
        fragment.showConnecting(getStringResource(R.string.connect_ing))
        fragment.pauseScan()
    }

    override fun onStop(connectTarget: ConnectTarget) {
        // Keyed by config.ssid after unquote, not by the target's ssid, so both callbacks write
        // the same key.
        MmkvStore.openStoreWithMode("wifi_connect_state").put(
            KotlinUtils.unquote(config.ssid),
            true
        )
        fragment.clickBlocked = false
        getAppContext().showToast(R.string.toast_disconnected)

        (connectTarget as WifiConnectManager).destroy()
        fragment.delayLoadConnect(200)
    }

    override fun onReconnect(connectTarget: ConnectTarget) {
        fragment.viewModel.loadConnectType()
        fragment.refreshWifiList(true)
    }

    override fun onError(error: WifiError, connectTarget: ConnectTarget) {
        // Only an authentication failure stores false; other errors leave any stored value for
        // this SSID untouched.
        if (error.errorType == ConnectErrorType.WIFI_AUTHENTICATING_ERROR) {
            MmkvStore.openStoreWithMode("wifi_connect_state")
                .put(KotlinUtils.unquote(config.ssid), false)
        }
        // Every error still unblocks clicks, shows the error message and tears down the manager,
        // as onStop does.
        fragment.clickBlocked = false
        logInfo("HomeFragment", "wifi app fail: $error")
        getAppContext().showToast(
            getStringResource(R.string.toast_connection_fail) + ", " + error.message,
        )

        (connectTarget as WifiConnectManager).destroy()
        fragment.delayLoadConnect(200)
    }
}
