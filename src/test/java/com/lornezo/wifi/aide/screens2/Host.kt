package com.lornezo.wifi.aide.screens2

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shows [fragment] in a plain activity, as the nav host would. */
fun <F : Fragment> host(fragment: F): F {
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return fragment
}

/** Runs the main looper in [stepMs] steps (also letting background threads work) until [done]. */
fun <T : Any> awaitMain(stepMs: Long = 100, steps: Int = 600, done: () -> T?): T {
    repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
        done()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("condition not reached")
}
