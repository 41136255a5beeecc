/*
 * Builds a bottom-sheet dialog for a forum post that puts a share panel from ShareHelper above a
 * horizontal row of post actions picked by PostInfo flags. The caller constructs the dialog, which
 * inflates the layout and keeps its root container. The caller then calls setupShareSheet to
 * insert the share view and the action row, and then show, which reports an event before
 * displaying. Tapping an action forwards to ShareActionListener and reports a click event carrying
 * the short code that channelMap gives for the tapped label. forumReport blocks reporting the
 * user's own post, then runs a server check in the lifecycle owner's coroutine scope before
 * routing to the report-reason page.
 */
package com.vivo.space.forum.widget

import account.AccountHelper
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.vivo.space.component.share.ShareHelper
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumBaseBean
import com.vivo.space.forum.entity.ForumCheckPostReportRequestBean
import com.vivo.space.forum.normalentity.CommonDialogReportDto
import com.vivo.space.forum.utils.ForumExtend.showToast
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.utils.ViewUtils
import dialog.BaseBottomSheetDialog
import kotlinx.coroutines.launch
import app.dimen.ResourceUtils
import screen.ScreenUtils
import text.TextViewUtils
import app.stats.VivoDataReportUtils
import com.vivo.space.component.R as ComponentR
import com.vivo.space.lib.R as LibR

/**
 * reportDto and postInfo may be null. With a null postInfo every optional action is hidden,
 * because each flag is tested with == true, so only the copy-link item is shown.
 */
class ShareActionDialog(
    private val context: Context,
    private val callback: ShareActionListener,
    private val lifecycleOwner: LifecycleOwner,
    private val reportDto: CommonDialogReportDto?,
    private val postInfo: PostInfo?,
) : BaseBottomSheetDialog(context) {

    /**
     * Both audit items call onAuditResult, so the listener cannot tell pass from not-pass through
     * this interface alone. The copy-link item calls onShareAction.
     */
    interface ShareActionListener {
        fun onShareAction()
        fun onEdit()
        fun onReport()
        fun onAuditResult()
        fun onDelete()
    }

    /**
     * Stays null until setupShareSheet gets a non-null share view. show skips its event report
     * while it is null. trackShareClick dereferences it with !!, which holds because action items
     * exist only after this field is assigned.
     */
    private var shareHelper: ShareHelper? = null
    /**
     * Assigned in init, so forumReport can always use it; coroutines launched here are cancelled
     * when the owner's lifecycle is destroyed.
     */
    lateinit var viewLifecycleScope: LifecycleCoroutineScope
    /**
     * Maps localized labels, as returned by ResourceUtils.getString2, to short codes used in event
     * parameters; for example, the copy-link label maps to "link".
     */
    private var channelMap = HashMap<String, String>()
    /**
     * Null if the inflated layout lacks bottom_sheet_root, in which case setupShareSheet does
     * nothing.
     */
    private var bottomSheetRoot: LinearLayout? = null

    init {
        // Labels are resolved here once, while the click handler resolves them again on each tap,
        // so lookups only match while both calls return the same text.
        channelMap = hashMapOf(
            ResourceUtils.getString2(R.string.space_forum_detail_report) to "report",
            ResourceUtils.getString2(ComponentR.string.space_component_share_copy_link) to "link",
            ResourceUtils.getString2(R.string.space_forum_detail_edit) to "edit",
            ResourceUtils.getString2(R.string.space_forum_detail_delete) to "delete",
            ResourceUtils.getString2(R.string.space_forum_comment_audit_passed) to "passed",
            ResourceUtils.getString2(R.string.space_forum_comment_audit_not_passed) to "nopass"
        )
        viewLifecycleScope = lifecycleOwner.lifecycleScope
        // The layout is inflated with no parent, and the root container is captured inside apply
        // before the view becomes the dialog content.
        setContentView(
            LayoutInflater.from(context).inflate(R.layout.space_forum_share_action_layout, null)
                .apply {
                    bottomSheetRoot = findViewById(R.id.bottom_sheet_root)
                }
        )
    }

    /**
     * Checks locally, then asks the server, and opens the report page only when both checks pass.
     */
    @ReflectionMethod
    fun forumReport() {
        // 举报拦截，不能举报自己发布的帖子
        val uid = AccountHelper.getInstance().getOpenId()
        // Equal ids mean the user wrote the post: a toast is shown and the dialog is dismissed
        // without any network call.
        if (uid == postInfo?.authorId) {
            showToast(null, ResourceUtils.getString2(R.string.space_forum_can_not_report_oneself))
            dismiss()
            return
        }
        // The request runs in the owner's lifecycle scope, so it stops if the owner is destroyed
        // before the response arrives.
        viewLifecycleScope.launch {
            // 先检查可否举报，再开启举报页面
            var detailBean: ForumBaseBean? = null
            val bean = ForumCheckPostReportRequestBean(postInfo?.tid)
            // Any exception is logged and leaves detailBean null, which handleReportCheck treats
            // as a failed request.
            try {
                detailBean =
                    ForumKotlinApiService.ServiceFactory.createBbsService().checkReportPost(bean)
            } catch (e: Exception) {
                Log.e("ShareActionDialog", "checkReportPost failed -> $e")
            }
            // The dialog is passed explicitly because handleReportCheck lives in the companion
            // object and has no receiver.
            handleReportCheck(this@ShareActionDialog, detailBean)
        }
    }

    /**
     * Builds the sheet content and must run before show for the event report and for click
     * tracking to have share data.
     */
    fun setupShareSheet(
        shareHelper: ShareHelper?,
        shareTitle: String?,
        shareContent: String?,
        shareWebpage: String?,
        shareImageUrl: String?,
        logo: String?,
    ) {
        // Without a helper or a container there is nothing to build, so the sheet is left as it
        // is.
        if (shareHelper == null || bottomSheetRoot == null) {
            return
        }
        // A null share view also returns early, leaving the previous helper and the previous
        // content in place.
        val sheetShareView = shareHelper.createShareView(
            shareTitle,
            shareContent,
            shareWebpage,
            shareImageUrl,
            logo
        ) ?: return
        // Assigned only after a share view exists, which keeps the non-null assumption in
        // trackShareClick valid.
        this@ShareActionDialog.shareHelper = shareHelper
        // Clears the earlier content so that a second call replaces the sheet instead of stacking
        // a second copy.
        if (bottomSheetRoot!!.childCount > 0) {
            bottomSheetRoot!!.removeAllViews()
        }

        val shareActionList =
            sheetShareView.findViewById<RecyclerView>(ComponentR.id.share_action_list)
        // The !! throws if the share view has no share_app_list.
        val shareAppList = sheetShareView.findViewById<RecyclerView>(ComponentR.id.share_app_list)!!
        shareActionList.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        val actionAdapter = ShareActionAdapter()
        // Item order is fixed: copy link, then report, edit, visible range, delete, audit pass and
        // audit not pass, each included only when its flag is true.
        val actionList: ArrayList<Map<String, Any>> = ArrayList()
        // Copy link is always present, so the list is never empty and position 0 is always this
        // item.
        actionList.add(
            hashMapOf(
                "app_label" to context.resources.getString(ComponentR.string.space_component_share_copy_link),
                "app_image" to if (ViewUtils.isNightMode(context)) R.drawable.space_forum_activity_post_detail_share_copy_night else R.drawable.space_forum_activity_post_detail_share_copy
            )
        )
        if (postInfo?.showReport == true) {
            actionList.add(
                hashMapOf(
                    "app_label" to context.resources.getString(R.string.space_forum_detail_report),
                    "app_image" to if (ViewUtils.isNightMode(context)) R.drawable.space_forum_activity_post_detail_share_report_night else R.drawable.space_forum_activity_post_detail_share_report
                )
            )
        }
        if (postInfo?.showEdit == true) {
            actionList.add(
                hashMapOf(
                    "app_label" to context.resources.getString(R.string.space_forum_detail_edit),
                    "app_image" to if (ViewUtils.isNightMode(context)) R.drawable.space_forum_activity_post_detail_share_edit_night else R.drawable.space_forum_activity_post_detail_share_edit
                )
            )
        }
        if (postInfo?.showVisibleRange == true) {
            actionList.add(
                hashMapOf(
                    "app_label" to context.resources.getString(R.string.space_forum_post_visible_range),
                    "app_image" to if (ViewUtils.isNightMode(context)) R.drawable.space_forum_post_visible_range_night else R.drawable.space_forum_post_visible_range
                )
            )
        }
        if (postInfo?.showDelete == true) {
            actionList.add(
                hashMapOf(
                    "app_label" to context.resources.getString(R.string.space_forum_detail_delete),
                    "app_image" to if (ViewUtils.isNightMode(context)) R.drawable.space_forum_activity_post_detail_share_delete_night else R.drawable.space_forum_activity_post_detail_share_delete
                )
            )
        }
        // The audit pass and audit not pass items share one icon and differ only by label.
        if (postInfo?.showAuditPass == true) {
            actionList.add(
                hashMapOf(
                    "app_label" to context.resources.getString(R.string.space_forum_comment_audit_passed),
                    "app_image" to if (ViewUtils.isNightMode(context)) R.drawable.space_forum_activity_post_detail_share_check_night else R.drawable.space_forum_activity_post_detail_share_check
                )
            )
        }
        if (postInfo?.showAuditNotPass == true) {
            actionList.add(
                hashMapOf(
                    "app_label" to context.resources.getString(R.string.space_forum_comment_audit_not_passed),
                    "app_image" to if (ViewUtils.isNightMode(context)) R.drawable.space_forum_activity_post_detail_share_check_night else R.drawable.space_forum_activity_post_detail_share_check
                )
            )
        }
        // Items are copied into the adapter before it is attached to the list.
        actionAdapter.setItems(actionList)
        shareActionList.adapter = actionAdapter
        // Both lists get the same night or day background so they match the action items coloured
        // in onBindViewHolder.
        shareActionList.background =
            ContextCompat.getDrawable(
                context, if (ViewUtils.isNightMode(context)) {
                    LibR.color.color_282828
                } else {
                    LibR.color.white
                }
            )
        shareAppList.background = ContextCompat.getDrawable(
            context, if (ViewUtils.isNightMode(context)) {
                LibR.color.color_282828
            } else {
                LibR.color.white
            }
        )
        setTitleWithGravity(ComponentR.string.space_component_vivospace_share, Gravity.START)
        setCancelable(true)
        // The share view is added last, after the lists and the title are configured.
        bottomSheetRoot!!.addView(sheetShareView)
    }

    /**
     * Acts as a toggle: a second call while the dialog is visible dismisses it and reports
     * nothing.
     */
    override fun show() {
        if (isShowing) {
            dismiss()
            return
        }
        val helper = shareHelper
        if (helper != null) {
            val param: MutableMap<String, String> = HashMap()
            param["id"] = helper.shareInfo.id ?: ""
            param["type"] = helper.shareInfo.type ?: ""
            // Appends the copy-link code to the helper's channel; a channel of "x" gives "x,link",
            // and a null channel gives ",link".
            param["channel"] =
                (helper.shareInfo.channel ?: "") + "," + channelMap[ResourceUtils.getString2(
                    ComponentR.string.space_component_share_copy_link
                )]
            param["share_type"] = "1"
            param["popup_type"] = "1"
            // Reported only when setupShareSheet has stored a helper; otherwise the dialog is
            // shown with no event.
            VivoDataReportUtils.reportEvent("00022|077", param)
        }
        super.show()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Each item is a map holding a label String under "app_label" and a drawable resource Int
     * under "app_image".
     */
    inner class ShareActionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val items: ArrayList<Map<String, Any>> = ArrayList()
        /**
         * Copies the given list, so later changes to the caller's list do not reach the adapter.
         */
        fun setItems(updateItems: ArrayList<Map<String, Any>>) {
            items.clear()
            items.addAll(updateItems)
            notifyItemChanged(0, items.size)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return ShareActionHolder(
                LayoutInflater.from(context).inflate(
                    ComponentR.layout.space_component_share_action_list_item,
                    parent,
                    false
                )
            )
        }

        /**
         * Fills the label and icon, sets edge margins and colours, and sends taps to the callback.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val holder1 = holder as ShareActionHolder
            val item = items[position]
            holder1.name.text = item["app_label"] as String?
            holder1.icon.setImageResource(item["app_image"] as Int)
            ViewUtils.applyNightMode(0, holder1.icon)
            // The first item gets a start margin of dp14 when the screen type is 0, and of dp26
            // otherwise.
            if (position == 0) {
                val params = holder1.itemView.layoutParams as ViewGroup.MarginLayoutParams
                if (ScreenUtils.getScreenType(context) == 0) {
                    params.setMargins(
                        ResourceUtils.getDimensionPixelSize(LibR.dimen.dp14, context), 0, 0, 0
                    )
                } else {
                    params.setMargins(
                        ResourceUtils.getDimensionPixelSize(LibR.dimen.dp26, context), 0, 0, 0
                    )
                }
                holder1.itemView.layoutParams = params
            }
            // The last item gets an end margin; when only one item exists it is both first and
            // last, and it keeps only the start margin.
            if (position == items.size - 1 && position != 0) {
                val params = holder1.itemView.layoutParams as ViewGroup.MarginLayoutParams
                if (ScreenUtils.getScreenType(context) == 0) {
                    params.setMargins(
                        0, 0, ResourceUtils.getDimensionPixelSize(LibR.dimen.dp14, context), 0,
                    )
                } else {
                    params.setMargins(
                        0, 0, ResourceUtils.getDimensionPixelSize(LibR.dimen.dp26, context), 0,
                    )
                }
                holder1.itemView.layoutParams = params
            }
            // The icon's side margins are dp14 when the screen type is 0 and dp16 otherwise.
            if (ScreenUtils.getScreenType(context) == 0) {
                val params = holder1.icon.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(
                    ResourceUtils.getDimensionPixelSize(LibR.dimen.dp14, context), 0,
                    ResourceUtils.getDimensionPixelSize(LibR.dimen.dp14, context), 0,
                )
                holder1.icon.layoutParams = params
            } else {
                val params = holder1.icon.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(
                    ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, context), 0,
                    ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, context), 0,
                )
                holder1.icon.layoutParams = params
            }
            // Item colours follow night mode so that the items match the list backgrounds set in
            // setupShareSheet.
            if (ViewUtils.isNightMode(context)) {
                holder1.itemView.setBackgroundResource(LibR.color.color_282828)
                holder1.name.setTextColor(ResourceUtils.getColor2(LibR.color.white))
            } else {
                holder1.name.setTextColor(ResourceUtils.getColor2(LibR.color.black))
                holder1.itemView.setBackgroundResource(LibR.color.white)
            }
            TextViewUtils.applyTextStyle(holder1.name, 5)
            // Taps are dispatched by comparing the label text with freshly resolved strings; a
            // label that matches no branch does nothing and reports nothing.
            holder1.itemView.setOnClickListener {
                when (item["app_label"] as String) {
                    ResourceUtils.getString2(ComponentR.string.space_component_share_copy_link) -> {
                        callback.onShareAction()
                        // Every tracked click passes "1" as the click position, whatever the
                        // item's place in the row.
                        trackShareClick(this@ShareActionDialog, "1", item["app_label"] as String)
                    }

                    ResourceUtils.getString2(R.string.space_forum_detail_report) -> {
                        callback.onReport()
                        trackShareClick(this@ShareActionDialog, "1", item["app_label"] as String)
                    }

                    ResourceUtils.getString2(R.string.space_forum_detail_edit) -> {
                        callback.onEdit()
                        trackShareClick(this@ShareActionDialog, "1", item["app_label"] as String)
                    }

                    ResourceUtils.getString2(R.string.space_forum_detail_delete) -> {
                        callback.onDelete()
                        trackShareClick(this@ShareActionDialog, "1", item["app_label"] as String)
                    }

                    ResourceUtils.getString2(R.string.space_forum_comment_audit_passed) -> {
                        callback.onAuditResult()
                        trackShareClick(this@ShareActionDialog, "1", item["app_label"] as String)
                    }

                    ResourceUtils.getString2(R.string.space_forum_comment_audit_not_passed) -> {
                        callback.onAuditResult()
                        trackShareClick(this@ShareActionDialog, "1", item["app_label"] as String)
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * Looks up the icon and the name views once, when the holder is created, so binding does not
     * search the view tree again.
     */
    class ShareActionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView
        val name: TextView

        init {
            val layout: RelativeLayout = itemView.findViewById(ComponentR.id.layout)!!
            icon = itemView.findViewById(ComponentR.id.icon)
            name = itemView.findViewById(ComponentR.id.name)
        }
    }

    companion object {
        /**
         * Reports a click event with the share id and type, the channel code and the click
         * position.
         */
        private fun trackShareClick(dialog: ShareActionDialog, sharePosition: String, label: String) {
            val param: MutableMap<String, String> = HashMap()
            param["id"] = dialog.shareHelper!!.shareInfo.id
            param["type"] = dialog.shareHelper!!.shareInfo.type
            // A label with no entry in channelMap reports an empty channel.
            param["channel"] = dialog.channelMap[label] ?: ""
            param["clickPos"] = sharePosition
            param["popup_type"] = "1"
            VivoDataReportUtils.reportEvent(
                "00023|077",
                param
            )
        }

        /**
         * Handles three outcomes: no response, a response where a() is non-zero, and a response
         * where a() is zero.
         */
        private fun handleReportCheck(dialog: ShareActionDialog, detailBean: ForumBaseBean?) {
            // On a failed request a generic failure toast is shown, and the dialog stays open.
            if (detailBean == null) {
                showToast(null, ResourceUtils.getString2(R.string.space_forum_op_failed))
                return
            }
            // Shows c() as a toast when it is not null, then closes the dialog.
            if (detailBean.a() != 0) {
                val msg = detailBean.c()
                msg?.let { showToast(null, it) }
                dialog.dismiss()
                return
            }
            // Opens the report-reason route with the report type and the post id; the id is an
            // empty string when postInfo or tid is null.
            ARouter.getInstance().build("/forum/forumReportReason")
                .withSerializable("postReportType", dialog.reportDto)
                .withString("tid", dialog.postInfo?.tid ?: "")
                .navigation(dialog.context)
            // Dismissed after navigation, so the sheet is not left open behind the report page.
            dialog.dismiss()
        }
    }
}
