/*
 * Shows a feedback form that focuses its text field and raises the keyboard. On submit it builds
 * an email from the device model, app version, current network type and the typed text, and hands
 * it to a mail app through ACTION_SENDTO. The input method manager is fetched in onViewCreated and
 * reused by hideKeyboard, so hideKeyboard must not run before onViewCreated. Empty input ends with
 * a toast before any analytics event or intent is created.
 */
package com.lornezo.wifi.aide.activity.home

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.lornezo.wifi.aide.R
import app.analytics.event.AnalyticsEvent
import app.base.ui.BaseFragment
import app.home.binding.EditButtonBinding
import app.wifi.util.NetworkType
import app.wifi.util.getAppContext
import app.wifi.util.getNetworkType
import app.wifi.util.showToast

class FeedbackFragment : BaseFragment<EditButtonBinding>(FeedbackBindingInflater) {

  /**
   * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var manager: InputMethodManager

  private fun hideKeyboard() {
    if (manager.isActive) {
      manager.hideSoftInputFromWindow(binding.etQuestion.windowToken, NO_FLAG)
    }
  }

  override fun onDestroyView() {
    // Runs ahead of the superclass teardown, while the edit field and its window token are still
    // in place.
    hideKeyboard()
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.etQuestion.setText("")
    val inputField = binding.etQuestion
    binding.header.titleView.setText(R.string.title_feedback)
    binding.header.iconView.setOnClickListener {
      navigateUp()
      hideKeyboard()
    }

    inputField.isFocusable = true
    inputField.isFocusableInTouchMode = true
    inputField.requestFocus()
    // If the fragment has no activity, this cast of null throws.
    manager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.showSoftInput(inputField, InputMethodManager.SHOW_FORCED)

    binding.button.setOnClickListener {
      // isEmpty is true only for null or zero-length text, so whitespace-only feedback is still
      // sent.
      if (TextUtils.isEmpty(inputField.text)) {
        getAppContext().showToast("你好像没有输入任何反馈，重新编辑一下吧！")
        return@setOnClickListener
      }

      AnalyticsEvent("send_fedback").send()
      val intent = Intent(Intent.ACTION_SENDTO)
      val data = Uri.parse("mailto:" + "feedback@support.example")
      intent.type = "message/rfc822"
      intent.data = data
      val context = getAppContext()
      // If the package lookup fails, the version falls back to 0, which appears as "v0.0".
      val versionCode = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
      } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        0
      }
      // The body has the device line first, e.g. "BRAND MODEL + <app name>v12.0 + Android13 +
      // <network label>", then the description heading and the typed text appended last.
      val text =
        ("设备信息：\n" + "\t " + Build.BRAND + ' ' + Build.MODEL + " + " +
            getString(com.umeng.umzid.R.string.app_name) + 'v' + versionCode + ".0 + Android" + Build.VERSION.RELEASE + " + " +
            when (getNetworkType(getAppContext())) {
              NetworkType.NETWORK_WIFI -> getString(R.string.feedback_tip_net_wifi)
              NetworkType.NETWORK_5G -> getString(R.string.feedback_tip_net_5G)
              NetworkType.NETWORK_4G -> getString(R.string.feedback_tip_net_4G)
              NetworkType.NETWORK_3G -> getString(R.string.feedback_tip_net_3G)
              NetworkType.NETWORK_2G -> getString(R.string.feedback_tip_net_2G)
              NetworkType.NETWORK_UNKNOWN -> getString(R.string.home_tip_wifi_unconnected_net_msg)
              NetworkType.NETWORK_NO -> getString(R.string.home_tip_wifi_net_none)
            } + " \n" + "问题描述：\n" + "\t ") + inputField.text
      intent.putExtra(Intent.EXTRA_TEXT, text)
      intent.putExtra(Intent.EXTRA_SUBJECT, "【WiFi优速助手】问题反馈")
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      // resolveActivity returns null when no app handles the intent, so a toast is shown instead
      // of calling startActivity with no target.
      if (intent.resolveActivity(requireActivity().packageManager) != null) {
        startActivity(intent)
      } else {
        requireActivity().showToast("无法唤起邮件系统，您还可以手动发送问题至反馈邮箱。")
      }
    }
  }

  companion object {
    /**
     * A flags value of 0 passed to hideSoftInputFromWindow.
     */
    private const val NO_FLAG = 0
  }
}
