/*
 * Quote helpers for Wi-Fi names and keys. quote wraps a value in double quotes unless it is
 * already wrapped, and gives a bare pair of quotes for null; unquote strips one pair and maps null
 * to an empty string.
 */
package common.util

/**
 * SSID and key quoting for WifiConfiguration, which wants UTF-8 names and passphrases in quotes.
 */
object KotlinUtils {
    @JvmStatic
    fun quote(s: String?): String = if (s == null) "\"\"" else if (s.length > 1 && s.startsWith("\"") && s.endsWith("\"")) s else "\"$s\""

    @JvmStatic
    fun unquote(s: String?): String =
        if (s != null && s.length > 1 && s.startsWith("\"") && s.endsWith("\"")) s.substring(1, s.length - 1) else s ?: ""

    /** A hex key of one of [hexLengths] is used raw; any other key is quoted. */
    @JvmStatic
    fun formatKey(key: String?, vararg hexLengths: Int): String =
        if (key != null && key.length in hexLengths && key.all { it in '0'..'9' || it in 'a'..'f' || it in 'A'..'F' }) key else quote(key)

    /** No device here needs Wi-Fi switched off and on to apply a new configuration. */
    @JvmStatic
    fun needsWifiToggle(): Boolean = false
}
