/*
 * Runs a scan on the handler thread, then reposts itself every scanIntervalMillis (10 seconds by
 * default) until cancel removes the pending post. scanning tracks whether a repost is pending.
 */
package app.wifi.scan

import android.os.Handler
import android.os.HandlerThread
import java.util.concurrent.TimeUnit

class PeriodicScan(val scanner: WifiScannerApi, val handlerThread: HandlerThread) : Runnable {

    var handler: Handler = Handler(handlerThread.looper)

    var scanning = false

    fun cancel() {
        handler.removeCallbacks(this)
        scanning = false
    }

    override fun run() {
        this.scanner.scan()
        cancel()
        handler.postDelayed(this, scanIntervalMillis)
        scanning = true
    }

    companion object {
        var scanIntervalMillis = TimeUnit.SECONDS.toMillis(10)
    }
}
