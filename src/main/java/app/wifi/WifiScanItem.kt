package app.wifi

import android.net.wifi.ScanResult
import app.util.empty
import java.io.Serializable
import k.x.s_2

open class WifiScanItem : Serializable {
    var ssid: String = String.empty()
    var bssid: String? = null
    /**
     * Stays Integer.MAX_VALUE unless the object is built from a ScanResult.
     */
    var level: Int = Integer.MAX_VALUE
    var capabilities: String = String.empty()

    constructor()

    constructor(scanResult: ScanResult) {
        ssid = s_2.K(scanResult.SSID)
        // A null BSSID becomes an empty string, so this constructor always leaves bssid non-null.
        bssid = scanResult.BSSID ?: ""
        level = scanResult.level
        capabilities = scanResult.capabilities
    }
}
