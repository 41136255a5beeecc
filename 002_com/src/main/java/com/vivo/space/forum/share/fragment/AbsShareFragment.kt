/*
 * Drives a post-composing screen shared by the moment, text and video fragments it checks for.
 * Draft state lives in a subclass-supplied ShareUiBean: the title and content editors are copied
 * into it, and topic and zone chips are drawn from its lists. onViewCreated fixes the order of
 * setup: subclass views, then initData (which may ask the view model for a draft id), then
 * launcher registration, then the LiveData and upload-progress observers. The first postResult
 * fills in the draft id, suggested topics and zones, and setting rights, and zone lists that
 * arrive later are appended. publishPost waits out media uploads in a dialog and re-enters itself
 * once progress reaches 100, then previews or sends; a send sets publishResult, whose observer
 * finishes the activity.
 */
package com.vivo.space.forum.share.fragment

import account2.UserInfoManager
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.torviria.widget.dialog.VCustomTextView
import com.vivo.space.component.BaseFragment
import com.vivo.space.component.R as ComponentR
import com.vivo.space.component.widget.input.SmartInputView
import com.vivo.space.component.widget.input.TextInputBar
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumSendPostSettingActivity
import com.vivo.space.forum.at.AbsAtEditText
import com.vivo.space.forum.at.AtEditText
import com.vivo.space.forum.at.AtTextUtils
import com.vivo.space.forum.contact.SelContactBean
import com.vivo.space.forum.contact.SelectContactDialogFragment
import com.vivo.space.forum.entity.ForumZoneDto
import com.vivo.space.forum.entity.SharePostGenerateReqDto
import com.vivo.space.forum.entity.TopicBean
import com.vivo.space.forum.layout.ForumSendPostBottomLayout
import com.vivo.space.forum.layout.ForumSendPostBottomOptionWithPaddingItemLayout
import com.vivo.space.forum.normalentity.AtUserBean
import com.vivo.space.forum.share.activity.AbsSharePostActivity
import com.vivo.space.forum.share.activity.ForumSendPostSelectTopicActivity
import com.vivo.space.forum.share.bean.IPreviewRequestBean
import com.vivo.space.forum.share.momentPic.ImageType
import com.vivo.space.forum.share.viewmodel.ShareEditViewModel
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.PostShareHelper
import com.vivo.space.forum.viewmodel.ZoneListViewModel
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.NightModeUtils
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.widget.torviria.SpaceEditText
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import com.vivo.space.utils.CommonStartHelper
import app.stats.VivoDataReportUtils
import app.device.SystemInfoUtils
import app.detect.model.NamedDetectResult
import app.detect.model.SensorDetectResult
import app.ui.DialogUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import bridge.BridgeCenter
import monitor.PageMonitor
import app.lifecycle.ActivityStack
import app.dimen.ResourceUtils
import app.symbol.DrawableBuilder
import app.symbol.VectorUtils

abstract class AbsShareFragment<T : AbsShareFragment.ShareUiBean> : BaseFragment(), ForumZoneSelectCallback {
    companion object {
        /**
         * Starting sourceType. initData replaces it only when arguments exist, and then a missing
         * key yields Bundle.getInt's 0, not 6.
         */
        internal const val DEFAULT_FLAG = 6

        /** The guide row's tap, as the shared Java click listeners hand it on. */
        @JvmStatic
        fun showPostGuide(fragment: AbsShareFragment<*>) = fragment.showPostGuide()

        /** The more-settings row's tap, as the shared Java click listeners hand it on. */
        @JvmStatic
        fun openPostSetting(fragment: AbsShareFragment<*>) = fragment.openPostSetting()

        /** The zone row's tap, as the shared Java click listeners hand it on. */
        @JvmStatic
        fun showZoneSelector(fragment: AbsShareFragment<*>) = fragment.showZoneSelector()
    }

    /**
     * Byte progress of one media upload, stored by fileId in the bean's upload map. writeToParcel
     * and CREATOR must keep the same field order: a string, then two longs.
     */
    data class MediaUploadProgressBean(
        val fileId: String,
        val curSize: Long,
        val sumSize: Long,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MediaUploadProgressBean> {
                override fun createFromParcel(p: Parcel): MediaUploadProgressBean {
                    // Fields are read back in writeToParcel's order; a null fileId becomes an
                    // empty string.
                    return MediaUploadProgressBean(p.readString().orEmpty(), p.readLong(), p.readLong())
                }

                override fun newArray(s: Int): Array<MediaUploadProgressBean?> {
                    return arrayOfNulls(s)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(p: Parcel, flags: Int) {
            p.writeString(fileId)
            p.writeLong(curSize)
            p.writeLong(sumSize)
        }
    }

    /**
     * Draft state each subclass supplies through uiBean. The fragment writes editor text into it
     * with updateUiBean and reads it back for validation, settings, upload progress and
     * publishing.
     */
    interface ShareUiBean {
        fun getRecommendZones(): MutableList<ForumZoneDto.ForumSendPostRecommendZoneBean>

        fun setAtUsers(map: Map<String, AtUserBean>)

        fun getGuideUrl(): String

        fun setGenerateId(s: String)

        fun setScheduledReleaseTime(v: Long)

        fun setScheduledReleaseTimeText(s: String)

        fun setCanManageComment(b: Boolean)

        fun setContentHtml(s: String)

        fun isContainAiContent(): Boolean

        fun setContainAiContent(b: Boolean)

        fun getScheduledReleaseTime(): Long

        fun getPreviewRequest(): IPreviewRequestBean

        fun getGenerateId(): String

        fun getUploadProgressMap(): MutableMap<String, MediaUploadProgressBean>

        fun setTitle(s: String)

        fun isVisible(): Boolean

        fun getContent(): String

        /** Upload progress of all media in percent, 100 when nothing is pending. */
        fun getProgress(): Int {
            var sumSize = 0L
            var curSize = 0L
            for (bean in getUploadProgressMap().values) {
                curSize += bean.curSize
                sumSize += bean.sumSize
            }
            // Example: uploads at 30 of 100 and 50 of 100 bytes give 80*100/200 = 40. An empty map
            // (sum 0) or finished uploads (cur >= sum) give 100, the value that lets publishPost
            // go ahead.
            if (sumSize != 0L && curSize < sumSize) {
                ForumExtend.log("getProgress progressMap = " + getUploadProgressMap() + "  ", "AbsShareFragment")
                return (curSize * 100 / sumSize).toInt().coerceAtLeast(0)
            }
            return 100
        }

        fun getTitle(): String

        fun setSecretPostRight(b: Boolean)

        fun setContentAtText(s: String)

        fun setAllowComment(allow: Boolean)

        /** Content text without markup (plain). */
        fun getContentText(): String

        fun isSecretPostRight(): Boolean

        fun isAllowComment(): Boolean

        fun setGuideUrl(s: String)

        fun getPostId(): String

        fun setAllowDownload(allow: Boolean)

        /**
         * Only the plain content text and the title are checked, so topics, zones or settings
         * alone do not count; onBackPressed calls updateUiBean first so both are current.
         */
        fun hasUnsavedChanges(): Boolean {
            return getContentText().isNotEmpty() || getTitle().isNotEmpty()
        }

        fun setAccountId(s: String)

        fun setVisible(visible: Boolean)

        fun getAtUsers(): Map<String, AtUserBean>

        fun setContent(s: String)

        fun isAllowDownload(): Boolean

        fun getTopics(): MutableList<TopicBean>

        fun getScheduledReleaseTimeText(): String

        fun setPackageName(s: String)

        fun canManageComment(): Boolean
    }

    /**
     * Implemented by the hosting activity. The fragment reaches it with a safe cast, so a host
     * that does not implement it receives no calls.
     */
    interface ActivityCallback {
        fun onFragmentFinish()

        fun onSendEnabledChanged(enabled: Boolean)
    }

    private var topicLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Link span the cursor sat in when the link dialog opened; the submit listener replaces that
     * span's range instead of inserting a new link, then clears it.
     */
    private var editingLink: SensorDetectResult? = null
    /**
     * Message view of the upload dialog, rewritten by refreshUploadProgress on each progress
     * update.
     */
    private var loadingText: VCustomTextView? = null
    private var uploadDialog: com.torviria.widget.dialog.u_2? = null
    /**
     * Whether the pending publishPost call was a preview; refreshUploadProgress passes it back
     * when uploads finish.
     */
    protected var previewMode = false
    private var exitDialog: com.torviria.widget.dialog.u_2? = null
    protected var loadJob: Job? = null
    /**
     * Last child counts reported by the topic and zone chip containers. onResume reuses them to
     * retry exposure reports that were skipped while the fragment was not resumed.
     */
    private var topicVisibleCount = 0
    private var zoneVisibleCount = 0
    private var previewDialog: com.torviria.widget.dialog.u_2? = null
    /**
     * Zone that came with the draft result. When it is set, zones loaded later are checked against
     * the list by forumId before being added.
     */
    private var recommendZone: ForumZoneDto.ForumSendPostRecommendZoneBean? = null
    private var settingsLauncher: ActivityResultLauncher<Intent>? = null
    var titleEdit: SpaceEditText? = null
    private var titleOverflowView: SpaceTextView? = null
    protected var inputView: SmartInputView? = null
    protected var bottomLayout: ForumSendPostBottomLayout? = null
        private set
    private var contentEdit: AtEditText? = null
    private var contentOverflowView: SpaceTextView? = null
    protected var pickLauncher: ActivityResultLauncher<Intent>? = null
        private set
    val shareViewModel: ShareEditViewModel by viewModels()
    private val zoneViewModel: ZoneListViewModel by viewModels()
    protected var sourceType = DEFAULT_FLAG
        private set
    /**
     * Topic and zone preset from arguments by readArguments; empty strings mean none.
     */
    private var topicId = ""
    private var topicName = ""
    private var circleId = ""
    private var circleName = ""
    /**
     * Makes the page-view report go out on the first resume only.
     */
    private var firstResume = true
    /**
     * Each exposure report is sent once; the flag drops after the first report made with a
     * non-empty list.
     */
    private var topicExposureEnabled = true
    private var zoneExposureEnabled = true

    /**
     * Concrete draft bean of the subclass. Every read and write of draft state in this class goes
     * through it, so it must be usable by the time onViewCreated runs.
     */
    protected abstract val uiBean: T

    /**
     * Wires the observers. onViewCreated calls it after initData and registerLaunchers, and the
     * LiveData observers are bound to viewLifecycleOwner.
     */
    protected open fun handleLiveData() {
        shareViewModel.postResult.observe(viewLifecycleOwner) { result ->
            val dto = result.take()
            // Only the first generated draft is applied. Once a draft id exists, later results are
            // ignored, so the topics and zones below are added once.
            if (uiBean.getGenerateId().isNotEmpty()) {
                return@observe
            }
            uiBean.setGenerateId(dto?.draftId ?: "")
            onGenerateUpdated()
            // Suggested topics are used only when no topic name came in arguments. With no topic
            // id either, all suggestions are added unselected; with an id but no name, only the
            // first suggestion is added, preselected.
            if (TextUtils.isEmpty(topicName) && dto != null) {
                val topics = dto.recTopics ?: dto.topic?.let { listOf(it) }
                if (!topics.isNullOrEmpty()) {
                    if (TextUtils.isEmpty(topicId)) {
                        uiBean.getTopics().addAll(topics)
                    } else {
                        topics[0].isSelect = true
                        uiBean.getTopics().add(topics[0])
                    }
                    updateTopicViews()
                }
            }
            // Zones are filled only when arguments gave no circle name. A zone in the result
            // becomes recommendZone. Otherwise one fallback zone is chosen by SDK level and the
            // SystemInfoUtils checks, with forum id "24" or "2".
            if (TextUtils.isEmpty(circleName)) {
                val zone = dto?.forum
                if (zone != null) {
                    val zoneBean = ForumZoneDto.ForumSendPostRecommendZoneBean(zone.name, zone.forumId)
                    recommendZone = zoneBean
                    uiBean.getRecommendZones().add(zoneBean)
                } else {
                    val zones = uiBean.getRecommendZones()
                    val isIqoo = if (Build.VERSION.SDK_INT > 27) {
                        if (SystemInfoUtils.isIqooSeries()) {
                            SystemInfoUtils.isIqooDeviceByModelName()
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                    zones.add(
                        if (isIqoo) {
                            ForumZoneDto.ForumSendPostRecommendZoneBean(
                                ResourceUtils.getString2(R.string.space_forum_send_post_zone_default_text_two),
                                "24"
                            )
                        } else {
                            ForumZoneDto.ForumSendPostRecommendZoneBean(
                                ResourceUtils.getString2(R.string.space_forum_send_post_zone_default_text_one),
                                "2"
                            )
                        }
                    )
                }
                // true selects the first zone, so some zone is selected from the start.
                refreshZoneViews(true)
                // The full zone list is fetched only when no circle id was preset; its observer
                // appends to this same list.
                if (TextUtils.isEmpty(circleId)) {
                    zoneViewModel.loadZoneList()
                }
            }
            // The guide is a forum thread; its page address is built from the thread id.
            dto?.guideTid?.takeIf { it.isNotEmpty() }?.let { uiBean.setGuideUrl("https://forum.example/newbbs/thread/$it") }
            // A missing flag, or a missing result, counts as false.
            uiBean.setSecretPostRight(dto?.hasSecretPostRight == true)
            uiBean.setCanManageComment(dto?.canManageComment == true)
        }
        // Progress updates feed onMediaProgress, which can trigger the deferred publish.
        lifecycleScope.launch {
            shareViewModel.uploadProgressFlow.collect { data -> onMediaProgress(data) }
        }
        zoneViewModel.zoneList.observe(viewLifecycleOwner) { groups ->
            val zoneList = groups.flatMap { it.forums.orEmpty() }
            if (recommendZone != null) {
                for (zone in zoneList) {
                    // Every entry already in the list is compared.
                    val exists = uiBean.getRecommendZones().any { it.forumId == zone.forumId }
                    if (!exists) {
                        uiBean.getRecommendZones().add(ForumZoneDto.ForumSendPostRecommendZoneBean(zone.name, zone.forumId))
                    }
                }
            } else {
                // Without recommendZone, the loaded zones are appended without the forumId check.
                for (zone in zoneList) {
                    uiBean.getRecommendZones().add(ForumZoneDto.ForumSendPostRecommendZoneBean(zone.name, zone.forumId))
                }
            }
            // false keeps the current selection as it is.
            refreshZoneViews(false)
        }
        // sendPost sets this value, so a send always ends in finishWithResult.
        shareViewModel.publishResult.observe(viewLifecycleOwner) {
            finishWithResult()
        }
    }

    /**
     * The argument is not used here; the default only refreshes the send button state.
     */
    open fun notifyActivity(hasContent: Boolean) {
        updateSendEnabled()
    }

    fun hasScheduledRelease(): Boolean {
        // Either a display text or a positive time in seconds counts as a scheduled release.
        return !TextUtils.isEmpty(uiBean.getScheduledReleaseTimeText()) || uiBean.getScheduledReleaseTime() > 0L
    }

    /**
     * Stores the bottom layout and wires its rows. postThreadType goes to the topic picker as a
     * one-item integer list.
     */
    protected open fun bindBottomLayout(bottomLayout: ForumSendPostBottomLayout, postThreadType: Int) {
        this.bottomLayout = bottomLayout
        bottomLayout.itemLayout?.setOnClickListener { showPostGuide() }
        this.bottomLayout?.moreSettingLayout?.setOnClickListener { openPostSetting() }
        this.bottomLayout?.topicLayout?.tagLayout?.let { target ->
            ForumExtend.setExpandClick(target, {
                reportTopicClick("", "2")
                hideOtherPanel()
                hideInput()
                onBeforeAction()
                context?.let { ctx ->
                    val intent = Intent(ctx, ForumSendPostSelectTopicActivity::class.java)
                    intent.putIntegerArrayListExtra("postThreadType", arrayListOf(postThreadType))
                    // topicLauncher is null until registerLaunchers runs; before then the call
                    // does nothing.
                    topicLauncher?.launch(intent)
                }
            }, this.bottomLayout?.topicLayout?.arrowView)
        }
        this.bottomLayout?.zoneLayout?.tagLayout?.let { target ->
            ForumExtend.setExpandClick(target, { showZoneSelector() }, this.bottomLayout?.zoneLayout?.arrowView)
        }
    }

    /** The guide row: the posting guide opens in a bottom sheet. */
    private fun showPostGuide() {
        // The row's own label becomes the sheet title. The URL is whatever handleLiveData stored,
        // possibly empty.
        val title = this.bottomLayout?.itemLayout?.textView?.text.toString()
        val url = uiBean.getGuideUrl()
        val guideDialog = ForumSendPostGuideBottomSheetDialogFragment()
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("url", url)
        guideDialog.arguments = bundle
        guideDialog.show((context as FragmentActivity).supportFragmentManager, "dialog")
        hideOtherPanel()
        hideInput()
        onBeforeAction()
        VivoDataReportUtils.reportEvent(
            1,
            "002|009|01|077",
            hashMapOf(
                "content_type" to when (this) {
                    is ShareMomentFragment -> "moment"
                    is ShareTextFragment -> "text"
                    is ShareVideoFragment -> "video"
                    else -> ""
                }
            )
        )
    }

    /** The more-settings row: the post setting page opens with this post's current settings. */
    private fun openPostSetting() {
        hideOtherPanel()
        hideInput()
        onBeforeAction()
        // Without a registered settingsLauncher nothing opens, though the click is still reported
        // below.
        val launcher = settingsLauncher
        if (launcher != null) {
            val intent = Intent(context, ForumSendPostSettingActivity::class.java)
            // The picture-save option is offered for every bean except the video bean.
            intent.putExtra("needPicSave", uiBean !is ShareVideoFragment.ShareVideoUIBean)
            intent.putExtra("isOpen", uiBean.isVisible())
            intent.putExtra("allowDownload", uiBean.isAllowDownload())
            intent.putExtra("allowComment", uiBean.isAllowComment())
            intent.putExtra("containAiContent", uiBean.isContainAiContent())
            intent.putExtra("hasSecretPostRight", uiBean.isSecretPostRight())
            intent.putExtra("canManageComment", uiBean.canManageComment())
            // The bean holds seconds and the page milliseconds: 1,000 s goes out as 1,000,000, and
            // zero or a negative value goes out as 0.
            intent.putExtra(
                "scheduledReleaseTime",
                if (uiBean.getScheduledReleaseTime() > 0L) 1000L * uiBean.getScheduledReleaseTime() else 0L
            )
            intent.putExtra("scheduledReleaseTimeText", uiBean.getScheduledReleaseTimeText())
            launcher.launch(intent)
        }
        VivoDataReportUtils.reportEvent(
            1,
            "002|016|01|077",
            hashMapOf(
                "content_type" to when (this) {
                    is ShareMomentFragment -> "moment"
                    is ShareTextFragment -> "text"
                    is ShareVideoFragment -> "video"
                    else -> ""
                }
            )
        )
    }

    /** The zone row: the zone picker opens, answering to this fragment. */
    private fun showZoneSelector() {
        reportZoneClick("", "2")
        hideOtherPanel()
        hideInput()
        onBeforeAction()
        // The callback is set right after show. onZoneSelected then replaces the zone list with
        // the pick.
        val zoneDialog = ForumSelectZoneBottomSheetDialogFragment()
        zoneDialog.show((context as FragmentActivity).supportFragmentManager, "dialog")
        zoneDialog.zoneSelectCallback = this
    }

    protected open fun initData() {
        // A draft id is requested only for a new post with no draft yet; editing a post that has a
        // postId skips it.
        if (uiBean.getGenerateId().isEmpty() && uiBean.getPostId().isEmpty()) {
            requestGenerate()
        }
        // refreshUi fills the editors, so initViews must already have provided them.
        refreshUi()
        // When arguments exist, a missing key sets sourceType to 0, not DEFAULT_FLAG.
        arguments?.let { sourceType = it.getInt("com.vivo.space.ikey.TOPIC_VIEW_FROM") }
    }

    /**
     * Keeps the editor and the count view and wires the input bar. countView must be a
     * SpaceTextView, or the cast throws.
     */
    protected open fun initInputBar(inputView: SmartInputView, contentEdit: AtEditText, countView: TextView) {
        this.inputView = inputView
        this.contentEdit = contentEdit
        contentOverflowView = countView as SpaceTextView
        val inputBar: TextInputBar = inputView.getInputBar()
        inputBar.getFaceButton().setOnClickListener {
            // The face button, the link icon and the link dialog report steps "2", "3" and "4".
            reportStep("2")
        }
        inputBar.getPublishLinkIv().setOnClickListener {
            reportStep("3")
        }
        inputBar.setPublishLinkClickListener {
            onBeforeAction()
            hideOtherPanel()
            hideInput()
            contentEdit.let { edit ->
                val selectionStart = edit.selectionStart
                // The link span under the cursor is edited instead of inserting a new one.
                editingLink = edit.getLinkSpans().toMutableList().firstOrNull { span ->
                    selectionStart <= span.status && span.code <= selectionStart
                }
                // code and status serve as start and end offsets, as replaceWithLink receives
                // them; a cursor at 5 matches a span covering 3 to 8. With no match, both dialog
                // fields get null.
                inputView.getInputBar().showLinkDialog(editingLink?.label, editingLink?.name)
            }
            reportStep("4")
        }
        inputBar.setOnSubmitListener { title, url ->
            editingLink?.let { link ->
                this.contentEdit?.let { edit ->
                    edit.replaceWithLink(link.code, link.status, title, ForumExtend.formatLinkUrl(url))
                    editingLink = null
                    return@setOnSubmitListener
                }
            }
            // When no span was being edited, the link is inserted into contentEdit. editingLink is
            // cleared on both paths, so the next dialog starts fresh.
            this.contentEdit?.let { AbsAtEditText.insertLink(it, title, ForumExtend.formatLinkUrl(url)) }
            editingLink = null
        }
        // Enables faces and links, shows the vote icon and hides image picking.
        inputBar.setFaceEnabled(true)
        inputBar.setPublishLinkVisible(true)
        inputBar.showVoteIcon()
        inputBar.setSelectImageVisible(false)
        inputView.getInputBar().setBackgroundResource(
            ComponentR.drawable.space_component_input_bar_layout_no_bottom_line_bg
        )
    }

    /**
     * Reads the preset topic and zone. Each pair replaces its list with one selected entry only
     * when both id and name are non-empty. requestGenerate and the postResult observer read these
     * fields, so this must run before them to take effect.
     */
    protected fun readArguments() {
        topicId = arguments?.getString("KEY_TOPIC_ID", "") ?: ""
        topicName = arguments?.getString("KEY_TOPIC_NAME", "") ?: ""
        circleId = arguments?.getString("CIRCLE_ID", "") ?: ""
        circleName = arguments?.getString("CIRCLE_NAME", "") ?: ""
        if (!TextUtils.isEmpty(topicId) && !TextUtils.isEmpty(topicName)) {
            uiBean.getTopics().clear()
            uiBean.getTopics().add(TopicBean(id = topicId, topicName = topicName, isSelect = true))
        }
        if (!TextUtils.isEmpty(circleId) && !TextUtils.isEmpty(circleName)) {
            uiBean.getRecommendZones().clear()
            uiBean.getRecommendZones()
                .add(ForumZoneDto.ForumSendPostRecommendZoneBean(circleName, circleId, true))
        }
    }

    /**
     * Copies editor state into the bean: plain text, at-markup text (toMarkupText false), HTML
     * (toMarkupText true) and the trimmed title. A missing editor leaves empty values.
     */
    protected open fun updateUiBean() {
        val bean = uiBean
        bean.setPackageName((activity as? AbsSharePostActivity)?.skipPackageName ?: "")
        bean.setContent(contentEdit?.getText()?.toString().orEmpty())
        bean.setContentAtText(contentEdit?.toMarkupText(false) ?: "")
        bean.setContentHtml(contentEdit?.toMarkupText(true) ?: "")
        // At users are keyed by the id the [at:id] markup carries, the key refreshUi looks up.
        bean.setAtUsers(contentEdit?.getAtSpans()?.associate { span ->
            span.label to AtUserBean(span.name, span.label)
        }?.toMutableMap() ?: LinkedHashMap())
        bean.setTitle(titleEdit?.getText()?.toString()?.trim().orEmpty())
    }

    /**
     * Pushes bean state back into the editors, then rebuilds the topic and zone chips without
     * changing selection.
     */
    protected open fun refreshUi() {
        titleEdit?.let { edit ->
            if (uiBean.getTitle().isNotEmpty()) {
                edit.setText(uiBean.getTitle())
            }
        }
        contentEdit?.let { edit ->
            if (uiBean.getContent().isNotEmpty() && uiBean.getContent() != edit.getTextWithAtMarkup()) {
                val builder = SpannableStringBuilder(uiBean.getContent())
                AtTextUtils.replaceAtMarkupWithSpans(builder, uiBean.getAtUsers())
                edit.setText(builder)
            }
            // Link markup is then turned into spans over the whole text, and the cursor moves to
            // the end.
            val editable = SpannableStringBuilder(edit.getText() ?: "")
            AtTextUtils.replaceLinkMarkup(editable)
            edit.setText(editable)
            edit.setSelection(edit.getText()?.length ?: 0)
        }
        updateTopicViews()
        refreshZoneViews(false)
    }

    /**
     * Hook run before each panel action: guide, settings, zone, topic and link.
     */
    open fun onBeforeAction() {
    }

    /** Lets the hosting page take an editor action first; true means it took it. */
    open fun interceptAction(): Boolean {
        return false
    }

    /**
     * True only when the post is sent now and is visible, matches any topic or zone preset for
     * sourceType 3 or 2, and sourceType is not 4, 5 or 7. Example: sourceType 3 with topic "t1"
     * preset but another topic selected gives false.
     */
    fun isShouldInsertPostIntoList(): Boolean {
        LogUtils.debug(
            "AbsShareFragment",
            "isShouldInsertPostIntoList uiBean.scheduledReleaseTimeText " + uiBean.getScheduledReleaseTimeText()
        )
        if (uiBean.getScheduledReleaseTimeText().isNotEmpty()) {
            return false
        }
        LogUtils.debug("AbsShareFragment", "isShouldInsertPostIntoList uiBean.visible " + uiBean.isVisible())
        if (!uiBean.isVisible()) {
            return false
        }
        LogUtils.debug("AbsShareFragment", "isShouldInsertPostIntoList sourceType = $sourceType")
        if (sourceType == 3 && topicId.isNotEmpty()) {
            val selectedTopic = uiBean.getTopics().firstOrNull { it.isSelect }
            if (selectedTopic?.id != topicId) {
                return false
            }
        }
        if (sourceType == 2 && circleId.isNotEmpty()) {
            val selectedZone = uiBean.getRecommendZones().firstOrNull { it.isSelect }
            if (selectedZone?.forumId != circleId) {
                return false
            }
        }
        return sourceType != 5 && sourceType != 7 && sourceType != 4
    }

    protected open fun registerLaunchers() {
        // Contacts picked in the dialog that gotoAtPage shows on childFragmentManager arrive here.
        // Each becomes an at span at the cursor, then the editor regains focus with the cursor at
        // the end.
        childFragmentManager.setFragmentResultListener("select_contact_quest_key", this) { _, bundle ->
            bundle.getParcelableArrayList<SelContactBean>("select_contact_result_key")?.forEach { bean ->
                handleAtEdit(bean.name, bean.userId)
            }
            val edit = contentEdit
            if (edit == null || !edit.hasFocus()) {
                contentEdit?.requestFocus()
                contentEdit?.let { it.setSelection(it.getText()?.length ?: 0) }
            }
        }
        // An OK result always clears the topics; if the id or name is missing, the list stays
        // empty.
        topicLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result != null && result.resultCode == Activity.RESULT_OK && result.data != null) {
                val intent = SafeIntent(result.data)
                val resultTopicId = intent.getStringExtra("KEY_TOPIC_ID")
                val resultTopicName = intent.getStringExtra("KEY_TOPIC_NAME")
                uiBean.getTopics().clear()
                if (!TextUtils.isEmpty(resultTopicId) && !TextUtils.isEmpty(resultTopicName)) {
                    uiBean.getTopics().add(TopicBean(id = resultTopicId ?: "", topicName = resultTopicName ?: "", isSelect = true))
                }
                updateTopicViews()
            }
        }
        pickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }
        // Each flag falls back to the bean's current value when its extra is absent. The scheduled
        // time and text fall back to 0 and empty, which clears any schedule.
        settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                val bean = uiBean
                bean.setVisible(data.getBooleanExtra("isOpen", bean.isVisible()))
                bean.setAllowDownload(data.getBooleanExtra("allowDownload", bean.isAllowDownload()))
                bean.setAllowComment(data.getBooleanExtra("allowComment", bean.isAllowComment()))
                bean.setContainAiContent(data.getBooleanExtra("containAiContent", bean.isContainAiContent()))
                // The setting page works in milliseconds, the bean in seconds.
                bean.setScheduledReleaseTime(data.getLongExtra("scheduledReleaseTime", 0L) / 1000L)
                bean.setScheduledReleaseTimeText(data.getStringExtra("scheduledReleaseTimeText") ?: "")
            }
        }
    }

    /**
     * Returns true when publishing must not go on: either the host activity intercepted (it gets
     * requestGenerate to retry), or neither a draft id nor a post id exists yet. The network hint
     * and a new draft request happen only when showToast is true.
     */
    protected fun checkCanExit(showToast: Boolean): Boolean {
        val shareActivity = activity as? AbsSharePostActivity
        if (shareActivity != null && shareActivity.checkAndIntercept { requestGenerate() }) {
            return true
        }
        if (uiBean.getGenerateId().isEmpty() && uiBean.getPostId().isEmpty()) {
            if (showToast) {
                ForumExtend.showToast(null, ResourceUtils.getString2(LibR.string.space_lib_net_connect_exception))
                requestGenerate()
            }
            return true
        }
        return false
    }

    /**
     * The picked zone replaces all others as the one selected entry.
     */
    final override fun onZoneSelected(name: String, forumId: String) {
        uiBean.getRecommendZones().clear()
        uiBean.getRecommendZones().add(ForumZoneDto.ForumSendPostRecommendZoneBean(name, forumId, true))
        refreshZoneViews(true)
    }

    /**
     * Limits are 1,500 content characters after trimming and 20 title characters. Example: 1,520
     * trimmed characters give an overflow of 20 and the plural hint for 20. The title was already
     * trimmed in updateUiBean.
     */
    open fun checkContentValid(showToast: Boolean): Boolean {
        if (checkCanExit(showToast)) {
            return false
        }
        val overflow = uiBean.getContentText().trim { it <= ' ' }.length - 1500
        if (overflow > 0) {
            if (showToast) {
                ForumExtend.showToast(null, ResourceUtils.getQuantityString2(R.plurals.space_forum_content_overflow_hint, overflow))
            }
            return false
        }
        val titleOverflow = uiBean.getTitle().length - 20
        if (titleOverflow > 0) {
            if (showToast) {
                ForumExtend.showToast(null, ResourceUtils.getQuantityString2(R.plurals.space_forum_content_overflow_hint, titleOverflow))
            }
            return false
        }
        return true
    }

    fun hideInput() {
        inputView?.let {
            it.hideInput()
        }
    }

    open fun previewPost() {
    }

    /**
     * content_type comes from the concrete fragment type; any other subclass sends an empty
     * string. The same mapping is used by every report in this class.
     */
    protected fun reportStep(keyId: String) {
        VivoDataReportUtils.reportEvent(
            2,
            "002|001|01|077",
            hashMapOf(
                "key_id" to keyId,
                "content_type" to when (this) {
                    is ShareMomentFragment -> "moment"
                    is ShareTextFragment -> "text"
                    is ShareVideoFragment -> "video"
                    else -> ""
                }
            )
        )
    }

    /**
     * The base version only stamps the current account's open id into the bean.
     */
    protected open fun requestPublish() {
        uiBean.setAccountId(UserInfoManager.getInstance().getOpenId())
    }

    /**
     * Makes no upload or validity check of its own; publishPost and showConfirmDialog are its
     * callers here.
     */
    fun sendPost() {
        // Demo mode shows a hint and posts nothing.
        if (AppInfoUtils.isDemo()) {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_demo_mode_hint))
            return
        }
        val previewBean = uiBean.getPreviewRequest()
        val isMoment = this is ShareMomentFragment
        val bean = uiBean
        if (isMoment && bean is ShareMomentFragment.ShareMomentUIBean) {
            if (bean.imgList.any { media -> media.type == ImageType.CHECKED_FAILED.typeValue }) {
                ForumExtend.showToast(context, ResourceUtils.getString2(R.string.space_forum_send_preview_post_checked_hint))
            }
        }
        // Type 1 for text, 2 for moment and anything else.
        val type = if (isMoment) 2 else if (this is ShareTextFragment) 1 else 2
        PostShareHelper.startPost(type, previewBean, sourceType, isShouldInsertPostIntoList())
        // Setting publishResult makes the observer from handleLiveData call finishWithResult.
        shareViewModel.publishResult.value = true
        VivoDataReportUtils.reportEvent(
            2,
            "002|005|01|077",
            hashMapOf(
                "content_type" to when {
                    this is ShareVideoFragment -> "video"
                    this is ShareTextFragment -> "text"
                    isMoment -> "moment"
                    else -> ""
                }
            )
        )
    }

    /**
     * Uses checkContentValid(false), so this validation shows no toasts and requests no new draft.
     */
    open fun updateSendEnabled() {
        (activity as? ActivityCallback)?.onSendEnabledChanged(checkContentValid(false))
    }

    /**
     * Order: remember the mode, copy the editors into the bean, then stop if uploads are pending
     * or an upload failed. While uploads are pending a dialog opens, and refreshUploadProgress
     * calls back here at 100. Otherwise preview or send, and for a new post also requestPublish.
     */
    open fun publishPost(preview: Boolean) {
        previewMode = preview
        updateUiBean()
        if (needShowLoading()) {
            LogUtils.info("AbsShareFragment", "publishPost return cause needShowLoading() true")
            return
        }
        if (isMediaUploadFailed()) {
            LogUtils.info("AbsShareFragment", "publishPost return cause isMediaUploadFailed() true")
            return
        }
        if (preview) {
            previewPost()
        } else {
            sendPost()
        }
        if (uiBean.getPostId().isEmpty()) {
            requestPublish()
        }
    }

    protected open fun hideOtherPanel(): Boolean {
        return false
    }

    /**
     * Example: 1,512 trimmed characters show the hint for 12; at 1,500 or fewer the view is
     * hidden.
     */
    fun updateContentCount() {
        updateUiBean()
        val length = uiBean.getContentText().trim { it <= ' ' }.length
        contentOverflowView?.let { view ->
            if (length > 1500) {
                view.setVisibility(View.VISIBLE)
                view.setText(
                    ResourceUtils.getQuantityString2(
                        R.plurals.space_forum_content_overflow_hint,
                        length - 1500
                    )
                )
            } else {
                view.setVisibility(View.GONE)
            }
        }
        updateSendEnabled()
    }

    /**
     * Example: a 25-character title shows the exceeds text filled with 25 and 20.
     */
    fun updateTitleCount() {
        updateUiBean()
        val length = uiBean.getTitle().length
        titleOverflowView?.let { view ->
            if (length > 20) {
                view.setVisibility(View.VISIBLE)
                view.setText(String.format(getString(R.string.space_forum_post_title_exceeds), length, 20))
            } else {
                view.setVisibility(View.GONE)
            }
        }
        updateSendEnabled()
    }

    protected open fun onGenerateUpdated() {
    }

    /**
     * Asks the view model for a draft id. The request is marked by fragment type and carries the
     * preset zone and topic ids, which are empty when none were preset. The answer arrives through
     * postResult.
     */
    protected fun requestGenerate() {
        val model = shareViewModel
        val dto = SharePostGenerateReqDto()
        when (this) {
            is ShareMomentFragment -> dto.markImageDynamic()
            is ShareTextFragment -> dto.markLongText()
            is ShareVideoFragment -> dto.markVideoDynamic()
        }
        dto.dpForumId = circleId
        dto.dpTopicId = topicId
        model.generatePost(dto)
    }

    @ReflectionMethod
    fun gotoAtPage() {
        // The dialog goes on childFragmentManager, where registerLaunchers listens for its result.
        if (context != null) {
            SelectContactDialogFragment().show(childFragmentManager, "")
        }
    }

    /**
     * Finishes with RESULT_OK; for any sourceType other than 2 or 3 it also opens the home page.
     */
    fun finishWithResult() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
        if (sourceType != 2 && sourceType != 3) {
            BridgeCenter.getBridge()
            CommonStartHelper.startHomePage(context, 2, true, false)
        }
    }

    fun setTitleOverflowView(overflowView: SpaceTextView) {
        titleOverflowView = overflowView
    }

    protected fun handleAtEdit(userName: String, userId: String) {
        // Both name and id must be non-empty; the span is inserted at the cursor.
        if (userName.isNotEmpty() && userId.isNotEmpty()) {
            contentEdit?.insertAtSpanAtCursor(NamedDetectResult(userName, userId, -1, -1))
            ForumExtend.log("handleAtEdit: mAtUserName = $userName---mAtUserId:$userId", "AbsShareFragment")
        }
    }

    /**
     * A post with a postId closes with no prompt, and a dialog already on screen is not opened
     * twice.
     */
    protected fun showExitDialog() {
        if (context == null) {
            return
        }
        if (uiBean.getPostId().isNotEmpty()) {
            activity?.finish()
            return
        }
        val dialog = exitDialog
        if (dialog != null && dialog.isShowing) {
            return
        }
        hideInput()
        val vDialog = SpaceVDialogBuilder(context, -7)
        vDialog.setTitle(LibR.string.space_lib_common_tips)
        vDialog.setMessageRes(R.string.space_forum_exit_hint)
        // "Save" stores the draft (requestPublish, as the long text page's save does) and closes.
        // Only "no save" calls onExitWithoutContent before finishing.
        vDialog.setPositiveButton(R.string.space_forum_save) { _, _ ->
            requestPublish()
            activity?.finish()
        }
        vDialog.setNeutralButton(R.string.space_forum_no_save) { _, _ ->
            onExitWithoutContent()
            activity?.finish()
        }
        vDialog.setNegativeButton(R.string.space_forum_exit) { d, _ ->
            d.dismiss()
        }
        exitDialog = vDialog.create()
        exitDialog?.setCanceledOnTouchOutside(true)
        DialogUtils.showDialogWithColors(exitDialog, false)
        DialogUtils.setButtonColors(exitDialog, -1)
        DialogUtils.setButtonColors(exitDialog, -3)
    }

    /**
     * The positive button calls previewPost or sendPost directly, without publishPost's upload
     * checks; the negative button runs onExit.
     */
    protected fun showConfirmDialog(isPreview: Boolean, content: String, onExit: () -> Unit) {
        if (context == null) {
            return
        }
        val title = if (isPreview) R.string.space_forum_preview_post_hint else R.string.space_forum_send_post_hint
        val button = if (isPreview) R.string.space_forum_continue_preview else R.string.space_forum_continue_send
        val vDialog = SpaceVDialogBuilder(context, -2)
        vDialog.setTitle(title)
        vDialog.setSubMessage(content)
        vDialog.setPositiveButton(button) { _, _ ->
            if (isPreview) {
                previewPost()
            } else {
                sendPost()
            }
        }
        vDialog.setNegativeButton(R.string.space_forum_exit) { _, _ ->
            onExit()
        }
        previewDialog = vDialog.create()
        previewDialog?.setCanceledOnTouchOutside(true)
        DialogUtils.showDialogWithColors(previewDialog, false)
    }

    /**
     * Stored by fileId, so a new update replaces that file's earlier entry before the total is
     * recomputed.
     */
    protected open fun onMediaProgress(update: MediaUploadProgressBean) {
        uiBean.getUploadProgressMap()[update.fileId] = update
        refreshUploadProgress()
    }

    /** Shows the current upload total in the open upload dialog, and publishes once it is done. */
    protected fun refreshUploadProgress() {
        val dialog = uploadDialog
        if (dialog != null && dialog.isShowing) {
            val progress = uiBean.getProgress()
            loadingText?.text = String.format(
                ResourceUtils.getString2(R.string.space_forum_share_upload_hint),
                progress
            )
            // Below 100 the dialog only updates. At 100 it closes and publishPost runs again with
            // the saved mode, now getting past needShowLoading.
            if (progress < 100) {
                return
            }
            DialogUtils.dismissDialog2(uploadDialog)
            publishPost(previewMode)
        }
    }

    /**
     * Returns true whenever progress is below 100. The dialog's message view is kept in
     * loadingText for later updates, and Cancel only closes the dialog.
     */
    protected fun needShowLoading(): Boolean {
        val progress = uiBean.getProgress()
        LogUtils.debug("AbsShareFragment", "needShowLoading progress = $progress")
        if (progress >= 100) {
            return false
        }
        context?.let {
            val vDialog = SpaceVDialogBuilder(it, -1)
            vDialog.setMessage(
                String.format(
                    ResourceUtils.getString2(R.string.space_forum_share_upload_hint),
                    uiBean.getProgress()
                )
            )
            loadingText = vDialog.getMessageView() as VCustomTextView
            vDialog.setNegativeButton(LibR.string.space_lib_cancel) { d, _ ->
                d.dismiss()
            }
            uploadDialog = vDialog.create()
            uploadDialog?.show()
            DialogUtils.setButtonColors(uploadDialog, -3)
        }
        return true
    }

    /**
     * Returns true when it consumed the press: an open face panel closes first, then an unsaved
     * title or content opens the exit dialog. Otherwise a new post calls onExitWithoutContent, and
     * the host handles back.
     */
    open fun onBackPressed(): Boolean {
        val input = inputView
        if (input != null && input.isFacePanelShowing()) {
            hideInput()
            return true
        }
        updateUiBean()
        if (uiBean.hasUnsavedChanges()) {
            showExitDialog()
            return true
        }
        if (uiBean.getPostId().isEmpty()) {
            onExitWithoutContent()
        }
        return false
    }

    /**
     * Rebuilds the topic chips from the bean; an empty list shows abandonView instead.
     */
    private fun updateTopicViews() {
        bottomLayout?.topicLayout?.tagLayout?.removeAllViews()
        if (uiBean.getTopics().isNotEmpty()) {
            bottomLayout?.topicLayout?.abandonView?.setVisibility(View.GONE)
            uiBean.getTopics().forEachIndexed { index, topic ->
                val itemLayout = ForumSendPostBottomOptionWithPaddingItemLayout(
                    context ?: BaseApplication.getInstance().baseContext,
                    null
                )
                // The first chip has no leading padding.
                if (index == 0) {
                    itemLayout.paddingView.setVisibility(View.GONE)
                }
                itemLayout.optionItemLayout.setSelectedState(topic.topicName, topic.isSelect, false)
                itemLayout.optionItemLayout.setOnClickListener {
                    if (!topic.isSelect) {
                        reportTopicClick(topic.id, "1")
                    }
                    // Tapping a topic selects only that one, and tapping a selected one clears
                    // all. Example: with [A selected, B], tapping B gives [A off, B on]; tapping B
                    // again turns both off.
                    uiBean.getTopics().forEachIndexed { i, bean ->
                        bean.isSelect = i == index && !bean.isSelect
                    }
                    updateTopicViews()
                    hideOtherPanel()
                    onBeforeAction()
                }
                bottomLayout?.topicLayout?.tagLayout?.addView(itemLayout)
            }
            // The visible chip count feeds the one-time exposure report.
            bottomLayout?.topicLayout?.tagLayout?.setChildCountListener { count ->
                topicVisibleCount = count
                reportTopicExposure(count)
            }
        } else {
            bottomLayout?.topicLayout?.abandonView?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * selectFirst marks entry 0 without clearing the others. An empty list leaves the views
     * untouched.
     */
    private fun refreshZoneViews(selectFirst: Boolean) {
        if (uiBean.getRecommendZones().isNotEmpty()) {
            if (selectFirst) {
                uiBean.getRecommendZones()[0].isSelect = true
            }
            bottomLayout?.zoneLayout?.tagLayout?.removeAllViews()
            uiBean.getRecommendZones().forEachIndexed { index, zone ->
                val itemLayout = ForumSendPostBottomOptionWithPaddingItemLayout(
                    context ?: BaseApplication.getInstance().baseContext,
                    null
                )
                if (index == 0) {
                    itemLayout.paddingView.setVisibility(View.GONE)
                }
                itemLayout.optionItemLayout.setSelectedState(zone.name ?: "", zone.isSelect, true)
                itemLayout.optionItemLayout.setOnClickListener {
                    hideOtherPanel()
                    onBeforeAction()
                    // The last selected zone cannot be deselected.
                    if (uiBean.getRecommendZones().size != 1 && !uiBean.getRecommendZones()[index].isSelect) {
                        // Example: with [X selected, Y], tapping Y selects only Y. Tapping the
                        // selected zone, or any zone when only one exists, shows the hint instead.
                        reportZoneClick(zone.forumId ?: "", "1")
                        uiBean.getRecommendZones().forEachIndexed { i, bean ->
                            bean.isSelect = i == index && !bean.isSelect
                        }
                        refreshZoneViews(false)
                    } else {
                        ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_send_post_select_last_zone_hint))
                    }
                }
                bottomLayout?.zoneLayout?.tagLayout?.addView(itemLayout)
            }
            bottomLayout?.zoneLayout?.tagLayout?.setChildCountListener { count ->
                zoneVisibleCount = count
                reportZoneExposure(count)
            }
        }
    }

    private fun reportTopicClick(topicId: String, clickPos: String) {
        VivoDataReportUtils.reportEvent(
            1,
            "002|007|01|077",
            hashMapOf(
                "topic_id" to topicId,
                "content_type" to when (this) {
                    is ShareMomentFragment -> "moment"
                    is ShareTextFragment -> "text"
                    is ShareVideoFragment -> "video"
                    else -> ""
                },
                "click_Pos" to clickPos
            )
        )
    }

    /**
     * Reports the first visibleCount topics once, and only while resumed; a skipped call is
     * retried from onResume with the stored count.
     */
    private fun reportTopicExposure(visibleCount: Int) {
        if (!isResumed) {
            return
        }
        if (!topicExposureEnabled) {
            return
        }
        if (visibleCount == 0) {
            return
        }
        if (uiBean.getTopics().isNotEmpty()) {
            uiBean.getTopics().forEachIndexed { index, topic ->
                if (index < visibleCount) {
                    VivoDataReportUtils.reportEvent(
                        1,
                        "002|007|02|077",
                        hashMapOf(
                            "topic_id" to topic.id,
                            "content_type" to when (this) {
                                is ShareMomentFragment -> "moment"
                                is ShareTextFragment -> "text"
                                is ShareVideoFragment -> "video"
                                else -> ""
                            }
                        )
                    )
                }
            }
            topicExposureEnabled = false
        }
    }

    private fun reportZoneClick(forumId: String, clickPos: String) {
        VivoDataReportUtils.reportEvent(
            1,
            "002|008|01|077",
            hashMapOf(
                "forum_id" to forumId,
                "content_type" to when (this) {
                    is ShareMomentFragment -> "moment"
                    is ShareTextFragment -> "text"
                    is ShareVideoFragment -> "video"
                    else -> ""
                },
                "click_Pos" to clickPos
            )
        )
    }

    /**
     * Same once-only, resumed-only rule for zones, reporting each one's forumId.
     */
    private fun reportZoneExposure(visibleCount: Int) {
        if (!isResumed) {
            return
        }
        if (!zoneExposureEnabled) {
            return
        }
        if (visibleCount == 0) {
            return
        }
        if (uiBean.getRecommendZones().isNotEmpty()) {
            uiBean.getRecommendZones().forEachIndexed { index, zone ->
                if (index < visibleCount) {
                    VivoDataReportUtils.reportEvent(
                        1,
                        "002|008|02|077",
                        hashMapOf(
                            "forum_id" to zone.forumId,
                            "content_type" to when (this) {
                                is ShareMomentFragment -> "moment"
                                is ShareTextFragment -> "text"
                                is ShareVideoFragment -> "video"
                                else -> ""
                            }
                        )
                    )
                }
            }
            zoneExposureEnabled = false
        }
    }

    /**
     * Dismisses any of the three dialogs that may still be open.
     */
    override fun onDestroy() {
        DialogUtils.dismissDialog2(uploadDialog)
        DialogUtils.dismissDialog2(exitDialog)
        DialogUtils.dismissDialog2(previewDialog)
        super.onDestroy()
    }

    /**
     * Chips and the guide row are rebuilt for the new configuration. The guide background follows
     * night mode, and the guide icon takes light and dark alpha values from integer resources.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateTopicViews()
        refreshZoneViews(false)
        context?.let { ctx ->
            if (NightModeUtils.isNightMode(ctx)) {
                bottomLayout?.itemLayout?.setBackground(
                    ResourceUtils.getDrawable3(R.drawable.space_forum_send_post_bottom_option_not_select_bg_night)
                )
            } else {
                bottomLayout?.itemLayout?.setBackground(
                    ResourceUtils.getDrawable3(R.drawable.space_forum_send_post_bottom_option_not_select_bg)
                )
            }
            val symbolConfig = DrawableBuilder()
            symbolConfig.setResId(R.drawable.space_forum_send_post_guide_icon_vector)
            symbolConfig.setLightAlpha(ctx.resources.getInteger(LibR.integer.space_lib_symbol_alpha_40))
            symbolConfig.setDarkAlpha(ctx.resources.getInteger(LibR.integer.space_lib_symbol_alpha_70))
            bottomLayout?.itemLayout?.iconView?.setImageDrawable(VectorUtils.getVectorDrawableFromConfig(ctx, symbolConfig))
        }
        // The default ignores the argument and just recomputes the send state.
        notifyActivity(true)
    }

    override fun onPause() {
        super.onPause()
        // The keyboard and input panel close whenever the page pauses.
        hideInput()
    }

    override fun onResume() {
        super.onResume()
        // The page-view event goes out on the first resume only, while exposure retries run on
        // every resume.
        if (isResumed && firstResume) {
            val shareActivity = activity as? AbsSharePostActivity
            VivoDataReportUtils.reportEvent(
                2,
                "002|003|55|077",
                hashMapOf(
                    "pkgname" to shareActivity?.skipPackageName,
                    "pageview" to ActivityStack.getInstance().getTopActivity(),
                    "statSource" to sourceType.toString(),
                    "content_type" to when (this) {
                        is ShareMomentFragment -> "moment"
                        is ShareTextFragment -> "text"
                        is ShareVideoFragment -> "video"
                        else -> ""
                    }
                )
            )
            firstResume = false
        }
        reportTopicExposure(topicVisibleCount)
        reportZoneExposure(zoneVisibleCount)
    }

    /**
     * Order: initViews provides the views, initData fills them and may request a draft, then
     * launchers and observers are set up. The text watchers are added after refreshUi's setText,
     * so that initial fill does not trigger them; updateContentCount then runs once to set the
     * starting state.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        initData()
        registerLaunchers()
        handleLiveData()
        contentEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateContentCount()
            }
        })
        titleEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateTitleCount()
            }
        })
        updateContentCount()
        PageMonitor.onPageViewCreated()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Must set up the views that initData and the watchers use, such as titleEdit and those passed
     * to initInputBar.
     */
    abstract fun initViews()

    /**
     * Checked by publishPost once no upload is pending; true stops the publish.
     */
    protected abstract fun isMediaUploadFailed(): Boolean

    /**
     * Called when the user leaves without saving: from the exit dialog's no-save button, and from
     * onBackPressed for a new post with no title or text.
     */
    abstract fun onExitWithoutContent()
}
