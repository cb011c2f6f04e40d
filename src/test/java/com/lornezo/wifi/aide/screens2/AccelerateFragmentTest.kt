package com.lornezo.wifi.aide.screens2

import android.os.Looper
import android.view.View
import app.home.EmptyNavArgs
import app.home.HomeToAccelerateAction
import com.lornezo.wifi.aide.activity.home.wifiaccelerate.AccelerateFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccelerateFragmentTest {
    @Test
    fun rowsFinishOneByOneThenFinishedPanelShows() {
        // Animation frames run only as the clock is advanced below, not on every idle.
        ShadowChoreographer.setPaused(true)
        val f = host(AccelerateFragment().apply { arguments = HomeToAccelerateAction("Home", EmptyNavArgs()).getArguments() })
        val b = f.binding!!
        val items = listOf(b.item1, b.item2, b.item3, b.item4, b.item5, b.item6)
        // Lottie parses its JSON on a background thread; wait (without moving the clock) until every row spins.
        var tries = 0
        while (!items.all { it.binding.lottie.isAnimating } && tries++ < 200) {
            Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Home", b.includeToolbar.titleView.text.toString())
        repeat(70) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        items.forEach {
            assertEquals(View.VISIBLE, it.binding.imageView.visibility)
            assertEquals(View.GONE, it.binding.lottie.visibility)
        }
        assertEquals(View.VISIBLE, b.constraintFinish.visibility)
        assertEquals(View.GONE, b.tvOptimize.visibility)
    }
}
