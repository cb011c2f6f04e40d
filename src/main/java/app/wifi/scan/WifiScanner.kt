/*
 * Scans nearby Wi-Fi networks through WifiManager and passes each result to the registered
 * listeners. Repeated scans come from a PeriodicScan, which calls scan on its handler thread.
 * periodicScan must be assigned before start, pause, release or isScanning is called. Each scan
 * merges the scan results with the current connection, saved configurations and stored favorite
 * flags, then sorts the list and keeps it in lastResult.
 */
package app.wifi.scan

import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import app.wifi.WifiConnection
import app.wifi.WifiData
import app.wifi.WifiDetail
import app.wifi.Security
import app.wifi.util.MmkvStore
import app.wifi.util.intToIp
import common.util.KotlinUtils

class WifiScanner(private val context: Context) : WifiScannerApi {

    private val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    lateinit var periodicScan: PeriodicScan

    val listeners = arrayListOf<ScanListener>()

    var lastResult: WifiData = WifiData.EMPTY

    private val scanLock = ScanLock()

    override fun isScanning(): Boolean {
        return periodicScan.scanning
    }


    override fun start() {
        periodicScan.cancel()
        // The first scan runs after 100 ms; after that, PeriodicScan reposts itself.
        periodicScan.handler.postDelayed(periodicScan, 100)
        periodicScan.scanning = true
    }


    override fun scan() {
        // If a WifiManager call fails, it falls back to an empty list or null, so a scan still
        // reports, possibly with no networks.
        val wifiScanResult: List<ScanResult> = try {
            wifiManager.startScan()
            wifiManager.scanResults
        } catch (e: Exception) {
            arrayListOf()
        }
        val wifiInfo: WifiInfo? = try {
            wifiManager.connectionInfo
        } catch (e: Exception) {
            null
        }
        val wifiConfigs: MutableList<WifiConfiguration>? = try {
            wifiManager.configuredNetworks
        } catch (e: Exception) {
            null
        }
        // A networkId of -1 or an ipAddress of 0 means there is no usable connection, so DEFAULT
        // is used.
        val currentWifi: WifiConnection = if (wifiInfo != null && wifiInfo.networkId != -1 && wifiInfo.ipAddress != 0) {
            WifiConnection(
                    ssid = KotlinUtils.unquote(wifiInfo.ssid),
                    bssid = wifiInfo.bssid,
                    ipAddress = wifiInfo.ipAddress.intToIp(),
                    linkSpeed = wifiInfo.linkSpeed
            )
        } else {
            WifiConnection.DEFAULT
        }
        val preferences = MmkvStore.openStoreWithMode("wifi_connect_state")

        // Sorted with connected networks first, then by stronger signal.
        val arrayListWifi = wifiScanResult.map {
            WifiDetail(it).apply {
                isHidden = this.security == Security.NO_PASSWORD
                // Compares the unquoted configured SSID with the raw scan SSID.
                isSaved = wifiConfigs?.find { wifiConfiguration -> KotlinUtils.unquote(wifiConfiguration.SSID) == it.SSID } != null
                // 默认是收藏的
                isFavorite = preferences.getBoolean(KotlinUtils.unquote(it.SSID), true)
                // A network counts as current only when both SSID and BSSID match; a null BSSID is
                // read as empty.
                if (currentWifi.ssid == this.ssid && (this.bssid ?: "") == currentWifi.bssid)
                    this.connection = currentWifi
            }
        }.sortedWith(ChainedComparator(SignalComparator<WifiDetail>()))
        lastResult = WifiData(arrayListWifi)
        listeners.forEach {
            it.onScanResult(lastResult)
        }
    }

    override fun pause() {
        periodicScan.cancel()
    }


    /**
     * 释放所有资源
     */
    override fun release() {
        periodicScan.cancel()
        periodicScan.cancel()

        try {
            periodicScan.handler.removeCallbacksAndMessages(null)
            periodicScan.handlerThread.quit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
