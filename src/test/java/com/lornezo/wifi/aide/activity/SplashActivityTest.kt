/*
 * Checks how the splash decides whether to show the privacy dialog. The agreement helper is a
 * process-wide singleton, so before each test the channel meta-data is set first and only then is
 * a fresh instance built. Its store and default are copied into the singleton, because the default
 * is read when an instance is constructed. Tests then change the singleton directly to simulate a
 * stored agreement or a refusal.
 */
package com.lornezo.wifi.aide.activity

import android.os.Bundle
import android.os.Looper
import app.core.UserAgreementPrefs
import app.dialog.PrivacyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The channel default, a stored agreement, and refusing on a not-agreed channel (AppStartTest agrees). */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Reflection with isAccessible reaches a constructor the test could not call otherwise. Each
     * call builds a new instance and so reads the current channel meta-data again.
     */
    private fun freshPrefs(): UserAgreementPrefs =
        UserAgreementPrefs::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()

    @Before
    fun channel201() {
        channel("201")
        // The helper is a process-wide singleton: give it this run's store and the channel's default.
        val fresh = freshPrefs()
        UserAgreementPrefs.getHelper().apply { prefs = fresh.prefs; userAgreed = fresh.userAgreed }
    }

    /** The manifest's UMENG_CHANNEL meta-data, as the package manager gives it. */
    private fun channel(value: String) {
        // getInternalMutablePackageInfo edits the very package info the shadow package manager
        // hands out. Later meta-data reads therefore see this channel.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("UMENG_CHANNEL", value) }
    }

    private fun launch(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    private fun dialogOf(activity: SplashActivity) =
        activity.supportFragmentManager.findFragmentByTag("PrivacyDialog") as PrivacyDialog?

    @Test
    fun channelDecidesTheDefault() {
        // With channel 201 the default is not agreed; after switching to channel 100, a newly
        // built instance defaults to agreed.
        assertFalse(freshPrefs().userAgreed)
        channel("100")
        assertTrue(freshPrefs().userAgreed)
    }

    @Test
    fun storedAgreementSkipsTheDialogOnTheNextStart() {
        // Writes the agreement under the same key that refuseFinishes later reads back.
        UserAgreementPrefs.getHelper().prefs.put("key_user_agree", true)
        // The next process reads the stored value over the channel's default.
        UserAgreementPrefs.getHelper().userAgreed = freshPrefs().userAgreed
        val splash = launch()
        assertNull(dialogOf(splash))
        // Four seconds of virtual time lets the splash's delayed start of HomeActivity run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun refuseFinishes() {
        val splash = launch()
        val dialog = dialogOf(splash)!!
        // A back press must not dismiss the dialog; it is still showing afterwards.
        dialog.dialog!!.onBackPressed()
        assertTrue(dialog.dialog!!.isShowing)
        // button1 refuses the agreement: the activity finishes and no agreement is stored.
        dialog.binding.button1.performClick()
        assertTrue(splash.isFinishing)
        // The default of false means a missing key also passes; only a stored true would fail.
        assertFalse(UserAgreementPrefs.getHelper().prefs.getBoolean("key_user_agree", false))
    }
}
