/*
 * Drives a forum post editor that writes either a question or a suggestion, and collects extra
 * device and contact rows for questions. User actions such as tab switches, row taps, dialog
 * confirms and picker results are sent to FeedbackShareViewModel as FeedbackAction values. The
 * view model answers in two ways: per-property updates on publicBeanLiveData, which refresh the
 * views in observeViewState, and one-shot publicEvents, which open the frequency and type pickers
 * or the log tool. Picker results return through launchers created in registerLaunchers. The
 * latest input dialog and its text field are kept in fields that the dismiss listener, the root
 * click and the lifecycle callbacks all read. FeedBackShareUIBean holds the extra question fields
 * and adds them to the publish request only for question posts.
 */
package com.vivo.space.forum.share.activity

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.torviria.widget.dialog.VDialog
import com.vivo.space.component.R as ComponentR
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumQuestionFrequencyActivity
import com.vivo.space.forum.activity.ForumQuestionTypeActivity
import com.vivo.space.forum.databinding.SpaceForumActivityShareQuestionAndSuggestBinding
import com.vivo.space.forum.entity.ForumShareMomentBean
import com.vivo.space.forum.share.helper.ShareInitHelper
import com.vivo.space.forum.share.helper.ShareParams
import com.vivo.space.forum.share.viewmodel.FeedbackShareViewModel
import com.vivo.space.forum.share.viewmodel.ShareViewModel
import com.vivo.space.forum.utils.LogFallbackHelper
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.forum.utils.QuestionItemType
import com.vivo.space.forum.utils.forumLog
import com.vivo.space.forum.utils.forumLogWithLevel
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.extend.observeEvents
import com.vivo.space.lib.extend.observeFourProperties
import com.vivo.space.lib.extend.observeProperty
import com.vivo.space.lib.extend.observeTwoProperties
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ThemeUtils as NightModeUtils
import device.DeviceUtils
import app.device.DeviceIdProvider as ImeiHelper
import app.ui.DialogUtils
import app.forum.widget2.QuestionItemLayout
import com.vivo.space.utils.JumpUtils
import permission.PermissionHelper
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.AppInfoUtils
import android.content.DialogInterface
import android.view.MotionEvent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.lifecycle.ActivityStack
import com.torviria.widget.tabs.internal.VTabLayoutInternal
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder

/**
 * 帖子编辑页，提问和建议共用该页面
 */
@Route(path = "/forum/shareSuggest")
class ForumShareSuggestActivity : AbsShareActivity<ForumShareSuggestActivity.FeedBackShareUIBean, FeedbackShareViewModel>() {

    /**
     * Inflated before super.onCreate runs, so the binding is already set for anything that
     * super.onCreate calls; reading it earlier throws because it is lateinit.
     */
    private lateinit var vb: SpaceForumActivityShareQuestionAndSuggestBinding

    /**
     * Holds only the most recently built input dialog; each showInputDialog replaces it, and
     * onDestroy and onNewIntent dismiss whatever it holds.
     */
    private var dialog: VDialog? = null

    /**
     * Text field of the latest input dialog. The dismiss listener, the positive button, the
     * delayed keyboard call and the root click all read it, and it keeps pointing at the old field
     * after that dialog closes.
     */
    private var inputEditText: EditText? = null

    // Frequency
    private var frequencyItem: QuestionItemLayout? = null
    /**
     * Stays null until registerLaunchers runs. A GotoFrequency event that arrives before then is
     * dropped by the ?.let in observeViewModel.
     */
    private var mFrequencyLauncher: ActivityResultLauncher<Intent>? = null

    // Type
    private var typeLauncherItem: QuestionItemLayout? = null
    /**
     * Registered together with the frequency launcher; a GotoFeedbackType event is ignored while
     * it is null.
     */
    private var mTypeLauncher: ActivityResultLauncher<Intent>? = null

    // feedbackImei
    private var feedbackImeiItem: QuestionItemLayout? = null

    //feedbackModel
    private var feedbackModelItem: QuestionItemLayout? = null

    //android version
    private var androidVersionItem: QuestionItemLayout? = null

    // log type
    private var logTypeItem: QuestionItemLayout? = null

    // phone num
    private var phoneNumItem: QuestionItemLayout? = null

    //0 -提问、1意见反馈
    private var contentType = 0

    /**
     * Caps the input dialog's length: 100 characters for the system version, 30 for every other
     * row type.
     */
    class MaxLengthFilter(max: Int) : InputFilter.LengthFilter(max)

    /** Hides the keyboard that the input dialog's field opened once the dialog is gone. */
    private class InputDialogDismissListener(private val activity: ForumShareSuggestActivity) :
        DialogInterface.OnDismissListener {
        /**
         * Returns without work when no dialog field has been created yet; otherwise it closes the
         * keyboard through that field's window token.
         */
        override fun onDismiss(dialog: DialogInterface?) {
            val editText = activity.inputEditText ?: return
            (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }

    /** The frequency picker's choice ("postFeedBackChoseKey") becomes the post's frequency. */
    private class FrequencyResultCallback(private val activity: ForumShareSuggestActivity) :
        ActivityResultCallback<ActivityResult> {
        /**
         * A cancelled picker, a result with no data or a missing extra dispatches nothing, so the
         * frequency shown keeps its previous value.
         */
        override fun onActivityResult(result: ActivityResult) {
            val data = result.data
            if (result.resultCode != RESULT_OK || data == null) return
            // Reads the same extra key that observeViewModel puts in the launch intent, so the
            // picker receives the current choice and sends back the new one under that key.
            val frequency = SafeIntent(data).getStringExtra("postFeedBackChoseKey") ?: return
            activity.viewModel.dispatch(FeedbackShareViewModel.FeedbackAction.FeedbackFrequency(frequency))
        }
    }

    /**
     * The question type picker's extras (type id, name and log fields) go to the view model in the
     * bundle under "question_type_bundle_key" that its FeedbackType action reads.
     */
    private class TypeResultCallback(private val activity: ForumShareSuggestActivity, private val requestType: Int) :
        ActivityResultCallback<ActivityResult> {
        /**
         * requestType is always 0 as registered in registerLaunchers, and is only written to the
         * log.
         */
        override fun onActivityResult(result: ActivityResult) {
            val data = result.data
            if (result.resultCode != RESULT_OK || data == null) return
            "type result requestType = $requestType".forumLog("AbsShareActivity")
            // When the picker returns no extras an empty Bundle is wrapped instead, so the view
            // model always finds a bundle under the key.
            val wrapper = Intent().putExtra("question_type_bundle_key", data.extras ?: Bundle())
            activity.viewModel.dispatch(FeedbackShareViewModel.FeedbackAction.FeedbackType(SafeIntent(wrapper)))
        }
    }

    /** Leaves every touch to the view's own click handling. */
    private class NoOpTouchListener : View.OnTouchListener {
        /**
         * Returning false leaves the event unconsumed, so the publish button's click listener
         * still fires.
         */
        override fun onTouch(v: View?, event: MotionEvent?): Boolean = false
    }

    /** Tab 0 is a question, tab 1 a suggestion; the view model switches the post type. */
    private class PostTypeTabSelectedListener(
        private val tabLayout: SpaceVTabLayout,
        private val activity: ForumShareSuggestActivity
    ) : VTabLayoutInternal.k_2 {
        /**
         * A null tab is sent as position 0, which the class comment maps to a question post.
         */
        override fun a(tab: VTabLayoutInternal.n_2?) {
            "onTabSelected selectTab = ${tab?.h()} of ${tabLayout.tabCount}".forumLog("AbsShareActivity")
            activity.dispatchPostType(tab?.h() ?: 0)
        }

        /**
         * The b and c callbacks are left empty; only a dispatches anything.
         */
        override fun b(tab: VTabLayoutInternal.n_2?) {}

        override fun c(tab: VTabLayoutInternal.n_2?) {}
    }

    /** The page-load report goes with a type switch only while the page is in front. */
    private fun dispatchPostType(position: Int) {
        // A null mSkipPackageName is sent as an empty string. The activity stack description goes
        // along with the foreground flag.
        viewModel.dispatch(
            FeedbackShareViewModel.FeedbackAction.FeedbackPostType(
                position, isForegroundFlag(), mSkipPackageName ?: "", ActivityStack.getInstance().describe()
            )
        )
    }

    // choose how to open the log tool according to its installed version
    private fun gotoLogPage(logId: String, logType: String, dialogConfirm: String) {
        // Reads the installed log tool's version: longVersionCode on Android P and newer,
        // otherwise the int versionCode widened to Long. A missing package yields 0, which is
        // below every threshold and so reaches the fallback.
        val versionCode = try {
            val packageInfo = packageManager.getPackageInfo("com.android.bbklog", 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            LogUtils.logThrowable("AbsShareActivity", "ex=", e)
            0L
        }
        // Tablets and phones use different thresholds. On a tablet, 7742 or more opens the tool
        // with the id, 7700 to 7741 copies the id, and anything lower falls back. On a phone the
        // limits are 7342 and 7300. A phone at 7320, for example, takes the copy branch.
        if (DeviceUtils.isPadDevice()) {
            if (versionCode >= 7742L) {
                gotoLogWithId(logId, logType, dialogConfirm)
            } else if (versionCode >= 7700L) {
                copyLogIdAndNotify(logId)
            } else {
                LogFallbackHelper.handleFallback(dialogConfirm)
            }
        } else if (versionCode >= 7342L) {
            gotoLogWithId(logId, logType, dialogConfirm)
        } else if (versionCode >= 7300L) {
            copyLogIdAndNotify(logId)
        } else {
            LogFallbackHelper.handleFallback(dialogConfirm)
        }
    }

    /**
     * Opens the log tool through a view URI that carries the log type, or "100" when the type is
     * blank, along with the log id as the title. Any exception, including no activity to handle
     * the URI, goes to the fallback with dialogConfirm.
     */
    private fun gotoLogWithId(logId: String, logType: String, dialogConfirm: String) {
        try {
            Intent().apply {
                data = Uri.parse(
                    "vivolog://com.android.bbklog/externalRecord?issueType=${
                        logType
                            .takeUnless { it.isBlank() } ?: "100"
                    }&issueTitle=${logId}"
                )
            }.let {
                startActivity(it)
            }
        } catch (e: Exception) {
            "gotoLogWithId ${e.message}".forumLogWithLevel("AbsShareActivity", "e")
            LogFallbackHelper.handleFallback(dialogConfirm)
        }
    }

    /**
     * Sends a broadcast aimed only at the log tool package. The clipboard is written only when
     * logId is non-empty, but the hint toast is shown in both cases.
     */
    private fun copyLogIdAndNotify(logId: String) {
        Intent().apply {
            action = "android.provider.Telephony.VIVO_SECRET_CODE"
            data = Uri.parse("android_vivo_sec_code://112")
            setPackage("com.android.bbklog")
        }.let {
            sendBroadcast(it)
        }
        if (logId.isNotEmpty()) {
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("space_feedback_log_content", logId))
        }
        ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_post_log_id_hint))
    }

    /**
     * Makes the main content box focusable again; the root click and the IMEI auto-fill paths call
     * it after a row has turned focus off.
     */
    private fun enableInputFocus() {
        vb.inputContent.isFocusable = true
        vb.inputContent.isFocusableInTouchMode = true
    }

    /**
     * Turned off when a dialog or picker opens so the main content box cannot take focus, and the
     * keyboard with it, behind the dialog.
     */
    private fun disableInputFocus() {
        vb.inputContent.isFocusable = false
        vb.inputContent.isFocusableInTouchMode = false
    }

    /**
     * Builds and shows one input dialog for a row type, which decides the title, length cap, input
     * type and hint. The field is prefilled with the row's current text. Confirming sends
     * FeedbackDialogValue with that type, and the view model's update then refreshes the row.
     * getLog shows the get-log button and its hint, and only the log row passes true.
     */
    private fun showInputDialog(content: CharSequence?,
                                getLog: Boolean,
                                questionItemType: QuestionItemType) {
        val builder = SpaceVDialogBuilder(this, -1)
        val inputView = LayoutInflater.from(this)
            .inflate(R.layout.space_forum_feedback_input_dialog, null, false)
        builder.setView(inputView)
        val title = inputView.findViewById<View>(R.id.title) as TextView
        // PRODUCT_NUMBER_TYPE has no branch of its own, so it and any other unlisted type take the
        // product-number title. On a tablet the IMEI row is titled as a serial number.
        val stringId = when (questionItemType) {
            QuestionItemType.SYSTEM_NUMBER_TYPE -> {
                R.string.space_forum_system_version
            }
            QuestionItemType.LOG_TYPE -> {
                R.string.space_forum_log_number
            }

            QuestionItemType.CONTACT_INFORMATION_TYPE -> {
                R.string.space_forum_contact_information
            }

            QuestionItemType.IMEI_TYPE -> {
                if (DeviceUtils.isPadDevice()) R.string.space_forum_sn_number else
                    R.string.space_forum_imei_number
            }

            else -> {
                R.string.space_forum_product_number
            }
        }
        title.text = ResourceUtils.getString2(stringId)
        val editText = inputView.findViewById<View>(R.id.input_product_number) as EditText
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // The positive button stays enabled only while the field holds text. Before
                // create() the dialog field does not yet hold this new dialog, so the enabled
                // state is set again right after show.
                dialog?.d(BUTTON_POSITIVE)?.isEnabled =
                    !TextUtils.isEmpty(editable.toString())
            }
        })
        inputEditText = editText
        // A 100-character system version is accepted, but an IMEI or contact value is cut at 30
        // characters.
        val max = if (questionItemType == QuestionItemType.SYSTEM_NUMBER_TYPE) 100 else 30
        editText.filters = arrayOf<InputFilter>(MaxLengthFilter(max))
        // Log ids and phone IMEIs get a numeric keyboard. A tablet's IMEI row holds a serial
        // number and gets plain text. Contact details get text with the email variation, and all
        // other types get plain text.
        editText.inputType =
            when (questionItemType) {
                QuestionItemType.LOG_TYPE, QuestionItemType.IMEI_TYPE -> {
                    if (questionItemType == QuestionItemType.IMEI_TYPE && DeviceUtils.isPadDevice()) {
                        InputType.TYPE_CLASS_TEXT
                    } else {
                        InputType.TYPE_CLASS_NUMBER
                    }
                }

                QuestionItemType.CONTACT_INFORMATION_TYPE -> {
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                }

                else -> {
                    InputType.TYPE_CLASS_TEXT
                }
            }

        // Runs after the filters are set, so a prefilled value longer than the cap is trimmed by
        // the length filter; the cursor then moves to the end of the text.
        editText.setText(content)
        editText.hint = when (questionItemType) {
            QuestionItemType.LOG_TYPE -> {
                ResourceUtils.getString2(R.string.space_forum_imei_dialog_log_edit_hint)
            }

            QuestionItemType.CONTACT_INFORMATION_TYPE -> {
                ResourceUtils.getString2(R.string.space_forum_imei_dialog_contact_information_hint)
            }

            QuestionItemType.IMEI_TYPE -> {
                ResourceUtils.getString2(
                    if (DeviceUtils.isPadDevice()) R.string.space_forum_sn_dialog_hint else R.string.space_forum_imei_dialog_hint
                )
            }

            else -> {
                ""
            }
        }
        editText.setSelection(editText.text.length)
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        // The get-log button asks the view model for a GotoLog event, which observeViewModel turns
        // into a gotoLogPage call. The keyboard is hidden first so it does not sit over the log
        // tool.
        inputView.findViewById<View>(R.id.get_log).apply {
            setOnClickListener {
                viewModel.dispatch(FeedbackShareViewModel.FeedbackAction.GotoLog(atEditText))
                hideInputMethod()
            }
            visibility = if (getLog) View.VISIBLE else View.GONE
        }
        // The log hint view is looked up nullable and changed only when the layout has it.
        inputView.findViewById<View?>(R.id.log_hint)?.apply {
            visibility = if (getLog) View.VISIBLE else View.GONE
        }

        // Confirming reads the field again at that moment rather than the prefilled content.
        builder.setPositiveButton(LibR.string.space_lib_ok2) { _, _ ->
            val inputContent = inputEditText?.text.toString()
            // A log id must be exactly 6 characters. "12345" only shows a toast and dispatches
            // nothing, while "123456" is sent to the view model.
            if (questionItemType == QuestionItemType.LOG_TYPE && inputContent.length != 6) {
                ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_imei_dialog_log_toast))
            } else {
                viewModel.dispatch(FeedbackShareViewModel.FeedbackAction.FeedbackDialogValue(inputContent, questionItemType))
            }
        }

        // Cancel adds no action of its own; the dismiss listener still hides the keyboard.
        builder.setNegativeButton(ComponentR.string.space_component_id_verify_dialog_cancel) { _, _ ->

        }
        // Whichever button closes the dialog, this listener hides the keyboard the field opened.
        builder.setOnDismissListener(InputDialogDismissListener(this))
        dialog = builder.create()
        // Only the buttons close the dialog, so an outside tap cannot drop typed text without
        // going through the dismiss path.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
        // 延时弹出软键盘
        inputEditText?.let { delayedEditText ->
            delayedEditText.postDelayed({
                val imm = delayedEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                delayedEditText.requestFocus()
                imm.showSoftInput(delayedEditText, 0)
            }, 100L)
            // Sets the positive button state for the prefilled text once the dialog exists. With
            // empty content, for example, the button starts disabled.
            dialog?.d(BUTTON_POSITIVE)?.isEnabled =
                !TextUtils.isEmpty(delayedEditText.text)
        }
        // Runs last, after focus has moved to the dialog field, so the main content box cannot
        // take focus back while the dialog is up.
        disableInputFocus()
    }

    /**
     * The base launchers are registered first. Both picker launchers use StartActivityForResult,
     * and the activity result API requires them to be registered before the activity reaches
     * STARTED.
     */
    override fun registerLaunchers() {
        super.registerLaunchers()
        mFrequencyLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), FrequencyResultCallback(this)
        )
        mTypeLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), TypeResultCallback(this, 0)
        )
    }

    /**
     * Reports a page view on every onResume. The source comes from an int extra that defaults to
     * 6, and the content type follows the current tab.
     */
    fun sendPageStat() {
        val safeIntent = SafeIntent(intent)
        // Values 1 to 4 keep their own code, and every other value, including the default 6,
        // becomes "6". An extra of 9, for example, is reported as "6".
        val source = when (safeIntent.getIntExtra("com.vivo.space.ikey.TOPIC_VIEW_FROM", 6)) {
            1 -> "1"
            2 -> "2"
            3 -> "3"
            4 -> "4"
            else -> "6"
        }
        // Any ACTION_VIEW launch is reported as "5", whatever the extra holds.
        val sourceFinal = if (safeIntent.action == Intent.ACTION_VIEW) "5" else source
        // contentType is updated by the postType observer, so a report after a tab switch carries
        // the new kind.
        val contentTypeKey = if (contentType == 1) "advice" else "question"

        val map = hashMapOf(
            "statSource" to sourceFinal,
            "action" to safeIntent.action,
            "content_type" to contentTypeKey
        )
        VivoDataReportUtils.reportEvent(1, "002|000|02|077", map)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A night-mode switch is reported after each configuration change, with the feedback
        // page's type "3" as in onCreate.
        viewModel.reportNightModeChange(this, "3")
    }

    /**
     * When the skip check fails, the page shows a toast, opens the main tab and finishes. It
     * returns before setContentView, so no observers or reports are set up. Otherwise the
     * notify-area bus value is cast to Int? and handed to highlightNotifyArea through
     * onSuggestCountChanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        vb = SpaceForumActivityShareQuestionAndSuggestBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        val isAllowed = isDefaultAllowSkip()
        if (!isAllowed) {
            ForumExtend.showToast(null, ResourceUtils.getString2(LibR.string.space_lib_deeplink_skip_not_allow_tips))
            JumpUtils.jumpToMainTab(this, 0, false)
            finish()
            return
        }
        setContentView(vb.root)
        // 暗黑模式状态特殊处理
        val notifyAreaBg = LiveDataBus.getInstance().with("livedatabus_notify_area_layout_bg")
        notifyAreaBg.observe(this) { value ->
            onSuggestCountChanged(this, value as Int?)
        }
        viewModel.reportNightModeChange(this, "3")
    }

    /**
     * Reads the flags as a bit mask: bit 1 highlights the frequency row, bit 2 the type row and
     * bit 4 the IMEI row. Flags 5, for example, highlight frequency and IMEI. Null changes
     * nothing, and the colour follows night mode. A row's highlight is cleared to white when its
     * value next arrives in observeViewState.
     */
    private fun highlightNotifyArea(flags: Int?) {
        if (flags != null) {
            if ((flags and 1) == 1) {
                frequencyItem?.setBackgroundColor(ResourceUtils.getColor2( if (NightModeUtils.isNightMode(this)) R.color.space_forum_color_334E8CDF else R.color.space_forum_color_33579cf8))
            }
            if ((flags and 2) == 2) {
                typeLauncherItem?.setBackgroundColor(ResourceUtils.getColor2( if (NightModeUtils.isNightMode(this)) R.color.space_forum_color_334E8CDF else R.color.space_forum_color_33579cf8))
            }
            if ((flags and 4) == 4) {
                feedbackImeiItem?.setBackgroundColor(ResourceUtils.getColor2( if (NightModeUtils.isNightMode(this)) R.color.space_forum_color_334E8CDF else R.color.space_forum_color_33579cf8))
            }
        }
    }

    /**
     * Dismisses the input dialog before super.onDestroy so its window does not outlive the
     * activity.
     */
    override fun onDestroy() {
        DialogUtils.dismissDialog2(dialog)
        super.onDestroy()
    }

    /**
     * A new intent closes any open input dialog and sends its "logId" extra to the view model. An
     * intent without the extra sends an empty string.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        DialogUtils.dismissDialog2(dialog)
        viewModel.dispatch(FeedbackShareViewModel.FeedbackAction.FeedbackLogId(intent?.getStringExtra("logId") ?: ""))
    }

    override fun onResume() {
        super.onResume()
        sendPageStat()
    }

    /**
     * Only content coming from outside is read from the intent. When ShareInitHelper returns null,
     * or there is no outside content, an empty bean is used. Either way the bean reaches the view
     * model as InitData, and the view model's state then drives observeViewState.
     */
    override fun loadDraft(addContentFromOutside: Boolean) {
        val uiBean = if (addContentFromOutside) ShareInitHelper.initFeedBackShareUIBean(
            this, ShareParams(SafeIntent(intent)), FeedBackShareUIBean()
        ) ?: FeedBackShareUIBean() else FeedBackShareUIBean()
        viewModel.dispatch(FeedbackShareViewModel.FeedbackAction.InitData(uiBean))
    }

    /**
     * Wires the shared header, image list, input bar and video layout, the publish button, the two
     * post-type tabs and the question rows.
     */
    override fun initViews() {
        initHeader(vb.backButton, vb.titleBg)
        setupRecyclerView(vb.addPicLayout)
        bindInputBar(vb.inputView, vb.inputContent, vb.contentHint)
        bindVideoLayout(vb.addVideoLayout)
        // 点击页面时恢复输入框焦点，并收起弹窗的软键盘
        vb.root.setOnClickListener {
            enableInputFocus()
            inputEditText?.let { editText ->
                val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                // Closes the keyboard through the dialog window's token only when a dialog field
                // and a dialog both exist; focus on the main content box is restored first.
                dialog?.let {
                    imm.hideSoftInputFromWindow(it.window?.decorView?.windowToken, 0)
                }
            }
        }
        vb.publish.apply {
            setOnClickListener(MultiActionClickListener(this@ForumShareSuggestActivity, 0))
            setOnTouchListener(NoOpTouchListener())
        }
        val tabLayout = vb.tabLayout
        tabLayout.L3(ResourceUtils.getColor2(LibR.color.color_415fff))
        tabLayout.k(ResourceUtils.getString2(R.string.space_forum_post_type_question))
        tabLayout.k(ResourceUtils.getString2(R.string.space_forum_post_type_suggest))
        // The listener treats position 0 as a question and 1 as a suggestion, and the postType
        // observer passes contentType back to the tab layout. The question tab must therefore be
        // added before the suggestion tab.
        tabLayout.addOnTabSelectedListener(PostTypeTabSelectedListener(tabLayout, this))

        // 添加提问的widget
        val itemContainer = vb.feedbackLayout
        // Rows appear in the order they are added: frequency, type, IMEI, model, system version,
        // log id and contact. Each row is also kept in a field so the observers and the highlight
        // can reach it.
        itemContainer.apply {
            // frequency
            QuestionItemLayout(
                this@ForumShareSuggestActivity,
                QuestionItemType.QUESTION_FREQUENCY_TYPE
            ).apply {
                setOnClickListener {
                    // Only asks the view model; the picker opens when the GotoFrequency event
                    // comes back in observeViewModel.
                    viewModel.dispatch(FeedbackShareViewModel.FeedbackAction.GotoFrequencyAction)
                    hideInputMethod()
                    disableInputFocus()
                }
                itemContainer.addView(this)
                frequencyItem = this
            }
            // 反馈类型
            QuestionItemLayout(
                this@ForumShareSuggestActivity,
                QuestionItemType.QUESTION_TYPE_TYPE
            ).apply {
                setOnClickListener {
                    // As with frequency, the type picker opens only when the GotoFeedbackType
                    // event is received.
                    viewModel.dispatch(FeedbackShareViewModel.FeedbackAction.GotoFeedbackTypeAction)
                    hideInputMethod()
                    disableInputFocus()
                }
                itemContainer.addView(this)
                typeLauncherItem = this
            }
            // IMEI
            QuestionItemLayout(this@ForumShareSuggestActivity, QuestionItemType.IMEI_TYPE).apply {
                setOnClickListener {
                    handleImeiClick(this@ForumShareSuggestActivity, this)
                }
                itemContainer.addView(this)
                feedbackImeiItem = this
            }
            // 型号
            QuestionItemLayout(this@ForumShareSuggestActivity, QuestionItemType.PRODUCT_NUMBER_TYPE).apply {
                setOnClickListener {
                    // Model, system version and contact rows open a dialog without the get-log
                    // button, prefilled with the row's current text.
                    showInputDialog(
                        getHintText().text, false,
                        QuestionItemType.PRODUCT_NUMBER_TYPE
                    )
                }
                itemContainer.addView(this)
                feedbackModelItem = this
            }
            // 系统版本号
            QuestionItemLayout(this@ForumShareSuggestActivity, QuestionItemType.SYSTEM_NUMBER_TYPE).apply {
                setOnClickListener {
                    showInputDialog(
                        getHintText().text, false,
                        QuestionItemType.SYSTEM_NUMBER_TYPE
                    )
                }
                itemContainer.addView(this)
                androidVersionItem = this
            }
            // log number
            QuestionItemLayout(
                this@ForumShareSuggestActivity,
                QuestionItemType.LOG_TYPE
            ).apply {
                setOnClickListener {
                    // Only the log row opens the dialog with getLog set, which shows the button
                    // that opens the log tool.
                    showInputDialog(getHintText().text, true, QuestionItemType.LOG_TYPE)
                }
                itemContainer.addView(this)
                logTypeItem = this
            }
            // contact information
            QuestionItemLayout(
                this@ForumShareSuggestActivity, QuestionItemType.CONTACT_INFORMATION_TYPE
            ).apply {
                setOnClickListener {
                    showInputDialog(
                        getHintText().text, false,
                        QuestionItemType.CONTACT_INFORMATION_TYPE
                    )
                }
                itemContainer.addView(this)
                phoneNumItem = this
            }
        }
    }

    /**
     * Decides whether a tap fills the IMEI or serial number automatically or opens the edit
     * dialog. On a tablet, the first tap, with the preference still false, fills the device serial
     * number and restores focus. The preference is then set to true, so every later tap opens the
     * dialog. On a phone without READ_PHONE_STATE the dialog always opens. With the permission,
     * the dialog opens or the IMEI is filled according to the phone preference, and every tap ends
     * with AppInfoUtils.saveImeiDialogAgree.
     */
    private fun handleImeiClick(activity: ForumShareSuggestActivity, quesItem: QuestionItemLayout) {
        activity.disableInputFocus()
        val content = quesItem.getHintText().text
        if (DeviceUtils.isPadDevice()) {
            if (CachePreferences.getInstance()
                    .getBoolean("com.vivo.space.spkey.PAD_SN_SHOW_DIALOG_AGREE", false)
            ) {
                activity.showInputDialog(content, false, QuestionItemType.IMEI_TYPE)
            } else {
                activity.viewModel.dispatch(
                    FeedbackShareViewModel.FeedbackAction.FeedbackImei(
                        DeviceUtils.deviceSn()
                    )
                )
                activity.enableInputFocus()
            }
            CachePreferences.getInstance().putBoolean("com.vivo.space.spkey.PAD_SN_SHOW_DIALOG_AGREE", true)
        } else {
            if (PermissionHelper.hasPermission(activity, Manifest.permission.READ_PHONE_STATE)) {
                if (CachePreferences.getInstance().getBoolean("com.vivo.space.spkey.IMEI_SHOW_DIALOG_AGREE", false)) {
                    activity.showInputDialog(content, false, QuestionItemType.IMEI_TYPE)
                } else {
                    activity.viewModel.dispatch(
                        FeedbackShareViewModel.FeedbackAction.FeedbackImei(
                            ImeiHelper.getImei(activity)
                        )
                    )
                    activity.enableInputFocus()
                }
            } else {
                activity.showInputDialog(content, false, QuestionItemType.IMEI_TYPE)
            }
            AppInfoUtils.saveImeiDialogAgree()
        }
    }

    /**
     * Handles the view model's one-shot events after the base class has registered its own
     * observers. Events not matched here fall to the empty else branch.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.publicEvents.observeEvents(this) { event ->
            when (event) {
                is FeedbackShareViewModel.FeedbackShareResult.GotoLog -> {
                    // event.logPostId becomes gotoLogPage's dialogConfirm, the value handed to the
                    // fallback whenever the tool cannot take the id directly.
                    gotoLogPage(event.content, event.logType, event.logPostId)
                }

                is FeedbackShareViewModel.FeedbackShareResult.GotoFeedbackType -> {
                    mTypeLauncher?.let { launcher ->
                        val typeIntent = Intent(this, ForumQuestionTypeActivity::class.java)
                        // The current type goes to the picker under the same key that
                        // TypeResultCallback's picker result is read from.
                        typeIntent.putExtra("postFeedBackChoseKey", event.feedbackType)
                        launcher.launch(typeIntent)
                    }
                }

                is FeedbackShareViewModel.FeedbackShareResult.GotoFrequency -> {
                    mFrequencyLauncher?.let { launcher ->
                        val frequencyIntent = Intent(this, ForumQuestionFrequencyActivity::class.java)
                        frequencyIntent.putExtra("postFeedBackChoseKey", event.frequency)
                        launcher.launch(frequencyIntent)
                    }
                }

                // The media pickers of this page are opened by AbsShareActivity.
                else -> {}
            }
        }
    }

    /**
     * Each observer fires when its own property changes. Media, content and video-rights updates
     * go to base-class refresh methods, and the rest update the tabs and question rows.
     */
    override fun observeViewState() {
        viewModel.publicBeanLiveData.let { liveData ->
            liveData.observeProperty(this, FeedBackShareUIBean::hasVideoRight) { has ->
                refreshVideoBtnView(has)
            }
            liveData.observeTwoProperties(
                this, FeedBackShareUIBean::detail, FeedBackShareUIBean::friendInfoMap
            ) { content, friendInfoMap ->
                refreshContentView(content, friendInfoMap)
            }

            liveData.observeFourProperties(
                this, FeedBackShareUIBean::images, FeedBackShareUIBean::videoPath,
                FeedBackShareUIBean::videoId, FeedBackShareUIBean::editBean
            ) { images, path, videoId, editBean ->
                refreshMediaView(images, path, videoId, editBean)
            }

            liveData.observeProperty(this, FeedBackShareUIBean::postType) { postType ->
                "handleLiveData postType = $postType".forumLog("AbsShareActivity")
                // Any postType other than SHAREMOMENT_QUESTIONS counts as a suggestion. That gives
                // contentType 1, a suggestion hint and hidden question rows.
                val isQue = postType == PostThreadType.SHAREMOMENT_QUESTIONS
                if (isQue) {
                    vb.inputContent.hint = ResourceUtils.getString2(
                        R.string.space_forum_feedback_hint
                    )
                    vb.feedbackLayout.visibility = View.VISIBLE
                } else {
                    vb.inputContent.hint = ResourceUtils.getString2(
                        R.string.space_forum_suggest_hint
                    )
                    vb.feedbackLayout.visibility = View.GONE
                }
                contentType = if (isQue) 0 else 1
                // Selects tab 0 for a question and tab 1 for a suggestion, so a postType set by
                // the view model, from a draft for example, moves the tab to match.
                vb.tabLayout.P3(contentType, true)
                dispatchContentChanged()
            }
            liveData.observeProperty(this, FeedBackShareUIBean::frequency) { text ->
                "handleLiveData frequency = $text".forumLog("AbsShareActivity")
                // The row shows the new frequency, and the white background clears a highlight
                // that highlightNotifyArea may have set.
                frequencyItem?.getHintText()?.text = text
                frequencyItem?.setBackgroundColor(ResourceUtils.getColor2(LibR.color.white))
                dispatchContentChanged()
            }

            liveData.observeProperty(this, FeedBackShareUIBean::feedBackTypeName) { text ->
                "handleLiveData feedBackTypeName = $text".forumLog("AbsShareActivity")
                // As with frequency, a new type name also clears the type row's highlight.
                typeLauncherItem?.getHintText()?.text = text
                typeLauncherItem?.setBackgroundColor(ResourceUtils.getColor2(LibR.color.white))
                dispatchContentChanged()
            }

            liveData.observeProperty(this, FeedBackShareUIBean::feedbackImei) { text ->
                "handleLiveData feedbackImei = $text".forumLog("AbsShareActivity")
                // As with frequency, a new IMEI or serial number also clears the IMEI row's
                // highlight.
                feedbackImeiItem?.getHintText()?.text = text
                feedbackImeiItem?.setBackgroundColor(ResourceUtils.getColor2(LibR.color.white))
                dispatchContentChanged()
            }

            // Model, version, log id and phone updates only change the text. Unlike frequency,
            // type and IMEI, they do not reset the background or re-run the publish check.
            liveData.observeProperty(this, FeedBackShareUIBean::feedbackModel) { text ->
                "handleLiveData feedbackModel = $text".forumLog("AbsShareActivity")
                feedbackModelItem?.getHintText()?.text = text
            }
            liveData.observeProperty(this, FeedBackShareUIBean::androidVersion) { text ->
                "handleLiveData androidVersion = $text".forumLog("AbsShareActivity")
                androidVersionItem?.getHintText()?.text = text
            }
            liveData.observeProperty(this, FeedBackShareUIBean::logId) { text ->
                "handleLiveData logId = $text".forumLog("AbsShareActivity")
                logTypeItem?.getHintText()?.text = text
            }
            liveData.observeProperty(this, FeedBackShareUIBean::phoneNum) { text ->
                phoneNumItem?.getHintText()?.text = text
            }
        }
    }

    /**
     * feedBack 页面Data
     */
    class FeedBackShareUIBean(
        var frequency: String? = "", var feedBackTypeId: Int = 0,
        var logType: String? = "",
        var feedBackTypeName: String? = "",
        var feedbackModel: String? = "",
        var androidVersion: String? = "",
        var feedbackImei: String? = "",
        var logId: String? = "",
        var phoneNum: String? = "") : AbsShareActivity.ShareUIBean() {

        /**
         * Question-only fields go into the request only when postType is SHAREMOMENT_QUESTIONS. A
         * suggestion post sends just the base fields from super.buildPublishRequest.
         */
        override fun buildPublishRequest(): ForumShareMomentBean.PublishPostRequestBean =
            super.buildPublishRequest().apply {
                if (PostThreadType.SHAREMOMENT_QUESTIONS == this@FeedBackShareUIBean.postType) {
                    // Only frequencyText and feedbackTypeImei are assigned from unqualified names.
                    // The other assignments name the bean explicitly so that each value is read
                    // from the bean inside the request's apply block.
                    frequencyText = frequency
                    feedbackTypeId = this@FeedBackShareUIBean.feedBackTypeId
                    feedbackTypeName = this@FeedBackShareUIBean.feedBackTypeName
                    feedbackModel = this@FeedBackShareUIBean.feedbackModel
                    androidVersion = this@FeedBackShareUIBean.androidVersion
                    feedbackTypeImei = feedbackImei
                    logId = this@FeedBackShareUIBean.logId
                    logType = this@FeedBackShareUIBean.logType
                    phoneNum = this@FeedBackShareUIBean.phoneNum
                }
            }.apply {
                "buildPublishRequest $this".forumLog("AbsShareActivity")
            }

        override fun toString(): String {
            return "${super.toString()} FeedBackShareUIBean(frequency='$frequency', feedBackTypeId=$feedBackTypeId, logType='$logType', feedBackTypeName='$feedBackTypeName', feedbackModel='$feedbackModel', androidVersion='$androidVersion', feedbackImei='$feedbackImei', logId='$logId', phoneNum='$phoneNum')"
        }

        /**
         * Writes the nine constructor fields in constructor order: frequency, the type id as an
         * int, then seven strings. createFromParcel must read them in exactly the same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(frequency)
            parcel.writeInt(feedBackTypeId)
            parcel.writeString(logType)
            parcel.writeString(feedBackTypeName)
            parcel.writeString(feedbackModel)
            parcel.writeString(androidVersion)
            parcel.writeString(feedbackImei)
            parcel.writeString(logId)
            parcel.writeString(phoneNum)
        }

        companion object CREATOR : Parcelable.Creator<FeedBackShareUIBean> {
            override fun createFromParcel(parcel: Parcel): FeedBackShareUIBean {
                // The arguments follow the constructor's order, matching writeToParcel. readString
                // may return null, which every String field accepts.
                return FeedBackShareUIBean(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<FeedBackShareUIBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A picked video's id and path. Parcelling writes the id as a long and then the path, and
     * createFromParcel reads them back in that order.
     */
    class PickedVideo(val id: Long = 0, val path: String? = "") : Parcelable {

        override fun toString(): String {
            return "PickedVideo(id=$id, path=$path)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeString(path)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Two picks are equal only when both id and path match, and a null path equals only
         * another null path.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PickedVideo) return false

            if (id != other.id) return false
            if (path != other.path) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            // Kotlin's hashCode on a null value returns 0, so a null path adds nothing. For
            // example, id 5 with a null path hashes to 31 × 5 + 0 = 155.
            result = 31 * result + path.hashCode()
            return result
        }

        companion object CREATOR : Parcelable.Creator<PickedVideo> {
            override fun createFromParcel(parcel: Parcel): PickedVideo {
                return PickedVideo(parcel.readLong(), parcel.readString())
            }

            override fun newArray(size: Int): Array<PickedVideo?> {
                return arrayOfNulls(size)
            }
        }

    }

    @ReflectionMethod
    override fun gotoAtPage() {
        super.gotoAtPage()
    }

    override fun createViewModel(): FeedbackShareViewModel {
        // Provided through ViewModelProvider with this activity as owner, so the same view model
        // instance survives configuration changes.
        return ViewModelProvider(this)[FeedbackShareViewModel::class.java]
    }

    override fun initData() {
        super.initData()
    }

    @ReflectionMethod
    override fun publishPost() {
        super.publishPost()
    }

    @ReflectionMethod
    override fun verifyRealName() {
        super.verifyRealName()
    }

    companion object {

        const val DEFAULT_INDEX = 0
        const val defaultValue = 0

        /** The IMEI row's tap, as the shared Java click listener hands it on. */
        @JvmStatic
        fun onSuggestionClick(activity: ForumShareSuggestActivity, quesItem: QuestionItemLayout) =
            activity.handleImeiClick(activity, quesItem)

        /**
         * The notify-area bus's row flags (the page's Integer observer, also CallCheckStateDispatcher's
         * kind 2); the Java function caller reads Unit back.
         */
        @JvmStatic
        fun onSuggestCountChanged(activity: ForumShareSuggestActivity, flags: Int?): Any {
            activity.highlightNotifyArea(flags)
            // Always returns Unit after the highlight, whatever the flags were.
            return Unit
        }
    }

}
