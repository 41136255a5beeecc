/*
 * Detects the soft keyboard opening and closing through an invisible popup that is one pixel wide,
 * as tall as the window, and resized by the keyboard. Each global layout of the popup's view
 * compares the bottom of the visible frame with the largest bottom seen so far. Registered
 * listeners hear only changes between open and closed. The popup is shown after the anchor's post
 * runs: at once if the anchor already has a window token, otherwise after 300 ms in the activity's
 * lifecycle scope.
 */
package com.vivo.space.component.utils.keyboard

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.vivo.space.lib.utils.DisplayUtils
import com.vivo.space.lib.utils.LogUtils
import device.DeviceUtils as ScreenUtils
import com.vivo.space.lib.utils.SystemBarUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class KeyboardStatePopupWindow(private val activity: Activity, anchorView: View) : PopupWindow(),
    ViewTreeObserver.OnGlobalLayoutListener {
    private val listeners = arrayListOf<KeyboardListener>()
    /**
     * Largest visible-frame bottom seen so far, capped at screen height minus bar height, and
     * taken as the bottom edge when no keyboard is shown.
     */
    private var keyboardBottom = 0
    private var keyboardOpen = false

    interface KeyboardListener {
        fun onKeyboardOpened(keyboardHeight: Int)
        fun onClosed()
    }

    init {
        val view = View(activity)
        contentView = view
        width = 1
        height = WindowManager.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        // Resize mode lets the popup's visible frame shrink when the keyboard appears, which is
        // the change onGlobalLayout measures.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        inputMethodMode = INPUT_METHOD_NEEDED

        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        anchorView.post { showWhenAttached(this, anchorView) }
    }

    fun addListener(listener: KeyboardListener) {
        listeners.add(listener)
    }

    override fun onGlobalLayout() {
        if (activity.isFinishing) {
            return
        }
        val rect = Rect()
        contentView.getWindowVisibleDisplayFrame(rect)
        if (rect.bottom > keyboardBottom) {
            keyboardBottom = rect.bottom
        }

        val screenHeight = DisplayUtils.getScreenHeight(activity) - SystemBarUtils.getBarHeight(activity)
        LogUtils.d(TAG, "rect.bottom = ${rect.bottom}  screenHeight = $screenHeight")
        keyboardBottom = keyboardBottom.coerceAtMost(screenHeight)
        // Example: screenHeight 2000, a peak bottom of 2000 and a current bottom of 1200 give
        // keyboardHeight 800. That is above 2000 / 4 = 500, so on a normal screen open is true.
        val keyboardHeight = keyboardBottom - rect.bottom
        // 粗略的根据屏幕尺寸判断是否打开了软键盘
        val open = if (ScreenUtils.isLargeScreen()) {
            keyboardHeight > screenHeight / 5
        } else {
            keyboardHeight > screenHeight / 4
        }
        // Listeners fire only on transitions, so repeated layouts while the state stays the same
        // notify nobody.
        if (!keyboardOpen && open) {
            // keyboard opened
            keyboardOpen = true
            for (listener in listeners) {
                listener.onKeyboardOpened(keyboardHeight)
            }

        } else if (keyboardOpen && !open) {
            keyboardOpen = false
            for (listener in listeners) {
                listener.onClosed()
            }
        }
    }

    private fun showSafely(anchorView: View) {
        (anchorView.context as? Activity)?.let {
            // A finishing or destroyed activity gets no popup, while a context that is not an
            // Activity goes straight to showAtLocation.
            if (it.isFinishing || it.isDestroyed) return
        }
        showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0)
    }

    companion object {
        private const val TAG = "KeyboardStatePopupWindow"

        private fun showWhenAttached(window: KeyboardStatePopupWindow, anchorView: View) {
            if (window.activity.isFinishing) return
            // Without a window token the popup cannot attach yet, so a lifecycle owner retries
            // once after 300 ms, and other activities show directly.
            if (anchorView.windowToken != null) {
                LogUtils.i(TAG, "anchorView.windowToken is not null so direct show")
                window.showSafely(anchorView)
            } else {
                val lifecycleOwner = window.activity as? LifecycleOwner
                if (lifecycleOwner == null) {
                    LogUtils.i(TAG, "is not LifecycleOwner so direct show")
                    window.showSafely(anchorView)
                } else {
                    lifecycleOwner.lifecycleScope.launch {
                        LogUtils.i(TAG, "anchorView delay 4 show")
                        delay(300)
                        showDeferred(window, anchorView)
                    }
                }
            }
        }

        private fun showDeferred(window: KeyboardStatePopupWindow, anchorView: View) {
            window.showSafely(anchorView)
        }
    }
}
