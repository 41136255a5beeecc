/*
 * Builds a small card with a looping Lottie animation above a short centered label, on a fixed
 * background. Both children are created, styled and added once at construction, and the animation
 * starts playing right away. Measuring makes the card exactly as wide as the animation with its
 * side margins, and as tall as both children stacked, but never shorter than the minimum height.
 * Layout centers that stack vertically, using the animation's bottom margin as the gap before the
 * label.
 */
package com.vivo.space.live.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.core.view.setPadding
import com.airbnb.lottie.LottieAnimationView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.utils.ViewUtils
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.upgradelibrary.R
import kotlin.math.max

/**
 * 引导至直播卡片
 */
class LiveGoToLiveCardLayout(
    context: Context,
    attrs: AttributeSet,
) : SmartCustomLayout(
    context,
    attrs,
) {
    /**
     * The animation is 40 dp square, with 13 dp side margins, a 22 dp top margin and a 33 dp
     * bottom margin, plus a 1 dp padding ring showing its own background.
     */
    private val animationView: LottieAnimationView
    val textView: ComCompleteTextView

    init {
        applyDefaultStyle()
        applyBackgroundResource(R.drawable.sc_live_go_to_live_card_bg)
        animationView = LottieAnimationView(
            context,
        ).let {
            it.layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                resources.getDimensionPixelOffset(R.dimen.dp40),
                resources.getDimensionPixelOffset(R.dimen.dp40),
            ).apply {
                setMargins(
                    resources.getDimensionPixelOffset(R.dimen.dp13),
                    resources.getDimensionPixelOffset(R.dimen.dp22),
                    resources.getDimensionPixelOffset(R.dimen.dp13),
                    resources.getDimensionPixelOffset(R.dimen.dp33),
                )
            }
            it.setPadding(resources.getDimensionPixelOffset(R.dimen.dp1))
            it.setBackgroundResource(R.drawable.sc_live_go_to_live_card_lottie_background)
            // The animation is loaded from an asset JSON and set to loop forever, so it keeps
            // playing for as long as the card exists.
            it.setAnimation("vivospace_live_go_to_live_lottie.json")
            it.visibility = View.VISIBLE
            it.repeatCount = Animation.INFINITE
            it.playAnimation()
            addView(it)
            it
        }
        textView = ComCompleteTextView(
            context,
        ).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
                resources.getDimensionPixelOffset(R.dimen.dp40),
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                setMargins(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.dp25))
            }
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelOffset(R.dimen.sp8).toFloat())
            applyTextStyle()
            // In night mode the label uses the black color resource; otherwise it uses another
            // color resource given by number.
            setTextColor(
                if (ViewUtils.isNightMode(context)) getColorRes(R.color.black) else getColorRes(2131100086),
            )
            addView(this)
        }
    }

    /**
     * Card width is the animation's outer width, 40 + 13 + 13 = 66 dp; the label, also 40 dp wide,
     * must fit inside that.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        animationView.measureChildIfVisible()
        textView.measureChildIfVisible()
        // For example, an animation outer height of 95 px plus a label outer height of 40 px gives
        // 135; a minimum height of 150 would win and be used instead.
        setMeasuredDimension(
            getChildOuterWidth(animationView),
            max(
                getChildOuterHeight(animationView) + getChildOuterHeight(textView),
                minimumHeight,
            ),
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        animationView.apply {
            // The top is half of what is left after the animation, label and bottom-margin gap;
            // for example, a card 200 tall, animation 40, label 20 and gap 33 gives (200 - 40 - 20
            // - 33) / 2 = 53.
            this@LiveGoToLiveCardLayout.layoutChild(
                this,
                (this.layoutParams as? MarginLayoutParams)?.leftMargin.let {
                    it ?: 0
                },
                (this@LiveGoToLiveCardLayout.measuredHeight - measuredHeight - textView.measuredHeight - (this.layoutParams as? MarginLayoutParams)?.bottomMargin.let {
                    it ?: 0
                }) / 2,
            )
        }
        textView.apply {
            // The label uses the animation's left margin so that both 40 dp columns line up, and
            // sits one bottom-margin gap below the animation.
            this@LiveGoToLiveCardLayout.layoutChild(
                this,
                (animationView.layoutParams as? MarginLayoutParams)?.leftMargin.let {
                    it ?: 0
                },
                animationView.bottom + (animationView.layoutParams as? MarginLayoutParams)?.bottomMargin.let {
                    it ?: 0
                },
            )
        }
    }
}
