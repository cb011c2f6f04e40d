/*
 * Tests the home screen's Wi-Fi list, built from the shadow WifiManager. device seeds five scan
 * results and one saved config. scannedHome grants location, connects to Home, waits for eight
 * adapter items and then lays the RecyclerView out by hand, because view holders exist only after
 * layout. listed reads every row after the head in adapter order. The password test follows the
 * whole path: length check, config saved and enabled, the connected broadcast, then the toast and
 * the stored outcome.
 */
package com.lornezo.wifi.aide.activity.home

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.HomePermissionsDialog
import app.dialog.InputPasswordDialog
import app.wifi.util.MmkvStore
import com.lornezo.wifi.aide.R
import com.lornezo.wifi.aide.await
import com.lornezo.wifi.aide.connectWifi
import com.lornezo.wifi.aide.openHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The home list from the shadow WifiManager, the permission dialog, connecting. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val wifi = app.getSystemService(WifiManager::class.java)!!
    private val main = shadowOf(Looper.getMainLooper())

    /** Saved: Office; others: Home, Cafe, Shop, Park (all with passwords). */
    private fun device() {
        // The RSSI values are given in mixed order so the list shows the app's own ordering. The
        // other networks Cafe -50, Shop -60 and Park -80 are expected in that order.
        val nets = listOf("Home" to -40, "Office" to -70, "Cafe" to -50, "Shop" to -60, "Park" to -80)
        shadowOf(wifi).setScanResults(nets.mapIndexed { i, (ssid, rssi) ->
            ShadowScanResult.newInstance(ssid, "00:00:00:00:00:0$i", "[WPA2-PSK-CCMP]", rssi, 2412)
        })
        // Office is saved with a quoted SSID, so it counts as saved next to Home, which
        // connectWifi saves.
        wifi.addNetwork(WifiConfiguration().apply { SSID = "\"Office\""; allowedKeyManagement.set(1) })
    }

    private fun rows(fragment: HomeFragment): RecyclerView = fragment.binding.recyclerView

    /**
     * Position 0 is the head and is skipped. With two saved and three other networks, positions 1
     * and 4 are the section titles read from R.id.title. Every other row is a network whose name
     * comes from R.id.ssid.
     */
    private fun listed(fragment: HomeFragment): List<String> = (1 until rows(fragment).adapter!!.itemCount).map {
        val holder = rows(fragment).findViewHolderForAdapterPosition(it)!!
        holder.itemView.findViewById<TextView>(if (it == 1 || it == 4) R.id.title else R.id.ssid)!!.text.toString()
    }

    /** Permission granted, on the saved Home: two saved and three other networks, after the first scan, laid out. */
    private fun scannedHome(): HomeFragment {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        device()
        connectWifi("Home", psk = true)
        val fragment = openHome().second
        // 8 items = the head + 2 section titles + 5 networks. The count is reached only after the
        // first scan fills the list.
        await { rows(fragment).adapter!!.itemCount == 8 }
        // A fixed 1080×4000 layout is tall enough to bind all eight rows. Without it
        // findViewHolderForAdapterPosition returns null.
        rows(fragment).measure(0, 0); rows(fragment).layout(0, 0, 1080, 4000)
        return fragment
    }

    @Test
    fun listsSavedThenOtherNetworksAndShowsTheConnectedName() {
        val fragment = scannedHome()
        assertEquals(listOf("可连接的WiFi", "Home", "Office", "其他WiFi", "Cafe", "Shop", "Park"), listed(fragment))
        assertEquals("Home", fragment.view!!.findViewById<TextView>(R.id.tvWifiName)!!.text.toString())
    }

    @Test
    fun secondBackWithinTheWindowFinishes() {
        val fragment = openHome().second
        // The first back press only shows the exit toast and leaves the activity running; a second
        // press inside the window finishes it.
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertTrue(!fragment.requireActivity().isFinishing)
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        assertTrue(fragment.requireActivity().isFinishing)
    }

    @Test
    fun withoutPermissionTheDialogShowsInsteadOfAScan() {
        device()
        val fragment = openHome().second
        // launchWhenCreated's delay(500) runs on the coroutine's default executor, in real time.
        await { fragment.childFragmentManager.findFragmentByTag("HomePermissionsDialog") is HomePermissionsDialog }
        assertEquals(1, rows(fragment).adapter!!.itemCount) // the head only: no scan ran
    }

    @Test
    fun passwordConnectsAndStoresTheOutcome() {
        val fragment = scannedHome()
        // Position 5 is Cafe, the first row under the second title.
        rows(fragment).findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        main.idle()
        val dialog = fragment.childFragmentManager.findFragmentByTag("InputPasswordDialog") as InputPasswordDialog
        assertEquals("Cafe", dialog.binding.tvSsid.text.toString())
        // Seven characters are rejected with a toast, and the dialog stays added.
        dialog.binding.editPwd.setText("1234567")
        dialog.binding.secondaryButton.performClick()
        assertEquals("密码长度不能少于8位", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded)

        dialog.binding.editPwd.setText("12345678")
        dialog.binding.secondaryButton.performClick()
        // Runs the work posted by the confirm tap. The scan broadcast then lets the app look for
        // Cafe among the scan results.
        main.idle()
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        // The config must be both saved and enabled before the connection is reported as up.
        await {
            val cafe = wifi.configuredNetworks.firstOrNull { it.SSID == "\"Cafe\"" }
            cafe != null && shadowOf(wifi).isNetworkEnabled(cafe.networkId)
        }
        // The connection info switches to Cafe, then a NETWORK_STATE_CHANGED_ACTION broadcast with
        // a CONNECTED NetworkInfo tells the app's receiver that the link is up.
        connectWifi("Cafe", psk = false)
        val connected = ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connected))
        // Two seconds of virtual time lets the delayed success handling run before the toast is
        // read.
        main.idleFor(Duration.ofSeconds(2))
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast())
        // The outcome is stored under the SSID in the "wifi_connect_state" store; the default
        // false means only a stored true passes.
        assertTrue(MmkvStore.openStoreWithMode("wifi_connect_state").getBoolean("Cafe", false))
        // clickBlocked must be released once the connection attempt is over, or later taps on the
        // list would be ignored.
        assertTrue(!fragment.clickBlocked)
    }
}
