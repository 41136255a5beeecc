/*
 * Renders one live-stream comment as a single styled line. The line starts with a colored name
 * prefix, optionally with a member-level icon, and then shows the comment text with face, mention
 * and color spans; when the comment carries a member face, a separate face image is shown instead
 * of the text. bind fills the views and switches layout constraints between the
 * official-with-avatar layout and the plain layout. Subclasses may override bind, buildMentionText
 * and applyBackground. setVisibility is final, so onVisibilityChanged fires on every change.
 */
package com.vivo.space.live.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.vivo.space.R
import com.vivo.space.databinding.SpaceLiveCommentItemViewBinding
import com.vivo.space.forum.utils.ForumExtend.logDebug
import com.vivo.space.forum.utils.ForumExtend.removeCombiningMarks
import com.vivo.space.live.delegate.LiveCommentItemDelegate.LiveCommentDto
import com.vivo.space.live.delegate.LiveCommentItemDelegate.LiveCommentType
import com.vivo.space.live.utils.LiveMemberHelper
import com.vivo.space.lib.utils.LibExtendHelper
import app.face.text.FaceManager
import app.face.text.FaceUrlClickHelper
import app.image3.NetImageLoader
import app.dimen.ResourceUtils

@SuppressLint("ViewConstructor")
open class LiveCommentItemViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Phone suffix shown only to admins: for example, "12345678" becomes "(5678)"; a non-admin
         * caller, or a null or empty number, gives "", so nothing is appended to the name.
         */
        @JvmStatic
        fun wrapMaskPhone(phone: String?, isAdmin: Boolean): String {
            return if (isAdmin && !phone.isNullOrEmpty()) "(${phone.takeLast(4)})" else ""
        }

        /**
         * Names whose visible length, as measured by TextLengthCalculator, exceeds 15 keep their
         * first 14 chars plus "..."; for example, a name of visible length 20 becomes 17
         * characters.
         */
        @JvmStatic
        fun truncateName(name: String) = if (
            TextLengthCalculator.getVisibleLength(name) > 15
        ) {
            name.substring(0, 14) + "..."
        } else {
            name
        }
    }

    /**
     * Inflated with this view as parent, so the layout is attached here on construction.
     */
    val binding = SpaceLiveCommentItemViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    var avatarImage = binding.avatarImage

    var thumbnailImage = binding.thumbnailImage

    var contentText = binding.contentText

    /** The comment's text: a touch right of it or above it falls on blank space. */
    fun getContentView(): View = contentText

    var iconImage = binding.iconImage

    var rootLayout = binding.root

    /**
     * Last bound comment; bind reads its official flag.
     */
    var comment: LiveCommentDto? = null

    /**
     * Called after each setVisibility call, from the final override below.
     */
    var onVisibilityChanged: (() -> Unit)? = null

    init {
        // Sets its own params, so the item fills the parent's width and wraps its height.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    open fun bind(item: LiveCommentDto, isAdmin: Boolean, isVisible: Boolean) {
        comment = item

        logDebug("bindView item = $item isAdmin = $isAdmin", "LiveCommentItemViewLayout")
        contentText.setPicRate(1.5)

        // Notice comments never get a phone suffix, even for admins.
        val openId = if (item.liveCommentType == LiveCommentType.Notice) {
            ""
        } else {
            wrapMaskPhone(item.maskPhoneNum, isAdmin)
        }

        val name = truncateName(
            item.authorName?.removeCombiningMarks()?.toString().orEmpty()
        )
        val fullCommentName = name + openId

        // Authors at levels 2 to 4 who are not official get a placeholder string at the start of
        // the prefix; addLevelIcon later draws the level icon over its first character.
        val levelTxt = if (item.memberLevel in 2..4) {
            if (comment?.official == 1) "" else ResourceUtils.getString2(R.string.space_live_member_level)
        } else {
            ""
        }

        val replyOpenId = wrapMaskPhone(item.replyMaskPhoneNum, isAdmin)
        val replyName = truncateName(
            item.replyAuthorName?.removeCombiningMarks()?.toString().orEmpty()
        )
        val fullReplyName = replyName + replyOpenId

        val fullUserName = "$levelTxt$fullCommentName"

        // A null code becomes "" and an empty one becomes "1" before the bubble lookup; the bubble
        // supplies the name color for ordinary comments and the content color for all of them.
        val bubble = LiveMemberHelper.findBubble(item.bubbleCode?.ifEmpty { "1" }.orEmpty())
        val userNameColor = when (item.liveCommentType) {
            LiveCommentType.Official -> ResourceUtils.getColor2(R.color.live_official_comment_color)
            LiveCommentType.Notice -> ResourceUtils.getColor2(R.color.live_notice_comment_color)
            else -> {
                bubble.textColorValue
            }
        }

        // The prefix is "name: ", and the color span covers all of it, including the icon
        // character.
        val builder = SpannableStringBuilder("$fullUserName: ")
        if (item.memberLevel in 2..4 && comment?.official != 1) {
            addLevelIcon(builder, item)
        }
        builder.setSpan(ForegroundColorSpan(userNameColor), 0, builder.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        val contentColor = bubble.bubbleTextColor

        val replyContentBuilder = FaceUrlClickHelper(1.1).apply {
            setSpanFactory(CommentSpanFactory(this@LiveCommentItemViewLayout))
        }

        // Newlines and whitespace runs each become the comment space string, so the comment stays
        // on one line before face codes are turned into spans.
        val liveContent = item.content?.replace("\n", ResourceUtils.getString2(R.string.space_live_comment_space))?.replace("\\s+".toRegex(),  ResourceUtils.getString2(R.string.space_live_comment_space))?.removeCombiningMarks().orEmpty()
        val commentContent = replyContentBuilder.buildSpannable(
            context,
            FaceManager.replaceFaceFormat(liveContent, false)
        )

        commentContent.setSpan(ForegroundColorSpan(contentColor), 0, commentContent.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        var finalContent = commentContent

        // With a reply target, the result is " @name", then a space, then the content: the mention
        // is inserted at 0 first, and the space then goes in front of it.
        if (!item.replyOpenId.isNullOrEmpty()) {
            val span = LiveInputBar.MentionSpan(item.replyMaskPhoneNum ?: "", item.commentId ?: "", fullReplyName, item.replyOpenId ?: "")
            if (!TextUtils.isEmpty(span.name)) {
                val fullText = SpannableStringBuilder(finalContent)
                fullText.insert(0, buildMentionText(span))
                fullText.insert(0, " ")
                finalContent = fullText
            }
        }

        applyBackground()

        // A member face comes from the comment itself or, failing that, from a face id found in
        // its content; empty content never shows a face.
        val liveMemberFace = if (!item.content.isNullOrEmpty()) {
            if (item.netMemberFace != null) {
                item.netMemberFace
            } else {
                LiveMemberHelper.findFace(LiveMemberHelper.extractFaceId(item.content.orEmpty()) ?: "")
            }
        } else {
            null

        }
        // With a face, the content text is not appended: the line shows only the name prefix and
        // the face image.
        if (liveMemberFace != null) {
            iconImage.visibility = VISIBLE
            LibExtendHelper.invokeIfContextAlive(context, {
                Glide.with(context).load(liveMemberFace.getFaceRes()).into(iconImage)
            })
            // In ConstraintLayout, 0 is the parent id and -1 unsets a constraint: an official
            // comment with an avatar anchors the avatar to both the top and bottom of the parent,
            // while others drop the bottom anchor (DEFAULT_VALUE - 1) and keep only the top.
            if (item.liveCommentType == LiveCommentType.Official && !item.avatar.isNullOrEmpty()) {
                (avatarImage.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topToTop = DEFAULT_VALUE
                    bottomToBottom = DEFAULT_VALUE
                    avatarImage.layoutParams = this
                }
            } else {
                (avatarImage.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    bottomToBottom = DEFAULT_VALUE - 1 // 清除底部约束
                    topToTop = DEFAULT_VALUE
                    avatarImage.layoutParams = this
                }
            }
        } else {
            iconImage.visibility = GONE
            builder.append(finalContent)
        }
        contentText.text = builder


        // Official comments with an avatar align the text top with the avatar top and add a dp_16
        // top margin; all other comments hide both images and constrain the text to the top and
        // bottom of the parent.
        if (item.liveCommentType == LiveCommentType.Official && !item.avatar.isNullOrEmpty()) {
            avatarImage.visibility = VISIBLE
            thumbnailImage.visibility = VISIBLE

            NetImageLoader.display(context, avatarImage, item.avatar)
            (contentText.layoutParams as? MarginLayoutParams)?.apply {
                topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.dp_16, context)
                leftMargin = DEFAULT_VALUE
            }
            (contentText.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topToTop = avatarImage.id
                bottomToBottom = DEFAULT_VALUE - 1 // 清除底部约束
                // Reassigning the params requests a new layout; ConstraintLayout params are also
                // MarginLayoutParams, so this also applies the margin change made just above.
                contentText.layoutParams = this
            }
        } else {
            avatarImage.visibility = GONE
            thumbnailImage.visibility = GONE
            (contentText.layoutParams as? MarginLayoutParams)?.apply {
                topMargin = DEFAULT_VALUE
            }
            (contentText.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topToTop = DEFAULT_VALUE
                bottomToBottom = DEFAULT_VALUE
                contentText.layoutParams = this
            }
        }
    }

    open fun buildMentionText(span: LiveInputBar.MentionSpan): SpannableString {
        val mentionString = "@${span.name}" + ResourceUtils.getString2(R.string.space_live_comment_space)
        val spannable = SpannableString(mentionString)

        spannable.setSpan(
            span,
            0,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            ForegroundColorSpan(ResourceUtils.getColor2(R.color.live_notice_comment_color)),
            0,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }

    /**
     * Open so subclasses can give the item another background; bind calls it on every rebind.
     */
    open fun applyBackground() {
        binding.root.background =  ResourceUtils.getDrawable3(R.drawable.comment_item_bg_drawable)
    }

    /**
     * Sizes the level drawable to dp_63 by dp_30 and lays it over character 0 of builder, which
     * bind fills with the level placeholder text; builder is never empty here, since it holds at
     * least ": ".
     */
    fun addLevelIcon(builder: SpannableStringBuilder, currentEntity: LiveCommentDto) {
        val drawable = LiveMemberHelper.getLevelIcon(currentEntity.memberLevel)
        drawable.setBounds(
            DEFAULT_VALUE,
            DEFAULT_VALUE,
            ResourceUtils.getDimensionPixelSize(R.dimen.dp_63, context),
            ResourceUtils.getDimensionPixelSize(R.dimen.dp_30, context)
        )
        val imageSpan = CenteredImageSpan(drawable)
        builder.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }

    /**
     * Final so a subclass cannot skip the callback, which runs after the view's visibility has
     * been updated.
     */
    final override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        onVisibilityChanged?.invoke()
    }
}
