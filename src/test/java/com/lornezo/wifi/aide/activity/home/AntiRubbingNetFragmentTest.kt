/*
 * Drives the AntiRubbingNetFragment scan screen, opened from a button on home. start fakes DHCP
 * info on loopback and a connected WPA network before opening home, because the fragment reads
 * both when it starts. tipsDialog waits for the result dialog and its binding, since the dialog
 * appears only after the asynchronous scan or a disconnect.
 */
package com.lornezo.wifi.aide.activity.home

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.widget.TextView
import app.dialog.AntiRubbingTipsDialog
import com.lornezo.wifi.aide.R
import com.lornezo.wifi.aide.await
import com.lornezo.wifi.aide.connectWifi
import com.lornezo.wifi.aide.openHome
import com.lornezo.wifi.aide.tapTo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AntiRubbingNetFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Packs four octets with the first one in the lowest byte, the order DhcpInfo uses. For
     * example, ip(1, 2, 3, 4) gives 0x04030201, and ip(255, 255, 255, 0) gives 0x00FFFFFF.
     */
    private fun ip(a: Int, b: Int, c: Int, d: Int) = a or (b shl 8) or (c shl 16) or (d shl 24)

    /** On Wi-Fi with DhcpInfo on 127.0.0.0/24, so every probe stays on loopback; home's 防蹭网 button. */
    private fun start(): AntiRubbingNetFragment {
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply {
            ipAddress = ip(127, 0, 0, 5); gateway = ip(127, 0, 0, 1); netmask = ip(255, 255, 255, 0)
        })
        connectWifi("Home", psk = true)
        val (nav, home) = openHome()
        // tapTo keeps tapping the home view R.id.imageView2 until the nav host shows this
        // fragment.
        return tapTo(nav) { home.view?.findViewById(R.id.imageView2) }
    }

    private fun tipsDialog(f: AntiRubbingNetFragment) = await {
        (f.childFragmentManager.findFragmentByTag("AntiRubbingTipsDialog") as AntiRubbingTipsDialog?)
            ?.takeIf { it.binding != null }
    }

    @Test
    fun scanCountsDevicesAndShowsThisPhone() {
        val f = start()
        val dialog = tipsDialog(f)
        val header = f.deviceAdapter.headerLayout!!
        assertEquals("127.0.0.5", header.findViewById<TextView>(R.id.tv_ip_address)!!.text.toString())
        // foundCount picks the message. With n == 1 the plain string is used; any other count
        // fills n into the formatted string.
        val n = f.foundCount
        val tip = if (n == 1) app.getString(R.string.found_device_tip) else app.getString(R.string.found_some_device_tip, n)
        assertEquals(tip, dialog.binding.tvMsg.text.toString())
    }

    @Test
    fun losingWifiMidScanShowsDisconnectDialog() {
        val f = start()
        // Clearing the active network info and broadcasting CONNECTIVITY_ACTION makes the Wi-Fi
        // drop while the scan is still running.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        val dialog = tipsDialog(f)
        assertEquals(app.getString(R.string.anti_rubbing_wifi_disconnect), dialog.binding.tvMsg.text.toString())
    }
}
