/*
 * Checks the feedback screen opened from settings. Empty text only toasts and starts nothing,
 * while a typed question starts a SENDTO mail intent whose text ends with it. Going back returns
 * to settings. The ActiveInputMethodManager shadow is installed through @Config so the fragment's
 * keyboard-hiding code actually runs on the way out.
 */
package com.lornezo.wifi.aide.activity.home

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import com.lornezo.wifi.aide.R
import com.lornezo.wifi.aide.activity.home.setting.SettingFragment
import com.lornezo.wifi.aide.activity.home.setting.openSettings
import com.lornezo.wifi.aide.await
import com.lornezo.wifi.aide.tapTo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInputMethodManager
import org.robolectric.shadows.ShadowToast

/** Robolectric's input method manager is never active; this one is, so leaving really hides the keyboard. */
@Implements(InputMethodManager::class)
class ActiveInputMethodManager : ShadowInputMethodManager() {
    @Implementation
    override fun isActive() = true
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ActiveInputMethodManager::class])
class FeedbackFragmentTest {
    @Test
    fun sendMailsTheQuestionAndEmptyTextOnlyToasts() {
        val (nav, settings) = openSettings()
        val f = tapTo<FeedbackFragment>(nav) { settings.view?.findViewById(R.id.text_view2) }
        val activity = f.requireActivity()
        val b = f.binding!!

        b.button.performClick()
        // No activity is recorded, because empty feedback never builds the mail intent.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("你好像没有输入任何反馈，重新编辑一下吧！", ShadowToast.getTextOfLatestToast())

        val mailto = Uri.parse("mailto:feedback@support.example")
        // Registers a mail activity for the SENDTO intent, so the shadow package manager can
        // resolve the mailto link.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, mailto),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "Compose" } })
        b.etQuestion.setText("网速很慢")
        b.button.performClick()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sent.action)
        assertEquals(mailto, sent.data)
        // Only the end of the body is checked; the app puts other text before the question.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("网速很慢"))

        // Leaving the screen hides the keyboard while the view still exists.
        activity.onBackPressedDispatcher.onBackPressed()
        // Reaching SettingFragment shows that the back press, with its keyboard hiding, finished
        // without failing.
        await { nav.childFragmentManager.primaryNavigationFragment as? SettingFragment }
    }
}
