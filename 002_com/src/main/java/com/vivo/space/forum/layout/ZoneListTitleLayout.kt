/*
 * Shows one line of header text, created in code with a dp40 top margin, and sizes itself purely
 * to wrap that text. onMeasureContent measures the text and sets this layout's size from the
 * text's outer width and height. onLayout then places the text at the left edge, lowered by its
 * top margin.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import androidx.collection.e_2
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.ComCompleteTextView

class ZoneListTitleLayout(context: Context, attrs: AttributeSet?) :
	SmartCustomLayout(context, attrs, 0) {

	private val titleView: ComCompleteTextView

	init {
		val lp = DefaultMarginLayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		)
		// The header has dp8 side margins only; its vertical spacing comes from the text's dp40
		// top margin.
		lp.setMargins(
			getDimensionPixelSizeRes(R.dimen.dp8), 0,
			getDimensionPixelSizeRes(R.dimen.dp8), 0
		)
		layoutParams = lp

		val textView = ComCompleteTextView(context)
		textView.layoutParams =
			DefaultMarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			).apply {
				// This dp40 top margin is also the text's y offset in onLayout.
				setMargins(0, getDimensionPixelSizeRes(R.dimen.dp40), 0, 0)
			}
		textView.setTextSize(
			TypedValue.COMPLEX_UNIT_PX,
			getDimensionPixelSizeRes(
				R.dimen.sp14
			).toFloat()
		)
		val mode = LibExtendHelper.MODE_DEFAULT
		if (e_2.c(context)) {
			textView.setTextColor(getColorRes(R.color.color_e6ffffff))
		} else {
			textView.setTextColor(getColorRes(R.color.black))
		}
		addView(textView)
		titleView = textView
	}

	override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		val textView = this.titleView
		measureChildIfVisible(textView)

		// The size is derived from the text view alone; widthMeasureSpec and heightMeasureSpec are
		// not consulted.
		setMeasuredDimension(
			getChildOuterWidth(textView),
			getVisibleChildOuterHeight(textView)
		)
	}

	override fun onLayout(
		changed: Boolean, l: Int, t: Int, r: Int, b: Int
	) {
		val textView = this.titleView
		// The text is placed at x = 0, with its top margin as y.
		layoutChildAt(this, textView, 0, (textView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
	}
}
