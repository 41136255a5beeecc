/*
 * Builds, in code, a row with an add icon followed by a text label, inside dp16 side padding and
 * dp14 top and bottom padding. The constructor creates both children. It picks the icon drawable
 * and text color from night mode and from SystemInfoUtils.isIqooDeviceByModelName().
 * onMeasureContent keeps the current width and sizes the height to the taller child. onLayout
 * centres both children vertically, with the text after the icon, and onConfigurationChanged
 * re-applies the text color.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.marginLeft
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.ComCompleteTextView
import app.device.SystemInfoUtils
import app.symbol.VectorUtils
import kotlin.math.max

class ForumPostLongTextVoteAddOptionLayout : SmartCustomLayout {

    private val iconView: AppCompatImageView
    private val textView: ComCompleteTextView

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {

        val layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setPadding(
            getDimensionPixelSizeRes(LibR.dimen.dp16),
            getDimensionPixelSizeRes(LibR.dimen.dp14),
            getDimensionPixelSizeRes(LibR.dimen.dp16),
            getDimensionPixelSizeRes(LibR.dimen.dp14)
        )
        setLayoutParams(layoutParams)

        iconView = AppCompatImageView(context)
        LibExtendHelper.setViewNightMode(0, iconView)
        val addIconRes = if (SystemInfoUtils.isIqooDeviceByModelName()) {
            R.drawable.space_forum_iqoo_activity_vote_add_option_icon_vector
        } else {
            R.drawable.space_forum_activity_vote_add_option_icon_vector
        }
        iconView.setImageResource(addIconRes)
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        // The dp18 size goes through VectorUtils.getScaledFontSize with the context, and the one
        // result is used for both width and height, so the icon stays square.
        val scaledIconSize = VectorUtils.getScaledFontSize(
            getDimensionPixelSizeRes(LibR.dimen.dp18),
            context
        )
        val iconLayoutParams = DefaultMarginLayoutParams(
            scaledIconSize,
            scaledIconSize
        )
        iconView.setLayoutParams(iconLayoutParams)
        addView(iconView)

        textView = ComCompleteTextView(context)
        textView.setText(getStringRes(R.string.space_forum_post_long_text_vote_add_option_text))
        // The sp14 dimension is read as a pixel size, so the unit is COMPLEX_UNIT_PX; this keeps
        // the sp scale from being applied a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(LibR.dimen.sp14).toFloat())
        // The color is picked once here from two checks, night mode and the device-model check, so
        // there are four combinations with two colors per mode.
        if (LibExtendHelper.isNightMode(context.resources.configuration)) {
            val colorRes =
                if (SystemInfoUtils.isIqooDeviceByModelName()) LibR.color.color_F1BB30 else LibR.color.color_546fff

            textView.setTextColor(getColorRes(colorRes))
        } else {
            val colorRes =
                if (SystemInfoUtils.isIqooDeviceByModelName()) LibR.color.color_F0B419 else LibR.color.color_415fff
            textView.setTextColor(getColorRes(colorRes))
        }
        textView.setTextWeight60()
        val textLayoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT
            , ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // This 8dp left margin is the gap between icon and text; onLayout adds it to
        // iconView.right.
        textLayoutParams.setMargins(getDimensionPixelSizeRes(LibR.dimen.dp8), 0, 0, 0)
        textView.setLayoutParams(textLayoutParams)
        addView(textView)
    }

    /**
     * Both children are measured first so their outer heights are known. The width stays as
     * already measured, and the height is the taller child plus vertical padding: an icon of 54px
     * and text of 57px with 42px padding on each side give 57 + 84 = 141px.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(iconView)
        measureChildIfVisible(textView)

        val selfMeasureWidth = measuredWidth
        val verticalPadding = (paddingBottom + paddingTop)
        var height = max(iconView.childOuterHeight, textView.childOuterHeight) + verticalPadding
        setMeasuredDimension(
            selfMeasureWidth,
            height
        )

    }


    /**
     * Re-reads night mode from the context and sets the text color to color_546fff in night mode
     * or color_415fff otherwise.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isNightMode = LibExtendHelper.isContextNightMode(context)
        if (isNightMode) {
            textView.setTextColor(getColorRes(LibR.color.color_546fff))

        } else {
            textView.setTextColor(getColorRes(LibR.color.color_415fff))

        }

    }

    /**
     * The icon goes at the left padding, and the text starts at the icon's right edge plus the
     * text's 8dp margin. The icon must be laid out first because the text's x position reads
     * iconView.right, and getVerticalCenterOffset centres each child vertically in this layout.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutChildAt(iconView, paddingLeft, getVerticalCenterOffset(iconView, this))
        layoutChildAt(
            textView, iconView.right + textView.marginLeft,
            getVerticalCenterOffset(textView, this)
        )

    }

}
