/*
 * Drives the speed-test screen end to end under Robolectric against a LocalSpeedTestServer on
 * loopback. runAgainst points WifiSpeedViewModel's ping host and URLs at that server, connects a
 * PSK Wi-Fi network named Home, opens home and taps the top image to reach WifiSpeedFragment. Each
 * test then polls with await until the view model reaches a final state. One test checks the
 * finished layout, units, hint and toast; the other closes the server first and expects ERROR with
 * the restart button shown.
 */
package com.lornezo.wifi.aide.activity.home.wifispeed

import com.lornezo.wifi.aide.tapTo
import com.lornezo.wifi.aide.openHome
import com.lornezo.wifi.aide.await
import com.lornezo.wifi.aide.connectWifi
import android.view.View
import app.wifispeed.SpeedStatus
import app.wifispeed.WifiSpeedViewModel
import com.lornezo.wifi.aide.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import speedtest.local.LocalSpeedTestServer

@RunWith(RobolectricTestRunner::class)
class WifiSpeedFragmentTest {
    private fun runAgainst(server: LocalSpeedTestServer): WifiSpeedFragment {
        // Set before the screen opens, so that delay, download and upload are all measured against
        // the loopback server given here.
        WifiSpeedViewModel.pingHost = "127.0.0.1"
        WifiSpeedViewModel.downloadUrl = server.downloadUrl
        WifiSpeedViewModel.uploadUrl = server.uploadUrl
        connectWifi("Home", psk = true)
        val (nav, home) = openHome()
        return tapTo(nav) { home.view?.findViewById<View>(R.id.includeHomeTop)?.findViewById(R.id.imageView3) }
    }

    @Test
    fun finishesWithDelayDownloadAndUploadAgainstLocalServer() {
        // use closes the server as soon as await returns the binding, so the assertions below read
        // only what was already on screen.
        val b = LocalSpeedTestServer().use { server ->
            val f = runAgainst(server)
            // takeIf gives null until the state is FINISHED and the upload speed has text, so a
            // FINISHED state with an empty upload field keeps the wait going.
            await(60) { f.binding.takeIf { f.viewModel.testState.value == SpeedStatus.FINISHED && it.tvUploadSpeed.text.isNotEmpty() } }
        }
        for (value in listOf(b.tvDelay, b.tvDownloadSpeed, b.tvUploadSpeed)) {
            assertEquals(View.VISIBLE, value.visibility)
            assertTrue(value.text.isNotEmpty())
        }
        assertTrue(b.tvDownloadSpeedUnit.text.endsWith("B/s"))
        assertEquals("ms", b.tvDelayUnit.text)
        assertEquals(View.VISIBLE, b.btnRestartSpeed.visibility)
        assertEquals(View.GONE, b.btnCancelSpeed.visibility)
        assertEquals("当前网络速度超过97%的用户", b.tvMeasureHint.text.toString())
        assertEquals("测速完成", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun serverDownEndsInErrorWithRestart() {
        // Closed before use, so its port and URLs still exist but nothing listens on them; every
        // connection is refused and the run has to end in ERROR.
        val server = LocalSpeedTestServer().also { it.close() }
        val f = runAgainst(server)
        await(60) { f.viewModel.testState.value.takeIf { it == SpeedStatus.ERROR } }
        assertEquals(View.VISIBLE, f.binding.btnRestartSpeed.visibility)
    }
}
