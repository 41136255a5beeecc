/*
 * Builds a fixed-structure live-list card entirely in code. The init block creates nine child
 * views, sizes them from dimension resources and adds them in an order that also sets drawing
 * order, so later children such as overlayView and cornerImage draw over earlier ones.
 * onMeasureContent measures each child and gives titleText an exact width: bannerImage's measured
 * width minus the space iconImage takes. onLayout then places the children relative to one
 * another, so several positions depend on siblings already placed earlier in the same pass.
 * Banner, title and time content is not set here; the children are exposed as public vals, and
 * playEnterAnimation scales the whole card in from nothing.
 */
package com.vivo.space.live.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.core.view.isVisible
import com.vivo.ic.dm.R
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.ComCompleteTextView

class LiveLivingItemLayout(context: Context, attrs: AttributeSet?) :
    SmartCustomLayout(context, attrs, 0) {

    /**
     * Added last in init, so it draws above every other child; onLayout puts it at its dp19 left
     * margin on the card's top edge, where it overlaps the top of bannerImage, which starts dp6
     * down.
     */
    val cornerImage: ImageView
    //图片
    val bannerImage: ImageView
    //遮罩
    val overlayView: View
    //图标
    val iconImage: ImageView
    /**
     * Placed at bannerImage's top-left corner in onLayout, so it draws over that corner of the
     * banner; unlike iconImage and statusText it starts visible.
     */
    val badgeImage: ImageView
    //标题
    val titleText: ComCompleteTextView
    /**
     * Anchored to the card's bottom edge in onLayout; timeText and overlayView both take their
     * positions from it, so it must be laid out before them.
     */
    val bottomImage: ImageView
    /**
     * Positioned from bottomImage's left and top plus its own margins, not from the card edges.
     */
    val timeText: ComCompleteTextView
    /**
     * Full-width strip at the card's top-left, GONE until shown; it is added right after
     * bannerImage, so when visible it draws over the banner.
     */
    val statusText: ComCompleteTextView

    init {
        setBackgroundResource(R.drawable.bg_live_living_item)
        LibExtendHelper.setViewNightMode(0, this)

        // A dp36 square with dp6 margins on every side except the bottom; the padding (0.5dp
        // horizontal, 6dp vertical) shrinks the area the CENTER_CROP image fills. onLayout uses
        // its left and top margins as its position, and its measured width sets titleText's width.
        bannerImage = ImageView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp36),
                getDimensionPixelSizeRes(R.dimen.dp36)
            ).apply {
                setMargins(
                    getDimensionPixelSizeRes(R.dimen.dp6),
                    getDimensionPixelSizeRes(R.dimen.dp6),
                    getDimensionPixelSizeRes(R.dimen.dp6),
                    0
                )
            }
            setPadding(
                getDimensionPixelSizeRes(R.dimen.dp0_5),
                getDimensionPixelSizeRes(R.dimen.dp6),
                getDimensionPixelSizeRes(R.dimen.dp0_5),
                getDimensionPixelSizeRes(R.dimen.dp6)
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            addView(this)
        }

        statusText = ComCompleteTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getDimensionPixelSizeRes(R.dimen.dp27)
            )
            background = getDrawableRes(R.drawable.bg_live_pre_message)
            text = getStringRes(R.string.space_live_pre_message)
            setTextColor(getColorRes(R.color.white))
            gravity = Gravity.CENTER
            this.setTextWeightBold()
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixelSizeRes(R.dimen.sp12).toFloat()
            )
            visibility = View.GONE
            addView(this)
        }

        badgeImage = ImageView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp32),
                getDimensionPixelSizeRes(R.dimen.dp20),
            )
            setImageResource(R.drawable.bg_live_living_new_badge)
            addView(this)
        }

        iconImage = ImageView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp28),
                getDimensionPixelSizeRes(R.dimen.dp9)
            ).apply {
                topMargin = getDimensionPixelSizeRes(R.dimen.dp14)
                leftMargin = getDimensionPixelSizeRes(R.dimen.dp6)
                rightMargin = getDimensionPixelSizeRes(R.dimen.dp12)
            }
            visibility = View.GONE
            addView(this)
        }

        titleText = ComCompleteTextView(context).apply {
            // The 0 width is never used for sizing: onMeasureContent measures titleText with an
            // EXACTLY spec computed from bannerImage and iconImage.
            layoutParams = DefaultMarginLayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = getDimensionPixelSizeRes(R.dimen.dp12)
            }

            setTextColor(getColorRes(R.color.black))
            setTextWeightBold()
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixelSizeRes(R.dimen.sp12).toFloat()
            )

            addView(this)
        }

        bottomImage = ImageView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp24),
                getDimensionPixelSizeRes(R.dimen.dp16),
            ).apply {
                leftMargin = getDimensionPixelSizeRes(R.dimen.dp6)
                bottomMargin = getDimensionPixelSizeRes(R.dimen.dp11)
            }
            setImageResource(R.drawable.bg_live_living_wait_badge)
            addView(this)
        }

        timeText = ComCompleteTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = getDimensionPixelSizeRes(R.dimen.dp10)
                topMargin = getDimensionPixelSizeRes(R.dimen.dp2)
            }
            setTextColor(getColorRes(R.color.alpha50_ffffff_black))
            setTextWeight60()
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixelSizeRes(R.dimen.sp10).toFloat()
            )
            addView(this)
        }

        // Same dp24 x dp16 size as bottomImage, and onLayout places it with bottomImage's margins,
        // so when made visible it covers bottomImage exactly; it is added after timeText, so it
        // also draws over any text overlapping that area.
        overlayView = View(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp24),
                getDimensionPixelSizeRes(R.dimen.dp16),
            )
            background = getDrawableRes(R.drawable.bg_live_living_item_new_bg)
            visibility = View.GONE
            addView(this)
        }

        cornerImage = ImageView(context).apply {
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp26),
                getDimensionPixelSizeRes(R.dimen.dp26),
            ).apply {
                leftMargin = getDimensionPixelSizeRes(R.dimen.dp19)
            }
            setImageResource(R.drawable.ic_live_living_item_corner)
            scaleType = ImageView.ScaleType.CENTER_CROP
            addView(this)
        }
    }

    /**
     * Measures the children in turn, reading bannerImage's measured width first because
     * titleText's width depends on it; the layout's own size is not summed from the children here.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val contentWidth = bannerImage.run {
            measureChildIfVisible(this)
            measuredWidth
        }

        cornerImage.run {
            measureChildIfVisible(this)
        }
        badgeImage.run {
            measureChildIfVisible(this)
        }
        iconImage.run {
            measureChildIfVisible(this)
        }
        statusText.run {
            measureChildIfVisible(this)
        }

        titleText.run {
            //标题宽度为图片宽度减去图标所占宽度
            val iconWidth = getVisibleChildOuterWidth(iconImage)

            // Example: if bannerImage measures 108px and iconImage's outer width is 54px,
            // titleText gets an exact 54px spec; if that outer width is 0, the title spans the
            // full 108px.
            val titleWidthSpec = MeasureSpec.makeMeasureSpec(
                contentWidth - iconWidth,
                MeasureSpec.EXACTLY
            )
            val heightSpec = measureChildHeightSpec(this, this@LiveLivingItemLayout)
            measure(titleWidthSpec, heightSpec)

            LogUtils.d(
                "LiveLivingItemLayout",
                "onMeasureChildren titleText width = $measuredWidth   iconImage.isVisible = ${iconImage.isVisible} "
            )
        }
        bottomImage.run {
            measureChildIfVisible(this)
        }

        timeText.run {
            measureChildIfVisible(this)
        }
        overlayView.run {
            measureChildIfVisible(this)
        }
        // Keeps the size already held in measuredWidth/measuredHeight, and reports 0x0 whenever
        // the layout itself is INVISIBLE or GONE.
        val measureHeight = if (visibility == View.VISIBLE) measuredHeight else 0
        val measureWidth = if (visibility == View.VISIBLE) measuredWidth else 0
        setMeasuredDimension(measureWidth, measureHeight)
    }

    /**
     * The order of these blocks matters: badgeImage, titleText, iconImage, timeText and
     * overlayView read the bounds or margins of siblings, and the siblings whose bounds they read
     * are laid out earlier in this method.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        cornerImage.run {
            val params = layoutParams as? MarginLayoutParams
            layoutChildAt(this, params?.leftMargin ?: 0, 0)
        }

        bannerImage.run {
            val params = layoutParams as? MarginLayoutParams
            layoutChildAt(this, params?.leftMargin ?: 0, params?.topMargin ?: 0)
        }

        badgeImage.run {
            // Reads bannerImage's left and top, which are only current because bannerImage was
            // laid out in the block above.
            layoutChildAt(this, bannerImage.left, bannerImage.top)
        }

        statusText.run {
            layoutChildAt(this, 0, 0)
        }

        titleText.run {
            // With iconImage visible, titleText starts after the icon's outer width. Otherwise it
            // falls back to iconImage's left margin (dp6), which lines it up with bannerImage's
            // left edge.
            val leftMargin = iconImage.run {
                if (isVisible) {
                    getVisibleChildOuterWidth(this)
                } else {
                    val params = layoutParams as? MarginLayoutParams
                    params?.leftMargin ?: 0
                }
            }
            val params = layoutParams as? MarginLayoutParams
            val topMargin = params?.topMargin ?: 0
            layoutChildAt(
                this,
                leftMargin,
                topMargin + bannerImage.bottom
            )
        }

        iconImage.run {
            val params = layoutParams as? MarginLayoutParams
            val leftMargin = params?.leftMargin ?: 0
            // Centres iconImage vertically on the already placed titleText, with integer division.
            // Example: an 18px title at top 60 and a 9px icon give (18 - 9) / 2 + 60 = 64, and the
            // dp2 added below moves it further down.
            val offsetTop =
                (titleText.measuredHeight - iconImage.measuredHeight) / 2 + titleText.top
            layoutChildAt(
                this,
                leftMargin,
                getDimensionPixelSizeRes(R.dimen.dp2) + offsetTop
            )
        }

        LogUtils.d(
            "LiveLivingItemLayout",
            "onLayout titleText right = ${titleText.right}   titleText left = ${titleText.left}   measuredWidth = $measuredWidth   iconImage.isVisible = ${iconImage.isVisible} "
        )

        bottomImage.run {
            val params = layoutParams as? MarginLayoutParams
            val leftMargin = params?.leftMargin ?: 0
            val bottomMargin = params?.bottomMargin ?: 0
            // layoutChildFromBottom puts bottomImage dp11 above the card's bottom edge, at its dp6
            // left margin.
            layoutChildFromBottom(this, leftMargin, bottomMargin)
        }

        timeText.run {
            val params = layoutParams as? MarginLayoutParams
            val leftMargin = params?.leftMargin ?: 0
            val topMargin = params?.topMargin ?: 0
            // Left is bottomImage.left + dp10 and top is bottomImage.top + dp2. Since bottomImage
            // is dp24 wide, the text starts inside its horizontal span and draws over it.
            layoutChildAt(
                this,
                bottomImage.left + leftMargin,
                topMargin + bottomImage.top
            )
        }

        overlayView.run {
            //遮罩按底部图标的边距摆放
            val params = bottomImage.layoutParams as? MarginLayoutParams
            val leftMargin = params?.leftMargin ?: 0
            val bottomMargin = params?.bottomMargin ?: 0
            layoutChildFromBottom(this, leftMargin, bottomMargin)
        }
    }

    /**
     * A view animation from scale 0 to 1 over 300ms; it changes only how the card is drawn, not
     * its layout bounds. The pivot arguments are absolute pixels from the card's top-left (dp35,
     * dp7.5), so the card grows out of that point.
     */
    fun playEnterAnimation() {
        val animationSet = AnimationSet(true)
        //先将 View 缩放至 0，然后 300ms 内缩放至 1
        animationSet.addAnimation(
            ScaleAnimation(
                0f, 1f, 0f, 1f,
                getDimensionPixelSizeRes(R.dimen.dp35).toFloat(),
                getDimensionPixelSizeRes(R.dimen.dp7_5).toFloat()
            )
        )
        animationSet.duration = 300
        startAnimation(animationSet) //让 View 执行动画
    }
}
