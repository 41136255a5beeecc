/*
 * Switches an input area between the soft keyboard and a panel (facePanel) without animation,
 * setting the panel's height and visibility directly and leaving the window's soft input mode
 * unchanged. A KeyboardStatePopupWindow from bindToContent drives the keyboard callbacks, which
 * save the measured height in SettingPreferences and update the shared open flags. onClick chooses
 * between opening the keyboard, closing it, or showing the panel. hidePending records that a click
 * closed the keyboard, and showPanel clears it.
 */
package com.vivo.space.core.widget.input

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.ui.FastClickUtils
import com.vivo.space.core.R
import com.vivo.space.core.widget.KeyboardStatePopupWindow
import com.vivo.space.lib.sp.SettingPreferences
import com.vivo.space.lib.utils.LogUtils
import device.DeviceUtils

class NoAnimKeyBoardController(activity: Activity) : AbsKeyBoardController(activity), KeyboardStatePopupWindow.KeyboardStateListener {

    private val maxHeight by lazy(LazyThreadSafetyMode.NONE) { activity.resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp350) }
    /**
     * Set by onClick when it closes the keyboard and by setHidePending; cleared by showPanel; read
     * through isHidePending.
     */
    private var hidePending = false

    /**
     * Saved height first; if none is saved, screen height minus the visible frame bottom, saved
     * when positive, or else the dimen default.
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
        LogUtils.d("NoAnimKeyBoardController", "onOpened $totalHeight maxHeight $maxHeight")
        // Ignores zero, negative and too-large heights, so a transient or full-screen measurement
        // does not overwrite the saved value.
        if (totalHeight in 1..<maxHeight) {
            SettingPreferences.getInstance().putInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", totalHeight)
        }
        // Only the flags change; the panel's visibility is left as it is.
        isPanelOpen = false
        isKeyboardOpen = true
    }

    override fun bindToContent(contentView: SmartInputView) {
        super.bindToContent(contentView)
        popupWindow = KeyboardStatePopupWindow(activity, contentView)
        popupWindow?.addListener(this)
        LogUtils.d("NoAnimKeyBoardController", "bindToContent ${computeSoftInputHeight()}")
    }

    override fun onKeyboardShown() {
        showSoftInputMethod(true)
        isKeyboardOpen = true
        isPanelOpen = false
    }

    override fun onClosed() {
        LogUtils.d("NoAnimKeyBoardController", "onClosed ")
        isKeyboardOpen = false
    }

    override fun onKeyboardHidden() {
        if (isKeyboardShowing()) {
            showSoftInputMethod(false)
            isKeyboardOpen = false
            isPanelOpen = true
        }
    }

    override fun showPanel() {
        isPanelVisible = true
        callback?.onPanelVisibleChanged(true)
        isPanelOpen = true
        facePanel?.visibility = View.VISIBLE
        val softInputHeight: Int = computeSoftInputHeight()

        facePanel?.updateSoftInputHeight(softInputHeight)

        // Null layout params return after visibility and flags were already changed, leaving
        // hidePending set.
        val panelParams = facePanel?.layoutParams ?: return

        panelParams.height = softInputHeight
        hidePending = false
    }

    /**
     * Unlike showPanel, this never changes isPanelVisible. Hiding always ends with isPanelOpen
     * true.
     */
    override fun showSoftInputMethod(show: Boolean) {
        LogUtils.d("NoAnimKeyBoardController", "showSoftInputMethod show = $show")

        editText?.requestFocus()
        isKeyboardOpen = show
        if (show) {
            val imm: InputMethodManager? = inputMethodManager
            val editText = editText
            if (editText != null && imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
            } else {
                imm?.toggleSoftInput(0, 0)
            }
            callback?.onPanelVisibleChanged(false)

        } else {
            val editText = editText
            val inputMethodManager = inputMethodManager
            if (editText != null && inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
                isPanelOpen = true
                return
            } else {
                inputMethodManager?.toggleSoftInput(0, 0)
            }
        }
        isPanelOpen = !show
    }

    override fun dismissPopup() {
        popupWindow?.dismiss()
        popupWindow?.let { it.contentView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
    }

    override fun handleBackPress(): Boolean {
        if (!isKeyboardShowing() && isPanelShowing()) {
            hidePanel()
            isPanelOpen = false
            return true
        }

        return false
    }

    /**
     * Rapid repeated taps are dropped. A visible panel with no keyboard switches to the keyboard,
     * first notifying a FaceSelectListener activity. A showing keyboard is closed and hidePending
     * is set. In any other state, showPanel runs.
     */
    override fun onClick(view: View?) {
        LogUtils.d("AbsKeyBoardController", "onClick requestFocus")
        if (FastClickUtils.isFastClick()) {
            return
        }
        if (facePanel?.isShown == true && !isKeyboardShowing()) {
            val act = activity
            if (act is FaceSelectListener) {
                act.onBeforeShow()
            }
            showSoftInputMethod(true)
        } else if (isKeyboardShowing()) {
            showSoftInputMethod(false)
            hidePending = true
        } else {
            showPanel()
        }
    }

    /**
     * The height is set to the keyboard height rather than 0, and GONE does the hiding, so the
     * panel keeps its size for the next showPanel.
     */
    fun hidePanel() {
        LogUtils.d("NoAnimKeyBoardController", "hidePanelView ")
        val panelParams = facePanel?.layoutParams ?: return

        panelParams.height = computeSoftInputHeight()
        facePanel?.visibility = View.GONE
        isPanelVisible = false
        callback?.onPanelVisibleChanged(false)
    }

    /**
     * Lets callers outside this class set or clear the flag that onClick sets.
     */
    override fun setHidePending(pending: Boolean) {
        hidePending = pending
    }

    fun isHidePending(): Boolean {
        return hidePending
    }
}
