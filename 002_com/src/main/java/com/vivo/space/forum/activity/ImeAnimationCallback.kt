/*
 * Follows window inset animations and pushes keyboard (IME) insets to a KeyboardInsetsHost while
 * the keyboard animates and once it settles. onStart marks an IME animation as running and sets
 * the host's in-animation flag. onProgress applies insets only while that IME flag holds. onEnd
 * clears the flags and applies the final root insets. DISPATCH_MODE_STOP keeps these animation
 * callbacks from being dispatched to child views.
 */
package com.vivo.space.forum.activity

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import com.vivo.space.lib.utils.LogUtils

class ImeAnimationCallback(
    private val host: KeyboardInsetsHost,
    private val insetsView: View
) : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
    /**
     * Set only in onStart and cleared only in onEnd, and only for animations whose type mask
     * includes the IME.
     */
    private var imeAnimating = false

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        super.onEnd(animation)

        LogUtils.d("ForumActKbInsetsHost", "onEnd")

        if (animation.getTypeMask() and WindowInsetsCompat.Type.ime() != 0) {
            imeAnimating = false
            // The root insets are null when the view is not attached, and then nothing is applied.
            ViewCompat.getRootWindowInsets(insetsView)
                ?.also {
                    KeyboardInsetsHost.applyInsets(host, insetsView, it)
                }
        }

        // The host flag is cleared for any animation type, not only the IME.
        KeyboardInsetsHost.getInAnimation(host).set(false)
    }

    /**
     * onProgress 在键盘动画过程中更新 insets
     */
    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {

        LogUtils.d("ForumActKbInsetsHost", "onProgress")

        if (runningAnimations.isNotEmpty()) {

            val isImeAnimationRunning = runningAnimations.any {
                it.typeMask and WindowInsetsCompat.Type.ime() != 0
            }
            // Both conditions must hold: onStart saw an IME animation, and one is still in the
            // running list.
            if (imeAnimating && isImeAnimationRunning) {
                KeyboardInsetsHost.applyInsets(host, insetsView, insets)
            }
        }
        // The insets are returned unchanged, so nothing is consumed here.
        return insets
    }

    /**
     * onStart 动画开启标识
     */
    override fun onStart(
        animation: WindowInsetsAnimationCompat,
        bounds: WindowInsetsAnimationCompat.BoundsCompat,
    ): WindowInsetsAnimationCompat.BoundsCompat {

        LogUtils.d("ForumActKbInsetsHost", "onStart")

        if ((animation.getTypeMask() and WindowInsetsCompat.Type.ime()) != 0) {
            imeAnimating = true
        }
        KeyboardInsetsHost.getInAnimation(host).set(true)

        return super.onStart(animation, bounds)
    }
}
