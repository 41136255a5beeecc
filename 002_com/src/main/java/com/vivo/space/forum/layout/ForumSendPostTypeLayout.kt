/*
 * Builds a fixed-height row with an image on the left, a title block beside it and a symbol glyph
 * at the right end. The two icons are measured at their own size first. The title block is then
 * stretched to exactly the width left after the icons, the paddings and all the margins. Layout
 * places the left icon and the title from the left padding and positions the glyph through
 * layoutChild against the right padding, each centred vertically.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R as ForumR
import com.vivo.space.lib.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView
import app.symbol.SymbolConfig

class ForumSendPostTypeLayout(
    context: Context, attrs: AttributeSet?
) : SmartCustomLayout(context, attrs, 0) {
    val leftIconView: SpaceImageView
    val titleLayout: ForumSendPostTypeTitleLayout
    private val rightIconView: SpaceSymImageView

    init {
        // The height is the R.dimen.dp76 size, and measure keeps whatever width and height this
        // view already holds, so only the children are sized within it.
        layoutParams = DefaultMarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getDimensionPixelSizeRes(R.dimen.dp76))
        setPadding(getDimensionPixelSizeRes(R.dimen.dp28), 0, getDimensionPixelSizeRes(R.dimen.dp27), 0)

        leftIconView = SpaceImageView(context).also {
            it.layoutParams = DefaultMarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setImageResource(ForumR.drawable.space_forum_send_post_share)
            addView(it)
        }
        rightIconView = SpaceSymImageView(context, null).also {
            it.layoutParams = DefaultMarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            LibExtendHelper.setViewNightMode(0, it)
            // The glyph is drawn from a SymbolConfig. Its code point comes from a string resource;
            // its size, weight, alpha for each theme and light and dark shade drawables also come
            // from resources. The config is applied once through setSymbolStyle.
            val symbolConfig = SymbolConfig()
            symbolConfig.symbolUnicode = getStringRes(R.string.space_lib_sym_code_103528)
            symbolConfig.apply {
                fontSize = getDimensionPixelSizeRes(R.dimen.sp14).toFloat()
                weight = BaseApplication.getInstance().resources
                    .getInteger(R.integer.space_lib_sym_weight_500)
                lightAlpha =
                    BaseApplication.getInstance().resources.getInteger(R.integer.space_lib_symbol_alpha_40)
                darkAlpha =
                    BaseApplication.getInstance().resources.getInteger(R.integer.space_lib_symbol_alpha_40)
                setLightShade(ForumR.drawable.space_forum_send_post_right_icon)
                darkShade =
                    ForumR.drawable.space_forum_send_post_right_icon_dark
            }
            it.setSymbolStyle(symbolConfig)
            addView(it)
        }
        titleLayout = ForumSendPostTypeTitleLayout(context, null).also {
            val lp = DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // This margin is subtracted from the title's width in measure and added after the left
            // icon's right edge in layout.
            lp.setMargins(it.getDimensionPixelSizeRes(R.dimen.dp20), 0, 0, 0)
            it.layoutParams = lp
            addView(it)
        }
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(leftIconView)
        measureChildIfVisible(rightIconView)
        // The title is measured once at its preferred size so that its measuredHeight can be
        // reused as the exact height below.
        measureChildIfVisible(titleLayout)

        // the title fills the width between the two icons
        val remainWidth = measuredWidth - leftIconView.measuredWidth -
                paddingLeft - paddingRight -
                ((leftIconView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) -
                ((leftIconView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0) -
                ((titleLayout.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) -
                ((titleLayout.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0) -
                ((rightIconView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) -
                ((rightIconView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0) -
                rightIconView.measuredWidth

        // Example: a 1000 px row with an 80 px left icon, 56 and 54 px padding, a 40 px title
        // margin and a 30 px glyph leaves 1000 − 80 − 56 − 54 − 40 − 30 = 740 px for the title.
        titleLayout.measure(
            MeasureSpec.makeMeasureSpec(remainWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(titleLayout.measuredHeight, MeasureSpec.EXACTLY))

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layoutChildAt(this, leftIconView, paddingLeft,
            getVerticalCenterOffset(leftIconView, this))
        layoutChildAt(this, titleLayout, leftIconView.right +
                ((titleLayout.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0),
            getVerticalCenterOffset(titleLayout, this))

        // Unlike the other two children, the glyph is placed through layoutChild with paddingRight
        // and the true flag rather than at an x computed here.
        layoutChild(rightIconView, paddingRight,
            getVerticalCenterOffset(rightIconView, this), true)
    }
}
