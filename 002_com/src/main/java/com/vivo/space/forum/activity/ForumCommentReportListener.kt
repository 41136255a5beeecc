/*
 * Receives the actions picked in a comment's operation dialog and passes each one on to the
 * activity. Top, audit, delete and visible-to-self actions open dialogs through the activity's
 * actionHelper. The hot action goes to the comment view model. Except for the top dialog, these
 * dialogs are launched in the activity's lifecycleScope, so pending work is cancelled when the
 * activity is destroyed. Only the top action sends a stats event, and only when the comment is not
 * already top.
 */
package com.vivo.space.forum.activity

import androidx.lifecycle.lifecycleScope
import com.vivo.space.forum.R
import com.vivo.space.forum.db.Session
import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.forum.widget.ForumCommentOperationDialog
import com.vivo.space.lib.utils.LogUtils
import app.dimen.ResourceUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.stats.VivoDataReportUtils

class ForumCommentReportListener(
    private val activity: ForumPostDetailListActivity
) : ForumCommentOperationDialog.CommentOperationListener {
    fun onSessionSelected(session: Session) {
    }

    fun onReportBean(bean: ForumCommentItemBean) {
    }

    override fun onTopComment(
        bean: ForumCommentItemBean?,
        replyDto: ForumCommentItemBean.TopReplyDtosBean?
    ) {
        // 先查询神评状态
        val isTop = replyDto?.isIsTop ?: bean?.isIsTop ?: false
        // The dialog opens in both states; only the stats report below depends on isTop.
        activity.actionHelper.showTopCommentDialog(
            bean,
            replyDto
        )

        if (isTop) {
            return
        }
        // 进入神评弹窗上报
        val map = HashMap<String, String?>()
        map["tid"] = activity.tid
        // The button label is read from a string resource, so the reported text follows the app's
        // current locale.
        map["button"] = ResourceUtils.getString2(R.string.space_forum_comment_top)
        VivoDataReportUtils.reportTraceImmediateEvent(1, "009|028|01|077", map)
    }

    /** Hot or not hot: the comment's hot state is asked of the server for the post. */
    override fun onHotComment(bean: ForumCommentItemBean?) {
        // A null bean ends the call without any request.
        bean ?: return
        activity.commentViewModel.requestHotComment(bean, activity.tid)
    }

    override fun onAuditNotPassed(
        bean: ForumCommentItemBean?,
        replyDto: ForumCommentItemBean.TopReplyDtosBean?
    ) {
        // The dialog is opened inside lifecycleScope, so it is dropped if the activity is already
        // destroyed.
        activity.lifecycleScope.launch {
            activity.actionHelper.showAuditCommentDialog(
                bean,
                replyDto
            )
        }
    }

    override fun onDeleteComment(
        bean: ForumCommentItemBean?,
        replyDto: ForumCommentItemBean.TopReplyDtosBean?
    ) {
        LogUtils.verbose("ForumPostDetailListActivity", "onItemLongClick deleteClick ${replyDto?.id}")
        activity.lifecycleScope.launch {
            activity.actionHelper.showDeleteCommentDialog(
                bean,
                replyDto
            )
        }
    }

    override fun onSetVisibleToSelf(
        bean: ForumCommentItemBean?,
        replyDto: ForumCommentItemBean.TopReplyDtosBean?
    ) {
        activity.lifecycleScope.launch {
            // The shield dialog opens 300 ms after the tap; if the activity is destroyed in the
            // meantime, the cancelled scope shows nothing.
            delay(300)
            activity.actionHelper.showShieldCommentDialog(
                bean,
                replyDto
            )
        }
    }

}
