/*
 * Owns the looper thread for decoding. run() prepares the looper, creates the DecodeHandler and
 * opens a latch so that callers of getHandler() on other threads can go on. Hints are fixed before
 * the thread starts.
 */
package com.google.zxing.client.android

import android.os.Handler
import android.os.Looper
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import java.util.EnumMap
import java.util.concurrent.CountDownLatch

/** The thread that decodes preview frames; its handler also runs the camera work the screen posts. */
class DecodeThread(
    private val callback: CaptureCallback,
    decodeFormats: Collection<BarcodeFormat>?,
    baseHints: Map<DecodeHintType, *>?,
    characterSet: String?
) : Thread("DecodeThread") {
    private val hints: MutableMap<DecodeHintType, Any?> = EnumMap(DecodeHintType::class.java)
    private val handlerLatch = CountDownLatch(1)
    private var handler: Handler? = null

    init {
        // Base hints are copied first, so the formats set next always override any
        // POSSIBLE_FORMATS in them. A null format list means QR codes only.
        baseHints?.let { hints.putAll(it) }
        hints[DecodeHintType.POSSIBLE_FORMATS] = decodeFormats ?: listOf(BarcodeFormat.QR_CODE)
        // A null characterSet keeps any character set given in baseHints.
        characterSet?.let { hints[DecodeHintType.CHARACTER_SET] = it }
    }

    fun getHandler(): Handler {
        // Blocks until run() has created the handler, so this must be called only after start().
        handlerLatch.await()
        return handler!!
    }

    override fun run() {
        Looper.prepare()
        handler = DecodeHandler(callback, hints)
        handlerLatch.countDown()
        Looper.loop()
    }
}
