package com.vivo.space.message

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.vivo.space.R
import kotlinx.coroutines.launch

/**
 * The confirm button of the clear-unread dialog: reports the click and marks every message read.
 */
class ClearAllUnreadListener(private val activity: MessageSessionListActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        MessageSessionListActivity.reportNotifyEvent(activity, activity.getString(R.string.space_service_clear_all_confirm))
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        activity.lifecycleScope.launch {
            activity.setAllMessageUnreadToRead()
        }
        dialog?.dismiss()
    }
}
