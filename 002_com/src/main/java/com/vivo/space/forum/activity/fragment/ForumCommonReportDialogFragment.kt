/*
 * Base for forum menu dialogs that can offer a report entry. onCreate reads the report flag, the
 * report type and the target ids from the arguments, and addMenuItems adds the report entry when
 * enabled. Tapping that entry goes through a login check, which is given forumReport by name.
 * forumReport rejects self-reports, then asks the view model to check the post, comment, reply or
 * user chosen by the report type. The observers set up in initObserver send each result to
 * handleReportResult, which opens the report-reason screen or shows a toast.
 */
package com.vivo.space.forum.activity.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels

import com.vivo.space.core.utils.ComposeDimenUtils
import account2.LoginHelper
import com.vivo.space.core.utils.login.UserInfoManager
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumBaseBean
import com.vivo.space.forum.normalentity.CommonDialogReportDto
import com.vivo.space.forum.normalentity.ForumReportType
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.viewmodel.ForumReportViewModel
import com.vivo.space.lib.utils.ReflectionMethod
import route.RouterHelper

abstract class ForumCommonReportDialogFragment : ForumCommonDialogFragment() {

    private var reportEnabled: Boolean = false
    /**
     * Decides which check forumReport runs. When it is null or holds an unmatched type, nothing is
     * requested.
     */
    private var reportDto: CommonDialogReportDto? = null
    /**
     * The ids default to empty strings, so navigation always gets non-null values even when an
     * argument is missing.
     */
    private var postTid = ""
    private var commentId: String = ""
    private var replyId: String = ""
    private var reportedUserOpenId: String = ""
    private val reportViewModel by viewModels<ForumReportViewModel>()

    protected fun getReportedUserOpenId(): String {
        return reportedUserOpenId
    }

    override fun addMenuItems() {
        if (reportEnabled) {
            getMenuItems().add(ComposeDimenUtils.getString(R.string.space_forum_detail_report))
        }
        super.addMenuItems()
    }

    /**
     * Final, so all four check results always share one handler; it observes with the fragment
     * itself as lifecycle owner.
     */
    final override fun initObserver() {
        reportViewModel.checkPostResult.observe(this) { baseBean ->
            handleReportResult(this, baseBean)
        }
        reportViewModel.checkCommentResult.observe(this) { baseBean ->
            handleReportResult(this, baseBean)
        }
        reportViewModel.checkReplyResult.observe(this) { baseBean ->
            handleReportResult(this, baseBean)
        }
        reportViewModel.checkUserResult.observe(this) { baseBean ->
            handleReportResult(this, baseBean)
        }
    }

    override fun onItemClick(title: String?) {
        if (ComposeDimenUtils.getString(R.string.space_forum_detail_report) == title) {
            // The login helper is given the method name, not a reference, and calls forumReport
            // once the user is logged in.
            LoginHelper.getInstance().checkLoginAndInvoke(context, this, "forumReport")
        } else {
            super.onItemClick(title)
        }
    }

    @ReflectionMethod
    open fun forumReport() {
        // The current user is compared with the "userOpenId" argument, not with
        // reportedUserOpenId. On a match a toast is shown, the dialog closes and no check is sent.
        if (UserInfoManager.getInstance().getOpenId() == getUserOpenId()) {
            ForumExtend.showToast(
                ComposeDimenUtils.getString(R.string.space_forum_can_not_report_oneself)
            )
            dismiss()
            return
        }
        when (reportDto?.reportType) {
            ForumReportType.PostReport -> reportViewModel.checkReportPost(postTid)
            ForumReportType.PostCommentReport ->
                reportViewModel.checkReporComment(postTid, commentId)
            ForumReportType.PostReplyReport -> reportViewModel.checkReportReply(postTid, replyId)
            ForumReportType.UserReport -> reportViewModel.checkReportUser(reportedUserOpenId)
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments every field keeps its default, so reporting stays disabled and no
        // report type is set.
        val bundle = arguments ?: return
        reportEnabled = bundle.getBoolean("isReport")
        reportDto =
            bundle.getSerializable("reportType") as CommonDialogReportDto?
        postTid = bundle.getString("reportPostTid", "")
        commentId = bundle.getString("reportCommentId", "")
        replyId = bundle.getString("reportReplyId", "")
        reportedUserOpenId = bundle.getString("reportUserOpenId", "")
        // This stored value is the one the self-report check in forumReport compares against.
        setUserOpenId(bundle.getString("userOpenId", ""))
    }

    private fun handleReportResult(
        fragment: ForumCommonReportDialogFragment,
        baseBean: ForumBaseBean?
    ) {
        // A null result shows a generic failure toast and, unlike the other branches, leaves the
        // dialog open.
        if (baseBean == null) {
            ForumExtend.showToast(
                ComposeDimenUtils.getString(R.string.space_forum_op_failed)
            )
        } else if (baseBean.code == 0) {
            // Code 0 means the check passed. The report type and all four ids are forwarded under
            // the keys the report-reason screen reads.
            RouterHelper.build("/forum/reportReasonCompose")
                .withSerializable("postReportType", reportDto)
                .withString("tid", postTid)
                .withString("commentId", commentId)
                .withString("replyId", replyId)
                .withString("reportedOpenId", reportedUserOpenId)
                .navigation(requireContext())
            dismiss()
        } else {
            // Any other code shows the server's message only when one is present, and closes the
            // dialog in both cases.
            baseBean.toast?.let { ForumExtend.showToast(it) }
            dismiss()
        }
    }
}
