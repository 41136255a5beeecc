/*
 * Draws a single-line name label followed by up to three avatar images that overlap by a fixed
 * gap. The label is created once and kept as child 0, while bindUsers replaces the avatars after
 * it for each new data item. Measurement computes the avatars' joint width from the child count.
 * When the label, its margin and the avatars together overflow the width, the label is squeezed to
 * an exact width so its text ends in an ellipsis. Layout centers each child vertically and steps
 * along the row using the same overlap the width formula assumes.
 */
package com.vivo.space.forum.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import app.image.ForumImageLoader
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.entity.ForumZoneDto
import com.vivo.space.forum.imageloader.ForumGlideOption
import com.vivo.space.lib.R
import com.vivo.space.lib.widget.torviria.SpaceTextView
import kotlin.math.max
import kotlin.math.min

/**
 * Shows a type name followed by up to three overlapping member avatars.
 */
class ZoneMemberView(context: Context, attributeSet: AttributeSet?) :
    SmartCustomLayout(context, attributeSet) {

    /**
     * avatarGap is the overlap between neighbouring avatars, not a space between them.
     */
    private val avatarGap = getDimensionPixelSizeRes(R.dimen.dp5)
    private val avatarSize = getDimensionPixelSizeRes(R.dimen.dp17)

    /**
     * The label is added as the first child during construction, which bindUsers relies on when it
     * keeps index 0.
     */
    private val nameView = SpaceTextView(context).apply {
        layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            rightMargin = getDimensionPixelSizeRes(R.dimen.dp4)
        }
        setMaxLines(1)
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(getColorRes(R.color.black))
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp12).toFloat())
        addView(this)
    }

    override fun onMeasureContent(w: Int, h: Int) {
        measureChildIfVisible(nameView)
        // Height is the tallest of the label and the avatars.
        var measuredHeight = nameView.measuredHeight
        children.forEach {
            if (it is ImageView) {
                measureChildIfVisible(it)
                measuredHeight = max(it.measuredHeight, measuredHeight)
            }
        }

        // Every child after the label counts as an avatar, each overlapping the one before by
        // avatarGap. With three avatars, childCount is 4 and the width is 3*avatarSize -
        // 2*avatarGap.
        val avatarWidth =
            if (childCount < 2) {
                0
            } else {
                (childCount - 1) * avatarSize - (childCount - 2) * avatarGap
            }
        val totalWidth = nameView.measuredWidth +
                ((nameView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0) +
                avatarWidth
        // For example, with width 200, margin 4, avatars 41 and label 180, the total of 225
        // overflows. The label is then remeasured to 200-4-41=155 and ellipsized.
        if (totalWidth > measuredWidth) {
            nameView.measure(
                MeasureSpec.makeMeasureSpec(
                    measuredWidth - ((nameView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0) - avatarWidth,
                    MeasureSpec.EXACTLY
                ),
                measureChildHeightSpec(nameView, this)
            )
        }

        // The view is never wider than the available width, and narrower when everything fits.
        setMeasuredDimension(
            min(totalWidth, measuredWidth),
            measuredHeight
        )
    }

    fun bindUsers(typeUser: ForumZoneDto.ForumTypeUserDto) {
        // An earlier bind's avatars are removed; nameView stays at index 0.
        removeViews(1, childCount - 1)
        nameView.text = typeUser.name
        typeUser.userBaseDtoList?.withIndex()?.forEach {
            // forEach is inline, so this return leaves bindUsers itself and skips every user after
            // the third avatar.
            if (it.index >= 3) return
            val avatarImageView = RadiusImageView(context).apply {
                layoutParams = DefaultMarginLayoutParams(
                    avatarSize,
                    avatarSize
                )
            }
            ForumImageLoader.getInstance().displayImage(
                avatarImageView.context,
                it.value.avatar ?: "",
                avatarImageView,
                ForumGlideOption.OPTION.FORUM_OPTION_PERSONAL_EDIT_AVATAR
            )
            addView(avatarImageView)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // previous tracks the last placed child so that each avatar is positioned from its right
        // edge.
        var previous: View = nameView
        nameView.layoutChildAt(0,
            getVerticalCenterOffset(nameView, this)
        )

        children.withIndex().forEach {
            if (it.value is ImageView) {
                // The first avatar sits after the label's right margin. Each later avatar starts
                // avatarGap before the previous avatar's right edge, which produces the overlap.
                if (it.index == 1) {
                    it.value.layoutChildAt(previous.right + ((previous.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0),
                        getVerticalCenterOffset(it.value, this)
                    )
                } else {
                    it.value.layoutChildAt(previous.right - avatarGap,
                        getVerticalCenterOffset(it.value, this)
                    )
                }
                previous = it.value
            }
        }
    }

}
