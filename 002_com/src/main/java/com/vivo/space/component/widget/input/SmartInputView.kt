/*
 * Vertical input panel with a TextInputBar above a FaceViewPanel, which hands nearly all keyboard
 * and panel work to a KeyBoardController. The companion attach sets that controller, the edit text
 * and the face listeners, and registers the view as an observer of the activity's lifecycle. Until
 * attach runs, each delegating method does nothing or returns false or null. On ON_DESTROY the
 * view detaches itself, resetting the controller and removing the observer.
 */
package com.vivo.space.component.widget.input

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.face.text.FaceManager
import app.screen.ScreenSizeUtil
import com.vivo.space.component.utils.keyboard.KeyboardStatePopupWindow
import com.vivo.space.component.widget.input.face.FaceViewPanel
import app.device.SystemInfoUtils
import com.vivo.space.lib.widget.torviria.SpaceEditText
import kotlinx.coroutines.launch

/**
 * @desc 输入框面板，包含输入框、表情面板
 */
class SmartInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), LifecycleEventObserver {

    /**
     * Set only by attach, either to the given NoAnimKeyBoardController or to a new
     * KeyBoardController2.
     */
    private var controller: KeyBoardController? = null
    private val inputBar: TextInputBar
    private val facePanel: FaceViewPanel
    /**
     * Read once by attach when it builds the FaceTextWatcher, so useDefaultHeight changes the
     * watcher only if it runs before attach.
     */
    private var panelHeight: Int = 0

    private var editText: EditText? = null

    init {
        // In the layout editor FaceManager is not touched and a fixed 40 is used.
        panelHeight = if (isInEditMode) {
            40
        } else {
            FaceManager.getDrawableBounds(context)
        }
        orientation = VERTICAL
        if (!isInEditMode) {
            FaceManager.getInstance()
        }
        inputBar = TextInputBar(context)
        // Added before the face panel, so the input bar sits on top in the vertical layout.
        addView(inputBar)
        facePanel = FaceViewPanel(context)
        addView(facePanel)
    }

    fun addKeyboardListener(listener: KeyboardStatePopupWindow.KeyboardVisibilityListener) {
        controller?.getCallback()?.addListener(listener)
    }

    fun hideInput() {
        controller?.dismissPanel()
    }

    /**
     * Puts the face panel under the input bar away (the controller's closePanel).
     */
    fun hideFunctionPanel() {
        controller?.closePanel()
    }

    fun getEditText(): EditText? {
        return editText
    }

    /** Whether the soft keyboard shows (the window's IME insets are visible). */
    val isKeyboardShowing: Boolean
        get() = ViewCompat.getRootWindowInsets(this)?.isVisible(WindowInsetsCompat.Type.ime()) == true

    /** Puts the soft keyboard away from the input's edit text. */
    fun hideKeyboard() {
        // Without an edit text set by attach, this view's own window token is used.
        val view: android.view.View = editText ?: this
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every touch event asks the parent not to intercept, so an enclosing scrolling parent
        // does not take gestures that start on the input.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    fun getInputBar(): TextInputBar {
        return inputBar
    }

    fun getController(): KeyBoardController? {
        return controller
    }

    fun getInputState(): Boolean? {
        return controller?.tryHidePanel()
    }

    fun isFacePanelShowing(): Boolean {
        return controller?.isPanelAllowed() ?: false
    }

    fun isInputActive(): Boolean {
        return controller?.isPanelVisible() ?: false
    }

    fun detach() {
        // Runs on ON_DESTROY; the controller is reset but stays set on the view.
        controller?.reset()
        val activity = controller?.getActivity()
        if (activity is LifecycleOwner) {
            activity?.lifecycle?.removeObserver(this)
        }
    }

    fun resetSoftInputMode() {
        controller?.getWindow()?.apply {
            // Puts the controller's window back to adjustResize before closing the panel and
            // refreshing the input bar's buttons.
            setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        }
        controller?.closePanel()
        InputBar.InputBarHelper.updateButtonVisibility(inputBar)
    }

    fun useDefaultHeight() {
        this.panelHeight = 44
    }

    /**
     * 设置 Activity / Dialog 的 Window
     */
    fun setWindow(window: Window?) {
        // The activity window gets adjustNothing even when the window passed in belongs to a
        // dialog.
        controller?.setWindow(window)
        // 同时设置 Activity 的 softInputMode
        controller?.getActivity()?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_NOTHING)
    }

    fun addCallback(listener: KeyBoardController.SoftInputListener) {
        controller?.setSoftInputListener(listener)
    }

    fun resume() {
        controller?.openKeyboard()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The input bar is updated with true when the panel is not visible.
        controller?.let { controller ->
            controller.updateInputBar(!controller.isPanelVisible())
        }
        // 检测是否从 副屏 切换到 主屏
        val ctx = context
        // A foldable on its main screen with a real width under 1000, say 900, dismisses the panel
        // in the context's lifecycle scope; a width of 1080 does not, and only a
        // KeyBoardController2 is dismissed.
        val isFoldableDiffScreen = SystemInfoUtils.isFoldableDevice()
                && ScreenSizeUtil.getRealScreenWidth(ctx) < 1000
                && SystemInfoUtils.isFoldableMainScreen(ctx)

        if (isFoldableDiffScreen && ctx is LifecycleOwner && controller is KeyBoardController2) {
            ctx.lifecycleScope.launch {
                controller?.dismissPanel()
            }
        }
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when(event) {
            // Only ON_DESTROY matters; other events are ignored.
            Lifecycle.Event.ON_DESTROY -> {
                detach()
            }
            else -> {}
        }
    }

    companion object {
        /**
         * How many faces one message may hold; the next pick shows a reminder instead.
         */
        private const val MAX_SEND_FACES = 25

        fun attach(
            view: SmartInputView,
            activity: FragmentActivity?,
            inputText: SpaceEditText?,
            listener: KeyBoardCallback? = null,
            keyBoardController: NoAnimKeyBoardController? = null,
            isKeyBoardEnabled: Boolean = true,
        ) {
            // Rebinding happens only when the controller's activity or the stored edit text
            // differs from the arguments; before the first attach the controller is null, so any
            // non-null activity rebinds.
            val activity2 = view.controller?.getActivity()
            val view2 = view.editText
            if (activity2 != activity || view2 != inputText) {
                activity?.lifecycle?.addObserver(view)
                view.editText = inputText
                if (keyBoardController != null) {
                    view.controller = keyBoardController
                } else {
                    // activity must be non-null when no keyBoardController is given; the default
                    // controller also sets the activity window to adjustResize.
                    view.controller = KeyBoardController2(activity!!).apply {
                        activity!!.window.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
                    }
                }
                // 绑定组件
                view.controller?.apply {
                    // 绑定输入框
                    bindInputBar(view.inputBar)
                    setEditText(view.editText)
                    // 绑定到ContentView
                    bindToContent(view)
                    // 绑定表情面板
                    val panel = view.facePanel
                    setFacePanel(panel)
                }
                // Applied after the bar, edit text, content view and face panel are bound.
                view.controller?.setKeyboardEnabled(isKeyBoardEnabled)
                // 表情监听
                val textWatcher = FaceTextWatcher(view.getContext(), view.panelHeight)
                // With a null inputText no watcher is added, yet the face callback below still
                // gets this watcher through the default FaceSelectListener, limited to
                // MAX_SEND_FACES.
                inputText?.addTextChangedListener(textWatcher)
                // 表情面板选择回调
                view.facePanel.setFaceCallback(
                    listener ?: FaceSelectListener(view, textWatcher, MAX_SEND_FACES)
                )
            }
        }

    }
}
