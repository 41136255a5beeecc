/*
 * Draws the post-sent toast: a round success icon and a text label side by side, on a day or night
 * background. The toast starts fully transparent. startToastAnimation fades it in, holds it and
 * fades it out, then hands a removal action to the end listener. Measurement and layout both
 * depend on the sum of the two child widths, so changing margins or the dp112 and dp100 extras
 * shifts both the size and the centering.
 */
package com.vivo.space.forum.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.R
import com.vivo.space.forum.share.helper.ToastRemovalAction
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceTextView

class ForumSendPostToastView(
    context: Context,
    attrs: AttributeSet?
) : SmartCustomLayout(
    context,
    attrs,
    0
) {
    private val iconView: RadiusImageView
    /**
     * Public so owners can set the message text; its style is fixed in init.
     */
    val textView: SpaceTextView
    // region Measure
    protected override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children
        val iconView = iconView
        measureChildIfVisible(iconView)
        val titleTagView = textView
        measureChildIfVisible(titleTagView)

        // size
        var size = getChildOuterWidth(iconView)
        size += getChildOuterWidth(titleTagView)
        size += getDimensionPixelSizeRes(LibR.dimen.dp112)

        // height
        val h: Int =
            getChildOuterHeight(iconView) + getDimensionPixelSizeRes(LibR.dimen.dp100)
        setMeasuredDimension(size, h)
    }
    protected override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val boundingWidth = measuredWidth
        val iconView = iconView
        val titleTagView = textView
        // The icon and text are centered as one block. With the numbers above, (228 - 116) / 2
        // leaves 56dp on each side.
        val iconViewOffset = (boundingWidth - (getChildOuterWidth(iconView) + getChildOuterWidth(titleTagView))) / 2
        layoutChildAt(
            this,
            iconView,
            iconViewOffset,
            getVerticalCenterOffset(iconView, this)
        )
        // The text starts at the icon's right edge plus the text's own left margin (dp8 from
        // init). If the text's params are not margin params, it starts right at the edge.
        val titleTagViewOffsetX = iconView.right + ((titleTagView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0)
        layoutChildAt(
            this,
            titleTagView,
            titleTagViewOffsetX,
            getVerticalCenterOffset(titleTagView, this)
        )
    }
    // endregion Measure

    protected override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-picks the background on a configuration change, so switching between day and night
        // mode updates it without rebuilding the view.
        background = getDrawableRes(if (LibExtendHelper.isContextNightMode(context)) R.drawable.space_forum_send_post_toast_hint_dark_bg else R.drawable.space_forum_send_post_toast_hint_bg)
    }
    /**
     * Both animators start at once. The fade-in runs from 0 to 300ms; the fade-out waits 2300ms
     * and ends at 2600ms, so the toast is fully opaque for 2000ms. The removal action, which may
     * be null, is attached only to the fade-out through AnimationEndListener.
     */
    fun startToastAnimation(toastRemovalAction: ToastRemovalAction?) {
        val alphaIn: ObjectAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f)
        alphaIn.duration = 300
        alphaIn.interpolator = AccelerateInterpolator()
        alphaIn.start()

        val alphaOut: ObjectAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f)
        alphaOut.duration = 300
        alphaOut.interpolator = AccelerateInterpolator()
        alphaOut.addListener(AnimationEndListener(toastRemovalAction))
        alphaOut.startDelay = 2300
        alphaOut.start()
    }



    init {
        // set component root node layout params
        setLayoutParams(
            SmartCustomLayout.DefaultMarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        )
        // Starts invisible, so nothing shows until startToastAnimation fades it in.
        setAlpha(0f)
        background = getDrawableRes(if (LibExtendHelper.isContextNightMode(context)) R.drawable.space_forum_send_post_toast_hint_dark_bg else R.drawable.space_forum_send_post_toast_hint_bg)


        // Children
        // Icon Image View
        iconView = RadiusImageView(context)
        val iconLayoutParams =
            SmartCustomLayout.DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(
                    LibR.dimen.dp28
                ),
                getDimensionPixelSizeRes(
                    LibR.dimen.dp28
                )
            )
        iconView.setLayoutParams(iconLayoutParams)
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        iconView.setImageResource(R.drawable.space_forum_send_post_suceess_icon)
        // The 28dp square icon is cropped to fill its bounds and drawn as a circle.
        iconView.setCircle()
        addView(iconView)

        // Text View
        textView = SpaceTextView(context)
        val textViewLayoutParams =
            SmartCustomLayout.DefaultMarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        textViewLayoutParams.setMargins(getDimensionPixelSizeRes(LibR.dimen.dp8), 0, 0, 0)
        textView.setLayoutParams(textViewLayoutParams)
        // The text is black in both modes; only the background changes with night mode.
        textView.setTextColor(getColorRes(com.vivo.space.lib.R.color.black))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(LibR.dimen.dp14).toFloat())
        textView.setTextWeightMedium()
        addView(textView)
    }
}
