package com.vivo.space.forum.utils

import android.content.DialogInterface

/** The personal-page hint's decline: the hint closes (it is shown once, so it stays away). */
class UpgradeDialogNegativeListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
