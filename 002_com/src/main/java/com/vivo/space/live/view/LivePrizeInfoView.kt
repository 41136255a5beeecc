/*
 * Builds a prize widget in code: a dark translucent rounded square, an icon inset in it, a small
 * red count badge on its top-right corner and a one-line bold label under the icon. Measuring
 * sizes the view from the background plus half the badge height, and layout places each child
 * relative to the background or the icon. The label shows a countdown from setCountdownTime until
 * a positive badge count turns on count mode. Count mode writes the living text and blocks
 * countdown updates until clearCountMode is called.
 */
package com.vivo.space.live.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.display.FontSizeUtil
import com.vivo.space.R
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.widget.ComCompleteTextView

class LivePrizeInfoView(
    context: Context,
    attr: AttributeSet?
) : SmartCustomLayout(
    context,
    attr,
    0
) {

    // 背景框
    private val backgroundView: View

    // 奖品图标view
    private val iconView: AppCompatImageView

    // 徽标
    private val badgeView: ComCompleteTextView

    // 时间
    private val timeView: AppCompatTextView

    // show for countdown mode
    private var countMode = false

    /**
     * Set by the first positive badge count and never cleared, so the icon shake plays at most
     * once per instance of this view.
     */
    private var rotationAnimated = false

    init {
        backgroundView = View(context).apply {
            id = R.id.prize_bottom_platform_bg
            SmartCustomLayout.DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp48),
                getDimensionPixelSizeRes(R.dimen.dp48)
            ).also {
                layoutParams = it
            }
            background = GradientDrawable().also { drawable ->
                drawable.setColor(getColorRes(R.color.live_black_50))
                drawable.cornerRadius =
                    getDimensionPixelSizeRes(R.dimen.dp8).toFloat()
            }
            this@LivePrizeInfoView.addView(this)

        }

        iconView = AppCompatImageView(context).apply {
            SmartCustomLayout.DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp32),
                getDimensionPixelSizeRes(R.dimen.dp36)
            ).apply {
                // The params object is assigned before setMargins runs, but it is the same
                // instance, so the dp8 side margins and dp3 top margin still apply to the icon.
                layoutParams = this
                val margin = getDimensionPixelSizeRes(R.dimen.dp8)
                setMargins(
                    margin,
                    getDimensionPixelSizeRes(R.dimen.dp3),
                    margin,
                    0
                )
                scaleType = ImageView.ScaleType.CENTER_CROP
            }

            setImageResource(R.drawable.live_prize_default)

            this@LivePrizeInfoView.addView(this)

        }

        badgeView = ComCompleteTextView(context).apply {
            val size =
                getDimensionPixelSizeRes(R.dimen.dp14)
            layoutParams =
                SmartCustomLayout.DefaultMarginLayoutParams(size, size).apply {
                    setMargins(
                        0,
                        getDimensionPixelSizeRes(R.dimen.dp11),
                        0,
                        0
                    )
                }
            gravity = Gravity.CENTER
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixelSizeRes(R.dimen.dp7).toFloat()
            )
            setTextColor(getColorRes(com.vivo.ic.dm.R.color.white))
            setBackgroundDrawable(getDrawableRes(R.drawable.live_red_point))
            // Hidden until setBadgeCount gets a count above zero.
            visibility = View.INVISIBLE
            setTextWeightBold()
            this@LivePrizeInfoView.addView(this)
        }

        timeView = AppCompatTextView(context).apply {
            // -2 is WRAP_CONTENT for both sides. The dp48 width cap below matches the background
            // width, and longer text is cut to one line with a trailing ellipsis.
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(-2, -2)
            gravity = Gravity.CENTER
            maxWidth = getDimensionPixelSizeRes(R.dimen.dp48)
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixelSizeRes(R.dimen.dp7).toFloat()
            )
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(getColorRes(R.color.color_ffffff))
            setTypeface(Typeface.DEFAULT_BOLD)
            FontSizeUtil.restrictViewFontSize(
                this,
                3
            )
            this@LivePrizeInfoView.addView(this)
        }

    }

    /**
     * Positions are relative to this view and ignore the passed bounds. The background's top is
     * half the badge's measured height less dp13, and the icon and label are placed from it, so it
     * must be laid out first.
     */
    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        layoutChildAt(
            backgroundView,
            0,
            badgeView.getMeasuredHeight() / 2 - getDimensionPixelSizeRes(R.dimen.dp13)
        )

        // The icon sits dp8 from the left and dp3 below the background's top, read from its own
        // margins, which centres it in the dp48 width: 8 + 32 + 8 = 48.
        layoutChildAt(
            iconView,
            (iconView.layoutParams as? MarginLayoutParams)?.leftMargin
                ?: 0,
            backgroundView.top + ((iconView.layoutParams as? MarginLayoutParams)?.topMargin
                ?: 0)
        )

        // The badge's right edge lines up with the background's right edge; its top is the dp11
        // margin measured from this view's top, not from the background.
        layoutChildAt(
            badgeView,
            backgroundView.right - badgeView.measuredWidth,
            (badgeView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
        )

        // The label is centred in this view's measured width and starts right under the icon; it
        // has no top margin, so the added offset is zero.
        layoutChildAt(
            timeView,
            (measuredWidth - timeView.measuredWidth) / 2,
            iconView.bottom + ((timeView.layoutParams as? MarginLayoutParams)?.topMargin
                ?: 0)
        )
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(backgroundView)
        measureChildIfVisible(iconView)
        measureChildIfVisible(badgeView)
        measureChildIfVisible(timeView)

        // With the badge measured at dp14 and the background at dp48, the view is dp48 wide and
        // dp48 + dp7 = dp55 tall.
        val layoutHeight = backgroundView.measuredHeight + badgeView.measuredHeight / 2

        setMeasuredDimension(
            backgroundView.measuredWidth,
            layoutHeight
        )
    }

    /**显示徽标数量，大于0时显示徽标并首次播放图标摇动动画*/
    fun setBadgeCount(
        badgeCount: Int
    ) {
        // A count of zero or below only hides the badge; count mode and the label text stay as
        // they are.
        if (badgeCount > 0) {
            badgeView.visibility = View.VISIBLE
            badgeView.text = "$badgeCount"
            countMode = true
            timeView.text = getStringRes(R.string.space_live_live_living)
            if (!rotationAnimated) {
                rotationAnimated = true
                // Keyframes 0, 10, -10, 10, -10, 10, 0 degrees give six equal linear swings of
                // about 67 ms each over 400 ms, ending upright.
                ObjectAnimator.ofFloat(
                    iconView,
                    "rotation",
                    0f,
                    10f,
                    -10f,
                    10f,
                    -10f,
                    10f,
                    0f
                ).apply {
                    duration = 400
                    interpolator = LinearInterpolator()
                    start()
                }
            }
        } else {
            badgeView.visibility = View.INVISIBLE
        }
    }

    /**倒计时模式用于奖品出现的使用*/
    fun setCountdownTime(time: Long) {
        if (countMode) {
            return
        }
        // time is treated as seconds: 125 gives minute 2 and second 5, shown as 02:05; minutes do
        // not roll into hours, so 3725 shows 62:05.
        val minute = time / 60
        val second = time % 60
        val minuteStr = if (minute < 10) "0$minute" else "" + minute
        val secondStr = if (second < 10) "0$second" else "" + second
        var countdown = "$minuteStr:$secondStr"
        timeView.text = countdown
    }

    /**
     * Only re-enables countdown updates; the badge stays visible and the label keeps the living
     * text until the next countdown tick.
     */
    fun clearCountMode() {
        countMode = false

    }

    /**
     * The text under the icon: the countdown, or the prize label outside countdown mode.
     */
    val labelView: AppCompatTextView
        get() = timeView

    fun getIconView(): AppCompatImageView {
        return iconView
    }

    fun getTimeView(): AppCompatTextView {
        return timeView
    }

    fun getIconWidth(): Int {
        return iconView.measuredWidth
    }

    fun getIconHeight(): Int {
        return iconView.measuredHeight
    }

    /**
     * Fills the caller's array with the icon's on-screen x and y, so the array needs at least two
     * slots.
     */
    fun getIconLocationOnScreen(location: IntArray) {
        iconView.getLocationOnScreen(location)
    }

}
