/*
 * Checks the current-network details screen. It is opened from the home top panel and refreshed by
 * a connectivity broadcast, then shows the name and encryption of the WPA network. The copy button
 * puts six labelled lines on the clipboard, and the header icon returns to home.
 */
package com.lornezo.wifi.aide.activity.home

import com.lornezo.wifi.aide.tapTo
import com.lornezo.wifi.aide.openHome
import com.lornezo.wifi.aide.await
import com.lornezo.wifi.aide.connectWifi
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import com.lornezo.wifi.aide.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WifiNetFragmentTest {
    @Test
    fun showsConnectedWpaNetworkAndCopiesSixLines() {
        connectWifi("Home", psk = true)
        val (nav, home) = openHome()
        // The lookup goes through includeHomeTop first, so the tapped view is the imageView2
        // inside that panel.
        val f = tapTo<WifiNetFragment>(nav) { home.view?.findViewById<View>(R.id.includeHomeTop)?.findViewById(R.id.imageView2) }
        // The action string is the value of CONNECTIVITY_ACTION; the broadcast prompts the screen
        // to read the connection again.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        // The refresh is asynchronous, so the binding is used only once it shows the connected
        // name.
        val b = await { f.binding.takeIf { it.tvWifiName.text == "Home" } }
        assertEquals("WPA/WPA2", b.tvEncrypt.text.toString())

        b.btnCopy.performClick()
        val clip = f.requireContext().getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        val lines = clip.getItemAt(0).text.split('\n')
        assertEquals(6, lines.size)
        assertEquals("WiFi名称 : Home", lines[0])
        assertEquals("加密方式 : WPA/WPA2", lines[3])
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast())

        b.header.iconView.performClick()
        await { nav.childFragmentManager.primaryNavigationFragment as? HomeFragment }
    }
}
