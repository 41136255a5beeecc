/*
 * Edits a forum offline event held in one OfflineActivityInfoBean and returns it to the calling
 * page. onCreate reads the bean and the draft and thread ids from the intent, fills in a default
 * contact, and syncs every row from the bean. It then wires each row to a picker or a text dialog.
 * Each result comes back through a fragment result, a LiveData, an EventBus channel or a dialog
 * callback. It writes one field, redraws that row and re-evaluates the submit button and preview
 * card. If the audit state is not rejected, every row only shows a toast, and submit sends the
 * bean back with RESULT_OK.
 */
package com.vivo.space.forum.activity

import account2.UserInfoManager as UserManager
import address2.AddressSelector
import address2.GeoAddressManager
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.torviria.widget.listitem.ClickableSpanTextView
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.contact.SelContactBean
import com.vivo.space.forum.contact.SelectContactDialogFragment
import com.vivo.space.forum.databinding.SpaceForumActivityOfflineActivityEditBinding
import com.vivo.space.forum.share.bean.OfflineActivityInfoBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.view.TextEditDialog
import com.vivo.space.forum.view.VoteTimePickerDialogFragment
import com.vivo.space.forum.viewmodel.ForumPostLongVoteViewModel
import com.vivo.space.forum.viewmodel.ForumSelectTimeBean
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.utils.EventBus
import device.DeviceUtils as ConfigUtils
import app.device.StatusBarUtils
import app.stats.VivoDataReportUtils
import app.dimen.ResourceUtils
import app.imagepicker.PickerCallbacks
import app.imagepicker.PickerExtensions
import app.imagepicker.PickerLauncher
import app.media4.MediaUtils
import com.vivo.space.imagepicker.picker.restrict.RestrictType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * 论坛线下活动信息编辑页。
 */
@Route(path = "/forum/offlineActivityEdit")
class ForumOfflineActivityEditActivity : ForumBaseActivity() {

    /**
     * Inflated in onCreate before any other member reads it. Every row and the preview are reached
     * through it.
     */
    private lateinit var binding: SpaceForumActivityOfflineActivityEditBinding

    /**
     * Holds the Glide target of the cover thumbnail currently loading or shown, so the next
     * updateCoverView can clear it first.
     */
    private var coverTarget: Target<Bitmap>? = null

    /**
     * Tells onDeadlineChanged which field the shared picker result belongs to: true for the
     * deadline, false for the activity date. showPickerDialog sets it and it is saved in the
     * instance state.
     */
    private var deadlineMode = false

    /**
     * The single mutable model behind every row and the preview card. Handlers write into it, and
     * submitResult returns the same object.
     */
    private lateinit var activityInfo: OfflineActivityInfoBean

    /**
     * The province/city selector is built on the first tap that finds geo data ready, then reused.
     */
    private var tipPopup: AddressSelector? = null

    private var nickName = ""

    private var editTid = ""

    /**
     * editTid and draftId come only from the intent, empty when absent, and are forwarded
     * unchanged to the crop page.
     */
    private var draftId = ""

    /**
     * Activity-scoped view model; each emission of its voteLiveData observed in onCreate goes to
     * onDeadlineChanged.
     */
    private val viewModel: ForumPostLongVoteViewModel by viewModels()

    /**
     * 获取当前活动信息。
     */
    fun getOfflineActivityInfo(): OfflineActivityInfoBean = activityInfo

    /**
     * 打开活动封面裁剪页。
     */
    fun openCropPage(uri: Uri?) {
        // A null uri is ignored and no crop page opens. The crop result returns through the cover
        // EventBus channel, not as an activity result.
        uri?.let {
            val intent = Intent(this, ForumPostCropActivity::class.java).apply {
                putExtra("edit_uri", it)
                putExtra("is_video", false)
                putExtra("is_post_image", true)
                putExtra("draft_id", draftId)
                putExtra("edit_tid", editTid)
            }
            startActivity(intent)
        }
    }

    /**
     * 刷新提交按钮状态。
     */
    fun refreshSubmitButton() {
        // Public pass-throughs so callers outside this class can trigger the private refreshes.
        updateSubmitButton()
    }

    /**
     * 刷新活动地点展示。
     */
    fun refreshNameView() {
        updateNameView()
    }

    /**
     * 刷新预览卡片。
     */
    fun refreshPreview() {
        updatePreview()
    }

    /**
     * Marks a field as required: the icon is drawn at the end of the row's title.
     */
    private fun setRequiredIcon(titleView: TextView?, drawable: Drawable) {
        titleView ?: return
        // Compound drawables set this way are drawn only within their bounds, so the bounds are
        // set to the intrinsic size first. The same drawable instance is shared by all seven rows.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        titleView.setCompoundDrawablesRelative(null, null, drawable, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SpaceForumActivityOfflineActivityEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setImmersionStatusBar2(this, true)
        GeoAddressManager.getInstance().initGeoAddressInfo()
        // Every string extra falls back to empty, so later code never sees null ids or names.
        draftId = SafeIntent(intent).getStringExtra("extra_draft_id").orEmpty()
        editTid = SafeIntent(intent).getStringExtra("extra_edit_tid").orEmpty()
        nickName = SafeIntent(intent).getStringExtra("extra_nick_name").orEmpty()
        // With no bean in the intent, a new one is made for the signed-in account's open id, or an
        // empty id when none is available.
        activityInfo = SafeIntent(intent).getParcelableExtra("extra_activity_info")
            ?: OfflineActivityInfoBean(
                authorOpenId = UserManager.getInstance().getOpenId().orEmpty()
            )
        // A bean without a contact gets the current user, with the nickname from the intent if it
        // is non-empty, otherwise the account's nickname.
        activityInfo.contact ?: run {
            activityInfo.contact = SelContactBean(
                userId = UserManager.getInstance().getOpenId().orEmpty(),
                name = nickName.ifEmpty { UserManager.getInstance().getNickName().orEmpty() }
            )
        }
        val drawable = resources.getDrawable(R.drawable.space_forum_offline_activity_required_icon)
        setRequiredIcon(binding.topicEdit.getTitleView(), drawable)
        setRequiredIcon(binding.nameEdit.getTitleView(), drawable)
        setRequiredIcon(binding.startDateEdit.getTitleView(), drawable)
        setRequiredIcon(binding.deadlineEdit.getTitleView(), drawable)
        setRequiredIcon(binding.coverEdit.getTitleView(), drawable)
        setRequiredIcon(binding.contentEdit.getTitleView(), drawable)
        setRequiredIcon(binding.contactEdit.getTitleView(), drawable)
        binding.contactEdit.setDividerOptions(false, false)
        // ResourceUtils.getDimension gives pixel values, which is why the sizes below are applied
        // with COMPLEX_UNIT_PX.
        val titleTextSize = ResourceUtils.getDimension(LibR.dimen.sp15, this)
        val subTitleTextSize = ResourceUtils.getDimension(LibR.dimen.sp12, this)
        listOf(
            binding.topicEdit, binding.nameEdit, binding.startDateEdit,
            binding.deadlineEdit, binding.coverEdit, binding.contentEdit, binding.contactEdit
        ).forEach {
            it.getTitleView()?.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
            it.getSubtitleView()?.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleTextSize)
        }
        binding.headerBar.setNavigationOnClickListener {
            finish()
        }
        binding.headerBar.setTitleText(ResourceUtils.getString2(R.string.space_forum_offline_activity_edit_title))
        // Registered before any dialog can open, so the contact selection result delivered under
        // this key always reaches onContactSelected.
        supportFragmentManager.setFragmentResultListener(
            "select_contact_quest_key", this
        ) { _, result ->
            onContactSelected(result)
        }
        // Initial sync of every row, the button and the preview from the bean. Each later handler
        // repeats only the part it changed.
        refreshSubmitButton()
        updateTopicView()
        updateTitleView()
        updateNameView()
        updateStartDateView()
        updateDeadlineView()
        updateCoverView()
        updateContactView()
        updatePreview()
        binding.coverEdit.setAccessoryType(2)
        // A bean whose audit state is not rejected is read-only. The button is disabled and
        // dimmed, submit gets no listener, and each row only shows the approved or pending toast.
        if (activityInfo.isAuditNotRejected()) {
            binding.offlineActivitySubmitBtn.setEnabled(false)
            binding.offlineActivitySubmitBtn.setAlpha(0.73f)
            val toastRes = if (activityInfo.isAuditPassed()) {
                R.string.space_forum_offline_activity_audit_approved_toast
            } else {
                R.string.space_forum_offline_activity_audit_pending_toast
            }
            listOf(
                binding.topicEdit, binding.nameEdit, binding.startDateEdit,
                binding.deadlineEdit, binding.coverEdit, binding.contentEdit, binding.contactEdit
            ).forEach { item ->
                item.setOnClickListener {
                    ForumExtend.showToast(null, ResourceUtils.getString2(toastRes))
                }
            }
        } else {
            binding.coverEdit.setOnClickListener {
                showCoverEditDialog()
            }
            binding.nameEdit.setOnClickListener {
                showTipPopup()
            }
            binding.startDateEdit.setOnClickListener {
                showDatePicker()
            }
            binding.deadlineEdit.setOnClickListener {
                showDeadlinePicker()
            }
            binding.contactEdit.setOnClickListener {
                openContactSelect()
            }
            binding.topicEdit.setOnClickListener {
                showTopicEditDialog()
            }
            binding.contentEdit.setOnClickListener {
                showTitleEditDialog()
            }
            binding.offlineActivitySubmitBtn.setOnClickListener {
                submitResult()
            }
        }
        binding.root?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, WindowInsetsBottomMarginListener(it))
        }
        // Restored before the observer is added, so a value redelivered to the new observer after
        // recreation goes to the same branch that opened the picker.
        deadlineMode = savedInstanceState?.getBoolean("extra_deadline_mode") ?: false
        viewModel.voteLiveData.observe(this) {
            onDeadlineChanged(it)
        }
        // Receives the cropped cover. Payloads that are not a PostEditCoverBean become null and
        // are dropped by onCoverSelected.
        EventBus.getInstance().with("long_text_cover_choose").observe(this) {
            onCoverSelected(it as? PostEditCoverBean)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("extra_deadline_mode", deadlineMode)
    }

    /**
     * 选择活动封面：单张图片，选中后进入裁剪页，裁剪结果经 "long_text_cover_choose" 回到本页。
     */
    private fun showCoverEditDialog() {
        // The session allows one personal image, with no camera, a preview, and a size cap of 30
        // times the square of MediaUtils.getUnitSize().
        val session = PickerLauncher(this).createSession(PickerExtensions.IMAGE_EXTENSIONS)
        session.setCameraEnabled(false)
        session.applyHeicTransformLegacy()
        session.setPreview(true)
        session.setMaxSize(MediaUtils.getUnitSize() * 30L * MediaUtils.getUnitSize())
        session.setRestrictType(RestrictType.PersonalImage)
        session.setMaxCount(1)
        session.setMimeFilter("7")
        // Registered before launch, so the picked image reaches this page's crop flow.
        PickerCallbacks.setListener { media -> openCropPage(media.uri) }
        session.getPicker().launchPicker()
    }

    /**
     * 选择联系人：结果以 "select_contact_quest_key" 回到 onCreate 中注册的监听。
     */
    private fun openContactSelect() {
        // Showing a fragment after the state is saved throws IllegalStateException, so the tap is
        // silently ignored then.
        if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) {
            return
        }
        SelectContactDialogFragment.Factory.create().show(supportFragmentManager, "select_contact")
    }

    /**
     * 打开日期选择器，仅支持选择年月日。
     */
    private fun showDatePicker() {
        showPickerDialog(false)
    }

    /**
     * 提交活动信息，并将结果回传给来源页面。
     */
    private fun submitResult() {
        val eventParams = HashMap<String, String>()
        // Reports the submit event with an empty parameter map before the result is set.
        VivoDataReportUtils.reportEvent(
            2, "002|017|01|077", eventParams
        )
        // The whole edited bean goes back under "result_key_activity_info". Whether it is complete
        // is checked only through the button's enabled state.
        val resultIntent = Intent().apply {
            putExtra("result_key_activity_info", activityInfo)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * 展示省市选择弹窗，地址数据未就绪时重新加载。
     */
    private fun showTipPopup() {
        val addressPickerAddress = GeoAddressManager.getInstance().getGeoInfo()
        // Empty or null geo data means the selector cannot be built. The tap only starts a reload,
        // and the user has to tap again.
        if (!addressPickerAddress.isNullOrEmpty()) {
            // The picker is built once and reused. Its preselection is asked from
            // AddressPickerCallback on every opening: province and city when both are set.
            if (tipPopup == null) {
                val colorOther = resources.getColor(LibR.color.color_415fff)
                // In night mode the theme color comes from the other color resource; otherwise
                // colorOther is used.
                val color = if (ConfigUtils.isNightMode()) {
                    @Suppress("DEPRECATION")
                    resources.getColor(LibR.color.color_F0B419)
                } else {
                    colorOther
                }
                val builder = AddressSelector.Builder(this)
                builder.setListener(AddressPickerCallback(this))
                builder.themeColor = color
                // Preselection needs both parts. For example, province "P" with an empty city
                // gives an empty array, so nothing is preselected.
                val defaultArr: Array<String> = if (activityInfo.province.isNotEmpty()) {
                    if (activityInfo.city.isNotEmpty()) {
                        arrayOf(activityInfo.province, activityInfo.city)
                    } else {
                        emptyArray()
                    }
                } else {
                    emptyArray()
                }
                builder.setSelectedAddress(defaultArr)
                builder.setTitle(addressPickerAddress)
                tipPopup = builder.build()
            }
            tipPopup?.showAddressSelector()
        } else {
            GeoAddressManager.getInstance().initGeoAddressInfo()
        }
    }

    /**
     * 打开截止时间选择器。
     */
    private fun showDeadlinePicker() {
        showPickerDialog(true)
    }

    /**
     * 打开活动内容编辑弹窗。
     */
    private fun showTitleEditDialog() {
        // The text dialog for the activity content starts from the current content. Its callback,
        // onTopicChanged, writes the edited text back into content.
        val title = ResourceUtils.getString2(R.string.space_forum_offline_activity_content_title)
        val text = activityInfo.content
        val callback: (String) -> Unit = { onTopicChanged(it) }
        // Checked after the strings are built, so no dialog is shown on a finishing or destroyed
        // activity.
        if (isFinishing || isDestroyed) {
            return
        }
        val textEditDialog = TextEditDialog()
        textEditDialog.setCallback(callback)
        textEditDialog.show(this, title, text, 200)
    }

    /**
     * 处理日期选择结果。
     */
    private fun onDeadlineChanged(result: ForumSelectTimeBean) {
        // Non-positive times are ignored without touching the bean or the views.
        if (result.selectTimeForServer <= 0) {
            return
        }
        if (deadlineMode) {
            val activityDate = activityInfo.activityDate
            // A deadline later than a set activity date is rejected and the old deadline stays.
            // For example, date 1000 and deadline 1500 shows a toast; 1000 and 1000 is accepted.
            // With no activity date set, any deadline is accepted.
            if (activityDate > 0 && result.selectTimeForServer > activityDate) {
                ForumExtend.showToast(
                    null, ResourceUtils.getString2(R.string.space_forum_offline_activity_deadline_invalid)
                )
                refreshDeadlineState()
                return
            }
            activityInfo.deadlineDate = result.selectTimeForServer
            updateDeadlineView()
        } else {
            activityInfo.activityDate = result.selectTimeForServer
            val deadlineDate = activityInfo.deadlineDate
            // A new activity date earlier than the stored deadline clears the deadline. For
            // example, deadline 2000 and new date 1500 sets the deadline to 0, redraws it and
            // shows a toast.
            if (deadlineDate > 0 && deadlineDate > result.selectTimeForServer) {
                activityInfo.deadlineDate = 0
                updateDeadlineView()
                ForumExtend.showToast(
                    null,
                    ResourceUtils.getString2(R.string.space_forum_offline_activity_deadline_cleared_toast)
                )
            }
            updateStartDateView()
        }
        // Runs after either branch, since both dates feed the completeness check and the preview.
        refreshDeadlineState()
    }

    /**
     * 刷新提交按钮状态与预览卡片。
     */
    private fun refreshDeadlineState() {
        refreshSubmitButton()
        refreshPreview()
    }

    /**
     * 处理主题编辑结果。
     */
    private fun onTitleChanged(result: String) {
        // Called from the topic dialog's callback and writes the topic field.
        activityInfo.topic = result
        updateTopicView()
        refreshSubmitButton()
        refreshPreview()
    }

    /**
     * 处理联系人选择结果。
     */
    private fun onContactSelected(result: Bundle) {
        // Only the first selected contact is used. A missing or empty list sets the contact to
        // null, which the row shows as the select hint.
        @Suppress("DEPRECATION")
        val list = result.getParcelableArrayList<SelContactBean?>("select_contact_result_key")
        activityInfo.contact = list?.firstOrNull()
        updateContactView()
        refreshSubmitButton()
        refreshPreview()
    }

    /**
     * 处理封面选择结果。
     */
    private fun onCoverSelected(result: PostEditCoverBean?) {
        result ?: return
        // A cover without a local uri is ignored. An empty coverId is stored as null, and the
        // server url is kept as given.
        if (result.uri != null) {
            activityInfo.coverImageUri = result.uri
            activityInfo.coverImageId = result.coverId.ifEmpty { null }
            activityInfo.coverImageUrl = result.serverUrl
            updateCoverView()
            refreshSubmitButton()
            refreshPreview()
        }
    }

    /**
     * 打开活动主题编辑弹窗。
     */
    private fun showTopicEditDialog() {
        val title = ResourceUtils.getString2(R.string.space_forum_offline_activity_topic_title)
        val text = activityInfo.topic
        val callback: (String) -> Unit = { onTitleChanged(it) }
        if (isFinishing || isDestroyed) {
            return
        }
        val textEditDialog = TextEditDialog()
        textEditDialog.setCallback(callback)
        textEditDialog.show(this, title, text, 10)
    }

    /**
     * 处理内容编辑结果。
     */
    private fun onTopicChanged(result: String) {
        // Called from the content dialog's callback; it writes content and redraws the content
        // row.
        activityInfo.content = result
        updateTitleView()
        refreshSubmitButton()
        refreshPreview()
    }

    /**
     * 更新活动日期展示。
     */
    private fun updateStartDateView() {
        // Each update method makes its subtitle visible and does nothing if the row has no
        // subtitle view.
        val setting = binding.startDateEdit.getSubtitleView()
        setting?.let { view ->
            view.visibility = View.VISIBLE
            val displayText = if (activityInfo.activityDate > 0) {
                formatDate(activityInfo.activityDate)
            } else {
                ResourceUtils.getString2(R.string.space_forum_offline_activity_select_hint)
            }
            view.text = displayText
        }
    }

    /**
     * 更新联系人展示。
     */
    private fun updateContactView() {
        val setting = binding.contactEdit.getSubtitleView()
        setting?.let { view ->
            view.visibility = View.VISIBLE
            val contact = activityInfo.contact
            // The contact row shows the name through a format string, or the select hint when the
            // contact is null or has an empty name.
            val name = if (contact != null && contact.name.isNotEmpty()) {
                String.format(
                    ResourceUtils.getString2(R.string.space_forum_video_preview_nick_name),
                    contact.name
                )
            } else {
                ResourceUtils.getString2(R.string.space_forum_offline_activity_select_hint)
            }
            view.text = name
        }
    }

    /**
     * 更新活动内容展示。
     */
    private fun updateTitleView() {
        val setting = binding.contentEdit.getSubtitleView()
        setting?.let { view ->
            view.visibility = View.VISIBLE
            // Long content is cut to one ellipsized line; the full text is edited only in the
            // dialog.
            view.maxLines = 1
            view.ellipsize = TextUtils.TruncateAt.END
            val title = activityInfo.content
            view.text = title.ifEmpty { ResourceUtils.getString2(R.string.space_forum_offline_activity_topic_hint) }
        }
    }

    /**
     * 更新封面展示。
     */
    private fun updateCoverView() {
        // A cover counts as present with either a local uri or a server url. The load below
        // prefers the server url and uses the uri only when the url is empty.
        val hasCover = activityInfo.coverImageUri != null || activityInfo.coverImageUrl.isNotEmpty()
        val setting = binding.coverEdit.getSubtitleView()
        setting?.let { view ->
            view.visibility = View.VISIBLE
            if (hasCover) {
                view.text = null
                val width = view.resources.getDimensionPixelOffset(LibR.dimen.dp66)
                val height = view.resources.getDimensionPixelOffset(LibR.dimen.dp24)
                val uri = activityInfo.coverImageUri
                // The previous target is cleared first, so an older, slower load cannot replace
                // the new thumbnail.
                coverTarget?.let {
                    Glide.with(this)
                        .clear(it)
                }
                // The bitmap is decoded at the same dp66 × dp24 size that CoverTarget uses for its
                // bounds, center-cropped to fill it.
                coverTarget = Glide.with(this)
                    .asBitmap()
                    .override(width, height)
                    .centerCrop()
                    .load(activityInfo.coverImageUrl.ifEmpty { uri })
                    .into(CoverTarget(view, width, height))
            } else {
                // Clearing calls CoverTarget.onLoadCleared, which also removes the drawable; the
                // explicit reset below also covers the case where nothing was ever loaded.
                coverTarget?.let {
                    Glide.with(this)
                        .clear(it)
                }
                view.setCompoundDrawables(null, null, null, null)
                view.text = ResourceUtils.getString2(R.string.space_forum_offline_activity_cover_hint)
            }
        }
    }

    /**
     * 更新截止时间展示。
     */
    private fun updateDeadlineView() {
        val setting = binding.deadlineEdit.getSubtitleView()
        setting?.let { view ->
            view.visibility = View.VISIBLE
            val displayText = if (activityInfo.deadlineDate > 0) {
                formatDate(activityInfo.deadlineDate)
            } else {
                ResourceUtils.getString2(R.string.space_forum_offline_activity_select_hint)
            }
            view.text = displayText
        }
    }

    /**
     * 更新提交按钮可点击状态。
     */
    private fun updateSubmitButton() {
        // The button is enabled only when the audit state does not lock the bean and the bean
        // reports itself complete. Every field handler calls this again.
        binding.offlineActivitySubmitBtn.isEnabled = !activityInfo.isAuditNotRejected() && activityInfo.isComplete()
    }

    /**
     * 更新活动地点（省市）展示。
     */
    private fun updateNameView() {
        val setting = binding.nameEdit.getSubtitleView()
        setting?.let { view ->
            view.visibility = View.VISIBLE
            // Equal province and city show once, for example "X"/"X" gives "X". "P" with an empty
            // city trims to "P", and two empty values give "" and then the hint.
            val addressStr = (if (activityInfo.province == activityInfo.city) {
                activityInfo.city
            } else {
                "${activityInfo.province} ${activityInfo.city}"
            }).trim()
            view.text = addressStr.ifEmpty { ResourceUtils.getString2(R.string.space_forum_offline_activity_select_hint) }
        }
    }

    /**
     * 更新预览卡片。
     */
    private fun updatePreview() {
        binding.offlineActivityPreviewLayout.bindBean(activityInfo)
    }

    /**
     * 更新主题文本。
     */
    private fun updateTopicView() {
        val setting = binding.topicEdit.getSubtitleView()
        setting?.let { view ->
            view.visibility = View.VISIBLE
            val content = activityInfo.topic
            view.text = content.ifEmpty { ResourceUtils.getString2(R.string.space_forum_offline_activity_topic_hint) }
        }
    }

    /**
     * 展示活动日期或截止时间选择弹窗。
     */
    private fun showPickerDialog(deadline: Boolean) {
        if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) {
            return
        }
        // Set before the dialog shows, so the time that comes back through voteLiveData is routed
        // to the field this tap chose.
        deadlineMode = deadline
        // An unset field starts the picker at the current time; otherwise it opens on the stored
        // value.
        val initialValue = if (deadline) {
            activityInfo.deadlineDate.takeIf { it > 0 } ?: System.currentTimeMillis()
        } else {
            activityInfo.activityDate.takeIf { it > 0 } ?: System.currentTimeMillis()
        }
        val title = if (deadline) {
            ResourceUtils.getString2(R.string.space_forum_offline_activity_deadline_title)
        } else {
            ResourceUtils.getString2(R.string.space_forum_offline_activity_date_title)
        }
        // The dialog is date-only and is told whether it edits the start time (the activity date)
        // or not (the deadline). Its tag is fixed as "dialog".
        VoteTimePickerDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean("is_USE_ZERO_END", true)
                putBoolean("is_date_only", true)
                putString("dialog_title", title)
                putLong("time_millis_pra", initialValue)
                putBoolean("is_start_time", !deadline)
            }
            show(supportFragmentManager, "dialog")
        }
    }

    /**
     * Glide target that shows the cover bitmap as the start compound drawable of the cover row's
     * subtitle, at the width and height passed in.
     */
    class CoverTarget(
        private val targetView: ClickableSpanTextView, private val width: Int, private val height: Int
    ) : CustomTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap, transition: Transition<in Bitmap>?
        ) {
            val drawable = BitmapDrawable(targetView.resources, resource)
            // Explicit bounds are required for setCompoundDrawables to draw anything; they match
            // the size the bitmap was decoded at.
            drawable.setBounds(0, 0, width, height)
            targetView.setCompoundDrawables(drawable, null, null, null)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // Called when Glide clears or releases the load, so the row never keeps a bitmap Glide
            // has reclaimed.
            targetView.setCompoundDrawables(null, null, null, null)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0x00

        /**
         * 将时间戳格式化成活动日期文案。
         */
        private fun formatDate(time: Long): String {
            // Formats with the device's default locale as year-month-day. A non-positive time
            // gives the not-selected text instead.
            return if (time > 0) {
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(time))
            } else {
                ResourceUtils.getString2(R.string.space_forum_offline_activity_date_not_selected)
            }
        }
    }
}
