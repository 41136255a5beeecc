/*
 * Extends the shared double-list share dialog with a second row of post actions chosen from the
 * post's permission flags. The constructor stores the activity, share data, callback, report data
 * and post info, which the shareData and activity overrides and setupContent read. setupContent
 * fills the selected list before running the base setup. forumReport first blocks reporting one's
 * own post, then checks with the server in the owner's lifecycle scope. Depending on the reply it
 * shows a network error, toasts the server's message, or opens the report reason page.
 */
package com.vivo.space.forum.widget

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import account2.UserInfoManager
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils
import app.logging.LogHelper
import app.util3.FileIoUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.vivo.space.component.share.component.ui.ShareDoubleListDialog
import com.vivo.space.component.share.component.ui.ShareUIBean
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumBaseBean
import com.vivo.space.forum.entity.ForumCheckPostReportRequestBean
import com.vivo.space.forum.normalentity.CommonDialogReportDto
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.ReflectionMethod
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

internal class ShareNewActionDialog(
    activity: FragmentActivity,
    shareDialogListener: ShareUIBean,
    callback: ShareDialogListener,
    owner: LifecycleOwner,
    reportDto: CommonDialogReportDto,
    postInfo: ForumShareActionBean?
) :
    ShareDoubleListDialog(activity, shareDialogListener, null, null) {
    private val activity1: FragmentActivity
    private val mShareDialogListener: ShareUIBean

    private var reportDto: CommonDialogReportDto
    private var postInfo: ForumShareActionBean?

    private val firstAction = ShareCopyLinkAction(this)
    /**
     * Every action item is constructed with this dialog as its argument.
     */
    private val thirdAction = ReportShareItem(this)
    private val fifthAction = EditShareAction(this)
    private val sixthAction = ShareDeleteAction(this)
    private val seventhAction = FoldScreenShareItem(this)
    private val eighthAction = LinkShareItem(this)
    private val ninthAction = PersonTopShareItem(this)
    private val secondAction = AdministratorShareItem(this)
    private var callback: ShareDialogListener

    private lateinit var viewLifecycleScope: LifecycleCoroutineScope

    init {
        activity1 = activity
        mShareDialogListener = shareDialogListener
        this.callback = callback
        this.reportDto = reportDto
        viewLifecycleScope = owner.lifecycleScope
        this.postInfo = postInfo
    }

    override val shareData: ShareUIBean
        get() = mShareDialogListener

    override val activity: FragmentActivity
        get() = activity1

    public override fun setupContent() {
        val doublePanel = this.getSelectedList()

        // Copy link always comes first, followed by the flagged admin, report, edit and visibility
        // items, then the person-top item, which is always added, then the flagged delete and fold
        // items. With postInfo null, only copy link and person-top appear.
        val actionList: List<Any> = arrayListOf<Any>(
            firstAction
        ).apply {
            postInfo?.let {
                if (it.isAdministrator) {
                    add(secondAction)
                }
                if (it.isReport) {
                    add(thirdAction)
                }
                if (it.isEditPost) {
                    add(fifthAction)
                }
                if (it.isChangeVisibleRange) {
                    add(eighthAction)
                }
            }
            add(ninthAction)
            postInfo?.let {
                if (it.isDeletePost) {
                    add(sixthAction)
                }
                if (it.isFoldMultiWindow) {
                    add(seventhAction)
                }
            }
        }

        // The list is filled before the base setupContent runs.
        doublePanel.addAll(actionList)
        super.setupContent()
    }

    @ReflectionMethod
    fun forumReport() {
        val userOpenId = UserInfoManager.getInstance().openId
        // If the openId and postInfo's userOpenId are both null, they compare equal, so this
        // branch also shows the toast.
        if (userOpenId == postInfo?.userOpenId) {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_can_not_report_oneself))
            dismiss()
            return
        }

        // The request runs in the owner's lifecycle scope and is cancelled with it.
        // CancellationException is rethrown so that cancellation is not logged as a failure, and
        // any other exception leaves bean null.
        viewLifecycleScope.launch {
            var bean : ForumBaseBean? = null
            // The tid is null when postInfo is null.
            val requestBean = ForumCheckPostReportRequestBean(postInfo?.reportPostTid)
            try {
                val api = ForumKotlinApiService.ServiceFactory.createBbsService()
                bean = api.checkReportPost(requestBean)
            } catch (e : CancellationException) {
                throw e
            } catch (e : Exception) {
                LogHelper.logError("checkReportPost failed -> ", e.message, "ShareNewActionDialog")
            }

            handleReportCheck(bean)
        }

    }

    /**
     * A null bean shows the network error message and leaves the dialog open. A non-zero code
     * toasts the server's message, if there is one, and dismisses. Code 0 opens the report reason
     * route with the report data and the tid (an empty string if unknown), then dismisses.
     */
    private fun handleReportCheck(resBean: ForumBaseBean?) {
        when{
            resBean == null -> {
                FileIoUtil.showNetExceptionMessage(LogCallback())
            }
            resBean.code != 0 -> {
                resBean.toast?.let {
                    ForumExtend.showToast(null, it)
                }
                dismiss()
            }
            else -> {
                ARouter.getInstance().build("/forum/forumReportReason")
                    .withSerializable("postReportType", reportDto)
                    .withString("tid", postInfo?.reportPostTid ?: "")
                    .navigation(context)
                dismiss()
            }
        }
    }

    /**
     * Sends an immediate event carrying the post tid, type "post", the share channel, clickPos and
     * a fixed popup_type.
     */
    private fun reportClickEvent(clickPos: String, channel: String) {
        VivoDataReportUtils.reportImmediateEvent(
            "00023|077",
            hashMapOf(
                "id" to postInfo?.reportPostTid,
                "type" to "post",
                "channel" to channel,
                "clickPos" to clickPos,
                "popup_type" to "1"
            )
        )
    }

    /**
     * Static wrappers let the action items read the private callback and post info and report
     * clicks without those members being public.
     */
    companion object {
        /** The post page's listener for the action items. */
        @JvmStatic
        fun getCallback(dialog: ShareNewActionDialog): ShareDialogListener = dialog.callback

        /** Which actions the post offers, or null. */
        @JvmStatic
        fun getPostInfo(dialog: ShareNewActionDialog): ForumShareActionBean? = dialog.postInfo

        /** Reports an action item's click (clickPos) with the share channel. */
        @JvmStatic
        fun reportClickEvent(dialog: ShareNewActionDialog, clickPos: String, channel: String) {
            dialog.reportClickEvent(clickPos, channel)
        }
    }
}
