/*
 * Runs a Wi-Fi speed test screen, starting a test through WifiSpeedViewModel as soon as the view
 * is created and showing its results as they arrive. Four value streams (real-time download
 * progress, ping delay, download speed and upload speed) each pass through a SpeedResultCallback
 * built with an index from 0 to 3, while the test state goes to a SpeedStateHandler. Cancel sets
 * the view model's cancelled flag, cancels its fetch job and freezes the animations. Restart
 * clears that flag, fetches again, observes the four streams anew and resets the screen to its
 * testing look.
 */
package com.lornezo.wifi.aide.activity.home.wifispeed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.lornezo.wifi.aide.MyApplication
import com.lornezo.wifi.aide.R
import app.analytics.event.AnalyticsEvent
import app.home.binding.FragmentWifiSpeedBinding
import app.base.ui.BaseFragment
import app.wifispeed.ObserverAdapter
import app.wifispeed.SpeedMetric
import app.wifispeed.SpeedStateHandler
import app.wifispeed.SpeedStatus
import app.wifispeed.WifiSpeedViewModel
import app.wifi.util.WifiUtils
import unnamed.SpeedResultCallback

/**
 * The speed texts handled here end in a four-character unit such as "KB/S" or "MB/S", and the code
 * splits them on that basis.
 */
class WifiSpeedFragment : BaseFragment<FragmentWifiSpeedBinding>(FragmentWifiSpeedBinding::inflate) {
    val viewModel: WifiSpeedViewModel by viewModels()
    /**
     * The observer fields below are assigned in onViewCreated before anything observes with them,
     * so the restart and cancel handlers, which only run after that, always find them set.
     */
    lateinit var realTimeObserver: (String) -> Unit
    lateinit var avgDelayObserver: (String) -> Unit
    lateinit var downloadSpeedObserver: (String) -> Unit
    lateinit var uploadSpeedObserver: (String) -> Unit
    lateinit var allDoneObserver: (SpeedStatus) -> Unit
    companion object {

        // Stops the speed gauge animation and moves it to the position of the current real-time speed.
        @JvmStatic
        fun updateLottieProgress(fragment: WifiSpeedFragment) {
            // Acts only while the gauge is still animating, so a test that has already stopped
            // keeps its position.
            if (fragment.binding.lottieWifiSpeed.isAnimating) {
                fragment.binding.lottieWifiSpeed.cancelAnimation()
                val downloadProgress = fragment.viewModel.downloadProgress.value ?: "0B/S"
                // The last four characters are the unit; the default "0B/S" leaves an empty number
                // and the unit "0B/S", which matches neither branch below and gives progress 0.
                val downloadProgressStart = downloadProgress.substring(0, downloadProgress.length - 4)
                val downloadProgressEnd = downloadProgress.substring(downloadProgress.length - 4, downloadProgress.length)
                if (downloadProgressEnd.equals("KB/S", ignoreCase = true)) {
                    // KB/S maps linearly, so "500KB/S" gives 500 / 2000 = 0.25.
                    fragment.binding.lottieWifiSpeed.progress = downloadProgressStart.toFloat() / 2000
                } else if (downloadProgressEnd.equals("MB/S", ignoreCase = true)) {
                    // MB/S fills the upper half of the gauge: "3MB/S" gives 0.3 + 0.5 = 0.8, while
                    // "7MB/S" gives 0.7, which is not below 0.5, so the gauge is set to 1.
                    fragment.binding.lottieWifiSpeed.progress = if ((downloadProgressStart.toFloat() / 10f) < 0.5f) {
                        downloadProgressStart.toFloat() / 10f + 0.5f
                    } else {
                        1f
                    }
                } else {
                    fragment.binding.lottieWifiSpeed.progress = 0f
                }
            }
        }
    }
    /**
     * 展开 Lottie
     */
    fun showLottie(view: LottieAnimationView) {
        view.visibility = View.VISIBLE
        // The repeat count is set to infinite, so the animation loops until it is cancelled.
        view.playAnimation()
        view.repeatCount = LottieDrawable.INFINITE
    }

    /**
     * 更新UI Speed显示
     */
    @SuppressLint("SetTextI18n")
    fun updateSpeedViews(
        speed: String,
        lottieView: LottieAnimationView,
        valueView: TextView,
        unitView: TextView,
        metric: SpeedMetric,
        isDownSpeedStart: Boolean = false
    ) {
        // While the download is starting, the loading animation stays visible; otherwise it is
        // stopped and hidden, but only if it is still animating.
        if (isDownSpeedStart) {
            lottieView.visibility = View.VISIBLE
        } else if (lottieView.isAnimating) {
            lottieView.cancelAnimation()
            lottieView.visibility = View.GONE
        }
        valueView.visibility = View.VISIBLE
        unitView.visibility = View.VISIBLE
        when(metric) {
            SpeedMetric.AVG_DELAY -> {
                unitView.text = "ms"
                // Delay values are shown as they are, with "ms" as the unit.
                valueView.text = speed
            }
            SpeedMetric.REAL_TIME_SPEED,
            SpeedMetric.DOWNLOAD_SPEED,
            SpeedMetric.UPLOAD_SPEED -> {
                // For example, "12.5MB/S" shows "12.5" in the value view and "MB/S" in the unit
                // view.
                valueView.text = speed.substring(0, speed.length - 4)
                unitView.text = speed.substring(speed.length - 4, speed.length)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The test starts before the observers are attached; since these streams are LiveData,
        // each observer still receives the latest value once it becomes active.
        viewModel.fetchResult()
        binding.clBack.setOnClickListener {
            navigateUp()
        }
        binding.tvTitle.setText(R.string.wifi_speed_title)
        val activeNetwork = WifiUtils.getWifiConnectionInfo(MyApplication.appContext)
        if (activeNetwork != null) {
            binding.tvWifiName.text = activeNetwork.name
        }
        binding.btnCancelSpeed.setOnClickListener { cancelSpeedTest() }
        binding.btnRestartSpeed.setOnClickListener {
            val event = AnalyticsEvent("c000_test_speed")
            event.entrance = "1"
            event.send()
            // The flag is cleared before fetching again, so the new test does not run in the
            // cancelled state.
            viewModel.cancelled = false
            viewModel.fetchResult()
            // A cancel removed the value observers: they come back here, and the old value they
            // get at once is hidden by the lines below.
            observeValues()

            // The old result texts and units are hidden, and the loading animations take their
            // place until new values arrive.
            binding.tvRealTimeSpeed.visibility = View.GONE
            binding.tvDelay.visibility = View.GONE
            binding.tvDownloadSpeed.visibility = View.GONE
            binding.tvUploadSpeed.visibility = View.GONE
            binding.tvRealTimeSpeedUnit.visibility = View.GONE
            binding.tvDelayUnit.visibility = View.GONE
            binding.tvDownloadSpeedUnit.visibility = View.GONE
            binding.tvUploadSpeedUnit.visibility = View.GONE

            showLottie(binding.lottieDelay)
            showLottie(binding.lottieDownload)
            showLottie(binding.lottieUpload)
            binding.btnRestartSpeed.visibility = View.GONE
            binding.btnCancelSpeed.visibility = View.VISIBLE

            binding.tvTestStatus.setText(R.string.wifi_speed_testing)
            binding.lottieWifiSpeed.playAnimation()
        }

        // Indexes 0 to 3 match the order in which observeValues attaches the streams.
        realTimeObserver = SpeedResultCallback(0, this)
        avgDelayObserver = SpeedResultCallback(1, this)
        downloadSpeedObserver = SpeedResultCallback(2, this)
        uploadSpeedObserver = SpeedResultCallback(3, this)
        allDoneObserver = SpeedStateHandler(this)

        observeValues()
        // The test state is observed only once here, not in observeValues, so restarting does not
        // attach a second state observer.
        viewModel.testState.observe(viewLifecycleOwner, ObserverAdapter(allDoneObserver))
    }

    /** The four value streams, in the order of the callbacks' indexes. */
    private fun observeValues() {
        // Each call wraps the function in a new ObserverAdapter with the view's lifecycle as
        // owner.
        viewModel.downloadProgress.observe(viewLifecycleOwner, ObserverAdapter(realTimeObserver))
        viewModel.pingLatency.observe(viewLifecycleOwner, ObserverAdapter(avgDelayObserver))
        viewModel.downloadSpeed.observe(viewLifecycleOwner, ObserverAdapter(downloadSpeedObserver))
        viewModel.uploadSpeed.observe(viewLifecycleOwner, ObserverAdapter(uploadSpeedObserver))
    }

    private fun cancelSpeedTest() {
        val event = AnalyticsEvent("c000_test_speed")
        event.entrance = "2"
        event.send()

        // The flag is set before the job is cancelled, so the view model can see that a cancel was
        // requested.
        viewModel.cancelled = true
        viewModel.fetchJob?.cancel()
        if (viewModel.downloadProgress.hasObservers()) {
            viewModel.downloadProgress.removeObserver(ObserverAdapter(realTimeObserver))
        }
        if (viewModel.pingLatency.hasObservers()) {
            viewModel.pingLatency.removeObserver(ObserverAdapter(avgDelayObserver))
        }
        if (viewModel.downloadSpeed.hasObservers()) {
            viewModel.downloadSpeed.removeObserver(ObserverAdapter(downloadSpeedObserver))
        }
        if (viewModel.uploadSpeed.hasObservers()) {
            viewModel.uploadSpeed.removeObserver(ObserverAdapter(uploadSpeedObserver))
        }
        // The gauge is frozen at the current speed before the three small animations are stopped.
        updateLottieProgress(this)
        if (binding.lottieDelay.isAnimating) {
            binding.lottieDelay.cancelAnimation()
        }
        if (binding.lottieDownload.isAnimating) {
            binding.lottieDownload.cancelAnimation()
        }
        if (binding.lottieUpload.isAnimating) {
            binding.lottieUpload.cancelAnimation()
        }
        // Swapping the buttons lets the user start the test again.
        binding.btnCancelSpeed.visibility = View.GONE
        binding.btnRestartSpeed.visibility = View.VISIBLE
    }
}
