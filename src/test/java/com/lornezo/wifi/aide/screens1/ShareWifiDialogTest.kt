package com.lornezo.wifi.aide.screens1

import android.Manifest
import androidx.fragment.app.FragmentActivity
import app.dialog.ShareWifiDialog
import app.wifi.util.MmkvStore
import app.wifi.util.WifiUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareWifiDialogTest {
    private fun show(): ShareWifiDialog {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ShareWifiDialog().apply { wifiInformation = WifiUtils.getWifiConnectionInfo(activity) }
        dialog.show(activity.supportFragmentManager)
        return dialog
    }

    @Test
    fun wpaNetworkShowsStoredPasswordAndSavesQrJpeg() {
        connectWifi("Home", psk = true)
        MmkvStore.openStoreWithMode("wifi_share").put("Home", "12345678")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val dialog = show()
        val qr = await { dialog.binding.icon2.tag as String? }
        assertEquals("12345678", dialog.binding.editPwd.text.toString())
        assertEquals("WIFI:S:Home;T:WPA;P:12345678;H:false;atwifi:;;", qr)

        dialog.binding.button1.performClick()
        val toast = await { ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith("图片已保存至 ") } }
        val jpeg = File(toast.removePrefix("图片已保存至 ")).readBytes()
        assertEquals(0xFF.toByte(), jpeg[0])
        assertEquals(0xD8.toByte(), jpeg[1])
    }

    @Test
    fun openNetworkGetsNopassAndLockedField() {
        connectWifi("Cafe", psk = false)
        val dialog = show()
        val qr = await { dialog.binding.icon2.tag as String? }
        assertTrue(qr, qr.contains(";T:nopass;"))
        assertFalse(dialog.binding.editPwd.isFocusable)
        assertEquals("该WiFi无需密码，可直接扫码连接", dialog.binding.tvTips.text.toString())
    }
}
