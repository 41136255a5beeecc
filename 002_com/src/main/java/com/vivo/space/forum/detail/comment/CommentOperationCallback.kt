/*
 * Listens to the report dialog and routes each comment or reply action to the post detail
 * activity. Delete, shield and top go through actionHelper, share goes through
 * commentActionHandler, and comment clicks go through commentViewModel. The only state is the
 * activity and the isAdmin flag. The flag changes three actions: it adds a debug log on delete,
 * delays the shield dialog, and blocks hot-comment requests.
 */
package com.vivo.space.forum.detail.comment

import androidx.lifecycle.lifecycleScope
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.db.Session
import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.forum.entity.ForumCommentItemBean.TopReplyDtosBean
import com.vivo.space.forum.widget.ForumCommonReportDialog
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils

/**
 * 评论操作回调
 *
 * 处理评论、回复的长按操作
 *
 * @param activity ForumPostDetailListActivity 实例
 * @param isAdmin 是否管理员
 */
internal class CommentOperationCallback(
    private val activity: ForumPostDetailListActivity,
    private val isAdmin: Boolean
) : ForumCommonReportDialog.ReportActionListener {

    /**
     * Session changes are ignored.
     */
    override fun onSessionChanged(session: Session?) {}

    override fun onTopReplyClicked(
        parentBean: ForumCommentItemBean?,
        topBean: TopReplyDtosBean?
    ) {
        // The flag only adds a log line here; the delete dialog is shown to admins and non-admins
        // alike.
        if (isAdmin) {
            LogUtils.debug("ForumPostDetailListActivity", "onItemLongClick deleteClick ${topBean?.id}")
        }
        activity.actionHelper.showDeleteCommentDialog(parentBean, topBean)
    }

    override fun controlComment(
        parentBean: ForumCommentItemBean?,
        topBean: TopReplyDtosBean?
    ) {
        if (isAdmin) {
            // Launched on the activity's lifecycleScope, so the delayed shield dialog is dropped if
            // the activity is destroyed within 300 ms.
            activity.lifecycleScope.launch {
                delay(300.milliseconds)
                activity.actionHelper.showShieldCommentDialog(parentBean, topBean)
            }
        } else {
            // Non-admins get the shield dialog at once, without the delay.
            activity.actionHelper.showShieldCommentDialog(parentBean, topBean)
        }
    }

    /**
     * 评论点击事件处理
     *
     * 为当前热评（若不是所选评论）和所选评论请求热评数据
     */
    override fun onCommentClicked(bean: ForumCommentItemBean?) {
        // Example: if the current hot comment has id 5 and bean has id 7, both get requested;
        // clicking id 5 sends only one request.
        if (isAdmin || bean == null) return

        activity.apply {
            hotCommentTracker.currentHotComment()
                ?.takeIf { it.bean.id != bean.id }
                ?.let { commentViewModel.requestHotComment(it.bean, tid) }
            commentViewModel.requestHotComment(bean, tid)
        }
    }

    override fun onTopReplyReported(
        parentBean: ForumCommentItemBean?,
        topBean: TopReplyDtosBean?
    ) {
        // 检查是否已置顶
        val isTop = topBean?.isIsTop ?: (parentBean?.isIsTop ?: false)

        // 执行置顶操作
        activity.actionHelper.showTopCommentDialog(parentBean, topBean)

        // 统计：仅在原先未置顶时记录
        if (isTop) return

        // The event carries the post tid and the localized label of the top button.
        val map = HashMap<String, String>()
        map["tid"] = activity.tid
        map["button"] = ResourceUtils.getString2(R.string.space_forum_comment_top)
        VivoDataReportUtils.reportEvent(1, "009|028|01|077", map)
    }

    override fun onTopReplyShared(
        parentBean: ForumCommentItemBean?,
        topBean: TopReplyDtosBean?
    ) {
        // Sharing goes through commentActionHandler rather than actionHelper.
        activity.commentActionHandler.shareReply(parentBean, topBean)
    }

}
