/*
 * Listener for the animation that reveals the devices panel. At start it shows constraintDevices.
 * At end it clears its listeners, posts false to networkBlocked, shows the toolbar refresh icon
 * and, 200 ms later, opens a cancelable tips dialog about foundCount. Cancellation or a lost
 * binding skips everything after the listener cleanup.
 */
package app.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import app.dialog.AntiRubbingTipsDialog
import app.wifi.util.getStringResource
import com.lornezo.wifi.aide.R
import com.lornezo.wifi.aide.activity.home.AntiRubbingNetFragment
import java.util.Locale

internal class ShowTipAnimListener(
    private val owner: AntiRubbingNetFragment,
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        if (owner.hasBinding()) {
            owner.binding.constraintDevices.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        animation.let {
            // The cast assumes a ValueAnimator; any other Animator type would throw here.
            it.removeAllListeners()
            (it as ValueAnimator).removeAllUpdateListeners()
        }
        if (owner.scanCancelled || !owner.hasBinding()) {
            return
        }
        owner.networkBlocked
            .postValue(false)
        val refreshIcon = owner.binding.includeToolbar.imageView2
        refreshIcon.visibility = View.VISIBLE
        owner.handler.postDelayed(
            {
                // foundCount is read when the delayed block runs: 0 shows no dialog, 1 uses
                // found_device_tip, and 4 formats found_some_device_tip with 4.
                if (owner.foundCount == 0) {
                    return@postDelayed
                }
                val content = if (owner.foundCount == 1) {
                    getStringResource(R.string.found_device_tip)
                } else {
                    val format = getStringResource(R.string.found_some_device_tip)
                    String.format(Locale.getDefault(), format, owner.foundCount)
                }
                val dialog = AntiRubbingTipsDialog()
                dialog.show(owner.childFragmentManager)
                dialog.onConfirmCallback = dismissDialog
                dialog.isCancelable = true
                dialog.message = content
            }, 200L
        )
    }
}
