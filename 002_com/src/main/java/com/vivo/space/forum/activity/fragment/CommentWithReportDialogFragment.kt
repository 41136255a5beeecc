/*
 * Menu dialog for a comment or reply. onCreate reads moderation flags and the comment and reply
 * objects from the arguments. addMenuItems puts a delete or audit-not-passed entry ahead of the
 * shared report entry. A report click goes to the base report flow; any other click hands the
 * comment and reply to the parent fragment's listener and then closes the dialog.
 */
package com.vivo.space.forum.activity.fragment

import android.os.Bundle
import android.os.Parcelable

import com.vivo.space.core.utils.ComposeDimenUtils
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.lib.utils.ReflectionMethod

class CommentWithReportDialogFragment : ForumCommonReportDialogFragment() {

    private var isDelete = false
    private var canDelOrAudit = false
    private var topReplyItem: ForumCommentItemBean.TopReplyDtosBean? = null
    private var commentItem: ForumCommentItemBean? = null

    /**
     * The entry is appended before super runs, so it comes before the report entry. isDelete only
     * decides which entry is shown, and only when canDelOrAudit is true.
     */
    override fun addMenuItems() {
        if (canDelOrAudit) {
            if (isDelete) {
                getMenuItems().add(ComposeDimenUtils.getString(R.string.space_forum_detail_delete))
            } else {
                getMenuItems().add(
                    ComposeDimenUtils.getString(R.string.space_forum_comment_audit_not_passed)
                )
            }
        }
        super.addMenuItems()
    }

    override fun onItemClick(title: String?) {
        // Every other title, delete or audit alike, reaches the same listener call, which is not
        // told which entry was tapped.
        if (ComposeDimenUtils.getString(R.string.space_forum_detail_report) == title) {
            super.onItemClick(title)
        } else {
            (requireParentFragment() as? CommentReportListener)?.onCommentReport(
                commentItem,
                topReplyItem,
            )
            // The dialog closes even when the parent fragment does not implement the listener.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments ?: return
        isDelete = bundle.getBoolean("isDelete")
        canDelOrAudit = bundle.getBoolean("isCanDelOrAudit")
        // The as? casts turn a parcelable of another type into null instead of throwing.
        commentItem = bundle.getParcelable<Parcelable>("forumCommentItem") as? ForumCommentItemBean
        topReplyItem =
            bundle.getParcelable<Parcelable>("forumReplyItem") as? ForumCommentItemBean.TopReplyDtosBean
    }

    interface CommentReportListener {
        fun onCommentReport(
            item: ForumCommentItemBean?,
            replyItem: ForumCommentItemBean.TopReplyDtosBean?,
        )
    }

    /**
     * Overridden only to carry the annotation here. The base passes the name "forumReport" to the
     * login check, so this name must stay as it is.
     */
    @ReflectionMethod
    override fun forumReport() {
        super.forumReport()
    }
}
