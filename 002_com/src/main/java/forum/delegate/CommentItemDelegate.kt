/*
 * Binds one comment row of a post detail list. onBindView reads a CommentReplyEntity and its
 * TopReplyDtosBean and fills a ForumCommentItemLayout with level and medal icons, avatar, name,
 * badge, foldable text, a first image, highlight, time, location, reference tag, like state and a
 * spoken description. Listeners created while binding receive the bean and often this delegate,
 * and the companion functions turn those events into calls on the CommentActionListener given to
 * the constructor. The entity also carries per-row state, such as fold lines, the location flag
 * and a pending like animation, which binding reads and, for the animation flag, clears.
 */
package forum.delegate

import medalwall.MedalWallTrace
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.dimen.ResourceUtils
import app.face.text.FaceManager
import app.face.text.FaceUrlClickHelper
import app.forum.widget2.ForumCommentItemLayout
import app.gif.GifUtils
import app.image.ForumImageLoader
import app.image3.DownloadOption
import app.image3.NetImageLoader
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.drakeet.multitype.ViewDelegate
import com.vivo.space.common.bean.ForumAiContentStatus
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ClickDispatcher
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding
import com.vivo.space.forum.activity.ForumMultiClickListener4
import com.vivo.space.forum.activity.ForumUserUtils
import com.vivo.space.forum.activity.MultiActionClickListener2
import com.vivo.space.forum.activity.fragment.ActionClickListener2
import com.vivo.space.forum.activity.fragment.FragmentClickDispatcher
import com.vivo.space.forum.at.AtTextUtils
import com.vivo.space.forum.entity.ForumCommentItemBean.TopReplyDtosBean
import com.vivo.space.forum.entity.bindClickListener
import com.vivo.space.forum.entity.bindImageState
import com.vivo.space.forum.imageloader.ForumGlideOption
import com.vivo.space.forum.utils.ClickableLinkMovementMethod
import com.vivo.space.forum.utils.ForumCommonUtils
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumWebpEncoder
import com.vivo.space.forum.view.AdoptedSpan
import com.vivo.space.forum.widget.ForumMedalDialogFragment
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption
import com.vivo.space.live.controller.ClickActionListener
import com.vivo.space.service.devices.DeviceClassTitleClickListener
import com.vivo.space.utils.CommonStartHelper
import com.vivo.space.widget.newproduct.immersive.CoverJumpClickListener
import app.forum.widget2.RecommendZoneEmptyView

/**
 * Abstract and generic over Any, so every bind depends on the casts in onBindView; the listener is
 * private and reached from outside only through the companion functions.
 */
abstract class CommentItemDelegate(private val listener: CommentActionListener) :
    ViewDelegate<Any, View>() {

    /**
     * The type codes come from the companion: 1 for a reply action, 3 for a medal click, and 2 for
     * an image click sent from the image click binding.
     */
    interface CommentActionListener {
        fun onCommentAction(bean: TopReplyDtosBean, type: Int)
        fun onItemIndexChanged(index: Int, position: Int)
        fun onCommentLongPress(bean: TopReplyDtosBean)
        fun onAvatarClicked(bean: TopReplyDtosBean)
    }

    /**
     * Final, so subclasses cannot change binding; a view that is not a ForumCommentItemLayout or
     * an item that is not a CommentReplyEntity throws ClassCastException here.
     */
    final override fun onBindView(
        view: View,
        item: Any
    ) {
        val ic = view as ForumCommentItemLayout
        val reply = item as CommentReplyEntity
        val bean = reply.topReplyDtoBean
        val context = ic.context

        // For userType 1 both the level and medal icons are hidden; any other user type runs the
        // checks below.
        if (bean.userType != 1) {
            // The level icon needs a non-empty URL and a level name that differs from the
            // normal-level string, so normal-level users get no icon even when a URL is present.
            if (!bean.levelIconUrl.isNullOrEmpty() && bean.levelName != ResourceUtils.getString2(R.string.space_forum_normal_level)) {
                ic.leftIcon.visibility = View.VISIBLE
                val dlOption = DownloadOption().apply {
                    setClipStyle(DownsampleStrategy.AT_LEAST)
                    setFailImage(-200)
                }
                NetImageLoader.displayWithCallback(context, bean.levelIconUrl, ic.leftIcon, dlOption)
            } else {
                ic.leftIcon.visibility = View.GONE
            }
            // The level click listener is attached in both branches, including when the icon has
            // just been hidden.
            ic.leftIcon.setOnClickListener(
                FragmentClickDispatcher(
                    bean,
                    7
                )
            )
            ic.leftIcon.contentDescription = bean.levelName

            if (!bean.medalIconUrl.isNullOrEmpty()) {
                ic.rightIcon.visibility = View.VISIBLE
                val dlOption = DownloadOption().apply {
                    setClipStyle(DownsampleStrategy.AT_LEAST)
                    setFailImage(-200)
                }
                NetImageLoader.displayWithCallback(
                    context,
                    bean.medalIconUrl,
                    ic.rightIcon,
                    dlOption
                )
                // The medal listener receives this delegate, and onMedalClick in the companion
                // takes a delegate for the same purpose.
                ic.rightIcon.setOnClickListener(
                    DeviceClassTitleClickListener(
                        bean,
                        1,
                        context,
                        this
                    )
                )
            } else {
                ic.rightIcon.visibility = View.GONE
            }
            ic.rightIcon.contentDescription = bean.medalName
        } else {
            ic.leftIcon.visibility = View.GONE
            ic.rightIcon.visibility = View.GONE
        }

        ForumImageLoader.getInstance().displayImage(
            context, bean.avatar,
            ic.avatarView, ForumGlideOption.OPTION.FORUM_OPTION_PERSONAL_EDIT_AVATAR
        )
        ic.nameView.text = bean.userName
        ic.nameView.setOnClickListener(
            ActionClickListener2(
                3,
                bean,
                ic
            )
        )
        ic.authorTag.visibility = if (bean.authorReply == true) View.VISIBLE else View.GONE
        ic.avatarView.setOnClickListener(
            ClickActionListener(
                2,
                bean,
                ic
            )
        )

        // Value 1 shows the official icon and 2 the gold star; any other non-null value makes the
        // badge visible without setting an image in this block.
        if (bean.designationTypeIcon != null) {
            ic.badgeView.visibility = View.VISIBLE
            when (bean.designationTypeIcon) {
                1 -> {
                    ic.badgeView.setImageResource(R.drawable.space_forum_official_icon_large)
                }

                2 -> {
                    ic.badgeView.setImageResource(R.drawable.space_forum_gold_start)
                }
            }
        } else {
            ic.badgeView.visibility = View.GONE
        }
        ic.avatarView.contentDescription = ResourceUtils.getString2(R.string.space_forum_avatar)

        // With text present, the fold limit, both fold listeners and the fold state provider all
        // come from the reply entity, so the fold state stays with the data and not with the
        // reused view.
        if (!TextUtils.isEmpty(bean.text)) {
            ic.contentView.visibility = View.VISIBLE
            ic.contentView.maxLines = reply.maxLines
            ic.contentView.foldListener = FoldTextReportListener(reply, this)
            ic.contentView.foldChangeListener = ForumCommentFoldListener(reply)
            ic.contentView.foldStateProvider = reply
            // Face markup is converted first, and the spannable is then built from the converted
            // string; at-user spans are added to that spannable only when atUsers is non-empty.
            val faceUrlFormat = FaceManager.replaceFaceFormat(bean.text, false)
            val contentSpan = FaceUrlClickHelper().buildSpannable(ic.context, faceUrlFormat)
            if (!bean.atUsers.isNullOrEmpty()) {
                AtTextUtils.replaceAtMarkupWithSpans(contentSpan, ForumExtend.toAtUserMap(bean.atUsers))
                ic.contentView.movementMethod = ClickableLinkMovementMethod.INSTANCE
            }
            val activity = ic.context as? ForumPostDetailAdapterBinding
            // The adopted prefix is added only inside ForumPostDetailAdapterBinding, with the related post
            // visible and acceptStatus 1.
            if (activity != null && activity.isRelatePostVisible && bean.acceptStatus == 1) {
                val contentSpanAdd = ic.contentView
                val context = ic.context
                val isAuthor = bean.isNowIsThreadAuthor
                // The leading space is the placeholder that the AdoptedSpan covers (range 0 to 1).
                // For content "Hi", the text becomes: icon, then a space, then "Hi", four
                // characters in all.
                val target = SpannableStringBuilder()
                target.append(" ")
                // adopted icon span in front of the content
                val unWrappedDrawable: Drawable? = ContextCompat.getDrawable(
                    context,
                    if (isAuthor) R.drawable.space_forum_adpoted_span_icon else R.drawable.space_forum_adpoted_span_icon_for_third
                )

                unWrappedDrawable?.also {
                    // The icon is drawn at dp87 wide and dp16 high, in pixels for this context.
                    it.setBounds(
                        0,
                        0,
                        ResourceUtils.getDimensionPixelSize(
                            dimen.dp87,
                            context
                        ),
                        ResourceUtils.getDimensionPixelSize(
                            dimen.dp16,
                            context
                        )
                    )
                    target.setSpan(AdoptedSpan(it, context), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    target.append(" ").append(contentSpan)
                }
                contentSpanAdd.setText(target)
            } else {
                ic.contentView.setText(contentSpan)
            }
            // Schedules one redraw of the content view 200 ms after binding.
            ic.contentView.postDelayed({ ic.contentView.invalidate() }, 200)
        } else {
            ic.contentView.visibility = View.GONE
        }

        // Only the first entry of imageDtos is shown, and only when it is non-null; other entries
        // are not read here.
        if (!bean.imageDtos.isNullOrEmpty() && bean.imageDtos!![0] != null) {
            ic.imgDetailLayout.setOnLongClickListener(ReplyLongClickListener(this,bean))
            bean.imageDtos!![0].bindClickListener(
                ic.imgDetailLayout,bean.openId?:"") { listener.onCommentAction(bean, 2) }
            bean.imageDtos!![0].bindImageState(
                ic.imgDetailLayout,bean.openId?:"")
            // URL choice: with no webp the original url is used; with webp but a GIF original the
            // original url is kept; otherwise webp is used. For example, url a.gif with webp
            // a.webp loads a.gif.
            val webpUrl = bean.imageDtos!![0].webp
            val url = if (webpUrl.isNullOrEmpty()) {
                bean.imageDtos!![0].url
            } else {
                if (GifUtils.isGifUri(bean.imageDtos!![0].url)) {
                    bean.imageDtos!![0].url
                } else {
                    bean.imageDtos!![0].webp
                }
            }
            // NONE hides the AI label, and SUSPECTED and CONFIRMED show it with different strings;
            // any other status leaves the label as it was.
            when (bean.imageDtos!![0].aiContent) {
                ForumAiContentStatus.NONE.status -> {
                    ic.imgDetailLayout.getLabelView().visibility = View.GONE
                }

                ForumAiContentStatus.SUSPECTED.status -> {
                    ic.imgDetailLayout.getLabelView().visibility = View.VISIBLE
                    ic.imgDetailLayout.getLabelView().getLabel().text = ResourceUtils.getString2(
                        R.string.space_forum_suspected_ai_photo_hint_for_comment
                    )
                }

                ForumAiContentStatus.CONFIRMED.status -> {
                    ic.imgDetailLayout.getLabelView().visibility = View.VISIBLE
                    ic.imgDetailLayout.getLabelView().getLabel().text = ResourceUtils.getString2(
                        R.string.space_forum_ai_photo_hint_for_comment
                    )
                }
            }
            // The dp10 size in pixels is passed together with the normal main download option.
            NetImageLoader.displayWithOption(
                context,
                url, ic.imgDetailLayout.getContentImage(),
                DownloadBaseOption.MAIN_OPTIONS_NORMAL, ResourceUtils.getDimensionPixelSize(
                    dimen.dp10,
                    context
                )
            )
        } else {
            ic.imgDetailLayout.visibility = View.GONE
        }
        // On an image-only reply the adopted icon sits on the image, because with text the adopted
        // mark is added as a span at the start of the text. The conditions match the ones used for
        // the text prefix.
        if (ic.imgDetailLayout.visibility == View.VISIBLE) {
            if ((bean.text == null || bean.text!!.length == 0)) {
                val activity = ic.context as? ForumPostDetailAdapterBinding
                if (activity != null && activity.isRelatePostVisible && bean.acceptStatus == 1) {
                    ic.imgDetailLayout.getAdoptedSpanIcon().visibility = View.VISIBLE
                    if (bean.isNowIsThreadAuthor) {
                        ic.imgDetailLayout.getAdoptedSpanIcon().setImageResource(R.drawable.space_forum_adpoted_span_icon)
                    } else {
                        ic.imgDetailLayout.getAdoptedSpanIcon().setImageResource(R.drawable.space_forum_adpoted_span_icon_for_third)
                    }
                } else {
                    ic.imgDetailLayout.getAdoptedSpanIcon().visibility = View.GONE
                }
            } else {
                ic.imgDetailLayout.getAdoptedSpanIcon().visibility = View.GONE
            }
        }

        // Located replies show the highlight view and start its animation on every bind while
        // isLocation stays true.
        if (reply.isLocation) {
            ic.highlightView.visibility = View.VISIBLE
            ic.startHighlightAnimation()
        } else {
            ic.highlightView.visibility = View.GONE
        }

        // create time truncated to whole seconds
        ic.timeView.text = ForumWebpEncoder.formatRelativeTime(
            bean.createTime / 1000 * 1000L
        )
        // Writing an empty string when no location is present stops a reused row from keeping the
        // previous location.
        if (bean.ipLocation != null) {
            ic.statusView.setText(bean.ipLocation)
        } else {
            ic.statusView.setText("")
        }
        // title, level and medal feed only the row's content description at the end of this
        // method.
        val title = if (bean.authorReply == true) {
            ResourceUtils.getString2(R.string.space_forum_post_comment_author_lable)
        } else {
            ""
        }
        val level = if (TextUtils.isEmpty(bean.levelName)) "" else bean.levelName
        val medal = if (TextUtils.isEmpty(bean.medalName)) "" else bean.medalName

        // Clicking the whole row gives a CoverJumpClickListener kind 1 with this delegate and the
        // bean.
        ic.setOnClickListener(CoverJumpClickListener(1, this, bean))
        // The adopt button needs both the related post visible in ForumPostDetailAdapterBinding and
        // bean.isCanAccept.
        if ((ic.getContext() as? ForumPostDetailAdapterBinding)?.isRelatePostVisible == true && bean.isCanAccept) {
            ic.setAdoptVisible(true)
            ic.setAdoptClickListener(
                MultiActionClickListener2(2,ic,this))
        } else {
            ic.setAdoptVisible(false)
        }

        // The row long press goes to ReplyLongPressListener, while the image uses the
        // ReplyLongClickListener set earlier.
        ic.setOnLongClickListener(ReplyLongPressListener(this,bean))

        // A reply to another reply shows the tag, the reply label and, when that reply was by the
        // author, the end author tag. It hides the level and medal icons set earlier, so this
        // block must run after them.
        if (!bean.refReplyDtos.isNullOrEmpty() && !TextUtils.isEmpty(bean.refReplyDtos?.get(0)?.userName)) {
            ic.tagView.setText(bean.refReplyDtos?.get(0)?.userName)
            ic.tagView.setVisibility(View.VISIBLE)
            ic.replyLabel.setVisibility(View.VISIBLE)
            ic.rightIcon.setVisibility(View.GONE)
            ic.leftIcon.setVisibility(View.GONE)
            if (bean.refReplyDtos?.get(0)?.authorReply == true) {
                ic.authorTagEnd.setVisibility(View.VISIBLE)
            } else {
                ic.authorTagEnd.setVisibility(View.GONE)
            }
            ic.tagView.setOnClickListener(
                ForumMultiClickListener4(
                    3,
                    bean,
                    ic
                )
            )
        } else {
            ic.tagView.setVisibility(View.GONE)
            ic.replyLabel.setVisibility(View.GONE)
            ic.authorTagEnd.setVisibility(View.GONE)
        }


        val praiseView = ic.praiseView
        // A pending animation applies the like toggle to the count once: with likeNum 5 and
        // isMyLike true the count becomes 6, and false gives 4. The flag is then cleared so a
        // later rebind does not change the count again.
        if (reply.isPlayAnimation) {
            if (bean.isMyLike) {
                bean.likeNum += 1
            } else {
                bean.likeNum -= 1
            }
            praiseView.playLikeAnimation(bean.isMyLike)
            reply.isPlayAnimation = false
        } else {
            praiseView.applyLikedState(bean.isMyLike)
        }
        praiseView.setOnClickListener(ClickDispatcher(4, this, bean))
        // Description example: when liked it reads the thumbed text, a space, 6 and the zan_num
        // text. When not liked it reads 4 and the zan_num text, then a space and the click-to-like
        // prompt.
        var countDesc1 = ""
        if (bean.isMyLike) {
            countDesc1 = ResourceUtils.getString2(com.vivo.space.lib.R.string.space_lib_thumbed) + " "
        }
        val countDesc2 = countDesc1 + bean.likeNum + ResourceUtils.getString2(R.string.space_forum_zan_num)
        val finalCountDesc =
            if (bean.isMyLike) {
                countDesc2
            } else {
                countDesc2 + " " + ResourceUtils.getString2(R.string.space_forum_click_zan)
            }
        praiseView.countView
            .setContentDescription(finalCountDesc)
        // Negative counts are shown as 0 (for example -1 becomes "0") before the wan formatting;
        // the description above still uses the raw count.
        praiseView.countView
            .setText(
                ForumCommonUtils
                    .formatWanString(bean.likeNum.coerceAtLeast(0).toString())
            )

        // The description reads text back from the views, so it must follow the code that sets the
        // reply label, content, time and location. The reply form uses the label and the
        // referenced user, and the plain form uses title, level and medal.
        if (!bean.refReplyDtos.isNullOrEmpty() &&  !TextUtils.isEmpty(bean.refReplyDtos?.get(0)?.userName)) {
           ic.setContentDescription(
               "${bean.userName} ${ic.replyLabel.getText()} ${bean.refReplyDtos?.get(0)?.userName} ${ic.contentView.getText()} ${ic.timeView.getText()} ${ic.statusView.getText() ?: ""}"
           )
        } else {
           ic.setContentDescription(
                "${bean.userName} $title $level $medal ${ic.contentView.getText()} ${ic.timeView.getText()} ${ic.statusView.getText() ?: ""}"
            )
        }
    }

    companion object {
        @JvmStatic
        fun performLongPress(delegate: CommentItemDelegate, bean: TopReplyDtosBean): Boolean {
            delegate.listener.onCommentLongPress(bean)
            return true
        }

        // passes the index of the first comment item in the list and the position of the bound view
        @JvmStatic
        fun dispatchItemIndex(delegate: CommentItemDelegate, layout: ForumCommentItemLayout) {
            // indexOfFirst gives -1 when adapterItems holds no CommentReplyEntity. The layout
            // params cast needs the view to be laid out as a RecyclerView child.
            val index = delegate.adapterItems.indexOfFirst { it is CommentReplyEntity }
            delegate.listener.onItemIndexChanged(index, (layout.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition)
        }

        /** The row's adopt button (MultiActionClickListener2's kind 2): hands on the row's index. */
        @JvmStatic
        fun onEmptyViewClick(delegate: CommentItemDelegate, layout: RecommendZoneEmptyView) =
            dispatchItemIndex(delegate, layout)

        @JvmStatic
        fun performImageLongPress(delegate: CommentItemDelegate, bean: TopReplyDtosBean): Boolean {
            delegate.listener.onCommentLongPress(bean)
            return true
        }

        @JvmStatic
        fun onReplyAction(delegate: CommentItemDelegate, bean: TopReplyDtosBean) {
            // Reports a reply action as type 1 on the listener.
            delegate.listener.onCommentAction(bean, 1)
        }

        // own medals open the medal wall page, others open the medal dialog
        @JvmStatic
        fun onMedalClick(bean: TopReplyDtosBean, context: Context, delegate: CommentItemDelegate) {
            // When the open page is used, a missing medal wall URL is passed as an empty string.
            // The dialog branch needs the context to be a FragmentActivity, or the cast throws.
            if (ForumUserUtils.isSelf(bean.openId)) {
                MedalWallTrace.onOpenMedalWall()
                val myMedalWallLinkUrl = bean.myMedalWallLinkUrl
                CommonStartHelper.openPage(context, myMedalWallLinkUrl ?: "", null)
            } else {
                val fragment = ForumMedalDialogFragment()
                val bundle = Bundle()
                // The dialog reads its arguments from these bundle keys, and sourceType is fixed
                // at 3 for this comment list.
                bundle.putString("openId", bean.openId)
                bundle.putString("avatarUrl", bean.avatar)
                bundle.putString("nickName", bean.userName)
                bundle.putInt("sourceType", 3)
                fragment.arguments = bundle
                fragment.show((context as FragmentActivity).supportFragmentManager, "dialog")
            }
            // Runs after either branch, so every medal click is reported as type 3.
            delegate.listener.onCommentAction(bean, 3)
        }

        @JvmStatic
        fun performAvatarClick(delegate: CommentItemDelegate, bean: TopReplyDtosBean) {
            // Forwards only the bean, with no view or position.
            delegate.listener.onAvatarClicked(bean)
        }
    }
}
