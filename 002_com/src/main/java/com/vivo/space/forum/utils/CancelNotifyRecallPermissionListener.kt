package com.vivo.space.forum.utils

import android.content.DialogInterface

/**
 * Negative button of the notify recall dialog: closes it.
 */
class CancelNotifyRecallPermissionListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
