/*
 * A bottom interaction bar for a post. It holds a top divider, a one-line comment hint box, and
 * comment, like and favourite buttons that are packed from the right edge. The constructor adds
 * the five children. onMeasureContent sizes the buttons first so the hint box can take the width
 * they leave, and onLayout then places everything using those measured widths. bindData fills
 * counts, hint text, selected states and talkback descriptions, and it consumes the dto's one-shot
 * animation flags; bindItem feeds it a dto built from an InteractionItem. updateTheme swaps light
 * and dark colours, and reset locks the bar into the dark variant.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.content.res.Configuration
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.marginLeft
import androidx.core.view.marginRight
import callbacks2.Gate
import app.face.text.FaceManager
import app.face.text.FaceUrlClickHelper
import app.forum.widget2.CollectButtonView
import app.forum.widget2.LikeCountView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.facetext.FaceTextView
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.fragment.CommentContent
import com.vivo.space.forum.at.AtTextUtils
import com.vivo.space.forum.utils.ForumCommonUtils
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.TalkBackUtils
import com.vivo.space.lib.widget.torviria.SpaceVDivider

open class VerticalInteractionBottomLayout(context: Context, attributeSet: AttributeSet?) :
    SmartCustomLayout(context, attributeSet, 0) {

    /** 底部评论框 */
    val hintView: FaceTextView

    /** 评论 */
    val commentLayout: VerticalInteractionLayout

    /** 收藏按钮 */
    val collectView: CollectButtonView

    /** 点赞 */
    val likeView: LikeCountView

    /** 分隔线 */
    val divider: SpaceVDivider

    /**
     * The last dto passed to bindData. bindData reads isQuestionsPage back from it when it picks
     * the fallback hint.
     */
    var interactionDto: InteractionDto? = null
        private set

    /**
     * Only reset sets this. While it is true, updateTheme uses the dark colours even when the
     * context is not in night mode, and nothing here sets it back to false.
     */
    private var forceDarkMode = false

    init {
        // The bar starts with the light background, and only updateTheme swaps it to black.
        setBackgroundColor(getColorRes(color.white))

        // Children are added in this order: divider, hint, like, comment, collect. Their on-screen
        // placement comes from onLayout, not from this order.
        divider = SpaceVDivider(context).also {
            it.layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getDimensionPixelSizeRes(dimen.space_lib_divider_line_height)
            )
            addView(it)
        }

        hintView = FaceTextView(context).also {
            it.id = R.id.space_forum_bottom_input_hint_text_view
            it.layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                val margin = getDimensionPixelSizeRes(dimen.dp16)
                // These 16dp side margins are subtracted again in onMeasureContent when the hint
                // width is computed.
                setMargins(margin, 0, margin, 0)
            }
            it.customBackgroundEnabled = true
            it.customBackgroundRes = R.drawable.space_forum_bg_post_detail_text_hint
            it.setPadding(getDimensionPixelSizeRes(dimen.dp8), 0, 0, 0)
            it.minHeight = getDimensionPixelSizeRes(dimen.dp32)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(dimen.sp14).toFloat())
            it.text = getStringRes(R.string.space_forum_post_bottom_comments)
            it.applyStyle()
            it.gravity = Gravity.CENTER_VERTICAL
            it.setTextColor(getColorRes(color.color_33000000))
            // The hint is a single line with an end ellipsis, so a long draft cannot grow the bar;
            // onMeasureContent also fixes its width.
            it.maxLines = 1
            it.ellipsize = TextUtils.TruncateAt.END
            addView(it)
        }


        likeView = LikeCountView(context).also {
            it.layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addView(it)
        }

        commentLayout = VerticalInteractionLayout(context, null).also {
            it.layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The icon is chosen once here from the context's night mode. Later theme switches go
            // through updateTheme.
            it.iconView.setImageResource(
                if (LibExtendHelper.isContextNightMode(context)) {
                    R.drawable.space_forum_post_detail_comment_icon_night
                } else {
                    R.drawable.space_forum_post_detail_bottom_comment_icon
                }
            )
            addView(it)
        }

        collectView = CollectButtonView(context).also {
            it.layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addView(it)
        }
    }

    final override fun onMeasureContent(widthSpec: Int, heightSpec: Int) {
        // The buttons are measured first because the hint width below depends on their outer
        // widths, and likeView's height depends on commentLayout's height.
        measureChildIfVisible(collectView)
        measureChildIfVisible(commentLayout)
        // The like button is given exactly the comment layout's measured height, so both share one
        // row height.
        likeView.measure(
            measureChildWidthSpec(likeView, this),
            MeasureSpec.makeMeasureSpec(commentLayout.measuredHeight, MeasureSpec.EXACTLY)
        )

        // The divider spans the bar's current measuredWidth minus its own side margins.
        divider.measure(
            MeasureSpec.makeMeasureSpec(
                measuredWidth - divider.marginLeft - divider.marginRight, MeasureSpec.EXACTLY
            ),
            measureChildHeightSpec(divider, this)
        )

        // The first pass gives the hint its natural height. The second pass keeps that height and
        // fixes the width to what is left. For example, width 1080, 48px side margins, and outer
        // widths of 120 for collect, 150 for like and 140 for comment give 1080 - 48 - 120 - 150 -
        // 140 - 48 = 574px.
        measureChildIfVisible(hintView)
        hintView.measure(
            MeasureSpec.makeMeasureSpec(
                measuredWidth - hintView.marginRight
                        - collectView.childOuterWidth
                        - likeView.childOuterWidth
                        - commentLayout.childOuterWidth - hintView.marginLeft,
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                hintView.measuredHeight, MeasureSpec.EXACTLY
            )
        )
        // This keeps the size already held in measuredWidth and measuredHeight; the children never
        // change it here.
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * Reapplies the light or dark look to the background, the comment icon and count, and the hint
     * background and text, then asks collectView to refresh. likeView is not touched here.
     */
    fun updateTheme() {
        LibExtendHelper.setViewNightMode(0, commentLayout.iconView)
        LibExtendHelper.setViewNightMode(0, hintView)
        if (LibExtendHelper.isContextNightMode(context) || forceDarkMode) {
            setBackgroundColor(getColorRes(color.black))
            commentLayout.iconView.setImageResource(R.drawable.space_forum_post_detail_bottom_comment_icon_night)
            commentLayout.countView.setTextColor(
                getColorRes(R.color.space_forum_color_80ffffff)
            )

            hintView.customBackgroundRes = R.drawable.space_forum_bg_post_detail_text_hint_night
            hintView.setTextColor(getColorRes(color.color_80ffffff))
        } else {
            setBackgroundColor(getColorRes(color.white))
            commentLayout.iconView.setImageResource(R.drawable.space_forum_post_detail_bottom_comment_icon)
            commentLayout.countView.setTextColor(
                getColorRes(color.common_black)
            )

            hintView.customBackgroundRes = R.drawable.space_forum_bg_post_detail_text_hint
            hintView.setTextColor(getColorRes(color.color_33000000))
        }

        collectView.refreshTheme()
    }

    /**
     * Re-running updateTheme makes a day/night switch take effect while the bar is shown, and
     * forceDarkMode still wins.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateTheme()
    }

    final override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The divider sits at the top edge. The hint is placed at its own left margin and uses the
        // same bottom-centre offset helper as the buttons.
        layoutChildAt(this, divider, divider.marginLeft, 0)

        layoutChildAt(this, hintView, hintView.marginLeft, getBottomCenterOffset(hintView))

        // 收藏、点赞、评论从右侧起依次排布，偏移量按点赞按钮的边距计算
        val collectButtonRight = likeView.marginRight
        // Offsets chain through the measured widths, and likeView.marginRight serves as the gap.
        // For example, with marginRight 12, collect width 40, like width 50 and comment
        // marginRight 8, collect is at 12, like at 12 + 40 + 12 = 64, and comment at 64 + 50 + 8 =
        // 122.
        layoutChild(collectView, collectButtonRight, getBottomCenterOffset(likeView), true)

        val likeButtonRight = collectButtonRight + collectView.measuredWidth + likeView.marginRight
        layoutChild(likeView, likeButtonRight, getBottomCenterOffset(likeView), true)

        layoutChild(
            commentLayout,
            likeButtonRight + likeView.measuredWidth + commentLayout.marginRight,
            getBottomCenterOffset(commentLayout),
            true
        )
    }

    /**
     * 设置数据绑定
     */
    fun bindData(dto: InteractionDto) {
        // The dto is stored before the hint is chosen because the fallback branch reads
        // interactionDto.
        this.interactionDto = dto
        // Every count here and below is clamped with coerceAtLeast(0), so a negative count shows
        // as 0.
        val content = dto.commentDraft
        // 绑定评论数
        commentLayout.countView.text =
            ForumCommonUtils.formatWanString(dto.commentCnt.coerceAtLeast(0).toString())
        // 绑定评论内容
        val text: Any? = if (content != null) {
            // A draft with text wins: its text becomes a spannable, and its @ markup is replaced
            // with spans from friendInfoMap. A draft with only an image shows the image hint. No
            // draft, or one with neither text nor image, leaves text null.
            if (content.text.isNotEmpty() == true) {
                val spanned: SpannableStringBuilder = FaceUrlClickHelper().buildSpannable(context, content.text)
                AtTextUtils.replaceAtMarkupWithSpans(spanned, content.friendInfoMap)
                spanned
            } else if (content.image != null) {
                getStringRes(R.string.space_forum_see_img_hint2)
            } else {
                null
            }
        } else {
            null
        }

        // The talkback label for the comment button is the comment label, the formatted count and
        // the button label, joined with spaces.
        commentLayout.contentDescription =
            getStringRes(R.string.space_forum_comment) + " " + ForumCommonUtils.formatWanString(
                dto.commentCnt.coerceAtLeast(0).toString()
            ) + " " + getStringRes(com.vivo.space.lib.R.string.space_lib_button)

        if (text != null) {
            // The chosen text is passed on as text.toString() after face-format replacement. The
            // same string is appended to the edit label for talkback.
            hintView.setFaceText(FaceManager.replaceFaceFormat(text.toString(), false))
            hintView.contentDescription =
                getStringRes(com.vivo.space.component.R.string.space_component_edit)
                    .plus(" ")
                    .plus(FaceManager.replaceFaceFormat(text.toString(), false))
        } else {
            // With no draft text, a context that is a Gate and fails canProceed gets the
            // closed-comment hint. Otherwise the hint depends on isQuestionsPage.
            if (context is Gate && !(context as Gate).canProceed()) {
                hintView.text = getStringRes(R.string.space_forum_comment_closed_hint)
            } else {
                if (interactionDto?.isQuestionsPage == true) {
                    hintView.text = getStringRes(R.string.space_forum_question_share_input_tips)
                } else {
                    hintView.text = getStringRes(R.string.space_forum_post_bottom_comments)
                }
                hintView.contentDescription = getStringRes(com.vivo.space.component.R.string.space_component_edit)
                    .plus(" ").plus(getStringRes(R.string.space_forum_post_bottom_comments))
            }
        }
        // The hint is marked clickable for talkback in every branch.
        TalkBackUtils.setClickableState(
            hintView, true
        )

        // The collect animation flag is one-shot. It is cleared after playing, so binding the same
        // dto again only sets the state.
        if (dto.isCollectPlayAnimation) {
            collectView.playCollectAnimation(dto.isFavorite)
            dto.isCollectPlayAnimation = false
        } else {
            collectView.setCollected(dto.isFavorite)
        }
        //绑定收藏数
        val formatWanString: String = ForumCommonUtils.formatWanString(dto.favoriteCnt.coerceAtLeast(0).toString())
        collectView.countView.text = formatWanString
        collectView.contentDescription = (
                (if (dto.isFavorite) getStringRes(R.string.space_forum_collected)
                else getStringRes(R.string.space_forum_uncollected)) + " "
                        + getStringRes(R.string.space_forum_collect)
                        + formatWanString + " " + getStringRes(com.vivo.space.lib.R.string.space_lib_button)
                )

        // When the like animation is pending, the count is adjusted to the new state before
        // display. The flag is then cleared, so a rebind of the same dto does not adjust it twice.
        // For example, likeCnt 9 with isMyLike true becomes 10, and the next bind still shows 10.
        if (dto.isPlayAnimation) {
            if (dto.isMyLike) {
                dto.likeCnt = dto.likeCnt + 1
            } else {
                dto.likeCnt = dto.likeCnt - 1
            }
            likeView.playLikeAnimation(dto.isMyLike)
            dto.isPlayAnimation = false
        } else {
            likeView.setLiked(dto.isMyLike)
        }
        val likeCountString = ForumCommonUtils.formatWanString(dto.likeCnt.coerceAtLeast(0).toString())
        likeView.countView.text = likeCountString
        // The description joins the liked or not-liked label, the thumb label, the count and the
        // button label.
        likeView.contentDescription =
            (if (dto.isMyLike) getStringRes(R.string.space_forum_thumbs) else getStringRes(R.string.space_forum_unthumbs)) + " " + getStringRes(com.vivo.space.lib.R.string.space_lib_thumb) + likeCountString + " " + getStringRes(com.vivo.space.lib.R.string.space_lib_button)
    }

    /** The interaction row the bar shows, set by [bindItem]; null until one is bound. */
    var currentItem: InteractionItem? = null
        private set

    /** Shows an interaction row of the post detail list in the bar. */
    fun bindItem(item: InteractionItem) {
        // This keeps the shown row readable by callers; the dto built below is stored separately
        // in interactionDto.
        currentItem = item
        // Both animation flags keep their false defaults, so binding an item never animates and
        // never changes the like count. isQuestionsPage is always false here.
        bindData(
            InteractionDto(
                item.likeCount, item.count, item.tid, item.isLiked, item.likeIconType,
                commentDraft = item.payload(), showBottomBar = item.showInBottomBar,
                isFavorite = item.isFavorite, favoriteCnt = item.favoriteCount, isQuestionsPage = false
            )
        )
    }

    /**
     * Switches the bar to the dark look for good. forceDarkMode makes updateTheme choose dark
     * colours, likeView is forced into night mode, and collectView has night mode disabled before
     * both are refreshed.
     */
    fun reset() {
        forceDarkMode = true
        likeView.forceNightMode()
        collectView.disableNightMode()
        LibExtendHelper.setViewNightMode(0, this)
        updateTheme()
        likeView.updateColorsAndIcons()
        collectView.refreshTheme()
    }

    /**
     * An interaction row of the post detail list (likes, comments, favourites of one post), which
     * the bottom bar shows while the row is out of sight. key is the post's tid; count is its
     * comment count; payload is the comment draft typed for it.
     */
    class InteractionItem(
        var likeCount: Int,
        var count: Int,
        val tid: String,
        var isLiked: Boolean,
        val likeIconType: Int,
        var isFavorite: Boolean,
        var favoriteCount: Int,
        val showInBottomBar: Boolean,
        val allowComment: Boolean,
    ) {
        /**
         * This is the same value as tid.
         */
        val key: String
            get() = tid

        /**
         * The draft comment for this row; bindItem copies it into InteractionDto.commentDraft.
         */
        private var payload: CommentContent? = null

        fun payload(): CommentContent? = payload

        fun setPayload(draft: CommentContent?) {
            payload = draft
        }
    }

    /**
     * This is the mutable input of bindData, which writes likeCnt, isPlayAnimation and
     * isCollectPlayAnimation back into it.
     */
    data class InteractionDto(
        var likeCnt: Int,
        var commentCnt: Int,
        val tid: String,
        var isMyLike: Boolean,
        var likeIconType: Int,
        var isPlayAnimation: Boolean = false,
        var isCollectPlayAnimation: Boolean = false,
        var commentDraft: CommentContent? = null,
        val showBottomBar: Boolean = true,
        var isFavorite: Boolean,
        var favoriteCnt: Int,
        val isQuestionsPage: Boolean
    )
}
