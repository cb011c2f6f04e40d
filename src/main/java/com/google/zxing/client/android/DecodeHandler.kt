/*
 * Decodes camera preview frames on the decode thread. Each frame gets one success or failure
 * message to the screen's handler, which asks for the next frame on failure. The handler binds to
 * the looper of the thread that builds it, so it must be built after Looper.prepare().
 */
package com.google.zxing.client.android

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

/** Decodes one preview frame (YUV, arg1 x arg2) with zxing core and reports to the main handler. */
class DecodeHandler(
    private val callback: CaptureCallback,
    hints: Map<DecodeHintType, Any?>
) : Handler(Looper.myLooper()!!) {
    /**
     * The reader keeps the hints for every frame. reset() after each decode clears its per-frame
     * state.
     */
    private val multiFormatReader = MultiFormatReader().apply { setHints(hints) }
    /**
     * QUIT clears this, and any messages still queued are then ignored.
     */
    private var running = true

    override fun handleMessage(message: Message) {
        if (!running) return
        when (message.what) {
            // arg1 and arg2 give the width and height of the frame bytes in obj.
            CaptureActivityHandler.DECODE -> decode(message.obj as ByteArray, message.arg1, message.arg2)
            CaptureActivityHandler.QUIT -> {
                running = false
                // Quitting the looper lets Looper.loop() in DecodeThread.run() return, which ends
                // the thread.
                Looper.myLooper()?.quit()
            }
        }
    }

    private fun decode(data: ByteArray, width: Int, height: Int) {
        var rawResult: Result? = null
        try {
            // The crop covers the whole frame, not mirrored. Only the luminance plane at the start
            // of data is read: for 640x480, the first 307200 bytes.
            val source = PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
            rawResult = multiFormatReader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
        } catch (re: ReaderException) {
            // not found in this frame
        } catch (e: IllegalArgumentException) {
            // frame smaller than its stated size
        } finally {
            // reset() runs on every path, so state from one frame does not carry into the next.
            multiFormatReader.reset()
        }
        // Exactly one message goes back per DECODE, which keeps one frame in flight at a time.
        val handler = callback.getHandler()
        if (rawResult != null) {
            Message.obtain(handler, CaptureActivityHandler.DECODE_SUCCEEDED, rawResult).sendToTarget()
        } else {
            Message.obtain(handler, CaptureActivityHandler.DECODE_FAILED).sendToTarget()
        }
    }
}
