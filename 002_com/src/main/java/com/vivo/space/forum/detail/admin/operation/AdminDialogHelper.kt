package com.vivo.space.forum.detail.admin.operation

import android.app.Dialog
import app.ui.DialogUtils

/**
 * Holds the one moderator dialog the post detail page shows (operation sheet, visible range,
 * confirmations): a new one closes the previous, and a refresh or the page's end closes it.
 */
class AdminDialogHelper {

    private var dialog: Dialog? = null

    fun showDialog(next: Dialog) {
        DialogUtils.dismissDialog2(dialog)
        dialog = next
        next.show()
    }

    fun dismissDialog() {
        DialogUtils.dismissDialog2(dialog)
        dialog = null
    }
}
