/*
 * Builds a row of three round dp36 image buttons with share, list and coin icons, the second and
 * third each set dp15 from the one before. The measure pass sums the padding and the outer widths
 * of the visible buttons for the width. The layout pass places the buttons left to right from the
 * left padding, each one's left edge derived from the previous button's right edge.
 */
package com.vivo.space.live.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import app.anim.TouchFeedbackUtils
import com.vivo.space.R
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.widget.torviria.SpaceImageView

class LiveTopRightFunctionLayout(context: Context, attr: AttributeSet?) : SmartCustomLayout(
    context, attr, 0
) {
    // 分享按钮
    private val firstImage: SpaceImageView

    private val secondImage: SpaceImageView

    private val thirdImage: SpaceImageView

    init {
        firstImage = SpaceImageView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp36),
                getDimensionPixelSizeRes(R.dimen.dp36)
            )
            setImageResource(R.drawable.live_top_right_iv_share)
            // CENTER_INSIDE keeps each icon at its own size, or scales it down to fit, centred on
            // the circular background.
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            background = getDrawableRes(R.drawable.live_circle_background)
            TouchFeedbackUtils.attachTouchFeedback(0.6f, false, 1f, 1f, this)
            this@LiveTopRightFunctionLayout.addView(this)
        }

        secondImage = SpaceImageView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp36),
                getDimensionPixelSizeRes(R.dimen.dp36)
            ).apply {
                // This margin is read back in onLayout as the gap after the first button.
                leftMargin = getDimensionPixelSizeRes(R.dimen.dp15)
            }
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            background = getDrawableRes(R.drawable.live_circle_background)
            setImageResource(R.drawable.live_top_right_iv_list)
            TouchFeedbackUtils.attachTouchFeedback(0.6f, false, 1f, 1f, this)
            this@LiveTopRightFunctionLayout.addView(this)
        }


        thirdImage = SpaceImageView(context).apply {
            layoutParams =
                SmartCustomLayout.DefaultMarginLayoutParams(
                    getDimensionPixelSizeRes(R.dimen.dp36),
                    getDimensionPixelSizeRes(R.dimen.dp36)
                ).apply {
                    leftMargin = getDimensionPixelSizeRes(R.dimen.dp15)
                }
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            background = getDrawableRes(R.drawable.live_circle_background)
            setImageResource(R.drawable.live_top_right_iv_coin)
            TouchFeedbackUtils.attachTouchFeedback(0.6f, false, 1f, 1f, this)
            this@LiveTopRightFunctionLayout.addView(this)

        }
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(firstImage)
        measureChildIfVisible(secondImage)
        measureChildIfVisible(thirdImage)

        // Only the width is computed here; the height passed on is whatever measuredHeight already
        // holds at this point.
        setMeasuredDimension(
            getPaddingLeft() + getPaddingRight() + getVisibleChildOuterWidth(
                thirdImage
            ) + getVisibleChildOuterWidth(firstImage) +
                    getVisibleChildOuterWidth(secondImage),
            measuredHeight
        )
    }

    /**
     * With no padding the buttons start at 0, 51dp and 102dp. The first button's right edge at
     * 36dp plus dp15 gives 51dp, and the second's right edge at 87dp plus dp15 gives 102dp. Each
     * position reads the previous button's right edge, so the buttons must be laid out in this
     * order.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layoutChildAt(firstImage, paddingLeft, paddingTop)
        layoutChildAt(
            secondImage,
            firstImage.right + ((secondImage.layoutParams as? MarginLayoutParams)?.leftMargin
                ?: 0),
            paddingTop
        )
        layoutChildAt(
            thirdImage,
            secondImage.right + ((thirdImage.layoutParams as? MarginLayoutParams)?.leftMargin
                ?: 0),
            paddingTop
        )
    }

    fun getThirdImage(): SpaceImageView {
        return thirdImage
    }

    fun getFirstImage(): SpaceImageView {
        return firstImage
    }

    fun getSecondImage(): SpaceImageView {
        return secondImage
    }

}
