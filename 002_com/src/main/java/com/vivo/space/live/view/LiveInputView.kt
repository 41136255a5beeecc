/*
 * Hosts the live room's bottom input area as a vertical LinearLayout and hands the edit text,
 * input bar, face panel and panel container to a LiveKeyboardController, which the show, hide and
 * query methods delegate to. bind must run first: before it the controller is null, so those
 * methods do nothing or return null or false, and getOfficialInputView throws on the null input
 * bar. reattach swaps in new views but keeps the controller and lifecycle observer set up by bind.
 * The view watches the activity lifecycle to reset the controller on destroy, and moves the face
 * panel and panel view in and out of itself as its visibility changes.
 */
package com.vivo.space.live.view

import android.content.Context
import android.content.res.Configuration
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.face.text.FaceManager
import app.screen.ScreenSizeUtil
import com.vivo.livebasesdk.LiveStreamActivity
import com.vivo.space.component.widget.input.InputBar.InputBarHelper
import com.vivo.space.component.widget.input.face.FaceViewPanel
import com.vivo.space.live.controller.LiveRoomInfoProvider
import com.vivo.space.live.controller.PanelContainer
import com.vivo.space.live.utils.LiveKeyboardController
import app.device.SystemInfoUtils
import kotlinx.coroutines.launch

/**
 * 直播间底部输入部件
 */
class LiveInputView : LinearLayout, LifecycleEventObserver {

    private var inputBar: LiveInputBar? = null
    private val coverageView: LivePageCoverageCustomView
    private var facePanel: FaceViewPanel? = null
    private var container: FrameLayout? = null
    private var editText: LiveAtEditText? = null
    private var controller: LiveKeyboardController? = null

    constructor(
        context: Context, coverageView: LivePageCoverageCustomView
    ) : super(
        context, null, 0
    ) {
        this.coverageView = coverageView
        this.orientation = VERTICAL
        if (!isInEditMode) {
            // Creating the manager starts parsing the face packages.
            FaceManager.getInstance()
        }
    }

    /**
     * The early return applies only when both the activity and the edit text match the current
     * binding; any other call registers this view as a lifecycle observer again. panelContainer
     * must also be a FrameLayout, or the cast below throws.
     */
    fun bind(
        activity: LiveStreamActivity?,
        editText: LiveAtEditText,
        keyboardController: LiveKeyboardController,
        inputBar: LiveInputBar,
        facePanel: FaceViewPanel,
        panelContainer: PanelContainer
    ) {
        // 避免重新注册
        if (controller?.activity == activity && this.editText == editText) {
            return
        }
        activity?.lifecycle?.addObserver(this)
        this.editText = editText
        this.inputBar = inputBar
        this.facePanel = facePanel
        this.controller = keyboardController
        this.container = panelContainer as FrameLayout
        keyboardController.bindInputBar(inputBar)
        keyboardController.setEditText(editText)
        keyboardController.setFacePanel(facePanel)
        keyboardController.setPanelLayout(panelContainer)
        val facePanelListener = LiveFaceSelectListener(this)
        facePanel.setFaceCallback(facePanelListener)
        keyboardController.bindToContent(this)
        addView(inputBar.getContentView())
    }

    fun dismiss() {
        controller?.dismissPanel()
    }

    fun getEditText(): EditText? {
        return editText
    }

    /** The officials strip of the bound input bar. */
    fun getOfficialInputView(): LiveInputOfficialView = inputBar!!.officialView

    fun getCoverageView(): LiveRoomInfoProvider? {
        return this.coverageView
    }

    /**
     * 禁止父布局拦截触摸事件
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Runs on every event, including the first down, so a scrolling parent cannot take over a
        // gesture that starts on the input area.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    fun getInputController(): LiveKeyboardController? {
        return controller
    }

    fun release() {
        controller?.hidePanelView()
    }

    /**
     * Returns null when no controller is bound; otherwise it passes through the result of
     * tryHidePanel.
     */
    fun isInputShown() = controller?.tryHidePanel()

    /**
     * This and isPanelShown report false when no controller is bound.
     */
    fun isInputActive() = controller?.isPanelAllowed ?: false

    fun isPanelShown() = controller?.isPanelVisible ?: false

    /**
     * Switches the window to adjust-resize before showing the panel, then refreshes the input bar
     * buttons for the new state.
     */
    fun showInput() {
        val window = controller?.window
        window?.let {
            it.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        }
        controller?.showPanel()
        inputBar?.let { InputBarHelper.updateButtonVisibility(it) }
    }

    /**
     * Rebinds the existing controller to new views and only has an effect on the controller after
     * bind. As in bind, panelContainer must be a FrameLayout.
     */
    fun reattach(
        editText: LiveAtEditText, inputBar: LiveInputBar,
        facePanel: FaceViewPanel,
        panelContainer: PanelContainer
    ) {
        this.editText = editText
        this.inputBar = inputBar
        this.facePanel = facePanel
        this.container = panelContainer as FrameLayout
        controller?.bindInputBar(inputBar)
        controller?.setEditText(editText)
        controller?.setFacePanel(facePanel)
        controller?.setPanelLayout(panelContainer)
        facePanel.setFaceCallback(LiveFaceSelectListener(this))
        // Old children are removed before bindToContent runs and the new bar content is added, so
        // the previous bar does not stay in the layout.
        removeAllViews()
        controller?.bindToContent(this)
        addView(inputBar.getContentView())
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // 切换横竖屏时，根据面板是否显示更新InputBar
        controller?.let {
            it.updateInputBar(!it.isPanelVisible)
        }
        inputBar?.let {
            InputBarHelper.updateButtonVisibility(it)
        }
        // On a foldable's main screen narrower than 1000 real pixels, the panel is dismissed from
        // a coroutine in the context's lifecycle scope; if the context is not a LifecycleOwner,
        // nothing is dismissed.
        if (SystemInfoUtils.isFoldableDevice()
            && ScreenSizeUtil.getRealScreenWidth(context) < 1000
            && SystemInfoUtils.isFoldableMainScreen(context)
        ) {
            (context as? LifecycleOwner)?.lifecycleScope?.launch {
                getInputController()?.dismissPanel()
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                // Resets the controller, then unregisters this observer from the controller's
                // activity, if that activity is a LifecycleOwner.
                controller?.reset()
                (controller?.activity as? LifecycleOwner)?.also {
                    it.lifecycle.removeObserver(this)
                }
            }

            else -> {}
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This is called for changes on this view or any ancestor. GONE takes the face panel and
        // the container's panel view out of this layout. VISIBLE or INVISIBLE first detaches them
        // from whatever parent holds them, because addView throws for a child that still has a
        // parent, then adds them at the end here.
        if (visibility == View.GONE) {
            facePanel?.also { removeView(it) }
            container?.also { removeView((it as PanelContainer).getPanelView()) }
        } else {
            facePanel?.also {
                (it.parent as? ViewGroup)?.removeView(it)
                addView(it)
            }
            container?.also {
                val contentView = (it as PanelContainer).getPanelView()
                (contentView.parent as? ViewGroup)?.removeView(contentView)
                addView(contentView)
            }
        }
    }
}
