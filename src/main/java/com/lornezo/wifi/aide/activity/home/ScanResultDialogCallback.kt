package com.lornezo.wifi.aide.activity.home

import android.util.Log
import app.dialog.CaptureResultDialog
import app.base.ui.PayloadEvent
import e.h.d.o_2
import e.h.d.v.b.q_2
import e.i.a.a_2

class ScanResultDialogCallback(val result:q_2, val fragment:CaptureFragment, rawResult:o_2) : (CaptureResultDialog) -> Unit {


    override fun invoke(dialog: CaptureResultDialog) {
        // Cleared before dismiss, so the CaptureFragment listener does not resume scanning.
        dialog.dismissListener = null
        dialog.dismiss()

        // Nothing is posted when args are null or requestCode is -1.
        fragment.args?.takeIf { it.requestCode() != -1 }?.run {
            val pair = resultKey() to result
            val event = PayloadEvent(1, pair, 1, pair)
            // Queued only when a_2.b already holds an entry of the same type
            if (a_2.b.any { it.a == event.a }) {
                Log.d("FragmentResult", "putResult, code = [${event.b}], type = [${event.a}]")
                // addFirst puts this result ahead of entries already queued.
                a_2.a.addFirst(event)
            }
        }
        fragment.navigateUp()
       
    }
}
