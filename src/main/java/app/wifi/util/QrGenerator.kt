/*
 * Renders text as a QR bitmap through zxing's QRCodeWriter, with UTF-8 text and a one-module
 * margin.
 */
package app.wifi.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Draws a QR code of [content] as a black-on-white bitmap of size x size pixels (zxing core).
 */
object QrGenerator {
    @JvmStatic
    fun generate(content: String, size: Int): Bitmap? {
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
        // Pixels are filled row by row: index it maps to column it % width and row it / width.
        // With width 200, index 401 is column 1, row 2.
        val pixels = IntArray(matrix.width * matrix.height) {
            if (matrix.get(it % matrix.width, it / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
