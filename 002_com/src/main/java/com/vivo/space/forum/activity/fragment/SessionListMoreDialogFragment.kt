/*
 * Menu dialog for an item in the private message list that always offers a delete-session entry
 * before the shared report entry. onCreate reads the session from the arguments. Any non-report
 * click passes that session to the hosting activity's delete listener and then closes the dialog.
 */
package com.vivo.space.forum.activity.fragment

import android.os.Bundle

import com.vivo.space.core.utils.ComposeDimenUtils
import com.vivo.space.forum.R
import com.vivo.space.forum.db.Session
import com.vivo.space.lib.utils.ReflectionMethod

/**
 * 私信列表item相关对话框
 */
class SessionListMoreDialogFragment : ForumCommonReportDialogFragment() {

    private var session: Session? = null

    /**
     * Added without any condition, so this entry is always present.
     */
    override fun addMenuItems() {
        getMenuItems().add(
            ComposeDimenUtils.getString(
                R.string.space_forum_detail_delete_session
            )
        )
        super.addMenuItems()
    }

    override fun onItemClick(title: String?) {
        if (ComposeDimenUtils.getString(R.string.space_forum_detail_report) == title) {
            super.onItemClick(title)
        } else {
            //删除会话
            val s = session
            // When the session argument is missing, nothing is deleted, but the dialog still
            // closes.
            if (s != null) {
                (requireActivity() as? SessionDeleteListener)?.onSessionDelete(s)
            }
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments ?: return
        // Read under "sessionKey". Without arguments the session stays null.
        session =
            bundle.getParcelable("sessionKey")
    }

    @ReflectionMethod
    override fun forumReport() {
        super.forumReport()
    }

    interface SessionDeleteListener {
        fun onSessionDelete(session: Session)
    }
}
