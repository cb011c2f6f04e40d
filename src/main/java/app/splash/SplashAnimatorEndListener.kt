/*
 * Ends the splash screen. When the animation finishes, it clears the activity's animator and its
 * listeners, opens HomeActivity and finishes the splash activity, so back does not return to it.
 * When the animation starts, it fetches the Wi-Fi manager from the application context.
 */
package app.splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import app.wifi.util.WifiUtils
import com.lornezo.wifi.aide.MyApplication
import com.lornezo.wifi.aide.activity.HomeActivity
import com.lornezo.wifi.aide.activity.SplashActivity

class SplashAnimatorEndListener(private val activity: SplashActivity, duration: Long) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        activity.animator?.run {
            cancel()
            removeAllUpdateListeners()
            removeAllListeners()
        }
        activity.animator = null
        val intent = Intent(activity, HomeActivity::class.java)
        activity.startActivity(intent)
        activity.finish()
    }

    override fun onAnimationStart(animator: Animator) {
        WifiUtils.getWifiManager(MyApplication.appContext)
    }
}
