package app.dialog

import android.graphics.Bitmap
import app.home.binding.DialogShareWifiBinding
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
    // Without Wi-Fi information the current QR image and tag stay unchanged.
    val wifiInformation = dialog.wifiInformation ?: return
    val bitmap: Ref.ObjectRef<Bitmap?> = Ref.ObjectRef()
    val qrCode: Ref.ObjectRef<String?> = Ref.ObjectRef()
    wifiInformation.run {
        val ssid = KotlinUtils.unquote(name)
        val info = securityLevel
        val hidden = isHidden
        val info2 = info.keyword
        val name2 = escapeSsid(ssid)
        val hidden2 = if (hidden) "true" else "false"
        val sb = StringBuilder()
        // The content reads "WIFI:S:<ssid>;T:<keyword>;P:<password>;H:<true|false>;atwifi:;;".
        sb.append("WIFI:S:")
        sb.append(name2)
        sb.append(';')
        sb.append("T:")
        sb.append(info2)
        sb.append(';')
        sb.append("P:")
        sb.append(escapeSsid(password))
        sb.append(';')
        sb.append("H:")
        sb.append(hidden2)
        sb.append(';')
        sb.append("atwifi")
        sb.append(':')
        sb.append(';')
        sb.append(';')
        qrCode.element = sb.toString()
    }

    logDebug("ShareWifiDialog", "qr code updated")

    withContext(Dispatchers.IO) {
        try {
            // Generation runs on IO. A failure leaves null, so the view is not touched.
            bitmap.element = QrGenerator.generate(qrCode.element!!, dialog.minWidth)
        } catch (e: Exception) {
            e.printStackTrace()
            bitmap.element = null
        }
    }

    val bitmap1 = bitmap.element
    if (bitmap1 != null) {
        (dialog.binding as DialogShareWifiBinding?)?.icon2?.tag = qrCode.element
        (dialog.binding as DialogShareWifiBinding?)?.icon2?.setImageBitmap(bitmap1)
    }
}
