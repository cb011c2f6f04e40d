/*
 * Update listener that moves the devices panel vertically by the animator's current value while
 * the binding exists. The value must be an Int, as ValueAnimator.ofInt gives.
 */
package app.home

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import com.lornezo.wifi.aide.activity.home.AntiRubbingNetFragment

internal class DevicesTranslationListener(
    private val owner: AntiRubbingNetFragment,
) : AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (owner.hasBinding()) {
            owner.binding.constraintDevices.translationY = (animation.animatedValue as Int).toFloat()
        }
    }
}
