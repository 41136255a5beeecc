/*
 * A full-size overlay that plays a double-tap "like" Lottie animation at a given point. Each
 * playLikeAnimation call adds a new LottieWithPointAnimView that holds its point and uses one of
 * three animation files chosen at random. It also gives the view an update listener that receives
 * both the view and this overlay. onLayout then places each such child around its stored point.
 */
package com.vivo.space.forum.view

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import androidx.core.view.children
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.R as LibR

class DoubleTapLikeAnim @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet
) : SmartCustomLayout(context, attrs, 0) {

	companion object {
		private val ANIMATION_FILES = listOf(
			"space_forum_double_click_like_images_left.json",
			"space_forum_double_click_like_images_right.json",
			"space_forum_double_click_like_images_middle.json"
		)
	}

	init {
		// Match-parent in both directions, so tap coordinates map to this overlay's area.
		layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(-1, -1)
	}

	override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		children.forEach { child ->
			child.measureChildIfVisible()
		}
		// The measured size is set back to the overlay's own current value rather than derived
		// from the children.
		setMeasuredDimension(measuredWidth, measuredHeight)
	}

	/**
	 * 双击点赞效果
	 */
	fun playLikeAnimation(x: Float, y: Float) {
		LottieWithPointAnimView(context).apply {
			// Width and height come from the dp317 and dp500 resources; onLayout uses the measured
			// values to offset the view from the tap point.
			layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(LibR.dimen.dp317), getDimensionPixelSizeRes(LibR.dimen.dp500))
			// Folder from which the Lottie JSON's image assets are loaded.
			imageAssetsFolder = "double_click_like_images"
			// Set before addView, because adding the view triggers the layout pass that reads this
			// point.
			point = PointF(x, y)
			setAnimation(ANIMATION_FILES.random())
			addView(this)
			addAnimatorUpdateListener(LikeAnimUpdateListener(this, this@DoubleTapLikeAnim))
			playAnimation()
		}
	}

	/**
	 * Only LottieWithPointAnimView children are positioned. The left edge centers the view on
	 * point.x, and the top places its bottom edge at point.y + 500. Example: point (200,800) with
	 * measured size 600x900 gives left 200 - 300 = -100 and top 800 - 900 + 500 = 400.
	 */
	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		children.forEach { child ->
			if (child is LottieWithPointAnimView) {
				child.layoutChildAt(
					(child.point.x - child.measuredWidth / 2).toInt(),
					(child.point.y - child.measuredHeight + 500).toInt()
				)
			}
		}
	}
}
