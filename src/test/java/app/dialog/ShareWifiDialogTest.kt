/*
 * Robolectric tests of the share-Wi-Fi dialog opened from the home card. They fake a connected
 * network, open the dialog and check the password field, the QR payload held in icon2's tag, the
 * saved JPEG and the tips text. The tag is filled asynchronously, so every such value is read
 * through await.
 */
package app.dialog

import com.lornezo.wifi.aide.openHome
import com.lornezo.wifi.aide.await
import com.lornezo.wifi.aide.connectWifi
import android.Manifest
import android.view.View
import app.wifi.util.MmkvStore
import com.lornezo.wifi.aide.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareWifiDialogTest {
    /** The home card's share icon, tapped until the dialog is there. */
    private fun show(): ShareWifiDialog {
        val home = openHome().second
        return await {
            home.childFragmentManager.fragments.filterIsInstance<ShareWifiDialog>().firstOrNull()
                ?: null.also { home.view?.findViewById<View>(R.id.includeHomeTop)?.findViewById<View>(R.id.imageView1)?.performClick() }
        }
    }

    @Test
    fun wpaNetworkShowsStoredPasswordAndSavesQrJpeg() {
        connectWifi("Home", psk = true)
        // The password is stored under the SSID in the wifi_share store, and that stored value is
        // what the field is expected to show.
        MmkvStore.openStoreWithMode("wifi_share").put("Home", "12345678")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val dialog = show()
        val qr = await { dialog.binding.icon2.tag as String? }
        assertEquals("12345678", dialog.binding.editPwd.text.toString())
        assertEquals("WIFI:S:Home;T:WPA;P:12345678;H:false;atwifi:;;", qr)

        dialog.binding.button1.performClick()
        val toast = await { ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith("图片已保存至 ") } }
        val jpeg = File(toast.removePrefix("图片已保存至 ")).readBytes()
        // 0xFF 0xD8 is the JPEG start-of-image marker, so these two bytes show the saved file is a
        // JPEG.
        assertEquals(0xFF.toByte(), jpeg[0])
        assertEquals(0xD8.toByte(), jpeg[1])

        // A ; in the password is escaped, so a scanner reads the whole password.
        dialog.binding.editPwd.setText("8765;4321")
        await { (dialog.binding.icon2.tag as String).takeIf { it.contains(";P:8765\\;4321;") } }
    }

    @Test
    fun openNetworkGetsNopassAndLockedField() {
        connectWifi("Cafe", psk = false)
        val dialog = show()
        val qr = await { dialog.binding.icon2.tag as String? }
        // qr is passed as the failure message so that a failing assertion prints the whole
        // payload.
        assertTrue(qr, qr.contains(";T:nopass;"))
        assertFalse(dialog.binding.editPwd.isFocusable)
        assertEquals("该WiFi无需密码，可直接扫码连接", dialog.binding.tvTips.text.toString())
    }
}
