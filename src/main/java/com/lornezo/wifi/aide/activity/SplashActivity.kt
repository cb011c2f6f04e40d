/*
 * Runs the splash screen. On first launch it shows a privacy dialog that can't be cancelled and
 * waits for the user's choice through AgreementDialogCallback; otherwise it starts the progress
 * animation at once. Both paths set agreed to true before the animation starts, and
 * AgreementObserver reacts to that. The animator counts from 0 to 100 over three seconds and
 * reports to the progress and end listeners, which receive the same start delay.
 */
package com.lornezo.wifi.aide.activity

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.lifecycle.MutableLiveData
import com.lornezo.wifi.aide.R
import app.core.UserAgreementPrefs
import app.analytics.event.AnalyticsEvent
import com.lornezo.wifi.aide.databinding.ActivitySplashBinding
import app.dialog.PrivacyDialog
import app.splash.SplashAnimatorEndListener
import app.splash.SplashProgressListener
import app.base.ui.BaseActivity

class SplashActivity : BaseActivity<ActivitySplashBinding>(SplashBindingFactory) {

    /**
     * Starts false, and turns true on agreement, on first launch or on a later launch.
     */
    val agreed = MutableLiveData(false)

    /**
     * Holds the running progress animator, so a later startProgressAnimation call can stop it
     * first.
     */
    var animator: ValueAnimator? = null


    override fun onPreCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_SplashTheme)
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        agreed.observe(this, AgreementObserver)

        val helper = UserAgreementPrefs.getHelper()
        if (!helper.userAgreed) {

                AnalyticsEvent("f000_show_service").send()
                val dialog = PrivacyDialog()
                dialog.show(supportFragmentManager)
                // Cancel and confirm map to codes 0 and 1 of AgreementDialogCallback; setting
                // isCancelable to false leaves those buttons as the only way out.
                dialog.onCancelCallback = AgreementDialogCallback(0, this)
                dialog.onConfirmCallback = AgreementDialogCallback(1, this)
                dialog.isCancelable = false

        } else {
            // Agreement is already stored, so the observer is triggered here, then the animation
            // starts with no delay.
            agreed.value = true
            startProgressAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsEvent("t000_start_app").send()
    }

     fun startProgressAnimation(delay: Long = 0) {
        // Any earlier animator is cancelled and stripped of its listeners, so its callbacks can't
        // fire alongside the new one.
        animator?.let {
            it.cancel()
            it.removeAllUpdateListeners()
            it.removeAllListeners()
        }
        animator = null
        animator = ValueAnimator.ofInt(0, 100).apply {
            duration = 3000
            // After the dialog the delay is 100 ms, as passed by AgreementDialogCallback; the
            // direct path uses the default of 0.
            startDelay = delay
            interpolator = LinearInterpolator()
            addUpdateListener(SplashProgressListener(this@SplashActivity, delay))
            addListener(SplashAnimatorEndListener(this@SplashActivity, delay))
            start()
        }
    }

    override fun isBackEnabled(): Boolean {
        return false
    }
    override fun onBackPressed() {
        // Back is ignored while the splash screen is shown
    }
}
