/*
 * Exercises the QR scanner screen. cameraSees encodes text with ZXing into a PNG and sets the
 * static OpenCameraInterface.frameImage, the picture the scanner tests decode. openScanner grants
 * the camera, taps the toolbar scan icon and waits for the preview SurfaceView. It then fires
 * surfaceCreated by hand, because Robolectric never creates real surfaces. connectFromQr follows a
 * decoded Wi-Fi code through the result dialog back to home, then supplies a matching scan result
 * so the pending connection can go on.
 */
package com.lornezo.wifi.aide.activity.home

import com.lornezo.wifi.aide.openHome
import com.lornezo.wifi.aide.await
import com.lornezo.wifi.aide.connectWifi
import android.Manifest
import android.content.Intent
import android.net.wifi.WifiManager
import android.view.SurfaceView
import androidx.navigation.fragment.NavHostFragment
import app.dialog.CaptureResultDialog
import com.google.zxing.BarcodeFormat
import com.google.zxing.client.android.camera.open.OpenCameraInterface
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class CaptureFragmentTest {
    @After
    fun cameraOff() {
        // frameImage is static, so clearing it keeps one test's picture from reaching the next
        // test's scanner.
        OpenCameraInterface.frameImage = null
    }

    /** A QR picture of [text], given to the stand-in camera. */
    private fun cameraSees(text: String) {
        // Encodes a 240×240 BitMatrix; m[x, y] is true for a dark module.
        val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val image = BufferedImage(m.width, m.height, BufferedImage.TYPE_INT_RGB)
        // Dark modules become black (0) and all other pixels white (0xFFFFFF).
        for (x in 0 until m.width) for (y in 0 until m.height) image.setRGB(x, y, if (m[x, y]) 0 else 0xFFFFFF)
        val file = File.createTempFile("qrcode", ".png").also { ImageIO.write(image, "png", it) }
        OpenCameraInterface.frameImage = file
    }

    /** Home screen, scan icon tapped with the camera permission granted, preview surface created. */
    private fun openScanner(): Pair<NavHostFragment, CaptureFragment> {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val (nav, home) = openHome()
        home.binding.toolbar.iconView1.performClick()
        val capture = await { nav.childFragmentManager.primaryNavigationFragment as? CaptureFragment }
        // The cast gives null until the binding exists and the first child of previewViewLayout is
        // the SurfaceView, so await keeps polling until then.
        val surface = await { capture.takeIf { it.hasBinding() }?.binding?.previewViewLayout?.getChildAt(0) as? SurfaceView }
        // The shadow SurfaceView's fake holder never calls back by itself; calling surfaceCreated
        // on every registered callback starts the preview path.
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }
        return nav to capture
    }

    /** Scans [qr], [check]s the result dialog, taps connect; home starts on [ssid] and its scan finds it with [caps]. */
    private fun connectFromQr(qr: String, ssid: String, caps: String, check: (CaptureResultDialog) -> Unit = {}): WifiManager {
        cameraSees(qr)
        val (nav, capture) = openScanner()
        // The result dialog is a child fragment of CaptureFragment. It counts as ready only once
        // its binding is set.
        val dialog = await { capture.childFragmentManager.fragments.filterIsInstance<CaptureResultDialog>().firstOrNull()?.takeIf { it.binding != null } }
        check(dialog)
        dialog.binding.button.performClick()
        await { nav.childFragmentManager.primaryNavigationFragment as? HomeFragment }
        // Waits until the latest toast is exactly the connect-start text followed by ssid, which
        // shows that home began connecting to this network.
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "开始连接$ssid" } }
        val app = RuntimeEnvironment.getApplication()
        val wm = app.getSystemService(WifiManager::class.java)!!
        // caps is the capabilities string from which the network's security is read; -40 and 2412
        // are the signal level and frequency. The SCAN_RESULTS_AVAILABLE_ACTION broadcast then
        // tells the app's receivers to read the list.
        shadowOf(wm).setScanResults(listOf(ShadowScanResult.newInstance(ssid, "02:00:00:00:00:09", caps, -40, 2412)))
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        return wm
    }

    @Test
    fun wifiQrShowsResultAndHomeConnects() {
        // Starts on a different, open network, so connecting to Home is a real switch.
        connectWifi("Office", psk = false)
        // The QR uses the Wi-Fi payload format: S is the SSID, T the security type and P the
        // password. The check lambda reads them back from the dialog.
        val wm = connectFromQr("WIFI:S:Home;T:WPA;P:12345678;;", "Home", "[WPA2-PSK-CCMP][ESS]") {
            assertEquals("Home", it.binding.tvSsid.text.toString())
            assertEquals("12345678", it.binding.tvPassword.text.toString())
        }
        // The connection goes on when the scan finds Home: it is saved with the scanned password.
        val saved = await { wm.configuredNetworks.firstOrNull { it.SSID == "\"Home\"" } }
        // The saved key keeps the quoted form, matching what connectWifi stores.
        assertEquals("\"12345678\"", saved.preSharedKey)
    }

    @Test
    fun enterpriseQrWithUnknownEapMethodReportsFailure() {
        // E:peap names the EAP method. The test expects the connection to end in the failure toast
        // rather than a saved network.
        connectFromQr("WIFI:S:Corp;T:WPA2-EAP;E:peap;I:me;P:12345678;;", "Corp", "[WPA2-EAP-CCMP][ESS]")
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "连接失败, WiFi连接异常" } }
    }

    @Test
    fun plainTextQrShowsFailureTip() {
        cameraSees("hello")
        val (_, capture) = openScanner()
        // A code that is not a Wi-Fi payload opens no result dialog; only the viewfinder's tip
        // text changes.
        await { capture.binding.viewfinder.tipText.takeIf { it == "未识别到WiFi二维码" } }
    }
}
