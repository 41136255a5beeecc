/*
 * Lays out a like control made of a small Lottie icon and a count label side by side, with the
 * label first and the icon to its right. The measured width is the sum of both children's outer
 * widths. The height comes from the icon alone, and the label is centred vertically against that
 * height.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R as ForumR
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.ComCompleteTextView

class SuggestAndQuestionRelevancePostLikeLayout(context: Context, attrs: AttributeSet?) : SmartCustomLayout(context, attrs, 0) {
	val googLikeIcon: LottieAnimationView
	val likeCount: ComCompleteTextView

	init {
		val likeIcon = LottieAnimationView(context)
		likeIcon.setImageDrawable(getDrawableRes(ForumR.drawable.space_forum_post_like_cancel))
		// The icon is a fixed 17dp square with a 5dp right margin, while the count label wraps its
		// text and has no margins.
		val iconParams = SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp17), getDimensionPixelSizeRes(R.dimen.dp17))
		iconParams.rightMargin = getDimensionPixelSizeRes(R.dimen.dp5)
		likeIcon.setLayoutParams(iconParams)
		LibExtendHelper.setViewNightMode(0, likeIcon)
		addView(likeIcon)
		this.googLikeIcon = likeIcon
		val likeCount = ComCompleteTextView(context)
		val countParams = SmartCustomLayout.DefaultMarginLayoutParams(-2, -2)
		countParams.setMargins(0, 0, 0, 0)
		likeCount.setLayoutParams(countParams)
		likeCount.setTextColor(getColorRes(R.color.color_575C66))
		likeCount.setTextSize(0, getDimensionPixelSizeRes(R.dimen.sp10).toFloat())
		addView(likeCount)
		this.likeCount = likeCount
	}

	override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		measureChildIfVisible(this.googLikeIcon)
		measureChildIfVisible(this.likeCount)
		// Only the icon's outer height sets the measured height; the label's height does not enter
		// it.
		setMeasuredDimension(SmartCustomLayout.getVisibleChildOuterWidth(this.googLikeIcon) + SmartCustomLayout.getVisibleChildOuterWidth(this.likeCount), SmartCustomLayout.getVisibleChildOuterHeight(this.googLikeIcon))
	}

	override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
		// count text is centred vertically against the icon, icon follows the text
		layoutChild(this.likeCount, 0, (this.googLikeIcon.getMeasuredHeight() - this.likeCount.getMeasuredHeight()) / 2, true)
		// The icon's x is the label's full outer width, so any margin on the label stays as
		// spacing before the icon.
		layoutChild(this.googLikeIcon, SmartCustomLayout.getChildOuterWidth(this.likeCount), 0, true)
	}
}
