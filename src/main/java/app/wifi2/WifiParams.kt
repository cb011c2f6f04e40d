/*
 * Mutable data holder for one Wi-Fi connection request; defaults mean only SSID, password and
 * security must be supplied, and an extension builds one from a WifiDetail.
 */
package app.wifi2

import app.wifi.Security
import app.wifi.WifiDetail

data class WifiParams(
    var ssid: String,
    var bssid: String? = null,
    var password: String?,
    var isHidden: Boolean = false,
    var security: Security,
    var isUpgrade: Boolean = false,
    var identity: String? = null,
    var anonymousIdentity: String? = null,
    var eapMethod: String? = null,
    var phase2Method: String? = null
) {
    /**
     * Prints every field, the password included, under the label ParamsBuilder.
     */
    override fun toString(): String {
        return "ParamsBuilder(ssid=$ssid, bssid=$bssid, password=$password, isHidden=$isHidden, " +
                "security=$security, isUpgrade=$isUpgrade, identity=$identity, " +
                "anonymousIdentity=$anonymousIdentity, eapMethod=$eapMethod, phase2Method=$phase2Method)"
    }
}

/** Parameters for joining a scanned network without typing a password (open or saved). */
fun WifiDetail.toWifiParams() = WifiParams(ssid, bssid, password = null, isHidden = isHidden, security = security)
