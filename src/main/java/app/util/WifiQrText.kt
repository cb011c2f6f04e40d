package app.util

/** The SSID without the double quotes WifiManager puts around it; null gives "". */
fun stripQuotes(ssid: String?): String {
    if (ssid == null) return ""
    return if (ssid.length >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) ssid.substring(1, ssid.length - 1) else ssid
}

/** Escapes the characters that are special in a WIFI: QR text (\ ; , : ") with a backslash. */
fun escapeSsid(ssid: String): String {
    val sb = StringBuilder()
    for (c in ssid) {
        if (c == '\\' || c == ';' || c == ',' || c == ':' || c == '"') sb.append('\\')
        sb.append(c)
    }
    return sb.toString()
}
