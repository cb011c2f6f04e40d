/*
 * Renders the QR for qrContent, draws it on a white canvas with a caption holding the Wi‑Fi name
 * and the password from the dialog, and writes the image as a JPEG named fileName into the public
 * DCIM directory. The path and the success flag go back through the filePath and savedFlag
 * holders, which the caller can read after this function returns. Once the IO work is done, a
 * successful save shows a toast and inserts the file into MediaStore, and the callback receives
 * the path and the resulting Uri. A failed save sends (null, null) to any callback.
 */
package app.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import app.R
import app.wifi.util.QrGenerator
import app.wifi.util.dpToPx
import app.wifi.util.getAppContext
import app.wifi.util.getColorValue
import app.wifi.util.getStringResource
import app.wifi.util.logDebug
import app.wifi.util.logError
import app.wifi.util.showToast
import app.wifi.util.spToPx
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

internal suspend fun saveQrCoroutine(
    dialog: ShareWifiDialog,
    qrContent: Ref.ObjectRef<String>,
    filePath: Ref.ObjectRef<String>,
    fileName: String,
    savedFlag: Ref.BooleanRef,
    callback: ((String?, Uri?) -> Unit)?,
) {
    // Drawing, file creation and compression run on the IO dispatcher, while the toast and the
    // callback below run on the caller's dispatcher once withContext returns.
    withContext(Dispatchers.IO) {
        val wifiName = dialog.getWifiName()
        val password = dialog.binding.editPwd.text.toString()

        // show qr info
        val info = "WIFI:$wifiName;Password:$password"
        // The QR is square, qrWidth pixels per side, and is drawn 40 px from the top of the
        // result.
        val qrWidth = dpToPx(160f).toInt()
        var bitmap: Bitmap? = QrGenerator.generate(qrContent.element, qrWidth)

        if (!TextUtils.isEmpty(info)) {
            val textSize = spToPx(16f).toFloat()
            val infoPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            infoPaint.color = getColorValue(R.color.crimson)
            infoPaint.textSize = textSize
            val textWidth = infoPaint.measureText(info)
            val width = qrWidth + 80f
            var topOffset = 40f
            val textTop = qrWidth + 40f
            // For example, if dpToPx(160) gives 320, the canvas is 400 px wide unless the caption
            // is wider. A 500 px caption makes it 520 px, and the QR's left offset becomes
            // (520-320)/2 = 100 so it stays centred.
            val resultWidth: Int =
                if (textWidth > width) (textWidth + 20f).toInt() else width.toInt()
            if (textWidth > width) {
                topOffset = (resultWidth - qrWidth) / 2f
            }
            // The height is the QR area plus 40 px, plus three 30dp steps; the caption baseline
            // sits one step below textTop.
            val result = Bitmap.createBitmap(
                resultWidth, (dpToPx(30f) * 3 + textTop).toInt(), Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(result)
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(bitmap!!, topOffset, 40f, null)
            // The caption is centred horizontally in the final width.
            canvas.drawText(
                info, (resultWidth - textWidth) / 2f, textTop + dpToPx(30f), infoPaint
            )
            bitmap = result
        }

        val storageDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
        // The path is written before any save attempt, so the caller sees it even when saving
        // fails.
        filePath.element = storageDir + File.separator + fileName
        val savePath = filePath.element
        val format = Bitmap.CompressFormat.JPEG
        var saved = false
        if (bitmap != null && savePath != null && bitmap.width != 0 && bitmap.height != 0) {
            // a path made only of whitespace gives no file
            val file = if (savePath.all { Character.isWhitespace(it) }) null else File(savePath)
            // replace an existing file and make sure its parent directory exists
            val created = if (file != null && (!file.exists() || file.delete())) {
                // The parent must already be a directory or be created by mkdirs; otherwise no
                // file is created and saved stays false.
                val parentFile = file.parentFile
                if (parentFile != null &&
                    (if (parentFile.exists()) parentFile.isDirectory else parentFile.mkdirs())
                ) {
                    try {
                        file.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        false
                    }
                } else {
                    false
                }
            } else {
                false
            }
            if (created) {
                var stream: OutputStream? = null
                // saved takes the Boolean that compress returns, at JPEG quality 100; any
                // exception while opening or writing counts as not saved.
                saved = try {
                    stream = BufferedOutputStream(FileOutputStream(File(savePath)))
                    // A failed compress leaves the file incomplete, so it counts as not saved.
                    bitmap.compress(format, 100, stream)
                } catch (e: Exception) {
                    false
                } finally {
                    // Closing in finally releases the stream on both the success path and the
                    // failure path.
                    stream?.close()
                }
            }
        }
        // The caller reads this flag after withContext to decide between the toast path and the
        // failure callback.
        savedFlag.element = saved
        logDebug("ShareWifiDialog", "save qr:" + savedFlag.element)
    }
    if (savedFlag.element) {
        getAppContext().showToast(
            getStringResource(R.string.tips_saved_image) + " " + filePath.element
        )
        if (null != callback) {
            // url stays null if the MediaStore insert throws; the callback still receives the file
            // path.
            var url: Uri? = null
            val file = filePath.element
            val name = fileName
            if (null != file) {
                try {
                    url = Uri.parse(
                        MediaStore.Images.Media.insertImage(
                            getAppContext().contentResolver, file, name, null
                        )
                    )
                } catch (t: Exception) {
                    logError("UriUtils", t, "insertImage")
                }
            }
            callback(file, url)
        }
    } else {
        // A failed save is reported as (null, null).
        callback?.invoke(null, null)
    }
}
