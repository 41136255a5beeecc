/*
 * Drives the live room layout from window insets and IME animation frames. Each applied inset set
 * is cached with its view and forwarded to the host. While an IME animation runs, onProgress works
 * out the keyboard height for each frame and swallows frames when the input controller's panel
 * state says so. It also hides or restores the host layout past the halfway point, then hands the
 * height and fraction to the host. When the IME animation ends, the cached insets are dispatched
 * again to the cached view so the final state is applied.
 */
package com.vivo.space.live.utils

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import com.vivo.livebasesdk.LiveStreamActivity
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.view.LiveInputView
import com.vivo.space.live.view.LivePageCoverageCustomView
import app.device.NavigationUtils
import app.device.SystemInfoUtils

/**
 * DISPATCH_MODE_STOP keeps these animation callbacks from being passed down to child views.
 */
class LiveWindowInsetCallBack(private val host: LiveInsetHost, private val activity: LiveStreamActivity) :
    WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP),
    OnApplyWindowInsetsListener {
    /**
     * Set when an IME animation starts and cleared at its end. It gates the hide/restore step in
     * onProgress and the re-dispatch in onEnd.
     */
    private var deferredInsets = false
    /**
     * IME visibility is read from these cached insets, so it comes from the latest applied insets
     * and not from the per-frame insets given to onProgress.
     */
    private var lastInsets: WindowInsetsCompat? = null
    private var lastView: View? = null

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        lastInsets = insets
        lastView = v
        LogUtils.verbose(TAG, "onApplyWindowInsets")
        return host.applyInsets(insets)
    }

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
    }

    override fun onStart(
        animation: WindowInsetsAnimationCompat, bounds: WindowInsetsAnimationCompat.BoundsCompat
    ): WindowInsetsAnimationCompat.BoundsCompat {
        // Only animations that include the IME set the flag, so other inset animations leave it as
        // it was.
        if (animation.typeMask and WindowInsetsCompat.Type.ime() != 0) {
            deferredInsets = true
        }
        return super.onStart(animation, bounds)
    }

    override fun onProgress(
        insets: WindowInsetsCompat, runningAnimations: MutableList<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        // Without an input controller the frame passes through untouched and the host gets no
        // update.
        val inputMethodController = host.inputView.getInputController() ?: return insets
        // Null cached insets count as the keyboard being hidden.
        val imeVisible =
            lastInsets?.isVisible(WindowInsetsCompat.Type.ime())
                ?: false
        LogUtils.verbose(TAG, "onProgress imeVisible $imeVisible")
        val basicInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        var imeHeight: Insets
        // With the home indicator hidden or with non-gesture navigation, system bar insets are
        // subtracted from the IME inset, so IME bottom 900 minus bars 130 gives 770. The
        // subtraction is skipped when the device needs navigation bar layout, runs Android 15 or
        // above and is not in foldable full-screen mode.
        if(!NavigationUtils.isShowHomeIndicator(host.coverageView.context) || !NavigationUtils.isGestureNavigation(host.coverageView.context)) {
            imeHeight = if (NavigationUtils.isNavigationBarLayoutNeeded(activity) && NavigationUtils.isAndroid15OrAbove()  && !SystemInfoUtils.isFoldableFullScreenMode(activity)) {
                basicInsets
            } else {
                Insets.subtract(basicInsets, systemBars)
            }
        } else {
            imeHeight = basicInsets
        }
        // Subtraction can go negative, for example 0 - 130 = -130 while the keyboard is closed, so
        // each side is clamped to zero.
        imeHeight = Insets.max(imeHeight, Insets.NONE)
        LogUtils.error(TAG, "onProgress ${inputMethodController.isPanelVisible2()} ${inputMethodController.isPendingHide()}")
        // The frame is consumed and the host is not updated in two cases: the keyboard is shown
        // while the panel is visible or pending hide, or the keyboard is hidden while the panel is
        // in any of the four listed states.
        if (imeVisible) {
            if (inputMethodController.isPanelVisible2()) {
                return WindowInsetsCompat.CONSUMED
            }

            if (inputMethodController.isPendingHide()) {
                return WindowInsetsCompat.CONSUMED
            }
        } else if (inputMethodController.isPanelDismissed()
            || inputMethodController.isPanelHidden() || inputMethodController.isPanelVisible2()
            || inputMethodController.isPendingHide()
        ) {
            return WindowInsetsCompat.CONSUMED
        }
        // Only the first running animation's fraction is used, and with no running animation it
        // stays 0.
        val firstAnimation = runningAnimations.firstOrNull()
        val percent = firstAnimation?.fraction ?: 0.0f
        LogUtils.verbose(TAG, "onProgress deferredInsets $deferredInsets")
        // Above a fraction of 0.5, showing restores the layout unless the coverage view is stopped
        // or hidden. Hiding hides the layout only for a stopped coverage view, and only when it is
        // not already hidden and no panel state applies.
        if (deferredInsets) {
            if (imeVisible && percent != 0.0f && percent > 0.5f) {
                if (!host.coverageView.isStopped && !host.coverageView.isHiddenState()) {
                    host.restoreLayout()
                }
            } else if (!imeVisible && percent != 0.0f && percent > 0.5f) {
                if (inputMethodController.isPanelVisible2()
                    || inputMethodController.isPendingHide()
                    || inputMethodController.isPanelDismissed()
                    || inputMethodController.isPanelHidden() || host.coverageView.isHiddenState()
                ) {
                } else {
                    if (host.coverageView.isStopped) { // 为停止态正显示的隐藏
                        host.hideLayout()
                    }
                }
            }
        }
        // Receives the clamped IME height, while the original insets are returned unconsumed.
        host.updateImeInset(imeHeight.bottom, percent, imeVisible)
        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        // When the keyboard is still reported visible but the input view is not shown, the input
        // view is dismissed and the method returns early. deferredInsets then stays set, and the
        // cached insets are not re-dispatched.
        if(host.inputView.visibility != View.VISIBLE && lastInsets?.isVisible(WindowInsetsCompat.Type.ime()) == true) {
            LogUtils.error(TAG, "onStart intercept cause: InputView isVisible = " + (host.inputView.visibility == View.VISIBLE) + " astWindowInsets?.isVisible(WindowInsetsCompat.Type.ime()) "+ lastInsets?.isVisible(WindowInsetsCompat.Type.ime()))
            host.inputView.dismiss()
            return
        }
        // Dispatching the cached insets to the cached view runs this listener's
        // onApplyWindowInsets again, so host.applyInsets sees the settled state.
        if (deferredInsets && (animation.typeMask and WindowInsetsCompat.Type.ime()) != 0) {
            deferredInsets = false
            LogUtils.verbose(TAG, "onEnd")

            lastView?.let {
                lastInsets?.let { insets ->
                    ViewCompat.dispatchApplyWindowInsets(it, insets)
                }
            }
        }
    }

    companion object {
        const val TAG = "LiveWindowInsetCallBack"
    }

    /**
     * Callbacks supplied by the owner: the coverage and input views, the inset result, layout
     * hide/restore requests and the IME height for each frame.
     */
    interface LiveInsetHost {
        val coverageView: LivePageCoverageCustomView

        val inputView: LiveInputView

        fun applyInsets(windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat

        fun hideLayout()

        fun restoreLayout()

        fun updateImeInset(bottom: Int, percent: Float, imeVisible: Boolean)
    }
}
