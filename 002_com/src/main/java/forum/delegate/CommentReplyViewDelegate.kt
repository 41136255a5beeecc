/*
 * Binds one reply row in a forum comment list, filling a CommentItemView from a CommentReplyEntity
 * and forwarding user actions to a CommentReplyListener. onBindView fills the row in a fixed
 * order: author header, badges, level and medal icons, rich text, first image, time, expand
 * header, parent-reply tag, like state, and finally the accessibility text, which reads the text
 * already set on the child views. When the host context is a ForumPostDetailAdapterBinding,
 * accepted replies get an adoption mark and the accept button can appear. onReplyPositionChanged
 * maps a reply back to its parent comment's index in the adapter list. The companion lets shared
 * Java click code trigger the same expand callback.
 */
package forum.delegate

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.ui.FastClickUtils as ClickUtils
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.drakeet.multitype.ViewDelegate
import com.vivo.space.common.bean.ForumAiContentStatus
import com.vivo.space.forum.R.plurals
import com.vivo.space.forum.R.string
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding
import com.vivo.space.forum.activity.ForumUserUtils
import com.vivo.space.forum.at.AtTextUtils
import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.forum.entity.bindClickListener
import com.vivo.space.forum.entity.bindImageState
import com.vivo.space.forum.utils.ClickableLinkMovementMethod
import com.vivo.space.forum.utils.ForumCommonUtils
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumRouterHelper
import com.vivo.space.forum.utils.ForumWebpEncoder
import com.vivo.space.forum.view.AdoptedSpan
import com.vivo.space.forum.viewholder.ListPos
import com.vivo.space.forum.viewholder.ReplyListLoadState
import com.vivo.space.forum.widget.ForumMedalDialogFragment
import com.vivo.space.lib.R
import com.vivo.space.component.share.component.ui.ShareTargetClickListener
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption
import app.face.text.FaceManager
import app.face.text.FaceUrlClickHelper
import app.gif.GifUtils
import app.image3.DownloadOption
import app.image3.NetImageLoader
import app.forum.widget2.CommentItemView
import app.forum.widget2.TitleWithArrowLayout
import app.dimen.ResourceUtils
import app.symbol.SymbolConfig

/**
 * Abstract multitype delegate for reply rows. It keeps one delegate-wide flag and otherwise draws
 * all row state from the bound entity. Every click, long press and expand action is handed to the
 * nullable listener, so with a null listener taps do nothing and long presses are not consumed.
 */
abstract class CommentReplyViewDelegate(
    private val listener: CommentReplyListener?,
    isRelatePostVisible: Boolean
) : ViewDelegate<CommentReplyEntity, CommentItemView>() {
    /**
     * Shared by every row this delegate binds, not kept per item, so onFirstBind fires once for
     * the first entity bound and never again for this delegate instance.
     */
    private var firstBind = true
    /**
     * Each branch below sets views to a visible and a hidden state, because rows are recycled and
     * must not keep the state of an earlier entity.
     */
    override fun onBindView(itemView: CommentItemView, dataItem: CommentReplyEntity) {
        LogUtils.v(
            "CommentReplyViewDelegate",
            "item:$dataItem"
        )
        // All author, text, image and like fields come from this bean; list-level state such as
        // maxLines, loadState, replyNum and the animation flag come from dataItem.
        val replyBean = dataItem.topReplyDtoBean

        val context: Context = itemView.getContext()
        // The same login avatar drawable serves as both the loading and the failure placeholder,
        // so a missing avatar never leaves the view blank.
        val avatarOption = DownloadOption()
        avatarOption.setLoadingImage(R.drawable.space_lib_manage_avatar_login)
        avatarOption.setFailImage(R.drawable.space_lib_manage_avatar_login)
        NetImageLoader.displayWithCallback(
            context,
            replyBean.avatar,
            itemView.getAvatarView(),
            avatarOption
        )
        itemView.getNameView().text = replyBean.userName
        itemView.getAvatarView().contentDescription = ResourceUtils.getString2(string.space_forum_avatar)
        itemView.getNameView().setOnClickListener(
            AuthorOpenIdClickListener(
                replyBean,
                itemView
            )
        )
        // The comparison with true also hides the tag when authorReply is null.
        itemView.getAuthorTag().setVisibility(
            if (replyBean.authorReply == true)
                View.VISIBLE
            else
                View.GONE
        )
        itemView.getAvatarView().setOnClickListener(
            AuthorOpenIdClickListener(replyBean, itemView)
        )
        //云顶认证和金V标识
        if (replyBean.designationTypeIcon != null) {
            itemView.getBadgeView().setVisibility(View.VISIBLE)
            val icon: Int? = replyBean.designationTypeIcon
            if (icon != null && icon == 1) {
                itemView.getBadgeView()
                    .setImageResource(com.vivo.space.forum.R.drawable.space_forum_official_icon_large)
            } else if (icon != null && icon == 2) {
                itemView.getBadgeView()
                    .setImageResource(com.vivo.space.forum.R.drawable.space_forum_gold_start)
            }
        } else {
            itemView.getBadgeView().setVisibility(View.GONE)
        }
        // The accept button appears only inside ForumPostDetailAdapterBinding when related posts are visible
        // there and the reply can be accepted. Every other case hides it, so recycled rows do not
        // keep it.
        if (context is ForumPostDetailAdapterBinding) {
            if (context.isRelatePostVisible && replyBean.isCanAccept) {
                itemView.setAdoptVisible(true)
                itemView.setAdoptClickListener {
                    onReplyPositionChanged(itemView, dataItem)
                }
            } else {
                itemView.setAdoptVisible(false)
            }
        } else {
            itemView.setAdoptVisible(false)
        }
        // Level and medal icons are shown only when userType is not 1; userType 1 hides both.
        if (replyBean.userType != 1) {
            // The level icon needs a non-empty URL and a level name that differs from the
            // normal-level string, so a user at the normal level shows no level icon.
            if (!TextUtils.isEmpty(replyBean.levelIconUrl) &&
                replyBean.levelName != ResourceUtils.getString2(string.space_forum_normal_level)
            ) {
                itemView.getLeftIcon().visibility = View.VISIBLE
                val tagIconOption = DownloadOption()
                tagIconOption.setClipStyle(DownsampleStrategy.AT_LEAST)
                tagIconOption.setFailImage(-200)
                NetImageLoader.displayWithCallback(
                    context,
                    replyBean.levelIconUrl,
                    itemView.getLeftIcon(), tagIconOption
                )
            } else {
                itemView.getLeftIcon().visibility = View.GONE
            }
            // This listener is attached even when the level icon is hidden.
            itemView.getLeftIcon()
                .setOnClickListener(ShareTargetClickListener(replyBean, 5))
            itemView.getLeftIcon().setContentDescription(replyBean.levelName)
            if (!TextUtils.isEmpty(replyBean.medalIconUrl)) {
                itemView.getRightIcon().visibility = View.VISIBLE
                val tagIconOption = DownloadOption()
                tagIconOption.setClipStyle(DownsampleStrategy.AT_LEAST)
                tagIconOption.setFailImage(-200)
                NetImageLoader.displayWithCallback(
                    context,
                    replyBean.medalIconUrl,
                    itemView.getRightIcon(), tagIconOption
                )
                // The current user opens their own medal wall link, if one is set. Any other user
                // gets a medal dialog whose arguments carry the user's openId, avatar and name.
                // The cast requires the row's context to be a FragmentActivity.
                itemView.getRightIcon().setOnClickListener {
                    if (ForumUserUtils.isCurrentUser(replyBean.openId)) {
                        replyBean.myMedalWallLinkUrl?.let { ForumRouterHelper.openWebPage(context, it) }
                    } else {
                        val openId = replyBean.openId
                        val avatar = replyBean.avatar
                        val userName = replyBean.userName
                        val fragment = ForumMedalDialogFragment()
                        val bundle = Bundle()
                        bundle.putString("openId", openId)
                        bundle.putString("avatarUrl", avatar)
                        bundle.putString("nickName", userName)
                        bundle.putInt("sourceType", 3)
                        fragment.arguments = bundle
                        fragment.show((context as FragmentActivity).supportFragmentManager, "dialog")
                    }
                    // Action 3 is reported after either branch, so the listener sees every medal
                    // tap.
                    listener?.onReplyActionClick(replyBean, 3)
                }
                itemView.getRightIcon().setContentDescription(replyBean.medalName)
            } else {
                itemView.getRightIcon().visibility = View.GONE
            }
        } else {
            itemView.getLeftIcon()
                .setVisibility(View.GONE)
            itemView.getRightIcon()
                .setVisibility(View.GONE)
        }
        // Rows with empty or null text hide the content view entirely. Otherwise the line limit
        // and the fold callbacks are set from the entity before any text is applied.
        if (!TextUtils.isEmpty(replyBean.text)) {
            itemView.getContentView().visibility = View.VISIBLE
            itemView.getContentView().setMaxLines(dataItem.maxLines)
            itemView.getContentView().foldChangeListener = ForumCommentFoldListener(dataItem)
            itemView.getContentView().foldStateProvider = dataItem
            itemView.getContentView().foldListener = ForumFaceReportListener(dataItem, this)
            // Text goes through face-format replacement first, then into a clickable spannable,
            // and @-mention spans are added on top. The link movement method is set only when
            // there are mentions to tap.
            val content = FaceManager.replaceFaceFormat(replyBean.text, false)
            var spannableStringBuilder: SpannableStringBuilder =
                FaceUrlClickHelper().buildSpannable(itemView.getContext(), content)
            if (replyBean.atUsers != null && !replyBean.atUsers.isEmpty()) {
                AtTextUtils.appendAtSpans(
                    spannableStringBuilder,
                    ForumExtend.toAtUserList(replyBean.atUsers)
                )
                itemView.getContentView().setMovementMethod(ClickableLinkMovementMethod.INSTANCE)
            }
            if (context is ForumPostDetailAdapterBinding) {
                // Accepted replies get an image span in front of the text. The builder starts as
                // one space, the icon span (87dp by 16dp) covers index 0 to 1, then a second space
                // and the content follow. So "hello" becomes the icon, a space, then "hello".
                if (context.isRelatePostVisible && replyBean.acceptStatus == 1) {
                    //回复被采纳
                    val contentview: TextView = itemView.getContentView()
                    val ctx: Context = itemView.getContext()
                    val isAuthor: Boolean = replyBean.isNowIsThreadAuthor
                    val builder = SpannableStringBuilder()
                        .append(" ")
                    val icon: Drawable? = ContextCompat.getDrawable(
                        ctx,
                        if (isAuthor) com.vivo.space.forum.R.drawable.space_forum_adpoted_span_icon
                        else com.vivo.space.forum.R.drawable.space_forum_adpoted_span_icon_for_third
                    )
                    if (icon != null) {
                        icon.setBounds(
                            0, 0,
                            ResourceUtils.dpToPx(R.dimen.dp87, ctx),
                            ResourceUtils.dpToPx(R.dimen.dp16, ctx)
                        )
                        val imageSpan = AdoptedSpan(icon, ctx)
                        builder.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        builder.append(" ")
                        builder.append(spannableStringBuilder)
                    }
                    contentview.setText(builder)
                } else {
                    itemView.getContentView().setText(spannableStringBuilder)
                }
            } else {
                itemView.getContentView().setText(spannableStringBuilder)
            }
            // The content view is redrawn once, 200 ms after binding, by a task posted to the
            // view's own queue.
            itemView.getContentView().postDelayed(
                { itemView.getContentView().invalidate() }, 200
            )
        } else {
            itemView.getContentView().visibility = View.GONE
        }
        // Only the first image is shown. A null list, an empty list or a null first entry hides
        // the image layout.
        if (replyBean.imageDtos == null || replyBean.imageDtos.isEmpty() || replyBean.imageDtos[0] == null) {
            itemView.getImgDetailLayout().visibility = View.GONE
        } else {
            // The long press returns true only when a listener exists, so without one the event is
            // not consumed.
            itemView.getImgDetailLayout().setOnLongClickListener {
                if (listener != null) {
                    listener.onReplyLongPress(replyBean)
                    true
                } else {
                    false
                }
            }
            // A null openId is passed as an empty string to both the click and the image-state
            // bindings. An image tap also reports action 2.
            replyBean.imageDtos[0].bindClickListener(
                itemView.getImgDetailLayout(),
                replyBean.openId ?: ""
            ) {
                listener?.onReplyActionClick(replyBean, 2)
            }
            replyBean.imageDtos[0].bindImageState(
                itemView.getImgDetailLayout(),
                replyBean.openId ?: ""
            )
            // The webp URL is used only when it is non-empty and the original URL is not a GIF.
            // Otherwise the original URL is loaded, so GIF images always come from their original
            // address.
            val url: String? = if (!TextUtils.isEmpty(replyBean.imageDtos[0].webp) && !GifUtils.isGifUri(
                    replyBean.imageDtos[0].url
                )
            ) {
                replyBean.imageDtos[0].webp
            } else {
                replyBean.imageDtos[0].url
            }

            //标识
            if (replyBean.imageDtos[0].aiContent.equals(ForumAiContentStatus.NONE.status)) {
                itemView.getImgDetailLayout().getLabelView().setVisibility(View.GONE)
            } else if (replyBean.imageDtos[0].aiContent.equals(ForumAiContentStatus.SUSPECTED.status)) {
                itemView.getImgDetailLayout().getLabelView().setVisibility(View.VISIBLE)
                itemView.getImgDetailLayout().getLabelView().getLabel().text =
                    ResourceUtils.getString2(string.space_forum_suspected_ai_photo_hint_for_comment)
            } else if (replyBean.imageDtos[0].aiContent.equals(ForumAiContentStatus.CONFIRMED.status)) {
                itemView.getImgDetailLayout().getLabelView().setVisibility(View.VISIBLE)
                itemView.getImgDetailLayout().getLabelView().getLabel().text =
                    ResourceUtils.getString2(string.space_forum_ai_photo_hint_for_comment)
            }
            NetImageLoader.displayWithOption(
                context,
                url,
                itemView.getImgDetailLayout().getContentImage(),
                DownloadBaseOption.MAIN_OPTIONS_NORMAL,
                ResourceUtils.dpToPx(R.dimen.dp10, context)
            )
        }
        // This applies only to image-only replies (image visible, text null or empty). The
        // adoption mark goes on the image's check background, because there is no text to carry
        // the span.
        if (itemView.getImgDetailLayout()
                .getVisibility() == View.VISIBLE && (replyBean.text == null || replyBean.text.isEmpty())
        ) {
            if (context is ForumPostDetailAdapterBinding) {
                if (context.isRelatePostVisible && replyBean.acceptStatus == 1) {
                    //回复被采纳
                    itemView.getImgDetailLayout().getCheckBackground().visibility = View.VISIBLE
                    if (replyBean.isNowIsThreadAuthor) {
                        itemView.getImgDetailLayout().getCheckBackground().setImageResource(
                            com.vivo.space.forum.R.drawable.space_forum_adpoted_span_icon
                        )
                    } else {
                        itemView.getImgDetailLayout().getCheckBackground().setImageResource(
                            com.vivo.space.forum.R.drawable.space_forum_adpoted_span_icon_for_third
                        )
                    }
                } else {
                    itemView.getImgDetailLayout().getCheckBackground().visibility = View.GONE
                }
            } else {
                itemView.getImgDetailLayout().getCheckBackground().visibility = View.GONE
            }
        }

        // Integer division drops the sub-second part before formatting, for example 1700000123456
        // becomes 1700000123000.
        itemView.getTimeView().text = ForumWebpEncoder.formatRelativeTime(
            replyBean.createTime / 1000 * 1000L
        )
        // A null location clears the view's text.
        itemView.getStatusView().text = replyBean.ipLocation ?: ""
        // A tap on the row itself is reported as an author-reply click.
        itemView.setOnClickListener {
            listener?.onAuthorReplyClick(replyBean)
        }
        itemView.setOnLongClickListener {
            if (listener != null) {
                listener.onReplyLongPress(replyBean)
                true
            } else {
                false
            }
        }
        val expandButton: TitleWithArrowLayout = itemView.getReplyLayout()
        // The expand header needs more than 2 replies on a SINK row, or more than 1 on an ONLY
        // row. For example, replyNum 2 shows it on ONLY but not on SINK.
        if ((dataItem.replyNum > 2 && dataItem.listPos === ListPos.SINK)
            || (dataItem.replyNum > 1 && dataItem.listPos === ListPos.ONLY)
        ) {
            expandButton.visibility = View.VISIBLE
        } else {
            expandButton.visibility = View.GONE
        }
        // A visible header takes the bottom spacing, so the row's own bottom offset drops to 0;
        // otherwise it gets 9dp.
        if (expandButton.visibility == View.VISIBLE) {
            itemView.setBottomOffset(0)
        } else {
            itemView.setBottomOffset(ResourceUtils.dpToPx(R.dimen.dp9, context))
        }
        // MORE and the default state both call onReplyExpand. END shows the hide text and calls
        // onCommentDelete with the comment id. LOADING clears the listener so taps do nothing
        // while loading. The default text is a plural driven by replyNum.
        when (dataItem.loadState) {
            ReplyListLoadState.MORE -> {
                expandButton.titleView.text =
                    ResourceUtils.getString2(string.space_forum_post_reply_more)
                expandButton.setOnClickListener {
                    listener?.onReplyExpand(replyBean.commentId, dataItem)
                }
            }

            ReplyListLoadState.END -> {
                expandButton.titleView.text =
                    ResourceUtils.getString2(string.space_forum_post_reply_hide)
                expandButton.setOnClickListener {
                    listener?.onCommentDelete(replyBean.commentId)
                }
            }

            ReplyListLoadState.LOADING -> {
                expandButton.titleView.text =
                    ResourceUtils.getString2(string.space_forum_replay_loading_text)
                expandButton.setOnClickListener(null)
            }

            else -> {
                expandButton.titleView.text = ResourceUtils.getQuantityString2(
                    plurals.space_forum_all_reply_view,
                    dataItem.replyNum
                )
                expandButton.setOnClickListener {
                    listener?.onReplyExpand(replyBean.commentId, dataItem)
                }
            }
        }
        // INVISIBLE keeps the arrow's space during loading, so the header does not shift when
        // loading ends.
        if (dataItem.loadState == ReplyListLoadState.LOADING) {
            expandButton.arrowView.visibility = View.INVISIBLE
        } else {
            expandButton.arrowView.visibility = View.VISIBLE
            // END uses the fold symbol and fold shades; every other non-loading state uses the
            // other symbol and shades. Font size, weight and both alphas come from the same
            // resources in both cases.
            val symbolConfig: SymbolConfig = SymbolConfig()
                .apply {
                    when (dataItem.loadState) {
                        ReplyListLoadState.END -> {
                            setSymbolUnicode(
                                ResourceUtils.getString2(R.string.space_lib_sym_code_103529)
                            )
                            setFontSize(
                                ResourceUtils.dpToPx(R.dimen.sp10, context).toFloat()
                            )
                            setWeight(
                                BaseApplication.getInstance().resources
                                    .getInteger(R.integer.space_lib_sym_weight_500)
                            )
                            setLightAlpha(
                                BaseApplication.getInstance().resources
                                    .getInteger(R.integer.space_lib_symbol_alpha_60)
                            )
                            setDarkAlpha(
                                BaseApplication.getInstance().resources
                                    .getInteger(R.integer.space_lib_symbol_alpha_60)
                            )
                            setLightShade(
                                com.vivo.space.forum.R.drawable
                                    .space_forum_activity_post_detail_fold_normal_icon
                            )
                            setDarkShade(
                                com.vivo.space.forum.R.drawable
                                    .space_forum_activity_post_detail_fold_dark_icon
                            )
                        }

                        else -> {
                            setSymbolUnicode(
                                ResourceUtils.getString2(R.string.space_lib_sym_code_10352a)
                            )
                            setFontSize(
                                ResourceUtils.dpToPx(R.dimen.sp10, context).toFloat()
                            )
                            setWeight(
                                BaseApplication.getInstance().resources
                                    .getInteger(R.integer.space_lib_sym_weight_500)
                            )
                            setLightAlpha(
                                BaseApplication.getInstance().resources
                                    .getInteger(R.integer.space_lib_symbol_alpha_60)
                            )
                            setDarkAlpha(
                                BaseApplication.getInstance().resources
                                    .getInteger(R.integer.space_lib_symbol_alpha_60)
                            )
                            setLightShade(
                                com.vivo.space.forum.R.drawable
                                    .space_forum_activity_vote_end_time_normal_icon
                            )
                            setDarkShade(
                                com.vivo.space.forum.R.drawable
                                    .space_forum_activity_vote_end_time_dark_icon
                            )
                        }
                    }
                }
            expandButton.arrowView.setSymbolStyle(symbolConfig)
        }

        //回复父级信息
        if (replyBean.refReplyDtos != null && !replyBean.refReplyDtos.isEmpty() && !TextUtils.isEmpty(
                replyBean.refReplyDtos[0]?.userName
            )
        ) {
            itemView.getTagView().text = replyBean.refReplyDtos[0]?.userName
            itemView.getTagView().visibility = View.VISIBLE
            itemView.getTagView().contentDescription = replyBean.refReplyDtos[0]?.userName
            itemView.getReplyLabel().visibility = View.VISIBLE
            itemView.getRightIcon().visibility = View.GONE
            itemView.getLeftIcon().visibility = View.GONE
            if (replyBean.refReplyDtos[0]?.authorReply == true) {
                // When the parent is the author, both names are limited to 5 ems to leave room for
                // the trailing author tag; otherwise the name gets 10 ems.
                itemView.getNameView().setMaxEms(5)
                itemView.getTagView().setMaxEms(5)
                itemView.getAuthorTagEnd().setVisibility(View.VISIBLE)
            } else {
                itemView.getNameView().setMaxEms(10)
                itemView.getAuthorTagEnd().setVisibility(View.GONE)
            }
            // Tapping the parent's name uses AuthorClickListener, not the openId listener used on
            // the row's own name and avatar.
            itemView.getTagView()
                .setOnClickListener(AuthorClickListener(replyBean, itemView))
        } else {
            itemView.getTagView().visibility =
                View.GONE
            itemView.getReplyLabel().visibility = View.GONE
            itemView.getAuthorTagEnd().setVisibility(View.GONE)
            itemView.getNameView().setMaxEms(10)
        }
        val likeView = itemView.getPraiseView()
        // isPlayAnimation is a one-shot flag. The count is adjusted by one toward the new isMyLike
        // state, for example 5 becomes 6 on a like, and the flag is cleared. A later rebind then
        // shows the static state without changing the count again.
        if ((dataItem.isPlayAnimation)) {
            if ((replyBean.isMyLike)) {
                replyBean.likeNum = replyBean.likeNum + 1
            } else {
                replyBean.likeNum = replyBean.likeNum - 1
            }
            likeView.playLikeAnimation(replyBean.isMyLike)
            dataItem.isPlayAnimation = false
        } else {
            likeView.applyLikedState(replyBean.isMyLike)
        }
        // Taps within 600 ms of the previous one are dropped. Accepted taps report action 1.
        likeView.setOnClickListener {
            if (!ClickUtils.isFastClickWithin(600L)) {
                listener?.onReplyActionClick(replyBean, 1)
            }
        }

        // 点赞评论TalkBack描述
        var commentDescription = ""
        // 点赞【已赞】
        val thumbed =
            if (replyBean.isMyLike) commentDescription + ResourceUtils.getString2(
                R.string.space_lib_thumbed
            ) + " " else commentDescription
        // 点赞【已赞】xxx赞
        commentDescription =
            thumbed + replyBean.likeNum + ResourceUtils.getString2(string.space_forum_zan_num)
        commentDescription = if (!replyBean.isMyLike) {
            commentDescription + " " + ResourceUtils.getString2(string.space_forum_click_zan)
        } else {
            commentDescription
        }


        likeView.getCountView().contentDescription = commentDescription
        // Negative counts are shown as 0 before formatting, so a count of -1 shows 0.
        var likeNum = ForumCommonUtils.formatWanString(
            Math.max(replyBean.likeNum, 0).toString()
        )
        likeView.getCountView().text = likeNum
        // Rows with isLocation set show the highlight view and start its animation; all other rows
        // hide it.
        if (dataItem.isLocation) {
            itemView.getHighlightView().visibility = View.VISIBLE
            itemView.startHighlightAnimation()
        } else {
            itemView.getHighlightView().visibility = View.GONE
        }

        // 作者标识
        val replayAuthorLabel =
            if (replyBean.authorReply == true) ResourceUtils.getString2(string.space_forum_post_comment_author_lable) else ""

        // 等级
        val replayLevel =
            if (TextUtils.isEmpty(replyBean.levelName)) "" else replyBean.levelName

        // 勋章
        val replayMedal =
            if (TextUtils.isEmpty(replyBean.medalName)) "" else replyBean.medalName

        //回复父级信息评论音译
        if (replyBean.refReplyDtos != null && !replyBean.refReplyDtos.isEmpty() && !TextUtils.isEmpty(
                replyBean.refReplyDtos[0]?.userName
            )
        ) {
            itemView.contentDescription = ("" + replyBean.userName + " " + itemView.getReplyLabel().text + " " + replyBean.refReplyDtos[0]?.userName +
                    " " + itemView.getContentView().text + " " + itemView.getTimeView().text + " " +
                    itemView.getStatusView().text)
        } else {
            itemView.contentDescription = ("" + replyBean.userName + " " + replayAuthorLabel + " " + replayLevel +
                    " " + replayMedal + " " + itemView.getContentView().text + " " +
                    itemView.getTimeView().text + " " + itemView.getStatusView().text)
        }

        // Only the first bind through this delegate notifies the listener; the flag is then
        // cleared for good.
        if (firstBind) {
            listener?.onFirstBind(dataItem)
            firstBind = false
        }
        // Rebinding changes visibility and max ems on several children, so a new layout pass is
        // requested.
        itemView.requestLayout()
    }

    /**
     * Scans the adapter list for the first CommentUiDto whose comment id matches this reply's
     * commentId. The index stays -1 if none matches. The cast requires the row to be laid out by a
     * RecyclerView.
     */
    private fun onReplyPositionChanged(view: CommentItemView, item: CommentReplyEntity) {
        var index = -1
        for ((i, data) in adapterItems.withIndex()) {
            if (data is CommentUiDto && data.commentDto.id == item.topReplyDtoBean.commentId) {
                index = i
                break
            }
        }
        // This position is the view's layout position and is passed with the comment index.
        val position: Int = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        listener?.onReplyPositionChanged(index, position)
    }

    /**
     * Callbacks from reply rows. onReplyActionClick gets action 1 from the like button, 2 from the
     * image and 3 from the medal icon.
     */
    interface CommentReplyListener {
        fun onReplyActionClick(commentBean: ForumCommentItemBean.TopReplyDtosBean, action: Int)
        fun onReplyLongPress(commentBean: ForumCommentItemBean.TopReplyDtosBean)
        fun onAuthorReplyClick(commentBean: ForumCommentItemBean.TopReplyDtosBean)
        fun onReplyPositionChanged(commentPos: Int, replyPos: Int)
        fun onReplyExpand(
            commentId: String,
            expandHandler: CommentReplyEntity
        )

        fun onFirstBind(replyItem: CommentReplyEntity)
        fun onCommentDelete(commentId: String)
    }

    companion object {
        /** The expand header's "more replies" tap, as the shared Java click listener hands it on. */
        @JvmStatic
        fun onReplyMoreClick(
            delegate: CommentReplyViewDelegate,
            replyBean: ForumCommentItemBean.TopReplyDtosBean,
            dataItem: CommentReplyEntity
        ) {
            // Uses the delegate's private listener, so it does nothing when that listener is null.
            delegate.listener?.onReplyExpand(replyBean.commentId, dataItem)
        }
    }

}
