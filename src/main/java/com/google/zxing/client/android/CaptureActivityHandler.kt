/*
 * Runs the main-thread half of a decode loop. Each failed frame leads to a request for another,
 * until a success goes to the callback.
 */
package com.google.zxing.client.android

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.Result

/**
 * Main-thread side of the scanner: starts the decode thread, asks the camera for a preview frame
 * for it, and hands a decoded result to the callback. It does not start the preview itself.
 */
class CaptureActivityHandler(
    private val callback: CaptureCallback,
    decodeFormats: Collection<BarcodeFormat>?,
    baseHints: Map<DecodeHintType, *>?,
    characterSet: String?
) : Handler(Looper.getMainLooper()) {

    /**
     * The decode thread starts as soon as this handler is built. Its own handler becomes available
     * once that thread's looper is ready.
     */
    @JvmField
    val decodeThread = DecodeThread(callback, decodeFormats, baseHints, characterSet).also { it.start() }

    override fun handleMessage(message: Message) {
        when (message.what) {
            // A success ends the loop; no further frame is requested here.
            DECODE_SUCCEEDED -> callback.handleDecode(message.obj as Result?)
            // A failure asks for the next frame, so decoding repeats frame by frame.
            DECODE_FAILED -> restartPreviewAndDecode()
        }
    }

    /** Requests the next preview frame for the decode thread (dropped while the preview is stopped). */
    fun restartPreviewAndDecode() {
        // getHandler() blocks until the decode thread has created its handler.
        callback.getCameraManager().requestPreviewFrame(decodeThread.getHandler(), DECODE)
    }

    /**
     * These message codes are shared with DecodeHandler. The first two come back to this handler;
     * DECODE and QUIT go to the decode thread.
     */
    companion object {
        const val DECODE_SUCCEEDED = 1
        const val DECODE_FAILED = 2
        const val DECODE = 3
        const val QUIT = 4
    }
}
