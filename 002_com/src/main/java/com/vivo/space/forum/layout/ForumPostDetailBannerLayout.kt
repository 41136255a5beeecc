/*
 * Builds a post-detail image banner: a ViewPager2 set between two thin divider lines, with a text
 * indicator drawn over the pager. Measuring gives the pager the content width and stacks the top
 * divider, the pager and the bottom divider. The indicator is left out of the height, so it
 * overlays the pager. Touch dispatch decides on each move whether the parent may intercept, so
 * mostly horizontal swipes stay in the banner. The adapter and banner data are only held here for
 * callers; this class never attaches the adapter to the pager.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.drakeet.multitype.MultiTypeAdapter
import app.screen.ScreenSizeUtil
import com.vivo.space.component.widget.SmartCustomLayout
import forum.delegate.PostDetailSubBannerDelegate
import com.vivo.space.forum.R as ForumR
import com.vivo.space.lib.R
import com.vivo.space.lib.widget.torviria.SpaceTextView
import kotlin.math.abs

/**
 * @Description: 详情页轮播图
 */
class ForumPostDetailBannerLayout(context: Context, attrs: AttributeSet?) :
    SmartCustomLayout(context, attrs, 0) {

    /**
     * The MATCH_PARENT width is not used directly: onMeasureContent measures the pager with an
     * exact width of measured width minus horizontal padding.
     */
    private val viewPager: ViewPager2 = ViewPager2(context).apply {
        layoutParams = DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Both dividers share the px2 height and colour; this one sits at paddingTop, directly above
     * the pager.
     */
    private val topDivider: View = View(context).apply {
        layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getDimensionPixelSizeRes(R.dimen.px2)
        )
        setBackgroundResource(ForumR.color.space_forum_color_0a000000)
    }

    private val bottomDivider: View = View(context).apply {
        layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getDimensionPixelSizeRes(R.dimen.px2)
        )
        setBackgroundResource(ForumR.color.space_forum_color_0a000000)
    }

    /**
     * Its top and right dp16 margins are read back in onLayout to offset it over the pager.
     */
    private val indicator: SpaceTextView = SpaceTextView(context).apply {
        val p: ViewGroup.MarginLayoutParams =
            DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        p.setMargins(0, getDimensionPixelSizeRes(R.dimen.dp16), getDimensionPixelSizeRes(R.dimen.dp16), 0)
        setPadding(getDimensionPixelSizeRes(R.dimen.dp8), getDimensionPixelSizeRes(R.dimen.dp5_5), getDimensionPixelSizeRes(R.dimen.dp8), getDimensionPixelSizeRes(R.dimen.dp5_5))
        layoutParams = p
        maxLines = 1
        setOutlineEnabled(true)
        setBorderColor(ForumR.drawable.space_forum_banner_indicator_bg)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp12).toFloat())
        setTextWeightMedium()
        setTextColor(getColorRes(R.color.white))
        gravity = Gravity.CENTER
    }

    /**
     * Only stored and returned; never set on viewPager here, so callers must attach it themselves.
     */
    private var adapter: MultiTypeAdapter? = null

    private var bannerData: PostDetailSubBannerDelegate? = null

    /**
     * Raw screen coordinates of the previous touch event; each move compares against the last
     * event, not the down point.
     */
    private var lastTouchX: Int = 0
    private var lastTouchY: Int = 0

    /**
     * The indicator is added last so it draws above the pager it overlaps.
     */
    init {
        setPadding(0, getDimensionPixelSizeRes(R.dimen.dp12), 0, 0)
        addView(viewPager)
        addView(topDivider)
        addView(bottomDivider)
        addView(indicator)
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wSpec =
            View.MeasureSpec.makeMeasureSpec(measuredWidth - paddingLeft - paddingRight, View.MeasureSpec.EXACTLY)
        viewPager.measure(
            wSpec,
            measureChildHeightSpec(viewPager, this)
        )
        measureChildIfVisible(topDivider)
        measureChildIfVisible(bottomDivider)
        measureChildIfVisible(indicator)
        // The height is paddingTop + pager + both dividers + paddingBottom; the indicator is
        // excluded because it overlaps the pager.
        setMeasuredDimension(
            measuredWidth,
            View.MeasureSpec.makeMeasureSpec(
                paddingTop + viewPager.measuredHeight + topDivider.measuredHeight + bottomDivider.measuredHeight + paddingBottom,
                View.MeasureSpec.EXACTLY
            )
        )
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // Dividers and pager are stacked by chaining bottoms, so the top divider must be laid out
        // before the pager, and the pager before the bottom divider.
        layoutChildAt(topDivider, paddingLeft, paddingTop)
        layoutChildAt(viewPager, paddingLeft, topDivider.bottom)
        (indicator.layoutParams as? ViewGroup.MarginLayoutParams).apply {
            // A null or non-margin layout params falls back to zero offsets.
            layoutChild(indicator, this?.rightMargin ?: 0, paddingTop + (this?.topMargin ?: 0), true)
        }

        layoutChildAt(bottomDivider, paddingLeft, viewPager.bottom)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.rawX.toInt()
        val y = ev.rawY.toInt()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // The gesture is claimed at down so the parent cannot intercept before the first
                // move has been seen.
                this.parent.requestDisallowInterceptTouchEvent(true)
                lastTouchX = x
                lastTouchY = y
            }

            // Example: a move of 10 px sideways and 4 px down keeps the gesture; 3 px sideways and
            // 8 px down releases it. Equal deltas count as horizontal.
            MotionEvent.ACTION_MOVE -> {
                // Mostly horizontal drags stay with the banner; vertical ones go back to the parent
                if (abs(x - lastTouchX) >= abs(y - lastTouchY)) {
                    this.parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    this.parent.requestDisallowInterceptTouchEvent(false)
                }

                lastTouchX = x
                lastTouchY = y
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun getIndicator(): SpaceTextView {
        return indicator
    }

    fun getAdapter(): MultiTypeAdapter? {
        return adapter
    }

    fun setAdapter(adapter: MultiTypeAdapter?) {
        this.adapter = adapter
    }

    fun getBannerData(): PostDetailSubBannerDelegate? {
        return bannerData
    }

    fun setBannerData(bannerData: PostDetailSubBannerDelegate?) {
        this.bannerData = bannerData
    }

    fun getViewPager(): ViewPager2 {
        return viewPager
    }

    /**
     * Rebinds every item so pages can re-size after a screen change; it does nothing while no
     * adapter is set.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Uses the real screen width rather than the measured width, so it works before layout. Init
     * sets zero horizontal padding, so this is the full screen width unless padding changes.
     */
    fun getAvailableWidth(): Int {
        return ScreenSizeUtil.getRealScreenWidth(context) - paddingLeft - paddingRight
    }
}
