/*
 * Observes the splash screen's agreed LiveData and calls initUmeng(false) only on true; false and
 * null are ignored.
 */
package com.lornezo.wifi.aide.activity

import androidx.lifecycle.Observer
import com.lornezo.wifi.aide.MyApplication

object AgreementObserver : Observer<Boolean> {

    override fun onChanged(value: Boolean?) {
        if (value == true) {
            MyApplication.instance.initUmeng(false)
        }
    }
}
