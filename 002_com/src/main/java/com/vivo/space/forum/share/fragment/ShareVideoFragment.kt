/*
 * Edits a video post: the user picks one video, the fragment uploads it through shareViewModel,
 * shows its cover and upload state, and keeps title, text, mentions, topics, zone and settings in
 * a ShareVideoUIBean. initData picks that bean from the arguments or the current user's saved
 * draft, then restarts any unfinished upload. A picker result goes through startVideoUpload to
 * handlePickedMediaList, whose placeholder list arrives in onVideoPrepared, while handleLiveData
 * collects upload updates and cover choices. Every change ends in refreshUi, which derives all
 * visibilities from the bean again. The bean is Parcelable so it can travel as a fragment argument
 * and be stored as a draft through ForumSp.
 */
package com.vivo.space.forum.share.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.dimen.ResourceUtils
import app.imagepicker.PickerExtensions
import app.imagepicker.PickerLauncher
import app.ui.DialogUtils
import com.torviria.widget.about.TaskRunnable
import com.vivo.space.branotro.activity.VideoCallbackDispatchFunction1
import com.vivo.space.component.widget.input.NoAnimKeyBoardController
import com.vivo.space.component.widget.input.SmartInputView
import com.vivo.space.fenlalin.manualcheck.ActionClickListener
import com.vivo.space.fenlalin.manualcheck.DispatchClickListener
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumMultiTypeClickListener
import com.vivo.space.forum.activity.ForumUserUtils
import com.vivo.space.forum.activity.ForumVideoConfirmActivity
import com.vivo.space.forum.activity.ForumVideoCoverActivity
import com.vivo.space.forum.activity.NavigationClickListener
import com.vivo.space.forum.activity.PostEditCoverBean
import com.vivo.space.forum.databinding.SpaceForumFragmentShareVideoBinding
import com.vivo.space.forum.entity.ForumZoneDto
import com.vivo.space.forum.entity.TopicBean
import com.vivo.space.forum.entity.UploadMediaBean
import com.vivo.space.forum.normalentity.AtUserBean
import com.vivo.space.forum.share.activity.ConfirmDialogClickListener
import com.vivo.space.forum.share.activity.ForumPostPreviewActivity
import com.vivo.space.forum.share.bean.IPreviewRequestBean
import com.vivo.space.forum.share.bean.PreviewDynamicDraftBean
import com.vivo.space.forum.share.bean.SecretPostTimeBean
import com.vivo.space.forum.share.momentPic.ImageType
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumSp
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.forum.widget.SendPostOpenStatus
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.imagepicker.picker.restrict.RestrictType
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import imageloader.ImageLoader
import kotlinx.coroutines.launch
import unnamed.AtMentionWatcher

/**
 * The video post editor hosted by ShareVideoActivity: one picked video with its cover, a title, a
 * text with @ mentions, and the topic, zone and setting rows of AbsShareFragment.
 */
class ShareVideoFragment : AbsShareFragment<ShareVideoFragment.ShareVideoUIBean>() {

    /**
     * Assigned in onCreateView; reading it earlier throws, which is why the companion helpers
     * check fragment.view before touching it.
     */
    internal lateinit var binding: SpaceForumFragmentShareVideoBinding

    /**
     * Replaced as a whole in initData by the argument or draft bean, so no code should keep a
     * reference to an earlier instance.
     */
    public override var uiBean = ShareVideoUIBean()

    /** The video handed in by ShareVideoActivity; it is uploaded once the views exist. */
    var pickedMedia: PickedMedia? = null

    /**
     * All three launchers stay null until registerLaunchers runs; every launch goes through ?. and
     * does nothing before that.
     */
    private var videoPickLauncher: ActivityResultLauncher<Intent>? = null
    private var coverPickLauncher: ActivityResultLauncher<Intent>? = null
    private var videoConfirmLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Field names follow the post detail that ForumExtend.toShareVideoUiBean copies in. Title,
     * AI-content and comment flags are kept under other names, because the ShareUiBean accessors
     * use theirs.
     */
    class ShareVideoUIBean(
        var tid: String = "",
        var summary: String = "",
        var usersMap: MutableMap<String, AtUserBean> = LinkedHashMap(),
        var isPublic: Boolean = true,
        var isDownload: Boolean = true,
        containAiContent: Boolean = false,
        var secretPostTime: Long = 0L,
        var secretPostTimeString: String = "",
        var topical: MutableList<TopicBean> = mutableListOf(),
        var recommendZone: MutableList<ForumZoneDto.ForumSendPostRecommendZoneBean> = mutableListOf(),
        var videoWidth: Int = 0,
        var videoHeight: Int = 0,
        var videoId: String = "",
        var videoPath: String = "",
        var videoCover: PostEditCoverBean? = null,
        var videoStatus: Int = ImageType.PREVIEW.typeValue,
        var hasSecretPostRight: Boolean = false,
        var isCanShowAuditRight: Boolean = false,
        allowComment: Boolean = true,
        title: String = "",
    ) : AbsShareFragment.ShareUiBean, Parcelable {
        /**
         * Kept private under other names and reached only through the ShareUiBean getters and
         * setters below.
         */
        private var aiContent = containAiContent
        private var commentAllowed = allowComment
        private var postTitle = title
        @JvmField var contentAtText = ""
        @JvmField var contentHtml = ""
        @JvmField var packageName = ""
        @JvmField var accountId = ""
        @JvmField var generateId = ""
        @JvmField var guideUrl = ""

        /** Local id of the uploading video, the key of its progress entry. */
        var fileId = ""
        /**
         * Server poster; second choice in coverSource and the fallback cover of the preview
         * request.
         */
        var posterUrl = ""
        /**
         * The local media; it is parcelled into the draft so that initData can upload it again
         * when no video id came back.
         */
        var pickedVideo: PickedMedia? = null
        /**
         * Keyed by fileId; clearVideo drops only the entry of the current fileId.
         */
        private var progressMap: MutableMap<String, AbsShareFragment.MediaUploadProgressBean> = LinkedHashMap()

        fun pickBean(): PickedMedia? = pickedVideo

        /**
         * Any one source is enough: a freshly picked file, or the path or id of a video copied
         * from an existing post.
         */
        fun hasVideo(): Boolean = pickedVideo != null || videoPath.isNotEmpty() || videoId.isNotEmpty()

        /**
         * The parts' progress reaches 100 once their bytes are written, before the server answers
         * with the video's id: until the id (or a failure) comes, the video is still uploading.
         */
        override fun getProgress(): Int {
            // Example: the parts are written, super reports 100, videoId is still empty and the
            // status is not Failed, so 99 is shown; once the id is set, 100 comes through
            // unchanged.
            val progress = super.getProgress()
            val uploading = hasVideo() && videoId.isEmpty() && videoStatus != ImageType.Failed.typeValue
            return if (uploading) progress.coerceAtMost(99) else progress
        }

        /** The cover to show: a chosen cover, then the server poster, then the video itself. */
        fun coverSource(): String {
            // Copied to a local val so the nullable var can be smart-cast.
            val cover = videoCover
            if (cover != null) {
                if (cover.serverUrl.isNotEmpty()) return cover.serverUrl
                // A cover with neither a server URL nor a non-empty uri string falls through to
                // the poster.
                cover.uri?.toString()?.takeIf { it.isNotEmpty() }?.let { return it }
            }
            if (posterUrl.isNotEmpty()) return posterUrl
            // Last fallback; it is the local file path for a picked video and an empty string when
            // there is no video.
            return videoPath
        }

        /** Forgets the video, its cover and its upload progress. */
        fun clearVideo() {
            pickedVideo = null
            videoPath = ""
            videoId = ""
            videoCover = null
            posterUrl = ""
            videoWidth = 0
            videoHeight = 0
            // Back to PREVIEW so refreshUi shows neither the failure nor the check marks.
            videoStatus = ImageType.PREVIEW.typeValue
            // Must run before fileId is reset, or the old entry could no longer be found and would
            // stay in the map.
            progressMap.remove(fileId)
            fileId = ""
        }

        override fun getRecommendZones(): MutableList<ForumZoneDto.ForumSendPostRecommendZoneBean> = recommendZone

        override fun setAtUsers(map: Map<String, AtUserBean>) {
            // Copied into a new LinkedHashMap, so later changes to the caller's map do not reach
            // the bean and insertion order is kept.
            usersMap = LinkedHashMap(map)
        }

        override fun getGuideUrl(): String = guideUrl

        override fun setGenerateId(s: String) {
            generateId = s
        }

        override fun setScheduledReleaseTime(v: Long) {
            secretPostTime = v
        }

        override fun setScheduledReleaseTimeText(s: String) {
            secretPostTimeString = s
        }

        override fun setCanManageComment(b: Boolean) {
            isCanShowAuditRight = b
        }

        override fun setContentHtml(s: String) {
            contentHtml = s
        }

        override fun isContainAiContent(): Boolean = aiContent

        override fun setContainAiContent(b: Boolean) {
            aiContent = b
        }

        override fun getScheduledReleaseTime(): Long = secretPostTime

        override fun getPreviewRequest(): IPreviewRequestBean {
            val bean = PreviewDynamicDraftBean()
            bean.isLongPic = false
            // Uses the chosen cover's coverId when it is not empty, otherwise the server poster
            // URL.
            bean.coverUrl = videoCover?.coverId?.takeIf { it.isNotEmpty() } ?: posterUrl
            // Users with a null or empty uid are left out of the request.
            bean.atUserIds = usersMap.values.mapNotNull { it.uid }.filter { it.isNotEmpty() }
            // The text with mention markup wins; an empty one falls back to the plain summary.
            bean.detail = contentAtText.ifEmpty { summary }
            bean.draftId = generateId
            // The first selected recommended zone; with none selected the forum id is an empty
            // string.
            bean.forumId = recommendZone.firstOrNull { it.isSelect }?.forumId ?: ""
            bean.tid = tid
            bean.title = postTitle
            // Only the selected topic is sent; none selected sends an empty list.
            bean.topicIds = topical.filter { it.isSelect }.map { it.id }.filter { it.isNotEmpty() }
            bean.videoId = videoId
            // Public maps to the open status, anything else to the not-open status, sent as its
            // typeValue.
            bean.onlySelfSee =
                (if (isPublic) SendPostOpenStatus.POST_TYPE_OPEN else SendPostOpenStatus.POST_TYPE_NOT_OPEN).typeValue
            // Download and comment flags go out as 1 or 0.
            bean.allowDownload = if (isDownload) 1 else 0
            bean.allowComment = if (commentAllowed) 1 else 0
            bean.secretPost = SecretPostTimeBean(secretPostTime)
            bean.postText = summary
            bean.skipPackageName = packageName
            // The AI-content flag is likewise encoded as 1 or 0.
            bean.containAiContent = if (aiContent) 1 else 0
            return bean
        }

        override fun getGenerateId(): String = generateId

        override fun getUploadProgressMap(): MutableMap<String, AbsShareFragment.MediaUploadProgressBean> = progressMap

        override fun setTitle(s: String) {
            postTitle = s
        }

        override fun isVisible(): Boolean = isPublic

        override fun getContent(): String = summary

        override fun getTitle(): String = postTitle

        override fun setSecretPostRight(b: Boolean) {
            hasSecretPostRight = b
        }

        override fun setContentAtText(s: String) {
            contentAtText = s
        }

        override fun setAllowComment(allow: Boolean) {
            commentAllowed = allow
        }

        override fun getContentText(): String = summary

        override fun isSecretPostRight(): Boolean = hasSecretPostRight

        override fun isAllowComment(): Boolean = commentAllowed

        override fun setGuideUrl(s: String) {
            guideUrl = s
        }

        override fun getPostId(): String = tid

        override fun setAllowDownload(allow: Boolean) {
            isDownload = allow
        }

        /** A picked video counts as unsaved work, as text and title do. */
        override fun hasUnsavedChanges(): Boolean {
            // Only for a new post (empty tid); when editing, the video already belongs to the post
            // and alone is no change.
            return super.hasUnsavedChanges() || (tid.isEmpty() && hasVideo())
        }

        override fun setAccountId(s: String) {
            accountId = s
        }

        override fun setVisible(visible: Boolean) {
            isPublic = visible
        }

        override fun getAtUsers(): Map<String, AtUserBean> = usersMap

        override fun setContent(s: String) {
            summary = s
        }

        override fun isAllowDownload(): Boolean = isDownload

        override fun getTopics(): MutableList<TopicBean> = topical

        override fun getScheduledReleaseTimeText(): String = secretPostTimeString

        override fun setPackageName(s: String) {
            packageName = s
        }

        override fun canManageComment(): Boolean = isCanShowAuditRight

        /** Written in the order createFromParcel reads. */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(tid)
            parcel.writeString(summary)
            // Each collection is written as its size followed by its items, and the reader repeats
            // exactly that many reads.
            parcel.writeInt(usersMap.size)
            usersMap.forEach {
                parcel.writeString(it.key)
                // Mentioned users go in as Serializable and are cast back to AtUserBean on
                // reading.
                parcel.writeSerializable(it.value)
            }
            // Booleans are written as 1 or 0; the reader treats any non-zero int as true.
            parcel.writeInt(if (isPublic) 1 else 0)
            parcel.writeInt(if (isDownload) 1 else 0)
            parcel.writeInt(if (aiContent) 1 else 0)
            parcel.writeLong(secretPostTime)
            parcel.writeString(secretPostTimeString)
            parcel.writeInt(topical.size)
            topical.forEach { parcel.writeParcelable(it, flags) }
            parcel.writeInt(recommendZone.size)
            recommendZone.forEach { parcel.writeParcelable(it, flags) }
            parcel.writeInt(videoWidth)
            parcel.writeInt(videoHeight)
            parcel.writeString(videoId)
            parcel.writeString(videoPath)
            // A null cover is written as a null marker; readParcelable then returns null.
            parcel.writeParcelable(videoCover, flags)
            parcel.writeInt(videoStatus)
            parcel.writeInt(if (hasSecretPostRight) 1 else 0)
            parcel.writeInt(if (isCanShowAuditRight) 1 else 0)
            parcel.writeInt(if (commentAllowed) 1 else 0)
            parcel.writeString(postTitle)
            parcel.writeString(contentAtText)
            parcel.writeString(contentHtml)
            parcel.writeString(packageName)
            parcel.writeString(accountId)
            parcel.writeString(generateId)
            parcel.writeString(guideUrl)
            parcel.writeString(fileId)
            parcel.writeString(posterUrl)
            parcel.writeParcelable(pickedVideo, flags)
            parcel.writeInt(progressMap.size)
            // Progress beans are written inline without a class name, so the reader must call
            // MediaUploadProgressBean.CREATOR directly in the same position.
            progressMap.forEach {
                parcel.writeString(it.key)
                it.value.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int = 0

        override fun toString(): String {
            // Printed by initData's log; it includes the text and the progress map but not the
            // mentioned users.
            return "ShareVideoUIBean(tid='$tid', summary='$summary', videoId='$videoId', videoPath='$videoPath', " +
                "videoStatus=$videoStatus, fileId='$fileId', title='$postTitle', topical=$topical, " +
                "recommendZone=$recommendZone, progressMap=$progressMap)"
        }

        /**
         * Named CREATOR so the Parcelable machinery finds the static creator field.
         */
        companion object CREATOR : Parcelable.Creator<ShareVideoUIBean> {
            override fun createFromParcel(parcel: Parcel): ShareVideoUIBean {
                // Class loader for the nested readParcelable calls below.
                val loader = ShareVideoUIBean::class.java.classLoader
                // Kotlin evaluates named arguments in the order written at the call site, so these
                // reads follow the write order; moving an argument changes what is read.
                val bean = ShareVideoUIBean(
                    tid = parcel.readString() ?: "",
                    summary = parcel.readString() ?: "",
                    usersMap = LinkedHashMap<String, AtUserBean>().apply {
                        repeat(parcel.readInt()) {
                            // A null key is stored as an empty string.
                            this[parcel.readString() ?: ""] = parcel.readSerializable() as AtUserBean
                        }
                    },
                    isPublic = parcel.readInt() != 0,
                    isDownload = parcel.readInt() != 0,
                    containAiContent = parcel.readInt() != 0,
                    secretPostTime = parcel.readLong(),
                    secretPostTimeString = parcel.readString() ?: "",
                    topical = mutableListOf<TopicBean>().apply {
                        // Items that read back as null are dropped, so the list can come back
                        // shorter than its written size.
                        repeat(parcel.readInt()) { parcel.readParcelable<TopicBean>(loader)?.let { add(it) } }
                    },
                    recommendZone = mutableListOf<ForumZoneDto.ForumSendPostRecommendZoneBean>().apply {
                        repeat(parcel.readInt()) {
                            parcel.readParcelable<ForumZoneDto.ForumSendPostRecommendZoneBean>(loader)?.let { add(it) }
                        }
                    },
                    videoWidth = parcel.readInt(),
                    videoHeight = parcel.readInt(),
                    videoId = parcel.readString() ?: "",
                    videoPath = parcel.readString() ?: "",
                    videoCover = parcel.readParcelable(loader),
                    videoStatus = parcel.readInt(),
                    hasSecretPostRight = parcel.readInt() != 0,
                    isCanShowAuditRight = parcel.readInt() != 0,
                    allowComment = parcel.readInt() != 0,
                    title = parcel.readString() ?: ""
                )
                // Fields outside the constructor are read after it, in the order writeToParcel
                // wrote them.
                bean.contentAtText = parcel.readString() ?: ""
                bean.contentHtml = parcel.readString() ?: ""
                bean.packageName = parcel.readString() ?: ""
                bean.accountId = parcel.readString() ?: ""
                bean.generateId = parcel.readString() ?: ""
                bean.guideUrl = parcel.readString() ?: ""
                bean.fileId = parcel.readString() ?: ""
                bean.posterUrl = parcel.readString() ?: ""
                bean.pickedVideo = parcel.readParcelable(loader)
                // The progress entries come last, matching the end of writeToParcel.
                repeat(parcel.readInt()) {
                    val key = parcel.readString() ?: ""
                    bean.progressMap[key] = AbsShareFragment.MediaUploadProgressBean.CREATOR.createFromParcel(parcel)
                }
                return bean
            }

            override fun newArray(size: Int): Array<ShareVideoUIBean?> = arrayOfNulls(size)
        }
    }

    /**
     * Static forwards into the fragment's private methods, with a fragment argument for callers
     * outside this class.
     */
    companion object {
        /** Click on the add tile: opens the video picker. */
        @JvmStatic
        fun pickVideoAndTrack(fragment: ShareVideoFragment) {
            fragment.openVideoPicker()
        }

        /** Click on the cover: opens the video in the confirm screen. */
        @JvmStatic
        fun onVideoViewClick(fragment: ShareVideoFragment) {
            fragment.openVideoConfirm()
        }

        /** Click on the play icon. */
        @JvmStatic
        fun onVideoClick(fragment: ShareVideoFragment) {
            fragment.openVideoConfirm()
        }

        /** Click on the delete icon: asks before the video is removed. */
        @JvmStatic
        fun onShareViewClick(fragment: ShareVideoFragment) {
            fragment.showDeleteVideoDialog()
        }

        /** Click on "change cover": opens the cover screen (a frame of the video, or a picture). */
        @JvmStatic
        fun openCoverEditor(fragment: ShareVideoFragment) {
            fragment.openCoverPicker()
        }

        @JvmStatic
        fun onCoverEdited(fragment: ShareVideoFragment, result: ActivityResult?) {
            // The result may be null; onCoverPicked then keeps the current cover.
            fragment.onCoverPicked(result)
        }

        /** Click on the failed icon: asks before the upload starts again. */
        @JvmStatic
        fun retryUpload(fragment: ShareVideoFragment) {
            fragment.showRetryDialog()
        }

        /** Click on the failed hint: uploads again at once. */
        @JvmStatic
        fun reuploadMedia(fragment: ShareVideoFragment) {
            // Same path as the retry dialog's positive button, only without asking first.
            fragment.restartUpload()
        }

        /** Positive button of the retry dialog. */
        @JvmStatic
        fun resetAndStartTask(fragment: ShareVideoFragment) {
            fragment.restartUpload()
        }

        /** The placeholders of the picked video, before its upload starts. */
        @JvmStatic
        fun onUploadedMediaResult(fragment: ShareVideoFragment, list: List<*>?): Any {
            // Elements that are not UploadMediaBean are dropped and a null list becomes empty,
            // which onVideoPrepared treats as a failure.
            fragment.onVideoPrepared(list?.filterIsInstance<UploadMediaBean>().orEmpty())
            return Unit
        }

        @JvmStatic
        fun requestContentLayout(fragment: ShareVideoFragment) {
            // Skips the layout request once the view is gone, because binding is tied to the view.
            if (fragment.view != null) {
                fragment.binding.inputContent.requestLayout()
            }
        }

        /** The title has focus: emoji, @ and link buttons do not apply to it. */
        @JvmStatic
        fun disableInputTools(fragment: ShareVideoFragment, hasFocus: Boolean) {
            // Only gaining focus changes the tools; losing focus leaves them as they are.
            if (hasFocus) {
                fragment.setInputToolsEnabled(false)
            }
        }

        /** The text has focus: its tools come back. */
        @JvmStatic
        fun enableInputTools(fragment: ShareVideoFragment, hasFocus: Boolean) {
            if (hasFocus) {
                fragment.setInputToolsEnabled(true)
            }
        }

        @JvmStatic
        fun updateInputInsets(inputView: SmartInputView, fragment: ShareVideoFragment, insets: WindowInsetsCompat) {
            if (fragment.view == null) {
                return
            }
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            // Any other controller type yields null, and then the keyboard-visible branch is
            // skipped.
            val controller = inputView.getController() as? NoAnimKeyBoardController
            if (imeVisible && controller != null) {
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    syncShareVideoInput(fragment, controller, imeInsets)
                }
            } else if (!imeVisible && !inputView.isInputActive()) {
                // Keyboard and panel both gone: the layout gets its full height back.
                fragment.binding.rootLayout.setPadding(0, 0, 0, 0)
                fragment.binding.videoGroup.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the container does not become the root.
        binding = SpaceForumFragmentShareVideoBinding.inflate(inflater)
        return binding.root
    }

    override fun initViews() {
        // Hands the title field and its overflow hint to the base class.
        titleEdit = binding.inputTitle
        setTitleOverflowView(binding.titleHint)
        bindBottomLayout(binding.videoBottomLayout, PostThreadType.SHARE_MOMENT.typeValue)
        binding.videoBottomLayout.itemLayout.textView.text =
            ResourceUtils.getString2(R.string.space_forum_send_post_option_video_guide)

        // Attached only while an activity is present; the controller built here is the
        // NoAnimKeyBoardController type that updateInputInsets casts to.
        activity?.let { activity ->
            SmartInputView.attach(
                binding.inputView,
                activity,
                binding.inputContent,
                null,
                NoAnimKeyBoardController(activity).apply {
                    setClickListener(ShareVideoInputListener(this@ShareVideoFragment))
                }
            )
        }
        // Called after the attach step, with the content field and its hint.
        initInputBar(binding.inputView, binding.inputContent, binding.contentHint)
        binding.inputView.getInputBar().getSelectContactIv().setOnClickListener(ShareGotoClickListener(this))
        binding.inputView.addCallback(VideoFacePanelListener(this))
        // Insets of the root view are routed to updateInputInsets through the listener.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ShareVideoInsetsListener(binding.inputView, this))

        binding.inputTitle.onFocusChangeListener = ShareVideoFocusListener(this)
        binding.inputContent.onFocusChangeListener = ShareVideoFocusListener2(this)
        binding.inputContent.addTextChangedListener(AtMentionWatcher(ShareVideoSelectContactAction(this)))

        binding.addVideoBg.setOnClickListener(MultiActionClickListener(this, 0))
        binding.addPicIcon.setOnClickListener(MultiActionClickListener(this, 0))
        binding.videoCoverImage.setOnClickListener(ForumMultiTypeClickListener(this, 3))
        binding.videoStart.setOnClickListener(com.vivo.space.fenlalin.manualcheck.NavigationClickListener(this, 1))
        binding.changeCover.setOnClickListener(NavigationClickListener(this, 1))
        binding.toCover.setOnClickListener(NavigationClickListener(this, 1))
        binding.deleteVideo.setOnClickListener(DispatchClickListener(this, 2))
        binding.failIcon.setOnClickListener(ShareVideoDialogClickListener(this, 0))
        binding.failHint.setOnClickListener(ActionClickListener(this, 3))
    }

    override fun initData() {
        // A bean passed under "videoUIBean" marks an edited post.
        val argumentBean = arguments?.getParcelable<ShareVideoUIBean>("videoUIBean")
        val draftBean = ForumSp.getInstance().shareVideoDraft
        // A bean handed in (an edited post) wins; next the current user's own draft.
        if (argumentBean != null) {
            uiBean = argumentBean
        } else if (draftBean != null && ForumUserUtils.isCurrentUser(draftBean.accountId)) {
            uiBean = draftBean
            // A draft video whose upload never finished is uploaded again.
            val draftVideo = draftBean.pickedVideo
            // An empty videoId means the server never confirmed the upload.
            if (draftVideo != null && draftBean.videoId.isEmpty()) {
                pickedMedia = draftVideo
            }
        }
        // Runs after uiBean has been replaced.
        readArguments()
        ForumExtend.log("initData uiBean = $uiBean", "ShareVideoFragment")
        super.initData()
        // pickedMedia is cleared before the upload starts, so a later initData does not upload the
        // same video twice.
        pickedMedia?.let {
            pickedMedia = null
            startVideoUpload(it)
        }
        notifyActivity(true)
    }

    override fun handleLiveData() {
        super.handleLiveData()
        viewLifecycleOwner.lifecycleScope.launch {
            shareViewModel.videoUploadFlow.collect(ShareVideoFragmentVideoUploadCollector(this@ShareVideoFragment))
        }
        // ForumPostCropActivity posts the uploaded cover under this key for video posts.
        LiveDataBus.getInstance().with("video_cover_choose").observe(viewLifecycleOwner) { bean ->
            (bean as? PostEditCoverBean)?.let {
                uiBean.videoCover = it
                refreshUi()
            }
        }
    }

    override fun registerLaunchers() {
        super.registerLaunchers()
        videoPickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK || result.data == null) return@registerForActivityResult
            val medias = SafeIntent(result.data).getParcelableArrayListExtra<PickedMedia>("image_picker_result_key")
            // Only the first picked item is used; the picker is also limited to one.
            medias?.firstOrNull()?.let { startVideoUpload(it) }
        }
        val coverCallback = ObjectCallbackAdapter(this)
        coverPickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            coverCallback.onActivityResult(result)
        }
        // The confirm screen answers OK when its delete button was used.
        videoConfirmLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Same removal as the delete dialog: clearVideo followed by refreshUi.
                deleteVideo()
            }
        }
    }

    public override fun refreshUi() {
        // The base refresh runs even without a view; only the video parts need the binding.
        super.refreshUi()
        if (view == null) return
        val hasVideo = uiBean.hasVideo()
        // The add tile and the video views are mutually exclusive.
        val addVisibility = if (hasVideo) View.GONE else View.VISIBLE
        val videoVisibility = if (hasVideo) View.VISIBLE else View.GONE
        binding.addVideoBg.visibility = addVisibility
        binding.addPicIcon.visibility = addVisibility
        binding.videoCoverImage.visibility = videoVisibility
        binding.videoCoverImageMantle.visibility = videoVisibility
        binding.videoStart.visibility = videoVisibility
        binding.deleteVideo.visibility = videoVisibility
        binding.changeCover.visibility = videoVisibility
        binding.toCover.visibility = videoVisibility
        val status = uiBean.videoStatus
        // Example: with a video and status CHECKED or CHECKED_FAILED the check icon and hint show;
        // with Failed the fail icon and hint show instead.
        val failed = hasVideo && status == ImageType.Failed.typeValue
        val checking = hasVideo && (status == ImageType.CHECKED.typeValue || status == ImageType.CHECKED_FAILED.typeValue)
        binding.failIcon.visibility = if (failed) View.VISIBLE else View.GONE
        binding.failHint.visibility = if (failed) View.VISIBLE else View.GONE
        binding.checkIcon.visibility = if (checking) View.VISIBLE else View.GONE
        binding.checkHint.visibility = if (checking) View.VISIBLE else View.GONE
        if (hasVideo) {
            // Loads the cover in coverSource order: chosen cover, server poster, then the video
            // path.
            ImageLoader.getInstance().loadImage(context, uiBean.coverSource(), binding.videoCoverImage)
        }
        // The input bar's video button is disabled while a video is present.
        binding.inputView.getInputBar().setSelectVideoEnabled(!hasVideo)
        binding.inputContent.post(TaskRunnable(this, 1))
        updateSendEnabled()
    }

    override fun checkContentValid(showToast: Boolean): Boolean {
        // Without a video the check fails before any base-class check, and a toast shows only when
        // showToast is set.
        if (!uiBean.hasVideo()) {
            if (showToast) {
                ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_send_post_no_video_hint))
            }
            return false
        }
        return super.checkContentValid(showToast)
    }

    override fun isMediaUploadFailed(): Boolean {
        // A video without a server id also counts here, so sending is held back while the upload
        // is still running.
        val failed = uiBean.videoStatus == ImageType.Failed.typeValue || (uiBean.hasVideo() && uiBean.videoId.isEmpty())
        if (failed) {
            showConfirmDialog(
                previewMode,
                String.format(ResourceUtils.getString2(R.string.space_forum_send_post_media_upload_failed_hint), 1)
            ) {
                // Confirming the dialog starts the upload again from the picked file.
                restartUpload()
            }
        }
        return failed
    }

    override fun previewPost() {
        // Uses the base class's pickLauncher; with no launcher or no activity the preview is
        // silently skipped.
        val launcher = pickLauncher ?: return
        val ctx = activity ?: return
        val intent = Intent(ctx, ForumPostPreviewActivity::class.java).apply {
            putExtra("previewDraftBean", uiBean.getPreviewRequest())
            putExtra("type", 2)
            putExtra("isVideo", true)
            putExtra("enableInsertList", isShouldInsertPostIntoList())
            putExtra("shareSourceType", sourceType)
        }
        launcher.launch(intent)
    }

    override fun requestPublish() {
        super.requestPublish()
        // The draft is saved after the base request, with the bean as it stands then.
        ForumSp.getInstance().putShareVideoDraft(uiBean)
    }

    override fun onExitWithoutContent() {
        // Drops the stored draft under the same key that putShareVideoDraft uses.
        ForumSp.getInstance().remove("forumShareVideoDraft")
    }

    override fun hideOtherPanel(): Boolean {
        val input = binding.inputView
        // Returns true only when the face panel was open and has been hidden.
        if (input.isFacePanelShowing()) {
            input.hideInput()
            return true
        }
        return false
    }

    internal fun setInputToolsEnabled(enabled: Boolean) {
        // Emoji, contact and link buttons are switched together; the video button is handled in
        // refreshUi.
        val bar = binding.inputView.getInputBar()
        bar.setFaceEnabled(enabled)
        bar.setSelectContactEnabled(enabled)
        bar.setPublishLinkEnabled(enabled)
    }

    private fun openVideoPicker() {
        // When checkCanExit(true) returns true, the picker is not opened.
        if (checkCanExit(true)) return
        hideInput()
        onBeforeAction()
        val activity = activity ?: return
        // The session allows video extensions only, one item, a minimum duration of 1 and no
        // camera; the result arrives in videoPickLauncher.
        val session = PickerLauncher(activity).createSession(PickerExtensions.VIDEO_EXTENSIONS)
        session.setCameraEnabled(false)
        session.applyHeicTransformLegacy()
        session.setShowVideo(true)
        session.setRestrictType(RestrictType.VideoSize)
        session.setMaxCount(1)
        session.setMinDuration(1)
        session.setPreview(true)
        session.setMimeFilter("1")
        session.getPicker().launchPickerWith(videoPickLauncher)
    }

    private fun openVideoConfirm() {
        // The local picked path is preferred; otherwise the path copied from an existing post.
        val path = uiBean.pickedVideo?.path?.takeIf { it.isNotEmpty() } ?: uiBean.videoPath
        if (path.isEmpty()) return
        // A local file that was removed meanwhile cannot be played.
        if (!ForumExtend.isHttpUrl(path) && !ForumExtend.isFileExists(path)) {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_video_not_exist_hint))
            return
        }
        hideInput()
        val ctx = context ?: return
        // The answer comes back in videoConfirmLauncher, where OK removes the video.
        videoConfirmLauncher?.launch(Intent(ctx, ForumVideoConfirmActivity::class.java).apply {
            putExtra("FORUM_VIDEO_PATH", path)
            // An edited post without a picked file sends a size of 0.
            putExtra("FORUM_VIDEO_SIZE", uiBean.pickedVideo?.fileSize ?: 0L)
        })
    }

    private fun showDeleteVideoDialog() {
        val ctx = context ?: return
        hideInput()
        val builder = SpaceVDialogBuilder(ctx, -2)
        builder.setTitle(R.string.space_forum_post_long_delete_video_text)
        // The positive button removes the video at once, with no further step.
        builder.setPositiveButton(R.string.space_forum_detail_delete) { _, _ -> deleteVideo() }
        builder.setNegativeButton(com.vivo.space.lib.R.string.space_lib_cancel) { d, _ -> d.dismiss() }
        DialogUtils.showDialogWithColors(builder.create(), false)
    }

    private fun showRetryDialog() {
        val ctx = context ?: return
        hideInput()
        val builder = SpaceVDialogBuilder(ctx, -2)
        builder.setTitle(R.string.space_forum_re_upload_failed)
        builder.setPositiveButton(R.string.space_forum_click_to_retry, ConfirmDialogClickListener(this, 1))
        builder.setNegativeButton(com.vivo.space.lib.R.string.space_lib_cancel) { d, _ -> d.dismiss() }
        DialogUtils.showDialogWithColors(builder.create(), false)
    }

    private fun deleteVideo() {
        uiBean.clearVideo()
        refreshUi()
    }

    private fun openCoverPicker() {
        // Without a video there is nothing to take a cover from.
        if (!uiBean.hasVideo()) return
        hideInput()
        val ctx = context ?: return
        coverPickLauncher?.launch(Intent(ctx, ForumVideoCoverActivity::class.java).apply {
            // Same path choice as openVideoConfirm: picked file first, then the stored path.
            putExtra("video_path", uiBean.pickedVideo?.path?.takeIf { it.isNotEmpty() } ?: uiBean.videoPath)
            putExtra("edit_tid", uiBean.tid)
            putExtra("draft_id", uiBean.generateId)
            putExtra("video_id", uiBean.videoId)
        })
    }

    /** The cover screen answers with the chosen frame, cropped and uploaded, under "coverPath". */
    private fun onCoverPicked(result: ActivityResult?) {
        // A cancelled screen or a missing intent keeps the current cover.
        if (result == null || result.resultCode != Activity.RESULT_OK || result.data == null) return
        // A result without a cover bean returns here and leaves the old cover in place.
        uiBean.videoCover = SafeIntent(result.data).getParcelableExtra<PostEditCoverBean>("coverPath") ?: return
        refreshUi()
    }

    private fun startVideoUpload(media: PickedMedia) {
        val ctx = context ?: return
        // Clearing first removes the previous upload's progress entry and status, so a new pick or
        // retry starts from PREVIEW.
        uiBean.clearVideo()
        uiBean.pickedVideo = media
        uiBean.videoPath = media.path.orEmpty()
        // Shows the video at once, with its local path as cover source, before any upload news
        // arrives.
        refreshUi()
        // Filed under the post id and the draft id; no cover task and no live photo check.
        @Suppress("UNCHECKED_CAST")
        shareViewModel.handlePickedMediaList(
            ctx, uiBean.tid, uiBean.generateId, listOf(media), false, false,
            VideoCallbackDispatchFunction1(this, 2) as (List<UploadMediaBean>?) -> Unit?
        )
    }

    private fun onVideoPrepared(list: List<UploadMediaBean>) {
        // Only the first placeholder is used, since one video is uploaded.
        val bean = list.firstOrNull()
        if (bean == null) {
            // The file could not be read: nothing to upload.
            uiBean.videoStatus = ImageType.Failed.typeValue
            refreshUi()
            return
        }
        // The fileId becomes the key of this upload's progress entry.
        uiBean.fileId = bean.fileId
        uiBean.videoWidth = bean.width
        uiBean.videoHeight = bean.height
        uiBean.videoStatus = ImageType.PREVIEW.typeValue
        refreshUi()
    }

    /** Uploads the picked video again after a failure. */
    private fun restartUpload() {
        // Only a locally picked file can be uploaded again; a video known only by server path or
        // id cannot.
        val media = uiBean.pickedVideo
        if (media == null) {
            LogUtils.warn("ShareVideoFragment", "restartUpload without a picked video")
            return
        }
        // Goes through clearVideo again, so the retry gets a new fileId and fresh progress.
        startVideoUpload(media)
    }
}
