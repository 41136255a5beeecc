package com.vivo.space.core.widget.input

import android.app.Activity
import android.view.View
import android.view.Window
import android.widget.EditText
import com.vivo.space.core.widget.KeyboardStatePopupWindow

/**
 * What SmartInputView asks of the controller that switches its input between the soft keyboard
 * and the face panel.
 */
interface InputController {
    fun getActivity(): Activity?

    fun setFaceButton(button: View?)

    fun setEditText(editText: EditText?)

    fun setFacePanel(panel: FaceViewPanel?)

    fun bindToContent(contentView: SmartInputView)

    fun adjustWindow(window: Window)

    fun setHidePending(pending: Boolean)

    fun setKeyboardListener(listener: KeyboardListener?)

    fun getPopupWindow(): KeyboardStatePopupWindow?

    fun isKeyboardOpen(): Boolean

    fun isPanelVisible(): Boolean

    fun onKeyboardShown()

    fun onKeyboardHidden()

    fun showPanel()

    fun handleBackPress(): Boolean

    fun dismissPopup()

    /**
     * Hears the face panel being shown or hidden.
     */
    interface KeyboardListener {
        fun onPanelVisibleChanged(visible: Boolean)
    }
}
