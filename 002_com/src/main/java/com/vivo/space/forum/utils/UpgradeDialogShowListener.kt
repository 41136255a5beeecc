package com.vivo.space.forum.utils

import android.content.DialogInterface
import android.view.View
import com.torviria.widget.dialog.VDialog

/** The personal-page hint on show: its message sits centred under the avatar and title. */
class UpgradeDialogShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        (dialog as? VDialog)?.getMessageView()?.textAlignment = View.TEXT_ALIGNMENT_CENTER
    }
}
