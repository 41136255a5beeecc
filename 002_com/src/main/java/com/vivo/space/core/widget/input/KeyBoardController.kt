/*
 * Switches an input area between the soft keyboard and a panel (facePanel) that takes the
 * keyboard's place, animating the panel's height. A KeyboardStatePopupWindow created in
 * bindToContent reports keyboard height and open or close events through the listener callbacks.
 * Those callbacks save the height in SettingPreferences and update the shared isKeyboardOpen,
 * isPanelOpen and isPanelVisible flags. showPanel and hidePanel size the panel from
 * computeSoftInputHeight, so it matches the last known keyboard height. The window uses
 * ADJUST_NOTHING while the panel is shown and goes back to ADJUST_RESIZE once the panel is gone.
 */
package com.vivo.space.core.widget.input

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import com.vivo.space.core.R
import com.vivo.space.component.widget.input.PanelHeightAnimator
import com.vivo.space.component.widget.input.ViewHeightAnimator
import com.vivo.space.core.widget.KeyboardStatePopupWindow
import com.vivo.space.lib.sp.SettingPreferences
import com.vivo.space.lib.utils.LogUtils
import device.DeviceUtils

class KeyBoardController(activity: Activity) : AbsKeyBoardController(activity),
    KeyboardStatePopupWindow.KeyboardStateListener {

    /**
     * Exclusive upper bound for heights saved by onKeyboardHeightChanged; it is read from
     * resources on first use only.
     */
    private val maxHeight by lazy(LazyThreadSafetyMode.NONE) { activity.resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp350) }
    /**
     * Holds the latest show or hide animation, so the next showPanel or hidePanel can cancel it
     * before starting its own.
     */
    private var animator: ValueAnimator? = null

    /**
     * Returns the saved height if it is positive; otherwise measures it as screen height minus the
     * visible frame bottom. Example: screen 2400 and bottom 1500 give 900, which is saved and
     * returned. If bottom is 2400 (no keyboard), the result 0 is discarded and the saved value is
     * read again, falling back to the dimen default.
     */
    private fun computeSoftInputHeight(): Int {
        var softInputHeight = SettingPreferences.getInstance().getInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", 0)
        if (softInputHeight <= 0) {
            val defaultHigh = activity.resources.getDimensionPixelOffset(R.dimen.space_core_key_board_default_height)
            val r = Rect()
            window.decorView.getWindowVisibleDisplayFrame(r)
            val screenHeight = DeviceUtils.getScreenHeight()
            val keyboardHeight = screenHeight - r.bottom
            softInputHeight = if (keyboardHeight <= 0) {
                SettingPreferences.getInstance().getInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", defaultHigh)
            } else {
                SettingPreferences.getInstance().putInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", keyboardHeight)
                keyboardHeight
            }
        }
        return softInputHeight
    }

    override fun onKeyboardHeightChanged(totalHeight: Int) {
        LogUtils.d("KeyBoardController", "onOpened $totalHeight maxHeight $maxHeight")
        // Saves only heights from 1 up to maxHeight minus 1; for example, with maxHeight 1000 a
        // value of 0 or 1000 is ignored.
        if (totalHeight in 1..<maxHeight) {
            SettingPreferences.getInstance().putInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", totalHeight)
        }
        isPanelOpen = false
        isKeyboardOpen = true

        // The panel stays visible for 300 ms while the keyboard opens, then is hidden and resize
        // mode restored; with a null facePanel nothing is posted.
        facePanel?.postDelayed(Runnable {
            facePanel?.visibility = View.GONE
            isPanelVisible = false
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }, 300L)
    }

    override fun bindToContent(contentView: SmartInputView) {
        super.bindToContent(contentView)
        popupWindow = KeyboardStatePopupWindow(activity, contentView)
        popupWindow?.addListener(this)
        // Calling computeSoftInputHeight here can measure and save a height when none is stored
        // yet.
        LogUtils.d("KeyBoardController", "bindToContent ${computeSoftInputHeight()}")
    }

    override fun onKeyboardShown() {
        showSoftInputMethod(true)
        isKeyboardOpen = true
        isPanelOpen = false
    }

    override fun onClosed() {
        LogUtils.d("KeyBoardController", "onClosed ")
        // On fold screens, also run the keyboard-hidden handling
        if (DeviceUtils.isFoldScreen() && !isKeyboardShowing()) {
            onKeyboardHidden()
        }
        isKeyboardOpen = false
    }

    /**
     * Acts only while the keyboard is reported as showing, so a repeated hidden event changes no
     * flags.
     */
    override fun onKeyboardHidden() {
        if (isKeyboardShowing()) {
            showSoftInputMethod(false)
            isKeyboardOpen = false
            isPanelOpen = true
        }
    }

    override fun showPanel() {
        // ADJUST_NOTHING keeps the window from resizing while the keyboard closes under the panel.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        isPanelVisible = true
        animator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        callback?.onPanelVisibleChanged(true)
        isPanelOpen = true
        facePanel?.visibility = View.VISIBLE
        val softInputHeight: Int = computeSoftInputHeight()

        facePanel?.updateSoftInputHeight(softInputHeight)

        // With the keyboard up, the panel takes its full height at once and the keyboard is
        // hidden; otherwise the height grows from 0 over 200 ms.
        if (isKeyboardShowing()) {
            facePanel?.layoutParams?.height = softInputHeight
            showSoftInputMethod(false)
        } else {
            // Null layout params end the call after the panel was already made visible and the
            // flags were set.
            val panelParams = facePanel?.layoutParams ?: return

            animator = ValueAnimator.ofInt(0, softInputHeight)
            animator?.addUpdateListener(PanelHeightAnimator(facePanel!!, panelParams))
            animator?.addListener(ShowPanelListener(panelParams, softInputHeight, this))
            animator?.interpolator = AccelerateDecelerateInterpolator()
            animator?.setDuration(200)
            animator?.start()
        }

    }

    /**
     * Showing clears isPanelVisible and isPanelOpen. Hiding always leaves isPanelOpen true, either
     * through the early return or through the final assignment.
     */
    override fun showSoftInputMethod(show: Boolean) {
        LogUtils.d("KeyBoardController", "showSoftInputMethod show = $show")

        editText?.requestFocus()
        isKeyboardOpen = show
        if (show) {
            val imm: InputMethodManager? = inputMethodManager
            val editText = editText
            if (editText != null && imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
            } else {
                // Without an edit text, the keyboard state is toggled instead of being requested
                // directly.
                imm?.toggleSoftInput(0, 0)
            }
            isPanelVisible = false
            callback?.onPanelVisibleChanged(false)

        } else {
            val editText = editText
            val inputMethodManager = inputMethodManager
            if (editText != null && inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
                isPanelOpen = true
                return@showSoftInputMethod
            } else {
                inputMethodManager?.toggleSoftInput(0, 0)
            }
        }
        isPanelOpen = !show
    }

    override fun dismissPopup() {
        popupWindow?.dismiss()
        // After dismissing, the popup is also removed as a global layout listener of its content
        // view.
        popupWindow?.let { it.contentView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
    }

    /**
     * Consumes back only to close the panel while the keyboard is not showing; false lets the
     * caller handle it.
     */
    override fun handleBackPress(): Boolean {
        if (!isKeyboardShowing() && isPanelShowing()) {
            hidePanel()
            isPanelOpen = false
            return true
        }

        return false
    }

    /**
     * Animates the panel from the keyboard height down to 0 over 200 ms. isPanelVisible is cleared
     * right after start. If showPanel cancels this animator, Android still calls onAnimationEnd,
     * which then sees isPanelVisible true and leaves the panel visible.
     */
    fun hidePanel() {
        animator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        LogUtils.d("KeyBoardController", "hidePanelView ")

        // Null layout params return before isPanelVisible and the callback are updated.
        val panelParams = facePanel?.layoutParams ?: return

        animator = ValueAnimator.ofInt(computeSoftInputHeight(), 0)
        animator?.addUpdateListener(ViewHeightAnimator(facePanel!!, panelParams))
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                LogUtils.d("KeyBoardController", "hidePanelView onAnimationEnd")
                if (isPanelVisible) return
                facePanel?.visibility = View.GONE
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }

            override fun onAnimationCancel(animation: Animator) {}
        })
        animator?.duration = 200
        animator?.start()
        isPanelVisible = false
        callback?.onPanelVisibleChanged(false)
    }


    /**
     * If a show animation is cancelled, the panel is snapped straight to the full keyboard height;
     * a normal end does nothing here.
     */
    class ShowPanelListener(
        private val params: ViewGroup.LayoutParams,
        private val softInputHeight: Int,
        private val controller: KeyBoardController
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {

        }

        override fun onAnimationCancel(animation: Animator) {
            params.height = softInputHeight
            controller.facePanel?.layoutParams = params
        }
    }
}
