/*
 * Displays a scanned Wi-Fi QR result: the network name and either its password or, for open
 * networks, an empty field with a no-password hint. Callers set result and positiveClick before
 * the fragment reaches onActivityCreated. inflateBinding resolves each child view and the root by
 * id. onActivityCreated then fills the text from the ZXing WifiParsedResult and wires the single
 * button.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.DialogCaptureResultBinding
import app.ui.dialog.BaseBindingDialogFragment
import app.wifi.util.empty
import app.wifi.util.getStringResource
import app.wifi.Security
import com.lornezo.wifi.aide.R
import com.google.zxing.client.result.WifiParsedResult
import common.util.KotlinUtils

class CaptureResultDialog : BaseBindingDialogFragment<DialogCaptureResultBinding>() {

    /**
     * Same sizing as the other dialogs: full width, wrapped height, half-dimmed background.
     */
    override val width: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val height: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    override val dimAmount: Float
        get() = 0.5f

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): DialogCaptureResultBinding {
        // attachToRoot is false, so container only shapes layout params; the inflated root must be
        // a ConstraintLayout for the binding cast.
        val view = inflater.inflate(R.layout.dialog_capture_result, container, false)
        // Binds each required view in turn; the id of the first missing one is reported
        var missingId = R.id.button
        val button = view.findViewById<Button>(R.id.button)
        if (button != null) {
            missingId = R.id.titleContainer
            val titleContainer = view.findViewById<ConstraintLayout>(R.id.titleContainer)
            if (titleContainer != null) {
                missingId = R.id.subtitleContainer
                val subtitleContainer = view.findViewById<ConstraintLayout>(R.id.subtitleContainer)
                if (subtitleContainer != null) {
                    missingId = R.id.titleView
                    val titleView = view.findViewById<TextView>(R.id.titleView)
                    if (titleView != null) {
                        missingId = R.id.subtitleView
                        val subtitleView = view.findViewById<TextView>(R.id.subtitleView)
                        if (subtitleView != null) {
                            missingId = R.id.tipsView
                            val tipsView = view.findViewById<TextView>(R.id.tipsView)
                            if (tipsView != null) {
                                missingId = R.id.subtitle
                                val subtitle = view.findViewById<TextView>(R.id.subtitle)
                                if (subtitle != null) {
                                    missingId = R.id.title
                                    val title = view.findViewById<TextView>(R.id.title)
                                    if (title != null) {
                                        return DialogCaptureResultBinding(
                                            view as ConstraintLayout,
                                            button,
                                            titleContainer,
                                            subtitleContainer,
                                            titleView,
                                            subtitleView,
                                            tipsView,
                                            subtitle,
                                            title
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Both properties are lateinit; reading either before it is assigned throws
     * UninitializedPropertyAccessException, so both must be set between construction and
     * onActivityCreated.
     */
    lateinit var result: WifiParsedResult
    /**
     * Non-null lambda, invoked with this dialog on every button click; the dialog does not close
     * itself, so any dismissing is left to the lambda.
     */
    lateinit var positiveClick: (CaptureResultDialog) -> Unit

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The SSID goes through KotlinUtils.unquote before display rather than being shown exactly
        // as parsed from the QR payload.
        binding.tvSsid.text = KotlinUtils.unquote(result.ssid)
        // The encryption string from the QR code is mapped by Security.fromString; only
        // NO_PASSWORD takes the hint path, and every other value shows result.password as it is.
        if (Security.fromString(result.networkEncryption) == Security.NO_PASSWORD) {
            // The text is cleared so the hint, which a TextView shows only while its text is
            // empty, becomes visible.
            binding.tvPassword.text = String.empty()
            binding.tvPassword.hint = getStringResource(R.string.saved_wifi_no_password)
        }else{
            binding.tvPassword.text = result.password
        }
        binding.button.setOnClickListener { positiveClick(this) }
    }

}
