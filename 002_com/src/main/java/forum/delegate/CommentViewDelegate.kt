/*
 * Binds one list entry, a CommentUiDto wrapping a ForumCommentItemBean, onto a recycled
 * ForumCommentItemLayout in a multitype RecyclerView list. onBindView works top to bottom: avatar,
 * name, badges, level and medal icons, folded text, first image, highlight, time, likes, reply
 * entry, accessibility text and the adopt button, hiding views whose data is missing. Taps are
 * wired to listener objects that hold this delegate and the uiDto. The companion functions forward
 * to the CommentActions given to the constructor, which is private. Per-item state such as
 * maxLines, hasFold and the pending like toggle lives in CommentUiDto, so it carries over to the
 * next bind of the same item.
 */
package forum.delegate

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import app.dimen.ResourceUtils
import app.face.text.FaceManager
import app.face.text.FaceUrlClickHelper
import app.forum.widget2.ForumCommentItemLayout
import app.gif.GifUtils
import app.image.ForumImageLoader
import app.image3.DownloadOption
import app.image3.NetImageLoader
import app.stats.VivoDataReportUtils
import app.symbol.SymbolConfig
import app.ui.FastClickUtils
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.drakeet.multitype.ViewDelegate
import com.vivo.space.common.bean.ForumAiContentStatus
import com.vivo.space.fenlalin.main.FenlaLinOpenIdClickListener
import com.vivo.space.fenlalin.manualcheck.ActionClickListener
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding
import com.vivo.space.forum.activity.ForumUserUtils
import com.vivo.space.forum.activity.PostAbnormalClickDispatcher
import com.vivo.space.forum.at.AtTextUtils
import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.forum.entity.bindClickListener
import com.vivo.space.forum.entity.bindImageState
import com.vivo.space.forum.imageloader.ForumGlideOption
import com.vivo.space.forum.utils.ClickableLinkMovementMethod
import com.vivo.space.forum.utils.ForumCommonUtils
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumRouterHelper
import com.vivo.space.forum.utils.ForumWebpEncoder
import com.vivo.space.forum.utils.SwitchingClickListener
import com.vivo.space.forum.view.ForumViewUtils
import com.vivo.space.forum.widget.FoldForCommentTextView
import com.vivo.space.forum.widget.FoldFaceTextView
import com.vivo.space.forum.widget.ForumMedalDialogFragment
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption

/**
 * 评论项视图代理，页面动作通过 [CommentActions] 回调执行。
 */
abstract class CommentViewDelegate(
    private val actions: CommentActions,
) : ViewDelegate<CommentUiDto, ForumCommentItemLayout>() {

    /**
     * Page-side callbacks; in the code shown, only the companion functions call them, each passing
     * its uiDto or bean straight through.
     */
    interface CommentActions {
        /**
         * actionType values sent below: 1 from onReplyAction, 2 from onImageClicked and 3 from
         * onMedalClicked.
         */
        fun onCommentActionClick(uiDto: CommentUiDto, actionType: Int)
        /**
         * Called by refreshItemView with the index of the first CommentUiDto in the adapter and
         * the view's layout position as the second argument.
         */
        fun notifyItemChanged2(position: Int, payload: Int)
        fun onCommentUserClick(bean: ForumCommentItemBean, tid: String)

        /**
         * Answers both canFoldComment and canUnfoldComment.
         */
        fun isCommentFolded(uiDto: CommentUiDto): Boolean

        fun deleteComment(uiDto: CommentUiDto)
    }

    /**
     * Sets every part from uiDto on each call, so a recycled layout shows the new item. Values
     * changed here, such as likeNum and isCancelLike, persist into the next bind.
     */
    override fun onBindView(
        itemLayout: ForumCommentItemLayout,
        uiDto: CommentUiDto,
    ) {
        val context: Context = itemLayout.context

        @Suppress("DEPRECATION")
        run {
            val symbolConfig = SymbolConfig()
            symbolConfig.symbolUnicode = ResourceUtils.getString2(com.vivo.space.lib.R.string.space_lib_sym_code_103528)
            symbolConfig.fontSize =
                ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp10, context).toFloat()
            symbolConfig.weight =
                BaseApplication.getInstance().resources.getInteger(com.vivo.space.lib.R.integer.space_lib_sym_weight_500)
            symbolConfig.lightAlpha =
                BaseApplication.getInstance().resources.getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_40)
            symbolConfig.darkAlpha =
                BaseApplication.getInstance().resources.getInteger(com.vivo.space.lib.R.integer.space_lib_symbol_alpha_40)
            symbolConfig.setLightShade(R.drawable.space_forum_activity_post_detail_right_icon)
            symbolConfig.setDarkShade(R.drawable.space_forum_see_all_reply_arrow_night)
            itemLayout.replyLayout.arrowView.setSymbolStyle(symbolConfig)
        }

        val dto: ForumCommentItemBean = uiDto.commentDto
        // 头像
        ForumImageLoader.getInstance().displayImage(
            context,
            dto.avatar,
            itemLayout.avatarView,
            ForumGlideOption.OPTION.FORUM_OPTION_PERSONAL_EDIT_AVATAR
        )
        itemLayout.avatarView.contentDescription = ResourceUtils.getString2(R.string.space_forum_avatar)
        // 昵称
        itemLayout.nameView.text = dto.userName
        // 昵称点击
        itemLayout.nameView.setOnClickListener(FenlaLinOpenIdClickListener(1, dto, itemLayout))
        //作者标签
        itemLayout.authorTag.visibility = if (dto.authorComment == true) View.VISIBLE else View.GONE


        //设置头像的点击事件
        itemLayout.avatarView.setOnClickListener(
            SwitchingClickListener(
                2,
                dto,
                itemLayout
            )
        )


        //设置认证标识，没有就隐藏
        if (dto.designationTypeIcon != null) {
            // Only types 1 and 2 choose an icon image here.
            itemLayout.badgeView.visibility = View.VISIBLE
            when (dto.designationTypeIcon) {
                1 -> itemLayout.badgeView.setImageResource(R.drawable.space_forum_official_icon_large)
                2 -> itemLayout.badgeView.setImageResource(R.drawable.space_forum_gold_start)
                else -> {}
            }
        } else {
            itemLayout.badgeView.visibility = View.GONE
        }
        // userType 1 hides both the level and the medal icon. For other users, each icon is shown
        // only when its URL is present.
        if (dto.userType != 1) {
            // The level icon is also hidden when levelName equals the normal-level string
            // resource, so only other levels get an icon.
            if (dto.levelIconUrl.isNullOrEmpty() || ResourceUtils.getString2(R.string.space_forum_normal_level) == dto.levelName) {
                itemLayout.leftIcon.visibility = View.GONE
            } else {
                itemLayout.leftIcon.visibility = View.VISIBLE
                val options = DownloadOption()
                options.setClipStyle(DownsampleStrategy.AT_LEAST)
                options.setFailImage(-200)
                NetImageLoader.displayWithCallback(
                    context, dto.levelIconUrl,
                    itemLayout.leftIcon, options
                )
            }


            itemLayout.leftIcon.setOnClickListener(
                ActionClickListener(
                    dto,
                    6
                )
            )
            itemLayout.leftIcon.contentDescription = dto.levelName
            // The medal click listener and content description are set only in the branch where
            // the icon is shown.
            if (dto.medalIconUrl.isNullOrEmpty()) {
                itemLayout.rightIcon.visibility = View.GONE
            } else {
                itemLayout.rightIcon.visibility = View.VISIBLE
                val options = DownloadOption()
                options.setClipStyle(DownsampleStrategy.AT_LEAST)
                options.setFailImage(-200)
                NetImageLoader.displayWithCallback(
                    context, dto.medalIconUrl,
                    itemLayout.rightIcon, options
                )
                itemLayout.rightIcon.setOnClickListener(CommentActionClickListener(dto, context, this, uiDto))
                itemLayout.rightIcon.contentDescription = dto.medalName
            }
        } else {
           itemLayout.leftIcon.visibility = View.GONE
            itemLayout.rightIcon.visibility = View.GONE
        }


        //评论文本
        if (TextUtils.isEmpty(dto.text)) {
            itemLayout.contentView.visibility = View.GONE
        } else {
            // 文本：带多行折叠
            itemLayout.contentView.foldStateProvider = uiDto
            itemLayout.contentView.visibility = View.VISIBLE
            // maxLines starts at 5 from CommentUiDto and becomes Int.MAX_VALUE after a fold click,
            // so an expanded comment stays expanded when the view is rebound.
            itemLayout.contentView.maxLines = uiDto.maxLines
            itemLayout.contentView.foldListener = object: FoldFaceTextView.OnFoldClickListener{
                override fun onFoldClick() {
                    // Stores the unlimited line count in uiDto, then reports the event with the
                    // comment id, a null reply id and the tid.
                    uiDto.expandMaxLines()
                    VivoDataReportUtils.reportTraceImmediateEvent(
                        1,
                        "009|021|01|077",
                        hashMapOf(
                            "comment_id" to uiDto.commentDto.id,
                            "reply_id" to null,
                            "tid" to uiDto.tid
                        )
                    )
                }

            }
            // Keeps uiDto.hasFold in step with the fold state the text view reports.
            itemLayout.contentView.foldChangeListener = FoldStateListener(uiDto)
            // The text goes through FaceManager.replaceFaceFormat, then FaceUrlClickHelper builds
            // the spannable, then at-user markup is replaced in that same builder. All three steps
            // run before any adopted or hot label is added.
            val originalWithImg: String =
                FaceManager.replaceFaceFormat(dto.text, false)
            val faceClickHelper = FaceUrlClickHelper()
            val showTxt: SpannableStringBuilder = faceClickHelper.buildSpannable(itemLayout.context, originalWithImg)
            AtTextUtils.replaceAtMarkupWithSpans(
                showTxt,
                ForumExtend.toAtUserMap(dto.atUsers)
            )
            // The link movement method is set only when at-users exist, so that their spans
            // respond to taps.
            if (!dto.atUsers.isNullOrEmpty()) {
                itemLayout.contentView.movementMethod = ClickableLinkMovementMethod.INSTANCE
            }
            //采纳的评论回复
            if (itemLayout.context is ForumPostDetailAdapterBinding && (itemLayout.context as ForumPostDetailAdapterBinding).isRelatePostVisible()) {
                // The adopted label needs a ForumPostDetailAdapterBinding page that shows its
                // related post and acceptStatus 1. dto.isNowIsThreadAuthor() is passed to the span
                // builder.
                if (dto.acceptStatus == 1) {
                    itemLayout.contentView.setText(
                        ForumViewUtils.buildAdoptedSpan(
                            itemLayout.context,
                            showTxt,
                            dto.isNowIsThreadAuthor()
                        )
                    )
                } else {
                    itemLayout.contentView.setText(showTxt)
                }
            } else {
                itemLayout.contentView.setText(showTxt)
            }
            // The hot label wraps the text already set, so a comment that is both adopted and hot
            // carries both labels.
            if (dto.isHotCommentDto()) {
                itemLayout.contentView.setText(
                    ForumViewUtils.buildHotCommentSpan(
                        itemLayout.context,
                        SpannableStringBuilder(itemLayout.contentView.text)
                    )
                )
            }
            // Deferred by 200 ms so the redraw runs after this bind has returned and the final
            // spans are set.
            itemLayout.contentView.postDelayed({ itemLayout.contentView.invalidate() }, 200L)

        }


        // Only the first image is shown. The index-0 check also sends a list whose first entry is
        // null to the hidden branch.
        if (!dto.imageDtos.isNullOrEmpty() && dto.imageDtos[0] != null) {
            itemLayout.imgDetailLayout.setOnLongClickListener(CommentLongClickListener(this, uiDto))
            dto.imageDtos[0].bindClickListener(
                itemLayout.imgDetailLayout,dto.openId?:""
            ){onImageClicked(this, uiDto)}
            dto.imageDtos[0].bindImageState(
                itemLayout.imgDetailLayout,dto.openId?:""
            )
            // 图片：使用 ForumCommentImgDetailLayout 展示
            val url = dto.imageDtos[0].url
            // GIF URLs prefer extraWebp and other URLs prefer webp, each falling back to url when
            // that field is null or empty. For example, a GIF with an empty extraWebp loads url
            // itself.
            val netUrl =
            if (GifUtils.isGifUri(url)) {
                itemLayout.imgDetailLayout.getContentImage().setGifMode(true)
                if(dto.imageDtos[0].extraWebp == null || dto.imageDtos[0].extraWebp == ""){
                    dto.imageDtos[0].url
                }else{
                    dto.imageDtos[0].extraWebp
                }
            } else {
                itemLayout.imgDetailLayout.getContentImage().setGifMode(false)
                if(dto.imageDtos[0].webp == null || dto.imageDtos[0].webp == ""){
                    dto.imageDtos[0].url
                }else{
                    dto.imageDtos[0].webp
                }
            }


            //AI内容分类
            if(dto.imageDtos[0].aiContent == ForumAiContentStatus.NONE.status){
                itemLayout.imgDetailLayout.getLabelView().visibility = View.GONE
            }else if(dto.imageDtos[0].aiContent == ForumAiContentStatus.SUSPECTED.status){
                itemLayout.imgDetailLayout.getLabelView().visibility = View.VISIBLE
                itemLayout.imgDetailLayout.getLabelView().getLabel().setText(ResourceUtils.getString2(R.string.space_forum_suspected_ai_photo_hint_for_comment))
            }else if(dto.imageDtos[0].aiContent == ForumAiContentStatus.CONFIRMED.status){
                itemLayout.imgDetailLayout.getLabelView().visibility = View.VISIBLE
                itemLayout.imgDetailLayout.getLabelView().getLabel().setText(ResourceUtils.getString2(R.string.space_forum_ai_photo_hint_for_comment))
            }

            NetImageLoader.displayWithOption(
                context,
                netUrl,
                itemLayout.imgDetailLayout.getContentImage(),
                DownloadBaseOption.MAIN_OPTIONS_NORMAL_NO_CENTER_CROP,
                0
            )


        } else {
            // Hiding the layout here also makes the image-only label block below skip.
            itemLayout.imgDetailLayout.visibility = View.GONE
        }

        //热评
        if (itemLayout.imgDetailLayout.visibility == View.VISIBLE && (dto.text.isNullOrEmpty()
            )
        ) {

            // This block is reached only for an image-only comment, where there is no text to
            // carry the hot and adopted labels, so they appear as icons on the image.
            if (itemLayout.context is ForumPostDetailAdapterBinding) {
                if (dto.isHotCommentDto()) {
                    itemLayout.imgDetailLayout.getHotCommentIcon().visibility = View.VISIBLE

                } else {
                    itemLayout.imgDetailLayout.getHotCommentIcon().visibility = View.GONE

                }
            } else {
                itemLayout.imgDetailLayout.getHotCommentIcon().visibility = View.GONE
            }

            //采纳的评论回复
            if (itemLayout.context is ForumPostDetailAdapterBinding && (itemLayout.context as ForumPostDetailAdapterBinding).isRelatePostVisible()) {
                if (dto.acceptStatus == 1) {
                    itemLayout.imgDetailLayout.getAdoptedSpanIcon().visibility = View.VISIBLE
                    if (dto.isNowIsThreadAuthor()) {
                        itemLayout.imgDetailLayout.getAdoptedSpanIcon().setImageResource(R.drawable.space_forum_adpoted_span_icon) //您采用的
                    } else {
                        itemLayout.imgDetailLayout.getAdoptedSpanIcon().setImageResource(R.drawable.space_forum_adpoted_span_icon_for_third) //帖子作者采用的
                    }

                } else {
                    itemLayout.imgDetailLayout.getAdoptedSpanIcon().visibility = View.GONE
                }
            } else {
                itemLayout.imgDetailLayout.getAdoptedSpanIcon().visibility = View.GONE
            }

        }


        //定位提示
        if (uiDto.isLocation) {
            // The highlight animation starts on every bind while isLocation is set.
            itemLayout.highlightView.visibility = View.VISIBLE
            itemLayout.startHighlightAnimation()
        } else {
            itemLayout.highlightView.visibility = View.GONE
        }

        // 时间
        itemLayout.timeView.text =
            (ForumWebpEncoder.formatRelativeTime(dto.createTime / 1000 * 1000L))
        val ipLocation = dto.ipLocation
        // When ipLocation is null, statusView is cleared, so the content description gets no
        // location text.
        if (ipLocation != null) {
            itemLayout.statusView.text = ipLocation
        } else {
            itemLayout.statusView.text = ""
        }
        // Taps and long presses on the whole item go to listeners holding this delegate and uiDto.
        itemLayout.setOnClickListener(ForumDelegatedClickListener(0, this, uiDto))
        itemLayout.setOnLongClickListener(
            PresenterLongClickListener(this, uiDto)
        )
        //点赞
        val praiseView = itemLayout.praiseView
        // isCancelLike marks a like toggle already applied to isMyLike. The count is moved to
        // match, and the flag is cleared so the next bind does not move it again. For example,
        // likeNum 7 with isMyLike now true becomes 8 and plays the like animation; with isMyLike
        // false it becomes 6.
        if (uiDto.isCancelLike) {
            dto.likeNum += if (dto.isMyLike) 1 else -1
            praiseView.playLikeAnimation(dto.isMyLike)
            uiDto.isCancelLike = false
        } else {
            praiseView.applyLikedState(dto.isMyLike)
        }
        //点赞点击事件
        praiseView.setOnClickListener(DelegateClickListener(0, this, uiDto))
        //点赞内容
        val praiseText =
            ("${if (dto.isMyLike) ResourceUtils.getString2(com.vivo.space.lib.R.string.space_lib_thumbed) + " " else ""}${dto.likeNum}${
                ResourceUtils.getString2(
                    R.string.space_forum_zan_num
                )
            }")
                .let { if (!dto.isMyLike) "$it ${ResourceUtils.getString2(R.string.space_forum_click_zan)}" else it }
        // The spoken text puts the liked label first when liked, and adds the click-to-like hint
        // at the end when not liked. For example, 12 unliked reads as the count, the like unit,
        // then the hint.
        praiseView.countView.contentDescription = praiseText
        // A negative count, which the decrement above can produce from 0, is shown as 0 before
        // formatWanString formats it.
        val praiseDisplay = dto.likeNum.coerceAtLeast(0).toString()
        praiseView.countView.text = ForumCommonUtils.formatWanString(praiseDisplay)
        // 查看全部回复
        itemLayout.replyLayout.setOnClickListener(CommentClickListener(this, uiDto,dto))
        // The title text is picked from a plural resource by replyNum.
        itemLayout.replyLayout.titleView.text = ResourceUtils.getQuantityString2(R.plurals.space_forum_all_reply_view,
            dto.replyNum)

        val authorText = if (dto.authorComment == true) ResourceUtils.getString2(R.string.space_forum_post_comment_author_lable) else ""
        val level: String = if (TextUtils.isEmpty(dto.levelName)) {
            ""
        } else {
            dto.levelName
        }
        val medal: String = if (TextUtils.isEmpty(dto.medalName)) {
            ""
        } else {
            dto.medalName
        }
        // This string is built after the content, time and status texts are set, so it uses their
        // final values, including any added labels. An empty author, level or medal part leaves
        // extra spaces.
        val commentTxt = dto.userName + " " + authorText + " " + level + " " + medal + " " + itemLayout.contentView.text + " " + itemLayout.timeView.text + " " + itemLayout.statusView.text
        itemLayout.contentDescription = commentTxt

        //采纳评论回复
        if (itemLayout.context is ForumPostDetailAdapterBinding && dto.isCanAccept() && (itemLayout.context as ForumPostDetailAdapterBinding).isRelatePostVisible()) {
            // The adopt button needs all three conditions: a ForumPostDetailAdapterBinding page,
            // isCanAccept() and a visible related post.
            itemLayout.setAdoptVisible(true)
            itemLayout.setAdoptClickListener(PostAbnormalClickDispatcher(1, itemLayout, this))
        } else {
            itemLayout.setAdoptVisible(false)
        }


    }

    /**
     * Static entry points that let code holding a delegate reach its private actions; each
     * function forwards to one CommentActions method.
     */
    companion object {

        @JvmStatic
        fun deleteComment(delegate: CommentViewDelegate, uiDto: CommentUiDto) {
            delegate.actions.deleteComment(uiDto)
        }

        @JvmStatic
        fun canFoldComment(delegate: CommentViewDelegate, uiDto: CommentUiDto): Boolean {
            return delegate.actions.isCommentFolded(uiDto)
        }

        @JvmStatic
        fun canUnfoldComment(delegate: CommentViewDelegate, uiDto: CommentUiDto): Boolean {
            return delegate.actions.isCommentFolded(uiDto)
        }

        @JvmStatic
        fun refreshItemView(
            delegate: CommentViewDelegate,
            itemLayout: ForumCommentItemLayout,
        ) {
            // 取列表中第一个评论项的位置（没有时为 -1）
            val doc = delegate.adapterItems
            // indexOfFirst yields -1 when the list holds no CommentUiDto, and that value is passed
            // on unchanged.
            val pos = doc.indexOfFirst { it is CommentUiDto }
            // The layout position comes from RecyclerView.LayoutParams, so the layout must be
            // attached to a RecyclerView when this runs.
            delegate.actions.notifyItemChanged2(pos, (itemLayout.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition)
        }


        @JvmStatic
        fun onCommentAction(
            delegate: CommentViewDelegate,
            uiDto: CommentUiDto,
            dto: ForumCommentItemBean
        ) {
            delegate.actions.onCommentUserClick(dto, uiDto.tid)
        }

        @JvmStatic
        fun onMedalClicked(dto: ForumCommentItemBean, context: Context, delegate: CommentViewDelegate, uiDto: CommentUiDto) {
            // The current user opens their medal wall page when a link exists. Anyone else gets a
            // medal dialog, which needs the context to be a FragmentActivity.
            if (ForumUserUtils.isCurrentUser(dto.openId)) {
                val myMedalWallLinkUrl = dto.myMedalWallLinkUrl
                if (myMedalWallLinkUrl != null) {
                    ForumRouterHelper.openWebPage(context, myMedalWallLinkUrl)
                }


            } else {
                ForumMedalDialogFragment.ArgsFactory.newInstance(
                    3,
                    dto.openId,
                    dto.avatar,
                    dto.userName
                ).show((context as FragmentActivity).supportFragmentManager, "dialog")
            }


            // Reported with action type 3 in both branches, even when no link was opened.
            delegate.actions.onCommentActionClick(uiDto, 3)

        }

        @JvmStatic
        fun onImageClicked(delegate: CommentViewDelegate, uiDto: CommentUiDto) {
            delegate.actions.onCommentActionClick(uiDto, 2)
        }

        @JvmStatic
        fun onReplyAction(delegate: CommentViewDelegate, uiDto: CommentUiDto) {
            // 快速点击防护
            if (FastClickUtils.isFastClick()) return
            // A tap that FastClickUtils counts as fast returns above and sends nothing.
            delegate.actions.onCommentActionClick(uiDto, 1)
        }

    }

    /**
     * Writes the fold result reported by the text view into uiDto.hasFold.
     */
    class FoldStateListener(val uiDto: CommentUiDto): FoldForCommentTextView.FoldListener{
        override fun onFoldChanged(isFolded: Boolean) {
            uiDto.hasFold = isFolded
        }
    }

}
