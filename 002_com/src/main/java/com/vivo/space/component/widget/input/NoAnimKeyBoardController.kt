/*
 * Switches between the soft keyboard and a bottom panel without animation and without changing the
 * window's soft input mode. bindToContent wires a KeyboardStatePopupWindow to onOpened and
 * onClosed, which only save the keyboard height and update the open flag. onClick routes a tap
 * into one of three cases: open the keyboard over a shown but inactive panel, hide the keyboard
 * while the panel is active, or show the panel. Each show or hide sizes the panel from the
 * SOFT_INPUT_HEIGHT preference. pendingReopen records a click made while the panel was active, and
 * the next showPanelView clears it.
 */
package com.vivo.space.component.widget.input

import com.vivo.space.lib.utils.LogUtils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.ui.FastClickUtils as OnDoubleClick
import com.vivo.space.component.R
import com.vivo.space.component.utils.keyboard.KeyboardStatePopupWindow
import com.vivo.space.lib.utils.ScreenUtils
import com.vivo.space.lib.sp.SettingPreferences
import kotlin.LazyThreadSafetyMode
import com.vivo.space.lib.R as LibR

/**
 * 无动画的键盘/面板切换控制器
 * */
class NoAnimKeyBoardController(activity: Activity) : BaseKeyBoardController(activity), KeyboardStatePopupWindow.OnKeyboardStateListener {
    /**
     * Exclusive upper bound for the heights onOpened stores. It is resolved lazily with no
     * synchronization.
     */
    private val maxHeight by lazy(LazyThreadSafetyMode.NONE) {
        activity.resources.getDimensionPixelOffset(LibR.dimen.dp350)
    }

    /**
     * Called through onBeforeClick for each click that passes the fast-click check.
     */
    private var callback: PanelCallback? = null

    private var pendingReopen = false

    private fun resolveSoftInputHeight(): Int {
        // A positive saved height is returned as is, with no minimum applied.
        val savedHeight = SettingPreferences.getInstance().getInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", 0)
        if (savedHeight > 0) return savedHeight

        val defaultHeight = activity.resources.getDimensionPixelOffset(R.dimen.space_component_key_board_default_height)
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        // The estimate is the screen below the visible frame, e.g. 2400 minus 1700 gives 700. A
        // positive result is persisted.
        var realHeight = ScreenUtils.getScreenHeight() - rect.bottom
        if (realHeight <= 0) {
            realHeight = SettingPreferences.getInstance().getInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", defaultHeight)
        } else {
            SettingPreferences.getInstance().putInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", realHeight)
        }
        return realHeight
    }

    override fun onOpened(height: Int) {
        LogUtils.debug("NoAnimKeyBoardController", "onOpened $height maxHeight $maxHeight")
        // Heights of 0 and of maxHeight or more are not stored.
        if (height in 1 until maxHeight) {
            SettingPreferences.getInstance().putInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", height)
        }
        // Opening the keyboard leaves the panel's visibility unchanged.
        setInputVisible(false)
        setKeyboardOpen(true)
    }

    override fun bindToContent(view: SmartInputView) {
        super.bindToContent(view)
        popupWindow = KeyboardStatePopupWindow(activity, view)
        popupWindow?.setOnKeyboardStateListener(this)
        LogUtils.debug("NoAnimKeyBoardController", "bindToContent ${resolveSoftInputHeight()}")
    }

    override fun hidePanelView() {
        LogUtils.debug("NoAnimKeyBoardController", "hidePanelView ")
        val params = panelView?.layoutParams ?: return
        params.height = resolveSoftInputHeight()
        panelView?.visibility = View.GONE
        setPanelActive(false)
        panelListener?.onPanelChanged(false)
    }

    override fun onClick(v: View) {
        LogUtils.debug("NoAnimKeyBoardController", "onClick requestFocus")
        // Clicks that OnDoubleClick.isFastClick flags are dropped before the callback runs.
        if (OnDoubleClick.isFastClick()) return
        callback?.onBeforeClick()
        when {
            // A shown but inactive panel switches to the keyboard, and the host is told first if
            // it implements KeyboardHost.
            panelView?.isShown == true && !isPanelActive() -> {
                (activity as? KeyboardHost)?.onInputTap()
                showSoftInputMethod(true)
            }

            // While the panel is active, a click hides the keyboard and marks pendingReopen.
            isPanelActive() -> {
                showSoftInputMethod(false)
                pendingReopen = true
            }

            else -> showPanelView()
        }
    }

    override fun onClosed() {
        LogUtils.debug("NoAnimKeyBoardController", "onClosed ")
        // Closing the keyboard only clears the open flag and does not touch the panel.
        setKeyboardOpen(false)
    }

    override fun dismissPopup() {
        popupWindow?.let { popup ->
            popup.dismiss()
            // The popup is also removed as a layout listener, so no keyboard callbacks arrive
            // after dismissal.
            popup.contentView.viewTreeObserver.removeOnGlobalLayoutListener(popup)
        }
    }

    override fun showPanelView() {
        setPanelActive(true)
        panelListener?.onPanelChanged(true)
        setInputVisible(true)
        panelView?.visibility = View.VISIBLE
        val height = resolveSoftInputHeight()
        panelView?.setPanelHeight(height)
        // If the panel has no layout params, the method returns here and pendingReopen keeps its
        // value.
        val params = panelView?.layoutParams ?: return
        params.height = height
        pendingReopen = false
    }

    override fun showSoftInputMethod(show: Boolean) {
        LogUtils.debug("NoAnimKeyBoardController", "showSoftInputMethod show = $show")
        inputView?.requestFocus()
        setKeyboardOpen(show)
        if (show) {
            inputView?.let { inputMethodManager?.showSoftInput(it, InputMethodManager.SHOW_FORCED) }
                ?: inputMethodManager?.toggleSoftInput(0, 0)
            // Showing the keyboard tells the listener the panel closed, but it does not call
            // setPanelActive(false) itself.
            panelListener?.onPanelChanged(false)
        } else {
            inputView?.let { inputMethodManager?.hideSoftInputFromWindow(it.windowToken, 0) }
                ?: inputMethodManager?.toggleSoftInput(0, 0)
        }
        setInputVisible(!show)
    }
    /**
     * 面板激活时点击置为true，展示面板时重置
     */
    fun getPendingReopen(): Boolean = pendingReopen

    /**
     * Only one callback is held, and each call replaces the previous one.
     */
    fun setCallback(callback: PanelCallback) {
        this.callback = callback
    }
}
