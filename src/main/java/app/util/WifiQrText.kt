/*
 * Escapes an SSID for use in a WIFI: QR text by putting a backslash before each special character,
 * so a;b becomes a\;b.
 */
package app.util

/** Escapes the characters that are special in a WIFI: QR text (\ ; , : ") with a backslash. */
fun escapeSsid(ssid: String): String {
    val sb = StringBuilder()
    for (c in ssid) {
        if (c == '\\' || c == ';' || c == ',' || c == ':' || c == '"') sb.append('\\')
        sb.append(c)
    }
    return sb.toString()
}
