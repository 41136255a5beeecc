/*
 * Builds a small row for adding a cover: a symbol icon followed by a hint text, both created in
 * init and sized in pixels from resources. Measuring makes the row as wide as the two children's
 * outer widths added together and as high as the taller of their outer heights. Layout puts the
 * symbol at the left edge and the text right after it, past the text's left margin, each at the
 * vertical offset the base layout gives. Both children must therefore be measured before layout
 * reads their sizes.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView
import kotlin.math.max
import app.symbol.SymbolConfig

class ForumSendTextPostCoverHintLayout(context: Context, attrs: AttributeSet?) :
    SmartCustomLayout(context, attrs, 0) {

    val symbolView: SpaceSymImageView
    val textView: SpaceTextView

    init {
        layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        symbolView = SpaceSymImageView(context, null)
        symbolView.layoutParams =
            DefaultMarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        symbolView.scaleType = ImageView.ScaleType.CENTER_CROP
        val symbolConfig = SymbolConfig()
        symbolConfig.symbolUnicode =
            getStringRes(R.string.space_lib_sym_code_103042)
        // The symbol uses the same sp12 dimension that the text gets below, so icon and text share
        // one size.
        symbolConfig.fontSize = (getDimensionPixelSizeRes(R.dimen.sp12)).toFloat()
        symbolConfig.weight =
            BaseApplication.getInstance().resources.getInteger(R.integer.space_lib_sym_weight_600)
        symbolConfig.lightAlpha =
            BaseApplication.getInstance().resources.getInteger(R.integer.space_lib_symbol_alpha_60)
        symbolConfig.darkAlpha =
            BaseApplication.getInstance().resources.getInteger(
                R.integer.space_lib_symbol_alpha_50
            )
        // The light and dark shades name the same drawable, so the icon's shade is the same by day
        // and by night; only the alpha values differ.
        symbolConfig.lightShade =
            com.vivo.space.forum.R.drawable.space_forum_send_text_post_cove_add_icon
        symbolConfig.darkShade =
            com.vivo.space.forum.R.drawable.space_forum_send_text_post_cove_add_icon
        symbolView.setSymbolStyle(symbolConfig)
        addView(symbolView)

        textView = SpaceTextView(context).apply {
            layoutParams =
                DefaultMarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(getDimensionPixelSizeRes(R.dimen.dp6), 0, 0, 0)
                }
            text = getStringRes(com.vivo.space.forum.R.string.space_forum_send_text_post_add_cover_text)
            applyHintTextStyle()
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp12).toFloat())
            setTextColor(getColorRes(R.color.color_ff999999))
        }
        addView(textView)
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(symbolView)
        measureChildIfVisible(textView)
        // Example: outer widths of 36 and 138 px give a row 174 px wide, and outer heights of 36
        // and 42 px give a height of 42.
        setMeasuredDimension(
            symbolView.childOuterWidth + textView.childOuterWidth,
            max(symbolView.childOuterHeight, textView.childOuterHeight)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        symbolView.layoutChildAt(0, symbolView.verticalCenterOffset)
        // The symbol is laid out first so that its right edge is current here. With the symbol
        // ending at 36 px and a dp6 margin of 18 px, the text starts at 54.
        textView.layoutChildAt(
            symbolView.right + ((textView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0),
            textView.verticalCenterOffset
        )
    }
}
