/*
 * Detects whether the soft keyboard is open by showing a transparent, zero-width, full-height
 * popup that resizes with the input method, then watching its layout. The constructor builds the
 * popup and posts showPopupWhenReady on the anchor. That method shows the popup at once if the
 * anchor has a window token. Otherwise it waits 300 ms in the activity's lifecycle scope, when the
 * activity has one. Each layout pass compares the current visible bottom with the largest bottom
 * seen so far. Listeners added through addListener are called only when the state changes between
 * open and closed.
 */
package com.vivo.space.component.widget.input

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.IBinder
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.vivo.space.lib.utils.LogUtils
import device.DeviceUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.device.StatusBarUtils

/**
 * 键盘状态监听popup
 *
 */
class KeyboardStatePopupWindow(activity: Activity, anchorView: View) : PopupWindow(),
    ViewTreeObserver.OnGlobalLayoutListener {
    private var activity: Activity = activity
    private var keyboardShowing = false // 记录当前键盘是否打开
    /**
     * Largest visible frame bottom seen so far, treated as the bottom with no keyboard. It only
     * grows, except when it is capped to screenHeight.
     */
    private var maxVisibleBottom = 0
    private val listeners: MutableList<KeyboardStateListener> = ArrayList() // 储存监听

    init {
        val view = View(this.activity)
        contentView = view
        // Zero width and a transparent background keep the popup from drawing over the activity,
        // while full height lets its frame follow the keyboard.
        width = 0 // 宽度为0
        height = WindowManager.LayoutParams.MATCH_PARENT // 高度全屏
        setBackgroundDrawable(ColorDrawable(0)) // 背景颜色全透明
        // With ADJUST_RESIZE and INPUT_METHOD_NEEDED, this window's visible frame shrinks when the
        // keyboard appears, and onGlobalLayout measures that shrinkage.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
        view.viewTreeObserver.addOnGlobalLayoutListener(this)

        // Posting delays the show until the anchor's queued work has run, giving it a chance to be
        // attached to a window.
        anchorView.post { showPopupWhenReady(this, anchorView) }
    }

    override fun onGlobalLayout() {
        // Layout passes that arrive while the activity is finishing are ignored, so listeners get
        // no late events.
        if (activity.isFinishing) {
            return
        }
        val r = Rect()

        // r will be populated with the coordinates of your view that area still visible.
        contentView.getWindowVisibleDisplayFrame(r)
        val visibleBottom = r.bottom
        if (visibleBottom > maxVisibleBottom) {
            maxVisibleBottom = visibleBottom
        }

        // Screen height minus the status bar is used both as the cap and as the base for the
        // quarter threshold.
        val screenHeight = DeviceUtils.getScreenHeight(activity) - com.vivo.space.lib.utils.AppInfoUtils.getStatusBarHeight(activity)
        LogUtils.debug(
            "KeyboardStatePopupWindow",
            "rect.bottom = " + r.bottom + "  screenHeight = " + screenHeight
        )
        maxVisibleBottom = maxVisibleBottom.coerceAtMost(screenHeight)
        val visibleRectHeight = maxVisibleBottom - r.bottom
        // Example: screenHeight 2000, maxVisibleBottom 2000, r.bottom 1200 gives 800 hidden
        // pixels, which is more than 500, so the keyboard counts as open with height 800.
        val isVisible = visibleRectHeight > screenHeight / 4

        // Check we weren't already aware of this state
        if (!keyboardShowing && isVisible) {
            keyboardShowing = true
            for (listener in listeners) {
                listener.onKeyboardOpened(visibleRectHeight)
            }
        } else if (keyboardShowing && !isVisible) {
            keyboardShowing = false
            for (listener in listeners) {
                listener.onClosed()
            }
        }
    }

    fun addListener(listener: KeyboardStateListener) {
        listeners.add(listener)
    }

    interface KeyboardStateListener {
        fun onKeyboardOpened(height: Int)
        fun onClosed()
    }

    companion object {
        private const val DEFAULT_GRAVITY = Gravity.NO_GRAVITY

        @JvmStatic
        fun showPopupWhenReady(kspw: KeyboardStatePopupWindow, anchorView: View) {
            if (kspw.activity.isFinishing) {
                return
            }
            // A null token means the anchor is not yet attached to a window.
            val token: IBinder? = anchorView.windowToken
            if (token != null) {
                LogUtils.info("KeyboardStatePopupWindow", "anchorView.windowToken is not null so direct show")
                kspw.showAtLocation(anchorView, DEFAULT_GRAVITY, 0, 0)
                return
            }

            // An activity that is not a LifecycleOwner gets no delayed attempt; the popup is shown
            // at once even without a token.
            if (kspw.activity !is LifecycleOwner) {
                LogUtils.info("KeyboardStatePopupWindow", "is not LifecycleOwner so direct show")
                kspw.showAtLocation(anchorView, DEFAULT_GRAVITY, 0, 0)
                return
            }

            val lifecycleOwn: LifecycleOwner? = kspw.activity as LifecycleOwner
            lifecycleOwn?.lifecycleScope?.launch {
                LogUtils.info("KeyboardStatePopupWindow", "anchorView delay 4 show")
                // The delay runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed before the 300 ms pass.
                delay(300)
                kspw.showAtLocation(anchorView, DEFAULT_GRAVITY, 0, 0)
            }
        }
    }
}
