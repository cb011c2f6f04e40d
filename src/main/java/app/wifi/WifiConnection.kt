/*
 * Immutable description of the current link: network names, IP address and link speed, compared by
 * value on all four fields.
 */
package app.wifi

import app.wifi.util.empty

class WifiConnection(
    val ssid: String = String.empty(),
    val bssid: String = String.empty(),
    val ipAddress: String = String.empty(),
    val linkSpeed: Int = -1
) {
    companion object {
        /**
         * All fields are empty strings and linkSpeed is -1; WifiDetail treats any connection equal
         * to this as not connected.
         */
        val DEFAULT = WifiConnection()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is WifiConnection) {
            if (ssid == other.ssid && bssid == other.bssid &&
                ipAddress == other.ipAddress && linkSpeed == other.linkSpeed) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        var r = ssid.hashCode()
        r = 31 * r + bssid.hashCode()
        r = 31 * r + ipAddress.hashCode()
        return 31 * r + linkSpeed
    }

    override fun toString(): String {
        return "WifiConnection(ssid=$ssid, bssid=$bssid, ipAddress=$ipAddress, linkSpeed=$linkSpeed)"
    }
}
