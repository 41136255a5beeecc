/*
 * Menu dialog on a session detail screen that offers a block or unblock entry next to the shared
 * report entry. The block state comes from the arguments. A tap on anything other than report
 * sends the reported user's id and the current state to the hosting activity's listener, then
 * closes the dialog.
 */
package com.vivo.space.forum.activity.fragment

import android.os.Bundle

import com.vivo.space.core.utils.ComposeDimenUtils
import com.vivo.space.forum.R
import com.vivo.space.lib.utils.ReflectionMethod

class SessionDetailMoreDialogFragment : ForumCommonReportDialogFragment() {

    /**
     * The true default survives only when there are no arguments; a bundle without "isBlock" sets
     * it to false.
     */
    private var blocked: Boolean = true

    override fun addMenuItems() {
        // True shows the block entry and false shows the unblock entry.
        if (blocked) {
            getMenuItems().add(
                ComposeDimenUtils.getString(
                    R.string.space_forum_session_dialog_screen
                )
            )
        } else {
            getMenuItems().add(
                ComposeDimenUtils.getString(
                    R.string.space_forum_cancel_block
                )
            )
        }
        super.addMenuItems()
    }

    /**
     * The listener gets the state as it was when the dialog opened, and the activity decides the
     * new state. Without the listener the dialog still closes.
     */
    override fun onItemClick(title: String?) {
        if (ComposeDimenUtils.getString(R.string.space_forum_detail_report) == title) {
            super.onItemClick(title)
        } else {
            (requireActivity() as? SessionBlockListener)?.onBlockStateChanged(
                getReportedUserOpenId(),
                blocked,
            )
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments ?: return
        blocked = bundle.getBoolean("isBlock")
    }

    @ReflectionMethod
    override fun forumReport() {
        super.forumReport()
    }

    interface SessionBlockListener {
        fun onBlockStateChanged(openId: String, isBlocked: Boolean)
    }
}
