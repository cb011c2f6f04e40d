package app.dialog

import app.util.getAppContext3
import com.lornezo.wifi.aide.R
import k.x.s_2
import m.a.j.c

class PermissionGrantedConsumer<T>(
    val dialog: ShareWifiDialog
) : c<T> {
    /**
     * t must be a Boolean or the cast throws. True saves the image with no result callback.
     */
    override fun a(t: T) {
        if(t as Boolean){
            dialog.saveShareImage(null)
            dialog.updateStoredPassword()
        }else{
            s_2.p1(getAppContext3(), R.string.toast_password_not_match, 0, 4)
        }
    }
}
