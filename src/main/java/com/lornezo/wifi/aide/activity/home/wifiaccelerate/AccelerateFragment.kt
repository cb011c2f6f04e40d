/*
 * Runs a timed acceleration screen: one six-second integer animator marks the six ItemAccelerate
 * rows finished one at a time, then sets allFinished. The observer of allFinished sends an
 * analytics event, swaps the big Lottie view for the finish panel and grows the progress bar. The
 * toolbar shows the Wi-Fi name from the navigation arguments and navigates up when tapped. The
 * animator is a fragment field, so onDestroyView stops it and removes its listeners.
 */
package com.lornezo.wifi.aide.activity.home.wifiaccelerate

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.analytics.event.AnalyticsEvent
import app.base.ui.BaseFragment
import app.home.binding.AccelerateFragmentBinding
import app.ui.nav.args.AccelerateFragmentArgs
import com.lornezo.wifi.aide.MyApplication

class AccelerateFragment : BaseFragment<AccelerateFragmentBinding>(
    BindingInflater,
) {
    /**
     * Counts through the integers 0 to 7 over six seconds; reaching 7 is the signal that every row
     * is done.
     */
    private val progressAnimator = ValueAnimator.ofInt(ANIMATION_START, 7).apply {
        duration = 6000L
    }

    /**
     * This is a fragment field, so it outlives the view: if an earlier run already set true,
     * observing it from a new view delivers true again at once.
     */
    private val allFinished = MutableLiveData(false)
    private val accelerateArgs by lazy { AccelerateFragmentArgs.fromBundle(requireArguments()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.includeToolbar.iconView.setOnClickListener {
            navigateUp()
        }

        binding.includeToolbar.titleView.text = accelerateArgs.wifiName
        progressAnimator.start()

        progressAnimator.addUpdateListener {
            val value = it.animatedValue

            // Updates arrive once per frame, so the same integer can come on several frames;
            // finishAnimation ignores repeats because it only acts while a row's Lottie view is
            // still running.
            when (value) {
                1 -> binding.item3.finishAnimation()
                2 -> binding.item6.finishAnimation()
                3 -> binding.item5.finishAnimation()
                4 -> binding.item2.finishAnimation()
                5 -> binding.item1.finishAnimation()
                6 -> binding.item4.finishAnimation()
                7 -> allFinished.value = true
            }
        }

        allFinished.observe(viewLifecycleOwner) { finished ->
            if (!finished) return@observe
            AnalyticsEvent("f000_speed_done").send()

            val valueAlphaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 250
            }

            if (binding.lottieBig.isAnimating)
                binding.lottieBig.cancelAnimation()
            binding.lottieBig.visibility = View.GONE
            binding.tvOptimize.visibility = View.GONE
            binding.constraintFinish.visibility = View.VISIBLE

            valueAlphaAnimator.start()
            valueAlphaAnimator.addUpdateListener {
                binding.constraintFinish.alpha = it.animatedValue as Float
            }

            // The target height is 88 dp minus the top section's pixel height; for example,
            // density 2.0 and a 100 px constraintTop give 176 - 100 = 76 px.
            val progressHeight =
                ValueAnimator.ofFloat(
                    ANIMATION_START.toFloat(),
                    (MyApplication.appContext.resources.displayMetrics.density * 88) -
                            binding.constraintTop.height
                )
                    .apply {
                        duration = 250
                    }
            progressHeight.start()
            progressHeight.addUpdateListener {
                // Changing layoutParams alone does not re-measure the view, so requestLayout
                // follows each update.
                binding.progress.layoutParams.height = (it.animatedValue as Float).toInt()
                binding.progress.requestLayout()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops callbacks that would otherwise keep driving the views of the view being
        // torn down.
        if (progressAnimator.isRunning || progressAnimator.isStarted)
            progressAnimator.cancel()
        // onViewCreated adds the update listener again for the next view.
        progressAnimator.removeAllUpdateListeners()
    }

    companion object {
        private const val ANIMATION_START = 0
    }
}
