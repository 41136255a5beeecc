/*
 * Draws a lottery prize card whose look is driven by its own layout width. On every measure and
 * layout pass that width becomes a fraction, 0 at the 73dp base size and 1 at the 44dp end size,
 * and the fraction sets the background size, prize image size, text size and vertical offsets.
 * Changing the layoutParams width and re-measuring therefore moves the card and all its children
 * between the two states together. showPrize loads the icon and name, then calls resetAnimState,
 * which restores the default alpha, scale and text style.
 */
package com.vivo.space.live.view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.vivo.ic.dm.R
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.widget.torviria.SpaceImageView
import app.image3.NetImageLoader

/**
 * 抽奖奖品动画
 */
class LiveLotteryPrizeAnimView(context: Context, attrs: AttributeSet?) :
    SmartCustomLayout(context, attrs, 0) {
    /**
     * Sizes and offsets used at fraction 0 (card at full base width); the three dp14 offsets
     * shrink toward their end values as the fraction approaches 1.
     */
    private val baseWidth = getDimensionPixelSizeRes(R.dimen.dp73)
    private val baseHeight = getDimensionPixelSizeRes(R.dimen.dp73)
    private val startImageWidth = getDimensionPixelSizeRes(R.dimen.dp22)
    private val startImageHeight = getDimensionPixelSizeRes(R.dimen.dp22)
    private val minTopOffset = getDimensionPixelSizeRes(R.dimen.dp14)
    private val minBottomOffset = getDimensionPixelSizeRes(R.dimen.dp14)
    private val minTextOffset = getDimensionPixelSizeRes(R.dimen.dp14)


    private val endTextSize = getDimensionPixelSizeRes(R.dimen.sp16).toFloat()
    private val endWidth = getDimensionPixelSizeRes(R.dimen.dp44)
    private val endHeight = getDimensionPixelSizeRes(R.dimen.dp44)
    private val endImageWidth = getDimensionPixelSizeRes(R.dimen.dp27)
    private val endImageHeight = getDimensionPixelSizeRes(R.dimen.dp28)
    private val endTopOffset = getDimensionPixelSizeRes(R.dimen.dp2)

    private val startTextSize = getDimensionPixelSizeRes(R.dimen.sp7).toFloat()


    private val prizeText: AppCompatTextView
    private val prizeImage: SpaceImageView
    private val backgroundView: View

    init {
        // Until a parent assigns other params, the card asks for the full base size, which gives
        // fraction 0.
        layoutParams = DefaultMarginLayoutParams(baseWidth, baseHeight)

        backgroundView = View(context).apply {
            layoutParams = DefaultMarginLayoutParams(baseWidth, baseHeight)
            val drawable = GradientDrawable().apply {
                setColor(getColorRes(R.color.white))
                cornerRadius = getDimensionPixelSizeRes(R.dimen.dp10).toFloat()
            }
            background = drawable
            addView(this)
        }

        prizeImage = SpaceImageView(context).apply {
            layoutParams = DefaultMarginLayoutParams(startImageWidth, startImageHeight)
            scaleType = ImageView.ScaleType.CENTER_CROP
            isClickable = false
            isFocusable = false
            addView(this)
        }

        prizeText = AppCompatTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(getDimensionPixelSizeRes(R.dimen.dp2), 0, getDimensionPixelSizeRes(R.dimen.dp2), 0)
            }
            gravity = Gravity.CENTER
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(getColorRes(R.color.black))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, endTextSize)
            typeface = Typeface.DEFAULT_BOLD
            isClickable = false
            isFocusable = false

            addView(this)
        }
    }

    /**
     * Linear interpolation truncated toward zero by toInt; e.g. lerp(22, 27, 0.5f) computes 24.5
     * and returns 24.
     */
    private fun lerp(start: Int, end: Int, fraction: Float): Int {
        return (start + fraction * (end - start)).toInt()
    }

    override fun onMeasureContent(
        widthSpec: Int,
        heightSpec: Int
    ) {
        // Reads the layoutParams size, not the measure specs. MATCH_PARENT or WRAP_CONTENT are
        // negative constants, so they are raised to 1, which pushes the fraction to its clamp of
        // 1.
        val fillWidth = (layoutParams?.width ?: baseWidth).coerceAtLeast(1)
        val fillHeight = (layoutParams?.height ?: baseHeight).coerceAtLeast(1)
        // Example with a 200px base and a 120px end: width 160 gives (200 - 160) / (200 - 120) =
        // 0.5. A width of 200 or more gives 0 and 120 or less gives 1. Equal base and end widths
        // skip the division.
        val fraction = if (baseWidth == endWidth) {
            1f
        } else {
            ((baseWidth - fillWidth).toFloat() / (baseWidth - endWidth).toFloat()).coerceIn(0f, 1f)
        }
        val targetWidth = lerp(baseWidth, endWidth, fraction)
        val targetHeight = lerp(baseHeight, endHeight, fraction)
        val imageWidth = lerp(startImageWidth, endImageWidth, fraction)
        val imageHeight = lerp(startImageHeight, endImageHeight, fraction)
        // At fraction 0 this yields endTextSize (sp16) and at fraction 1 startTextSize (sp7), so
        // the text shrinks as the card shrinks while the image grows from dp22 to dp27 x dp28.
        val textSize = (startTextSize - endTextSize) * fraction + endTextSize
        // Writes the interpolated sizes back into the children's params so they match the exact
        // specs measured just below.
        backgroundView.layoutParams = backgroundView.layoutParams.apply {
            width = targetWidth
            height = targetHeight
        }
        prizeImage.layoutParams = prizeImage.layoutParams.apply {
            width = imageWidth
            height = imageHeight
        }
        prizeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        backgroundView.measure(
            MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY),
        )
        prizeImage.measure(
            MeasureSpec.makeMeasureSpec(imageWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(imageHeight, MeasureSpec.EXACTLY),
        )
        // The text may use up to the card width minus its dp2 side margins; longer names are cut
        // to one ellipsized line.
        val textWidth =
            fillWidth - ((prizeText.layoutParams as? MarginLayoutParams)?.run { leftMargin + rightMargin } ?: 0)
        prizeText.measure(
            MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.AT_MOST),
            measureChildHeightSpec(prizeText, this)
        )
        // The card always reports the layoutParams-derived size, whatever the parent's specs
        // allow.
        setMeasuredDimension(fillWidth, fillHeight)
    }

    /**
     * Puts alpha, scale, text size and colour back to their defaults; the text size set here lasts
     * only until the next measure pass, which recomputes it from the fraction.
     */
    fun resetAnimState() {
        backgroundView.alpha = 1f

        prizeText.alpha = 1f

        prizeImage.scaleX = 1f
        prizeImage.scaleY = 1f

        prizeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, endTextSize)
        prizeText.setTextColor(getColorRes(R.color.black))
    }

    /**
     * Hands the icon string to NetImageLoader for prizeImage, sets the name, then resets the
     * animated properties so the new prize is shown with default alpha, scale and colour.
     */
    fun showPrize(icon: String, name: String) {
        NetImageLoader.display(
            context,
            prizeImage,
            icon
        )
        prizeText.text = name
        resetAnimState()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Derived the same way as in onMeasureContent; since measuredWidth was set to fillWidth
        // there, both passes arrive at the same fraction.
        val actualWidth = measuredWidth
        val layoutFraction = if (baseWidth == endWidth) {
            1f
        } else {
            ((baseWidth - actualWidth).toFloat() / (baseWidth - endWidth).toFloat()).coerceIn(0f, 1f)
        }
        // At fraction 0 the image sits dp14 below the top and the text dp14 above the bottom; at
        // fraction 1 the image is dp2 from the top and both text offsets are 0.
        val topOffset = lerp(minTopOffset, endTopOffset, layoutFraction)
        val bottomOffset = lerp(minBottomOffset, 0, layoutFraction)
        val textBottomOffset = lerp(minTextOffset, 0, layoutFraction)
        backgroundView.run {
            layoutChildAt(this, 0, 0)
        }
        prizeImage.run {
            layoutChildAt(
                this,
                getHorizontalCenterOffset(this, this@LiveLotteryPrizeAnimView),
                backgroundView.top + topOffset
            )
        }

        prizeText.run {
            // Only at the end state (fraction at least 0.999) is the text stacked directly under
            // the image, with textBottomOffset near 0. In every other state it is pinned
            // bottomOffset above the card's bottom edge, so the positioning rule switches at that
            // threshold.
            val textTop = if (layoutFraction >= 0.999f) {
                prizeImage.bottom + textBottomOffset
            } else {
                this@LiveLotteryPrizeAnimView.measuredHeight - bottomOffset - measuredHeight
            }
            layoutChildAt(
                this,
                getHorizontalCenterOffset(this, this@LiveLotteryPrizeAnimView),
                textTop
            )
        }
    }
}
