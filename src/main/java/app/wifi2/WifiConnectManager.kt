/*
 * Connects the device to a requested Wi-Fi network and reports the outcome through tasks posted to
 * the main thread. Three receivers, for Wi-Fi state, scan results and connection changes, each
 * pass events to a handler object that holds this manager. run() does the blocking connect work on
 * its own thread. It checks whether the target is already joined, finds the target in the last
 * scan, builds or reuses a saved WifiConfiguration, disables the current network, then adds or
 * updates the config and enables it. Success schedules retryRunnable. Every failure goes through
 * reportFailure. destroy() unregisters the receivers and clears the handler queue.
 */
package app.wifi2

import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiEnterpriseConfig
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Looper
import app.wifi.R
import app.wifi.Security
import app.wifi.util.WifiUtils
import app.wifi.util.empty
import app.wifi.util.getStringResource
import app.wifi.util.logDebug
import app.wifi.util.logError
import app.wifi.util.registerActionReceiver
import app.wifi.util.unregisterActionReceiver
import common.util.KotlinUtils
import unnamed.WifiConnectCheckTask
import java.lang.reflect.Method

/**
 * 连接wifi
 */
internal class WifiConnectManager(applicationContext: Context) : ConnectTarget, Runnable {

    val context: Context

    val wifiManager: WifiManager

    /**
     * destroy() sets this back to null.
     */
    var callback: ConnectListener? = null
    /**
     * run() reads this request and also overwrites its bssid with the BSSID of the matched scan
     * entry.
     */
    var params: WifiParams? = null
    /**
     * Holds the scan entry matched by the last run(), or null when none matched.
     * isAlreadyConnected prefers its SSID over the requested one.
     */
    var scanResult: ScanResult? = null

    val wifiScanResultReceiver: ScanResultReceiver // 监听扫描结果

    val wifiStateReceiver: WifiStateReceiver // 监听Wi-Fi开关变化
    val wifiConnectionReceiver: ConnectionStateReceiver // 监听Wi-Fi连接变化
    val handler: MainHandler // 主线程，执行异步消息
    /**
     * The two check tasks differ only in their first argument. Only retryRunnable is posted by
     * run() (after a successful enable) and removed by cancelRetry.
     */
    val timeoutRunnable: WifiConnectCheckTask
    val retryRunnable: WifiConnectCheckTask

    var retryDelay: Long = 10000 // 启用网络成功后，延迟执行 retryRunnable

    /**
     * ssid of the network that was enabled last.
     */
    var enabledSsid: String = String.empty()

    /**
     * ssid of the previously connected network, which was disabled.
     */
    var disabledSsid: String = String.empty()


    /**
     * Each receiver wraps a handler object holding this manager, so events reach its fields and
     * methods. Nothing is registered here; registration happens later, in run() and
     * WifiStateHandler.
     */
    init {
        // The application context is kept so this long-lived object does not hold an Activity.
        context = applicationContext.applicationContext
        wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        handler = MainHandler(Looper.getMainLooper())

        wifiScanResultReceiver = ScanResultReceiver(ScanResultHandler(this))
        wifiStateReceiver = WifiStateReceiver(WifiStateHandler(this))
        wifiConnectionReceiver = ConnectionStateReceiver(WifiEventHandler(this))

        timeoutRunnable = WifiConnectCheckTask(0, this)
        retryRunnable = WifiConnectCheckTask(1, this)
    }

    /**
     * Runs the whole attempt on the calling thread and ends in exactly one outcome: StopTask when
     * already connected, ErrorNotifyTask through reportFailure, or retryRunnable posted after
     * retryDelay.
     */
    override fun run() {

        // A local copy keeps the null check valid even if another thread reassigns the field
        // during the run.
        val params = params

        // A null params is reported as an invalid SSID.
        if (params == null) {
            reportFailure(ConnectErrorType.WIFI_SSID_INVALID, getStringResource(R.string.connect_error_ssid_invalid))
            return
        }

        // This reads the system's last cached scan; no new scan is started here.
        val scanResults = wifiManager.scanResults
        // A null ssid skips the already-connected check below.
        val ssid = params.ssid

        // 是否已连接到目标wifi
        var isAlreadyConnected = false
        if (ssid != null && wifiManager != null) {
            val wifiInfo = wifiManager.connectionInfo
            if (wifiInfo != null) {
                logDebug("ConnectUtils", "Already connected2 to ssid:" + wifiInfo.ssid + " ?== " + ssid +
                        ", ip:" + wifiInfo.ipAddress)
                // The platform reports a UTF-8 SSID wrapped in quotes, so the target is quoted
                // before comparing. A zero IP address means there is no address yet, so that does
                // not count as connected.
                isAlreadyConnected = wifiInfo.ssid != null && wifiInfo.ssid == KotlinUtils.quote(ssid) && wifiInfo.ipAddress != 0
            }
        }

        if (isAlreadyConnected) {
            cancelRetry()
            // The already-connected path cancels the retry and posts StopTask with no delay.
            postDelayed(this, StopTask(this))
            return
        }

        // 优先按SSID和BSSID匹配，找不到再只按SSID匹配
        val scanResult: ScanResult? = scanResults.let {
            // Example: if the scan holds Home at two BSSIDs and params.bssid names the second,
            // that entry is taken. If params.bssid names neither, the first Home entry is used.
            val bssid = params.bssid
            (if (bssid != null) it.firstOrNull { scan -> scan.SSID == ssid && scan.BSSID == bssid } else null)
                ?: it.firstOrNull { scan -> scan.SSID == ssid }
        }
        // This is stored even when null, so a later isAlreadyConnected falls back to params.ssid.
        this.scanResult = scanResult
        if (scanResult == null) {
            reportFailure(ConnectErrorType.WIFI_NOT_FIND_SCAN, getStringResource(R.string.connect_error_scan_not_found))
            return
        }

        // 重新设置BSSID连接wifi
        params.bssid = scanResult.BSSID
        // Receivers are registered only once a scan match exists; earlier failures return without
        // registering them.
        registerActionReceiver(context, wifiConnectionReceiver, "android.net.wifi.supplicant.STATE_CHANGE")
        registerActionReceiver(context, wifiConnectionReceiver, "android.net.wifi.STATE_CHANGE")

        // 开始连接
        var isSuccess = false
        if (context != null && wifiManager != null) {
            // Both sides are unquoted before comparing, so a quoted and a bare form of the same
            // name match.
            val networkSsid = KotlinUtils.unquote(params.ssid) // 待连接wifi名称
            val configuredNetworks = wifiManager.configuredNetworks
            // Priority ends as the highest saved priority, or 0 if none is positive. Example:
            // saved priorities 3 and 7 give 7, so a new config gets 8 and outranks them.
            var priority = 0
            var matchNetworkConfig: WifiConfiguration? = null
            for (config in configuredNetworks) {
                if (config.priority > priority) priority = config.priority
                val configNetworkSsid = KotlinUtils.unquote(config.SSID)
                // If several saved configs share the SSID and security type, the last one in the
                // list wins.
                if (networkSsid == configNetworkSsid && Security.fromConfiguration(config) == params.security) {
                    matchNetworkConfig = config // 匹配到已保存的连接入参
                }
            }

            // 没有保存的连接入参，新建连接入参
            if (matchNetworkConfig == null) {
                matchNetworkConfig = WifiConfiguration()
                // The SSID is stored in quotes, the form the platform uses for a text SSID.
                matchNetworkConfig.SSID = KotlinUtils.quote(networkSsid)
                // The BSSID is pinned to the scan entry matched above.
                matchNetworkConfig.BSSID = params.bssid
                // Only a newly built config gets a priority; a matched saved config keeps its own.
                matchNetworkConfig.priority = priority + 1
            }

            // 根据加密类型设置连接入参
            when (params.security) {
                // Both open and shared-key authentication are allowed, and the formatted key goes
                // into the first key slot.
                Security.WEP -> {
                    matchNetworkConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                    matchNetworkConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                    matchNetworkConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
                    matchNetworkConfig.wepKeys[0] = KotlinUtils.formatKey(params.password, 10, 26, 58)
                }
                // Only WPA_PSK key management is set, and the password passes through formatKey
                // first.
                Security.WPA -> {
                    matchNetworkConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                    matchNetworkConfig.preSharedKey = KotlinUtils.formatKey(params.password, 64)
                }
                // An open network needs only the NONE key management flag.
                Security.NO_PASSWORD -> {
                    matchNetworkConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                }
                // Both WPA_EAP and IEEE8021X are set. The identity, anonymous identity and
                // password are copied into the enterprise config.
                Security.EAP -> {
                    matchNetworkConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP)
                    matchNetworkConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X)
                    matchNetworkConfig.preSharedKey = KotlinUtils.quote(params.password)
                    matchNetworkConfig.enterpriseConfig.identity = params.identity
                    matchNetworkConfig.enterpriseConfig.anonymousIdentity = params.anonymousIdentity
                    matchNetworkConfig.enterpriseConfig.password = params.password
                    // An unrecognised string ends run() here with a WIFI_ABNORMAL failure, before
                    // the current network is disabled or anything is added.
                    matchNetworkConfig.enterpriseConfig.eapMethod = when (params.eapMethod) {
                        null -> WifiEnterpriseConfig.Eap.NONE
                        "PWD" -> WifiEnterpriseConfig.Eap.PWD
                        "TLS" -> WifiEnterpriseConfig.Eap.TLS
                        "NONE" -> WifiEnterpriseConfig.Eap.NONE
                        "PEAP" -> WifiEnterpriseConfig.Eap.PEAP
                        "TTLS" -> WifiEnterpriseConfig.Eap.TTLS
                        else -> return reportFailure(ConnectErrorType.WIFI_ABNORMAL, getStringResource(R.string.connect_error_wifi_abnormal))
                    }
                    matchNetworkConfig.enterpriseConfig.phase2Method = when (params.phase2Method) {
                        // A null phase2Method means no inner method. An unknown string fails the
                        // same way as for eapMethod.
                        null -> WifiEnterpriseConfig.Phase2.NONE
                        "MSCHAP" -> WifiEnterpriseConfig.Phase2.MSCHAP
                        "MSCHAPV2" -> WifiEnterpriseConfig.Phase2.MSCHAPV2
                        "GTC" -> WifiEnterpriseConfig.Phase2.GTC
                        "PAP" -> WifiEnterpriseConfig.Phase2.PAP
                        "NONE" -> WifiEnterpriseConfig.Phase2.NONE
                        else -> return reportFailure(ConnectErrorType.WIFI_ABNORMAL, getStringResource(R.string.connect_error_wifi_abnormal))
                    }
                }
                else -> {}
            }

            // wifi连接状态
            val currentWifiInfo = WifiUtils.getWifiInfo(context)
            // The current network is looked up among saved configs by unquoted SSID, and the first
            // match is taken. A null info, a null SSID or no match leaves it null.
            val currentNetwork = if (currentWifiInfo?.ssid != null) {
                val currentNetworkSsid: String = KotlinUtils.unquote(currentWifiInfo.ssid)
                WifiUtils.getConfiguredNetworks(context)?.firstOrNull {
                    it != null && currentNetworkSsid == KotlinUtils.unquote(it.SSID)
                }
            } else null
            // The current network is disabled so the system does not rejoin it. disabledSsid is
            // recorded even when networkId is -1 and nothing is disabled.
            if (currentNetwork != null) {
                disabledSsid = KotlinUtils.unquote(currentNetwork.SSID)
                val disableResult = if (currentNetwork.networkId != WifiConfiguration.INVALID_NETWORK_ID) wifiManager.disableNetwork(currentNetwork.networkId) else false
                logDebug("WifiApp", "disable ssid:" + currentNetwork.SSID +
                        ", networkId:" + currentNetwork.networkId + ", " + disableResult)
                // Saving here writes the disabled state out before the new network is added.
                wifiManager.saveConfiguration()
            }

            // 是不是已经保存过改地址了
            var network = matchNetworkConfig.networkId
            // A freshly built config has INVALID_NETWORK_ID; a matched saved config carries its
            // own id.
            val existing = network != WifiConfiguration.INVALID_NETWORK_ID

            // A new config is added. A matched saved one is rewritten only when params.isUpgrade
            // is set; otherwise its id is used as is. Both platform calls return -1 on failure.
            if (existing.not()) network = wifiManager.addNetwork(matchNetworkConfig)
            else if (params.isUpgrade) network = wifiManager.updateNetwork(matchNetworkConfig) // 更新连接配置

            // This path turns Wi-Fi off and back on, then retries once. Each wait is at most 10 ×
            // 500 ms, so the calling thread can block for about 10 s. That is why run() is started
            // on its own thread.
            if (network == WifiConfiguration.INVALID_NETWORK_ID &&
                (KotlinUtils.needsWifiToggle() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !existing)
            ) {
                // This is reached when the add or update gave -1 and either the config was new,
                // the platform is below Android 6.0, or needsWifiToggle() holds. A saved config on
                // a newer platform without that flag skips the toggle and fails.
                wifiManager.isWifiEnabled = false
                var count = 0
                // Waits for Wi-Fi to report off, checking every 500 ms. An interrupted sleep is
                // only printed and still counts as a try.
                while (count < 10 && wifiManager.isWifiEnabled) {
                    try {
                        Thread.sleep(500L)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    count++
                }
                logDebug("ConnectUtils", "toggle wifi disable: " + wifiManager.isWifiEnabled + "/" + count)
                wifiManager.isWifiEnabled = true
                count = 0
                // Then waits the same way for Wi-Fi to report on. The attempt carries on after 10
                // tries even if it is still off.
                while (count < 10 && !wifiManager.isWifiEnabled) {
                    try {
                        Thread.sleep(500L)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    count++
                }
                logDebug("ConnectUtils", "toggle wifi enable: " + wifiManager.isWifiEnabled + "/" + count)
                // After the toggle the saved entry for the SSID may be gone. The id is then reset
                // so the config is added again instead of updated.
                if (existing && WifiUtils.getConfigurationForSsid(context, params.ssid) == null) matchNetworkConfig.networkId = WifiConfiguration.INVALID_NETWORK_ID
                network = matchNetworkConfig.networkId
                // If this retry still returns -1, isSuccess stays false and a WIFI_ABNORMAL
                // failure is reported.
                network = if (network == WifiConfiguration.INVALID_NETWORK_ID) wifiManager.addNetwork(matchNetworkConfig) else if (params.isUpgrade) wifiManager.updateNetwork(matchNetworkConfig) else network
            }
            // Only a valid id reaches the enabling step. With -1, isSuccess stays false.
            if (network != WifiConfiguration.INVALID_NETWORK_ID) {
                matchNetworkConfig.networkId = network
                // 反射 wifiManager.enableNetwork(matchNetworkConfig.networkId, true)
                val enableNetworkMethod: Method? = try {
                    // Reads WifiManager's private mService field. It then takes the first method
                    // on that object's class named enableNetwork (any letter case) with two
                    // parameters. Any exception yields null.
                    val mService = wifiManager.javaClass.getDeclaredField("mService")
                    mService.isAccessible = true
                    val service = mService[wifiManager]
                    val methods = service.javaClass.declaredMethods
                    methods.firstOrNull { it.name.equals("enableNetwork", ignoreCase = true) && it.parameterTypes.size == 2 }
                } catch (e: Exception) {
                    logError("reflectionEnableNetworkMethod", e, "error")
                    e.printStackTrace()
                    null
                }

                // Only the two-argument (networkId, disableOthers) form is taken; without it the
                // public API is used.
                // If the method was found but invoke throws or returns a non-Boolean, the result
                // is false and the public API is not tried.
                isSuccess = if (enableNetworkMethod != null) {
                    val networkId = matchNetworkConfig.networkId
                    try {
                        // The field is read again because only the Method was kept from the
                        // lookup, not the service object.
                        val mService = wifiManager.javaClass.getDeclaredField("mService")
                        mService.isAccessible = true
                        val service = mService[wifiManager]
                        enableNetworkMethod.isAccessible = true
                        enableNetworkMethod.invoke(service, networkId, true) as Boolean
                    } catch (e: Exception) {
                        e.printStackTrace()
                        logError("reflectionEnableNetworkMethod", e, "error")
                        false
                    }
                } else wifiManager.enableNetwork(matchNetworkConfig.networkId, true)
                // The configuration is saved whether or not enabling succeeded.
                wifiManager.saveConfiguration()
                logDebug("WifiApp", "enable network:" + matchNetworkConfig.SSID + ", " + isSuccess + ", net_id:" + matchNetworkConfig.networkId)
                // enabledSsid changes only on a successful enable.
                if (isSuccess) enabledSsid = KotlinUtils.unquote(matchNetworkConfig.SSID)
            }
        } else {
            logDebug("WifiApp", "connect to wifi is error")
        }
        // On success, the retry check runs after retryDelay ms (10 s by default). On failure, any
        // pending retry is cancelled.
        if (isSuccess.not()) {
            reportFailure(ConnectErrorType.WIFI_ABNORMAL, getStringResource(R.string.connect_error_wifi_abnormal))
        } else {
            postDelayed(this, retryRunnable, retryDelay)
        }
    }

    val ssid: String get() {
        val params = params
        // Returns an empty string when no params are set.
        return if (params != null) KotlinUtils.unquote(params.ssid) else String.empty()
    }

    /**
     * Each call posts a new ErrorNotifyTask with no delay after cancelling the pending retry.
     */
    fun reportFailure(type: ConnectErrorType, message: String) {
        val error = WifiError(type, message)
        cancelRetry()
        // A new task object is made on each call, so the remove step in postDelayed never drops an
        // earlier pending error task. Two failures therefore post two tasks.
        postDelayed(this, ErrorNotifyTask(this, error))
    }

    /**
     * Receivers are dropped first so no new events arrive. Then the callback is cleared, and then
     * all queued tasks.
     */
    fun destroy() {
        unregisterActionReceiver(context, wifiStateReceiver)
        unregisterActionReceiver(context, wifiConnectionReceiver)
        unregisterActionReceiver(context, wifiScanResultReceiver)
        callback = null
        handler.remove(retryRunnable)
        // This drops every pending message on the handler, including the timeout task.
        handler.handler.removeCallbacksAndMessages(null)
    }

    /**
     * Only the retry task is removed. The timeout task and any posted notify or stop tasks stay
     * queued.
     */
    fun cancelRetry() {
        handler.remove(retryRunnable)
    }

    /**
     * Instance shortcut for the companion function. delay defaults to 0, so the runnable runs on
     * the main thread's next turn.
     */
    fun postDelayed(runnable: Runnable, delay: Long = 0) = postDelayed(this, runnable, delay)

    companion object {

        /**
         * post delay
         */
        fun postDelayed(that: WifiConnectManager, runnable: Runnable, delay: Long = 0) {
            // Removing first means a repeated post replaces the pending run of the same runnable
            // rather than queuing a second one.
            that.handler.remove(runnable)
            that.handler.post(runnable, delay)
        }

        // Makes the same test as run() and can be called after it: connected only if the reported
        // SSID equals the quoted target and an IP address is assigned. Example: SSID "Home"
        // matching the target but ipAddress 0 gives false.
        @JvmStatic
        fun isAlreadyConnected(that: WifiConnectManager): Boolean {
            val wifiManager = that.wifiManager
            // This uses the scanned SSID first, then the requested one, then an empty string.
            val ssid = that.scanResult?.SSID ?: that.params?.ssid ?: String.empty()
            val wifiInfo = wifiManager.connectionInfo
            if (wifiInfo != null) {
                logDebug("ConnectUtils", "Already connected2 to ssid:" + wifiInfo.ssid + " ?== " + ssid +
                        ", ip:" + wifiInfo.ipAddress)
                return wifiInfo.ssid != null && wifiInfo.ssid == KotlinUtils.quote(ssid) && wifiInfo.ipAddress != 0
            }
            // Not connected to the ssid we're trying to connect
            return false
        }

        /**
         * run() sleeps and makes blocking Wi-Fi calls, so it must not run on the main thread.
         */
        fun startConnectThread(that: WifiConnectManager) {
            Thread(that).apply {
                name = "connect_wifi_thread"
                start()
            }
        }
    }

}
