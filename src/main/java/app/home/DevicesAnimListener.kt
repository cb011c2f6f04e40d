/*
 * Listener for a devices-panel animation. At start it hides the toolbar's imageView2. At end it
 * clears the listeners, hides constraintDevices, restarts the scan animation and calls
 * findDevices, unless the scan was cancelled or the binding is gone.
 */
package app.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import com.lornezo.wifi.aide.activity.home.AntiRubbingNetFragment

internal class DevicesAnimListener(
    private val animator: ValueAnimator,
    private val owner: AntiRubbingNetFragment,
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        if (owner.hasBinding()) {
            owner.binding.includeToolbar.imageView2.visibility = View.INVISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        // Both kinds of listener are cleared before the early return, so nothing refires on a
        // stopped or detached fragment.
        animation.let {
            it.removeAllListeners()
            animator.removeAllUpdateListeners()
        }
        if (owner.scanCancelled || !owner.hasBinding()) {
            return
        }
        owner.retryRequested.value = false
        if (owner.hasBinding()) {
            owner.binding.constraintDevices.visibility = View.GONE
        }
        owner.updateScanAnimation(true)
        owner.findDevices()
    }
}
