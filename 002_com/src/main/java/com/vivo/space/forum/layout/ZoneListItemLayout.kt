/*
 * Builds a one-row list item in code: a fixed square icon on the left and a single-line bold title
 * to its right. The constructor creates both children with their margins. onMeasureContent
 * measures the icon first, then gives the title an exact width equal to the layout's current
 * measuredWidth minus the icon's outer width, the title's side margins and the horizontal padding.
 * onLayout places the icon at its left margin and centers the title vertically against it.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import androidx.collection.e_2
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.ComCompleteTextView

class ZoneListItemLayout(context: Context, attrs: AttributeSet) :
	SmartCustomLayout(context, attrs, 0) {

	private val imageView: ImageView

	private val titleView: ComCompleteTextView

	init {
		val lp = DefaultMarginLayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		)
		// Outer margins for the row are dp8 on each side, dp20 above and dp10 below; they sit on
		// this layout's own params.
		lp.setMargins(
			getDimensionPixelSizeRes(R.dimen.dp8), getDimensionPixelSizeRes(R.dimen.dp20),
			getDimensionPixelSizeRes(R.dimen.dp8), getDimensionPixelSizeRes(R.dimen.dp10)
		)
		layoutParams = lp

		imageView = ImageView(context)
		val imageSize =
			getDimensionPixelSizeRes(R.dimen.dp40)
		imageView.layoutParams = DefaultMarginLayoutParams(
			imageSize,
			imageSize
		).apply {
			setMargins(getDimensionPixelSizeRes(R.dimen.dp5), 0, 0, 0)
		}
		// FIT_CENTER keeps the picture's aspect ratio inside the dp40 square.
		imageView.scaleType = ImageView.ScaleType.FIT_CENTER
		addView(imageView)

		val textView = ComCompleteTextView(context)
		textView.layoutParams =
			DefaultMarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			).apply {
				setMargins(getDimensionPixelSizeRes(R.dimen.dp6), 0, getDimensionPixelSizeRes(R.dimen.dp3), 0)
			}
		textView.maxLines = 1
		textView.ellipsize = TextUtils.TruncateAt.END
		// The dimen is already resolved to pixels, so the size is applied with COMPLEX_UNIT_PX
		// rather than being scaled a second time.
		textView.setTextSize(
			TypedValue.COMPLEX_UNIT_PX,
			getDimensionPixelSizeRes(
				R.dimen.sp12
			).toFloat()
		)
		val mode = LibExtendHelper.MODE_DEFAULT
		// When e_2.c(context) returns true the title uses color_e6ffffff; otherwise it uses black.
		if (e_2.c(context)) {
			textView.setTextColor(getColorRes(R.color.color_e6ffffff))
		} else {
			textView.setTextColor(getColorRes(R.color.black))
		}
		textView.setTextWeightBold()
		addView(textView)
		titleView = textView
	}

	/**
	 * Always reports true to the SmartCustomLayout base.
	 */
	override fun isForumPostLayout(): Boolean {
		return true
	}

	override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		val imageView = this.imageView
		measureChildIfVisible(imageView)

		val textView = this.titleView
		// Example: measuredWidth 1000, icon outer width 130, title margins 18 and 9, no padding:
		// 1000 − 130 − 18 − 9 = 843 is the exact title width.
		val contentWidth = measuredWidth - getVisibleChildOuterWidth(imageView)
		val titleWidth =
			contentWidth - ((textView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) - ((textView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0) - getPaddingLeft() - getPaddingRight()
		textView.measure(
			MeasureSpec.makeMeasureSpec(
				titleWidth, MeasureSpec.EXACTLY
			), measureChildHeightSpec(textView, this)
		)

		// Row height comes from the icon alone, so the title never makes the row taller.
		setMeasuredDimension(
			measuredWidth, imageView.measuredHeight
		)
	}

	override fun onLayout(
		changed: Boolean, l: Int, t: Int, r: Int, b: Int
	) {
		val imageView = this.imageView
		// The icon goes at x = its left margin and y = 0, and the title's position is then derived
		// from it.
		layoutChildAt(this, imageView, (imageView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0, 0)

		// title sits right of the image, centered vertically on it
		val textView = this.titleView
		// Example: icon height 120 and title height 40 give a title top of icon.top + 40.
		layoutChildAt(
			this,
			textView,
			imageView.right + ((textView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0),
			imageView.top + (imageView.measuredHeight - textView.measuredHeight) / 2
		)
	}
}
