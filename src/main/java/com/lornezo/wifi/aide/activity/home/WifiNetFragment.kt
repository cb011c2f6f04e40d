/*
 * Shows the current Wi-Fi connection details and copies them to the clipboard on request. The six
 * detail labels are written only by the connectivity receiver, which is registered in
 * onViewCreated and unregistered in onDestroyView. The copy button reads whatever text those
 * labels show at the moment of the tap.
 */
package com.lornezo.wifi.aide.activity.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import com.lornezo.wifi.aide.MyApplication
import com.lornezo.wifi.aide.R
import app.analytics.event.AnalyticsEvent
import app.home.BroadcastForwarder
import app.base.ui.BaseFragment
import com.lornezo.wifi.aide.databinding.FragmentWifiNetBinding
import app.wifi.util.WifiUtils
import app.wifi.util.getAppContext
import app.wifi.util.registerActionReceiver
import app.wifi.util.unregisterActionReceiver
import app.wifi.util.showToast

class WifiNetFragment : BaseFragment<FragmentWifiNetBinding>(WifiNetBindingInflater) {

  /**
   * Fields that are null fall back to the no_value string; when info itself is null, all six
   * labels show no_value.
   */
  private val connectivityReceiver = BroadcastForwarder {
    if (it.action == CONNECTIVITY_CHANGE) {
      val info = WifiUtils.getWifiConnectionInfo(getAppContext())
      binding.tvWifiName.text = info?.name ?: getString(R.string.no_value)
      // The signal level is converted to text, e.g. 3 becomes "3".
      binding.tvSign.text = info?.signalLevel?.toString() ?: getString(R.string.no_value)
      binding.tvSpeed.text = info?.linkSpeed ?: getString(R.string.no_value)
      binding.tvEncrypt.text = info?.security ?: getString(R.string.no_value)
      binding.tvIpAddress.text = info?.ipAddress ?: getString(R.string.no_value)
      binding.tvMacAddress.text = info?.macAddress ?: getString(R.string.no_value)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // This pairs with the registration in onViewCreated, so the receiver stops writing to the
    // binding once the view is torn down.
    unregisterActionReceiver(getAppContext(), connectivityReceiver)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The receiver is registered here, once the binding exists, because its callback writes into
    // binding views.
    registerActionReceiver(MyApplication.appContext, connectivityReceiver, CONNECTIVITY_CHANGE)

    binding.header.titleView.setText(R.string.title_wifi_info)
    binding.header.iconView.setOnClickListener { navigateUp() }

    binding.btnCopy.setOnClickListener {
      AnalyticsEvent("c000_copy_info").send()
      val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
      // The clip text has six "label : value" lines joined by newlines, with no trailing newline
      // after the MAC line.
      val clip = ClipData.newPlainText(
        "wifi_info",
        StringBuilder()
          .append(getString(R.string.wifi_name)).append(" : ").append(binding.tvWifiName.text).append('\n')
          .append(getString(R.string.signal_level)).append(" : ").append(binding.tvSign.text).append('\n')
          .append(getString(R.string.down_speed)).append(" : ").append(binding.tvSpeed.text).append('\n')
          .append(getString(R.string.safe_level)).append(" : ").append(binding.tvEncrypt.text).append('\n')
          .append(getString(R.string.now_ip)).append(" : ").append(binding.tvIpAddress.text).append('\n')
          .append(getString(R.string.mac)).append(" : ").append(binding.tvMacAddress.text)
          .toString()
      )
      clipboard.setPrimaryClip(clip)
      requireActivity().showToast(getString(R.string.wifi_net_copy_success))
    }
  }

  companion object {
    /**
     * The broadcast action name that the receiver filters on.
     */
    private const val CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE"
  }

}
