/*
 * Checks whether an SSID is usable and reduces one to an unquoted, trimmed, lowercase key for
 * comparison.
 */
package common.text

import android.net.wifi.WifiManager
import common.util.KotlinUtils

fun String?.isValidSsid(): Boolean =
    !this.isNullOrEmpty() && this != WifiManager.UNKNOWN_SSID && this != "0x"

fun String.toComparableSsid(): String = KotlinUtils.unquote(this).trim().lowercase()
