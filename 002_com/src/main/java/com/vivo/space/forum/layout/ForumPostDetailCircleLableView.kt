/*
 * Draws a small rounded tag in one row: a zone icon, a one-line label and a trailing arrow symbol,
 * each centered vertically. Its height comes from a dp16 value scaled with the font size. Its
 * width is the sum of the three children's outer widths. The background and the arrow shading
 * depend on whether SystemInfoUtils reports an iQOO model, and setLabelBackground lets callers
 * change the background later.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.c_2
import app.display.FontSizeUtil
import app.symbol.SymbolConfig
import app.symbol.SymbolUtils
import app.symbol.VectorUtils
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R
import com.vivo.space.forum.utils.ForumCommonUtils
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView
import app.device.SystemInfoUtils
import app.anim.TorviRiaUtils

open class ForumPostDetailCircleLableView(
    context: Context,
    attrs: AttributeSet?
) : SmartCustomLayout(context, attrs) {

    /**
     * Public so callers can change the zone icon; left edge of the row.
     */
    val icon: AppCompatImageView
    /**
     * Public label text; callers set its content, and the arrow is placed right after it.
     */
    val label: SpaceTextView
    /**
     * Public trailing arrow; its size depends on whether the symbol font has the arrow glyph.
     */
    val arrow: SpaceSymImageView

    init {
        // Only the height is fixed, as dp16 scaled by getScaledFontSize; the width wraps the
        // children.
        layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            VectorUtils.getScaledFontSize(
                getDimensionPixelSizeRes(LibR.dimen.dp16),
                context
            )
        )
        // Turns on the delegate state before the corner drawable is chosen.
        toggleDelegateState(true)
        if (SystemInfoUtils.isIqooDeviceByModelName()) {
            setDelegateCorner(R.drawable.space_forum_iqoo_post_label_bg)
        } else {
            setDelegateCorner(R.drawable.space_forum_post_label_bg)
        }

        icon = AppCompatImageView(context).apply {
            setImageDrawable(ForumCommonUtils.getZoneIcon(context))
            scaleType = ImageView.ScaleType.CENTER_CROP
            LibExtendHelper.setViewNightMode(0, this)
            // The icon is a square of dp10 scaled with the font size, with a dp3 inset from the
            // left.
            val iconSize = VectorUtils.getScaledFontSize(
                getDimensionPixelSizeRes(LibR.dimen.dp10),
                context
            )
            val params = DefaultMarginLayoutParams(iconSize, iconSize)
            params.leftMargin = getDimensionPixelSizeRes(LibR.dimen.dp3)
            layoutParams = params
            addView(this)
        }

        // A single centered line in the primary theme color that ends with an ellipsis when it is
        // too long; restrictViewFontSize is called with level 5.
        label = SpaceTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(LibR.dimen.sp10).toFloat())
            setTextColor(TorviRiaUtils.getPrimaryThemeColor())
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            applyLabelStyle()
            val params = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.leftMargin = getDimensionPixelSizeRes(LibR.dimen.dp1)
            layoutParams = params
            FontSizeUtil.restrictViewFontSize(this, 5)
            addView(this)
        }

        arrow = SpaceSymImageView(context).apply {
            val color = TorviRiaUtils.getPrimaryThemeColor()
            // The light and dark colors are both the primary theme color. Only the shade drawables
            // differ between day and night, and on iQOO models both use the iQOO arrow.
            setSymbolStyle(
                SymbolConfig().apply {
                    setSymbolUnicode(getStringRes(LibR.string.space_lib_sym_code_103528))
                    // The symbol weight comes from the integer space_lib_sym_weight_500, read
                    // through c_2.a with the sp10 size.
                    setWeight(
                        c_2.a(this, getDimensionPixelSizeRes(LibR.dimen.sp10))
                            .getInteger(LibR.integer.space_lib_sym_weight_500)
                    )
                    setLightColor(color)
                    setDarkColor(color)
                    setLightShade(
                        if (SystemInfoUtils.isIqooDeviceByModelName()) {
                            R.drawable.space_forum_iqoo_topic_label_arrow
                        } else {
                            R.drawable.space_forum_post_detail_arrow_icon
                        }
                    )
                    setDarkShade(
                        if (SystemInfoUtils.isIqooDeviceByModelName()) {
                            R.drawable.space_forum_iqoo_topic_label_arrow
                        } else {
                            R.drawable.space_forum_post_detail_titlebar_arrow_icon_night
                        }
                    )
                    clampLevel()
                })

            LibExtendHelper.setViewNightMode(0, this)

            // If the glyph exists, the arrow is a scaled dp6 by dp12 box; otherwise it is a fixed
            // dp8 by dp8 box.
            val width = if (SymbolUtils.isSymbolExist(getStringRes(LibR.string.space_lib_sym_code_103528))) {
                VectorUtils.getScaledFontSize(
                    getDimensionPixelSizeRes(LibR.dimen.dp6),
                    context
                )
            } else {
                getDimensionPixelSizeRes(LibR.dimen.dp8)
            }
            val height = if (SymbolUtils.isSymbolExist(getStringRes(LibR.string.space_lib_sym_code_103528))) {
                VectorUtils.getScaledFontSize(
                    getDimensionPixelSizeRes(LibR.dimen.dp12),
                    context
                )
            } else {
                getDimensionPixelSizeRes(LibR.dimen.dp8)
            }
            val paramsArrow = DefaultMarginLayoutParams(width, height)
            paramsArrow.leftMargin = 0
            // The dp3 right margin mirrors the icon's dp3 left inset and counts in the measured
            // width.
            paramsArrow.rightMargin = getDimensionPixelSizeRes(LibR.dimen.dp3)
            layoutParams = paramsArrow
            addView(this)
        }
    }

    /**
     * Replaces the rounded label background, as the list rows do on every bind to follow night
     * mode and the device type.
     */
    fun setLabelBackground(backgroundRes: Int) {
        // Replaces only the background drawable; the children and the size stay the same.
        setDelegateCorner(backgroundRes)
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(icon)
        measureChildIfVisible(label)
        measureChildIfVisible(arrow)
        // Width = icon + label + arrow outer widths, and the height is left at the current
        // measured height instead of following the children.
        setMeasuredDimension(
            getChildOuterWidth(icon) +
                    getChildOuterWidth(label) + getChildOuterWidth(arrow),
            measuredHeight
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var layoutParams = icon.layoutParams as? ViewGroup.MarginLayoutParams
        // Children go left to right, each one's x taken from the right edge of the one before it,
        // so this order must be kept. getVerticalCenterOffset centers each one in the tag's
        // height.
        layoutChildAt(
            this,
            icon,
            layoutParams?.leftMargin ?: 0,
            getVerticalCenterOffset(icon, this)
        )
        layoutParams = label.layoutParams as? ViewGroup.MarginLayoutParams
        layoutChildAt(
            this, label, icon.right + (layoutParams?.leftMargin ?: 0),
            getVerticalCenterOffset(label, this)
        )
        // The label's right edge is read after it is placed, so the arrow follows the label's
        // current width.
        val labelRight = label.right
        layoutParams = arrow.layoutParams as? ViewGroup.MarginLayoutParams
        layoutChildAt(
            this,
            arrow,
            labelRight + (layoutParams?.leftMargin ?: 0),
            getVerticalCenterOffset(arrow, this)
        )
    }
}
