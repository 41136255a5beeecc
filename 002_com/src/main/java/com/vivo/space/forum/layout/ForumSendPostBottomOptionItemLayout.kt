/*
 * Draws a compact chip with an icon, a label and a trailing arrow. The chip is sized to its
 * content and has a background that depends on night mode. init builds the three children in that
 * order and applies the unselected look. Later, setSelectedState switches the title, icon,
 * background and label colour between a selected and an unselected style, and it hides the arrow.
 * The measure and layout passes place the icon and label from the left and the arrow from the
 * right.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R
import com.vivo.space.forum.utils.ForumCommonUtils
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView
import app.device.SystemInfoUtils
import app.symbol.DrawableBuilder
import app.symbol.SymbolConfig
import app.symbol.VectorUtils

class ForumSendPostBottomOptionItemLayout(context: Context, attrs: AttributeSet?) :
    SmartCustomLayout(context, attrs, 0) {

    val iconView: SpaceImageView
    val textView: SpaceTextView
    /**
     * The arrow is private, and setSelectedState is the only code here that changes its
     * visibility. So once that method has run, the arrow stays gone.
     */
    private val arrowView: SpaceSymImageView

    init {
        val ph = getDimensionPixelSizeRes(LibR.dimen.dp5)
        val pv = getDimensionPixelSizeRes(LibR.dimen.dp5)
        val dp6 = getDimensionPixelSizeRes(LibR.dimen.dp6)
        val dp8 = getDimensionPixelSizeRes(LibR.dimen.dp8)
        layoutParams = DefaultMarginLayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // The chip has 6dp of padding on the left, 8dp on the right and 5dp at top and bottom.
        // These paddings and the label's height set the chip's height.
        setPadding(dp6, ph, dp8, pv)
        LibExtendHelper.setViewNightMode(0, this)
        // Night mode is read only once here, so the initial background does not follow a later
        // theme change until setSelectedState runs.
        background = if (LibExtendHelper.isContextNightMode(context)) {
            getDrawableRes(R.drawable.space_forum_send_post_bottom_option_not_select_bg_night)
        } else {
            getDrawableRes(R.drawable.space_forum_send_post_bottom_option_not_select_bg)
        }

        val iconView = SpaceImageView(context).apply {
            // The icon is square: both sides take the value that VectorUtils.getScaledFontSize
            // returns for 16dp.
            val size =
                VectorUtils.getScaledFontSize(getDimensionPixelSizeRes(LibR.dimen.dp16), context)
            layoutParams = DefaultMarginLayoutParams(size, size)
            LibExtendHelper.setViewNightMode(0, this)
            val builder = DrawableBuilder()
            builder.setDarkAlpha(
                com.google.common.base.d_2.a(
                    com.google.common.base.e_2.a(
                        builder,
                        R.drawable.space_forum_send_post_guide_icon_vector
                    ),
                    LibR.integer.space_lib_symbol_alpha_40, builder
                ).getInteger(LibR.integer.space_lib_symbol_alpha_70)
            )
            // The guide vector becomes the icon drawable through the builder. The unselected
            // branch of setSelectedState repeats these steps with a different vector.
            setImageDrawable(
                VectorUtils.getVectorDrawableFromConfig(
                    context, builder
                )
            )
        }
        addView(iconView)
        this.iconView = iconView

        val textView = SpaceTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    getDimensionPixelSizeRes(LibR.dimen.dp2),
                    0, 0, 0
                )
            }
            text = getStringRes(R.string.space_forum_send_post_option_guide)
            applyDefaultStyle()
            // getDimensionPixelSizeRes already returns pixels for the sp dimension, so the size is
            // applied as COMPLEX_UNIT_PX to avoid scaling it a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(LibR.dimen.sp12).toFloat())
            setTextColor(getColorRes(LibR.color.color_666666))
        }
        addView(textView)
        this.textView = textView


        val arrowView = SpaceSymImageView(context, null).apply {
            layoutParams = DefaultMarginLayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // The 5dp left margin only adds to the measured width. Because onLayout anchors
                // the arrow to the right edge, the margin becomes the gap between the label and
                // the arrow.
                val margin = getDimensionPixelSizeRes(LibR.dimen.dp5)
                setMargins(margin, 0, 0, 0)
            }
            LibExtendHelper.setViewNightMode(0, this)
            val config = SymbolConfig().apply {
                // The symbol character comes from a string resource. Separate light and dark
                // alphas and shades let the arrow match either theme.
                symbolUnicode = getStringRes(LibR.string.space_lib_sym_code_103528)
                val sizePx = getDimensionPixelSizeRes(LibR.dimen.sp12)
                weight = androidx.collection.c_2.a(this, sizePx)
                    .getInteger(LibR.integer.space_lib_sym_weight_600)
                lightAlpha = BaseApplication.getInstance().resources.getInteger(LibR.integer.space_lib_symbol_alpha_40)
                darkAlpha = BaseApplication.getInstance().resources.getInteger(LibR.integer.space_lib_symbol_alpha_70)
                lightShade = R.drawable.space_forum_choose_arrow_icon_clickable
                darkShade = R.drawable.space_forum_arrow_icon_dark
            }
            setSymbolStyle(config)
        }
        addView(arrowView)
        this.arrowView = arrowView
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(iconView)
        measureChildIfVisible(textView)
        measureChildIfVisible(arrowView)
        // The width is the sum of the parts in the row: padding, icon and label always, and the
        // arrow only when visible. Example in px: padding 12 + 16, icon 32, label 2 + 60 and the
        // arrow gone give 122.
        var width = paddingLeft + paddingRight
        width += getChildOuterWidth(iconView) + getChildOuterWidth(textView) +
                getVisibleChildOuterWidth(arrowView)
        // The height counts only the label and the padding; onLayout centres the icon and arrow
        // vertically within that height.
        val height = paddingTop + paddingBottom + getChildOuterHeight(textView)

        setMeasuredDimension(width, height)
    }

    /**
     * title replaces the label text. isIqoo chooses only the icon. The backgrounds and selected
     * colours depend instead on SystemInfoUtils.isIqooDeviceByModelName, so the icon and the
     * colours can come from different branches.
     */
    fun setSelectedState(title: String, isSelect: Boolean, isIqoo: Boolean) {
        textView.text = title

        arrowView.visibility = GONE
        // Every call resizes the icon to 12dp, whichever state is chosen, which is smaller than
        // the 16dp set in init.
        val sizePx = getDimensionPixelSizeRes(LibR.dimen.dp12)
        VectorUtils.setViewAutoSize(iconView, sizePx, sizePx, 5)
        if (isSelect) {
            val isNightMode = LibExtendHelper.isContextNightMode(context)
            // The selected state picks one of four backgrounds and one of four label colours,
            // based on night mode and the device check in sys. For example, a device that fails
            // the check, in day mode, gets the plain select background and colour 415fff.
            val sys = SystemInfoUtils.isIqooDeviceByModelName()
            background = if (isNightMode) {
                if (sys) {
                    getDrawableRes(R.drawable.space_forum_iqoo_send_post_bottom_option_select_bg_night)
                } else {
                    getDrawableRes(R.drawable.space_forum_send_post_bottom_option_select_bg_night)
                }
            } else {
                if (sys) {
                    getDrawableRes(R.drawable.space_forum_iqoo_send_post_bottom_option_select_bg)
                } else {
                    getDrawableRes(R.drawable.space_forum_send_post_bottom_option_select_bg)
                }
            }
            // When isIqoo is true the zone icon is used, otherwise the topic label icon; the
            // unselected branch maps isIqoo to the matching vectors in the same way.
            iconView.setImageDrawable(
                if (isIqoo) ForumCommonUtils.getZoneIcon(context)
                else ForumCommonUtils.getIqooTopicLabelIcon(context)
            )
            textView.setTextColor(
                if (LibExtendHelper.isContextNightMode(context)) {
                    if (sys) {
                        getColorRes(LibR.color.color_F1BB30)
                    } else {
                        getColorRes(LibR.color.color_546fff)
                    }
                } else {
                    if (sys) {
                        getColorRes(LibR.color.color_EDA528)
                    } else {
                        getColorRes(LibR.color.color_415fff)
                    }
                }
            )
        } else {
            // The unselected state restores the look set in init: the not-select background for
            // the current mode, the 666666 label colour, and an icon rebuilt from a vector.
            val builder = DrawableBuilder()
            builder.setDarkAlpha(
                com.google.common.base.d_2.a(
                    com.google.common.base.e_2.a(
                        builder,
                        if (isIqoo) {
                            R.drawable.space_forum_post_detail_zone_icon_vector
                        } else {
                            R.drawable.space_forum_iqoo_topic_label_vector
                        }
                    ),
                    LibR.integer.space_lib_symbol_alpha_40, builder
                ).getInteger(LibR.integer.space_lib_symbol_alpha_70)
            )
            iconView.setImageDrawable(
                VectorUtils.getVectorDrawableFromConfig(
                    context, builder
                )
            )
            background = if (LibExtendHelper.isContextNightMode(context)) {
                getDrawableRes(R.drawable.space_forum_send_post_bottom_option_not_select_bg_night)
            } else {
                getDrawableRes(R.drawable.space_forum_send_post_bottom_option_not_select_bg)
            }
            textView.setTextColor(getColorRes(LibR.color.color_666666))
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The icon sits at the left padding, and the label starts at the icon's right edge plus
        // the label's 2dp margin. Each is centred vertically by its own height.
        layoutChildAt(iconView, paddingLeft, getVerticalCenterOffset(iconView, this))
        val marginLeft = (textView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
        layoutChildAt(
            textView, iconView.right + marginLeft,
            getVerticalCenterOffset(textView, this)
        )
        // arrow is placed from the right edge
        layoutChild(
            arrowView, paddingRight, getVerticalCenterOffset(arrowView, this),
            true
        )
    }
}
