/*
 * Builds a vertical block of a title view above a body text view, both created in code and
 * stretched across the width inside the horizontal padding. Measurement stacks the two heights
 * under the top padding. Layout puts the body directly below the title, or at the top when the
 * title isn't shown. setCollapsed switches the body between a three-line ellipsized preview and
 * its full text.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.widget.FoldFaceTextView
import com.vivo.space.lib.R
import com.vivo.space.lib.widget.torviria.SpaceTextView

class PostDetailShareMomentContentItemLayout(context: Context, attrs: AttributeSet?) : SmartCustomLayout(context, attrs, 0) {

  /**
   * Body text view whose line limit and ellipsis are switched by setCollapsed.
   */
  val contentView: FoldFaceTextView

  val titleView: SpaceTextView

  init {
    var textView: SpaceTextView
    var contentView: FoldFaceTextView
    // Bottom padding is zero, and the measured height adds no bottom padding, so the block ends at
    // the body's outer bottom edge.
    setPadding(getDimensionPixelSizeRes(R.dimen.os_page_margin), getDimensionPixelSizeRes(R.dimen.dp15), getDimensionPixelSizeRes(R.dimen.os_page_margin), 0)
    textView = SpaceTextView(context)
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the title takes the full width and its
    // height comes from the text.
    val titleParams = SmartCustomLayout.DefaultMarginLayoutParams(-1, -2)
    titleParams.bottomMargin = getDimensionPixelSizeRes(R.dimen.dp16)
    textView.setLayoutParams(titleParams)
    textView.setTextColor(getColorRes(R.color.color_000000))
    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the sp dimension, already resolved to pixels, is
    // applied without being scaled again.
    textView.setTextSize(0, getDimensionPixelSizeRes(R.dimen.sp18).toFloat())
    textView.applyTextStyle()
    addView(textView)
    this.titleView = textView
    contentView = FoldFaceTextView(context)
    contentView.setLayoutParams(SmartCustomLayout.DefaultMarginLayoutParams(-1, -2))
    contentView.setTextColor(getColorRes(R.color.color_000000))
    contentView.setTextSize(0, getDimensionPixelSizeRes(R.dimen.sp16).toFloat())
    // Adds no extra spacing and multiplies each line's height by 1.5.
    contentView.setLineSpacing(0.0F, 1.5F)
    contentView.setTextWeight55()
    addView(contentView)
    this.contentView = contentView
  }

  override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // 1073741824 is MeasureSpec.EXACTLY, so each child gets exactly the measured width minus left
    // and right padding, e.g. 1080 - 48 - 48 = 984 px.
    this.titleView.measure(View.MeasureSpec.makeMeasureSpec(this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight(), 1073741824), SmartCustomLayout.measureChildHeightSpec(this.titleView, this))
    this.contentView.measure(View.MeasureSpec.makeMeasureSpec(this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight(), 1073741824), SmartCustomLayout.measureChildHeightSpec(this.contentView, this))
    // Height is the sum of the top padding, the title's and body's outer heights and the body's
    // top margin, in the same stacked order that onLayout uses.
    this.setMeasuredDimension(this.getMeasuredWidth(), this.getPaddingTop() + SmartCustomLayout.getVisibleChildOuterHeight(this.contentView) + ((this.contentView.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + SmartCustomLayout.getVisibleChildOuterHeight(this.titleView))
  }

  fun setCollapsed(collapsed: Boolean) {
    // Collapsed keeps at most three lines with a trailing ellipsis; expanded clears the ellipsis
    // and lifts the limit to Int.MAX_VALUE.
    if (collapsed) {
      this.contentView.setEllipsize(TextUtils.TruncateAt.END)
      this.contentView.setMaxLines(3)
    } else {
      this.contentView.setEllipsize(null)
      this.contentView.setMaxLines(Int.MAX_VALUE)
    }
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    // The body's y depends on whether the title is shown; if it isn't, the body moves up to the
    // top padding.
    if (this.titleView.isShown()) {
      layoutChildAt(this.titleView, this.getPaddingLeft(), this.getPaddingTop() + ((this.titleView.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0))
      layoutChildAt(this.contentView, this.getPaddingLeft(), this.getPaddingTop() + SmartCustomLayout.getVisibleChildOuterHeight(this.titleView) + ((this.contentView.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0))
    } else {
      layoutChildAt(this.contentView, this.getPaddingLeft(), this.getPaddingTop() + ((this.contentView.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0))
    }
  }
}
