/*
 * Shows a comment's image with optional overlays: a badge row above it, a tag label at its
 * bottom-left, a long-picture label at its top-left, and a content-check cover centered on it.
 * Each child is built and added in its property initializer, so the order of the initializers sets
 * the drawing order. updateState decides whether the whole layout and each overlay are visible.
 * onMeasureContent sizes the layout from the image and the badge row, and onLayout places each
 * child relative to the image.
 */
package com.vivo.space.forum.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.dimen.ResourceUtils
import forum.delegate.ForumTagLayout
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumUserUtils
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen
import kotlin.math.max

class ForumCommentImgDetailLayout(context: Context, attrs: AttributeSet?) :
    SmartCustomLayout(context, attrs, 0) {

    /**
     * Starts GONE and nothing in this class makes it visible, so callers must show it through
     * getHotCommentIcon. Its bottom margin is part of the badge row's outer height.
     */
    private val hotCommentIcon: AppCompatImageView = AppCompatImageView(context).also {view ->
        val params = DefaultMarginLayoutParams(
            getDimensionPixelSizeRes(dimen.dp37),
            getDimensionPixelSizeRes(dimen.dp16)
        )
        params.setMargins(0,0,0,getDimensionPixelSizeRes(dimen.dp8))
        view.layoutParams = params
        view.visibility = GONE
        view.setImageDrawable(getDrawableRes(R.drawable.space_forum_hot_comment_icon))
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(view)
    }
    /**
     * Starts GONE like the hot icon; onLayout uses its left margin only when it follows a visible
     * hot icon.
     */
    private val adoptedSpanIcon: AppCompatImageView = AppCompatImageView(context).also {view ->
        val params = DefaultMarginLayoutParams(
            getDimensionPixelSizeRes(dimen.dp87),
            getDimensionPixelSizeRes(dimen.dp16)
        )
        params.setMargins(getDimensionPixelSizeRes(dimen.dp3),0,0, getDimensionPixelSizeRes(
            dimen.dp8))
        view.layoutParams = params
        view.visibility = GONE
        view.setImageDrawable(getDrawableRes(R.drawable.space_forum_adpoted_span_icon))
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(view)
    }
    /**
     * Same 100dp square as checkBackground, which is added later and is laid over it to form the
     * content-check cover.
     */
    private val contentImage: RadiusImageView = RadiusImageView(context).also { view ->
        val params = DefaultMarginLayoutParams(
            getDimensionPixelSizeRes(dimen.dp100),
            getDimensionPixelSizeRes(dimen.dp100),
        )
        view.layoutParams = params
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        view.setCornerRadius(ResourceUtils.getDimensionPixelSize(dimen.dp10, context))
        view.contentDescription = getStringRes(R.string.space_forum_comment) + getStringRes(R.string.space_forum_image)
        addView(view)
    }

    /**
     * The label reads its sizes from its own resources, and onLayout pins it to the image's
     * bottom-left corner.
     */
    private val labelView: ForumTagLayout = ForumTagLayout(context).also { view ->
        val params = DefaultMarginLayoutParams(
            view.getDimensionPixelSizeRes(dimen.dp80),
            view.getDimensionPixelSizeRes(dimen.dp25),
        )
        view.layoutParams = params
        addView(view)
    }
    private val checkBackground = AppCompatImageView(context).also { view ->
        val params = DefaultMarginLayoutParams(
            getDimensionPixelSizeRes(dimen.dp100),
            getDimensionPixelSizeRes(dimen.dp100),
        )
        view.layoutParams = params
        view.setImageDrawable(getDrawableRes(R.drawable.space_forum_comment_check_bg))
        addView(view)
    }

    private val checkIcon = AppCompatImageView(context).also { view ->
        val params = DefaultMarginLayoutParams(
            getDimensionPixelSizeRes(dimen.dp9),
            getDimensionPixelSizeRes(dimen.dp9),
        )
        view.layoutParams = params
        view.setImageResource(R.drawable.space_forum_coemment_check)
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(view)
    }

    /**
     * Added after checkBackground, so it draws above the cover; checkIcon is centered against this
     * text's outer height, margins included.
     */
    private val contentCheckText = AppCompatTextView(context).also { view ->
        val params = DefaultMarginLayoutParams(
            -2,
            -2,
        )
        params.setMargins(getDimensionPixelSizeRes(dimen.dp4), getDimensionPixelSizeRes(dimen.dp1),0,0)
        view.layoutParams = params
        view.gravity = Gravity.CENTER_VERTICAL
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(dimen.sp10).toFloat())
        view.setTextColor(getColorRes(color.white))
        view.text = getStringRes(R.string.space_forum_content_check)
        addView(view)
    }

    /**
     * Added last, so it draws above every other child; updateState shows it only for very tall or
     * very wide images.
     */
    private val longPicText = AppCompatTextView(context).also { view ->
        val params = DefaultMarginLayoutParams(
            -2,
            -2,
        )
        params.setMargins(getDimensionPixelSizeRes(dimen.dp3), getDimensionPixelSizeRes(dimen.dp3),0,0)
        view.setPadding(
            getDimensionPixelSizeRes(dimen.dp8),
            getDimensionPixelSizeRes(dimen.dp2),
            getDimensionPixelSizeRes(dimen.dp8),
            getDimensionPixelSizeRes(dimen.dp2),
        )
        view.layoutParams = params
        view.gravity = Gravity.CENTER_VERTICAL
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(dimen.sp10).toFloat())
        view.setBackgroundResource(R.drawable.space_forum_bg_change_person_page_bg)
        view.setTextColor(getColorRes(color.white))
        view.text = getStringRes(R.string.space_forum_long_pic)
        addView(view)
    }

    override fun onMeasureContent(widthSpec: Int, heightSpec: Int) {
        measureChildIfVisible(contentImage)
        measureChildIfVisible(labelView)
        measureChildIfVisible(longPicText)
        measureChildIfVisible(checkIcon)
        measureChildIfVisible(contentCheckText)
        measureChildIfVisible(checkBackground)
        measureChildIfVisible(hotCommentIcon)
        measureChildIfVisible(adoptedSpanIcon)
        val width = getChildOuterWidth(contentImage) + getChildOuterWidth(longPicText)
        // Height is the image plus the taller badge including margins, e.g. a 300px image and a
        // 48px badge with a 24px bottom margin give 372px.
        val height = contentImage.measuredHeight + max(getChildOuterHeight(hotCommentIcon),getChildOuterHeight(adoptedSpanIcon))
        setMeasuredDimension(width, height)
    }

    fun getAdoptedSpanIcon(): AppCompatImageView {
        return adoptedSpanIcon
    }

    fun getLabelView(): ForumTagLayout {
        return labelView
    }
    fun getCheckBackground(): AppCompatImageView {
        return checkBackground
    }

    fun getContentImage (): RadiusImageView {
        return contentImage
    }

    fun getHotCommentIcon (): AppCompatImageView {
        return hotCommentIcon
    }

    /**
     * Applies a comment's review state and image size. State 2 hides the whole layout. State 3
     * shows it with the check cover only to the comment's author and hides it from everyone else.
     * Any other state shows it without the cover. width and height decide whether the long-picture
     * label shows.
     */
    fun updateState (state: Int, width: Int, height: Int, authorId: String?) {

        if (state == 2) {
            this.visibility = GONE
        } else if (state == 3 && !ForumUserUtils.isCurrentUser(authorId)) {
            this.visibility = GONE
        } else {
            if (state == 3 && ForumUserUtils.isCurrentUser(authorId)) {
                this.visibility = VISIBLE
                checkIcon.visibility = VISIBLE
                checkBackground.visibility = VISIBLE
                contentCheckText.visibility = VISIBLE
            } else {
                this.visibility = VISIBLE
                checkIcon.visibility = GONE
                checkBackground.visibility = GONE
                contentCheckText.visibility = GONE
            }
        }
        // Without this guard a zero width gives a ratio of 0 and a zero height gives infinity, and
        // either value would show the label.
        if (width == 0 || height == 0) {
            longPicText.visibility = GONE
            return
        }
        // the long picture label shows for images taller than 3:1 or wider than 3:1
        val p = width.toFloat() / height.toFloat()
        longPicText.visibility = if (p == 1f) {
            GONE
        } else if (p < 1) {
            if (p < 0.33333334f && state != 3) {
                VISIBLE
            } else {
                GONE
            }
        } else {
            if (p > 3 && state != 3) {
                VISIBLE
            } else {
                GONE
            }
        }
    }

    /**
     * Children are placed in dependency order, because later calls read the right, bottom or top
     * set by earlier layoutChildAt calls; reordering the calls would read stale positions.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val imageWidth = contentImage.measuredWidth
        val CHECK_ICON_WIDTH = checkIcon.measuredWidth
        val CHECK_TEXT_WIDTH =  getChildOuterWidth(contentCheckText)

        // Centers the icon-plus-text group across the image, e.g. a 300px image with a 27px icon
        // and a 93px outer text width leaves 90px on each side.
        val CHECK_VIEW_PADDING = (imageWidth - (CHECK_ICON_WIDTH + CHECK_TEXT_WIDTH)) / 2
        val CHECK_TEXT_PADDING = (contentImage.measuredHeight - contentCheckText.measuredHeight) / 2

        // The badge row starts at the top, indented by the image's left margin so that it lines up
        // with the image.
        layoutChildAt(this, hotCommentIcon, (contentImage.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0, 0)
        // When the hot icon is visible, the adopted badge follows it with its own left margin;
        // otherwise it takes the hot icon's place.
        if (hotCommentIcon.visibility == VISIBLE){
            layoutChildAt(this, adoptedSpanIcon,   hotCommentIcon.right + ((adoptedSpanIcon.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0), 0)
        } else {
            layoutChildAt(this, adoptedSpanIcon,   (contentImage.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0, 0)
        }

        // The image sits below whichever badge ends lower, offset by the adopted badge's bottom
        // margin and the image's top margin.
        layoutChildAt(this, contentImage,   (contentImage.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0, max(hotCommentIcon.bottom, adoptedSpanIcon.bottom) + ((adoptedSpanIcon.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0) + ((contentImage.layoutParams as? MarginLayoutParams)?.topMargin ?: 0))
        layoutChildAt(this, labelView, (contentImage.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0, contentImage.bottom - labelView.measuredHeight)
        // The cover is aligned to the image's top-left and, being added later, draws over it.
        layoutChildAt(this, checkBackground, (contentImage.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0, contentImage.top + ((contentImage.layoutParams as? MarginLayoutParams)?.topMargin ?: 0))
        layoutChildAt(this, contentCheckText, contentImage.left + CHECK_VIEW_PADDING + checkIcon.measuredWidth + ((contentCheckText.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0), contentImage.top + CHECK_TEXT_PADDING)
        // Laid out after the text because it centers itself on the text's outer height, measured
        // from the text's top.
        layoutChildAt(this, checkIcon, contentImage.left + CHECK_VIEW_PADDING, contentCheckText.top + (getChildOuterHeight(contentCheckText) - checkIcon.measuredHeight) / 2)

        layoutChildAt(this, longPicText, contentImage.left + ((longPicText.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0), contentImage.top + ((longPicText.layoutParams as? MarginLayoutParams)?.topMargin ?: 0))
    }
}
