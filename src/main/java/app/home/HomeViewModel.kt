/*
 * Holds the home screen's state in three LiveData streams: the top banner for the current network,
 * the Wi-Fi adapter state, and the grouped network list. Connectivity and Wi-Fi-state broadcasts
 * arrive through the two BroadcastForwarder fields, which refresh the banner or start scans. Scan
 * results come back through the ScanListener method onScanResult. scannerService must be set
 * before scanWifi or releaseScanner is called, and before any broadcast that triggers a scan;
 * otherwise the lateinit access throws.
 */
package app.home

import android.net.wifi.WifiManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wifi.WifiData
import app.wifi.WifiDetail
import app.wifi.scan.ScanListener
import app.wifi.scan.WifiScannerApi
import app.wifi.util.NetworkType
import app.wifi.util.WifiUtils
import app.wifi.util.empty
import app.wifi.util.getAppContext
import app.wifi.util.getNetworkType
import app.wifi.util.getStringResource
import app.wifi.util.logDebug
import app.wifi.util.unknownSsid
import com.lornezo.wifi.aide.R

class HomeViewModel : ViewModel(), ScanListener {

    /**
     * Banner contents; networkType is also read back later to tell whether Wi-Fi was already
     * shown.
     */
    data class HomeTopInfo(val name: String, val tip: String, val networkType: NetworkType)

    val topInfoLiveData = MutableLiveData<HomeTopInfo>()
    val wifiStateLiveData = MutableLiveData<Int>()
    val wifiListLiveData = MutableLiveData<List<Any>>()
    lateinit var scannerService: WifiScannerApi

    /**
     * Drops entries with an empty SSID and splits the rest into two groups: networks that are
     * connected, hidden or saved, then everything else. The last member of each group gets
     * isAutoJoin set to true. Example: A connected, B saved, C plain and D with an empty SSID give
     * [free title, A, B, other title, C], with B and C marked.
     */
    override fun onScanResult(wifiData: WifiData) {
        val wifiDetails = wifiData.wifiDetails
        val connectedNetwork: MutableList<Any> = mutableListOf()
        val availableNetwork: MutableList<Any> = mutableListOf()
        for (wifiDetail in wifiDetails) {
            if (wifiDetail.ssid != String.empty() && (wifiDetail.isConnected || (wifiDetail.isHidden || wifiDetail.isSaved))) {
                connectedNetwork.add(wifiDetail)
            }
        }
        if (connectedNetwork.isNotEmpty()) {
            (connectedNetwork.last() as WifiDetail).isAutoJoin = true
        }
        for (wifiDetail in wifiDetails) {
            if (wifiDetail.ssid != String.empty() && !connectedNetwork.contains(wifiDetail)) {
                availableNetwork.add(wifiDetail)
            }
        }
        if (availableNetwork.isNotEmpty()) {
            (availableNetwork.last() as WifiDetail).isAutoJoin = true
        }
        val combinedList: MutableList<Any> = mutableListOf()
        // A title row is added only before a non-empty group, so the list holds zero, one or two
        // titles.
        if (connectedNetwork.isNotEmpty()) {
            combinedList.add(TopTitleData(getStringResource(R.string.home_item_free_wifi)))
            combinedList.addAll(connectedNetwork)
        }
        if (availableNetwork.isNotEmpty()) {
            combinedList.add(TopTitleData(getStringResource(R.string.home_item_other_wifi)))
            combinedList.addAll(availableNetwork)
        }
        // Scans run on the scan thread; postValue hands the list to the main thread.
        wifiListLiveData.postValue(combinedList)
    }

    override fun releaseScanner() {
        scannerService.release()
    }


    /**
     * Refreshes the banner on each connectivity change; any other action is only logged.
     */
    var connectivityReceiver: BroadcastForwarder = BroadcastForwarder { intent ->
        val action = intent.action
        logDebug("HomeViewModel", "action:$action")
        when (action) {
            "android.net.conn.CONNECTIVITY_CHANGE" -> {
                loadConnectType()
            }
        }
    }

    var wifiStateReceiver: BroadcastForwarder = BroadcastForwarder { intent ->
        val action = intent.action
        logDebug("HomeViewModel", "action:$action")
        if (action == "android.net.wifi.WIFI_STATE_CHANGED") {
            // A missing extra reads as 0.
            val wifiState = intent.getIntExtra("wifi_state", 0)
            logDebug("HomeViewModel", "wifi state:$wifiState")
            // Enabled first starts a scan, which is skipped if one is already running; every
            // state, enabled or not, is then published.
            if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                scanWifi(false)
            }
            // setValue, unlike postValue above, must be called on the main thread.
            wifiStateLiveData.value = wifiState
        }
    }

    /**
     * Fills topInfoLiveData from the current network type. Wi-Fi shows the connected SSID, or the
     * unknown-SSID fallback when no connection info is returned. Cellular types show a generation
     * label, and having no network shows a prompt to connect.
     */
    fun loadConnectType() {
        val context = getAppContext()
        val networkType = getNetworkType(context)
        logDebug("HomeViewModel", "loadConnectType:$networkType")
        when (networkType) {
            NetworkType.NETWORK_WIFI -> {
                // Forces a scan only on entering Wi-Fi: going from 4G, or from no earlier value,
                // to Wi-Fi rescans, while a repeated Wi-Fi report does not.
                if (topInfoLiveData.value?.networkType != NetworkType.NETWORK_WIFI) {
                    scanWifi(true)
                }
                val info = WifiUtils.getWifiConnectionInfo(getAppContext())
                val name = info?.name ?: String.unknownSsid()

                val topTip = getStringResource(R.string.home_tip_wifi_connected_msg)
                topInfoLiveData.value = HomeTopInfo(name, topTip, networkType)

                val info2 = WifiUtils.getWifiConnectionInfo(getAppContext())
                val name2 = info2?.name ?: String.unknownSsid()

                val topTip2 = getStringResource(R.string.home_tip_wifi_connected_msg)
                topInfoLiveData.value = HomeTopInfo(name2, topTip2, networkType)
            }
            NetworkType.NETWORK_5G -> {
                val topSsid = getStringResource(R.string.home_tip_net_5G)
                val topTip = getStringResource(R.string.home_tip_wifi_unconnected_msg)
                topInfoLiveData.value = HomeTopInfo(topSsid, topTip, networkType)
            }
            NetworkType.NETWORK_4G -> {
                val topSsid = getStringResource(R.string.home_tip_net_4G)
                val topTip = getStringResource(R.string.home_tip_wifi_unconnected_msg)
                topInfoLiveData.value = HomeTopInfo(topSsid, topTip, networkType)
            }
            NetworkType.NETWORK_3G -> {
                val topSsid = getStringResource(R.string.home_tip_net_3G)
                val topTip = getStringResource(R.string.home_tip_wifi_unconnected_msg)
                topInfoLiveData.value = HomeTopInfo(topSsid, topTip, networkType)
            }
            NetworkType.NETWORK_2G -> {
                val topSsid = getStringResource(R.string.home_tip_net_2G)
                val topTip = getStringResource(R.string.home_tip_wifi_unconnected_msg)
                topInfoLiveData.value = HomeTopInfo(topSsid, topTip, networkType)
            }
            NetworkType.NETWORK_UNKNOWN -> {
                val topTip = getStringResource(R.string.home_tip_wifi_unconnected_msg)
                // The unknown type uses a literal name rather than a string resource.
                topInfoLiveData.value = HomeTopInfo("unknown", topTip, networkType)
            }
            NetworkType.NETWORK_NO -> {
                val topSsid = getStringResource(R.string.home_tip_wifi_net_none)
                val topTip = getStringResource(R.string.home_tip_wifi_to_connect)
                topInfoLiveData.value = HomeTopInfo(topSsid, topTip, networkType)
            }
        }
    }

    /**
     * With force false, returns early while a scan is running; with force true, start is called
     * whatever the scanning state.
     */
    fun scanWifi(force: Boolean) {
        val scanService = scannerService
        if (!force && scanService.isScanning()) return
        scanService.start()
    }
}
