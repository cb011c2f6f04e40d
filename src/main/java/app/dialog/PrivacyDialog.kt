/*
 * Shows the privacy agreement prompt: a message with two tappable link phrases and two buttons,
 * each action reported as an analytics event before its callback runs. onViewCreated finds the two
 * phrases inside the message string, attaches a UrlSpan to each, and wires the buttons to
 * onCancelCallback and onConfirmCallback. UrlSpan logs which link was tapped and opens its URL
 * through the application context. Neither button dismisses the dialog, so closing it is left to
 * the callbacks.
 */
package app.dialog

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.analytics.event.AnalyticsEvent
import app.databinding.DialogPrivacyAgreementBinding
import app.ui.dialog.BaseBindingDialogFragment
import com.lornezo.wifi.aide.MyApplication
import com.lornezo.wifi.aide.R

class PrivacyDialog : BaseBindingDialogFragment<DialogPrivacyAgreementBinding>() {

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
    ): DialogPrivacyAgreementBinding {
        val view = inflater.inflate(R.layout.dialog_privacy_agreement, container, false)
        // Binds each required view in turn; the id of the first missing one is reported
        var missingId = R.id.button1
        val button1 = view.findViewById<Button>(R.id.button1)
        if (button1 != null) {
            missingId = R.id.button2
            val button2 = view.findViewById<Button>(R.id.button2)
            if (button2 != null) {
                missingId = R.id.tvMsg1
                val tvMsg1 = view.findViewById<TextView>(R.id.tvMsg1)
                if (tvMsg1 != null) {
                    missingId = R.id.divider1
                    val divider1 = view.findViewById<TextView>(R.id.divider1)
                    if (divider1 != null) {
                        missingId = R.id.divider2
                        val divider2 = view.findViewById<TextView>(R.id.divider2)
                        if (divider2 != null) {
                            missingId = R.id.title
                            val title = view.findViewById<TextView>(R.id.title)
                            if (title != null) {
                                return DialogPrivacyAgreementBinding(
                                    view as ConstraintLayout,
                                    button1,
                                    button2,
                                    tvMsg1,
                                    divider1,
                                    divider2,
                                    title
                                )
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
     * Both callbacks are optional; with null the button still sends its analytics event but does
     * nothing else.
     */
    var onCancelCallback: ((PrivacyDialog) -> Unit)? = null
    var onConfirmCallback: ((PrivacyDialog) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text =getString(R.string.privacy_dialog_msg)
        val userAgreementText = getString(R.string.privacy_dialog_user_agreement)
        val privacyAgreementText = getString(R.string.privacy_dialog_privacy_agreement)

        val linkSpan = SpannableString(text)
        // indexOf finds only the first occurrence of each phrase, and a missing phrase gives -1,
        // which makes setSpan throw. Every translation of privacy_dialog_msg must therefore
        // contain both phrases exactly. Example: a phrase at index 10 with length 14 is spanned
        // over [10, 24).
        val userAgreementStart = linkSpan.indexOf(userAgreementText)
        val privacyAgreementStart = linkSpan.indexOf(privacyAgreementText)
        linkSpan.setSpan(UrlSpan("https://docs.example/doc/user-agreement"), userAgreementStart, userAgreementStart + userAgreementText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        linkSpan.setSpan(UrlSpan("https://docs.example/doc/privacy-agreement"), privacyAgreementStart, privacyAgreementStart + privacyAgreementText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A transparent highlight stops the TextView from drawing a colored box behind a tapped
        // link.
        binding.tvMsg1.highlightColor = Color.TRANSPARENT
        // Without LinkMovementMethod the TextView does not route touches to ClickableSpan, so the
        // links would not respond.
        binding.tvMsg1.movementMethod = LinkMovementMethod.getInstance()
        binding.tvMsg1.text = linkSpan

        binding.button1.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // The entrance value tells the taps apart under one event name: 1 and 2 for the
                // two links, 3 for button1 and 4 for button2.
                AnalyticsEvent("c000_start_service").apply {
                    entrance = "3"
                }.send()
                onCancelCallback?.invoke(this@PrivacyDialog)
            }
        })
        binding.button2.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                AnalyticsEvent("c000_start_service").apply {
                    entrance = "4"
                }.send()
                onConfirmCallback?.invoke(this@PrivacyDialog)
            }
        })
    }

    /**
     * Nested without inner, so it holds no reference to the dialog; only the URL decides its
     * behavior.
     */
    class UrlSpan(
        val url: String
    ) : ClickableSpan(){
        override fun onClick(widget: View) {
            // Only the two known URLs send an analytics event; any other URL is opened without
            // one.
            when (url) {
                "https://docs.example/doc/user-agreement" -> {
                    AnalyticsEvent("c000_start_service").apply {
                        entrance = "1"
                    }.send()
                }
                "https://docs.example/doc/privacy-agreement" -> {
                    AnalyticsEvent("c000_start_service").apply {
                        entrance = "2"
                    }.send()
                }
                else -> {}
            }

            // Starting from the application context requires FLAG_ACTIVITY_NEW_TASK; if no app
            // handles the URL, startActivity throws ActivityNotFoundException.
            MyApplication.appContext.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Runs after super, so it overrides the default link styling: the color comes from
            // text_blue_color and the underline is removed.
            ds.color = ContextCompat.getColor(MyApplication.appContext, R.color.text_blue_color)
            ds.isUnderlineText = false
        }

    }
}
