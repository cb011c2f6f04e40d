/*
 * Handles confirmation of a scanned Wi-Fi result. It closes the dialog and, when the fragment has
 * arguments with a request code other than -1, queues the result for a waiting callback of the
 * same type. It then navigates up.
 */
package com.lornezo.wifi.aide.activity.home

import android.util.Log
import app.dialog.CaptureResultDialog
import app.base.ui.PayloadEvent
import com.google.zxing.Result
import com.google.zxing.client.result.ParsedResult
import com.fragment.result.FragmentResultManager

class ScanResultDialogCallback(val result:ParsedResult, val fragment:CaptureFragment, rawResult:Result) : (CaptureResultDialog) -> Unit {


    override fun invoke(dialog: CaptureResultDialog) {
        // Cleared first so this dismissal doesn't trigger CaptureFragment's listener that restarts
        // decoding.
        dialog.dismissListener = null
        dialog.dismiss()

        fragment.args?.takeIf { it.requestCode() != -1 }?.run {
            // The pair maps the fragment's result key to the parsed result and is used as both
            // payloads of the event.
            val pair = resultKey() to result
            val event = PayloadEvent(1, pair, 1, pair)
            // Queued only when a callback of the same type is waiting
            if (FragmentResultManager.callbacks.any { it.type == event.type }) {
                Log.d("FragmentResult", "putResult, code = [${event.code}], type = [${event.type}]")
                // addFirst puts the newest result at the head of the shared queue.
                FragmentResultManager.results.addFirst(event)
            }
        }
        fragment.navigateUp()
       
    }
}
