/*
 * Coordinates the soft keyboard with a ContentPanel that sits under an edit view. Subclasses
 * decide how to show the panel and how to show, hide or clear the keyboard. This base class routes
 * clicks on the panel's edit view, keeps the flags inputEnabled and softInputPending, and passes
 * the resulting state on to the bound panel. inputMethodManager stays null until bindToContent
 * runs, and state updates reach no panel until bindContentPanel binds one.
 */
package com.vivo.space.component.widget.input

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.ui.FastClickUtils as ClickUtils
import com.vivo.space.component.utils.keyboard.KeyboardStatePopupWindow
import com.vivo.space.component.widget.input.face.FaceViewPanel
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.sp.SettingPreferences
import app.dimen.ResourceUtils

abstract class AbsKeyBoardController(
    val activity: Activity
) {
    var window: Window = activity.window
    var keyboardPopup: KeyboardStatePopupWindow? = null
    var inputMethodManager: InputMethodManager? = null
    var faceInput: FaceInput? = null
        private set
    var visibilityListener: VisibilityListener? = null

    var inputView: EditText? = null
    var contentPanel: ContentPanel? = null
        private set

    var inputEnabled: Boolean = false
    /**
     * Set by requestPanelShow and cleared by cancelPendingShow. While it is true, edit-view clicks
     * call showPanel and closeKeyboardIfOpen does nothing.
     */
    var softInputPending: Boolean = false
    /**
     * NONE mode does no locking, so concurrent first reads may compute the value more than once.
     */
    protected val _maxHeight by lazy(LazyThreadSafetyMode.NONE) {
        activity.resources.getDimensionPixelOffset(R.dimen.dp360)
    }

    open fun bindToContent(inputId: View) {
        LogUtils.d("AbsKeyBoardController", "bindToContent ")
        inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    }

    open fun bindContentPanel(panel: ContentPanel) {
        contentPanel = panel
        // Replaces any click listener the edit view already had.
        panel.getEditView().setOnClickListener { onEditTextClick() }
    }

    fun bindFacePanel(panel: FaceViewPanel) {
        faceInput = panel
    }

    open fun onEditTextClick() {
        LogUtils.d("AbsKeyBoardController", "onClick requestFocus")
        // Fast repeated clicks are dropped before either flag is checked.
        if (ClickUtils.isFastClick()) return
        // Example: inputEnabled true and softInputPending false notify a SoftInputHost activity
        // and open the keyboard. Any other combination shows the panel.
        if (inputEnabled && !softInputPending) {
            (activity as? SoftInputHost)?.onSoftInputRequested()
            setKeyboardVisible(true)
        } else {
            showPanel()
        }
    }

    fun cancelPendingShow() {
        if (softInputPending) {
            setKeyboardVisible(false)
            softInputPending = false
            // Runs only when a show is pending, and passes forceHide true to the panel after
            // hiding the keyboard.
            updateContentState(true)
        }
    }

    /**
     * Reads the stored soft input height, falling back to the default height and raising it to the minimum height.
     */
    protected fun getSoftInputHeight(): Int {
        var softInputHeight =
            SettingPreferences.getInstance().getInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", 0)
        LogUtils.d("AbsKeyBoardController", " getSoftInputHeight before1 height = $softInputHeight ")
        // A missing or non-positive stored height is replaced by the default dimension and written
        // back, so later calls read it directly.
        if (softInputHeight <= 0) {
            softInputHeight = activity.resources.getDimensionPixelOffset(
                com.vivo.space.component.R.dimen.space_component_key_board_default_height
            )
            SettingPreferences.getInstance().putInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", softInputHeight)
        }

        val minHeight = ResourceUtils.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp230, null)
        LogUtils.d("AbsKeyBoardController", " getSoftInputHeight before height = $softInputHeight minHeight = $minHeight")
        // Example: a stored 500 with a minimum of 690 is raised to 690 and saved, so after this
        // call the stored value is never below the minimum.
        if (softInputHeight < minHeight) {
            softInputHeight = minHeight.also {
                SettingPreferences.getInstance().putInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", it)
            }
        }
        LogUtils.d("AbsKeyBoardController", " getSoftInputHeight result height = $softInputHeight ")
        return softInputHeight
    }

    fun closeKeyboardIfOpen(): Boolean {
        // Acts only when keyboard input is enabled and no show is pending, and returns true only
        // when it hid the keyboard.
        if (!softInputPending && inputEnabled) {
            hideKeyboard()
            updateContentState(false)
            return true
        }
        return false
    }

    fun requestPanelShow() {
        // Sets the pending flag after asking for the keyboard, then tells the panel without
        // forcing it to hide.
        setKeyboardVisible(true)
        softInputPending = true
        updateContentState(false)
    }

    fun updateContentState(forceHide: Boolean) {
        // Does nothing until bindContentPanel has bound a panel.
        contentPanel?.onInputStateChanged(forceHide, inputEnabled)
    }

    abstract fun showPanel()
    abstract fun setKeyboardVisible(visible: Boolean)
    abstract fun hideKeyboard()
    abstract fun clearFocus()

    interface VisibilityListener {
        fun onVisibilityChanged(visible: Boolean)
    }
}
