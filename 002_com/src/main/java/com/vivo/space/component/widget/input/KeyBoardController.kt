/*
 * Switches between the soft keyboard and a bottom panel, and animates the panel height.
 * bindToContent creates a KeyboardStatePopupWindow that reports keyboard changes to onOpened and
 * onClosed; onOpened saves the reported height under the shared SOFT_INPUT_HEIGHT preference key.
 * showPanelView and hidePanelView size the panel from resolveSoftInputHeight, so the panel matches
 * the keyboard it replaces. Showing the panel sets the window to ADJUST_NOTHING. Hiding it
 * restores ADJUST_RESIZE, either when the hide animation ends or 300 ms after the keyboard opens.
 * The animator field holds the single running height animation.
 */
package com.vivo.space.component.widget.input

import com.vivo.space.lib.utils.LogUtils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import com.vivo.space.component.R
import com.vivo.space.component.utils.keyboard.KeyboardStatePopupWindow
import com.vivo.space.lib.utils.ScreenUtils
import device.DeviceUtils as DeviceFeatures
import com.vivo.space.lib.sp.SettingPreferences
import kotlin.LazyThreadSafetyMode
import com.vivo.space.lib.R as LibR

/**
 * 带动画的键盘/面板切换控制器，基本能力见[BaseKeyBoardController]。
 */
class KeyBoardController(activity: Activity) : BaseKeyBoardController(activity),
    KeyboardStatePopupWindow.OnKeyboardStateListener {
    /**
     * Latest panel height animation; hidePanelView cancels it if it is still running before
     * starting a new one.
     */
    private var animator: ValueAnimator? = null

    /**
     * Exclusive upper bound for keyboard heights that onOpened stores. It is resolved once, with
     * no synchronization, so it must be read from a single thread.
     */
    private val maxHeight by lazy(LazyThreadSafetyMode.NONE) {
        activity.resources.getDimensionPixelOffset(LibR.dimen.dp350)
    }

    /**
     * 优先使用已保存的键盘高度，否则按可见区域计算并保存
     */
    private fun resolveSoftInputHeight(): Int {
        val defaultHeight = activity.resources.getDimensionPixelOffset(R.dimen.space_component_key_board_default_height)
        // A default of 0 means no height has been saved yet, and any positive value skips
        // measurement.
        val savedHeight = SettingPreferences.getInstance().getInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", 0)
        if (savedHeight > 0) {
            // Devices flagged by needsMinKeyboardHeight get at least the default, e.g. a saved 500
            // px with a 700 px default yields 700.
            return if (DeviceFeatures.needsMinKeyboardHeight(activity)) savedHeight.coerceAtLeast(defaultHeight) else savedHeight
        }
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        // Keyboard height is estimated as the screen area below the visible frame, e.g. a 2400 px
        // screen with the visible bottom at 1600 gives 800.
        var realHeight = ScreenUtils.getScreenHeight() - rect.bottom
        // A result of zero or less means no keyboard was measured, so the stored value or the
        // default is used. A positive result is saved for later calls.
        if (realHeight <= 0) {
            realHeight = SettingPreferences.getInstance().getInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", defaultHeight)
        } else {
            SettingPreferences.getInstance().putInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", realHeight)
        }
        return if (DeviceFeatures.needsMinKeyboardHeight(activity)) realHeight.coerceAtLeast(defaultHeight) else realHeight
    }

    override fun onOpened(height: Int) {
        LogUtils.debug("KeyBoardController", "onOpened $height maxHeight $maxHeight")
        // Only heights from 1 to maxHeight - 1 are stored, e.g. with maxHeight 1000 a report of 0
        // or 1000 keeps the previous value.
        if (height in 1 until maxHeight) {
            SettingPreferences.getInstance().putInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", height)
        }
        setInputVisible(false)
        setKeyboardOpen(true)
        // The panel stays for 300 ms after the keyboard opens, then it is hidden and resizing is
        // restored.
        panelView?.postDelayed({
            panelView?.visibility = View.GONE
            setPanelActive(false)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }, 300)
    }

    override fun bindToContent(view: SmartInputView) {
        super.bindToContent(view)
        // A new popup is made on each bind, and it drives onOpened and onClosed through this
        // listener.
        popupWindow = KeyboardStatePopupWindow(activity, view)
        popupWindow?.setOnKeyboardStateListener(this)
        // This call also measures and saves a height when none is stored yet.
        LogUtils.debug("KeyBoardController", "bindToContent ${resolveSoftInputHeight()}")
    }

    override fun hidePanelView() {
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        LogUtils.debug("KeyBoardController", "hidePanelView ")
        val params = panelView?.layoutParams ?: return
        // The panel shrinks from the keyboard height to 0 over 200 ms, and each frame writes the
        // value back through layoutParams.
        animator = ValueAnimator.ofInt(resolveSoftInputHeight(), 0).also {
            it.addUpdateListener { animation ->
                params.height = animation.animatedValue as Int
                panelView?.apply {
                    layoutParams = params
                }
            }
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    LogUtils.debug("KeyBoardController", "hidePanelView onAnimationEnd")
                    panelView?.visibility = View.GONE
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                }

                override fun onAnimationCancel(animation: Animator) {

                }
            })
            it.duration = 200
            it.start()
        }
        // Panel state and the listener are updated at once, not when the animation finishes.
        setPanelActive(false)
        panelListener?.onPanelChanged(false)
    }

    override fun onClosed() {
        LogUtils.debug("KeyBoardController", "onClosed ")
        // When shouldClearPanelOnClose holds, closing the keyboard clears the panel, unless the
        // panel is active.
        if (DeviceFeatures.shouldClearPanelOnClose() && !isPanelActive()) {
            clearPanel()
        }
        setKeyboardOpen(false)
    }

    override fun dismissPopup() {
        popupWindow?.let { popup ->
            popup.dismiss()
            // The popup is also removed as a global layout listener, so keyboard callbacks stop
            // after dismissal.
            popup.contentView.viewTreeObserver.removeOnGlobalLayoutListener(popup)
        }
    }

    override fun showPanelView() {
        // The window is set to ADJUST_NOTHING before the panel appears, so the layout is not
        // resized while the keyboard leaves.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        setPanelActive(true)
        panelListener?.onPanelChanged(true)
        setInputVisible(true)
        panelView?.visibility = View.VISIBLE
        val height = resolveSoftInputHeight()
        panelView?.setPanelHeight(height)
        // If isPanelActive() is true, the height is set directly and the keyboard hidden,
        // returning without animation. Otherwise the panel grows from 0 to the height over 200 ms.
        val params = if (isPanelActive()) {
            panelView?.layoutParams.apply { this?.height = height }
            showSoftInputMethod(false)
            return
        } else panelView?.layoutParams ?: return
        animator = ValueAnimator.ofInt(0, height).also {
            it.addUpdateListener { animation ->
                params.height = animation.animatedValue as Int
                panelView?.apply {
                    layoutParams = params
                }
            }
            it.addListener(object : AnimatorListenerAdapter() {
                // A cancelled animation still leaves the panel at its full height instead of a
                // partial one.
                override fun onAnimationCancel(animation: Animator) {
                    params.apply { this.height = height }
                    panelView?.apply { layoutParams = params }
                }
            })
            it.interpolator = AccelerateDecelerateInterpolator()
            it.duration = 200
            it.start()
        }
    }

    override fun showSoftInputMethod(show: Boolean) {
        LogUtils.debug("KeyBoardController", "showSoftInputMethod show = $show")
        // Focus is requested in both directions so the input method targets the input view.
        inputView?.requestFocus()
        setKeyboardOpen(show)
        if (show) {
            // Without an input view, toggleSoftInput flips the current state instead of forcing a
            // direction.
            inputView?.let { inputMethodManager?.showSoftInput(it, InputMethodManager.SHOW_FORCED) }
                ?: inputMethodManager?.toggleSoftInput(0, 0)
            setPanelActive(false)
            panelListener?.onPanelChanged(false)
        } else {
            inputView?.let { inputMethodManager?.hideSoftInputFromWindow(it.windowToken, 0) }
                ?: inputMethodManager?.toggleSoftInput(0, 0)
        }
        // Input visibility is always set to the opposite of show.
        setInputVisible(!show)
    }
}
