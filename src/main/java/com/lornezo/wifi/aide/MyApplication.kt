/*
 * Application entry point. It keeps a static reference to itself for instance and appContext,
 * initialises MMKV storage and starts the SDK with false. initUmeng later either pre-initialises
 * Umeng or fully initialises it and starts the SDK again with true.
 */
package com.lornezo.wifi.aide

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import app.common.base.util.ChannelUtils
import app.core.SdkStarter
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure

class MyApplication : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that code run by the calls below can already reach instance and
        // appContext.
        app = this
        // Before any store is opened (UserAgreementPrefs reads the "common" store).
        MMKV.initialize(this)
        SdkStarter.start(this, false)
    }

    /**
     * No AAR manifest is merged, so WorkManager has no initializer provider: WorkManager.getInstance
     * initialises itself on first use from this configuration (NotificationWorker, NotificationSwitchAction).
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /**
     * Umeng starts only after the user agreed to the privacy terms (AgreementObserver).
     */
    fun initUmeng(isPreInit: Boolean) {
        val channel = ChannelUtils.getChannel(this)
        if (isPreInit) {
            UMConfigure.preInit(this, "", channel)
        } else {
            UMConfigure.init(this, "", channel, UMConfigure.DEVICE_TYPE_PHONE, "")
            SdkStarter.start(this, true)
        }
    }

    companion object {
        /**
         * Reading instance or appContext before onCreate has run throws, because this lateinit is
         * still unset then.
         */
        private lateinit var app: MyApplication

        @JvmStatic
        val instance: MyApplication
            get() = app

        @JvmStatic
        val appContext: Context
            get() = app.applicationContext
    }
}
