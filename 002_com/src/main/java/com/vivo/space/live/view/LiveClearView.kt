/*
 * Overlays two icons on the live page that fade in and out together: a background icon pinned to
 * the bottom-right corner and an avatar icon with touch feedback near the top-left, below the
 * status bar. Both icons start INVISIBLE. showWithAnimation makes them visible as the fade starts
 * and animates alpha to 1, while hideWithAnimation fades them to 0 and sets them INVISIBLE once
 * the fade ends. The visible flag, which is true while the icons are hidden, gates both calls, so
 * each call runs only from the opposite state.
 */
package com.vivo.space.live.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.anim.TouchFeedbackUtils
import com.vivo.space.R
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView

class LiveClearView constructor(context: Context, attr: AttributeSet?) : SmartCustomLayout(context, attr, 0) {

    /**
     * Added to this layout as soon as the property is initialised, before avatarView, with dp8
     * margins on its right and bottom.
     */
    private val backgroundView = SpaceImageView(context).apply {
        layoutParams = DefaultMarginLayoutParams(
            getDimensionPixelSizeRes(R.dimen.space_live_clear_icon_size),
            getDimensionPixelSizeRes(R.dimen.space_live_clear_icon_size)
        ).apply {
            setMargins(
                0,
                0,
                getDimensionPixelSizeRes(R.dimen.space_common_dp8),
                getDimensionPixelSizeRes(R.dimen.space_common_dp8)
            )
        }
        visibility = View.INVISIBLE
        background = getDrawableRes(R.drawable.space_live_clear_background)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageResource(R.drawable.space_live_font_size_bg)
        this@LiveClearView.addView(this)
    }
    /**
     * Sized with the focus icon dimension and given a dp28 left margin; it is the second child
     * added to the layout.
     */
    private val avatarView = RadiusImageView(context).apply {
        layoutParams = DefaultMarginLayoutParams(
            getDimensionPixelSizeRes(R.dimen.space_live_clear_icon_size_focus),
            getDimensionPixelSizeRes(R.dimen.space_live_clear_icon_size_focus)
        ).apply {
            leftMargin = getDimensionPixelSizeRes(R.dimen.space_common_dp28)
        }
        background = getDrawableRes(R.drawable.space_live_clear_background)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        applyRadius()
        visibility = View.INVISIBLE
        setImageResource(R.drawable.space_live_font_size_icon)
        TouchFeedbackUtils.attachTouchFeedback(
            0.6f,
            false,
            1f,
            1f,
            this
        )
        this@LiveClearView.addView(this)
    }



    /**
     * True while the icons are hidden or fading out, and false while they are shown or fading in.
     * It starts as true to match both icons being INVISIBLE.
     */
    private var visible = true

    fun getBackgroundView(): SpaceImageView {
        return this.backgroundView
    }

    fun getAvatarView(): RadiusImageView {
        return this.avatarView
    }

    fun hideWithAnimation() {
        if (visible) {
            return
        }
        // Set before the animation starts, so further hide calls during the fade return early.
        visible = true
        val backgroundVisibilityAnimator =
            createAlphaAnimator(false, backgroundView)
        val avatarViewAnimator =
            createAlphaAnimator(false, avatarView)
        AnimatorSet().apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    backgroundView.visibility = View.INVISIBLE
                    avatarView.visibility = View.INVISIBLE
                    this@LiveClearView.visible = true
                }
            })
            // Both alpha fades run together over 200 ms.
            duration = ANIMATOR_DURATION_TIME
            playTogether(backgroundVisibilityAnimator, avatarViewAnimator)
            start()
        }
    }

    fun showWithAnimation() {
        if (!visible) {
            return
        }
        // Flipped before the animation starts so that repeated show calls during the fade are
        // ignored. The views become VISIBLE in onAnimationStart so the fade-in can be seen.
        visible = false
        val backgroundVisibilityAnimator = createAlphaAnimator(true, backgroundView)
        val avatarViewAnimator = createAlphaAnimator(true, avatarView)
        AnimatorSet().apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                   this@LiveClearView.visible = false
                }

                override fun onAnimationStart(animation: Animator) {
                    backgroundView.visibility = View.VISIBLE
                    avatarView.visibility = View.VISIBLE
                }
            })
            duration = ANIMATOR_DURATION_TIME
            playTogether(backgroundVisibilityAnimator, avatarViewAnimator)
            start()
        }
    }

    companion object {

        private const val ANIMATOR_DURATION_TIME: Long = 200

        /**
         * Supplies only the end value, so each new fade starts from the view's current alpha
         * instead of jumping to a fixed start value.
         */
        private fun createAlphaAnimator(show: Boolean, view: AppCompatImageView): ObjectAnimator {
            return ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("alpha", if (show) 1f else 0f)
            )
        }
    }

    /**
     * The children are measured, but the layout keeps its already-measured size, so the icons
     * never change its own width or height.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(backgroundView)
        measureChildIfVisible(avatarView)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * The background icon's position comes from the measured size minus its outer width and
     * height, with the bottom padding also subtracted vertically. The avatar sits dp8 from the
     * left and paddingTop + dp1 + the status bar height from the top.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var parentHorizontalOffset = 0
        var verticalOffset = 0
        run {
            layoutChildAt(
                this,
                backgroundView,
                parentHorizontalOffset + measuredWidth -
                        getChildOuterWidth(backgroundView), parentHorizontalOffset + measuredHeight -
                        getChildOuterHeight(backgroundView) - paddingBottom
            )
        }
        parentHorizontalOffset += getDimensionPixelSizeRes(R.dimen.space_common_dp8)
        verticalOffset += paddingTop + getDimensionPixelSizeRes(R.dimen.space_common_dp1)
        run {
            layoutChild(
                avatarView, parentHorizontalOffset,
                verticalOffset + AppInfoUtils.getStatusBarHeight(
                    context
                ), true
            )
        }

    }
}
