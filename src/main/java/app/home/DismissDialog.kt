/*
 * Lambda that dismisses the given dialog; ShowTipAnimListener sets it as the confirm callback.
 */
package app.home

import app.dialog.AntiRubbingTipsDialog

internal val dismissDialog = { dialog: AntiRubbingTipsDialog ->
    dialog.dismiss()
}
