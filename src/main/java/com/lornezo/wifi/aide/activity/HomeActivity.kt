/*
 * Hosts the home screen's navigation container and draws the content behind a transparent status
 * bar.
 */
package com.lornezo.wifi.aide.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.lornezo.wifi.aide.databinding.ActivityHomeBinding
import app.base.ui.BaseActivity

class HomeActivity : BaseActivity<ActivityHomeBinding>(HomeActivityBindingFactory) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These flags let the layout extend under the status bar with stable insets, so the
        // transparent colour set next shows content through it.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }
}
