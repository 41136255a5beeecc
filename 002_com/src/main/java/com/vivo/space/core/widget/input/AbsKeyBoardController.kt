package com.vivo.space.core.widget.input

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.vivo.space.core.widget.KeyboardStatePopupWindow

/**
 * Keyboard and face panel state of one screen's input, shared by the controllers with and without
 * the panel animation. The face button toggles between the keyboard and the panel.
 */
abstract class AbsKeyBoardController(
    @get:JvmName("getHostActivity") protected val activity: Activity
) : InputController, View.OnClickListener {

    var window: Window = activity.window
    var inputMethodManager: InputMethodManager? = null

    @set:JvmName("assignFacePanel")
    var facePanel: FaceViewPanel? = null

    @set:JvmName("assignEditText")
    var editText: EditText? = null

    @get:JvmName("getKeyboardPopup")
    var popupWindow: KeyboardStatePopupWindow? = null

    var callback: InputController.KeyboardListener? = null

    /**
     * True while the input is in panel mode (the keyboard is down or the panel is up).
     */
    var isPanelOpen: Boolean = false

    @get:JvmName("keyboardOpen")
    var isKeyboardOpen: Boolean = false

    @get:JvmName("panelVisible")
    var isPanelVisible: Boolean = false

    private var faceButton: View? = null

    override fun getActivity(): Activity? = activity

    override fun setFaceButton(button: View?) {
        faceButton = button
        button?.setOnClickListener(this)
    }

    override fun setEditText(editText: EditText?) {
        this.editText = editText
    }

    override fun setFacePanel(panel: FaceViewPanel?) {
        facePanel = panel
    }

    override fun bindToContent(contentView: SmartInputView) {
        inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    }

    /**
     * The window whose soft input mode the controller switches (a dialog's, when the input sits in
     * one).
     */
    override fun adjustWindow(window: Window) {
        this.window = window
    }

    /**
     * Only the controller without animation keeps a pending hide.
     */
    override fun setHidePending(pending: Boolean) {
    }

    override fun setKeyboardListener(listener: InputController.KeyboardListener?) {
        callback = listener
    }

    override fun getPopupWindow(): KeyboardStatePopupWindow? = popupWindow

    override fun isKeyboardOpen(): Boolean = isKeyboardOpen

    override fun isPanelVisible(): Boolean = isPanelVisible

    fun isKeyboardShowing(): Boolean = isKeyboardOpen

    fun isPanelShowing(): Boolean = isPanelVisible

    /**
     * The face button: from the shown panel back to the keyboard, otherwise to the panel.
     */
    override fun onClick(view: View?) {
        if (facePanel?.isShown == true && !isKeyboardShowing()) {
            showSoftInputMethod(true)
        } else {
            showPanel()
        }
    }

    abstract fun showSoftInputMethod(show: Boolean)
}
