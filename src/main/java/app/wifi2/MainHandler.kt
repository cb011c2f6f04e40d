/*
 * Wraps a Handler on a given looper. post() runs a runnable after a delay in milliseconds, and
 * remove() drops its pending runs.
 */
package app.wifi2

import android.os.Handler
import android.os.Looper

/**
 * Runs the connector's tasks on the given looper (the main thread).
 */
class MainHandler(looper: Looper) {
    val handler = Handler(looper)

    fun post(runnable: Runnable, delay: Long) {
        handler.postDelayed(runnable, delay)
    }

    fun remove(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }
}
