/*
 * Builds a one-row vote-type picker: a bold title with a star on the left, and on the right a pair
 * of tappable icons with labels for "multiple" and "single". The init block creates the six
 * children in a fixed order, and onMeasureContent and onLayout then size and place them by hand
 * rather than through XML. Tapping either icon or its label calls updateVoteSelection, which swaps
 * the selected and unselected drawables, alpha and accessibility text between the two icons. It
 * also writes "1" or "2" into the static ForumPostLongVoteTextActivity.voteType, so that field is
 * the state the screen reads back.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostLongVoteTextActivity
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.ComCompleteTextView
import app.device.SystemInfoUtils

class ForumPostLongTextVoteTypeLayout(context: Context, attrs: AttributeSet?) :
    SmartCustomLayout(context, attrs, 0) {
    companion object {
        const val DEFAULT_VOTE_TYPE = 0
    }

    private val typeLabel = ComCompleteTextView(context)
    private val starLabel = ComCompleteTextView(context)

    private val multipleIcon: AppCompatImageView
    private val multipleLabel: ComCompleteTextView

    private val singleIcon: AppCompatImageView
    private val singleLabel: ComCompleteTextView

    init {
        val selfLayoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            getDimensionPixelSizeRes(LibR.dimen.dp30)
        )

        setPadding(
            getDimensionPixelSizeRes(LibR.dimen.dp16),
            getDimensionPixelSizeRes(LibR.dimen.dp34),
            getDimensionPixelSizeRes(LibR.dimen.dp16),
            getDimensionPixelSizeRes(LibR.dimen.dp13)
        )
        layoutParams = selfLayoutParams

        // 投票类型标题
        typeLabel.text = getStringRes(R.string.space_forum_post_long_text_vote_type)
        typeLabel.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            getDimensionPixelSizeRes(LibR.dimen.sp16).toFloat()
        )
        typeLabel.setTextColor(getColorRes(LibR.color.color_333333))
        typeLabel.setTextWeight60()
        typeLabel.layoutParams =
            DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        addView(typeLabel)

        // 星号
        starLabel.text = getStringRes(R.string.space_forum_post_long_text_vote_star)
        starLabel.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            getDimensionPixelSizeRes(LibR.dimen.sp16).toFloat()
        )
        starLabel.setTextColor(getColorRes(LibR.color.color_f55353))
        starLabel.setTextWeight60()
        starLabel.layoutParams =
            DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        addView(starLabel)

        // 多选
        multipleIcon = AppCompatImageView(context)
        multipleIcon.setImageResource(R.drawable.space_forum_activity_vote_un_select_icon)
        multipleIcon.scaleType = ImageView.ScaleType.CENTER_CROP
        multipleIcon.layoutParams = DefaultMarginLayoutParams(
            getDimensionPixelSizeRes(LibR.dimen.dp18),
            getDimensionPixelSizeRes(LibR.dimen.dp18)
        )
        // The icon and its label share the same handler, so a tap on either one selects the
        // multiple type (false).
        multipleIcon.setOnClickListener {
            updateVoteSelection(false)
        }
        addView(multipleIcon)

        multipleLabel = ComCompleteTextView(context)
        multipleLabel.text =
            getStringRes(R.string.space_forum_post_long_text_vote_multiple_type)
        multipleLabel.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            getDimensionPixelSizeRes(LibR.dimen.sp14).toFloat()
        )
        multipleLabel.setTextColor(getColorRes(LibR.color.color_333333))
        multipleLabel.setTextWeight60()
        val layoutParams: MarginLayoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(0, 0, getDimensionPixelSizeRes(LibR.dimen.dp10), 0)
        multipleLabel.layoutParams = layoutParams
        multipleLabel.setOnClickListener {
            updateVoteSelection(false)
        }
        addView(multipleLabel)

        // 单选
        singleIcon = AppCompatImageView(context)
        // At construction the single icon gets the selected drawable and the multiple icon gets
        // the unselected one, so single looks chosen. voteType is only written once
        // updateVoteSelection runs.
        if (SystemInfoUtils.isIqooDeviceByModelName()) {
            singleIcon.setImageResource(R.drawable.space_forum_iqoo_activity_vote_select_icon)
        } else {
            singleIcon.setImageResource(R.drawable.space_forum_activity_vote_select_icon)
        }
        singleIcon.scaleType = ImageView.ScaleType.CENTER_CROP
        val layoutParams2: MarginLayoutParams = DefaultMarginLayoutParams(
            getDimensionPixelSizeRes(LibR.dimen.dp18),
            getDimensionPixelSizeRes(LibR.dimen.dp18)
        )
        // The dp30 right margin is the gap between the single group and the multiple icon.
        // onLayout adds it into singleIcon's offset from the right edge.
        layoutParams2.setMargins(0, 0, getDimensionPixelSizeRes(LibR.dimen.dp30), 0)
        singleIcon.layoutParams = layoutParams2
        singleIcon.setOnClickListener {
            updateVoteSelection(true)
        }
        addView(singleIcon)

        singleLabel = ComCompleteTextView(context)
        singleLabel.text = getStringRes(R.string.space_forum_post_long_text_vote_single_type)
        singleLabel.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            getDimensionPixelSizeRes(LibR.dimen.sp14).toFloat()
        )
        singleLabel.setTextColor(getColorRes(LibR.color.color_333333))
        singleLabel.setTextWeight60()
        val layoutParams3: MarginLayoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams3.setMargins(0, 0, getDimensionPixelSizeRes(LibR.dimen.dp10), 0)
        singleLabel.layoutParams = layoutParams3
        singleLabel.setOnClickListener {
            updateVoteSelection(true)
        }
        addView(singleLabel)
    }

    /**
     * The height is paddingTop + paddingBottom + max(typeLabel's outer height, singleIcon's outer
     * height); the other children do not affect it. The width is left as the current
     * measuredWidth.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(typeLabel)
        measureChildIfVisible(starLabel)
        measureChildIfVisible(multipleIcon)
        measureChildIfVisible(multipleLabel)
        measureChildIfVisible(singleIcon)
        measureChildIfVisible(singleLabel)

        val textHeight = typeLabel.childOuterHeight
        val imgHeight = singleIcon.childOuterHeight
        setMeasuredDimension(
            measuredWidth, (paddingTop + paddingBottom + textHeight.coerceAtLeast(imgHeight))
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        typeLabel.layoutChildAt(paddingLeft, paddingTop)
        // The star sits right after the title's right edge. The ?: 0 fallback keeps the x position
        // valid when the params are not MarginLayoutParams.
        starLabel.layoutChildAt(typeLabel.right + ((starLabel.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0),
            paddingTop
        )
        // 以下控件从右向左依次排列
        layoutChild(
            multipleIcon,
            paddingRight,
            (paddingTop + (multipleLabel.measuredHeight - multipleIcon.measuredHeight) / 2).coerceAtLeast(
                paddingTop
            ),
            true
        )

        // Each right-anchored x offset is paddingRight plus the outer widths of the children
        // already placed to its right, plus this child's own right margin. For example, with
        // paddingRight 16, an 18-px icon and a 10-px margin, multipleLabel's offset is 44.
        layoutChild(
            multipleLabel,
            paddingRight + multipleIcon.childOuterWidth + ((multipleLabel.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0),
            paddingTop,
            true
        )

        // The icon is centred on its label's height. With a 20-px label and an 18-px icon it sits
        // at paddingTop + 1. If the icon were taller, coerceAtLeast keeps it at paddingTop rather
        // than above the padding.
        layoutChild(
            singleIcon,
            paddingRight + multipleIcon.childOuterWidth + multipleLabel.childOuterWidth + ((singleIcon.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0),
            (paddingTop + (singleLabel.measuredHeight - singleIcon.measuredHeight) / 2).coerceAtLeast(
                paddingTop
            ),
            true
        )

        layoutChild(
            singleLabel,
            paddingRight + multipleIcon.childOuterWidth + multipleLabel.childOuterWidth + singleIcon.childOuterWidth + ((singleLabel.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0),
            paddingTop,
            true
        )
    }

    fun getMultipleIcon(): AppCompatImageView {
        return multipleIcon
    }

    fun getSingleIcon(): AppCompatImageView {
        return singleIcon
    }

    /**
     * true selects single and false selects multiple. The chosen icon always gets alpha 1 and the
     * "selected" description, while the other gets the unselected drawable and "not selected".
     * Calling it twice with the same value just reapplies the same state.
     */
    fun updateVoteSelection(singleOrMultiple: Boolean) {
        val multipleIcon = getMultipleIcon()
        val singleIcon = getSingleIcon()
        if (singleOrMultiple) {
            // 单选
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                singleIcon.setImageResource(R.drawable.space_forum_iqoo_activity_vote_select_icon)
            } else {
                singleIcon.setImageResource(R.drawable.space_forum_activity_vote_select_icon)
            }
            multipleIcon.setImageResource(R.drawable.space_forum_activity_vote_un_select_icon)
            // In night mode the unselected icon is dimmed to 0.3; in day mode it stays fully
            // opaque and only the drawable marks it as unselected.
            multipleIcon.alpha = if (!LibExtendHelper.isContextNightMode(context)) {
                1f
            } else {
                0.3f
            }
            multipleIcon.contentDescription = getStringRes(R.string.space_forum_not_selected)
            singleIcon.alpha = 1f
            singleIcon.contentDescription = getStringRes(R.string.space_forum_selected)
            // The static field is shared with the activity: "1" means single choice, and the else
            // branch writes "2" for multiple choice.
            ForumPostLongVoteTextActivity.voteType = "1"
        } else {
            // 多选
            singleIcon.setImageResource(R.drawable.space_forum_activity_vote_un_select_icon)
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                multipleIcon.setImageResource(R.drawable.space_forum_iqoo_activity_vote_select_icon)
            } else {
                multipleIcon.setImageResource(R.drawable.space_forum_activity_vote_select_icon)
            }


            singleIcon.alpha = if (!LibExtendHelper.isContextNightMode(context)) {
                1f
            } else {
                0.3f
            }
            singleIcon.contentDescription = getStringRes(R.string.space_forum_not_selected)
            multipleIcon.alpha = 1f
            multipleIcon.contentDescription = getStringRes(R.string.space_forum_selected)
            ForumPostLongVoteTextActivity.voteType = "2"
        }
    }
}
