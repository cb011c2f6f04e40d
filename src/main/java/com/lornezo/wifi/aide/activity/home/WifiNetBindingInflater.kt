/*
 * Builds the Wi-Fi info screen's FragmentWifiNetBinding from its layout, as a function object with
 * the inflater signature. The layout is inflated detached and added to the parent by hand only
 * when attachToParent is set. Each required view is then looked up in a fixed order. The first id
 * that is not found ends the lookup and is reported in a NullPointerException, and when all are
 * found the binding is returned directly from invoke.
 */
package com.lornezo.wifi.aide.activity.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornezo.wifi.aide.R
import com.lornezo.wifi.aide.databinding.FragmentWifiNetBinding
import app.home.binding.FrameImageTextBinding

object WifiNetBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentWifiNetBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWifiNetBinding {
    // With false, inflate returns the inflated root rather than the parent.
    val rootView = inflater.inflate(R.layout.fragment_wifi_net, parent, false)
    if (attachToParent)
      // A null parent with attachToParent true throws here.
      parent!!.addView(rootView)
    // Yields the id of the first required view that is missing from the layout
    val missingId = run {
      val btnCopy = rootView.findViewById<Button>(R.id.btn_copy) ?: return@run R.id.btn_copy
      // The container is typed as ConstraintLayout, so the layout's view with this id must be one.
      val container = rootView.findViewById<ConstraintLayout>(R.id.container) ?: return@run R.id.container
      val headerView = rootView.findViewById<View>(R.id.header) ?: return@run R.id.header
      val header =
        FrameImageTextBinding.bind(headerView)
      val tvEncrypt = rootView.findViewById<TextView>(R.id.tv_encrypt) ?: return@run R.id.tv_encrypt
      val tvIpAddress = rootView.findViewById<TextView>(R.id.tv_ip_address) ?: return@run R.id.tv_ip_address
      val tvMacAddress = rootView.findViewById<TextView>(R.id.tv_mac_address) ?: return@run R.id.tv_mac_address
      val tvSign = rootView.findViewById<TextView>(R.id.tv_sign) ?: return@run R.id.tv_sign
      val tvSpeed = rootView.findViewById<TextView>(R.id.tv_speed) ?: return@run R.id.tv_speed
      val tvWifiName = rootView.findViewById<TextView>(R.id.tv_wifi_name) ?: return@run R.id.tv_wifi_name
      // view through view5 are all looked up as TextView, even though they carry generic ids.
      val view = rootView.findViewById<TextView>(R.id.view) ?: return@run R.id.view
      val view2 = rootView.findViewById<TextView>(R.id.view2) ?: return@run R.id.view2
      val view3 = rootView.findViewById<TextView>(R.id.view3) ?: return@run R.id.view3
      val view4 = rootView.findViewById<TextView>(R.id.view4) ?: return@run R.id.view4
      val view5 = rootView.findViewById<TextView>(R.id.view5) ?: return@run R.id.view5
      val wifiAssistGoodTitle =
        rootView.findViewById<TextView>(R.id.wifi_assist_good_title) ?: return@run R.id.wifi_assist_good_title
      // The arguments are passed by position, so their order must match the binding's constructor.
      return FragmentWifiNetBinding(
        rootView as ConstraintLayout, btnCopy, container, header, tvEncrypt,
        tvIpAddress, tvMacAddress, tvSign, tvSpeed, tvWifiName, view, view2, view3,
        view4, view5, wifiAssistGoodTitle
      )
    }
    // Reached only when run yields an id; getResourceName gives that id's readable name.
    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
  }
}
