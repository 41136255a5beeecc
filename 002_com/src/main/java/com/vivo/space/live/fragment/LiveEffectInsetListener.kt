/*
 * One listener class serves four unrelated callbacks, and each callback casts the single untyped
 * target to the type it needs. The target passed in must match the callback that will actually be
 * invoked, because a mismatched cast throws ClassCastException. Only the insets callback changes
 * layout, and the other three forward to the input controller or to the light-effect classes.
 */
package com.vivo.space.live.fragment

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.render2.RenderTree
import com.vivo.space.component.widget.EatTouchEventView
import com.vivo.space.databinding.SpaceLiveLandscapeWebviewBinding
import com.vivo.space.forum.layout.ForumBottomInputController
import com.vivo.systemlighteffect.base.BaseLightEffect
import com.vivo.systemlighteffect.edgelight.outergrow.BubbleAmbientLightEffect
import app.device.NavigationUtils
import lighteffect.animation.AnimationConfig

class LiveEffectInsetListener(private val target: Any) : OnApplyWindowInsetsListener,
    AnimationConfig.UpdateListener, EatTouchEventView.TouchEventListener,
    RenderTree.SizeChangedListener {

    /**
     * Any touch closes the input container, and only if it is currently visible.
     */
    override fun onTouchEvent(motionEvent: MotionEvent) {
        (target as ForumBottomInputController).let {
            if (it.isInputContainerVisible) {
                it.setInputVisible(false)
            }
        }
    }

    /**
     * Sets the root's right margin to the navigation bar's right inset, for example 120px when the
     * bar sits on the right in landscape, but only when NavigationUtils reports that this layout
     * is needed. The insets are returned unchanged, so they still propagate.
     */
    override fun onApplyWindowInsets(
        view: View, windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        (target as SpaceLiveLandscapeWebviewBinding).let {
            if (NavigationUtils.isNavigationBarLayoutNeeded(it.root.context)) {
                val layoutParam =
                    it.root.layoutParams as ViewGroup.MarginLayoutParams
                layoutParam.rightMargin = insets.right
                it.root.layoutParams = layoutParam
            }
        }
        return windowInsets
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        BaseLightEffect.onSizeChanged(target as BaseLightEffect, width, height)
    }

    /**
     * The animation fraction is ignored, and only the mode is passed to the ambient effect.
     */
    override fun onUpdate(percent: Float, mode: Int) {
        (target as BubbleAmbientLightEffect).increaseAmbientAlpha(mode)
    }
}
