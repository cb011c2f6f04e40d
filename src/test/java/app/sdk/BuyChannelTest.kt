/*
 * Robolectric tests of the buy channel. An install-referrer broadcast received before the SDK
 * starts is held and applied on start. A client apkbuy channel outranks a later organic one from
 * GA. A save reports success only once the new value can be read, and the referrer proxy answers
 * through the service binder.
 */
package app.sdk

import android.content.Intent
import android.os.Bundle
import app.core.SdkStarter
import app.referrer.aidl.InstallReferrerService
import app.teldevex.model2.AttributionType
import app.teldevex.model2.BuyType
import app.teldevex.setting.BuySdkApi
import app.teldevex.setting.ChannelCallback
import app.teldevex.setting.TeldeVexSetting
import app.teldevex.setting.TeldeVexSetting.ChannelSource
import app.teldevex.setting.TeldeVexStore
import buy.callback.UploadCallback
import com.google.android.finsky.externalreferrer.GetInstallReferrerService
import com.lornezo.wifi.aide.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Install referrer kept until the SDK starts, the buy-channel rules, the referrer proxy. */
@RunWith(RobolectricTestRunner::class)
class BuyChannelTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun reset() = resetSdk()

    @Test
    fun referrerBeforeInitIsKeptThenApplied() {
        app.sendBroadcast(Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName)
            .putExtra("referrer", "utm_source=fbads&utm_campaign=c1"))
        await { true }
        // Before the SDK starts the referrer is only held, so the record still reads organic.
        assertEquals("organic", BuySdkApi.getTeldeVex(app).userType)
        SdkStarter.start(app, true)
        val info = BuySdkApi.getTeldeVex(app)
        // utm_source from the referrer becomes the channel name, and the user is classed as
        // userbuy.
        assertEquals("fbads", info.teldeVex)
        assertEquals(BuyType.userbuy.toString(), info.userType)
    }

    @Test
    fun ruleTable() {
        val heard = ArrayList<String>()
        TeldeVexStore.getInstance(app).listeners.add(ChannelCallback { heard.add(it) })
        val setting = TeldeVexSetting.getInstance(app)
        setting.setTeldeVex("org", ChannelSource.FROM_GA, BuyType.organic, AttributionType.ORGANIC, null, null, null)
        assertEquals("org", BuySdkApi.getTeldeVex(app).teldeVex)
        setting.setTeldeVex("apk1", ChannelSource.FROM_CLIENT, BuyType.apkbuy, AttributionType.GA_USERBUY, null, null, null)
        assertEquals("apk1", BuySdkApi.getTeldeVex(app).teldeVex)
        // A later organic result from GA does not replace the stored apkbuy channel, so the record
        // stays apk1.
        setting.setTeldeVex("org2", ChannelSource.FROM_GA, BuyType.organic, AttributionType.ORGANIC, null, null, null)
        val info = BuySdkApi.getTeldeVex(app)
        assertEquals("apk1", info.teldeVex)
        assertEquals(BuyType.apkbuy.toString(), info.userType)
        await { heard.size >= 2 }
        // Listeners hear only the accepted changes, in order, so the rejected org2 never reaches
        // them.
        assertEquals(listOf("org", "apk1"), heard)
    }

    @Test
    fun saveReportsSuccessOnceWritten() {
        val heard = ArrayList<String?>()
        TeldeVexSetting.getInstance(app).setTeldeVex("apk1", ChannelSource.FROM_CLIENT, BuyType.apkbuy, AttributionType.GA_USERBUY, null, null,
            object : UploadCallback {
                // Reading the store inside onSuccess checks that the value is already written when
                // success is reported. The list is checked right after the call, so the callback
                // must run synchronously.
                override fun onSuccess(teldeVex: String?) { heard.add(BuySdkApi.getTeldeVex(app).teldeVex) }
                override fun onFailure() { heard.add("failure") }
            })
        assertEquals(listOf("apk1"), heard)
    }

    @Test
    fun proxyReturnsServiceBundle() {
        val request = Bundle().apply { putString("package_name", app.packageName) }
        val answer = InstallReferrerService.Stub.Proxy(GetInstallReferrerService.BINDER).getInstallReferrer(request)
        // Only the presence of the install-begin key is checked, not its value.
        assertTrue(answer!!.containsKey("install_begin_timestamp_seconds"))
    }
}
