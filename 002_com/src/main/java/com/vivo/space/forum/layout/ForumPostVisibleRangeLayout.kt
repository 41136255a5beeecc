/*
 * Draws a small inline row made of a lock-shaded symbol icon followed by a grey visibility-range
 * caption. The init block configures both views, and the final measure and layout overrides size
 * the row to fit them exactly, with each child centred vertically. Callers change the text or icon
 * through getRangeText and getIcon after construction.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import androidx.collection.c_2
import com.google.android.exoplayer2.k1_2
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R as ForumR
import com.vivo.space.lib.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView
import app.symbol.SymbolConfig
import app.symbol.VectorUtils

open class ForumPostVisibleRangeLayout(context: Context, attrs: AttributeSet?) :
    SmartCustomLayout(context, attrs, 0) {
    private val icon: SpaceSymImageView = SpaceSymImageView(context, null)
    private val rangeText: SpaceTextView = SpaceTextView(context)

    init {
        val iconWidth = getDimensionPixelSizeRes(R.dimen.dp13)
        // Both sides use the scaled value, so the icon stays square and grows with the font-scale
        // setting rather than staying at a fixed dp13.
        val iconHeight = VectorUtils.getScaledFontSize(iconWidth, context)
        icon.layoutParams = DefaultMarginLayoutParams(iconHeight, iconHeight)
        val symConfig = SymbolConfig()
        symConfig.symbolUnicode = getStringRes(R.string.space_lib_sym_code_10309b)
        symConfig.lightAlpha =
            k1_2.a(
                c_2.a(symConfig, getDimensionPixelSizeRes(R.dimen.sp10)),
                R.integer.space_lib_sym_weight_500,
                symConfig
            ).getInteger(R.integer.space_lib_symbol_alpha_70)
        // darkAlpha is read straight from the application's resources. Light and dark both use the
        // same lock drawable as shade, so only the alpha differs between themes.
        symConfig.darkAlpha =
            BaseApplication.getInstance().resources.getInteger(R.integer.space_lib_symbol_alpha_55)
        symConfig.lightShade = ForumR.drawable.space_forum_activity_tab_item_view_lock_drawable
        symConfig.darkShade = ForumR.drawable.space_forum_activity_tab_item_view_lock_drawable
        icon.setSymbolStyle(symConfig)
        addView(icon)

        rangeText.layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            leftMargin = getDimensionPixelSizeRes(R.dimen.dp3)
        }
        rangeText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp12).toFloat()
        )
        rangeText.setTextColor(getColorRes(R.color.color_999999))
        rangeText.applyTextStyle()
        // The caption starts with the "false" range string until a caller replaces it through
        // getRangeText.
        rangeText.text = getStringRes(ForumR.string.space_forum_post_visible_range_false)
        addView(rangeText)
    }

    /**
     * Being final, subclasses cannot change the sizing. Width is the sum of both outer widths
     * (including the 3-dp text margin), and height is the taller child, with no padding added.
     */
    final override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(icon)
        measureChildIfVisible(rangeText)

        val cHeight = icon.childOuterHeight.coerceAtLeast(rangeText.childOuterHeight)
        setMeasuredDimension(
            icon.childOuterWidth + rangeText.childOuterWidth,
            cHeight
        )
    }

    final override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Both children are centred against this layout's height. The text starts at the icon's
        // right edge plus its left margin, falling back to 0 if the params are not
        // MarginLayoutParams.
        icon.layoutChildAt(0, getVerticalCenterOffset(icon, this))
        rangeText.layoutChildAt(icon.right + ((rangeText.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0),
            getVerticalCenterOffset(rangeText, this)
        )
    }

    fun getIcon(): SpaceSymImageView {
        return icon
    }

    fun getRangeText(): SpaceTextView {
        return rangeText
    }
}
