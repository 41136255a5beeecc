package com.vivo.space.forum.widget

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import app.dimen.ResourceUtils
import app.ui.DialogUtils
import kotlinx.coroutines.launch

/**
 * The "more" menu of a comment or reply in the comment sheets. Each row hands the picked action to
 * the page's delegate: pin (or unpin), delete or "audit not passed" for managers, and report.
 */
class CommentMoreMenu(
    private val context: Context?,
    private val delegate: ForumCommonReportDialog.ForumCommentDelegate,
    private val tid: String,
    private val scope: LifecycleCoroutineScope,
    private val comment: ForumCommentItemBean?,
    private val replyDto: ForumCommentItemBean.TopReplyDtosBean?,
) {

    /**
     * canManage offers delete when the target may be deleted, else "audit not passed"; canTop
     * offers pinning. Report is offered when the target allows it. With no row nothing is shown.
     */
    fun showMenu(canManage: Boolean, canTop: Boolean) {
        val ctx = context ?: return
        val options = ArrayList<String>()
        val actions = ArrayList<() -> Unit>()
        if (canTop) {
            // The reply's pin state takes precedence over its comment's.
            val isTop = replyDto?.isIsTop ?: comment?.isIsTop ?: false
            options.add(ResourceUtils.getString2(if (isTop) R.string.space_forum_cancel_top else R.string.space_forum_comment_top))
            actions.add { delegate.onSetTopClick(comment, replyDto) }
        }
        if (canManage) {
            val canDel = replyDto?.isCanDel ?: comment?.isCanDel ?: false
            if (canDel) {
                options.add(ResourceUtils.getString2(R.string.space_forum_detail_delete))
                actions.add { delegate.onDeleteClick(comment, replyDto) }
            } else {
                options.add(ResourceUtils.getString2(R.string.space_forum_comment_audit_not_passed))
                actions.add { delegate.onExamineNoPassClick(comment, replyDto) }
            }
        }
        if (replyDto?.isCanReport ?: comment?.isCanReport ?: false) {
            options.add(ResourceUtils.getString2(R.string.space_forum_detail_report))
            actions.add { scope.launch { delegate.onReportComment(comment, replyDto) } }
        }
        if (options.isEmpty()) {
            return
        }
        val dialog = SpaceVDialogBuilder(ctx, -2)
            .setItems(options.toTypedArray<CharSequence>()) { d, which ->
                d.dismiss()
                actions[which]()
            }
            .create()
        dialog.setCanceledOnTouchOutside(true)
        DialogUtils.showDialogWithColors(dialog, false)
    }
}
