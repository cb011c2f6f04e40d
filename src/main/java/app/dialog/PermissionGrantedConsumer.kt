/*
 * Handles a Boolean emission for ShareWifiDialog: true saves the share image with no completion
 * callback and updates the stored password, while false shows a toast.
 */
package app.dialog

import app.wifi.util.getAppContext
import app.wifi.util.showToast
import com.lornezo.wifi.aide.R
import io.reactivex.functions.Consumer

class PermissionGrantedConsumer<T>(
    val dialog: ShareWifiDialog
) : Consumer<T> {
    override fun accept(t: T) {
        // T must be Boolean at runtime; anything else makes this cast throw ClassCastException.
        if(t as Boolean){
            dialog.saveShareImage(null)
            dialog.updateStoredPassword()
        }else{
            getAppContext().showToast(R.string.toast_password_not_match)
        }
    }
}
