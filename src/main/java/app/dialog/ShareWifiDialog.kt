/*
 * Shows a dialog for sharing one Wi-Fi network: its name, a password field prefilled from a
 * key-value store keyed by that name, and two share buttons. wifiInformation must be set by the
 * caller, or restored from the saved bundle, before onActivityCreated, because isNoPassword and
 * getWifiName dereference it with !!. Both buttons send the same analytics event with a different
 * entrance value, then request storage-write permission and hand the result to a consumer built
 * around this dialog. Every password change launches updateQrCoroutine with the text.
 * saveShareImage passes icon2's tag string and a timestamp filename to saveQrCoroutine.
 */
package app.dialog

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import app.analytics.event.AnalyticsEvent
import app.home.binding.DialogShareWifiBinding
import app.ui.dialog.BaseBindingDialogFragment
import app.wifi.WifiInformation
import app.wifi.Security
import app.wifi.util.MmkvStore
import app.wifi.util.dpToPx
import app.wifi.util.empty
import app.wifi.util.getAppContext
import app.wifi.util.getStringResource
import app.wifi.util.logWarning
import com.lornezo.wifi.aide.R
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShareWifiDialog : BaseBindingDialogFragment<DialogShareWifiBinding>() {
    /**
     * Nullable so it can be filled either by the caller or from the saved instance state written
     * in onSaveInstanceState.
     */
    var wifiInformation: WifiInformation? = null
    internal val minWidth = dpToPx(110f)
    /**
     * Holds the permission-request subscriptions. clear() in onDestroyView disposes them but
     * leaves the container usable if the view is created again.
     */
    private val disposables = CompositeDisposable()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): DialogShareWifiBinding {
        return DialogShareWifiBinding.inflate(inflater, container, false)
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

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Restores only when the caller has not set a value. If the bundle is null or holds
        // another type, the field stays null and the !! calls below throw.
        if (wifiInformation == null) {
            logWarning("ShareWifiDialog", "restore saved instance")
            @Suppress("DEPRECATION")
            val wifi = savedInstanceState?.getSerializable(keyWifiInfo)
            if (wifi is WifiInformation) {
                wifiInformation = wifi
            }
        }
        binding.iconView.setOnClickListener { dismiss() }
        binding.button2.setOnClickListener {
            val event = AnalyticsEvent("c000_wifi_share")
            // The entrance value tells the two buttons apart under the shared event name: "2"
            // here, "1" for button1.
            event.entrance = "2"
            event.send()
            disposables.add(RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(
                    PermissionResultConsumer(
                        this
                    )
                ))
        }
        binding.button1.setOnClickListener {
            val event = AnalyticsEvent("c000_wifi_share")
            event.entrance = "1"
            event.send()
            disposables.add(RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(
                    PermissionGrantedConsumer(
                        this
                    )
                ))
        }
        val editPwd = binding.editPwd
        editPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
        // getWifiName() returns the network name, or empty when it is null; the same value is the
        // store key.
        binding.tvSsid.text = getWifiName()
        // get saved password from store
        if (!isNoPassword()) {
            editPwd.setText(
                MmkvStore.openStoreWithMode("wifi_share")
                    .getString(getWifiName(), String.empty()))
            editPwd.setSelection(editPwd.text.length)
        }
        // Registered after the prefill, so setText above does not trigger onPasswordChanged. The
        // starting text is handled in the coroutine below.
        editPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                onPasswordChanged(editable.toString())
            }
        })
        // Both branches end with one onPasswordChanged call on the current text, so
        // updateQrCoroutine runs once even if the user never edits.
        lifecycleScope.launch {
            //无密码wifi不可修改
            if (isNoPassword()) {
                editPwd.isFocusable = false
                editPwd.isFocusableInTouchMode = false
                // Together with the non-focusable flags, TYPE_NULL keeps the field from taking
                // input or opening the keyboard.
                editPwd.inputType = InputType.TYPE_NULL
                binding.tvTips.text = getStringResource(R.string.share_no_password_ssid)
                onPasswordChanged(editPwd.text.toString())
            } else {
                delay(200)
                editPwd.isFocusable = true
                editPwd.isFocusableInTouchMode = true
                editPwd.requestFocus()
                //获取InputMethodManager，并显示软键盘
                val inputMethodManager =
                    getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(editPwd, 0)
                onPasswordChanged(editPwd.text.toString())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        @Suppress("DEPRECATION")
        outState.putSerializable(keyWifiInfo, wifiInformation)
    }

    fun isNoPassword(): Boolean {
        // Throws if wifiInformation is still null.
        return wifiInformation!!.securityLevel == Security.NO_PASSWORD
    }

    fun getWifiName(): String {
        // A null network name falls back to String.empty(), and that same value is used as the
        // store key.
        return wifiInformation!!.name ?: String.empty()
    }

    // keep the typed password for this network, or forget it for an open network
    fun updateStoredPassword() {
        if (isNoPassword()) {
            MmkvStore.openStoreWithMode("wifi_share").mmkv.remove(getWifiName())
        } else {
            MmkvStore.openStoreWithMode("wifi_share")
                .put(getWifiName(), binding.editPwd.text.toString())
        }
    }

    private fun onPasswordChanged(s: String) {
        // Earlier launches are not cancelled, so quick typing can leave several updateQrCoroutine
        // calls running at once.
        lifecycleScope.launch { updateQrCoroutine(this@ShareWifiDialog, s) }
    }

    fun saveShareImage(onSaved: ((String?, Uri?) -> Unit)?) {
        // These holders give saveQrCoroutine slots it can fill in, for the image and the saved flag.
        val qrText = Ref.ObjectRef<String>()
        // A null or non-String tag makes this cast throw, so icon2's tag must already hold a
        // String.
        qrText.element = binding?.icon2?.tag as String
        // savedPath starts with a null element and saved starts false; saveQrCoroutine may fill
        // them in.
        val savedPath = Ref.ObjectRef<String>()
        val saved = Ref.BooleanRef()
        // The name is the current time in milliseconds, so two saves in the same millisecond get
        // the same filename.
        val filename = "${System.currentTimeMillis()}.jpg"
        lifecycleScope.launch { saveQrCoroutine(this@ShareWifiDialog, qrText, savedPath, filename, saved, onSaved) }
    }

    companion object {
        /**
         * Bundle key shared by onSaveInstanceState and the restore in onActivityCreated.
         */
        private const val keyWifiInfo = "key_wifi_information"
    }
}
