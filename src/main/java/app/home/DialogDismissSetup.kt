/*
 * Hooks a password dialog so that its dismissal, by any path, refreshes this fragment's Wi-Fi
 * list.
 */
package app.home

import app.dialog.InputPasswordDialog
import com.lornezo.wifi.aide.activity.home.HomeFragment

class DialogDismissSetup(
    val fragment: HomeFragment
) : Function1<InputPasswordDialog, Unit> {
    override fun invoke(dialog: InputPasswordDialog) {
        dialog.dismissListener = DialogDismissListener(this)
    }
}
