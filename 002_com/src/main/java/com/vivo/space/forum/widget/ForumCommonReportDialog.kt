/*
 * Holds a list menu and a negative button for a dialog, keeps each dialog it builds, and runs a
 * pre-report check before opening the report reason page. setItems or root must run before the
 * dialog is built so that keepDialog can put the list into it. A row click passes its index to the
 * caller's listener and then dismisses. forumDialogReport refuses self reports, then launches one
 * of four check requests in viewLifecycleScope, chosen by reportDto's type. handleCheckResult
 * turns the answer into a failure toast, a server toast and a dismiss, or navigation to
 * /forum/forumReportReason with the ids as extras.
 */
package com.vivo.space.forum.widget

import account2.UserInfoManager as UserManager
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import com.torviria.widget.dialog.v_2
import com.torviria.widget.dialog.x_2
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.db.Session
import com.vivo.space.forum.entity.ForumBaseBean
import com.vivo.space.forum.entity.ForumCheckCommentReportRequestBean
import com.vivo.space.forum.entity.ForumCheckPostReportRequestBean
import com.vivo.space.forum.entity.ForumCheckReplyReportRequestBean
import com.vivo.space.forum.entity.ForumCheckUserReportRequestBean
import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.forum.normalentity.CommonDialogReportDto
import com.vivo.space.forum.normalentity.ForumReportType
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.ReflectionMethod
import executor.MainThreadExecutor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import logging.DebugLog
import app.dimen.ResourceUtils

/**
 * 校验页面举报入口并且拉起页面
 */
open class ForumCommonReportDialog(private val context: Context) : x_2(context, 0) {
    /**
     * Set only by keepDialog. The item click handler and every dismiss in this class act on the
     * latest dialog and do nothing while it is null.
     */
    var dialog: v_2? = null
        private set
    /**
     * Becomes true only through markReportSubmitted and is never reset here.
     */
    var isReportSubmitted: Boolean = false
        private set

    /**
     * Only the four report branches use this. Calling forumDialogReport with a known report type
     * before assigning it throws UninitializedPropertyAccessException.
     */
    lateinit var viewLifecycleScope: LifecycleCoroutineScope
    /**
     * Must be set before the dialog is built for the ON_DESTROY dismissal to be registered.
     */
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * Its reportType selects the check request, and it travels to the reason page as the
     * postReportType extra. While it is null the report row is off and forumDialogReport does
     * nothing.
     */
    var reportDto: CommonDialogReportDto? = null
    /**
     * These ids go into the check requests and on to the reason page as extras; only this class
     * can change postId, commentId and replyId.
     */
    var postId: String = ""
        private set
    var reportedOpenId: String = ""
    var commentId: String = ""
        private set
    var replyId: String = ""
        private set

    /**
     * The menu rows, in the order they are shown; a row's index is the which of the click.
     */
    val items: ArrayList<String> = ArrayList()

    private var rootView: ListView? = null
    private var negativeText: CharSequence? = null
    private var negativeListener: DialogInterface.OnClickListener? = null

    /**
     * The report row is offered once a report type is set.
     */
    fun isReportEnabled(): Boolean = reportDto != null

    /**
     * Builds the list that holds the menu rows; setItems fills it and the built dialog shows it.
     */
    fun root() {
        rootView = ListView(context).apply { divider = null }
    }

    /**
     * A click hands the row's index to listener and closes the dialog.
     */
    fun setItems(rows: Array<out CharSequence>, listener: DialogInterface.OnClickListener): ForumCommonReportDialog {
        // Reuses the list from root() or creates one, so calling root first is optional.
        val list = rootView ?: ListView(context).also { rootView = it }
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, rows)
        list.setOnItemClickListener { _, _, position, _ ->
            dialog?.also {
                listener.onClick(it, position)
                it.dismiss()
            }
        }
        return this
    }

    fun setNegativeButton(textRes: Int, listener: DialogInterface.OnClickListener): ForumCommonReportDialog {
        negativeText = context.getText(textRes)
        negativeListener = listener
        return this
    }

    /**
     * Returns whatever H_2() returns, so it also goes through keepDialog.
     */
    fun create(): v_2 = H_2()

    /**
     * Both builders keep the created dialog so later dismiss calls reach it, and fill it with the
     * rows and the negative button. c() also goes through super.H_2().
     */
    override fun H_2(): v_2 {
        return super.H_2().also {
            keepDialog(it)
        }
    }

    override fun c(): Dialog {
        return super.H_2().also {
            keepDialog(it)
        }
    }

    /**
     * The dialog closes itself when the lifecycle owner is destroyed.
     */
    private fun keepDialog(created: v_2) {
        dialog = created
        created.setView(rootView)
        negativeText?.also { created.setButton(DialogInterface.BUTTON_NEGATIVE, it, negativeListener) }
        // Each build adds another observer to the owner's lifecycle, and none is removed here.
        lifecycleOwner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && created.isShowing) {
                created.dismiss()
            }
        })
    }

    @ReflectionMethod
    open fun forumDialogReport() {
        // Compares the signed-in user's openId with reportedOpenId; on a match it shows a toast
        // and dismisses without sending any request.
        if (UserManager.getInstance().getOpenId() == reportedOpenId) {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_can_not_report_oneself))
            dialog?.dismiss()
            return
        }
        // The branches differ only in request bean and service method: posts send postId, comments
        // send postId and commentId, replies send postId and replyId, and users send
        // reportedOpenId.
        when (reportDto?.reportType) {
            ForumReportType.PostReport -> {
                viewLifecycleScope.launch {
                    val bean = ForumCheckPostReportRequestBean(postId)
                    // Any request error other than cancellation becomes null, so handleCheckResult
                    // shows the failure toast instead of the coroutine failing.
                    val baseBean = try {
                        ForumKotlinApiService.ServiceFactory.createBbsService().checkReportPost(bean)
                    } catch (ex: CancellationException) {
                        throw ex
                    } catch (ex: Exception) {
                        DebugLog.log("checkReportPost failed -> ", ex.message, "ForumCommonReportDialog")
                        null
                    }
                    handleCheckResult(baseBean)
                }
            }
            ForumReportType.PostCommentReport -> {
                viewLifecycleScope.launch {
                    val bean = ForumCheckCommentReportRequestBean(postId, commentId)
                    val baseBean = try {
                        ForumKotlinApiService.ServiceFactory.createBbsService().checkReportComment(bean)
                    } catch (ex: CancellationException) {
                        throw ex
                    } catch (ex: Exception) {
                        DebugLog.log("checkReportComment failed -> ", ex.message, "ForumCommonReportDialog")
                        null
                    }
                    handleCheckResult(baseBean)
                }
            }
            ForumReportType.PostReplyReport -> {
                viewLifecycleScope.launch {
                    val bean = ForumCheckReplyReportRequestBean(postId, replyId)
                    val baseBean = try {
                        ForumKotlinApiService.ServiceFactory.createBbsService().checkReportReply(bean)
                    } catch (ex: CancellationException) {
                        throw ex
                    } catch (ex: Exception) {
                        DebugLog.log("checkReportReply failed -> ", ex.message, "ForumCommonReportDialog")
                        null
                    }
                    handleCheckResult(baseBean)
                }
            }
            ForumReportType.UserReport -> {
                viewLifecycleScope.launch {
                    val bean = ForumCheckUserReportRequestBean(reportedOpenId)
                    val baseBean = try {
                        ForumKotlinApiService.ServiceFactory.createBbsService().checkReportUser(bean)
                    } catch (ex: CancellationException) {
                        throw ex
                    } catch (ex: Exception) {
                        DebugLog.log("checkReportUser failed -> ", ex.message, "ForumCommonReportDialog")
                        null
                    }
                    handleCheckResult(baseBean)
                }
            }
            else -> {
                //DO nothing
            }
        }


    }

    /**
     * Has three outcomes. Null means the call failed, so only a toast appears and the dialog stays
     * open. A nonzero code shows the server's toast, if there is one, and dismisses. Zero opens
     * the reason page and dismisses.
     */
    fun handleCheckResult(baseBean: ForumBaseBean?) {
        if (baseBean == null) {
            // The failure toast goes through MainThreadExecutor, while the other two branches run
            // on the caller's thread.
            MainThreadExecutor.execute {
                // 校验接口调用失败时提示
                ForumExtend.showToast(
                    null,
                    ResourceUtils.getString2(R.string.space_forum_report_call_failed)
                )
            }
            return
        } else if (baseBean.code != 0) {
            baseBean.toast?.also {
                ForumExtend.showToast(null, it)
            }
            dialog?.dismiss()
            return
        } else {
            // 页面拉起
            androidx.appcompat.widget.a_2.b("/forum/forumReportReason")
                .withSerializable("postReportType", reportDto)
                .withString("tid", postId)
                .withString("commentId", commentId)
                .withString("replyId", replyId)
                .withString("reportedOpenId", reportedOpenId)
                .navigation(context)
            dialog?.dismiss()
        }
    }

    fun markReportSubmitted() {
        isReportSubmitted = true
    }

    /**
     * The comment sheets' menu actions: the menu hands each picked row to its page.
     */
    interface ForumCommentDelegate {
        fun onDeleteClick(comment: ForumCommentItemBean?, replyDto: ForumCommentItemBean.TopReplyDtosBean?)

        fun onExamineNoPassClick(item: ForumCommentItemBean?, replyDto: ForumCommentItemBean.TopReplyDtosBean?)

        fun onSetTopClick(item: ForumCommentItemBean?, replyDto: ForumCommentItemBean.TopReplyDtosBean?)

        fun onReportComment(item: ForumCommentItemBean?, replyDto: ForumCommentItemBean.TopReplyDtosBean?)

        fun isCommonPostDetail(): Boolean

        fun onSessionLoaded(session: Session)

        fun onSomethingChanged(code: String, createSession: Boolean)
    }

    /**
     * Callbacks for session changes and for clicks, shares, reports and long presses on a comment
     * and its top replies; nothing in this class calls them.
     */
    interface ReportActionListener {
        fun onSessionChanged(session: Session)

        fun onCommentClicked(comment: ForumCommentItemBean)

        fun onTopReplyClicked(
            comment: ForumCommentItemBean,
            topReply: ForumCommentItemBean.TopReplyDtosBean
        )

        fun onTopReplyShared(
            comment: ForumCommentItemBean,
            topReply: ForumCommentItemBean.TopReplyDtosBean
        )

        fun onTopReplyReported(
            comment: ForumCommentItemBean,
            topReply: ForumCommentItemBean.TopReplyDtosBean
        )

        fun onTopReplyLongClicked(
            comment: ForumCommentItemBean,
            topReply: ForumCommentItemBean.TopReplyDtosBean
        )
    }

}
