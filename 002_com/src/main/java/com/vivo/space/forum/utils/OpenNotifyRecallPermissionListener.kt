package com.vivo.space.forum.utils

import android.content.DialogInterface
import app.push.SystemNotifyUtils
import com.vivo.space.lib.base.BaseApplication

/**
 * Positive button of the notify recall dialog: closes it and opens the app's notification settings.
 */
class OpenNotifyRecallPermissionListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        SystemNotifyUtils.openNotifySettings(BaseApplication.getApplication())
    }
}
