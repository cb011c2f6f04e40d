/*
 * Helpers built on the application context from MyApplication: dp and sp to pixel conversion,
 * color and string lookup, permission checks and toasts. getNetworkType classifies the active
 * connection into a NetworkType. It uses NetworkCapabilities on Q and later and the deprecated
 * NetworkInfo on older releases. Both paths send cellular codes through toNetworkType. Receiver
 * registration and removal swallow exceptions, and intToIp formats the little-endian addresses
 * that WifiUtils reads.
 */
@file:JvmName("AndroidUtilsKt")

package app.wifi.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.TypedValue
import android.widget.Toast
import com.lornezo.wifi.aide.MyApplication

/**
 * toInt truncates toward zero, so at density 2.0 an input of 10.3 gives 20.6 and then 20; the
 * display metrics come from the app context, not any activity.
 */
fun dpToPx(dp: Float): Int {
  return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getAppContext().resources.displayMetrics).toInt()
}

fun String.Companion.empty(): String = ""

/**
 * Returns the placeholder SSID that WifiManager defines for an unknown network.
 */
fun String.Companion.unknownSsid(): String = WifiManager.UNKNOWN_SSID

@Suppress("DEPRECATION")
fun getNetworkType(context: Context): NetworkType {
  val NETWORK_3G: NetworkType = NetworkType.NETWORK_3G
  val NETWORK_UNKNOWN: NetworkType = NetworkType.NETWORK_UNKNOWN
  val NETWORK_WIFI: NetworkType = NetworkType.NETWORK_WIFI
  val NETWORK_NO: NetworkType = NetworkType.NETWORK_NO

  val cm = WifiUtils.getConnectivityManager(context)

  // Q and later use NetworkCapabilities; older releases skip this block and read activeNetworkInfo
  // below.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    val network =
      try {
        cm.activeNetwork
      } catch (e: Exception) {
        e.printStackTrace()
        // A failure to read the active network counts as no connection, not as unknown.
        return NETWORK_NO
      }

    if (network == null) {
      return NETWORK_NO
    }

    try {
      // Null capabilities make the !! throw, and the catch below reports that as NETWORK_UNKNOWN.
      val networkCapabilities = cm.getNetworkCapabilities(network)!!
      // Wi-Fi is tested first, so a network with both Wi-Fi and cellular transports is reported as
      // NETWORK_WIFI.
      if (networkCapabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI))
        return NETWORK_WIFI
      if (networkCapabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR)) {
        val manager = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Any exception while reading the telephony type lands in the catch and yields
        // NETWORK_UNKNOWN.
        return manager.networkType.toNetworkType()
      }
      return NETWORK_UNKNOWN
    } catch (e: Exception) {
      e.printStackTrace()
      return NETWORK_UNKNOWN
    }
  }
  val info = cm.activeNetworkInfo

  // A network that exists but is not available or not connected is NETWORK_NO.
  if (info == null || !info.isAvailable || !info.isConnected) {
    return NETWORK_NO
  }

  when (info.type) {
    android.net.ConnectivityManager.TYPE_WIFI -> return NETWORK_WIFI
    android.net.ConnectivityManager.TYPE_MOBILE -> {
      // The numeric subtype is tried first; only an unknown code falls back to matching the
      // subtype name.
      val desc = info.subtype.toNetworkType()
      if (desc != NETWORK_UNKNOWN) {
        return desc
      }
      try {
        val subTypeName = info.subtypeName
        // Matching ignores case; a null or other name, or a failure while reading it, drops
        // through to NETWORK_UNKNOWN.
        if (subTypeName.equals("TD-SCDMA", true)) return NETWORK_3G
        else if (subTypeName.equals("WCDMA", true)) return NETWORK_3G
        else if (subTypeName.equals("CDMA2000", true)) return NETWORK_3G
      } catch (e: Exception) {
      }
    }
    else -> {}
  }

  return NETWORK_UNKNOWN
}

fun getColorValue(id: Int): Int {
  return androidx.core.content.ContextCompat.getColor(getAppContext(), id)
}

fun getStringResource(id: Int): String {
  return getAppContext().getString(id)
}

fun spToPx(dp: Float): Int {
  return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dp, getAppContext().resources.displayMetrics).toInt()
}

/** Registers [receiver] for the given actions; returns the sticky intent, or Unit if registration failed. */
fun registerActionReceiver(context: Context, receiver: BroadcastReceiver, vararg filterAction: String): Any? {
  var ret: Any?
  try {
    val intentFilter: IntentFilter = IntentFilter()
    filterAction.forEach { it: String ->
      intentFilter.addAction(it)
    }
    // Without an exception this keeps the registerReceiver result, which is null when no sticky
    // broadcast matches, so null still means success.
    ret = context.registerReceiver(receiver, intentFilter)
  } catch (e: Exception) {
    ret = Unit
  }
  return ret

}

fun unregisterActionReceiver(context: Context, receiver: BroadcastReceiver) {
  try {
    // Any exception, such as for a receiver that is not registered, is swallowed, so repeat calls
    // do not throw.
    context.unregisterReceiver(receiver)
  } catch (e: Exception) {
  }
}

fun getAppContext(): Context {
  return MyApplication.Companion.appContext
}

fun Context.showToast(resId: Int) {
  Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}

fun Context.showToast(text: CharSequence) {
  Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun isPermissionGranted(permission: String): Boolean {
  return (androidx.core.content.ContextCompat.checkSelfPermission(getAppContext(), permission) == android.content.pm.PackageManager.PERMISSION_GRANTED)
}

fun logDebug(tag: String, msg: String): Unit {
}

fun logInfo(tag: String, msg: String): Unit {
}

fun logError(tag: String, e: Throwable, msg: String): Unit {
}

fun logWarning(tag: String, msg: String): Unit {
}

// Maps a TelephonyManager network type code to its network generation
fun Int.toNetworkType(): NetworkType {
  return when (this) {
    // A code outside every list below, including 0 and negatives, yields NETWORK_UNKNOWN.
    1, 2, 4, 7, 11, 16 ->
      NetworkType.NETWORK_2G
    3, 5, 6, 8, 9, 10, 12, 14, 15, 17 ->
      NetworkType.NETWORK_3G
    13, 18, 19 ->
      NetworkType.NETWORK_4G
    20 ->
      NetworkType.NETWORK_5G
    else ->
      NetworkType.NETWORK_UNKNOWN
  }
}

/** Dotted form of an IPv4 address stored little-endian, as in DhcpInfo and WifiInfo. */
fun Int.intToIp(): String {
  return "${this and 0xff}.${(this shr 8) and 0xff}.${(this shr 16) and 0xff}.${(this shr 24) and 0xff}"
}

/** True when /proc/net/arp can't be read (API 29+), so the neighbour table comes from `ip neighbor`. */
fun useIpCommand(): Boolean {
  return !java.io.File("/proc/net/arp").canRead()
}
