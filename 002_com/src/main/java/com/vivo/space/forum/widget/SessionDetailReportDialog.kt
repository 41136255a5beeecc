/*
 * Builds the options dialog on a session detail page: a screen entry or a cancel-block entry
 * chosen by isScreenable, plus a report entry when reporting is enabled. onItemClick matches a
 * picked entry back by its localized title. It either runs the report behind a login check or asks
 * the session page to change the screen status for the reported user.
 */
package com.vivo.space.forum.widget

import androidx.lifecycle.lifecycleScope
import com.vivo.space.forum.R
import com.vivo.space.forum.normalentity.CommonDialogReportDto
import com.vivo.space.forum.normalentity.ForumReportType
import com.vivo.space.forum.session.SessionDetailActivity
import com.vivo.space.forum.share.activity.SuggestDialogClickListener
import account2.LoginHelper
import app.dimen.ResourceUtils

/**
 * 会话详情
 * */
class SessionDetailReportDialog(private var activity: SessionDetailActivity,
                                private var session: SessionDetailActivity?,
                                owner: SessionDetailActivity,
                                isScreenable:Boolean,
                                openId: String
) : ForumCommonReportDialog (
    activity
){

    /**
     * This starts as true, but init always overwrites it with the constructor value.
     */
    private var isScreenable = true

    init {
        lifecycleOwner = owner
        viewLifecycleScope = owner.lifecycleScope
        this.isScreenable = isScreenable
        reportedOpenId = openId
        root()
        reportDto = CommonDialogReportDto(ForumReportType.UserReport)
    }


    /**
     * This appends to the inherited items list, so calling it twice lists each entry twice.
     */
    fun showOptions(){

        if(isScreenable){
            items.add(ResourceUtils.getString2(R.string.space_forum_session_dialog_screen))
        } else {
            items.add(ResourceUtils.getString2(R.string.space_forum_cancel_block))
        }

        if (isReportEnabled()) {
            items.add(ResourceUtils.getString2(R.string.space_forum_detail_report))
        }

        setItems(items.toTypedArray(), SuggestDialogClickListener(this, 1))

        setNegativeButton(R.string.space_forum_exit,ForumDialogClickListener(this, 0))
        create().show()
    }

    companion object{

            @JvmStatic
            fun onItemClick(
                dialog: SessionDetailReportDialog,
                which: Int
            ) {
                if (dialog.items[which] == ResourceUtils.getString2(R.string.space_forum_detail_report)) {
                    LoginHelper.getInstance().runWithoutTag(
                        dialog.activity,
                        dialog, "forumDialogReport")
                } else {
                    // Any entry other than report lands here, and with a null session nothing
                    // happens.
                    dialog.session?.changeScreenStatus(dialog.reportedOpenId, dialog.isScreenable)
                }
            }
    }

}
