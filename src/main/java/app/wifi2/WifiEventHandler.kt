/*
 * Handles Wi-Fi broadcast intents for a WifiConnectManager, acting only on the owner's
 * reportFailure, cancelRetry and postDelayed members. A supplicant authentication error is
 * reported as a failure; a completed supplicant state only logs whether the current SSID is the
 * disabled or the enabled one. On network-state changes, a failed or blocked state cancels retries
 * and posts the owner's timeoutRunnable after 1000 ms. A connected state does the same when the
 * SSID matches enabledSsid, or when enabledSsid is non-empty. A disconnect posts a ReconnectTask
 * instead.
 */
package app.wifi2

import android.content.Intent
import android.net.NetworkInfo
import android.net.NetworkInfo.DetailedState
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.text.TextUtils
import app.wifi.R
import app.wifi.util.getAppContext
import app.wifi.util.getStringResource
import app.wifi.util.intToIp
import app.wifi.util.WifiUtils.getWifiInfo
import app.wifi.util.logDebug
import app.wifi.util.logWarning
import common.util.KotlinUtils
import common.text.isValidSsid
import common.text.toComparableSsid

/**
 * wifi事件处理
 */
internal class WifiEventHandler(val owner: WifiConnectManager) : (Intent?) -> Unit {
    /**
     * A null intent is ignored. An intent has a single action, so at most one of the two action
     * blocks below runs.
     */
    override fun invoke(intent: Intent?) {
        intent?.apply {
            val action = action
            if (action == WifiManager.SUPPLICANT_STATE_CHANGED_ACTION) {
                val state = getParcelableExtra<SupplicantState>(WifiManager.EXTRA_NEW_STATE)
                // -1 is the fallback when the extra is absent, so a missing error never equals
                // ERROR_AUTHENTICATING.
                val supl_error = getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1)

                logDebug("WifiApp", "net state:$state, supl_error:$supl_error")
                // An authentication error takes precedence, and the new supplicant state is not
                // examined in that case.
                if (supl_error == WifiManager.ERROR_AUTHENTICATING) {
                    val msg = getStringResource(R.string.connect_error_authenticating)
                    owner.reportFailure(ConnectErrorType.WIFI_AUTHENTICATING_ERROR, msg)
                } else {
                    state?.apply {
                        when (state) {
                            SupplicantState.COMPLETED -> {
                                val wm = getWifiInfo(getAppContext())
                                // Placeholders stand in when no WifiInfo is available; ssid and ip
                                // are used only for the comparisons and log lines below.
                                val ssid = wm?.let { KotlinUtils.unquote(it.ssid) } ?: "<unknown ssid>"
                                val ip = wm?.let { it.ipAddress.intToIp() } ?: "0"

                                // disabledSsid is checked first, so if both owner SSIDs are equal,
                                // only the first message is logged; neither branch changes any
                                // state.
                                if (ssid == owner.disabledSsid) {
                                    logDebug("WifiApp", "net state:$state -> is before ssid: $ssid ip:$ip")
                                } else if (ssid == owner.enabledSsid) {
                                    logDebug("WifiApp", "net state:$state -> is target ssid: $ssid ip:$ip")
                                }
                            }
                            // Disconnected and all other supplicant states take no action here.
                            SupplicantState.DISCONNECTED -> {
                            }
                            else -> {
                            }
                        }
                    }
                }
            }

            if (action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
                val info = getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                val state = info?.detailedState
                // Here the SSID comes from the NetworkInfo extraInfo, not from WifiInfo, which is
                // only logged below.
                val ssid = KotlinUtils.unquote(info?.extraInfo)
                logDebug("WifiApp", "net info:$state")

                // Nothing happens when the intent carries no NetworkInfo.
                state?.let {
                    when (state) {
                        DetailedState.CONNECTED -> {

                            val wm = getWifiInfo(getAppContext())
                            wm?.let {
                                logWarning("WifiApp", "net info:$state, ssid:${KotlinUtils.unquote(it.ssid)},ip:${it.ipAddress.intToIp()}")
                            }

                            // connected ssid matches the target when both are valid and equal directly or after normalizing
                            val target = owner.enabledSsid
                            // If either SSID fails isValidSsid, the result is false, so an invalid
                            // or missing target is never treated as the same network.
                            val same = if (ssid.isValidSsid() && target.isValidSsid()) {
                                ssid == target || ssid.toComparableSsid() == target.toComparableSsid()
                            } else {
                                false
                            }

                            // Both branches cancel retries and post timeoutRunnable after 1000 ms
                            // and differ only in their log line; when the SSIDs differ and
                            // enabledSsid is empty, nothing is scheduled.
                            if (same) {
                                logDebug("WifiApp", "net info:$state same: ${owner.enabledSsid}")
                                owner.cancelRetry()
                                //just wait 1 seconds
                                owner.run { postDelayed(timeoutRunnable, 1000) }
                            } else if (!TextUtils.isEmpty(owner.enabledSsid)) {
                                logDebug("WifiApp", "net info:$state diff: $ssid != ${owner.enabledSsid}")
                                owner.cancelRetry()
                                //just wait 1 seconds
                                owner.run { postDelayed(timeoutRunnable, 1000) }
                            }
                        }
                        DetailedState.DISCONNECTED -> {
                            logDebug("WifiApp", "net info:$state $ssid")
                            // Retries are not cancelled here; a ReconnectTask is posted through
                            // the single-argument postDelayed and later calls onReconnect on the
                            // callback.
                            owner.run { postDelayed(ReconnectTask(this)) }
                        }
                        // FAILED is handled like a connected network: retries are cancelled and
                        // timeoutRunnable fires after 1000 ms.
                        DetailedState.FAILED -> {
                            owner.cancelRetry()
                            //just wait 1 seconds
                            owner.run { postDelayed(timeoutRunnable, 1000) }
                        }

                        // BLOCKED takes the same cancel-and-timeout path as FAILED.
                        DetailedState.BLOCKED -> {
                            owner.cancelRetry()
                            //just wait 1 seconds
                            owner.run { postDelayed(timeoutRunnable, 1000) }
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }
}
