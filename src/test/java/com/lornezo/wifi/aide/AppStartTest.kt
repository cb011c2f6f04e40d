/*
 * Drives a cold start under Robolectric with native graphics. It builds the splash activity from
 * the package's own launcher intent, agrees in the privacy dialog when one is present, and then
 * builds the home activity from the intent the splash recorded. Robolectric runs posted or delayed
 * work only when the main looper is idled, so each step is followed by an explicit idle or
 * idleFor. The show helper leaves a text dump and a PNG of the privacy dialog and of the home
 * screen.
 */
package com.lornezo.wifi.aide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.dialog.PrivacyDialog
import com.lornezo.wifi.aide.activity.HomeActivity
import com.lornezo.wifi.aide.activity.SplashActivity
import com.lornezo.wifi.aide.activity.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** The start: MyApplication, SplashActivity from its launcher intent, the splash progress, then HomeActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun splashReachesHomeWithHomeFragment() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApplication)
        // `!!` fails the test when the manifest declares no launcher activity for the package.
        // Passing this intent lets the splash see the same action and categories as a real launch.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The shipped channel starts without the agreement: the privacy dialog shows first; agree.
        (splash.supportFragmentManager.findFragmentByTag("PrivacyDialog") as PrivacyDialog?)?.let {
            // The dialog draws in its own window, so its decor view holds the dialog's texts and
            // picture, not the activity's. The surrounding `?.let` skips this step entirely on a
            // channel whose default is already agreed.
            show(it.dialog!!.window!!.decorView, "privacy")
            it.binding.button2.performClick()
        }
        // Advances the virtual clock four seconds so the splash's delayed work runs. Without it
        // nextStartedActivity would still be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // `single()` fails the test if the layout holds no nav host fragment or more than one.
        val host = home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is HomeFragment)

        show(home.window.decorView, "home")
    }

    /** Prints the texts on screen and saves a picture of it as target/NAME.png. */
    private fun show(root: View, name: String) {
        texts(root).forEach { println("$name: $it") }
        // createBitmap rejects a zero width or height, which a view that was never laid out would
        // give, so each side is at least 1 pixel.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * A hidden view drops its whole subtree, even children that are themselves VISIBLE. Any
     * TextView, buttons included, gives its own text, and blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
