/*
 * Detects the soft keyboard with a zero-width, full-height popup whose window resizes with the
 * input method, reading its visible display frame on each global layout. The largest visible
 * bottom seen, capped at the usable screen height, is the closed-keyboard baseline, and a drop of
 * over a quarter of that height counts as shown. Only state changes reach the listeners.
 */
package com.vivo.space.core.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.device.NavigationUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.vivo.space.lib.utils.LogUtils
import device.DeviceUtils

/**
 * 实现进入页面后，软键盘检测
 *
 * 使用如下：
 * KeyboardStatePopupWindow(this, contentContainer).apply {
 * addListener(object : KeyboardStatePopupWindow.KeyboardStateListener {
 * override fun onKeyboardHeightChanged(height: Int) {
 * }
 *
 * override fun onClosed() {
 * }
 * })
 * }
 *
 * @see PopupWindow
 */
class KeyboardStatePopupWindow(private val activity: Activity, view: View) : PopupWindow(),
    ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The popup is shown at the window origin: at once when the anchor is attached or the activity
     * has no lifecycle, otherwise after a single 300 ms retry.
     */
    companion object {
        private const val DEFAULT_OFFSET = 0

        /**
         * 在 anchorView 可用时显示 popupWindow
         */
        private fun KeyboardStatePopupWindow.showWhenReady(anchorView: View) {
            // 如果已经 finishing 了，下面就无需再处理啦
            if (activity.isFinishing) return

            // 已附着到window就直接显示，否则还需要等一等
            if (anchorView.windowToken != null) {
                LogUtils.i("KeyboardStatePopupWindow", "anchorView.windowToken is not null so direct show")
                showAtLocation(anchorView, Gravity.NO_GRAVITY, DEFAULT_OFFSET, DEFAULT_OFFSET)
                return
            }

            if (activity !is LifecycleOwner) {
                LogUtils.i("KeyboardStatePopupWindow", "is not LifecycleOwner so direct show")
                showAtLocation(anchorView, Gravity.NO_GRAVITY, DEFAULT_OFFSET, DEFAULT_OFFSET)
                return
            }

            // 开启协程等待
            activity.lifecycleScope.launch {
                LogUtils.i("KeyboardStatePopupWindow", "anchorView delay 4 show")
                // anchorView.windowToken 是在 view 附着到 window 之后才有值，
                // 所以这里延迟一下再显示。
                delay(300L)
                // If the anchor is still detached after the one delay, the popup stays hidden.
                if (activity.isFinishing || anchorView.windowToken == null) return@launch
                showAtLocation(anchorView, Gravity.NO_GRAVITY, DEFAULT_OFFSET, DEFAULT_OFFSET)
            }
        }
    }

    private val listeners = mutableListOf<KeyboardStateListener>()
    /**
     * Starts at 0, so the first layout sets the baseline.
     */
    private var maxVisibleBottom = 0
    /**
     * Lets listeners hear each transition once rather than on every layout pass.
     */
    private var keyboardShown = false

    init {
        val container = View(activity)
        contentView = container
        // Zero width keeps the popup from covering content, while full height with
        // SOFT_INPUT_ADJUST_RESIZE lets its frame shrink when the keyboard opens.
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        container.viewTreeObserver.addOnGlobalLayoutListener(this)

        // 尽量等到所有 view 都显示的时候再显示 popupWindow
        view.post {
            showWhenReady(view)
        }
    }

    override fun onGlobalLayout() {
        // 如果已经 finishing 了，就不再处理了
        if (activity.isFinishing) return
        val rect = Rect()
        contentView.getWindowVisibleDisplayFrame(rect)
        //Key point, rect.bottom is the visible distance from the top of the window
        if (rect.bottom > maxVisibleBottom) {
            maxVisibleBottom = rect.bottom
        }

        // Usable height excludes the navigation bar and caps maxVisibleBottom below.
        val screenHeight = DeviceUtils.getScreenHeight(activity) - NavigationUtils.getNavigationBarHeight(activity)
        LogUtils.d("KeyboardStatePopupWindow", "rect.bottom = ${rect.bottom}  screenHeight = $screenHeight")

        // 取 maxVisibleBottom 与 screenHeight 中的最小值
        maxVisibleBottom = screenHeight.coerceAtMost(maxVisibleBottom)

        // maxVisibleBottom - rect.bottom 就是当前键盘的高度.
        // 当前可视区域低于缓存的可视区域，显示键盘，否则表示隐藏键盘
        val diff = maxVisibleBottom - rect.bottom

        // Example: screenHeight 2000, baseline 2000 and rect.bottom 1200 give diff 800, which is
        // above 500, so shown is true.
        val shown = diff > screenHeight / 4
        // 情况1：未显示，检测到已显示，则记录并回调键盘高度
        if (!keyboardShown && shown) {
            keyboardShown = true
            // Height goes out only on the hidden-to-shown transition; later size changes while the
            // keyboard stays open are not passed on.
            listeners.forEach { it.onKeyboardHeightChanged(diff) }
        // 情况2：显示，检测到未显示, 则记录并回调关闭
        } else if (keyboardShown && !shown) {
            keyboardShown = false
            listeners.forEach { it.onClosed() }
        }
    }

    /**
     * Listeners stay for the popup's lifetime and are called from onGlobalLayout in the order they
     * were added.
     */
    fun addListener(listener: KeyboardStateListener) {
        listeners.add(listener)
    }

    interface KeyboardStateListener {
        fun onKeyboardHeightChanged(height: Int)
        fun onClosed()
    }
}
