package com.lornezo.wifi.aide.screens2

import android.os.Looper
import android.view.View
import app.home.EmptyNavArgs
import app.home.HomeToAccelerateAction
import com.airbnb.lottie.LottieTask
import com.lornezo.wifi.aide.activity.home.wifiaccelerate.AccelerateFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class AccelerateFragmentTest {
    private val lottieExecutor = LottieTask.EXECUTOR

    @After
    fun restoreLottie() {
        LottieTask.EXECUTOR = lottieExecutor
    }

    @Test
    fun rowsFinishOneByOneThenFinishedPanelShows() {
        // Lottie parses on the calling thread, so every row spins before the 6 s run starts.
        LottieTask.EXECUTOR = Executor { it.run() }
        val f = host(AccelerateFragment().apply { arguments = HomeToAccelerateAction("Home", EmptyNavArgs()).getArguments() })
        val b = f.binding
        assertEquals("Home", b.includeToolbar.titleView.text.toString())
        repeat(70) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        listOf(b.item1, b.item2, b.item3, b.item4, b.item5, b.item6).forEach {
            assertEquals(View.VISIBLE, it.binding.imageView.visibility)
            assertEquals(View.GONE, it.binding.lottie.visibility)
        }
        assertEquals(View.VISIBLE, b.constraintFinish.visibility)
        assertEquals(View.GONE, b.tvOptimize.visibility)
    }
}
