/*
 * Dialog button listener whose click handler does nothing.
 */
package com.vivo.space.forum.share

import android.content.DialogInterface

class DismissDialogClickListener internal constructor() : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
