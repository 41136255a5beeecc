/*
 * A vertical input widget that stacks a text input bar above a face (emoji) panel and hands both,
 * plus an optional EditText, to an InputController that coordinates the soft keyboard, face button
 * and panel. attach() must run first: until then inputController is null, so the keyboard and
 * panel methods do nothing and the queries return null or false. Inserted faces are counted by a
 * FaceTextWatcher on the EditText, and the default select listener refuses new faces once
 * sendFaceLimit is reached. When the host activity is a LifecycleOwner, this view observes it and
 * dismisses the controller's popup on ON_DESTROY.
 */
package com.vivo.space.core.widget.input

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.vivo.space.core.R
import com.vivo.space.core.widget.KeyboardStatePopupWindow
import com.vivo.space.component.widget.input.FaceTextWatcher
import com.vivo.space.lib.widget.ToastMaker
import app.face.text.FaceManager
import com.vivo.space.lib.utils.LogUtils
import device.DeviceUtils
import kotlinx.coroutines.launch

/**
 * 输入功能完整集成控件
 */
@StabilityInferred(parameters = 0)
class SmartInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LifecycleEventObserver {

    /**
     * Layout preview uses a fixed 40 so FaceManager is never called in edit mode.
     */
    private var faceLimit = if (isInEditMode) {
        40
    } else {
        FaceManager.getDrawableBounds(context)
    }

    private val textInputBar: TextInputBar


    private val facePanel: FaceViewPanel
    private var inputController: InputController? = null
    private var editText: EditText? = null

    init {
        orientation = VERTICAL
        // Skipped in edit mode, like faceLimit above, so the layout preview never reaches
        // FaceManager.
        if (!isInEditMode) {
            FaceManager.getInstance()
        }
        // The bar is added before the panel, so in this vertical layout it sits above the face
        // panel.
        textInputBar = TextInputBar(context)
        addView(textInputBar)
        facePanel = FaceViewPanel(context)
        addView(facePanel)
    }

    fun attach(
        activity: Activity,
        editText: EditText? = null,
        sendFaceLimit: Int = 25,
        selectListener: FaceSelectListener? = null,
        controller: InputController? = null,
    ) {
        // Repeating attach with the same activity and EditText returns early, so the lifecycle
        // observer and the text watcher are not added twice. On the first call inputController is
        // null, the comparison fails and setup runs.
        if (inputController?.getActivity() == activity && this.editText == editText) return

        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(this)
        }
        this.editText = editText
        // A caller-supplied controller is used as is; only the default KeyBoardController switches
        // the window to ADJUST_RESIZE.
        if (controller != null) {
            inputController = controller
        } else {
            inputController = KeyBoardController(activity)
            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        inputController?.let {
            it.setFaceButton(textInputBar.getFaceButton())
            it.setEditText(this.editText)
            it.bindToContent(this)
            it.setFacePanel(facePanel)
        }
        val watcher = FaceTextWatcher(context, faceLimit)
        editText?.addTextChangedListener(watcher)
        facePanel.initFacePanel(selectListener ?: object : FaceSelectListener {
            override fun onFaceSelected(faceCode: String?) {
                LogUtils.d(TAG, "onFaceSelected faceCode=$faceCode")
                getEditText()?.let {
                    // With the default sendFaceLimit of 25, a 26th face is refused:
                    // getMatchCount() already returns 25, so a toast is shown and nothing is
                    // inserted.
                    if (watcher.getMatchCount() >= sendFaceLimit) {
                        ToastMaker.make(
                            context,
                            0,
                            context.resources.getString(R.string.space_core_send_face_too_much_reminder)
                        ).show()
                        return
                    }
                    FaceManager.insertFace(it, faceCode)
                }

            }

            override fun onFaceDeleteSelected() {
                LogUtils.d(TAG, "faceDeleteButtSelected ")

                // Deleting is done by sending a DEL key-down to the EditText, so it acts like a
                // backspace at the cursor.
                getEditText()?.onKeyDown(KeyEvent.KEYCODE_DEL, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))

            }

            override fun onFaceSelectEnd() {
            }
        })
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // This runs on every touch, so the parent never intercepts gestures that start inside this
        // view, for example to scroll.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    fun adjustWindow(window: Window) {
        // The controller adjusts the window first; then the activity window is set to
        // ADJUST_NOTHING, which overrides the ADJUST_RESIZE that attach sets for the default
        // controller.
        inputController?.adjustWindow(window)
        inputController?.let { it.getActivity()?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // When the keyboard is closed at the moment the configuration changes, the controller is
        // told that a hide is pending.
        inputController?.let { it.setHidePending(!it.isKeyboardOpen()) }
        // This only runs on a foldable in tablet mode whose screen width is below 1000, when the
        // context is a LifecycleOwner and the default controller is in use. The keyboard is then
        // hidden in a coroutine on that lifecycle's scope.
        if (DeviceUtils.isFoldableDevice() && DeviceUtils.getScreenWidth(context) < 1000 && DeviceUtils.isTabletMode(
                context
            ) && context is LifecycleOwner && inputController is KeyBoardController
        ) {
            (context as? LifecycleOwner)?.lifecycleScope?.launch {
                inputController?.onKeyboardHidden()
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                release()
            }

            else -> {}
        }
    }

    fun getEditText() = editText
    fun getInputController() = inputController

    companion object {
        private val TAG = "SmartInputView"
    }

    fun addStateListener(stateListener: KeyboardStatePopupWindow.KeyboardStateListener) {
        // Before attach there is no controller, so the listener is silently dropped.
        inputController?.getPopupWindow()?.addListener(stateListener)
    }

    fun setKeyboardListener(keyboardListener: InputController.KeyboardListener) {
        inputController?.setKeyboardListener(keyboardListener)
    }

    /**
     * 简化版本：直接指定Activity和EditText
     */
    fun attachSimple(activity: Activity, editText: EditText?) {
        // All other attach parameters keep their defaults: a limit of 25 faces, the built-in
        // select listener and a new KeyBoardController.
        attach(
            activity = activity,
            editText = editText,
        )
    }

    fun hideKeyboard() {
        inputController?.onKeyboardHidden()
    }

    // 检查键盘是否可见
    fun isKeyboardVisible(): Boolean? {

        // Unlike isKeyboardOpen below, this returns null rather than false before attach.
        return inputController?.isKeyboardOpen()

    }

    // 检查面板是否可见
    fun isPanelVisible(): Boolean {

        return inputController?.isPanelVisible() ?: false

    }

    fun isKeyboardOpen(): Boolean {

        return inputController?.isKeyboardOpen() ?: false

    }

    fun release() {
        inputController?.dismissPopup()
    }

    fun restore() {
        inputController?.onKeyboardShown()
    }

    fun dismissAll() {
        inputController?.let {
            // An open panel is closed through the controller's back-press handling before the
            // keyboard is hidden.
            if (it.isPanelVisible()) it.handleBackPress()
            it.onKeyboardHidden()
        }
    }

    //获取TextInputBar
    fun getTextInputBar() = textInputBar

    // 设置可添加表情数量的上限
    fun setFaceLimit(faceLimit: Int) {
        // The watcher receives this value only when attach creates it, so a change here does not
        // affect a watcher that already exists.
        this.faceLimit = faceLimit
    }
}
