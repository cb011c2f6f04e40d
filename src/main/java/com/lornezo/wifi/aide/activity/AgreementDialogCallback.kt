/*
 * Handles the two buttons of the splash screen's privacy dialog. Code 0 dismisses it and closes
 * the splash screen. Code 1 stores and flags agreement, then starts the progress animation; any
 * other code does nothing.
 */
package com.lornezo.wifi.aide.activity

import app.core.UserAgreementPrefs
import app.dialog.PrivacyDialog

class AgreementDialogCallback(val which:Int,val activity:SplashActivity) : (PrivacyDialog) -> Unit {


    override fun invoke(dialog: PrivacyDialog) {
        when (which) {
            0->{
                dialog.dismiss()
                activity.finish()
            }
            1->{
                val helper = UserAgreementPrefs.getHelper()
                helper.prefs.put("key_user_agree", true)
                helper.userAgreed = true
                // Setting agreed to true makes AgreementObserver run, so it runs before the dialog
                // closes and the animation starts.
                activity.agreed.value = true
                dialog.dismiss()
                activity.startProgressAnimation(100)
            }
        }

    }
}
