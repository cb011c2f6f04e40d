/*
 * Shows a dialog that asks for the password of one scanned Wi-Fi network, with a button that
 * switches the field between plain and masked text. The caller must set wifiDetail before the view
 * is created, and positiveClick before the secondary button is tapped. A valid password goes to
 * positiveClick together with the dialog, so the caller decides whether to dismiss it. After a
 * short delay the field takes focus and the soft keyboard opens.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import common.util.KotlinUtils
import app.wifi.util.showToast
import app.home.binding.DialogHomeInputPasswordBinding
import app.ui.dialog.BaseBindingDialogFragment
import app.wifi.WifiScanItem
import com.lornezo.wifi.aide.MyApplication
import com.lornezo.wifi.aide.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InputPasswordDialog : BaseBindingDialogFragment<DialogHomeInputPasswordBinding>() {
    /**
     * Only the displayed name is unquoted; the raw ssid is what positiveClick receives.
     */
    lateinit var wifiDetail: WifiScanItem
    /**
     * Receives this dialog as its first argument, because the dialog stays open after a valid
     * submit.
     */
    lateinit var positiveClick: (InputPasswordDialog, ssid: String, pwd: String) -> Unit
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): DialogHomeInputPasswordBinding {
        return DialogHomeInputPasswordBinding.inflate(inflater, container, false)
    }

    override val width: Int get() {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override val height: Int get() {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override val dimAmount: Float get() {
        return 0.5f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvSsid.text = KotlinUtils.unquote(wifiDetail.ssid)
        binding.primaryButton.setOnClickListener { this.dismiss() }
        val editPwd = binding.editPwd
        // hand the password to the caller once it is long enough
        binding.secondaryButton.setOnClickListener {
            // The length is counted in characters: 7 characters shows the toast and keeps the
            // dialog open, while 8 or more calls positiveClick.
            if (editPwd.text.length < 8) {
                MyApplication.appContext.showToast(R.string.toast_password_length_error)
            } else {
                positiveClick.invoke(this, wifiDetail.ssid, editPwd.text.toString())
            }
        }
        val imgPwdVisible = binding.imgPwdVisible
        // The tag records the toggle state and must be set before the first tap, or the cast below
        // fails. False pairs with the plain HideReturns text and the off icon. The first tap masks
        // the text and sets the tag to true.
        imgPwdVisible.tag = false
        imgPwdVisible.setImageResource(R.drawable.ic_login_off)
        editPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
        imgPwdVisible.setOnClickListener { v ->
            val isShow: Boolean = v.getTag() as Boolean
            if (isShow) {
                editPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                editPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Moves the cursor back to the end of the text after the transformation method
            // changes.
            editPwd.setSelection(editPwd.text.length)
            imgPwdVisible.setImageResource(if (isShow) R.drawable.ic_login_off else R.drawable.ic_login_on)
            v.setTag(!isShow)
        }
        lifecycleScope.launch {
            // lifecycleScope is bound to this fragment, so the coroutine is cancelled if the
            // dialog is destroyed during the wait.
            delay(200)
            editPwd.isFocusable = true
            editPwd.isFocusableInTouchMode = true
            editPwd.requestFocus()
            //获取InputMethodManager，并显示软键盘
            val inputMethodManager = editPwd.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Flag 0 passes no extra show flags.
            inputMethodManager.showSoftInput(editPwd, 0)
        }
    }

}
