/*
 * Pull-to-refresh header that shows a looping Lottie logo, with a dark or light asset chosen by
 * night mode. The refresh layout drives it through RefreshHeader callbacks. onStateChanged starts
 * playback on the Refreshing to RefreshReleased change and rewinds it on None to RefreshFinish,
 * while onRefreshFinish cancels on failure. Measuring and layout size the header to its single
 * animation child and center that child horizontally.
 */
package com.vivo.space.component.refresh.header

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.torviria.widget.smartrefresh.VSmartRefreshLayout
import com.torviria.widget.smartrefresh.constant.RefreshState
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils

import refresh.RefreshHeader

import level.Flags

class SpaceRefreshHeader : SmartCustomLayout, RefreshHeader {

    /**
     * The only child view. It is created and added in the constructor, so every later callback can
     * use it directly.
     */
    private val animationView: LottieAnimationView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        animationView = LottieAnimationView(context).let {
            // Fixed size from the dp131 and dp36 dimensions, with a dp16 bottom margin.
            it.layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp131), getDimensionPixelSizeRes(R.dimen.dp36)).also {
                it.bottomMargin = getDimensionPixelSizeRes(R.dimen.dp16)
            }

            if (LibExtendHelper.isContextNightMode(context)) {
                it.setAnimation("second_floor_logo_lottie_dark.json")
            } else {
                it.setAnimation("second_floor_logo_lottie.json")
            }

            // Images referenced by the Lottie JSON are loaded from this assets folder.
            it.imageAssetsFolder = "images/"
            // Loops until cancelAnimation is called in onRefreshFinish or onStateChanged.
            it.repeatCount = LottieDrawable.INFINITE

            addView(it)
            it
        }
    }

    override fun getView(): View = this

    override fun getSpinnerStyle(): Flags = Flags.NONE

    override fun getAnimationDuration(): Int {
        // The composition's duration as a Long, truncated to Int.
        return animationView.duration.toInt()
    }

    override fun onHeaderReleased(info: VSmartRefreshLayout, height: Int, extendHeight: Int) {
    }

    override fun onMoving(isDragging: Boolean, offset: Int, headerHeight: Int, extendHeight: Int, percent: Float) {
    }

    override fun onPullingDistance(percent: Float, offset: Int, height: Int) {
    }

    override fun onHeaderStart(info: VSmartRefreshLayout, height: Int, extendHeight: Int) {
        LogUtils.d(TAG, "onStartAnimator")
    }

    /**
     * Cancels only on failure. On success, playback continues until the None to RefreshFinish
     * change stops and rewinds it.
     */
    override fun onRefreshFinish(info: VSmartRefreshLayout, success: Boolean): Int {
        if (!success) {
            animationView.cancelAnimation()
        }
        return 0
    }

    override fun onInitialized(kernel: VSmartRefreshLayout.RefreshKernel, maxDragHeight: Int, headerHeight: Int) {
    }

    override fun onStateChanged(layout: VSmartRefreshLayout, newState: RefreshState, oldState: RefreshState) {
        val animationView = this@SpaceRefreshHeader.animationView
        if (oldState == RefreshState.Refreshing && newState == RefreshState.RefreshReleased) {
            animationView.playAnimation()
        }
        // Setting progress to 0 after cancelling means the next refresh plays from the first
        // frame.
        if (oldState === RefreshState.None && newState === RefreshState.RefreshFinish) {
            animationView.cancelAnimation()
            animationView.progress = 0f
        }
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    /**
     * Night mode is read again on each configuration change, and the matching asset is reloaded so
     * the logo follows a theme switch while the view stays alive.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isContextNightMode = LibExtendHelper.isContextNightMode(context)
        val animationView = animationView
        if (isContextNightMode) {
            animationView.setAnimation("second_floor_logo_lottie_dark.json")
        } else {
            animationView.setAnimation("second_floor_logo_lottie.json")
        }
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val animationView = animationView
        measureChildIfVisible(animationView)
        // Keeps the current measuredWidth and takes the height from the animation child.
        setMeasuredDimension(measuredWidth, SmartCustomLayout.getVisibleChildOuterHeight(animationView))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val animationView = animationView
        // The child sits at top 0 with a horizontal centering offset; the l, t, r, b bounds are
        // not used.
        SmartCustomLayout.layoutChildAt(this, animationView, SmartCustomLayout.getHorizontalCenterOffset(animationView, this), 0)
    }

    companion object {
        private const val TAG = "SpaceRefreshHeader"
    }
}
