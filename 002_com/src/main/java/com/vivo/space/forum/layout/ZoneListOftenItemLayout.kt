/*
 * Builds a taller list row with a square image on the left and a text column to its right. The
 * column holds a bold title, a grey summary and a footer line where a count follows a time.
 * onMeasureContent measures the image, time and count at their own size first, then fixes the
 * count's width to the space left beside the time and gives the title and summary one shared exact
 * column width. Row height is the larger of minimumHeight and the stacked column heights. onLayout
 * has to place the title first, because the summary, time, count and finally the image are each
 * positioned from views that were laid out before them.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import androidx.collection.e_2
import app.display.FontSizeUtil
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.ComCompleteTextView
import kotlin.math.max

class ZoneListOftenItemLayout(context: Context, attrs: AttributeSet) :
	SmartCustomLayout(context, attrs, 0) {

	private val imageView: ImageView

	private val titleView: ComCompleteTextView

	private val summaryView: ComCompleteTextView

	private val timeView: ComCompleteTextView

	private val countView: ComCompleteTextView

	init {
		val lp = DefaultMarginLayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		)
		// The row has dp8 side margins, no top margin and a dp4 bottom margin.
		lp.setMargins(
			getDimensionPixelSizeRes(R.dimen.dp8), 0,
			getDimensionPixelSizeRes(R.dimen.dp8), getDimensionPixelSizeRes(R.dimen.dp4)
		)
		layoutParams = lp
		// This dp94 floor is applied again through max() in onMeasureContent, so short text never
		// shrinks the row below it.
		minimumHeight =
			getDimensionPixelSizeRes(R.dimen.dp94)

		imageView = ImageView(context)
		val imageSize = getDimensionPixelSizeRes(R.dimen.dp60)
		imageView.layoutParams = DefaultMarginLayoutParams(
			imageSize,
			imageSize
		).apply {
			setMargins(getDimensionPixelSizeRes(R.dimen.dp5), 0, 0, 0)
		}
		// FIT_XY stretches the picture to fill the dp60 square whatever its aspect ratio.
		imageView.scaleType = ImageView.ScaleType.FIT_XY
		addView(imageView)

		val titleView = ComCompleteTextView(context)
		titleView.layoutParams =
			DefaultMarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			).apply {
				// The title's dp6 left margin is also subtracted from contentWidth, and its dp3
				// top margin becomes its y in onLayout.
				setMargins(getDimensionPixelSizeRes(R.dimen.dp6), getDimensionPixelSizeRes(R.dimen.dp3), 0, 0)
			}
		titleView.maxLines = 1
		titleView.ellipsize = TextUtils.TruncateAt.END
		titleView.setTextSize(
			TypedValue.COMPLEX_UNIT_PX,
			getDimensionPixelSizeRes(
				R.dimen.sp14
			).toFloat()
		)
		val mode = LibExtendHelper.MODE_DEFAULT
		if (e_2.c(context)) {
			titleView.setTextColor(getColorRes(R.color.color_e6ffffff))
		} else {
			titleView.setTextColor(getColorRes(R.color.black))
		}
		titleView.setTextWeightBold()
		addView(titleView)
		this.titleView = titleView

		val summaryView = ComCompleteTextView(context)
		summaryView.layoutParams =
			DefaultMarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			).apply {
				// The summary has no left margin; onLayout aligns it to title.left instead.
				setMargins(0, getDimensionPixelSizeRes(R.dimen.dp4), 0, 0)
			}
		summaryView.maxLines = 1
		summaryView.ellipsize = TextUtils.TruncateAt.END
		summaryView.setTextSize(
			TypedValue.COMPLEX_UNIT_PX,
			getDimensionPixelSizeRes(
				R.dimen.sp12
			).toFloat()
		)
		summaryView.setTextColor(getColorRes(R.color.color_666666))
		addView(summaryView)
		this.summaryView = summaryView

		val timeView = ComCompleteTextView(context)
		timeView.layoutParams =
			DefaultMarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			).apply {
				// The dp12 top margin is the gap between the summary and the time.
				setMargins(0, getDimensionPixelSizeRes(R.dimen.dp12), 0, getDimensionPixelSizeRes(R.dimen.dp10))
			}
		timeView.maxLines = 1
		timeView.setTextSize(
			TypedValue.COMPLEX_UNIT_PX,
			getDimensionPixelSizeRes(
				R.dimen.sp11
			).toFloat()
		)
		timeView.setTextColor(
			getColorRes(R.color.color_8a8f99)
		)
		timeView.setTextWeightBold()
		FontSizeUtil.restrictViewFontSize(timeView, 5)
		addView(timeView)
		this.timeView = timeView

		val countView = ComCompleteTextView(context)
		countView.layoutParams =
			DefaultMarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			).apply {
				// The count's dp12 left margin is the gap after the time text, and it is used in
				// both measuring and layout.
				setMargins(getDimensionPixelSizeRes(R.dimen.dp12), 0, 0, 0)
			}
		countView.maxLines = 1
		countView.setTextSize(
			TypedValue.COMPLEX_UNIT_PX,
			getDimensionPixelSizeRes(
				R.dimen.sp11
			).toFloat()
		)
		countView.setTextColor(
			getColorRes(R.color.color_8a8f99)
		)
		countView.setTextWeightBold()
		FontSizeUtil.restrictViewFontSize(countView, 5)
		addView(countView)
		this.countView = countView
	}

	override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		val imageView = this.imageView
		measureChildIfVisible(imageView)
		val timeView = this.timeView
		measureChildIfVisible(timeView)
		val countView = this.countView
		measureChildIfVisible(countView)

		// The summary gets this same width even though it has no left margin of its own, because
		// it shares the title's left edge.
		val contentWidth = measuredWidth - ((titleView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) - getVisibleChildOuterWidth(imageView)
		val timeWidth = contentWidth - getVisibleChildOuterWidth(timeView)
		// The count is capped to the space left after the time. Example: contentWidth 800, time
		// outer width 200, count margin 36 leaves 564; a natural width of 150 stays 150, while 700
		// is cut to 564.
		countView.measure(
			MeasureSpec.makeMeasureSpec(
				minOf(
					timeWidth - ((countView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0),
					countView.measuredWidth
				), MeasureSpec.EXACTLY
			), measureChildHeightSpec(countView, this)
		)
		titleView.measure(
			MeasureSpec.makeMeasureSpec(
				contentWidth, MeasureSpec.EXACTLY
			), measureChildHeightSpec(titleView, this)
		)
		summaryView.measure(
			MeasureSpec.makeMeasureSpec(
				contentWidth, MeasureSpec.EXACTLY
			), measureChildHeightSpec(summaryView, this)
		)

		// Example: title 50, summary 45 and time 70 sum to 165, which is below a dp94 floor of 282
		// at 3x density, so the height becomes 282. The image and the count are not part of the
		// sum.
		val countHeight = max(
			minimumHeight,
			getVisibleChildOuterHeight(titleView) + getVisibleChildOuterHeight(summaryView) + getVisibleChildOuterHeight(
				timeView
			)
		)
		setMeasuredDimension(measuredWidth, countHeight)
	}

	override fun onLayout(
		changed: Boolean, l: Int, t: Int, r: Int, b: Int
	) {
		val titleView = this.titleView
		// The title starts after the image's outer width plus its own left margin, and its top is
		// its top margin.
		layoutChildAt(
			this, titleView,
			getVisibleChildOuterWidth(imageView) + ((titleView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0),
			(titleView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
		)

		val summaryView = this.summaryView
		// The summary, and the time below it, share the title's left edge and are stacked using
		// their top margins.
		layoutChildAt(
			this, summaryView,
			titleView.left,
			titleView.bottom + ((summaryView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
		)

		val timeView = this.timeView
		layoutChildAt(
			this, timeView,
			titleView.left,
			summaryView.bottom + ((timeView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
		)

		val countView = this.countView
		// The count sits on the time's line, top-aligned with it.
		layoutChildAt(
			this,
			countView,
			timeView.right + ((countView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0),
			timeView.top
		)

		// center the image vertically against the title, summary and time column
		val imageView = this.imageView
		// The image is laid out last because its y depends on titleView.top. The column height
		// counts the title's height but not the title's top margin. Example: column 200, image
		// 180, title top 9 gives an image top of 10 + 9 = 19.
		val textColumnHeight = titleView.measuredHeight + summaryView.measuredHeight +
			((summaryView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) +
			timeView.measuredHeight + ((timeView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
		layoutChildAt(
			this, imageView, (imageView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0,
			(textColumnHeight - imageView.measuredHeight) / 2 + titleView.top
		)
	}
}
