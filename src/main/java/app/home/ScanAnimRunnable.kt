package app.home

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.lornezo.wifi.aide.activity.home.CaptureFragment

internal class ScanAnimRunnable(
    private val fragment: CaptureFragment,
) : Runnable {

    /**
     * The viewfinder animator is created once, running 0 to 0.99 over 2.5 s and looping. Later
     * runs only restart it when it is not already started.
     */
    override fun run() {
        if (fragment.hasBinding()) {
            val view = fragment.binding!!.viewfinder
            if (view.n == null) {
                view.n = ValueAnimator.ofFloat(0f, 0.99f).apply {
                    duration = 2500
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                    interpolator = LinearInterpolator()
                    addUpdateListener(e.h.d.v.a.a_2(view))
                }
                view.n.start()
            } else if (!view.n.isStarted) {
                view.n.start()
            }
        }
    }
}
