/*
 * Builds a Wi‑Fi QR payload from the dialog's wifiInformation and the given password, renders it
 * on the IO dispatcher at dialog.minWidth, then shows the bitmap in icon2 and stores the payload
 * in that view's tag. Without wifiInformation, nothing happens. If QR generation throws, the view
 * is left unchanged.
 */
package app.dialog

import android.graphics.Bitmap
import app.util.escapeSsid
import app.wifi.util.QrGenerator
import app.wifi.util.logDebug
import common.util.KotlinUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateQrCoroutine(
    dialog: ShareWifiDialog,
    password: String,
) {
    val wifiInformation = dialog.wifiInformation ?: return
    val bitmap: Ref.ObjectRef<Bitmap?> = Ref.ObjectRef()
    val qrCode: Ref.ObjectRef<String?> = Ref.ObjectRef()
    wifiInformation.run {
        val ssid = KotlinUtils.unquote(name)
        val security = securityLevel
        val hidden = isHidden
        // The T: field carries the security level's keyword as it is.
        val typeKeyword = security.keyword
        val escapedSsid = escapeSsid(ssid)
        val hiddenText = if (hidden) "true" else "false"
        val sb = StringBuilder()
        sb.append("WIFI:S:")
        sb.append(escapedSsid)
        sb.append(';')
        sb.append("T:")
        sb.append(typeKeyword)
        sb.append(';')
        sb.append("P:")
        // The password is escaped with the same function as the SSID.
        sb.append(escapeSsid(password))
        sb.append(';')
        sb.append("H:")
        sb.append(hiddenText)
        sb.append(';')
        // An extra empty atwifi field follows, then a double semicolon ends the payload. For SSID
        // Home, password pw, not hidden, with no characters needing escapes, the payload is
        // WIFI:S:Home;T:<keyword>;P:pw;H:false;atwifi:;;
        sb.append("atwifi")
        sb.append(':')
        sb.append(';')
        sb.append(';')
        qrCode.element = sb.toString()
    }

    logDebug("ShareWifiDialog", "qr code updated")

    withContext(Dispatchers.IO) {
        try {
            bitmap.element = QrGenerator.generate(qrCode.element!!, dialog.minWidth)
        } catch (e: Exception) {
            e.printStackTrace()
            bitmap.element = null
        }
    }

    val qrBitmap = bitmap.element
    if (qrBitmap != null) {
        // The tag keeps the exact payload shown, so other code reading icon2 can get the QR text.
        dialog.binding?.icon2?.tag = qrCode.element
        dialog.binding?.icon2?.setImageBitmap(qrBitmap)
    }
}
