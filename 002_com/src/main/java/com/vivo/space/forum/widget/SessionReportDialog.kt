/*
 * Report dialog for a session list entry. init wires the lifecycle, the session and a user report
 * aimed at the session's other user. onItemClick sends a report pick through a login check and any
 * other pick to the listener's onSessionChanged with the stored session.
 */
package com.vivo.space.forum.widget

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.vivo.space.forum.R
import com.vivo.space.forum.db.Session
import com.vivo.space.forum.normalentity.CommonDialogReportDto
import com.vivo.space.forum.normalentity.ForumReportType
import account2.LoginHelper
import app.dimen.ResourceUtils

class SessionReportDialog(
    private var context:Context,
    listener: ForumCommonReportDialog.ReportActionListener,
    owner: LifecycleOwner,
    session: Session
) :
    ForumCommonReportDialog(
    context
) {

    /**
     * These are nullable copies that init sets from the non-null constructor parameters, and
     * onItemClick reads them.
     */
    private var listener: ForumCommonReportDialog.ReportActionListener? = null
    private var session: Session? = null

    init {
        this.listener = listener
        lifecycleOwner = owner
        viewLifecycleScope = owner.lifecycleScope
        this.session = session
        root()
        reportDto = CommonDialogReportDto(ForumReportType.UserReport)
        reportedOpenId = session.otherOpenId
    }

    companion object{
        @JvmStatic
        fun onItemClick(rDialog:SessionReportDialog,
                        which: Int
                        ) {
            // Matching is by localized title, so the item at which must equal the report string
            // exactly to start the report.
            if (rDialog.items[which] == ResourceUtils.getString2(R.string.space_forum_detail_report)) {
                LoginHelper.getInstance().runWithoutTag(
                    rDialog.context,
                    rDialog, "forumDialogReport")

            } else {
                rDialog.session?.let { rDialog.listener?.onSessionChanged(it) }
            }
        }
    }


}
