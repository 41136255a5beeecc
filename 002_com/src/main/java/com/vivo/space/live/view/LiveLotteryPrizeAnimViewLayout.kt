/*
 * Plays a prize card that slides in from one side, fades in, then flies into the icon of a
 * LivePrizeInfoView while shrinking and fading out. The card is a rounded-background layout
 * holding one LiveLotteryPrizeAnimView. playEnterAnimation builds a single AnimatorSet of ten
 * animators started together and staged only by their start delays: the card enters during 0–660
 * ms, holds until 1000 ms, and then travels for 660 ms while the target icon pulses to 1.35 and
 * back. The set is kept in animatorSet so that a replay, resetAndHide or detaching the view can
 * cancel it. resetLayout restores the translation, alpha and full sizes that the animation
 * changes, and each new run calls it before measuring positions.
 */
package com.vivo.space.live.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import com.vivo.space.component.widget.SmartCustomLayout

class LiveLotteryPrizeAnimViewLayout(context: Context, attrs: AttributeSet?) :
    SmartCustomLayout(context, attrs, 0) {

    /**
     * The running set, or null when idle. Cancelling it also fires its onAnimationEnd listener, so
     * the icon scale is restored and onEnd runs.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * True between the set's onAnimationStart and any cancel or reset path. Only this class and
     * its companion can change it.
     */
    var isPlaying: Boolean = false
        private set

    /**
     * Cubic path with control points (0.17,0.17) and (0,1): it moves fast at first and then
     * settles slowly.
     */
    private val slowInterpolator = PathInterpolator(0.17f, 0.17f, 0.0f, 1.0f)
    /**
     * Both control points lie on the diagonal, so this path maps each fraction to itself, giving
     * linear timing.
     */
    private val bounceInterpolator = PathInterpolator(0.17f, 0.17f, 0.83f, 0.83f)
    /**
     * Full sizes, read once at construction. onSizeAnimationUpdate interpolates down from them and
     * resetLayout puts them back.
     */
    private val layoutWidth = getDimensionPixelSizeRes(2131166202)
    private val layoutHeight = getDimensionPixelSizeRes(2131166202)
    private val prizeWidth = getDimensionPixelSizeRes(2131166183)
    private val prizeHeight = getDimensionPixelSizeRes(2131166183)
    private val prizeView: LiveLotteryPrizeAnimView

    init {
        // The params are set here so onMeasureContent can read a width and height even before a
        // parent assigns params.
        layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(layoutWidth, layoutHeight)
        val drawable = GradientDrawable()
        drawable.setColor(getColorRes(2131100037))
        drawable.cornerRadius = getDimensionPixelSizeRes(2131166169).toFloat()
        background = drawable
        val view = LiveLotteryPrizeAnimView(context, null)
        addView(view)
        prizeView = view
    }

    /**
     * The incoming specs are ignored and the size comes from layoutParams. Because
     * onSizeAnimationUpdate rewrites those params each frame, the measured size follows the
     * shrink.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(prizeView)
        setMeasuredDimension(layoutParams.width, layoutParams.height)
    }

    /**
     * Puts back every property the animation changes on this view and its child, leaving the card
     * at rest, opaque and full size.
     */
    fun resetLayout() {
        translationX = 0.0f
        translationY = 0.0f
        alpha = 1.0f
        // If no params exist, fresh ones are created. Assigning them back, plus requestLayout,
        // makes the parent lay the card out again at full size.
        val selfParams = layoutParams ?: ViewGroup.LayoutParams(layoutWidth, layoutHeight)
        selfParams.width = layoutWidth
        selfParams.height = layoutHeight
        layoutParams = selfParams
        requestLayout()
        val view = prizeView
        val prizeParams = view.layoutParams ?: ViewGroup.LayoutParams(prizeWidth, prizeHeight)
        prizeParams.width = prizeWidth
        prizeParams.height = prizeHeight
        view.layoutParams = prizeParams
        view.requestLayout()
        view.resetAnimState()
    }

    /**
     * The set is cancelled before super so no animator keeps writing to a detached view. The card
     * is then left reset and GONE.
     */
    override fun onDetachedFromWindow() {
        animatorSet?.cancel()
        animatorSet = null
        isPlaying = false
        resetLayout()
        visibility = View.GONE
        super.onDetachedFromWindow()
    }

    /**
     * The centre offsets are recomputed on every layout, so the child stays centred while both
     * views shrink.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutChildAt(
            prizeView,
            SmartCustomLayout.getHorizontalCenterOffset(prizeView, this),
            SmartCustomLayout.getVerticalCenterOffset(prizeView, this)
        )
    }

    fun setPrizeInfo(desc: String, grade: String) {
        prizeView.showPrize(desc, grade)
    }

    companion object {

        /** The enter animation's Java listeners mark it started (true) or ended/cancelled (false). */
        @JvmStatic
        fun setShown(layout: LiveLotteryPrizeAnimViewLayout, shown: Boolean) {
            layout.isPlaying = shown
        }

        // Shrinks the layout and the prize view towards 1px while flying to the target icon
        @JvmStatic
        fun onSizeAnimationUpdate(layout: LiveLotteryPrizeAnimViewLayout, animator: ValueAnimator) {
            // factor is the interpolated value from aResizeIn, running from 0 to 1. With W = 200:
            // factor 0 gives 200, factor 0.5 gives (1 − 200) × 0.5 + 200 = 100.5, which becomes
            // 100, and factor 1 gives 1.
            val factor = animator.animatedValue as Float
            val newWidth = ((1 - layout.layoutWidth) * factor + layout.layoutWidth).toInt()
            val newHeight = ((1 - layout.layoutHeight) * factor + layout.layoutHeight).toInt()
            val selfParams = layout.layoutParams ?: ViewGroup.LayoutParams(layout.layoutWidth, layout.layoutHeight)
            selfParams.width = newWidth
            selfParams.height = newHeight
            layout.layoutParams = selfParams
            layout.requestLayout()
            // The same formula is applied to the child so it shrinks in step with the card.
            val newPrizeWidth = ((1 - layout.prizeWidth) * factor + layout.prizeWidth).toInt()
            val newPrizeHeight = ((1 - layout.prizeHeight) * factor + layout.prizeHeight).toInt()
            val view: View = layout.prizeView
            val prizeParams = view.layoutParams ?: ViewGroup.LayoutParams(layout.prizeWidth, layout.prizeHeight)
            prizeParams.width = newPrizeWidth
            prizeParams.height = newPrizeHeight
            view.layoutParams = prizeParams
            view.requestLayout()
        }

        /**
         * Nothing happens unless both views have been laid out, because the on-screen positions
         * read below would not yet be meaningful.
         */
        @JvmStatic
        fun playEnterAnimation(
            layout: LiveLotteryPrizeAnimViewLayout,
            prizeInfoView: LivePrizeInfoView,
            showFrom: Boolean = false,
            onStart: (() -> Unit)? = null,
            onEnd: (() -> Unit)? = null
        ) {
            if (layout.isLaidOut && prizeInfoView.isLaidOut) {
                // Any earlier run is dropped first, so two sets never drive the same properties.
                layout.animatorSet?.cancel()
                layout.animatorSet = null
                layout.isPlaying = false
                layout.resetLayout()
                layout.resetLayout()
                // The position is read after the reset and before translationX is set, so it is
                // the card's rest position. The fly-in ends at translation 0, which means the out
                // phase starts from that same point.
                val selfLocation = IntArray(2)
                val targetLocation = IntArray(2)
                layout.getLocationOnScreen(selfLocation)
                // When showFrom is true the card starts offset to the right (positive); otherwise
                // it starts offset to the left.
                val translationXFrom = if (showFrom) {
                    layout.getDimensionPixelSizeRes(2131165962).toFloat()
                } else {
                    -layout.getDimensionPixelSizeRes(2131165962).toFloat()
                }
                layout.translationX = translationXFrom
                layout.alpha = 0.0f
                layout.visibility = View.VISIBLE
                prizeInfoView.getIconLocationOnScreen(targetLocation)
                val targetWidth = prizeInfoView.getIconWidth()
                val targetHeight = prizeInfoView.getIconHeight()
                // This translation moves the card's top-left corner onto the icon's centre. For
                // example, with the icon at x = 300 and 40 wide, and the card at x = 100, the
                // result is 20 + 200 = 220.
                val translationXTo = targetWidth / 2.0f + (targetLocation[0] - selfLocation[0])
                val translationYTo = targetHeight / 2.0f + (targetLocation[1] - selfLocation[1])
                val aTranslationXIn = ObjectAnimator.ofFloat(layout, "translationX", translationXFrom, 0.0f)
                aTranslationXIn.duration = 660L
                aTranslationXIn.interpolator = layout.slowInterpolator
                val aAlphaIn = ObjectAnimator.ofFloat(layout, "alpha", 0.0f, 1.0f)
                aAlphaIn.duration = 660L
                aAlphaIn.interpolator = layout.slowInterpolator
                // The out phase starts at 1000 ms, leaving the card still and visible for 340 ms
                // after it arrives at 660 ms; the phase ends at 1660 ms.
                val aTranslationXOut = ObjectAnimator.ofFloat(layout, "translationX", 0.0f, translationXTo)
                aTranslationXOut.duration = 660L
                aTranslationXOut.startDelay = 1000L
                aTranslationXOut.interpolator = layout.slowInterpolator
                val aTranslationYOut = ObjectAnimator.ofFloat(layout, "translationY", 0.0f, translationYTo)
                aTranslationYOut.duration = 660L
                aTranslationYOut.startDelay = 1000L
                aTranslationYOut.interpolator = layout.slowInterpolator
                val aAlphaOut = ObjectAnimator.ofFloat(layout, "alpha", 1.0f, 0.0f)
                aAlphaOut.duration = 660L
                aAlphaOut.startDelay = 1000L
                aAlphaOut.interpolator = layout.slowInterpolator
                // Drives onSizeAnimationUpdate with the eased 0..1 fraction over the same
                // 1000–1660 ms window as the travel.
                val aResizeIn = ValueAnimator.ofFloat(0.0f, 1.0f)
                aResizeIn.duration = 660L
                aResizeIn.startDelay = 1000L
                aResizeIn.interpolator = layout.slowInterpolator
                aResizeIn.addUpdateListener { onSizeAnimationUpdate(layout, it) }
                // The icon grows from 1250 to 1590 ms. It then shrinks back from 1590 ms, which is
                // 1250 + 340, so the two steps join with no gap, finishing at 1755 ms.
                val aPrizeScaleStrongX = ObjectAnimator.ofFloat(prizeInfoView.getIconView(), "scaleX", 1.0f, 1.35f)
                aPrizeScaleStrongX.duration = 340L
                aPrizeScaleStrongX.startDelay = 1250L
                aPrizeScaleStrongX.interpolator = layout.slowInterpolator
                val aPrizeScaleStrongY = ObjectAnimator.ofFloat(prizeInfoView.getIconView(), "scaleY", 1.0f, 1.35f)
                aPrizeScaleStrongY.duration = 340L
                aPrizeScaleStrongY.startDelay = 1250L
                aPrizeScaleStrongY.interpolator = layout.slowInterpolator
                val aPrizeScaleBackX = ObjectAnimator.ofFloat(prizeInfoView.getIconView(), "scaleX", 1.35f, 1.0f)
                aPrizeScaleBackX.duration = 165L
                aPrizeScaleBackX.startDelay = 1590L
                aPrizeScaleBackX.interpolator = layout.bounceInterpolator
                val aPrizeScaleBackY = ObjectAnimator.ofFloat(prizeInfoView.getIconView(), "scaleY", 1.35f, 1.0f)
                aPrizeScaleBackY.duration = 165L
                aPrizeScaleBackY.startDelay = 1590L
                aPrizeScaleBackY.interpolator = layout.bounceInterpolator
                val enterAnimatorSet = AnimatorSet()
                // playTogether starts every animator at once, so the start delays alone set the
                // order. The whole set lasts until the last end, at 1755 ms.
                enterAnimatorSet.playTogether(
                    aTranslationXIn, aAlphaIn, aTranslationXOut, aTranslationYOut, aAlphaOut, aResizeIn,
                    aPrizeScaleStrongX, aPrizeScaleStrongY, aPrizeScaleBackX, aPrizeScaleBackY
                )
                enterAnimatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // onStart runs before isPlaying becomes true.
                        onStart?.invoke()
                        layout.isPlaying = true
                    }
                })
                enterAnimatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The icon scale is reset here because a run that is cancelled mid-pulse
                        // would otherwise leave the icon enlarged.
                        prizeInfoView.getIconView().scaleX = 1.0f
                        prizeInfoView.getIconView().scaleY = 1.0f
                        resetAndHide(layout)
                        onEnd?.invoke()
                    }
                })
                enterAnimatorSet.start()
                layout.animatorSet = enterAnimatorSet
            }
        }

        /**
         * Runs both from the set's end listener and from outside callers, leaving the card reset,
         * GONE and not playing.
         */
        @JvmStatic
        fun resetAndHide(layout: LiveLotteryPrizeAnimViewLayout) {
            layout.animatorSet?.cancel()
            layout.animatorSet = null
            layout.isPlaying = false
            layout.resetLayout()
            layout.visibility = View.GONE
        }

        @JvmStatic
        fun postPlayAnimation(layout: LiveLotteryPrizeAnimViewLayout, prizeInfoView: LivePrizeInfoView, delay: Int) {
            // Posting defers the call until after pending layout, which gives the isLaidOut checks
            // in playEnterAnimation a chance to pass. The call uses the default left-side start
            // and no callbacks.
            layout.post { playEnterAnimation(layout, prizeInfoView, false, null, null) }
        }
    }
}
