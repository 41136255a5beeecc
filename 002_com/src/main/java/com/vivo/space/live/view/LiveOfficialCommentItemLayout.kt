/*
 * Renders one live-room comment row in the official style. init inflates its own view binding with
 * this row as parent and points the base class's view fields at that binding's views; bind then
 * fills them from a LiveCommentDto. bind builds two spanned texts: a colored name line, which goes
 * into contentText, and the comment body with face images and an optional leading @mention, which
 * goes into commentTextView. It also picks a member face picture and an official avatar, and sets
 * the bubble background through applyBackground. The name line's color depends on the comment
 * type, while the body's color comes from the bubble found by the comment's bubble code.
 */
package com.vivo.space.live.view

import android.content.Context
import android.support.v4.media.f_2
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.d_2
import com.vivo.space.R
import com.vivo.space.component.widget.facetext.FaceTextView
import com.vivo.space.databinding.SpaceLiveCommentOfficialItemViewBinding
import com.vivo.space.branotro.data.uibean.personalized.BranotroPersonalizedHandler
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.live.delegate.LiveCommentItemDelegate.LiveCommentDto
import com.vivo.space.live.delegate.LiveCommentItemDelegate.LiveCommentType
import com.vivo.space.live.delegate.LiveCommentOfficialDelegate
import com.vivo.space.live.entity.LiveMemberFace
import com.vivo.space.live.utils.LiveMemberHelper
import app.face.text.FaceManager
import app.face.text.FaceUrlClickHelper
import app.image3.NetImageLoader
import app.dimen.ResourceUtils

class LiveOfficialCommentItemLayout(
    context: Context,
    attrs: AttributeSet?
) : LiveCommentItemViewLayout(context, attrs) {

    /**
     * Cover view taken from the official layout's binding; bind does not change it.
     */
    val coverImage: SpaceImageView

    /** The comment's own text, beside the name line in contentText. */
    private val commentTextView: FaceTextView

    /** The member face picture a comment can carry instead of text. */
    val memberFaceView: ImageView

    /**
     * Supplies the width cap read in onMeasure. When it is null, or its value is not strictly
     * between 0 and the given width, the row measures at the width it was given.
     */
    var offsetProvider: LiveCommentOfficialDelegate.LiveCommentOffsetProvider? = null

    init {
        // This local binding shadows the base class's binding property. The fields below are
        // pointed at its views, so later uses of contentText, avatarImage, thumbnailImage and
        // rootLayout act on the official layout's views.
        val binding = SpaceLiveCommentOfficialItemViewBinding
            .inflate(LayoutInflater.from(context), this)
        contentText = binding.contentText
        // The base row's own layout stays hidden; this row shows the official layout instead.
        this.binding.root.visibility = GONE
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants: full parent width and
        // wrap-content height.
        layoutParams = FrameLayout.LayoutParams(-1, -2)

        avatarImage = binding.avatarImage
        thumbnailImage = binding.thumbnailImage
        // The comment body goes into the binding view named nicknameText, while contentText
        // receives the name line.
        commentTextView = binding.nicknameText
        memberFaceView = binding.badgeImage
        coverImage = binding.coverImage
        rootLayout = binding.rootLayout
    }

    /**
     * Each call rewrites both texts, the background and the visibility of memberFaceView,
     * avatarImage and thumbnailImage, so a reused row does not keep the previous comment's face or
     * avatar.
     */
    override fun bind(
        commentDto: LiveCommentDto,
        isAdmin: Boolean,
        isEditor: Boolean
    ) {
        // Stored first because the member checks below read comment?.official rather than
        // commentDto.official.
        comment = commentDto
        ForumExtend.handleVideoRoute(
            "bindView item = $commentDto isAdmin = $isAdmin", "LiveOfficialCommentItemLayout"
        )
        commentTextView.setPicRate(1.5)
        val isNotice = commentDto.liveCommentType == LiveCommentType.Notice
        // Notice comments show no masked phone; every other type gets one from wrapMaskPhone,
        // which also receives isAdmin.
        val maskPhone = if (isNotice) "" else LiveCommentItemViewLayout.wrapMaskPhone(commentDto.maskPhoneNum, isAdmin)
        // A null authorName stays null. Otherwise combining marks are stripped before truncateName
        // shortens the name.
        val nickname = commentDto.authorName?.let { ForumExtend.removeCombiningMarks(it) }
            ?.let { LiveCommentItemViewLayout.truncateName(it) }
        val authorName = d_2.b(nickname, maskPhone)
        // Only members of level 2, 3 or 4 who are not official get the default member text. For
        // example, level 3 with official 0 gets the string, while level 5, or official 1, gets an
        // empty string.
        val memberText = if (commentDto.memberLevel in 2..4) {
            if (comment?.official != 1) ResourceUtils.getString2(R.string.space_live_comment_member_v12_default) else ""
        } else {
            ""
        }
        val replyMaskPhone = LiveCommentItemViewLayout.wrapMaskPhone(commentDto.replyMaskPhoneNum, isAdmin)
        val replyNickname = commentDto.replyAuthorName?.let { ForumExtend.removeCombiningMarks(it) }
            ?.let { LiveCommentItemViewLayout.truncateName(it) }
        val replyName = d_2.b(replyNickname, replyMaskPhone)
        val displayName = d_2.b(memberText, authorName)
        var commentColor: Int
        // A missing bubble code stays empty, an empty one falls back to the default bubble "1"
        val bubbleCode = commentDto.bubbleCode?.let { if (it.isEmpty()) "1" else it } ?: ""
        // The bubble supplies both colors: textColorValue for the name line of types other than
        // Notice and Official, and bubbleTextColor for the body of every type.
        LiveMemberHelper.findBubble(bubbleCode).let { bubble ->
            commentColor = when (commentDto.liveCommentType) {
                LiveCommentType.Notice ->
                    ResourceUtils.getColor2(R.color.public_ordinario_live_notice_text)
                LiveCommentType.Official -> {
                    ResourceUtils.getColor2(R.color.public_ordinario_live_official)
                }
                else -> bubble.textColorValue
            }

            val nameSpan = SpannableStringBuilder(displayName)
            // Same condition as memberText, so the level icon is added only together with the
            // member text.
            if (commentDto.memberLevel in 2..4 && comment?.official != 1) {
                addLevelIcon(nameSpan, commentDto)
            }
            // The color covers the whole name span, including any icon span addLevelIcon added.
            // INCLUSIVE_INCLUSIVE lets text inserted at either end take the color as well.
            nameSpan.setSpan(
                ForegroundColorSpan(commentColor),
                0,
                nameSpan.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            val bubbleColor = bubble.bubbleTextColor
            val faceCallback = FaceUrlClickHelper(1.1)
            faceCallback.setSpanFactory(OfficialCommentSpanFactory(this))
            // The content is normalized and its face codes rewritten by replaceFaceFormat before
            // it becomes a spannable; null content becomes an empty body.
            var spannable = faceCallback.buildSpannable(
                context,
                FaceManager.replaceFaceFormat(
                    commentDto.content?.let { BranotroPersonalizedHandler.normalizeText(it) } ?: "",
                    false
                )
            )
            // With INCLUSIVE_INCLUSIVE starting at 0, text inserted at position 0 later also falls
            // inside this span.
            spannable.setSpan(
                ForegroundColorSpan(bubbleColor),
                0,
                spannable.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            // A reply gets an @mention only when replyOpenId is non-empty and the built reply name
            // is non-empty.
            if (!TextUtils.isEmpty(commentDto.replyOpenId)) {
                val mention = LiveInputBar.MentionSpan(
                    commentDto.replyMaskPhoneNum ?: "",
                    commentDto.commentId ?: "",
                    replyName,
                    commentDto.replyOpenId ?: ""
                )
                commentDto.replyOfficial
                if (!TextUtils.isEmpty(mention.name)) {
                    val newSpannable = SpannableStringBuilder(spannable)
                    // Both inserts go at 0: the mention first, then a space ahead of it, giving
                    // space, mention, then content.
                    newSpannable.insert(0, buildMentionText(mention))
                    newSpannable.insert(0, " ")
                    spannable = newSpannable
                }
            }

            applyBackground()
            // A face is looked up only for non-empty content. A face already on the DTO wins;
            // otherwise an id is pulled from the content and looked up, with an empty id passed
            // when none is found.
            val liveMemberFace: LiveMemberFace? = if (!commentDto.content.isNullOrEmpty()) {
                if (commentDto.netMemberFace != null) {
                    commentDto.netMemberFace
                } else {
                    LiveMemberHelper.findFace(
                        LiveMemberHelper.extractFaceId(commentDto.content ?: "") ?: ""
                    )
                }
            } else {
                null
            }
            if (liveMemberFace != null) {
                memberFaceView.visibility = VISIBLE
                LibExtendHelper.invokeIfContextAlive(
                    context,
                    LiveMemberAvatarLoader(this, liveMemberFace, this)
                )
            } else {
                memberFaceView.visibility = GONE
            }

            commentTextView.text = spannable
            contentText.text = nameSpan

            // Avatar and thumbnail are shown only for Official comments with a non-empty avatar;
            // every other comment hides both.
            if (commentDto.liveCommentType == LiveCommentType.Official &&
                !commentDto.avatar.isNullOrEmpty()
            ) {
                avatarImage.visibility = VISIBLE
                thumbnailImage.visibility = VISIBLE
                NetImageLoader.display(
                    context,
                    avatarImage,
                    commentDto.avatar
                )
            } else {
                avatarImage.visibility = GONE
                thumbnailImage.visibility = GONE
            }
        }
    }

    /**
     * The mention object itself is attached as a span across the whole text, together with the
     * notice text color.
     */
    override fun buildMentionText(mention: LiveInputBar.MentionSpan): SpannableString {
        val mentionText = SpannableString(
            f_2.a("@", mention.name, " ")
        )
        mentionText.setSpan(mention, 0, mentionText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mentionText.setSpan(
            ForegroundColorSpan(
                ResourceUtils.getColor2(R.color.public_ordinario_live_notice_text)
            ),
            0,
            mentionText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return mentionText
    }

    /**
     * Example: given width 1080 and an offset of 720, the row measures at 720 in the same mode. An
     * offset of 0 or 1200 leaves 1080.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val screenWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val offsetValue = offsetProvider?.getTopOffset() ?: 0
        // Narrow the width to the provider's value when it fits inside the given width
        val adjustedWidth = if (offsetValue <= 0 || offsetValue >= screenWidth) {
            widthMeasureSpec
        } else {
            View.MeasureSpec.makeMeasureSpec(offsetValue, View.MeasureSpec.getMode(widthMeasureSpec))
        }
        super.onMeasure(adjustedWidth, heightMeasureSpec)
    }

    /**
     * Called on every bind, so every official row gets the member bubble background whatever its
     * bubble code.
     */
    override fun applyBackground() {
        rootLayout.setBackgroundResource(R.drawable.space_live_member_bubble_bg)
    }
}
