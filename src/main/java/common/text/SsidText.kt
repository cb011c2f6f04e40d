package common.text

import android.net.wifi.WifiManager
import app.wifi.util.intToIp
import common.util.KotlinUtils

/** The SSID as the platform reports it, without quotes; null gives "". */
fun String?.normalizeSsid(): String = KotlinUtils.normalize(this)

fun Int.toIpString(): String = intToIp()

fun String?.isValidSsid(): Boolean =
    !this.isNullOrEmpty() && this != WifiManager.UNKNOWN_SSID && this != "0x"

fun String.toComparableSsid(): String = normalizeSsid().trim().lowercase()
