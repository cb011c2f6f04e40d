/*
 * Extends a scan result with connection and flag state, and derives signal strength and security
 * from the scanned level and capabilities.
 */
package app.wifi

import android.net.wifi.ScanResult
import android.net.wifi.WifiManager

class WifiDetail : WifiScanItem {

    var connection: WifiConnection = WifiConnection.DEFAULT
    var isSaved: Boolean
    var isFavorite: Boolean
    var isAutoJoin: Boolean
    var isHidden: Boolean

    init {
        isSaved = false
        isFavorite = false
        isAutoJoin = false
        isHidden = false
    }

    constructor() : super()

    constructor(scanResult: ScanResult) : super(scanResult) {
        isSaved = false
        isFavorite = false
        isAutoJoin = false
        isHidden = false
        SignalLevel.values()[
                WifiManager.calculateSignalLevel(level, 5)
        ]
    }

    /**
     * Splits the level into 100 steps, giving 0 to 99.
     */
    val signalLevel get() = WifiManager.calculateSignalLevel(level, 100)

    /**
     * Checked in the order WEP, PSK, EAP, so capabilities such as [WPA2-PSK-CCMP][WPA2-EAP-CCMP]
     * give WPA.
     */
    val security get() = capabilities.run {
        when {
            contains("WEP") -> Security.WEP
            contains("PSK") -> Security.WPA
            contains("EAP") -> Security.EAP
            else -> Security.NO_PASSWORD
        }
    }

    /**
     * Compared by value, so a connection with empty fields and speed -1 also counts as
     * disconnected.
     */
    val isConnected get() = WifiConnection.DEFAULT != connection
}
