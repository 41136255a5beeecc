/*
 * A vertical input bar for a customer-service chat that switches between voice recording and text
 * entry, shows either a send button or a "more" button depending on the typed text, and hosts a
 * function panel and an emoji face panel under the bar. The constructor inflates the layout,
 * restores the voice/text choice from one SpHelper boolean key, and wires the click, focus and key
 * listeners. attachRecyclerView must be called next: it creates the KeyBoardController, adds both
 * panels and links them to the edit text. Text leaves through sendText, which calls
 * CtsSendListener, clears the field and notifies the QuickMenuItemListener. Keyboard and panel
 * changes come back through HoverCallback, which also scrolls the attached list to the bottom.
 */
package com.vivo.space.service.customservice.ctsinput.input

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.DrawableRes

import com.vivo.space.component.widget.input.face.FaceViewPanel
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.SpHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.lib.widget.torviria.SpaceEditText
import com.vivo.space.service.R
import com.vivo.space.service.customservice.CtsConfig
import com.vivo.space.service.customservice.CtsSendListener
import com.vivo.space.service.databinding.SpaceServiceCtsInputBarBinding
import com.vivo.space.service.utils.RecyclerUtils
import com.vivo.space.service.utils.ServiceThemeUtils
import com.vivo.space.service.widget.customservice.CtsRecyclerView
import com.vivo.space.service.widget.customservice.SpaceServiceBottomSheetItemView

import device.DeviceUtils as ConfigUtils

import emoji.InputTextWatcher
import emoji.TextProcessor

import icon.IconDrawableConfig
import icon.IconDrawableHelper

import java.util.HashMap
import java.util.regex.Pattern

import keyboard.AbstractConnection
import keyboard.FaceInputWatcher
import keyboard.KeyBoardController
import keyboard.QuickMenuItemListener
import keyboard.TouchAreaExpander

import record.RecorderListener

import app.stats.VivoDataReportUtils

import app.exposure.ServiceReporter

import app.dimen.ResourceUtils

/**
 * 客服输入区组件，封装语音/文字切换、更多功能面板与表情面板等输入交互。
 */
class CtsServiceInputBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** 输入栏操作监听 */
    fun setStateListener(listener: QuickMenuItemListener?) {
        // This listener is notified by sendText, by toggleVoiceMode and by HoverCallback whenever
        // the keyboard or panel state changes.
        stateListener = listener
    }

    /** 功能面板按钮点击监听 */
    fun setFunctionPanelListener(listener: CtsFunctionPanelView.FunctionPanelListener) {
        // functionPanel is null until attachRecyclerView runs, so calling this earlier does
        // nothing; the given listener is wrapped in a forwarder that passes on each of the three
        // callbacks.
        functionPanel?.setActionListener(object : CtsFunctionPanelView.FunctionPanelListener {
            override fun onPictureSend() {
                listener.onPictureSend()
            }

            override fun onCommoditySend() {
                listener.onCommoditySend()
            }

            override fun onOrderSend() {
                listener.onOrderSend()
            }
        })
    }

    /** 录音机事件监听 */
    fun setRecorderListener(listener: RecorderListener) {
        // The recorder callbacks belong to the voiceTip view, which does the recording; this bar
        // only forwards the listener.
        binding.voiceTip.setRecordListener(listener)
    }

    /** 显示或隐藏功能面板中类型为 3 的条目 */
    fun setType3ItemVisible(visible: Boolean) {
        // Returns early before attachRecyclerView; only direct children of the panel are checked,
        // and only items whose type is 3 change visibility.
        val panel = functionPanel ?: return
        for (i in 0 until panel.childCount) {
            val child = panel.getChildAt(i)
            if (child is SpaceServiceBottomSheetItemView && child.getItemType() == 3) {
                child.visibility = if (visible) VISIBLE else GONE
            }
        }
    }

    /**
     * Does nothing before attachRecyclerView, because functionPanel is still null.
     */
    fun setFunctionItemsEnabled(enabled: Boolean) {
        functionPanel?.setItemsEnabled(enabled)
    }

    /**
     * Inflating with this as the parent attaches the layout to the bar; the property must stay
     * above the init block, since initializers and init blocks run in textual order and init uses
     * binding.
     */
    private val binding = SpaceServiceCtsInputBarBinding.inflate(
        LayoutInflater.from(context), this
    )
    private var recyclerView: CtsRecyclerView? = null
    private var functionPanel: CtsFunctionPanelView? = null
    // 内部创建 KeyBoardController，Host 通过 getKeyBoardController() 获取
    private lateinit var keyBoardController: KeyBoardController
    /**
     * Pixel size of a 24dp dimension, used by tintIcon for both the width and the height of every
     * button icon.
     */
    private val iconSize = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp24, context)
    private var facePanel: FaceViewPanel? = null
    private var sendListener: CtsSendListener? = null
    private var stateListener: QuickMenuItemListener? = null

    /** 待发送的草稿文本 */
    private var pendingDraftText: String = ""

    /**
     * Order matters: listeners and theme are set first, then the saved mode is applied, because
     * setVoiceMode relies on the icons and views configured above.
     */
    init {
        orientation = VERTICAL
        // Skipped in the layout editor preview, where the preload would not run.
        if (!isInEditMode) {
            // 预加载输入相关数据
            TextProcessor.preload()
        }
        binding.sendButton.setOnClickListener {
            sendInputText()
        }
        binding.voiceButton.setOnClickListener {
            toggleVoiceMode()
        }
        // voiceTip gets a reference back to this bar.
        binding.voiceTip.setInputBar(this)

        applyTheme()
        // Starts with the closed "more" icon; the controller's connection later swaps it when the
        // panel opens.
        tintIcon(binding.moreButton, R.drawable.space_service_ctservice_tool_more_func_atmosphere_vector)
        // Draws the voice icon as a first pass; setVoiceMode below redraws it for the restored
        // mode.
        updateVoiceIcon(false)
        // Touch expansion uses a 30dp margin and is posted to each parent's queue, so it runs
        // after construction instead of inside it.
        val extraTouch = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp30, getContext())
        (binding.moreButton.parent as View).post(TouchAreaExpander(binding.moreButton, (binding.moreButton.parent as View), extraTouch))
        (binding.voiceButton.parent as View).post(TouchAreaExpander(binding.voiceButton, (binding.voiceButton.parent as View), extraTouch))

        // The default of true means a first launch opens in voice mode.
        val isVoice = SpHelper.getInstance().getBoolean("com.vivo.space.service.spkey.CTSERVICE_INPUT_IS_VOICE", true)
        binding.voiceButton.isSelected = isVoice
        setVoiceMode(isVoice, true)
        binding.voiceButton.visibility = View.VISIBLE

        val watcher = InputTextChangeWatcher(this)
        binding.inputEdit.addTextChangedListener(watcher)
        // On gaining focus, API 29+ devices get custom cursor and selection handle drawables, and
        // the send/more button is synced with the current text.
        binding.inputEdit.setOnFocusChangeListener { _, hasFocus ->
            LogUtils.debug("CtsServiceInputBar", "setOnFocusChangeListener   hasFocus = $hasFocus")
            if (hasFocus) {
                if (Build.VERSION.SDK_INT >= 29) {
                    val edit = binding.inputEdit
                    edit.setTextCursorDrawable(edit.context.getDrawable(R.drawable.space_service_cts_edittext_cursor))
                    edit.setTextSelectHandle(R.drawable.space_service_cts_edit_handle_all)
                    edit.setTextSelectHandleLeft(R.drawable.space_service_cts_edit_handle_left)
                    edit.setTextSelectHandleRight(R.drawable.space_service_cts_edit_handle_right)
                    val resources = BaseApplication.getInstance().resources
                    ThemeUtils.isNightMode(edit.context)
                    edit.highlightColor = resources.getColor(LibR.color.color_4d546fff, null)
                }
                setSendButtonState(binding.inputEdit.getText().length > 0)
            }
        }
        // 回车发送，Ctrl+回车换行
        binding.inputEdit.setOnKeyListener { _, keyCode, event ->
            var handled = false
            // Enter handling only applies on pads, with the edit visible and a send listener set;
            // all other keys fall through, unconsumed.
            if (ConfigUtils.isPad() && binding.inputEdit.visibility == View.VISIBLE && sendListener != null &&
                event != null && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)
            ) {
                if (!event.isCtrlPressed) {
                    // While the keyboard is switching, the event is passed on unconsumed and
                    // nothing is sent.
                    if (keyBoardControllerOrNull()?.isKeyboardSwitching() == true) {
                        return@setOnKeyListener false
                    }
                    // The text is trimmed, so input made only of whitespace is never sent by
                    // Enter.
                    val text = binding.inputEdit.getText().toString().trim()
                    if (text.isNotEmpty()) {
                        sendText(text)
                    }
                } else if (event.action == KeyEvent.ACTION_UP) {
                    // Ctrl+Enter inserts a line break at the cursor only on ACTION_UP, so one key
                    // press gives one break.
                    val selectionEnd = binding.inputEdit.selectionEnd
                    binding.inputEdit.editableText.insert(selectionEnd, "\r\n")
                }
                // Consuming the Enter event stops the edit from adding its own newline.
                handled = true
            }
            handled
        }
    }

    val editText: SpaceEditText
        get() = binding.inputEdit

    val bottomView: View
        get() = binding.taskBarHolder

    /** 挂载 RecyclerView 并完成初始化。必须在使用任何输入功能前调用。 */
    fun attachRecyclerView(recyclerView: CtsRecyclerView) {
        this.recyclerView = recyclerView

        // Precondition: the context must be an Activity, or the cast throws ClassCastException.
        val act = context as Activity
        keyBoardController = KeyBoardController(act)

        // The function panel is added before the face panel, so in this vertical layout it sits
        // directly below the bar.
        functionPanel = CtsFunctionPanelView(context)
        addView(functionPanel)
        keyBoardController.setMorePanel(functionPanel)
        facePanel = FaceViewPanel(context).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            visibility = GONE
        }
        addView(facePanel)
        keyBoardController.setFacePanel(facePanel)

        // This second watcher sits next to InputTextChangeWatcher; both run on every text change.
        val textWatcher = InputTextWatcher(context)
        binding.inputEdit.addTextChangedListener(textWatcher)

        val spaceEditText = binding.inputEdit
        val faceInputWatcher = FaceInputWatcher(spaceEditText)
        facePanel?.setFaceInputListener(faceInputWatcher)

        keyBoardController.setEditText(spaceEditText)
        keyBoardController.setInputLayout(this)
        // If voice mode is on, the more button first switches to text mode and saves that, then
        // toggles the panel.
        binding.moreButton.setOnClickListener {
            if (binding.voiceButton.isSelected) {
                setVoiceMode(false, true)
                SpHelper.getInstance().putBoolean("com.vivo.space.service.spkey.CTSERVICE_INPUT_IS_VOICE", false)
            }
            keyBoardController.toggleMorePanel()
        }

        // 更多面板显示状态变化时同步更多按钮的选中态与图标
        keyBoardController.setConnection(object : AbstractConnection() {
            override fun onMorePanelChanged(isShown: Boolean) {
                binding.moreButton.isSelected = isShown
                updateMoreIcon(isShown)
            }
        })

        // Keyboard and panel state changes reach HoverCallback, which notifies stateListener and
        // scrolls the list.
        keyBoardController.setStateCallback(HoverCallback(this))
    }

    fun setSendListener(listener: CtsSendListener?) {
        this.sendListener = listener
    }

    /**
     * Icons and colors are rebuilt for the new theme; the more icon follows moreButton.isSelected,
     * which the controller connection keeps in step with the panel.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        applyTheme()
        val isOpen = binding.moreButton.isSelected
        tintIcon(binding.moreButton,
            if (isOpen) R.drawable.space_service_ctservice_tool_more_func_close_vector
            else R.drawable.space_service_ctservice_tool_more_func_atmosphere_vector)
        updateVoiceIcon(binding.voiceButton.isSelected)
        // 主题切换时根据新主题重新设置语音/文本输入区显示
        val isVoice = SpHelper.getInstance().getBoolean("com.vivo.space.service.spkey.CTSERVICE_INPUT_IS_VOICE", true)
        binding.voiceButton.isSelected = isVoice
        // The mode is re-read from preferences and applied with updateFocus false, so the edit
        // keeps its focus across the change.
        setVoiceMode(isVoice, false)
        binding.sendButton.setTextColor(ServiceThemeUtils.getSendTextColor(getContext()))
        functionPanel?.updateItemLayoutParams()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.voiceTip.release()
        // The controller is released only if attachRecyclerView created it, which avoids
        // UninitializedPropertyAccessException.
        keyBoardControllerOrNull()?.release()
    }

    /** 停止语音输入（清除语音按钮状态并隐藏键盘与面板） */
    fun stopVoiceInput() {
        // Leaves voice mode and saves text mode before hiding the keyboard and panels; requires
        // attachRecyclerView to have run first.
        if (binding.voiceButton.isSelected) {
            setVoiceMode(false, true)
            SpHelper.getInstance().putBoolean("com.vivo.space.service.spkey.CTSERVICE_INPUT_IS_VOICE", false)
        }
        keyBoardController.hideKeyboardAndPanels()
    }

    /**
     * Throws UninitializedPropertyAccessException if called before attachRecyclerView.
     */
    fun getKeyBoardController(): KeyBoardController = keyBoardController

    fun requestInputFocus(): Boolean {
        // Focus is requested only when the edit is shown, that is in text mode; the return value
        // is the controller's showKeyboard result either way.
        if (binding.inputEdit.isShown) {
            binding.inputEdit.requestFocus()
            setSendButtonState(binding.inputEdit.getText().length > 0)
        }
        return keyBoardController.showKeyboard()
    }

    fun collapsePanel() {
        keyBoardControllerOrNull()?.setPanelExpanded(false)
    }

    fun setDraftText(text: String?) {
        // Null is stored as an empty string; nothing is sent here.
        pendingDraftText = if (text == null) "" else text
    }

    /**
     * 写入文本，非空时立即通过发送回调发出并清空。
     */
    fun sendDraftText(send: String?) {
        // Example: sendDraftText("hi") calls onSend("hi") and resets the draft to "";
        // sendDraftText(null) stores "" and sends nothing. With no send listener, a non-empty
        // draft is still cleared.
        pendingDraftText = if (send == null) "" else send
        if (!TextUtils.isEmpty(pendingDraftText)) {
            sendListener?.onSend(pendingDraftText)
            pendingDraftText = ""
        }
    }

    fun sendText(text: String) {
        LogUtils.debug("CtsServiceInputBar", "sendEditCount  count$text")
        // Only empty text is rejected here; whitespace is kept, because sendInputText passes the
        // raw field contents.
        if (TextUtils.isEmpty(text)) {
            return
        }
        sendListener?.onSend(text)
        // Clearing the field fires afterTextChanged, which swaps the send button back to the more
        // button while the edit is shown.
        binding.inputEdit.setText("")
        stateListener?.onAction()
    }

    // ---- 内部方法 ----

    private fun keyBoardControllerOrNull(): KeyBoardController? =
        if (::keyBoardController.isInitialized) keyBoardController else null

    /**
     * Builds the icon drawable with pressed and disabled alpha values from integer resources and
     * sizes the view to iconSize by iconSize.
     */
    private fun tintIcon(view: ImageView, resId: Int) {
        val config = IconDrawableConfig()
        config.setResId(resId)
        config.setPressedAlpha(ResourceUtils.getInteger(LibR.integer.space_lib_symbol_alpha_20, getContext()))
        config.setDisabledAlpha(ResourceUtils.getInteger(LibR.integer.space_lib_symbol_alpha_10, getContext()))
        IconDrawableHelper.setImageSize(view, iconSize, iconSize, 5)
        view.setImageDrawable(IconDrawableHelper.createDrawable(getContext(), config))
    }

    private fun updateMoreIcon(isOpen: Boolean) {
        tintIcon(binding.moreButton,
            if (isOpen) R.drawable.space_service_ctservice_tool_more_func_close_vector
            else R.drawable.space_service_ctservice_tool_more_func_atmosphere_vector)
    }

    /**
     * The scroll is posted to the list's queue, so it runs after the current callback returns;
     * with no list attached, nothing happens.
     */
    private fun postScrollToBottom() {
        recyclerView?.post { RecyclerUtils.scrollToBottom(recyclerView) }
    }

    /**
     * setVoiceMode passes isVoice here, so in voice mode the button shows the keyboard icon and
     * the "change to text" description, and in text mode the voice icon.
     */
    private fun updateVoiceIcon(isTextMode: Boolean) {
        tintIcon(binding.voiceButton, if (isTextMode) R.drawable.space_service_input_bar_keyboard_service_vector else R.drawable.space_service_input_bar_voice_atmosphere_vector)
        binding.voiceButton.contentDescription = getContext().getString(
            if (isTextMode) R.string.space_service_change_text else R.string.space_service_change_voice
        )
    }

    /**
     * Night mode picks dark or light backgrounds, hint and text colors for the bar, the edit and
     * the voice button; the bottom layout and taskBarHolder share one background drawable.
     */
    private fun applyTheme() {
        val isDarkMode = ThemeUtils.isNightMode(getContext())

        ThemeUtils.setNightModeType(0, binding.bottomLayout)
        ThemeUtils.setNightModeType(0, binding.inputEdit)

        val backgroundColor = if (isDarkMode) {
            ResourceUtils.getDrawable3(LibR.color.color_e6000000)
        } else {
            ResourceUtils.getDrawable3(LibR.color.white)
        }
        binding.bottomLayout.setBackground(backgroundColor)
        binding.taskBarHolder.setBackground(backgroundColor)

        binding.inputEdit.setEditBackground(
            if (isDarkMode) ResourceUtils.getDrawable3(com.vivo.space.lib.R.drawable.space_lib_card_26ffffff_8_bg) else ResourceUtils.getDrawable3(R.drawable.space_service_custom_edit_bg)
        )
        binding.inputEdit.setHintTextColor(
            if (isDarkMode) ResourceUtils.getColor2(LibR.color.color_80ffffff) else ResourceUtils.getColor2(LibR.color.color_cccccc)
        )
        binding.inputEdit.setTextColor(
            if (isDarkMode) ResourceUtils.getColor2(LibR.color.color_ffffff) else ResourceUtils.getColor2(LibR.color.black)
        )

        // 按钮背景随主题切换，深色用 @drawable/space_service_ctservice_voicebtn_normal_dark，浅色用 @drawable/space_service_ctservice_voicebtn_normal
        @DrawableRes val bgRes = if (isDarkMode) {R.drawable.space_service_ctservice_voicebtn_normal_dark} else {R.drawable.space_service_ctservice_voicebtn_normal}
        // The chosen background is the voice button's normal-state drawable.
        binding.voiceTip.setNormalBackground(bgRes)
        binding.voiceTip.setTextColor(
            if (isDarkMode) {
                ResourceUtils.getColor2(LibR.color.white)
            } else {
                ResourceUtils.getColor2(LibR.color.color_242933)
            }
        )

        val textColor = ServiceThemeUtils.getSendTextColor(getContext())
        binding.sendButton.setTextColor(textColor)
    }

    /**
     * The text is captured before sendText clears the field, so the comparison below still sees
     * what was typed.
     */
    private fun sendInputText() {
        val text = binding.inputEdit.getText().toString()
        sendText(text)
        // Only reports when the text matches the quick-return string exactly; appCode falls back
        // to "paradise" when CtsConfig is not initialised.
        if (ResourceUtils.getString2(R.string.space_service_ctservice_qc_return) == text) {
            val reportMap = HashMap<String?, String?>()
            reportMap.put("position", "input")
            reportMap.put(
                "appCode",
                if (CtsConfig.isConfigInit()) CtsConfig.config.getAppCode() else "paradise"
            )
            VivoDataReportUtils.reportEvent(1, "169|003|01|077", reportMap)
        }
    }

    /**
     * The send and more buttons are mutually exclusive: text present shows send, an empty field
     * shows more.
     */
    private fun setSendButtonState(hasText: Boolean) {
        if (hasText) {
            binding.sendButton.visibility = VISIBLE
            binding.moreButton.visibility = GONE
        } else {
            binding.sendButton.visibility = GONE
            binding.moreButton.visibility = VISIBLE
        }
    }

    /**
     * Voice mode shows voiceTip and hides the edit, and text mode does the reverse; updateFocus
     * false leaves the edit's focus untouched.
     */
    private fun setVoiceMode(isVoice: Boolean, updateFocus: Boolean) {
        binding.voiceButton.isSelected = isVoice
        if (updateFocus) {
            binding.inputEdit.clearFocus()
        }
        updateVoiceIcon(isVoice)
        binding.voiceTip.visibility = if (isVoice) VISIBLE else GONE
        binding.inputEdit.visibility = if (isVoice) GONE else VISIBLE
    }

    /**
     * Each toggle flips the mode, saves it, then either hides the soft keyboard and reports the
     * voice click, or focuses the edit and shows the keyboard.
     */
    private fun toggleVoiceMode() {
        stateListener?.onAction()
        val isVoice = !binding.voiceButton.isSelected
        setVoiceMode(isVoice, true)
        SpHelper.getInstance().putBoolean("com.vivo.space.service.spkey.CTSERVICE_INPUT_IS_VOICE", isVoice)
        if (isVoice) {
            val imm = getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(binding.inputEdit.windowToken, 0)
            setSendButtonState(false)
            // The report is wrapped so that a failure is only logged and never undoes the mode
            // switch.
            try {
                val CTS_TYPE = ServiceReporter.getTagContent()
                val map = HashMap<String?, String?>()
                map.put(
                    "appCode",
                    if (CtsConfig.isConfigInit()) CtsConfig.config.getAppCode() else "paradise"
                )
                map.put("tag_content", CTS_TYPE)
                VivoDataReportUtils.reportEvent(1, "169|044|01|077", map)
            } catch (e: Exception) {
                LogUtils.error("CtsServiceInputBar", "reportVoiceButtonClick error", e)
            }
        } else {
            val input = binding.inputEdit
            input.requestFocus()
            setSendButtonState(input.getText().length > 0)
            val imm = getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm!!.showSoftInput(input, 0)
        }
    }

    /** 键盘/面板状态变化时通知输入栏监听并将列表滚到底部 */
    private class HoverCallback internal constructor(private val owner: CtsServiceInputBar) : QuickMenuItemListener() {
        /**
         * Runs on each keyboard or panel state change from the controller.
         */
        override fun onAction() {
            owner.stateListener?.onAction()
            owner.postScrollToBottom()
        }
    }

    /** 文本变化时切换发送按钮与更多按钮的显示 */
    private class InputTextChangeWatcher internal constructor(private val owner: CtsServiceInputBar) : android.text.TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(s: android.text.Editable?) {
            // Only applies while the edit is shown, so text changes in voice mode never bring up
            // the send button.
            if (owner.binding.inputEdit.isShown) {
                owner.setSendButtonState(s!!.length > 0)
            }
        }
    }

    companion object {
        /**
         * Matches a bracketed tag with a face or vivo prefix, exactly three digits and a final
         * ":0", in any letter case; "[face:012:0]" matches, "[face:12:0]" does not.
         */
        private val FACE_TAG_PATTERN: Pattern = Pattern.compile(
            "\\[(?:face|vivo)\\:[0-9][0-9][0-9]\\:0\\]",
            Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
        )
        /**
         * Uses find, so a tag anywhere in the text counts, as in "hi [VIVO:123:0] there".
         */
        fun containsFaceTag(text: String?): Boolean {
            return FACE_TAG_PATTERN.matcher(text).find()
        }
    }
}
