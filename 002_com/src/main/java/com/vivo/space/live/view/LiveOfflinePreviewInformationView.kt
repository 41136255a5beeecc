/*
 * Builds a fixed, vertically stacked preview card: cover image, centred title and subtitle, a thin
 * divider, an avatar row with an optional live icon and a name, a scrollable-link description, and
 * a footer image. The init block creates all nine children in that order and adds them to the
 * layout. onMeasureContent measures each child and sums the heights of the stacked column.
 * onLayout then places each child relative to the bottom or right edge of one placed earlier, so
 * children must be laid out in this order.
 */
package com.vivo.space.live.view

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.live.R
import kotlin.math.min

/**
 * Content is set in code rather than inflated, so the attrs only reach the SmartCustomLayout
 * constructor, with a default style of 0.
 */
class LiveOfflinePreviewInformationView(context: Context, attrs: AttributeSet?) :
    SmartCustomLayout(context, attrs, 0) {

    companion object {
        /**
         * Used as the zero value for the margin sides that are left unset; some margins use a
         * literal 0 instead, with the same effect.
         */
        const val ZERO_VALUE = 0
    }

    /**
     * Each child reference is assigned once in init and read again on every measure and layout
     * pass.
     */
    private val coverImage: ImageView
    private val titleText: ComCompleteTextView
    private val subtitleText: ComCompleteTextView
    private val divider: View
    private val avatarImage: RadiusImageView
    private val liveIcon: AppCompatImageView
    private val nameText: ComCompleteTextView
    private val descriptionText: ComCompleteTextView
    private val footerImage: ImageView

    init {
        // Fills the parent on both axes; the measured height is later replaced by the sum of the
        // stacked children.
        setLayoutParams(
            DefaultMarginLayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )

        setDelegateBackgroundEnabled(true)
        setDelegateBackground(getDrawableRes(R.drawable.vivospace_live_common_background))

        // The same resource is used on all four sides, so the content width used below is the
        // measured width minus twice this padding.
        setPadding(
            getDimensionPixelSizeRes(R.dimen.dp25),
            getDimensionPixelSizeRes(R.dimen.dp25),
            getDimensionPixelSizeRes(R.dimen.dp25),
            getDimensionPixelSizeRes(R.dimen.dp25)
        )

        // apply configures each child and also both stores it in the field and adds it, so the
        // order of these blocks is the children's add order.
        coverImage = ImageView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp108),
                getDimensionPixelSizeRes(R.dimen.dp73)
            )
            setImageResource(R.drawable.vivospace_live_empty_background)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }.also { addView(it) }

        // Single line with an end ellipsis; this only truncates because onMeasureContent
        // re-measures the title at a capped exact width.
        titleText = ComCompleteTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, getDimensionPixelSizeRes(R.dimen.dp22), 0, ZERO_VALUE)
            }
            setTextColor(getColorRes(R.color.black))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixelSizeRes(R.dimen.sp17).toFloat()
            )
            setTextWeight70()
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            text = getStringRes(R.string.live_short_empty)
        }.also { addView(it) }

        subtitleText = ComCompleteTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    ZERO_VALUE,
                    getDimensionPixelSizeRes(R.dimen.dp24),
                    ZERO_VALUE,
                    ZERO_VALUE
                )
            }
            setTextColor(getColorRes(R.color.live_common_gray))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixelSizeRes(R.dimen.sp20).toFloat()
            )
            setTextWeightBold()
            text = getStringRes(R.string.live_short_empty)
        }.also { addView(it) }

        // Declared MATCH_PARENT, but onMeasureContent measures it to exactly the content width; a
        // black fill at 0.14 alpha gives a faint separator.
        divider = View(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.MATCH_PARENT,
                getDimensionPixelSizeRes(R.dimen.dp14)
            ).apply {
                setMargins(0, getDimensionPixelSizeRes(R.dimen.dp40), 0, ZERO_VALUE)
            }
            setBackgroundColor(getColorRes(R.color.black))
            alpha = 0.14f
        }.also { addView(it) }

        avatarImage = RadiusImageView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp25),
                getDimensionPixelSizeRes(R.dimen.dp25)
            ).apply {
                setMargins(0, getDimensionPixelSizeRes(R.dimen.dp40), 0, ZERO_VALUE)
            }
            setImageResource(R.drawable.vivospace_live_avatar_placeholder)
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Called after the image and scale type are set, so the radius is applied to the
            // configured image view.
            applyRadius()
        }.also { addView(it) }

        // Starts GONE; its margins place it over the bottom of the avatar in onLayout rather than
        // in the vertical stack.
        liveIcon = AppCompatImageView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp17),
                getDimensionPixelSizeRes(R.dimen.dp17)
            ).apply {
                setMargins(
                    getDimensionPixelSizeRes(R.dimen.dp31),
                    ZERO_VALUE,
                    ZERO_VALUE,
                    getDimensionPixelSizeRes(R.dimen.dp17)
                )
            }
            setImageResource(R.drawable.vivospace_live_avatar_placeholder)
            scaleType = ImageView.ScaleType.CENTER_CROP
            visibility = GONE
        }.also { addView(it) }

        // Its start and top margins are measured from the avatar's right edge and the divider's
        // bottom, which puts it beside the avatar.
        nameText = ComCompleteTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    getDimensionPixelSizeRes(R.dimen.live_offline_preview_name_margin_start),
                    getDimensionPixelSizeRes(R.dimen.live_offline_preview_name_margin_top),
                    ZERO_VALUE,
                    ZERO_VALUE
                )
            }
            setTextColor(getColorRes(R.color.black))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixelSizeRes(R.dimen.sp14).toFloat()
            )
            text = getStringRes(R.string.live_short_empty)
        }.also { addView(it) }

        descriptionText = ComCompleteTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    ZERO_VALUE,
                    getDimensionPixelSizeRes(R.dimen.dp17),
                    ZERO_VALUE,
                    ZERO_VALUE
                )
            }
            // Height is capped at the dp91 resource, and LinkMovementMethod makes link spans in
            // the text clickable.
            maxHeight = getDimensionPixelSizeRes(R.dimen.dp91)
            movementMethod = LinkMovementMethod.getInstance()
            setTextColor(getColorRes(R.color.black))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixelSizeRes(R.dimen.sp20).toFloat()
            )
            text = getStringRes(R.string.live_short_empty)
            // The listener is constructed with this text view itself.
            setOnTouchListener(ParentTouchInterceptListener(this))
        }.also { addView(it) }

        footerImage = ImageView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp108),
                getDimensionPixelSizeRes(R.dimen.dp73)
            ).apply {
                setMargins(ZERO_VALUE, getDimensionPixelSizeRes(R.dimen.dp22), ZERO_VALUE, ZERO_VALUE)
            }
            setImageResource(R.drawable.vivospace_live_home_live_empty2)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }.also { addView(it) }
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(coverImage)
        measureChildIfVisible(titleText)
        // Second pass on the title: its width is capped at the content width so long text
        // ellipsizes. For example, with a measured width of 1080 and padding of 75 per side, a
        // natural width of 1200 becomes exactly 930 and a natural width of 600 stays 600.
        titleText.measure(
            MeasureSpec.makeMeasureSpec(
                min(titleText.measuredWidth, measuredWidth - paddingLeft - paddingRight),

                MeasureSpec.EXACTLY
            ),
            measureChildHeightSpec(titleText, this)
        )
        measureChildIfVisible(subtitleText)
        // The divider and the description are both forced to exactly the full content width,
        // whatever their layout params ask for.
        divider.measure(
            MeasureSpec.makeMeasureSpec(
                measuredWidth - paddingLeft - paddingRight,

                MeasureSpec.EXACTLY
            ),
            measureChildHeightSpec(divider, this)
        )
        measureChildIfVisible(avatarImage)
        measureChildIfVisible(liveIcon)
        measureChildIfVisible(nameText)
        descriptionText.measure(
            MeasureSpec.makeMeasureSpec(
                measuredWidth - paddingLeft - paddingRight,

                MeasureSpec.EXACTLY
            ),
            measureChildHeightSpec(descriptionText, this)
        )
        measureChildIfVisible(footerImage)
        // The width is kept, and the height adds padding to the outer height of the stacked column
        // only. liveIcon and nameText share the avatar's row, so they add nothing.
        setMeasuredDimension(
            measuredWidth,
            paddingTop + paddingBottom +
                    getVisibleChildOuterHeight(coverImage) +
                    getVisibleChildOuterHeight(titleText) +
                    getVisibleChildOuterHeight(subtitleText) +
                    getVisibleChildOuterHeight(divider) +
                    getVisibleChildOuterHeight(avatarImage) +
                    getVisibleChildOuterHeight(descriptionText) +
                    getVisibleChildOuterHeight(footerImage)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The cover sits at the top-left padding corner, while the title, subtitle and divider
        // below it are centred horizontally.
        layoutChildAt(this, coverImage, paddingLeft, paddingTop)
        // Each y is the bottom of the previous child plus this child's top margin. The safe cast
        // falls back to 0 when the params are not MarginLayoutParams.
        layoutChildAt(
            this,
            titleText,
            getHorizontalCenterOffset(titleText, this), coverImage.bottom +
                    ((titleText.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        )
        layoutChildAt(
            this,
            subtitleText,
            getHorizontalCenterOffset(subtitleText, this), titleText.bottom +
                    ((subtitleText.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        )
        layoutChildAt(
            this,
            divider,
            getHorizontalCenterOffset(divider, this),
            subtitleText.bottom + ((divider.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        )
        // The avatar is left-aligned below the divider, and later children read its right and
        // bottom edges, so it must be placed before them.
        layoutChildAt(
            this,
            avatarImage,
            paddingLeft,
            divider.bottom + ((avatarImage.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        )
        // The bottom margin is subtracted from the avatar's bottom. The icon's height and bottom
        // margin use the same dp17 resource, so the icon's bottom lines up with the avatar's
        // bottom.
        layoutChildAt(
            this,
            liveIcon,
            paddingLeft + ((liveIcon.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0),
            avatarImage.bottom - ((liveIcon.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
        )
        // The name is offset from the divider by its own top margin, not the avatar's, so it lines
        // up with the avatar row independently of the avatar's margin.
        layoutChildAt(
            this,
            nameText,
            avatarImage.right + ((nameText.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0),
            divider.bottom + ((nameText.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        )
        // The description starts below the avatar, and the footer below is positioned from the
        // description's bottom edge.
        layoutChildAt(
            this,
            descriptionText,
            paddingLeft,
            avatarImage.bottom +
                    ((descriptionText.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        )
        // Anchored from the right edge
        layoutChild(
            footerImage,
            paddingRight,
            descriptionText.bottom + ((footerImage.layoutParams as? MarginLayoutParams)?.topMargin ?: 0),
            true
        )
    }

}
