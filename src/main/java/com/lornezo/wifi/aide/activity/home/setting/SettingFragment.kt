/*
 * Shows the settings screen and sends every tappable view to one numbered click handler. Two
 * switch views mirror booleans kept in separate stores opened through MmkvStore. onViewCreated
 * paints each switch from its stored value, and toggleSetting flips that value, repaints the view
 * and calls the matching on or off action. The feedback, rate and version entries send an
 * analytics event and then navigate to feedback or open the app's store page. The title only
 * records a notice event.
 */
package com.lornezo.wifi.aide.activity.home.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.lornezo.wifi.aide.MyApplication
import com.lornezo.wifi.aide.R
import app.analytics.event.AnalyticsEvent
import app.base.ui.BaseFragment
import app.home.binding.ContentBinding
import app.wifi.util.MmkvStore
import unnamed.EmptyUnitAction
import unnamed.NotificationSwitchAction

class SettingFragment : BaseFragment<ContentBinding>(ContentBinding::inflate) {

    /**
     * Paints the view open or closed from the boolean stored at keyName, using dft when nothing is
     * stored yet. It only reads the store and never writes to it.
     */
    fun updateSwitchBackground(view: View, dft: Boolean, spName: String, keyName: String) {
        val sp = MmkvStore.openStoreWithMode(spName)
        val isOpen = sp.getBoolean(keyName, dft)
        if(isOpen){
            view.setBackgroundResource(R.drawable.switch_open)
        }else{
            view.setBackgroundResource(R.drawable.switch_close)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.let {
            it.header.iconView.setOnClickListener(SettingClickListener(0, this))
            it.header.titleView.setText(R.string.setting_labelSetting)
            // The smart scan switch defaults to open and the notification switch to closed. The
            // same defaults must be passed to toggleSetting for indexes 2 and 1.
            updateSwitchBackground(it.switchWifiSmartScan, true, "sp_setting_wifi_smart_switch", "key_setting_wifi_smart_switch")
            updateSwitchBackground(it.switchOpenFastNotificationBar, false, "sp_setting_notification_switch", "key_setting_notification_switch")
            // Each listener carries an index that onClick maps to an action. Index 0, BACK_INDEX,
            // is the header icon, 1 and 2 toggle the two switches, and 3 to 5 handle the text
            // entries.
            it.switchOpenFastNotificationBar.setOnClickListener(SettingClickListener(1, this))
            it.switchWifiSmartScan.setOnClickListener(SettingClickListener(2, this))
            it.textView2.setOnClickListener(SettingClickListener(3, this))
            it.textView3.setOnClickListener(SettingClickListener(4, this))
            it.textView1.setOnClickListener(SettingClickListener(5, this))
            it.titleView.setOnClickListener(NoticeClickListener)
        }
    }

    /**
     * One listener class serves every entry by holding the fragment and an index. An index outside
     * 0 to 5 falls into the else branch and throws when the view is tapped.
     */
    class SettingClickListener(private val index: Int, private val target: SettingFragment) :
        View.OnClickListener {

        override fun onClick(view: View) {
            when (index) {
                BACK_INDEX -> {
                    target.navigateUp()
                }
                1 -> {
                    toggleSetting(target, view, "sp_setting_notification_switch", "key_setting_notification_switch", NotificationSwitchAction.SWITCH_ON, NotificationSwitchAction.SWITCH_OFF)
                }
                2 -> {
                    // Passes true as dft because this switch is shown open while unset. With the
                    // default false, the first tap would read closed and paint it open, so the
                    // view would not change.
                    toggleSetting(target, view, "sp_setting_wifi_smart_switch", "key_setting_wifi_smart_switch", EmptyUnitAction.ALTERNATE_ACTION, EmptyUnitAction.DEFAULT_ACTION, true)
                }
                3 -> {
                    AnalyticsEvent("c000_feedback").send()
                    target.navigate(R.id.action_settingFragment_to_feedback)
                }
                4 -> {
                    AnalyticsEvent("c000_rate").send()
                    openMarketPage(target);
                }
                // Indexes 4 and 5 differ only in the analytics event name; both open the same
                // store page.
                5 -> {
                    AnalyticsEvent("c000_version").send()
                    openMarketPage(target);
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * A stateless singleton, so one shared instance serves the title view. It only sends the event
     * with value 2 and changes nothing on screen.
     */
    object NoticeClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            val event = AnalyticsEvent("c000_notice")
            event.value = "2"
            event.send()
        }
    }

    companion object {
        const val BACK_INDEX = 0

        @JvmStatic
        fun openMarketPage(fragment: SettingFragment) {
            val packageName = MyApplication.appContext.packageName
            // The URI is built from the running app's own package name, so the store opens this
            // app's details page.
            val uri: Uri = Uri.parse("market://details?id=${packageName}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                fragment.startActivity(intent)
            } catch (exception: ActivityNotFoundException) {
                exception.printStackTrace()
            }
        }

        @JvmStatic
        fun toggleSetting(fragment: SettingFragment, view: View, spName: String, keyName: String, onOn: () -> Unit, onOff: () -> Unit, dft: Boolean = false) {
            val sp = MmkvStore.openStoreWithMode(spName)
            // dft must match the default the switch was shown with in updateSwitchBackground.
            if (sp.getBoolean(keyName, dft)) {
                view.setBackgroundResource(R.drawable.switch_close)
                sp.put(keyName, false)
                onOff()
            } else {
                view.setBackgroundResource(R.drawable.switch_open)
                sp.put(keyName, true)
                onOn()
            }
        }
    }
}
