/*
 * A FrameLayout card row whose corner rounding, content height and bottom divider follow a style
 * number, with all styling skipped unless AppInfoUtils reports an OS version of at least 15. Each
 * constructor adds a hidden divider as the first child, so the inflated content becomes child 1.
 * setHeights has to come before setStyle, which sets the rounding flags, the content height and
 * divider visibility. updateBackground then builds or updates the drawable from those flags, and
 * onVisibilityChanged reapplies the radius when the system corner level has changed.
 */
package com.vivo.space.lib.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import view.clickanim.ContextFlagView
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceVDivider
import app.anim.TorviRiaUtils

class NoticeItemContentView : FrameLayout {

    /**
     * 卡片的 style 类型
     */
    private var style = 0
    /**
     * Radius in pixels, starting at dp12 and replaced in onVisibilityChanged from the system
     * corner level.
     */
    private var cornerRadius = 0f

    /**
     * Zero means unset, and setStyle then falls back to dp54 or dp50.
     */
    private var heightLarge = 0
    private var heightSmall = 0

    /**
     * Set by setStyle and passed to the drawable in updateBackground and onVisibilityChanged.
     */
    private var roundTopLeft = false
    private var roundTopRight = false
    private var roundBottomRight = false
    private var roundBottomLeft = false
    private var dividerLeftMargin = 0
    private var divider: SpaceVDivider? = null
    /**
     * When false, setStyle, updateBackground and the visibility handler return at once and no
     * divider exists, so setDividerLeftMargin only stores its value.
     */
    private var supported = false

    private var paddingHorizontal = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        supported = AppInfoUtils.getOsVersion() >= 15f

        if (!supported) {
            return
        }

        cornerRadius = resources.getDimensionPixelSize(R.dimen.dp12).toFloat()
        paddingHorizontal = resources.getDimensionPixelSize(R.dimen.dp14)

        // Adding the divider here, before any children from layout inflation, is what makes the
        // content view sit at index 1.
        divider = SpaceVDivider(context, null, 0, 0).apply {
            visibility = GONE
        }
        addView(divider, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM
        })
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        supported = AppInfoUtils.getOsVersion() >= 15f

        if (!supported) {
            return
        }

        cornerRadius = resources.getDimensionPixelSize(R.dimen.dp12).toFloat()
        paddingHorizontal = resources.getDimensionPixelSize(R.dimen.dp14)

        divider = SpaceVDivider(context, null, 0, 0).apply {
            visibility = GONE
        }
        addView(divider, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM
        })
    }

    /**
     * Values of zero or less keep the previous height; only setStyle reads these, so changing them
     * later has no effect until setStyle runs again.
     */
    fun setHeights(heightLarge: Int, heightSmall: Int) {
        if (heightLarge > 0) this.heightLarge = heightLarge
        if (heightSmall > 0) this.heightSmall = heightSmall
    }

    fun setStyle(style: Int) {
        if (!supported) {
            return
        }

        // Style 1 rounds all four corners, 2 the top two and 3 the bottom two, while any other
        // value rounds none; for example style 2 gives rounded top corners, the large height and a
        // visible divider.
        this.style = style
        roundTopLeft = this.style == 2 || this.style == 1
        roundTopRight = this.style == 2 || this.style == 1
        roundBottomLeft = this.style == 3 || this.style == 1
        roundBottomRight = this.style == 3 || this.style == 1
        // With no content child only the rounding flags and the divider change.
        val target = getChildAt(1)
        if (target != null) {
            if (this.style == 2 || this.style == 3 || this.style == 1) {
                target.layoutParams.height =
                    if (heightLarge > 0) heightLarge else target.resources.getDimensionPixelSize(
                        R.dimen.dp54
                    )
            } else {
                target.layoutParams.height =
                    if (heightSmall > 0) heightSmall else target.resources.getDimensionPixelSize(
                        R.dimen.dp50
                    )
            }
            // Both sides get dp14 and the vertical padding is set to 0, replacing whatever padding
            // the child had.
            target.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
        }
        if (this.style == 2 || this.style == 4) {
            divider?.visibility = VISIBLE
        } else {
            divider?.visibility = GONE
        }
    }


    /**
     * Created on the first updateBackground and reused on later calls.
     */
    private var backgroundDrawable: ContextFlagView? = null

    fun setDividerLeftMargin(margin: Int) {
        this.dividerLeftMargin = margin
        val params = divider?.layoutParams as? LayoutParams
        params?.leftMargin = dividerLeftMargin
    }

    /**
     * Reads style and the corner flags, so it must run after setStyle to reflect them.
     */
    fun updateBackground() {
        if (!supported) {
            return
        }

        val isDarkMode = LibExtendHelper.isContextNightMode(context)
        val normalColor = if (isDarkMode) {
            resources.getColor(R.color.color_26ffffff)
        } else {
            resources.getColor(R.color.color_ffe6e6e9)
        }
        val normalBgColor = if (isDarkMode) {
            resources.getColor(R.color.color_ff202020)
        } else {
            resources.getColor(R.color.white)
        }


        // Only the first call makes the view clickable and passes the style to the constructor;
        // later calls just update the corner style.
        if (backgroundDrawable == null) {
            isClickable = true
            backgroundDrawable = ContextFlagView(
                context, style, true
            )
        } else {
            backgroundDrawable?.setCornerStyle(style)
        }

        // The colours are applied unless both resolve to 0.
        if (normalColor != 0 || normalBgColor != 0) {
            backgroundDrawable?.setPressColor(ColorStateList.valueOf(normalColor))
            backgroundDrawable?.setBackgroundColor(ColorStateList.valueOf(normalBgColor))
        }

        backgroundDrawable?.setSelectorEnabled(true)
        backgroundDrawable?.setRadiusAndCorners(
            cornerRadius.toInt(),
            roundTopLeft,
            roundTopRight,
            roundBottomLeft,
            roundBottomRight
        )
        background = backgroundDrawable
    }

    /**
     * Also runs when an ancestor's visibility changes, since changedView can be another view.
     * Corner level 0 maps to dp4, 1 to dp12, 2 to dp17, 3 to dp24 and anything else to dp12.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        if (visibility == VISIBLE && supported) {
            //动态获取newCorner值
            val level = TorviRiaUtils.getSystemCornerLevel()
            val newCorner = when (level) {
                0 -> resources.getDimensionPixelSize(R.dimen.dp4)
                1 -> resources.getDimensionPixelSize(R.dimen.dp12)
                2 -> resources.getDimensionPixelSize(R.dimen.dp17)
                3 -> resources.getDimensionPixelSize(R.dimen.dp24)
                else -> {
                    resources.getDimensionPixelSize(R.dimen.dp12)
                }
            }.toFloat()
            if (newCorner != cornerRadius) {
                cornerRadius = newCorner
                // With style 0 the new radius is only stored; before the first updateBackground
                // the drawable is null, so updateBackground later uses the stored radius.
                if (style != 0) {
                    backgroundDrawable?.setRadiusAndCorners(
                        cornerRadius.toInt(),
                        roundTopLeft,
                        roundTopRight,
                        roundBottomLeft,
                        roundBottomRight
                    )
                    background = backgroundDrawable
                }
            }
        }
    }
}
