package common.text

import android.net.wifi.WifiManager
import common.ext.clearQuotes

fun String?.isValidSsid(): Boolean =
    !this.isNullOrEmpty() && this != WifiManager.UNKNOWN_SSID && this != "0x"

fun String.toComparableSsid(): String = clearQuotes().trim().lowercase()
