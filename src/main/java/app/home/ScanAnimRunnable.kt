/*
 * Runnable that starts the viewfinder's scan line. On the first run it creates a linear 0 to 0.99
 * animator lasting 2.5 seconds that restarts forever and feeds ViewfinderUpdateListener. Later
 * runs only start it again if it is not running, and nothing happens without a binding.
 */
package app.home

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.google.zxing.client.android.ViewfinderUpdateListener
import com.lornezo.wifi.aide.activity.home.CaptureFragment

internal class ScanAnimRunnable(
    private val fragment: CaptureFragment,
) : Runnable {

    override fun run() {
        if (fragment.hasBinding()) {
            val view = fragment.binding.viewfinder
            if (view.scanLineAnimator == null) {
                view.scanLineAnimator = ValueAnimator.ofFloat(0f, 0.99f).apply {
                    duration = 2500
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                    interpolator = LinearInterpolator()
                    addUpdateListener(ViewfinderUpdateListener(view))
                }
                view.scanLineAnimator.start()
            } else if (!view.scanLineAnimator.isStarted) {
                view.scanLineAnimator.start()
            }
        }
    }
}
