/*
 * Copies each animation frame's value onto the splash progress bar; the Int cast requires an
 * integer animator.
 */
package app.splash

import android.animation.ValueAnimator
import com.lornezo.wifi.aide.activity.SplashActivity

class SplashProgressListener(private val activity: SplashActivity, duration: Long) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        activity.binding.progressBar.progress = animator.animatedValue as Int
    }
}
