/*
 * Draws a rounded card with an icon and a title on one row and a description below, for an offline
 * activity entry's review state. bindData sets the texts and icon from the status, where 2 selects
 * the rejected variant and any other value the pending one. onMeasureContent and onLayout both use
 * the same row height, the taller of icon and title, so the two must stay in step. The bound
 * status is kept so onConfigurationChanged can re-pick the day or night drawables.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.ViewGroup
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.normalentity.OfflineActivityInfo
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView

/**
 * 线下活动报名审核中或被拒绝时展示的提示面板
 *
 */
class ForumPostDetailOfflineActivityPendingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SmartCustomLayout(context, attrs) {
    private val icon: SpaceImageView
    private val title: SpaceTextView

    private val desc: SpaceTextView

    /**
     * Last status passed to bindData, read by onConfigurationChanged; the default 0 falls into the
     * pending branch of updateIcon.
     */
    private var status = 0


    init {
        layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // The background is chosen once from night mode here and chosen again in
        // onConfigurationChanged.
        setDelegateCorner(
            if (ThemeUtils.isNightMode(context)) R.drawable.space_lib_card_1e1e1e_8_bg else R.drawable.space_lib_card_f7f7f7_8_bg,
        )
        setPadding(
            getDimensionPixelSizeRes(R.dimen.dp16),
            getDimensionPixelSizeRes(R.dimen.dp16),
            getDimensionPixelSizeRes(R.dimen.dp16),
            getDimensionPixelSizeRes(R.dimen.dp16),
        )

        // Starts as the 13dp pending icon, the same as updateIcon's non-2 branch, so an unbound
        // panel shows the pending look.
        icon = SpaceImageView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp13),
                getDimensionPixelSizeRes(R.dimen.dp13),
            )
            setImageResource(
                if (ThemeUtils.isNightMode(context)) {
                    com.vivo.space.forum.R.drawable.space_forum_offline_activity_pending_icon_dark
                } else {
                    com.vivo.space.forum.R.drawable.space_forum_offline_activity_pending_icon
                }
            )
        }
        addView(icon)

        title = SpaceTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                // onLayout reads this margin back to place the title after the icon.
                leftMargin = getDimensionPixelSizeRes(R.dimen.dp7)
            }
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel value from the dimension resource
            // is used without further scaling.
            setTextSize(0, getDimensionPixelSizeRes(R.dimen.sp14).toFloat())
            setColors(
                getColorRes(R.color.color_333333),
                getColorRes(R.color.color_e5ffffff)
            )
            applyTitleStyle()
        }
        addView(title)

        desc = SpaceTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                // onLayout reads this margin back to place the description below the icon row.
                topMargin = getDimensionPixelSizeRes(R.dimen.dp8)
            }
            setTextSize(0, getDimensionPixelSizeRes(R.dimen.sp12).toFloat())
            setColors(getColorRes(R.color.color_333333), getColorRes(R.color.color_e5ffffff))
            applyBodyStyle()
        }
        addView(desc)
    }

    /**
     * Status 2 swaps in the 16dp rejected icon and any other value restores the 13dp pending icon;
     * new layout params plus requestLayout make the size change take effect.
     */
    private fun updateIcon(status: Int) {
        if (status == 2) {
            icon.layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp16),
                getDimensionPixelSizeRes(R.dimen.dp16),
            )
            icon.setImageResource(
                if (ThemeUtils.isNightMode(context)) {
                    com.vivo.space.forum.R.drawable.space_forum_offline_activity_rejected_icon_dark
                } else {
                    com.vivo.space.forum.R.drawable.space_forum_offline_activity_rejected_icon
                }
            )
        } else {
            icon.layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp13),
                getDimensionPixelSizeRes(R.dimen.dp13),
            )
            icon.setImageResource(
                if (ThemeUtils.isNightMode(context)) {
                    com.vivo.space.forum.R.drawable.space_forum_offline_activity_pending_icon_dark
                } else {
                    com.vivo.space.forum.R.drawable.space_forum_offline_activity_pending_icon
                }
            )
        }
        icon.requestLayout()
    }

    /**
     * Width is left as measuredWidth. Height is the row height plus the description's outer height
     * plus vertical padding, e.g. icon 13, title 20, desc 25 and padding 16 each gives 20 + 25 +
     * 32 = 77.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(icon)
        measureChildIfVisible(title)
        measureChildIfVisible(desc)
        val maxHeight = maxOf(getChildOuterHeight(icon), getChildOuterHeight(title))
        setMeasuredDimension(
            measuredWidth,
            maxHeight + getChildOuterHeight(desc) + paddingTop + paddingBottom,
        )
    }

    /**
     * Status is stored before anything else so a later configuration change redraws the icon that
     * matches these texts.
     */
    fun bindData(info: OfflineActivityInfo) {
        this.status = info.status
        updateIcon(info.status)
        if (info.status == 2) {
            title.text = getStringRes(
                com.vivo.space.forum.R.string.space_forum_offline_activity_rejected_title
            )
            // A null or empty reason falls back to the pending description string.
            desc.text =
                (info.reason
                    ?.takeIf { it.isNotEmpty() }
                    ?: getStringRes(com.vivo.space.forum.R.string.space_forum_offline_activity_pending_desc))
        } else {
            title.text = getStringRes(
                com.vivo.space.forum.R.string.space_forum_offline_activity_pending_title
            )
            desc.text = getStringRes(com.vivo.space.forum.R.string.space_forum_offline_activity_pending_desc)
        }
    }

    /**
     * Re-picks the icon and background for the current night mode; the title and description texts
     * are not reset.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateIcon(status)
        setDelegateCorner(
            if (ThemeUtils.isNightMode(context)) R.drawable.space_lib_card_1e1e1e_8_bg else R.drawable.space_lib_card_f7f7f7_8_bg,
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Icon and title are each centred in the shared row by integer division, e.g. row 20 and
        // icon 13 gives a top offset of 3.
        val maxHeight = maxOf(getChildOuterHeight(icon), getChildOuterHeight(title))
        layoutChild(
            this@ForumPostDetailOfflineActivityPendingLayout,
            icon,
            paddingLeft,
            paddingTop + (maxHeight - icon.measuredHeight) / 2
        )
        // Uses icon.right, so the icon must be laid out before the title.
        layoutChild(
            this@ForumPostDetailOfflineActivityPendingLayout,
            title,
            icon.right + ((title.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0),
            paddingTop + (maxHeight - title.measuredHeight) / 2
        )
        // The description starts at the left padding, below the row by its top margin.
        layoutChild(
            this@ForumPostDetailOfflineActivityPendingLayout,
            desc,
            paddingLeft,
            paddingTop + maxHeight + ((desc.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        )
    }

}
