/*
 * Shows an image list with an optional count badge. The init block builds a RecyclerView and a
 * styled label and adds both as children. onMeasureContent gives the list a width taken from the
 * real screen width and the screen type, and measures the label only while it is visible; the
 * layout's own height covers the list and the padding but not the label. onLayout pins the list at
 * the top-left padding and places a visible label near the right edge, either below the list or
 * over its bottom. setPicCount decides whether the label shows.
 */
package app.forum.widget2

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.screen.ScreenSizeUtil
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.R
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity
import com.vivo.space.forum.utils.ForumScreenHelper
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.widget.ComCompleteTextView

/**
 * 用于展示图片数量
 */
class ImageCountLayout(
    context: Context
) : SmartCustomLayout(context) {

    var adapter: RecyclerViewQuickAdapter<ForumPostShowImageEntity>? = null

    /**
     * Public so callers can attach an adapter and a layout manager. Its width is always forced
     * with EXACTLY during measure, and its height comes from measureChildHeightSpec.
     */
    val recyclerView: RecyclerView

    private val countLabel: ComCompleteTextView

    init {
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // This padding frames both children: the list sits at the top-left padding, and onLayout
        // keeps the label inside the right and bottom padding.
        setPadding(
            getDimensionPixelSizeRes(LibR.dimen.dp14),
            getDimensionPixelSizeRes(LibR.dimen.dp24),
            getDimensionPixelSizeRes(LibR.dimen.dp14),
            getDimensionPixelSizeRes(LibR.dimen.dp7)
        )
        layoutParams = params
        recyclerView = RecyclerView(context)
        recyclerView.layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        addView(recyclerView)


        countLabel = ComCompleteTextView(context)
        countLabel.layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        countLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        countLabel.setTextColor(ContextCompat.getColor(context, LibR.color.white))
        countLabel.background = ContextCompat.getDrawable(context, R.drawable.space_forum_pic_label_bg)
        countLabel.setPadding(
            context.resources.getDimensionPixelSize(LibR.dimen.dp7),
            context.resources.getDimensionPixelSize(LibR.dimen.dp5),
            context.resources.getDimensionPixelSize(LibR.dimen.dp7),
            context.resources.getDimensionPixelSize(LibR.dimen.dp5)
        )
        countLabel.compoundDrawablePadding = context.resources.getDimensionPixelSize(LibR.dimen.dp4)
        countLabel.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(context, R.drawable.space_forum_several_pic_icon),
            null, null, null
        )
        addView(countLabel)
    }

    /**
     * The result height is the list height plus top and bottom padding, with no room added for the
     * label. The width is taken as-is from the incoming spec, whatever its mode.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // For full width or a small screen, the width is the real screen width minus the
        // horizontal padding, e.g. 1080 - 42 - 42 = 996 px. Other screen types get 70% of the
        // screen, e.g. 1080 * 0.7 = 756 px, with no padding subtracted. widthSize is not used
        // here, so the list width can differ from the layout's own width.
        val w = if (isFullWidth()) {
            ScreenSizeUtil.getRealScreenWidth(context) - paddingLeft - paddingRight
        } else {
            when (ForumScreenHelper.getCurrentScreenType(context)) {
                ForumScreenHelper.ScreenType.S_SCREEN -> {
                    ScreenSizeUtil.getRealScreenWidth(context) - paddingLeft - paddingRight
                }
                else -> {
                    (ScreenSizeUtil.getRealScreenWidth(context) * 0.7).toInt()
                }
            }
        }
        recyclerView.measure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            measureChildHeightSpec(recyclerView, this)
        )


        var height = 0
        height += recyclerView.measuredHeight
        height += paddingTop
        height += paddingBottom

        // A GONE label is not measured here; onLayout measures it itself if its size is still
        // zero.
        if (countLabel.visibility == VISIBLE) {
            val parentWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST)
            countLabel.measure(
                parentWidthSpec,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            // When the unconstrained pass gives zero height, the label is measured again at an
            // exact dp20 height, so the top position computed in onLayout uses a real height.
            if (countLabel.measuredHeight == 0) {
                countLabel.measure(
                    parentWidthSpec,
                    MeasureSpec.makeMeasureSpec(
                        context.resources.getDimensionPixelSize(LibR.dimen.dp20),
                        MeasureSpec.EXACTLY
                    )
                )
            }
        }
        setMeasuredDimension(widthSize, height)
    }

    /**
     * A count of 9 or less hides the label, and that includes zero and negative counts. For
     * example, 12 shows the label with the plural string for 12.
     */
    fun setPicCount(picCount: Int) {
        if (picCount <= 9) {
            countLabel.visibility = GONE
        } else {
            countLabel.visibility = VISIBLE
            countLabel
                .text =
                String.format(context.resources.getQuantityString(R.plurals.space_forum_several_pic, picCount, picCount))
        }
    }

    /**
     * Measurement reads the screen width and screen type on every pass, so a rotation or size
     * change needs a new layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        requestLayout()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutChildAt(
            this,
            recyclerView,
            paddingLeft,
            paddingTop
        )

        if (countLabel.visibility == VISIBLE) {
            val finalRight = r - l
            val finalBottom = b - t
            val margin = context.resources.getDimensionPixelSize(LibR.dimen.dp10)

            // 尚未测量时先补测一次
            if (countLabel.measuredWidth <= 0 || countLabel.measuredHeight <= 0) {
                countLabel.measure(
                    MeasureSpec.makeMeasureSpec(finalRight, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                if (countLabel.measuredHeight == 0) {
                    countLabel.measure(
                        MeasureSpec.makeMeasureSpec(finalRight, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(
                            context.resources.getDimensionPixelSize(LibR.dimen.dp20),
                            MeasureSpec.EXACTLY
                        )
                    )
                }
            }

            // The label is right-aligned with a dp10 gap inside the right padding, e.g. 1080 - 42
            // - 200 - 30 = 808. If that position would cross the left padding, the label starts at
            // paddingLeft instead.
            val countLabelLeft = if (finalRight - paddingRight - countLabel.measuredWidth -
                    context.resources.getDimensionPixelSize(LibR.dimen.dp10) >= paddingLeft
            ) {
                finalRight - paddingRight - countLabel.measuredWidth -
                        context.resources.getDimensionPixelSize(LibR.dimen.dp10)
            } else {
                paddingLeft
            }

            // The label sits below the list, a margin apart, when the gap between the list bottom
            // and the bottom padding fits its height plus the margin. Otherwise it overlaps the
            // list's bottom edge, a margin above it. Either way it is clamped inside the vertical
            // padding. The label's measured height is used, which is already set on the first
            // layout pass.
            val countLabelTop =
                (if (finalBottom - paddingBottom - (paddingTop + recyclerView.height) >=
                    countLabel.measuredHeight + margin
                ) {
                    paddingTop + recyclerView.height + margin
                } else {
                    // Overlap example: with paddingTop 72, list height 600, label height 60 and
                    // margin 30, the top is 72 + 600 - 60 - 30 = 582. That lies inside the clamp
                    // range of 72 to 693 - 21 - 60 = 612. Measure leaves no space under the list,
                    // so this branch is taken whenever the view keeps its measured height.
                    paddingTop + recyclerView.height - countLabel.measuredHeight - margin
                })
                    .coerceAtLeast(paddingTop)
                    .coerceAtMost(finalBottom - paddingBottom - countLabel.measuredHeight)

            layoutChildAt(
                this,
                countLabel,
                countLabelLeft,
                countLabelTop
            )
        }
    }
}
