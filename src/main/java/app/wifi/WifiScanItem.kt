/*
 * Serializable base holding the fields copied from an Android ScanResult; the no-arg constructor
 * keeps the defaults, with level at Integer.MAX_VALUE and bssid null.
 */
package app.wifi

import android.net.wifi.ScanResult
import app.wifi.util.empty
import common.util.KotlinUtils
import java.io.Serializable

open class WifiScanItem : Serializable {
    var ssid: String = String.empty()
    var bssid: String? = null
    var level: Int = Integer.MAX_VALUE
    var capabilities: String = String.empty()

    constructor()

    constructor(scanResult: ScanResult) {
        ssid = KotlinUtils.unquote(scanResult.SSID)
        bssid = scanResult.BSSID ?: ""
        level = scanResult.level
        capabilities = scanResult.capabilities
    }
}
