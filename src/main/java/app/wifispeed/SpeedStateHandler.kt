/*
 * Updates the speed-test screen for each SpeedStatus. NORMAL sets the hint text from a resource.
 * FINISHED sends an analytics event, shows a fixed hint, updates the animation progress and shows
 * a completion toast. Both FINISHED and ERROR hide the cancel button and show the restart button.
 */
package app.wifispeed

import android.view.View
import app.analytics.event.AnalyticsEvent
import app.wifi.util.showToast
import app.wifi.R
import com.lornezo.wifi.aide.activity.home.wifispeed.WifiSpeedFragment

class SpeedStateHandler(
    private val fragment: WifiSpeedFragment
) : Function1<SpeedStatus, Unit> {
    override fun invoke(state: SpeedStatus) {
        when (state) {
            SpeedStatus.NORMAL -> {

                val binding = fragment.binding
                binding.tvMeasureHint.setText(R.string.measure_hint_normal)
            }

            SpeedStatus.FINISHED -> {

                AnalyticsEvent("f000_net_test").send()
                val binding = fragment.binding
                // A literal rather than a string resource, so it stays the same for every locale
                // and every measured result.
                binding.tvMeasureHint.text = "当前网络速度超过97%的用户"
                WifiSpeedFragment.updateLottieProgress(fragment)
                fragment.requireActivity().showToast("测速完成")

                binding.btnCancelSpeed.visibility = View.GONE
                binding.btnRestartSpeed.visibility = View.VISIBLE
            }

            SpeedStatus.ERROR -> {
                val binding = fragment.binding
                binding.btnCancelSpeed.visibility = View.GONE
                binding.btnRestartSpeed.visibility = View.VISIBLE
            }

        }
    }
}
