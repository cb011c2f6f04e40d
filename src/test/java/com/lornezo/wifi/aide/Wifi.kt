/*
 * Shared helpers for the Robolectric tests. connectWifi fakes a live Wi-Fi connection in the
 * shadow ConnectivityManager and WifiManager. await polls a condition while pumping the main
 * looper, so results from background threads and coroutines can land. openHome and tapTo build on
 * await to reach screens inside the home activity's nav host.
 */
package com.lornezo.wifi.aide

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.lornezo.wifi.aide.activity.HomeActivity
import com.lornezo.wifi.aide.activity.home.HomeFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress
import java.time.Duration

/** Connects the shadow Wi-Fi to [ssid], saved as a WPA network when [psk] is true. */
@Suppress("DEPRECATION")
fun connectWifi(ssid: String, psk: Boolean) {
    val app = RuntimeEnvironment.getApplication()
    val cm = app.getSystemService(ConnectivityManager::class.java)!!
    // The fresh capabilities carry only the Wi-Fi transport and are attached to the current active
    // network. Code that checks the active network's transport therefore sees Wi-Fi.
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    val wm = app.getSystemService(WifiManager::class.java)!!
    // The SSID, BSSID and address set on this WifiInfo are what WifiManager.connectionInfo returns
    // to the app afterwards.
    val info: WifiInfo = ShadowWifiInfo.newInstance()
    shadowOf(info).setSSID(ssid)
    shadowOf(info).setBSSID("02:00:00:00:00:01")
    shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.5"))
    shadowOf(wm).setConnectionInfo(info)
    // The SSID and key are wrapped in double quotes, the platform's form for a plain SSID and
    // passphrase. Tests later match configuredNetworks against the quoted name, such as
    // `"\"Home\""`.
    if (psk) wm.addNetwork(WifiConfiguration().apply {
        SSID = "\"$ssid\""
        allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
        preSharedKey = "\"12345678\""
    })
}

/** Runs the main looper while background threads work, until [done] gives neither null nor false (at most [seconds]). */
fun <T : Any> await(seconds: Int = 30, done: () -> T?): T {
    // The deadline is in wall-clock time: the default 30 seconds gives 30000 ms. Each round
    // advances the virtual clock 50 ms and sleeps 20 ms of real time so other threads can
    // progress.
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // `takeIf { it != false }` lets Boolean conditions work. false keeps polling and true is
        // returned. Any other non-null value is returned as the result.
        done()?.takeIf { it != false }?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("condition not reached")
}

/** HomeActivity started, with its nav host and the home screen shown in it. */
fun openHome(): Pair<NavHostFragment, HomeFragment> {
    val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    val nav = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
    // Navigation to the start destination may be posted, so the home fragment is awaited rather
    // than read at once.
    return nav to await { nav.childFragmentManager.primaryNavigationFragment as? HomeFragment }
}

/** Taps the view that [target] finds until the nav host shows an [F], as the app's buttons open a screen. */
inline fun <reified F : Fragment> tapTo(nav: NavHostFragment, crossinline target: () -> View?): F =
    await { nav.childFragmentManager.primaryNavigationFragment as? F ?: null.also { target()?.performClick() } }
