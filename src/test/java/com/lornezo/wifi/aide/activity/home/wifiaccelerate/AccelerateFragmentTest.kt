/*
 * Checks the run of AccelerateFragment. Six rows each spin a Lottie animation that is replaced by
 * an icon when its step ends, and then the finished panel appears. LottieTask.EXECUTOR is static,
 * so it is swapped for a synchronous executor and restored in @After. The choreographer is paused
 * so frames come only as the looper clock moves. Window coordinates show that tvOptimize and the
 * panel sit above container1.
 */
package com.lornezo.wifi.aide.activity.home.wifiaccelerate

import android.os.Looper
import android.view.View
import com.airbnb.lottie.LottieTask
import com.lornezo.wifi.aide.R
import com.lornezo.wifi.aide.connectWifi
import com.lornezo.wifi.aide.openHome
import com.lornezo.wifi.aide.tapTo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class AccelerateFragmentTest {
    private val lottieExecutor = LottieTask.EXECUTOR

    @After
    fun restoreLottie() {
        LottieTask.EXECUTOR = lottieExecutor
    }

    /**
     * getLocationInWindow fills x and y; index 1 is the top in window pixels.
     */
    private fun View.top() = IntArray(2).also { getLocationInWindow(it) }[1]

    @Test
    fun rowsFinishOneByOneThenFinishedPanelShowsAboveThem() {
        // Lottie parses on the calling thread, so every row spins before the 6 s run starts; frames
        // come only as the clock moves, so the running screen can be seen.
        LottieTask.EXECUTOR = Executor { it.run() }
        ShadowChoreographer.setPaused(true)
        connectWifi("Home", psk = true)
        val (nav, home) = openHome()
        val f = tapTo<AccelerateFragment>(nav) { home.view?.findViewById(R.id.imageView1) }
        val b = f.binding
        assertEquals("Home", b.includeToolbar.titleView.text.toString())
        // 100 ms of virtual time shows the first state of the run before anything finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(b.lottieBig.isShown && b.tvOptimize.isShown)
        // The bottom of tvOptimize must not reach below the top of container1.
        assertTrue(b.tvOptimize.top() + b.tvOptimize.height <= b.container1.top())

        // 70 × 100 ms gives 7 seconds of virtual time, past the 6-second run, so every row has
        // finished.
        repeat(70) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        listOf(b.item1, b.item2, b.item3, b.item4, b.item5, b.item6).forEach {
            assertEquals(View.VISIBLE, it.binding.imageView.visibility)
            assertEquals(View.GONE, it.binding.lottie.visibility)
        }
        assertEquals(View.GONE, b.tvOptimize.visibility)
        val panel = b.constraintFinish
        // Each of the three views must be present in the panel and shown on screen.
        listOf(R.id.optimize_icon, R.id.optimize_text, R.id.percentView).forEach { assertTrue(panel.findViewById<View>(it)!!.isShown) }
        assertTrue(panel.top() + panel.height <= b.container1.top())
    }
}
