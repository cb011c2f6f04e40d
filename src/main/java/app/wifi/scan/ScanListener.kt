package app.wifi.scan

import app.wifi.WifiData

interface ScanListener {
    /**
     * Receives the full sorted list after every scan, on the thread that ran it.
     */
    fun onScanResult(wifiData: WifiData)

    /** Called when the listener no longer needs the scanner; nothing by default. */
    fun releaseScanner() {}
}
