/*
 * Draws a small padded button for the post-editing page's bottom bar, holding a symbol icon, a
 * label and a trailing arrow symbol, and lets callers switch it between its enter and exit
 * full-screen looks. init builds the three children and picks the background once from the
 * context's night mode. onMeasureContent sums the children's widths into a wrap-content size, and
 * onLayout places the icon and label left to right and the arrow separately. setFullScreenState
 * swaps only the label text and the first icon's symbol, leaving the arrow and background
 * unchanged.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView
import app.symbol.SymbolConfig
import com.vivo.space.component.R as ComponentR
import com.vivo.space.forum.R as ForumR

/**
 * 发帖页底部——全屏编辑。
 */
class ForumSendPostBottomFullScreenLayout : SmartCustomLayout {

    // 全屏图标
    private val fullScreenIcon: SpaceSymImageView

    // “全屏输入”文字
    private val labelView: SpaceTextView

    // 箭头图标
    private val arrowIcon: SpaceSymImageView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    init {
        // 容器
        val params = DefaultMarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        setPadding(getDimensionPixelSizeRes(R.dimen.dp6), getDimensionPixelSizeRes(R.dimen.dp4),
            getDimensionPixelSizeRes(R.dimen.dp6), getDimensionPixelSizeRes(R.dimen.dp4))
        setLayoutParams(params)
        LibExtendHelper.setViewNightMode(0, this)
        // The background is chosen once here from the context's night mode. Nothing in this class
        // changes it later.
        setBackground(
            if (LibExtendHelper.isContextNightMode(context)) getDrawableRes(ForumR.drawable.space_forum_send_post_bottom_option_not_select_bg_night)
            else getDrawableRes(ComponentR.drawable.space_component_full_screen_input_bg)
        )

        // 全屏图标
        fullScreenIcon = SpaceSymImageView(getContext(), null).apply {
            layoutParams = DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp15), getDimensionPixelSizeRes(R.dimen.dp15))
            LibExtendHelper.setViewNightMode(0, this)
            // These settings match the false branch of setFullScreenState, so the button starts in
            // the not-full-screen look. Keep the two in step when editing either.
            val config = SymbolConfig()
            config.setSymbolUnicode(getStringRes(R.string.space_lib_sym_code_1030cb))
            config.setFontSize((getDimensionPixelSizeRes(R.dimen.sp12)).toFloat())
            config.setWeight(BaseApplication.getInstance().resources.getInteger(R.integer.space_lib_sym_weight_400))
            config.setLightAlpha(BaseApplication.getInstance().resources.getInteger(R.integer.space_lib_symbol_alpha_40))
            config.setDarkAlpha(BaseApplication.getInstance().resources.getInteger(R.integer.space_lib_symbol_alpha_50))
            val shade = ComponentR.drawable.space_component_full_screen_input_iv
            config.setLightShade(shade)
            config.setDarkShade(shade)
            setSymbolStyle(config)
        }
        addView(fullScreenIcon)

        // “全屏输入”
        labelView = SpaceTextView(getContext()).apply {
            layoutParams = DefaultMarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(getDimensionPixelSizeRes(R.dimen.dp2), 0, 0, 0)
            }
            text = getStringRes(ComponentR.string.space_component_full_screen_input)
            applyLabelStyle()
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp12).toFloat())
            setTextColor(getColorRes(R.color.color_666666))
        }
        addView(labelView)

        // 箭头图标
        arrowIcon = SpaceSymImageView(getContext(), null).apply {
            // Wrap-content with a dp5 left margin. Its config differs from the icon's in weight
            // and dark alpha, and it uses separate light and dark shades.
            layoutParams = DefaultMarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(getDimensionPixelSizeRes(R.dimen.dp5), 0, 0, 0)
            }
            LibExtendHelper.setViewNightMode(0, this)
            val config = SymbolConfig()
            config.setSymbolUnicode(getStringRes(R.string.space_lib_sym_code_103528))
            config.setFontSize((getDimensionPixelSizeRes(R.dimen.sp12)).toFloat())
            config.setWeight(BaseApplication.getInstance().resources.getInteger(R.integer.space_lib_sym_weight_600))
            config.setLightAlpha(BaseApplication.getInstance().resources.getInteger(R.integer.space_lib_symbol_alpha_40))
            config.setDarkAlpha(BaseApplication.getInstance().resources.getInteger(R.integer.space_lib_symbol_alpha_70))
            config.setLightShade(ForumR.drawable.space_forum_choose_arrow_icon_clickable)
            config.setDarkShade(ForumR.drawable.space_forum_arrow_icon_dark)
            setSymbolStyle(config)
        }
        addView(arrowIcon)
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 全屏图标
        measureChildIfVisible(fullScreenIcon)

        // “全屏输入”
        measureChildIfVisible(labelView)

        // 箭头图标
        measureChildIfVisible(arrowIcon)

        // These locals shadow the View properties of the same names. Width sums the padding and
        // the three outer widths, counting the arrow only while it is visible. For example, at 3
        // px per dp, 36 px of padding plus an icon of 45, a label of 126 and an arrow of 51 gives
        // 258.
        val measuredWidth = paddingLeft + paddingRight +
                getChildOuterWidth(fullScreenIcon) + getChildOuterWidth(labelView) + getVisibleChildOuterWidth(arrowIcon)
        // Height is the padding plus the label's outer height only. The icons do not enter it, and
        // onLayout centres them vertically in that height.
        val measuredHeight = paddingTop + paddingBottom + getChildOuterHeight(labelView)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * 设置展开/收起
     */
    fun setFullScreenState(isFullScreen: Boolean) {
        // false restores the enter label and the same symbol config that init built. true shows
        // the exit label with the exit symbol and shade. Each call builds a fresh SymbolConfig
        // rather than editing the previous one.
        if (!isFullScreen) {
            // 展开
            labelView.setText(getStringRes(ComponentR.string.space_component_full_screen_input))
            fullScreenIcon.setSymbolStyle(SymbolConfig().apply {
                setSymbolUnicode(getStringRes(R.string.space_lib_sym_code_1030cb))
                setFontSize((getDimensionPixelSizeRes(R.dimen.sp12)).toFloat())
                setWeight(BaseApplication.getInstance().resources.getInteger(R.integer.space_lib_sym_weight_400))
                setLightAlpha(BaseApplication.getInstance().resources.getInteger(R.integer.space_lib_symbol_alpha_40))
                setDarkAlpha(BaseApplication.getInstance().resources.getInteger(R.integer.space_lib_symbol_alpha_50))
                setLightShade(ComponentR.drawable.space_component_full_screen_input_iv)
                setDarkShade(ComponentR.drawable.space_component_full_screen_input_iv)
            })
        } else {
            // 收起
            labelView.setText(getStringRes(ComponentR.string.space_component_exit_full_screen_input))
            fullScreenIcon.setSymbolStyle(SymbolConfig().apply {
                setSymbolUnicode(getStringRes(R.string.space_lib_sym_code_1030cc))
                setFontSize((getDimensionPixelSizeRes(R.dimen.sp12)).toFloat())
                setWeight(BaseApplication.getInstance().resources.getInteger(R.integer.space_lib_sym_weight_400))
                setLightAlpha(BaseApplication.getInstance().resources.getInteger(R.integer.space_lib_symbol_alpha_40))
                setDarkAlpha(BaseApplication.getInstance().resources.getInteger(R.integer.space_lib_symbol_alpha_50))
                setLightShade(ComponentR.drawable.space_component_exit_full_screen_input_iv)
                setDarkShade(ComponentR.drawable.space_component_exit_full_screen_input_iv)
            })
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The icon and label are chained from the left padding. The label's x is the icon's right
        // edge plus its dp2 margin, so the icon must be laid out first.
        var childLeft = paddingLeft

        // 全屏图标
        layoutChildAt(fullScreenIcon, childLeft, getVerticalCenterOffset(fullScreenIcon, this))

        // “全屏输入”
        childLeft = fullScreenIcon.right + ((labelView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)
        layoutChildAt(labelView, childLeft, getVerticalCenterOffset(labelView, this))

        // 箭头图标
        childLeft = paddingRight
        // The arrow is placed with layoutChild, using paddingRight as the offset and the flag
        // true, rather than being chained after the label, so its x is not derived from the
        // label's right edge.
        layoutChild(arrowIcon, childLeft, getVerticalCenterOffset(arrowIcon, this), true)
    }
}
