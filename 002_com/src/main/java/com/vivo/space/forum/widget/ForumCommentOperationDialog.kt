/*
 * Shows a bottom-sheet menu of actions for one forum comment or reply, with a preview line of
 * avatar, user name and text at the top. The constructor copies its arguments into fields and
 * picks the report type and ids. onCreate builds the preview, decides which rows and dividers are
 * visible and binds each visible row to a callback on one of the two listener interfaces. Every
 * row click dismisses the sheet, calls its handler and records a click event labelled with the
 * row's title. The report row runs forumDialogReport after login, which checks the target with the
 * server and then hands off to a reason screen.
 */
package com.vivo.space.forum.widget

import account2.LoginHelper
import account2.UserInfoManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ReplacementSpan
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.at.AtTextUtils
import com.vivo.space.forum.databinding.SpaceForumCommentOperationDialogLayoutBinding
import com.vivo.space.forum.entity.ForumBaseBean
import com.vivo.space.forum.entity.ForumCheckCommentReportRequestBean
import com.vivo.space.forum.entity.ForumCheckPostReportRequestBean
import com.vivo.space.forum.entity.ForumCheckReplyReportRequestBean
import com.vivo.space.forum.entity.ForumCheckUserReportRequestBean
import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.forum.normalentity.CommonDialogReportDto
import com.vivo.space.forum.normalentity.ForumReportType
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.ReflectionMethod
import app.anim.SpaceBottomSheetDialog
import app.face.text.FaceManager
import app.face.text.FaceUrlClickHelper
import com.vivo.space.core.widget.facetext.FaceTextManager
import kotlinx.coroutines.launch
import app.logging.LogHelper
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils
import executor.MainThreadExecutor

/**
 * The comment bean and the top-reply bean are both nullable, and together they set the mode: a
 * comment alone is a comment, both is a reply under that comment, and a reply alone takes the
 * reply-of-reply report type. Reading code falls back from one bean to the other throughout.
 */
class ForumCommentOperationDialog(
    context: Context,
    reportDialogListener: CommentOperationListener?,
    tid: String,
    scope: LifecycleCoroutineScope,
    commentBean: ForumCommentItemBean?,
    topReplyBean: ForumCommentItemBean.TopReplyDtosBean?,
    canManage: Boolean,
    canTop: Boolean,
    sourceType: SourceType,
    actionListener: ActionListener?,
    postThreadType: Int
) : SpaceBottomSheetDialog(context) {

    /**
     * Only the reply row reads this, to choose which ActionListener callback it fires and which
     * bean it passes.
     */
    enum class SourceType {
        FromArticle,
        FromComment,
        FromReply
    }

    private lateinit var context: Context
    private var reportDialogListener: CommentOperationListener? = null
    private var tid: String = ""
    /**
     * Empty when neither bean has an id; the empty string is still sent in the comment report
     * check and the reason-screen extras.
     */
    private var commentId: String = ""
    /**
     * Set only from the top-reply bean, so it is empty for a plain comment.
     */
    private var replyId: String = ""
    /**
     * Compared with the logged-in user's open id before any report check, so a user cannot report
     * their own content.
     */
    private var reportedOpenId: String = ""
    /**
     * Replaced in init; this default only holds between field initialisation and the init block.
     */
    private var sourceType = SourceType.FromComment
    private var postThreadType = PostThreadType.SHARE_MOMENT.typeValue //帖子类型


    private lateinit var binding: SpaceForumCommentOperationDialogLayoutBinding
    /**
     * Decides whether the report row is shown; it is fixed at construction.
     */
    private var canReport = false
    private lateinit var viewLifecycleScope: LifecycleCoroutineScope
    private var commentBean: ForumCommentItemBean? = null
    private var topReplyBean: ForumCommentItemBean.TopReplyDtosBean? = null
    /**
     * Carries the report type that chooses the server check in forumDialogReport and is also
     * passed on to the reason screen.
     */
    private var reportDto: CommonDialogReportDto? = null
    private var canManage = false
    private var canTop = false
    /**
     * Read only from the comment bean's permission object, so it stays false for a sheet opened on
     * a reply alone.
     */
    private var canHot = false
    private var actionListener: ActionListener? = null

    /**
     * Kotlin runs the property initialisers above before this block, so each assignment here
     * replaces a default. The content view is inflated and set here, before onCreate, so binding
     * is ready when onCreate and applyTheme run.
     */
    init {
        this.context = context
        this.reportDialogListener = reportDialogListener
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        binding = SpaceForumCommentOperationDialogLayoutBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.getRoot())
        buildContent()
        titleText.setText(ResourceUtils.getString2(R.string.space_forum_comment_operation_dialog_title))
        descriptionText.setVisibility(View.GONE)
        // When a top-reply bean is present its flag alone decides; the comment's flag counts only
        // when there is no reply bean.
        canReport = topReplyBean?.isCanReport ?: commentBean?.isCanReport ?: false
        this.tid = tid
        val openId =
            if ((commentBean == null || commentBean.openId == null)
            ) {
                topReplyBean?.openId
            } else {
                commentBean.openId
            }
        viewLifecycleScope = scope
        this.commentBean = commentBean
        this.topReplyBean = topReplyBean
        // The choice depends only on which beans are null. For example, comment null and reply
        // present gives PostReplyReport, while comment present gives PostCommentReport whether or
        // not a reply is present.
        this.reportDto = if (commentBean == null) {
            //回复的回复
            CommonDialogReportDto(ForumReportType.PostReplyReport)
        } else if (topReplyBean == null) {
            //评论
            CommonDialogReportDto(ForumReportType.PostCommentReport)
        } else {
            //回复
            CommonDialogReportDto(ForumReportType.PostCommentReport)
        }

        // With a comment bean its own id is used; otherwise the reply's commentId, so a reply of a
        // reply is still tied to its parent comment. For example, comment null and reply.commentId
        // "c1" gives "c1".
        this.commentId = commentBean?.id ?: topReplyBean?.commentId ?: ""

        this.replyId = topReplyBean?.id ?: ""

        this.canManage = canManage
        this.canTop = canTop

        // The comment's author wins over the reply's author when both beans are given, so a sheet
        // opened on a reply under a comment targets the comment's author here.
        reportedOpenId = commentBean?.openId ?: topReplyBean?.openId ?: ""
        this.sourceType = sourceType
        this.actionListener = actionListener
        // Also requires the comment bean's permission object; if either is null the hot row stays
        // hidden.
        canHot = commentBean?.canDtoBean?.isCanHotComment ?: false
        this.postThreadType = postThreadType
    }

    /**
     * Runs on the first show, after init. It fills the preview, then sets each row's visibility
     * and listener. Divider visibility is fixed up after all rows are decided, and applyTheme runs
     * last so that its icons and backgrounds replace those set earlier.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val faceTextHelper = FaceUrlClickHelper(0.7)
        val builder = SpannableStringBuilder()
        val bean = commentBean
        val replyBean = topReplyBean
        // An empty or null comment name falls back to the reply's name; if both are empty no
        // "name: " prefix is added.
        val userName = if (TextUtils.isEmpty(bean?.userName)) replyBean?.userName else bean?.userName
        if (!TextUtils.isEmpty(userName)) {
            builder.append(FaceTextManager.getInstance().parseFaceText("$userName: ", false))
        }
        // Text and images each prefer the comment bean and fall back to the reply bean
        // independently, so the text can come from one bean and the images from the other.
        val text = if (TextUtils.isEmpty(bean?.text)) replyBean?.text else bean?.text
        val imageDtos = if (!bean?.imageDtos.isNullOrEmpty()) bean?.imageDtos else replyBean?.imageDtos
        if (!text.isNullOrEmpty()) {
            binding.content.setVisibility(View.VISIBLE)
            val textBuilder =
                faceTextHelper.buildSpannable(context, FaceTextManager.getInstance().parseFaceText(text, false))
            // At-user spans come from the comment's list if it is non-empty, else from the reply's
            // list. They are applied to the face-parsed text before it is appended after the name.
            if (!bean?.atUsers.isNullOrEmpty()) {
                AtTextUtils.setAtUserSpans(textBuilder, bean?.atUsers?.let { ForumExtend.getAtUserMap(it) })
                builder.append(textBuilder)
            } else if (!replyBean?.atUsers.isNullOrEmpty()) {
                AtTextUtils.setAtUserSpans(textBuilder, replyBean?.atUsers?.let { ForumExtend.getAtUserMap(it) })
                builder.append(textBuilder)
            } else {
                builder.append(textBuilder)
            }
        } else if (!imageDtos.isNullOrEmpty()) {
            // Image-only content shows a fixed label instead of the pictures.
            binding.content.setVisibility(View.VISIBLE)
            builder.append(ResourceUtils.getString2(R.string.space_forum_comment_operation_content_img))
        } else {
            // With neither text nor images the preview view is hidden, although the avatar span is
            // still built and set below.
            binding.content.setVisibility(View.GONE)
        }
        // The text is set once before the placeholder is inserted. It is set again after the
        // avatar span is attached, at once for the default avatar and later for a loaded one.
        binding.content.setText(builder)
        // placeholder character that the avatar span replaces
        builder.insert(0, "\ufffc")
        // Avatar URL with the same comment-then-reply fallback; an empty result uses the bundled
        // default drawable.
        val avatar = if (TextUtils.isEmpty(bean?.avatar)) replyBean?.avatar else bean?.avatar
        if (TextUtils.isEmpty(avatar)) {
            // The three dp5 values are the top, end and bottom padding that AvatarDrawable leaves
            // around the circle.
            val defaultAvatar = AvatarDrawable(
                ResourceUtils.getDrawable3(R.drawable.space_forum_default_user_avator),
                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp5, context),
                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp5, context),
                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp5, context)
            )
            builder.setSpan(createAvatarSpan(defaultAvatar), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.content.setText(builder)
        } else {
            // The Glide load only starts when the helper judges the context alive; the builder is
            // captured and changed later in the callback.
            LibExtendHelper.invokeIfContextAlive(context) {
                Glide.with(context).asDrawable().load(avatar).into(object : CustomTarget<Drawable>() {
                    // Runs asynchronously when the image is ready and fills the placeholder at
                    // index 0 with a circular avatar span before the text is set again.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        val padding = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp5, context)
                        val avatarDrawable = AvatarDrawable(resource, padding, padding, padding)
                        builder.setSpan(createAvatarSpan(avatarDrawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        binding.content.setText(builder)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            }
        }
        // Every row is styled the same way first; visibility and listeners follow per row.
        val replyItem = binding.replyItemLayout
        replyItem.setupItemStyle(false, false)
        val hotItem = binding.hotItemLayout
        hotItem.setupItemStyle(false, false)
        val topItem = binding.topItemLayout
        topItem.setupItemStyle(false, false)
        val passItem = binding.passItemLayout
        passItem.setupItemStyle(false, false)
        val controlItem = binding.controlItemLayout
        controlItem.setupItemStyle(false, false)
        val deleteItem = binding.deleteItemLayout
        deleteItem.setupItemStyle(false, false)
        val reportItem = binding.reportItemLayout
        reportItem.setupItemStyle(false, false)
        replyItem.setBackground(ResourceUtils.getDrawable3(R.drawable.space_forum_comment_operation_item_background))
        // The sheet is dismissed before dispatching. FromComment and FromArticle need the comment
        // bean and FromReply needs the top-reply bean; if the needed bean or the listener is null,
        // nothing is dispatched, but the click is still reported.
        replyItem.setOnClickListener {
            dismiss()
            val clickedComment = commentBean
            val listener = actionListener
            when (sourceType) {
                SourceType.FromComment -> {
                    if (clickedComment != null && listener != null) {
                        listener.onCommentAction(clickedComment)
                    }
                }

                SourceType.FromArticle -> {
                    if (clickedComment != null && listener != null) {
                        listener.onArticleCommentAction(clickedComment, tid)
                    }
                }

                SourceType.FromReply -> {
                    val clickedReply = topReplyBean
                    if (clickedReply != null && listener != null) {
                        listener.onReplyAction(clickedReply)
                    }
                }
            }
            // The event label is the row's displayed title, so it follows the current locale's
            // string.
            reportClick(binding.replyItemLayout.getTitleView().text.toString())
        }
        // A listener is bound only when the row is shown, so a hidden top row does nothing on
        // performClick.
        if (canTop) {
            topItem.setVisibility(View.VISIBLE)
            // The reply's top flag decides when a reply is present, else the comment's. With
            // neither bean the row offers "top". For example, a reply with isIsTop true shows the
            // cancel-top title.
            val notTop = if (replyBean != null) {
                !replyBean.isIsTop
            } else if (bean != null) {
                !bean.isIsTop
            } else {
                true
            }
            if (notTop) {
                topItem.setTitle(ResourceUtils.getString2(R.string.space_forum_comment_top))
            } else {
                topItem.setTitle(ResourceUtils.getString2(R.string.space_forum_cancel_top))
            }
            topItem.setOnClickListener {
                dismiss()
                reportDialogListener?.onTopComment(commentBean, topReplyBean)
                reportClick(binding.topItemLayout.getTitleView().text.toString())
            }
        } else {
            topItem.setVisibility(View.GONE)
        }
        // Hot is offered only for a comment without a reply bean. It is also withheld for question
        // and suggestion thread types and for the viewer's own comment.
        if (canHot && replyBean == null) {
            val questionsType = PostThreadType.SHAREMOMENT_QUESTIONS.typeValue
            if (postThreadType != questionsType && postThreadType != PostThreadType.SHAREMOMENT_SUGGEST.typeValue &&
                !(bean != null && bean.isMyComment)
            ) {
                hotItem.setVisibility(View.VISIBLE)
                // The hot flag sets both the title and the icon. In the light theme applyTheme
                // picks the same icon again, and in the dark theme it replaces it with the dark
                // variant.
                val isHot = bean?.isHotCommentDto ?: false
                hotItem.setTitle(
                    ResourceUtils.getString2(
                        if (isHot) R.string.space_forum_cancel_comment_hot else R.string.space_forum_set_comment_hot
                    )
                )
                hotItem.setIconDrawable(
                    ResourceUtils.getDrawable3(
                        if (isHot) {
                            R.drawable.space_forum_comment_dialog_hot_cancel_icon
                        } else {
                            R.drawable.space_forum_comment_dialog_hot_icon
                        }
                    )
                )
                hotItem.setOnClickListener {
                    dismiss()
                    reportDialogListener?.onHotComment(commentBean)
                    reportClick(binding.hotItemLayout.getTitleView().text.toString())
                }
            } else {
                hotItem.setVisibility(View.GONE)
            }
        } else {
            hotItem.setVisibility(View.GONE)
        }
        // A first pass; the check after the control row is decided can hide this divider again.
        val hotDivider = binding.hotDivider
        if (hotItem.visibility == View.VISIBLE) {
            hotDivider.setVisibility(View.VISIBLE)
        } else {
            hotDivider.setVisibility(View.GONE)
        }
        // Same precedence as canReport: a present reply bean's flag decides alone.
        val canDel = replyBean?.isCanDel ?: bean?.isCanDel ?: false
        // A manager sees at most one of delete or audit-not-passed: delete when the item is
        // deletable, otherwise audit-not-passed. A non-manager sees neither.
        if (canManage) {
            if (canDel) {
                passItem.setVisibility(View.GONE)
                deleteItem.setVisibility(View.VISIBLE)
                deleteItem.setOnClickListener {
                    dismiss()
                    reportDialogListener?.onDeleteComment(commentBean, topReplyBean)
                    reportClick(binding.deleteItemLayout.getTitleView().text.toString())
                }
            } else {
                deleteItem.setVisibility(View.GONE)
                passItem.setVisibility(View.VISIBLE)
                passItem.setTitle(ResourceUtils.getString2(R.string.space_forum_comment_audit_not_passed))
                passItem.setOnClickListener {
                    dismiss()
                    reportDialogListener?.onAuditNotPassed(commentBean, topReplyBean)
                    reportClick(binding.passItemLayout.getTitleView().text.toString())
                }
            }
        } else {
            deleteItem.setVisibility(View.GONE)
            passItem.setVisibility(View.GONE)
        }
        // This reads the control row's visibility before the code below decides it, so it is only
        // provisional; the check after the control row can hide this divider.
        val topDivider = binding.topDivider
        if (topItem.visibility == View.VISIBLE &&
            (passItem.visibility == View.VISIBLE || controlItem.visibility == View.VISIBLE)
        ) {
            topDivider.setVisibility(View.VISIBLE)
        } else {
            topDivider.setVisibility(View.GONE)
        }
        // Also provisional for the same reason; the later check keeps it only if the control row
        // ended up visible.
        val passDivider = binding.passDivider
        if (controlItem.visibility == View.VISIBLE && passItem.visibility == View.VISIBLE) {
            passDivider.setVisibility(View.VISIBLE)
        } else {
            passDivider.setVisibility(View.GONE)
        }
        // Report goes through login first; the dialog is dismissed at once, and the report flow
        // runs later on this same instance.
        if (canReport) {
            reportItem.setVisibility(View.VISIBLE)
            reportItem.setOnClickListener {
                dismiss()
                // runs forumDialogReport by reflection once the user is logged in
                LoginHelper.getInstance().loginAndInvoke(context, this, "forumDialogReport")
                reportClick(binding.reportItemLayout.getTitleView().text.toString())
            }
        } else {
            reportItem.setVisibility(View.GONE)
        }
        // The row is shown if either the reply or the comment's permission object allows
        // visible-to-self.
        if (replyBean?.isCanSetCommentVisibleToSelf == true ||
            bean?.canDtoBean?.isCanSetCommentVisibleToSelf == true
        ) {
            controlItem.setVisibility(View.VISIBLE)
            controlItem.setOnClickListener {
                dismiss()
                reportDialogListener?.onSetVisibleToSelf(commentBean, topReplyBean)
                reportClick(binding.controlItemLayout.getTitleView().text.toString())
            }
        } else {
            controlItem.setVisibility(View.GONE)
        }
        // The final divider pass after every row is decided; it can only hide dividers. For
        // example, with top shown and pass and control hidden, the hot divider keeps its earlier
        // state, the top divider is hidden and the pass divider is hidden.
        if (passItem.visibility != View.VISIBLE && controlItem.visibility != View.VISIBLE &&
            topItem.visibility != View.VISIBLE
        ) {
            hotDivider.setVisibility(View.GONE)
        }
        if (passItem.visibility != View.VISIBLE && controlItem.visibility != View.VISIBLE) {
            topDivider.setVisibility(View.GONE)
        }
        if (controlItem.visibility != View.VISIBLE) {
            passDivider.setVisibility(View.GONE)
        }
        // The grouped card holding top, hot, pass and control is hidden when all four are gone, so
        // no empty card is left.
        val topContainer = binding.topItemLayoutContainer
        if (controlItem.visibility != View.VISIBLE && topItem.visibility != View.VISIBLE &&
            passItem.visibility != View.VISIBLE && hotItem.visibility != View.VISIBLE
        ) {
            topContainer.setVisibility(View.GONE)
        } else {
            topContainer.setVisibility(View.VISIBLE)
        }
        // Runs last so that the theme's icons and backgrounds replace any set earlier in onCreate,
        // including the reply row background set above.
        applyTheme()
    }

    /**
     * The bounds set here are the span's width and height: getSize returns bounds.right, which
     * equals the width because left is 0. The same drawable is passed as both the sizing drawable
     * and the drawing drawable.
     */
    private fun createAvatarSpan(drawable: AvatarDrawable): AvatarImageSpan {
        drawable.setBounds(
            0,
            0,
            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp25, context),
            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp29, context)
        )
        return AvatarImageSpan(drawable, drawable)
    }

    /**
     * Applies the theme again on every show, because night mode may have changed while the sheet
     * was hidden, and then logs one exposure event with the post id.
     */
    override fun show() {
        super.show()
        applyTheme()
        VivoDataReportUtils.reportTraceImmediateEvent(
            1, "009|028|02|077", hashMapOf("tid" to tid)
        )
    }

    /**
     * Chooses the dark or light set from the context's night mode each time it runs; it is called
     * from onCreate, show and configuration changes. The reply, delete and report rows and the
     * grouped card get their own backgrounds, while the rows inside the card get only icons.
     */
    private fun applyTheme() {
        if (LibExtendHelper.isContextNightMode(context)) {
            binding.replyItemLayout.setBackground(ResourceUtils.getDrawable3(LibR.drawable.space_lib_card_282828_12_bg))
            binding.replyItemLayout.setIconDrawable(
                ResourceUtils.getDrawable3(R.drawable.space_forum_comment_dialog_reply_dark_icon))
            binding.deleteItemLayout.setBackground(ResourceUtils.getDrawable3(LibR.drawable.space_lib_card_282828_12_bg))
            binding.deleteItemLayout.setIconDrawable(
                ResourceUtils.getDrawable3(R.drawable.space_forum_detail_delete_dark))
            binding.reportItemLayout.setBackground(ResourceUtils.getDrawable3(LibR.drawable.space_lib_card_282828_12_bg))
            binding.reportItemLayout.setIconDrawable(
                ResourceUtils.getDrawable3(R.drawable.space_forum_comment_dialog_report_dark_icon))
            binding.topItemLayoutContainer.setBackground(ResourceUtils.getDrawable3(LibR.drawable.space_lib_card_282828_12_bg))
            binding.topItemLayout.setIconDrawable(
                ResourceUtils.getDrawable3(R.drawable.space_forum_comment_dialog_top_dark_icon))
            binding.controlItemLayout.setIconDrawable(
                ResourceUtils.getDrawable3(R.drawable.space_forum_comment_dialog_control_dark_icon))
            binding.passItemLayout.setIconDrawable(
                ResourceUtils.getDrawable3(R.drawable.space_forum_comment_dialog_rejected_dark_icon))
            // The hot icon repeats the choice made in onCreate from the comment's hot flag, so the
            // two places must stay in step.
            binding.hotItemLayout.setIconDrawable(
                ResourceUtils.getDrawable3(
                    if (commentBean?.isHotCommentDto == true) {
                        R.drawable.space_forum_comment_dialog_hot_cancel_dark_icon
                    } else {
                        R.drawable.space_forum_comment_dialog_hot_dark_icon
                    }
                )
            )
            // The sheet background and all four dividers are themed here; the divider colours are
            // passed to r unchanged.
            setSheetBackgroundColor(ResourceUtils.getColor2(LibR.color.color_1e1e1e))
            binding.divider.r(ResourceUtils.getColor2(LibR.color.color_26ffffff))
            binding.passDivider.r(ResourceUtils.getColor2(LibR.color.color_26ffffff))
            binding.topDivider.r(ResourceUtils.getColor2(LibR.color.color_26ffffff))
            binding.hotDivider.r(ResourceUtils.getColor2(LibR.color.color_26ffffff))
        } else {
            binding.replyItemLayout
                .setBackground(ResourceUtils.getDrawable3(R.drawable.space_forum_comment_operation_item_background))
            binding.replyItemLayout.setIconDrawable(
                ResourceUtils.getDrawable3(R.drawable.space_forum_comment_dialog_reply_icon))
            binding.deleteItemLayout
                .setBackground(ResourceUtils.getDrawable3(R.drawable.space_forum_comment_operation_item_background))
            binding.deleteItemLayout.setIconDrawable(
                ResourceUtils.getDrawable3(R.drawable.space_forum_comment_dialog_delete_icon))
            binding.reportItemLayout
                .setBackground(ResourceUtils.getDrawable3(R.drawable.space_forum_comment_operation_item_background))
            binding.reportItemLayout.setIconDrawable(
                ResourceUtils.getDrawable3(R.drawable.space_forum_comment_dialog_report_icon))
            binding.topItemLayoutContainer
                .setBackground(ResourceUtils.getDrawable3(R.drawable.space_forum_comment_operation_item_background))
            binding.topItemLayout.setIconDrawable(
                ResourceUtils.getDrawable3(R.drawable.space_forum_comment_dialog_top_icon))
            binding.controlItemLayout.setIconDrawable(
                ResourceUtils.getDrawable3(R.drawable.space_forum_comment_dialog_control_icon))
            binding.passItemLayout.setIconDrawable(
                ResourceUtils.getDrawable3(R.drawable.space_forum_comment_dialog_rejected_icon))
            binding.hotItemLayout.setIconDrawable(
                ResourceUtils.getDrawable3(
                    if (commentBean?.isHotCommentDto == true) {
                        R.drawable.space_forum_comment_dialog_hot_cancel_icon
                    } else {
                        R.drawable.space_forum_comment_dialog_hot_icon
                    }
                )
            )
            setSheetBackgroundColor(ResourceUtils.getColor2(LibR.color.color_ffffff))
            binding.divider.r(ResourceUtils.getColor2(LibR.color.color_26000000))
            binding.passDivider.r(ResourceUtils.getColor2(LibR.color.color_26000000))
            binding.topDivider.r(ResourceUtils.getColor2(LibR.color.color_26000000))
            binding.hotDivider.r(ResourceUtils.getColor2(LibR.color.color_26000000))
        }
    }

    /**
     * A day/night switch arrives here while the sheet is open, so the theme is applied again
     * without rebuilding rows.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyTheme()
    }

    /**
     * Called after dismiss in each row handler; the button value is the row's visible title.
     */
    private fun reportClick(button: String) {
        VivoDataReportUtils.reportTraceImmediateEvent(
            1, "009|028|01|077",
            hashMapOf(
                "tid" to tid,
                "button" to button
            )
        )
    }

    /**
     * A null result means the check call threw; a non-zero code means the server refused; code 0
     * means reporting may proceed.
     */
    private fun handleCheckResult(result: ForumBaseBean?) {
        if (result == null) {
            // The network-error toast is posted to the main thread, and the sheet is not dismissed
            // here.
            MainThreadExecutor.post(com.vivo.playengine.engine.NetworkErrorToastTask(context))
        } else if (result.code != 0) {
            // The server's toast is shown only if it is non-null, and the sheet is dismissed
            // either way.
            result.toast?.let { ForumExtend.showToast(null, it) }
            dismiss()
        } else {
            // On code 0 the report type, post id, comment id, reply id and reported user's open id
            // go with this route string as extras, navigated from the dialog's context; the sheet
            // is dismissed after navigation.
            androidx.constraintlayout.core.a_2.a("/forum/forumReportReason")
                .withSerializable("postReportType", reportDto)
                .withString("tid", tid)
                .withString("commentId", commentId)
                .withString("replyId", replyId)
                .withString("reportedOpenId", reportedOpenId)
                .navigation(context)
            dismiss()
        }
    }

    /**
     * Called by name through the login helper, so renaming it breaks the report row even though
     * nothing calls it directly here. It stops early on self-reporting; otherwise it launches one
     * server check chosen by the report type.
     */
    @ReflectionMethod
    private fun forumDialogReport() {
        // If the logged-in user wrote the target content, a toast replaces the server check and
        // the sheet is dismissed.
        if (UserInfoManager.getInstance().openId == reportedOpenId) {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_can_not_report_oneself))
            dismiss()
            return
        }
        // Each branch runs its check in the lifecycle scope passed in, not one tied to the dialog,
        // so the check can finish after the sheet is dismissed. A null or unlisted type does
        // nothing.
        when (reportDto?.reportType) {
            ForumReportType.PostReport -> {
                viewLifecycleScope.launch {
                    val reportBean = ForumCheckPostReportRequestBean(tid)
                    // Any exception from building the service or from the call is logged and
                    // turned into null, which handleCheckResult shows as a network-error toast.
                    val result = try {
                        val api = ForumKotlinApiService.ServiceFactory.createBbsService()
                        api.checkReportPost(reportBean)
                    } catch (e: Exception) {
                        LogHelper.logError("checkReportPost failed -> ", e.message, "ForumCommentNewOperationDialog")
                        null
                    }
                    handleCheckResult(result)
                }
            }

            ForumReportType.PostCommentReport -> {
                viewLifecycleScope.launch {
                    // A comment check sends both the post id and commentId; for a reply under a
                    // comment, commentId is the comment's own id.
                    val reportBean = ForumCheckCommentReportRequestBean(tid, commentId)
                    val result = try {
                        val api = ForumKotlinApiService.ServiceFactory.createBbsService()
                        api.checkReportComment(reportBean)
                    } catch (e: Exception) {
                        LogHelper.logError("checkReportComment failed -> ", e.message, "ForumCommentNewOperationDialog")
                        null
                    }
                    handleCheckResult(result)
                }
            }

            ForumReportType.PostReplyReport -> {
                viewLifecycleScope.launch {
                    // A reply check sends the post id and replyId, which is empty if no reply bean
                    // was given.
                    val reportBean = ForumCheckReplyReportRequestBean(tid, replyId)
                    val result = try {
                        val api = ForumKotlinApiService.ServiceFactory.createBbsService()
                        api.checkReportReply(reportBean)
                    } catch (e: Exception) {
                        LogHelper.logError("checkReportReply failed -> ", e.message, "ForumCommentNewOperationDialog")
                        null
                    }
                    handleCheckResult(result)
                }
            }

            ForumReportType.UserReport -> {
                viewLifecycleScope.launch {
                    // A user check sends only the reported user's open id, with no post id.
                    val reportBean = ForumCheckUserReportRequestBean(reportedOpenId)
                    val result = try {
                        val api = ForumKotlinApiService.ServiceFactory.createBbsService()
                        api.checkReportUser(reportBean)
                    } catch (e: Exception) {
                        LogHelper.logError("checkReportUser failed -> ", e.message, "ForumCommentNewOperationDialog")
                        null
                    }
                    handleCheckResult(result)
                }
            }

            else -> {
            }
        }
    }

    /** What the sheet's rows ask of the page for the comment or reply they were opened on. */
    companion object {
        // The Java click dispatchers tap the sheet's rows; each row runs its own bound action.
        @JvmStatic
        fun onReplyClick(dialog: ForumCommentOperationDialog) = dialog.binding.replyItemLayout.performClick()

        /**
         * performClick fires a row's action only after onCreate has bound it. onCreate binds
         * listeners only to rows it makes visible, with the reply row always bound, so calling
         * this before the first show or for a hidden row runs nothing.
         */
        @JvmStatic
        fun onTopClick(dialog: ForumCommentOperationDialog) = dialog.binding.topItemLayout.performClick()

        @JvmStatic
        fun onHotClick(dialog: ForumCommentOperationDialog) = dialog.binding.hotItemLayout.performClick()

        @JvmStatic
        fun onDeleteClick(dialog: ForumCommentOperationDialog) = dialog.binding.deleteItemLayout.performClick()

        /** The audit-not-passed row. */
        @JvmStatic
        fun handleOptionClick(dialog: ForumCommentOperationDialog) = dialog.binding.passItemLayout.performClick()

        /** The visible-to-self row. */
        @JvmStatic
        fun onOperationViewClick(dialog: ForumCommentOperationDialog) = dialog.binding.controlItemLayout.performClick()

        @JvmStatic
        fun onReportClick(dialog: ForumCommentOperationDialog) = dialog.binding.reportItemLayout.performClick()
    }

    /**
     * The dialog passes both beans as they were given, so a handler must deal with either one
     * being null; only the hot callback receives the comment alone.
     */
    interface CommentOperationListener {
        fun onTopComment(comment: ForumCommentItemBean?, reply: ForumCommentItemBean.TopReplyDtosBean?)
        fun onHotComment(comment: ForumCommentItemBean?)
        fun onDeleteComment(comment: ForumCommentItemBean?, reply: ForumCommentItemBean.TopReplyDtosBean?)
        fun onAuditNotPassed(comment: ForumCommentItemBean?, reply: ForumCommentItemBean.TopReplyDtosBean?)
        fun onSetVisibleToSelf(comment: ForumCommentItemBean?, reply: ForumCommentItemBean.TopReplyDtosBean?)
    }

    /**
     * Unlike CommentOperationListener, these callbacks always get a non-null bean, because the
     * reply row skips the call when the needed bean is missing.
     */
    interface ActionListener {
        fun onCommentAction(bean: ForumCommentItemBean)
        fun onReplyAction(bean: ForumCommentItemBean.TopReplyDtosBean)
        fun onArticleCommentAction(bean: ForumCommentItemBean, tid: String)
    }

    /**
     * Puts the avatar in front of the name: the span takes the width of [sizeDrawable]'s bounds and
     * draws [drawable] centred on the text line.
     */
    class AvatarImageSpan(private val sizeDrawable: Drawable, private val drawable: Drawable) : ReplacementSpan() {
        /**
         * When line metrics are requested, the line grows to fit the avatar height, split evenly
         * above and below the text. For example, ascent -30 and descent 8 give a text height of
         * 38; a 58 px bounds height gives an extra of 20, so ascent becomes -40 and descent 18.
         */
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            val rect = sizeDrawable.bounds
            if (fm != null) {
                val font = paint.fontMetricsInt
                val textHeight = font.descent - font.ascent
                val extra = (rect.height() - textHeight).coerceAtLeast(0)
                fm.ascent = font.ascent - extra / 2
                fm.descent = font.descent + extra - extra / 2
                fm.top = fm.ascent
                fm.bottom = fm.descent
            }
            // The width is bounds.right, which equals the width only because createAvatarSpan sets
            // left to 0.
            return rect.right
        }

        override fun draw(
            canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
            top: Int, y: Int, bottom: Int, paint: Paint
        ) {
            // Centres on the text's middle rather than the enlarged line. For example, with ascent
            // -30 and descent 8, centerY is y - 11, and a 58 px drawable is drawn from y - 40.
            val font = paint.fontMetricsInt
            val centerY = y + (font.descent + font.ascent) / 2
            canvas.save()
            canvas.translate(x, (centerY - drawable.bounds.height() / 2).toFloat())
            drawable.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * Draws the wrapped avatar clipped to a circle placed at the left edge of the bounds, with
     * top, end and bottom padding; the padding also adds to the intrinsic size.
     */
    class AvatarDrawable(
        private val avatar: Drawable,
        private val paddingTop: Int,
        private val paddingEnd: Int,
        private val paddingBottom: Int
    ) : Drawable() {
        private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.TRANSPARENT
            style = Paint.Style.FILL
        }
        /**
         * This shadows the inherited bounds inside the class, and onBoundsChange keeps it equal to
         * them as floats; draw reads only this copy.
         */
        private val bounds = RectF()
        private val circleRect = RectF()
        private val clipPath = Path()
        private val rectPath = Path()

        /**
         * The circle's diameter is the smaller of the height minus top and bottom padding and the
         * width minus end padding, centred vertically within the padded area.
         */
        override fun draw(canvas: Canvas) {
            rectPath.reset()
            rectPath.addRect(bounds, Path.Direction.CCW)
            canvas.drawPath(rectPath, clearPaint)

            // For example, bounds of 50 × 58 with padding 10 give spaceToApply 38 and
            // drawableWidth 40, so size is 38. The circle then spans x 0..38 and y 10 + (58 - 20 -
            // 38)/2 = 10 to 48.
            val height = bounds.height()
            val fixedVSpace = paddingTop + paddingBottom
            val fixedHSpace = 0
            val spaceToApply = bounds.height() - fixedVSpace
            val drawableWidth = bounds.width() - fixedHSpace - paddingEnd
            val size = spaceToApply.coerceAtMost(drawableWidth)
            circleRect.left = bounds.left + fixedHSpace
            circleRect.top = bounds.top + paddingTop + (height - fixedVSpace - size) / 2f
            circleRect.right = circleRect.left + size
            circleRect.bottom = circleRect.top + size
            clipPath.reset()
            clipPath.addOval(circleRect, Path.Direction.CCW)
            canvas.save()
            canvas.clipPath(clipPath)
            // The float circle is truncated to whole pixels for the wrapped drawable's bounds, and
            // those bounds are reassigned on every draw.
            val rect = Rect(
                circleRect.left.toInt(),
                circleRect.top.toInt(),
                circleRect.right.toInt(),
                circleRect.bottom.toInt()
            )
            avatar.bounds = rect
            avatar.draw(canvas)
            canvas.restore()
        }

        /**
         * Alpha is passed on to the wrapped avatar and stored on both paints.
         */
        override fun setAlpha(alpha: Int) {
            maskPaint.alpha = alpha
            avatar.setAlpha(alpha)
            clearPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            maskPaint.setColorFilter(colorFilter)
            avatar.setColorFilter(colorFilter)
        }

        /**
         * Opacity is reported as the wrapped avatar's, even though the corners outside the circle
         * are left undrawn.
         */
        override fun getOpacity(): Int = avatar.opacity

        /**
         * The left padding is always 0; the return value is true when any of the three paddings is
         * non-zero.
         */
        override fun getPadding(padding: Rect): Boolean {
            padding.set(0, paddingTop, paddingEnd, paddingBottom)
            return paddingTop != 0 || paddingEnd != 0 || paddingBottom != 0
        }

        /**
         * The intrinsic size is the avatar's intrinsic size plus padding. A wrapped drawable with
         * no intrinsic size reports -1, which this sum would shift.
         */
        override fun getIntrinsicWidth(): Int {
            return avatar.intrinsicWidth + paddingEnd
        }

        override fun getIntrinsicHeight(): Int {
            return avatar.intrinsicHeight + paddingTop + paddingBottom
        }

        /**
         * Must call super so that getBounds stays correct for the span, which reads bounds for its
         * size and its drawing offset.
         */
        override fun onBoundsChange(bounds: Rect) {
            super.onBoundsChange(bounds)
            this.bounds.set(bounds)
        }
    }
}
