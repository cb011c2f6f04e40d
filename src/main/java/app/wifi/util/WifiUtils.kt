/*
 * Reads Wi-Fi state through system services: the current WifiInfo, the saved configurations and a
 * combined WifiInformation summary. getWifiConnectionInfo first decides whether Wi-Fi is the
 * connected transport. It then matches the current SSID against a saved configuration through
 * getConfigurationForSsid, which gives a Security level and its label. parseScanResult turns one
 * whitespace-separated text line into a ClientDevice.
 */
package app.wifi.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import app.wifi.ClientDevice
import app.wifi.WifiInformation
import app.wifi.Security
import com.lornezo.wifi.aide.R
import common.util.KotlinUtils
import java.util.regex.Pattern

object WifiUtils {

  @JvmStatic
  fun getWifiInfo(context: Context): WifiInfo? {
    return getWifiManager(context).connectionInfo
  }

  @JvmStatic
  fun getConnectivityManager(context: Context): ConnectivityManager {
    return context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  }

  @SuppressLint("MissingPermission", "WifiManagerPotentialLeak")
  @JvmStatic
  fun getConfiguredNetworks(context: Context?): List<WifiConfiguration?>? {
    try {
      if (context != null) {
        // Uses the given context's service rather than the application context the other getters
        // use; any exception here yields null, the same as a missing manager.
        val mgr = context.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        if (mgr != null) {
          return mgr.configuredNetworks
        }
      }
    } catch (e: Exception) {
    }
    return null
  }

  @SuppressLint("MissingPermission", "WifiManagerPotentialLeak")
  @JvmStatic
  fun getConfigurationForSsid(context: Context?, ssid: String): WifiConfiguration? {
    // An empty SSID returns null before any saved configurations are read.
    if(TextUtils.isEmpty(ssid)){
      return null
    }
    val networks = getConfiguredNetworks(context)
    if (networks != null) {
      for (config in networks) {
        // The saved SSID is compared with KotlinUtils.quote(ssid), not the raw argument. The first matching
        // configuration wins.
        if (config?.SSID != null && !TextUtils.isEmpty(config?.SSID) && config?.SSID == KotlinUtils.quote(ssid)){
          return config
        }
      }
    }
    return null
  }

  @SuppressLint("HardwareIds")
  @JvmStatic
  fun getWifiConnectionInfo(context: Context): WifiInformation? {
    val manager: WifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    // Q and later check the active network's transports; older releases read the Wi-Fi NetworkInfo
    // state and also count CONNECTING as connected.
    val isConnected = try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val cm = getConnectivityManager(context)
        val capability = cm.getNetworkCapabilities(cm.activeNetwork)
        // With no active network the capabilities are null, the !! throws, and the catch turns
        // that into false.
        capability!!.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
      } else {
        when (getConnectivityManager(context).getNetworkInfo(ConnectivityManager.TYPE_WIFI)!!.state) {
          NetworkInfo.State.CONNECTING, NetworkInfo.State.CONNECTED -> true
          else -> false
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
      false
    }
    if (isConnected && manager.connectionInfo != null) {
      val connectionInfo = manager.connectionInfo
      val config: WifiConfiguration? = getConfigurationForSsid(context, connectionInfo.ssid)
      // A network with no saved configuration counts as NO_PASSWORD.
      val security = if (config != null) Security.fromConfiguration(config) else Security.NO_PASSWORD
      // WEP and EAP show their label.
      val securityType = when (security) {
        Security.WPA -> getStringResource(R.string.item_wifi_connect_info_secure_psk)
        Security.NO_PASSWORD -> getStringResource(R.string.item_wifi_connect_info_secure_no)
        else -> security.label
      }
      return WifiInformation(
        name = KotlinUtils.unquote(connectionInfo.ssid),
        signalLevel = WifiManager.calculateSignalLevel(connectionInfo.rssi, 100),
        linkSpeed = "${connectionInfo.linkSpeed}Mbps",
        security = securityType,
        securityLevel = security,
        ipAddress = connectionInfo.ipAddress.intToIp(),
        macAddress = connectionInfo.bssid,
        isHidden = connectionInfo.hiddenSSID
      )
    }
    return null
  }

  @JvmField
  val HEX_PATTERN: Pattern = Pattern.compile("[0-9A-Fa-f]+")

  @JvmStatic
  fun getWifiManager(context: Context): WifiManager {
    return context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
  }

  @JvmStatic
  fun parseScanResult(line: String?): ClientDevice? {
    // Splits on runs of whitespace, so leading whitespace leaves an empty first field, which the
    // check below rejects.
    val tokens = line!!.split("\\s+".toRegex())
      .toTypedArray()
    // A line with fewer than six fields gives null.
    if (tokens.size < 6) {
      return null
    }
    return if (!TextUtils.isEmpty(tokens[0]) && !TextUtils.equals("00:00:00:00:00:00", tokens[3])) ClientDevice(tokens[0], tokens[3]) else null
  }

}
