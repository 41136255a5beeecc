/*
 * Runs the screen for writing an image-and-text post: the post's state lives in a parcelable
 * ShareMomentUIBean, and its pictures show in a horizontal, draggable list of up to 18 images
 * followed by an add tile. The order of calls matters: onCreateView makes the binding, and
 * initData then picks the bean (arguments first, then a stored draft owned by the current user),
 * re-fetches the draft's server data and wires the adapter. handleLiveData then feeds upload
 * progress, draft info and live-photo changes back into the list. Picker results go through
 * shareViewModel.handlePickedMediaList and come back to addPickedImages or onMediaResult, which
 * edit the adapter's items in place and refresh the remaining-image count. Separately, keyboard
 * insets decide whether the option row, picture list or face panel is shown.
 */
package com.vivo.space.forum.share.fragment

import androidx.core.view.updatePadding
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.vivo.space.component.commondata.LivePhotoStatusBean
import com.vivo.space.component.widget.input.NoAnimKeyBoardController
import com.vivo.space.component.widget.input.SmartInputView
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumUserUtils
import com.vivo.space.forum.activity.ShareMomentInsetsListener
import com.vivo.space.forum.contact.SelectContactDialogFragment
import com.vivo.space.forum.databinding.SpaceForumFragmentShareMomentBinding
import com.vivo.space.forum.entity.ForumZoneDto
import com.vivo.space.forum.entity.ShareTextDraftInfoReqBean
import com.vivo.space.forum.entity.ShareTextDraftInfoServerBean
import com.vivo.space.forum.entity.TopicBean
import com.vivo.space.forum.entity.UploadMediaBean
import com.vivo.space.forum.normalentity.AtUserBean
import com.vivo.space.forum.share.activity.ForumPostPreviewActivity
import com.vivo.space.forum.share.activity.ForumShareCallback
import com.vivo.space.forum.share.activity.ShareUiCallback
import com.vivo.space.forum.share.bean.DraftImageBean
import com.vivo.space.forum.share.bean.IPreviewRequestBean
import com.vivo.space.forum.share.bean.PreviewDynamicDraftBean
import com.vivo.space.forum.share.bean.SecretPostTimeBean
import com.vivo.space.forum.share.momentPic.AddPicDelegate
import com.vivo.space.forum.share.momentPic.CheckingPicDelegate
import com.vivo.space.forum.share.momentPic.FailedPicDelegate
import com.vivo.space.forum.share.momentPic.ImageType
import com.vivo.space.forum.share.momentPic.MomentImageUIBean
import com.vivo.space.forum.share.momentPic.PlainPicDelegate
import com.vivo.space.forum.share.momentPic.RemovablePicDelegate
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumSp
import com.vivo.space.forum.widget.SendPostOpenStatus
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.imagepicker.picker.restrict.RestrictType
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.NightModeUtils
import com.vivo.space.lib.widget.draghelper.DragForMultiTypeAdapter
import com.vivo.space.lib.widget.draghelper.ImageItemAnimator
import app.device.NavigationUtils
import app.device.SystemInfoUtils
import app.imagepicker.PickerExtensions
import app.imagepicker.PickerLauncher
import kotlinx.coroutines.launch
import com.vivo.space.forum.share.bean.OfflineActivityInfoBean
import app.media4.MediaUtils
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil
import app.symbol.VectorUtils
import unnamed.AtMentionWatcher

class ShareMomentFragment : AbsShareFragment<ShareMomentFragment.ShareMomentUIBean>() {

    /**
     * Set only in onCreateView. Being lateinit, any read before that (for example from initData or
     * a listener run too early) throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: SpaceForumFragmentShareMomentBinding
    /**
     * Starts as an empty bean. initData replaces it with the argument bean or the stored draft
     * before anything reads the picture list.
     */
    public override var uiBean = ShareMomentUIBean()
    /**
     * Its items are assigned in initData, and every later add, remove or replace of pictures goes
     * through this adapter's item list.
     */
    val imageAdapter = DragForMultiTypeAdapter()
    /**
     * Lets a caller ask for the picker bottom margin before the views exist. initData applies it
     * once with setBottomMarginForPicker(true, false) and then clears it.
     */
    private var pendingBottomMargin = false

    fun setPendingBottomMargin(value: Boolean) {
        pendingBottomMargin = value
    }

    /**
     * Null until registerLaunchers runs. openImagePickerInternal passes it as is to the picker,
     * whose results are delivered to ForumShareCallback.
     */
    private var imagePickerLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Holds everything the post editor needs across process death. containAiContent, allowComment
     * and title are plain constructor parameters, not properties. They are copied into private
     * fields that are reached only through the interface getters and setters. Parceling is written
     * by hand, so writeToParcel and createFromParcel must keep exactly the same field order;
     * adding a field means adding it at the same place in both.
     */
    class ShareMomentUIBean(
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
        val imgList: MutableList<MomentImageUIBean> = mutableListOf(),
        var hasSecretPostRight: Boolean = false,
        var isCanShowAuditRight: Boolean = false,
        allowComment: Boolean = true,
        title: String = "",
        var extraInfo: String = "",
        var ownerId: String = "",
        var draftId: String = "",
        var extraText: String = "",
        var contentForLength: String = "",
        var val_title: String = "",
        var guideTid: String = "",
        private val progressMap: MutableMap<String, AbsShareFragment.MediaUploadProgressBean> = mutableMapOf(),
        val sharedImageList: MutableList<PickedMedia> = mutableListOf(),
        var showAIHelperGuide: Boolean = false,
        var isGenerateUpdated: Boolean = false,
        var canUseAI: Boolean = true,
        /** Whether the author may publish an offline activity with the post. */
        var webLink: Boolean = false,
        /** The offline activity the edited post carries, null for none. */
        var activityInfo: OfflineActivityInfoBean? = null
    ) : AbsShareFragment.ShareUiBean, Parcelable {
        private var aiContent = containAiContent
        private var commentAllowed = allowComment
        private var postTitle = title
        @JvmField var contentAtText = ""
        @JvmField var contentHtml = ""
        @JvmField var packageName = ""
        @JvmField var accountId = ""
        @JvmField var generateId = ""
        @JvmField var guideUrl = ""

        /**
         * Any entry that is not the add tile counts, whatever its upload or check state. For
         * example, [PREVIEW, ADD] gives true straight away, while [ADD] alone falls through to the
         * interface's default check.
         */
        fun isValid(): Boolean {
            if (imgList.any { it.type != ImageType.ADD.typeValue }) {
                return true
            }
            return super.hasUnsavedChanges()
        }

        /** Real images count as unsaved work, as text and title do. */
        override fun hasUnsavedChanges(): Boolean = isValid()

        /**
         * Builds a fresh snapshot for the preview screen on each call. Later edits to the bean do
         * not reach a bean already put into an Intent.
         */
        override fun getPreviewRequest(): IPreviewRequestBean {
            val previewDynamicDraftBean = PreviewDynamicDraftBean()
            // The cover is taken from the first entry of whatever type. When the list holds only
            // the add tile, the cover comes from that tile.
            previewDynamicDraftBean.coverUrl = imgList.firstOrNull()?.imageUrl ?: ""
            // The first image alone decides isLongPic: true when it is taller than it is wide.
            // With no images nothing is set, and the cover url is empty.
            imgList.firstOrNull()?.let {
                previewDynamicDraftBean.isLongPic = it.height > it.width
            }

            // Only images that already have a server image id and did not fail checking go into the
            // draft's picture list. Indices are taken from this filtered list, so they stay
            // contiguous even when entries are skipped.
            val onLineList = imgList.filter {
                it.imageId.isNotEmpty() &&
                        it.type != ImageType.CHECKED_FAILED.typeValue
            }

            // 实况图片类型为 5，普通图片为 1
            previewDynamicDraftBean.imageIds = onLineList.mapIndexed { index, bean ->
                DraftImageBean(
                    bean.imageId,
                    index,
                    if (bean.livePhotoFlag) 5 else 1,
                    bean.muteLive
                )
            }
            // detail prefers the at-mention form of the text and falls back to summary when it is
            // empty, while postText is always the plain summary. For example, contentAtText ""
            // with summary "hi" gives detail "hi".
            previewDynamicDraftBean.tid = tid
            previewDynamicDraftBean.draftId = draftId
            previewDynamicDraftBean.detail = contentAtText.ifEmpty { summary }
            previewDynamicDraftBean.postText = summary

            // Only the first selected topic is sent. With two selected topics, only the first
            // one's id goes out, and with none the list is empty.
            val topicId = topical.find { it.isSelect }?.id ?: ""
            previewDynamicDraftBean.topicIds = if (topicId.isNotEmpty()) mutableListOf(topicId) else emptyList()

            // Likewise only the first selected recommended zone supplies forumId, or "" when none
            // is selected.
            previewDynamicDraftBean.forumId = recommendZone.find { it.isSelect }?.forumId ?: ""

            // The at-user list follows the key order of usersMap.
            previewDynamicDraftBean.atUserIds = usersMap.keys.toList()

            // Visibility and the three switches are sent as numbers: the open status type value,
            // and 1 or 0 for comment, download and AI content.
            previewDynamicDraftBean.onlySelfSee =
                (if (isPublic) SendPostOpenStatus.POST_TYPE_OPEN else SendPostOpenStatus.POST_TYPE_NOT_OPEN).typeValue
            previewDynamicDraftBean.allowComment = if (commentAllowed) 1 else 0

            previewDynamicDraftBean.allowDownload = if (isDownload) 1 else 0

            previewDynamicDraftBean.containAiContent = if (aiContent) 1 else 0

            // secretPostTime is wrapped even when it is 0L, so the preview bean always carries a
            // secretPost object.
            previewDynamicDraftBean.secretPost = SecretPostTimeBean(secretPostTime)

            // packageName is filled through setPackageName and is empty unless some caller set it.
            previewDynamicDraftBean.skipPackageName = packageName

            previewDynamicDraftBean.title = postTitle

            return previewDynamicDraftBean
        }

        override fun getRecommendZones(): MutableList<ForumZoneDto.ForumSendPostRecommendZoneBean> = recommendZone

        override fun setAtUsers(map: Map<String, AtUserBean>) {
            // The entries are copied into a new LinkedHashMap that keeps the given map's iteration
            // order. Later changes to the caller's map do not reach usersMap, although the
            // AtUserBean values are shared.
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

        override fun setAccountId(s: String) {
            // Setting the account also sets ownerId. ownerId is what initData passes to
            // ForumUserUtils.isCurrentUser to decide whether a stored draft may be reused.
            accountId = s
            ownerId = s
        }

        override fun setVisible(visible: Boolean) {
            isPublic = visible
        }

        override fun getAtUsers(): Map<String, AtUserBean> = usersMap

        /**
         * summary is what getContent, getContentText and the preview's postText all return.
         */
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

        /**
         * Lists and maps are written as a count followed by their entries, and booleans as 1 or 0
         * ints. At-user values go through Serializable, while the other element types use their
         * own writeToParcel. The field order here is the contract with createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(tid)
            parcel.writeString(summary)
            // The size is written first so that the reader knows how many key and value pairs
            // follow.
            parcel.writeInt(usersMap.size)
            usersMap.forEach {
                parcel.writeString(it.key)
                parcel.writeSerializable(it.value)
            }
            parcel.writeInt(if (isPublic) 1 else 0)
            parcel.writeInt(if (isDownload) 1 else 0)
            parcel.writeInt(if (aiContent) 1 else 0)
            parcel.writeLong(secretPostTime)
            parcel.writeString(secretPostTimeString)
            parcel.writeInt(topical.size)
            topical.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeInt(recommendZone.size)
            recommendZone.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeInt(imgList.size)
            imgList.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeInt(if (hasSecretPostRight) 1 else 0)
            parcel.writeInt(if (isCanShowAuditRight) 1 else 0)
            parcel.writeInt(if (commentAllowed) 1 else 0)
            parcel.writeString(postTitle)
            parcel.writeString(extraInfo)
            parcel.writeString(ownerId)
            parcel.writeString(draftId)
            parcel.writeString(extraText)
            parcel.writeString(contentForLength)
            parcel.writeString(val_title)
            parcel.writeString(guideTid)
            parcel.writeInt(progressMap.size)
            progressMap.forEach {
                parcel.writeString(it.key)
                it.value.writeToParcel(parcel, flags)
            }
            parcel.writeInt(sharedImageList.size)
            sharedImageList.forEach { parcel.writeParcelable(it, flags) }
            parcel.writeInt(if (showAIHelperGuide) 1 else 0)
            parcel.writeInt(if (isGenerateUpdated) 1 else 0)
            parcel.writeInt(if (canUseAI) 1 else 0)
            // These fields come after all constructor-backed values because the reader restores
            // them only after the constructor call.
            parcel.writeString(contentAtText)
            parcel.writeString(contentHtml)
            parcel.writeString(packageName)
            parcel.writeString(accountId)
            parcel.writeString(generateId)
            parcel.writeString(guideUrl)
            parcel.writeInt(if (webLink) 1 else 0)
            // activityInfo may be null. writeParcelable then writes a null marker, and
            // readParcelable hands back null.
            parcel.writeParcelable(activityInfo, flags)
        }

        /**
         * Returns 0 because nothing written here is a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Only some fields are printed. ownerId, extraInfo, extraText and the flags other than
         * isPublic are left out of logs.
         */
        override fun toString(): String {
            return """ShareMomentUIBean(
            |tid='$tid', 
            |draftId='$draftId', 
            |summary='$summary', 
            |usersMap=$usersMap, 
            |contentForLength='$contentForLength', 
            |isPublic=$isPublic, 
            |topical=$topical, 
            |recommendZone=$recommendZone, 
            |guideTid='$guideTid', 
            |progressMap=$progressMap, 
            |imgList=$imgList, 
            |sharedImageList=$sharedImageList,
            |title=$postTitle, 
            |)
            """.trimMargin()
        }

        /**
         * The companion is named CREATOR so that Android finds the static CREATOR field it needs
         * to rebuild this bean from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<ShareMomentUIBean> {
            override fun createFromParcel(parcel: Parcel): ShareMomentUIBean {
                // Each readString result that comes back null becomes "", so string fields are
                // never null after restore.
                return ShareMomentUIBean(
                    tid = parcel.readString() ?: "",
                    summary = parcel.readString() ?: "",
                    usersMap = LinkedHashMap<String, AtUserBean>().apply {
                        val size = parcel.readInt()
                        // Reads exactly the count written by writeToParcel. A mismatch in any
                        // earlier field would shift every read after it.
                        repeat(size) {
                            // A null key would be stored under the empty string. usersMap is
                            // rebuilt as a LinkedHashMap, so the order of mentioned users survives
                            // the round trip.
                            this[parcel.readString() ?: ""] = parcel.readSerializable() as AtUserBean
                        }
                    },
                    isPublic = parcel.readInt() != 0,
                    isDownload = parcel.readInt() != 0,
                    containAiContent = parcel.readInt() != 0,
                    secretPostTime = parcel.readLong(),
                    secretPostTimeString = parcel.readString() ?: "",
                    topical = mutableListOf<TopicBean>().apply {
                        val size = parcel.readInt()
                        repeat(size) { add(TopicBean.CREATOR.createFromParcel(parcel)) }
                    },
                    recommendZone = mutableListOf<ForumZoneDto.ForumSendPostRecommendZoneBean>().apply {
                        val size = parcel.readInt()
                        repeat(size) {
                            add(ForumZoneDto.ForumSendPostRecommendZoneBean.CREATOR.createFromParcel(parcel))
                        }
                    },
                    imgList = mutableListOf<MomentImageUIBean>().apply {
                        val size = parcel.readInt()
                        repeat(size) { add(MomentImageUIBean.CREATOR.createFromParcel(parcel)) }
                    },
                    hasSecretPostRight = parcel.readInt() != 0,
                    isCanShowAuditRight = parcel.readInt() != 0,
                    allowComment = parcel.readInt() != 0,
                    title = parcel.readString() ?: "",
                    extraInfo = parcel.readString() ?: "",
                    ownerId = parcel.readString() ?: "",
                    draftId = parcel.readString() ?: "",
                    extraText = parcel.readString() ?: "",
                    contentForLength = parcel.readString() ?: "",
                    val_title = parcel.readString() ?: "",
                    guideTid = parcel.readString() ?: "",
                    progressMap = LinkedHashMap<String, AbsShareFragment.MediaUploadProgressBean>().apply {
                        // progressMap comes back as a LinkedHashMap keyed by the same strings. In
                        // removeMediaItems those keys are image fileIds.
                        val size = parcel.readInt()
                        repeat(size) {
                            this[parcel.readString() ?: ""] =
                                AbsShareFragment.MediaUploadProgressBean.CREATOR.createFromParcel(parcel)
                        }
                    },
                    sharedImageList = mutableListOf<PickedMedia>().apply {
                        val size = parcel.readInt()
                        repeat(size) {
                            // Every shared picked media entry must be non-null: the !! throws when
                            // readParcelable returns null.
                            add(
                                parcel.readParcelable<PickedMedia>(
                                    ShareMomentUIBean::class.java.classLoader
                                )!!
                            )
                        }
                    },
                    showAIHelperGuide = parcel.readInt() != 0,
                    isGenerateUpdated = parcel.readInt() != 0,
                    canUseAI = parcel.readInt() != 0
                ).apply {
                    // The @JvmField values, then webLink and activityInfo, are read in the order
                    // writeToParcel wrote them.
                    contentAtText = parcel.readString() ?: ""
                    contentHtml = parcel.readString() ?: ""
                    packageName = parcel.readString() ?: ""
                    accountId = parcel.readString() ?: ""
                    generateId = parcel.readString() ?: ""
                    guideUrl = parcel.readString() ?: ""
                    webLink = parcel.readInt() != 0
                    activityInfo = parcel.readParcelable(OfflineActivityInfoBean::class.java.classLoader)
                }
            }

            /**
             * Required by Parcelable.Creator. It gives an array of nulls of the asked size.
             */
            override fun newArray(size: Int): Array<ShareMomentUIBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A public entry point for code outside this class to re-send the remaining-image count to the
     * activity.
     */
    fun refreshImageCount() {
        updateRemainingImageCount()
    }

    /**
     * Asks the host activity only while this fragment is resumed. It returns the activity's
     * isShareEnabled(1) answer, and false when not resumed, when the activity is not a
     * ShareUiCallback, or when the answer is null.
     */
    override fun interceptAction(): Boolean {
        var isIntercept = false
        if (isResumed) {
            (activity as? ShareUiCallback)?.isShareEnabled(1)?.let {
                isIntercept = it
            }
        }
        return isIntercept
    }

    override fun initData() {
        // The argument bean travels under the key "momentUIBean". It is null when the fragment was
        // created without one.
        val argumentBean = arguments?.getParcelable<ShareMomentUIBean>("momentUIBean")
        ForumExtend.log("initData bean = $argumentBean", "ShareMomentFragment")

        // The stored draft is read and logged even when the argument bean will be used instead.
        val draftBean = ForumSp.getInstance().shareMomentDraft
        ForumExtend.log("initData draftBean = $draftBean", "ShareMomentFragment")

        // Both argument branches simply take the argument bean, so any bean passed in wins over
        // the stored draft. The draft is used only when no argument bean exists and its ownerId
        // belongs to the current user.
        if (argumentBean != null && argumentBean.tid.isNotEmpty()) {
            uiBean = argumentBean
        } else if (argumentBean != null) {
            uiBean = argumentBean
        } else if (draftBean != null && ForumUserUtils.isCurrentUser(draftBean.ownerId)) {
            uiBean = draftBean
            // 再重新拉取网络数据
            shareViewModel.getShareDraftInfo(
                ShareTextDraftInfoReqBean(
                    uiBean.usersMap.keys.toList(),
                    uiBean.imgList.filter { it.imageId.isNotEmpty() }
                        .map { it.imageId }
                )
            )

            // 重新上传草稿中未完成上传的图片
            if (uiBean.draftId.isNotEmpty()) {
                // Draft images missing either imageNetUrl or imageId are uploaded again under the
                // draft's edit tid and draft id. This is skipped while there is no context.
                context?.let { ctx ->
                    uiBean.imgList.filter { it.imageNetUrl.isEmpty() || it.imageId.isEmpty() }
                        .forEach {
                            ForumExtend.log("handleDraftUploadingPic it = $it", "ShareMomentFragment")
                            // Re-uploads with the draft's own tid and draft id, so a restored
                            // draft continues under the same server draft.
                            shareViewModel.upLoadMedia(
                                ctx,
                                UploadMediaBean(fileId = it.fileId, path = it.imageUrl, isOrigin = it.sOrigin),
                                uiBean.tid,
                                uiBean.draftId,
                                false,
                                true
                            )
                        }
                }
            }
        }
        // Runs after uiBean has been chosen and before the add tile is appended and the adapter is
        // wired.
        readArguments()
        ForumExtend.log("initData uiBean = $uiBean", "ShareMomentFragment")

        // The add tile is appended when the list is empty, or when the last entry is not the add
        // tile and there are fewer than 18 entries. For example, 17 images with no tile become 18
        // entries ending in ADD, while 18 images get no tile.
        if (uiBean.imgList.isEmpty() || (uiBean.imgList.lastOrNull()?.type != ImageType.ADD.typeValue && uiBean.imgList.size < 18)) {
            uiBean.imgList.add(
                MomentImageUIBean(
                    type = ImageType.ADD.typeValue
                )
            )
        }

        val picRv = binding.addPicRecycler
        // The item animator and the touch helper are attached before the adapter, so that dragging
        // works from the first layout.
        picRv.itemAnimator = ImageItemAnimator()
        imageAdapter.mItemTouchHelper.attachToRecyclerView(picRv)

        // A single callback is shared by all five delegates, so their clicks all lead back to this
        // fragment.
        val callback = MomentPicCallback(this)
        // Each MomentImageUIBean is shown by the one of the five delegates that
        // MomentImageClassSelector returns for its position and item. The result is cast without a
        // check to the delegate class type the linker expects.
        imageAdapter.register(MomentImageUIBean::class).to(
            AddPicDelegate(callback),
            PlainPicDelegate(callback),
            RemovablePicDelegate(callback),
            CheckingPicDelegate(callback),
            FailedPicDelegate(callback)
        ).withKotlinClassLinker { position, item ->
            @Suppress("UNCHECKED_CAST")
            MomentImageClassSelector().invoke(position, item) as kotlin.reflect.KClass<out com.drakeet.multitype.ItemViewDelegate<MomentImageUIBean, *>>
        }
        // The drag range is supplied by MomentImageIndicesProvider bound to this fragment.
        imageAdapter.dragRange = MomentImageIndicesProvider(this)

        // The dp2 size is passed as itemWidth and the dp16 size as margin to AddPicItemDecoration.
        val itemWidth = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp2, context)
        val margin = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, context)
        binding.addPicRecycler.addItemDecoration(
            AddPicItemDecoration(margin, itemWidth, this)
        )

        binding.addPicRecycler.layoutManager = LinearLayoutManager(context).also {
            it.orientation = LinearLayoutManager.HORIZONTAL
        }
        // From here on the add and remove methods edit imageAdapter.items, while
        // getPreviewRequest, checkContentValid, isMediaUploadFailed and scrollToFailedImage read
        // uiBean.imgList. The two stay in step only while the adapter keeps this list rather than
        // a copy.
        imageAdapter.items = uiBean.imgList
        picRv.adapter = imageAdapter
        // Scrolls to the last position, which is the add tile when one was appended. Here 50L is
        // passed, where the later calls pass 0L.
        ForumExtend.scrollToPosition(
            binding.addPicRecycler,
            (imageAdapter.itemCount - 1),
            50L
        )
        // The base class's initData runs only after the list is wired, so anything it refreshes
        // already sees the pictures.
        super.initData()

        // This applies a margin requested before the views existed, and then clears the flag so it
        // is not applied again.
        if (pendingBottomMargin) {
            setBottomMarginForPicker(true, false)
            pendingBottomMargin = false
        }

        // Shows or hides the scheduled-release banner for the chosen bean.
        notifyActivity(true)
    }

    override fun initViews() {
        // titleEdit has to be set before bindBottomLayout and initInputBar, which work with the
        // base class's input fields.
        titleEdit = binding.inputTitle
        setTitleOverflowView(
            binding.titleHint
        )
        super.bindBottomLayout(
            binding.momentBottomLayout,
            postThreadType = 2
        )

        bottomLayout?.itemLayout?.textView?.text =
            ResourceUtils.getString2(
                R.string.space_forum_send_post_option_guide
            )
        // The bottom layout's divider is hidden on this screen.
        bottomLayout?.lineView?.visibility = View.GONE

        val smartInputView = binding.inputView
        val contentEdit = binding.inputContent
        val contentCountTv = binding.contentHint
        // The smart input view is attached only when an activity exists. Its keyboard controller
        // forwards bar clicks to ShareMomentInputListener.
        activity?.let { activity ->
            SmartInputView.attach(
                binding.inputView,
                activity, binding.inputContent, null, NoAnimKeyBoardController(activity).apply {
                    setClickListener(ShareMomentInputListener(this@ShareMomentFragment))
                }
            )
        }

        // The base class wires counting and handling for the content field and its counter view.
        super.initInputBar(
            smartInputView,
            contentEdit,
            contentCountTv
        )

        binding.inputView.addCallback(ShareMomentFacePanelListener(this))

        // The insets listener sits on the fragment's root view, so it gets the window insets that
        // carry the keyboard size.
        view?.let { v ->
            ViewCompat.setOnApplyWindowInsetsListener(v, ShareMomentInsetsListener(this, smartInputView))
        }

        binding.inputContent.setOnFocusChangeListener(
            ShareMomentFocusChangeListener(this)
        )

        binding.inputTitle.setOnFocusChangeListener(
            ShareMomentFocusListener(this)
        )

        // Each trigger of the watcher opens a new SelectContactDialogFragment in the child
        // fragment manager under an empty tag. onImeInsetsChanged later looks for that dialog
        // among the child fragments.
        val atListener = AtMentionWatcher(object : AtMentionWatcher.OnAtListener {
            override fun onAt() {
                SelectContactDialogFragment().show(childFragmentManager, "")
            }
        })
        binding.inputContent.addTextChangedListener(atListener)
    }

    /**
     * Adds three feeds to the base class's observers: live-photo changes from LiveDataBus, image
     * upload progress, and server draft info.
     */
    override fun handleLiveData() {
        super.handleLiveData()
        // The live-photo event is cast straight to LivePhotoStatusBean and observed with the
        // fragment as lifecycle owner, not the view owner.
        LiveDataBus.get()
            .with("live_photo_change_status")
            .observe(this) { event ->
                handleLivePhotoStatus(event as LivePhotoStatusBean)
            }

        // 收集图片上传状态
        lifecycleScope.launch {
            // The collector runs in the fragment's lifecycleScope, which is cancelled when the
            // fragment is destroyed, not when its view is.
            shareViewModel.mediaUploadFlow.collect(ImageUploadCollector(this@ShareMomentFragment))
        }

        // Draft info is observed with the view's lifecycle, so updates stop once the view is
        // destroyed.
        shareViewModel.draftInfo.observe(
            viewLifecycleOwner
        ) { draftBean ->
            onDraftLoaded(draftBean)
        }
    }

    /**
     * Acts only when passed true: it disables the face, contact and image buttons.
     * setInputLoadingOff is the counterpart and likewise acts only on true.
     */
    fun setInputLoading(isLoad: Boolean) {
        if (isLoad) {
            binding.inputView.getInputBar().setFaceEnabled(false)
            binding.inputView.getInputBar().setSelectContactEnabled(false)
            binding.inputView.getInputBar().setSelectImageEnabled(false)
        }
    }

    fun setInputLoadingOff(isLoad: Boolean) {
        if (isLoad) {
            binding.inputView.getInputBar().setFaceEnabled(true)
            binding.inputView.getInputBar().setSelectContactEnabled(true)
            binding.inputView.getInputBar().setSelectImageEnabled(true)
        }
    }

    /**
     * A null bean changes nothing but still refreshes the banner through notifyActivity(true).
     */
    fun onDraftLoaded(bean: ShareTextDraftInfoServerBean?) {
        bean?.let {
            it.atUsers?.forEach { atUser ->
                val openId = atUser.openId
                openId?.takeIf { id -> id.isNotEmpty() }?.let {
                    // Server at-users are keyed by openId. An existing entry with the same openId
                    // is replaced, and new ones go at the end of the map's order. Null or empty
                    // openIds are skipped.
                    uiBean.usersMap[openId] = AtUserBean(
                        atUserName = atUser.bbsName,
                        uid = atUser.uid
                    )
                }
            }

            // A picture is matched to an adapter item by imageId == id. Unmatched ids are
            // ignored, and a null url becomes an empty string.
            it.imageDtos?.forEach { pic ->
                (imageAdapter.items as? MutableList<Any>)?.let { adapterData ->
                    val index = adapterData.indexOfFirst { item ->
                        item is MomentImageUIBean && item.imageId == pic.id
                    }
                    if (ForumExtend.isValidIndex(index, imageAdapter.items)) {
                        (imageAdapter.items[index] as? MomentImageUIBean)?.let { item ->
                            item.imageNetUrl = pic.url ?: ""
                            // Only the matched item is rebound, so its delegate can show the
                            // server url.
                            imageAdapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
        notifyActivity(true)
    }

    /**
     * Live-photo flags for these uploads are looked up in uiBean.sharedImageList by path.
     */
    fun onMediaListPicked(value: List<UploadMediaBean>) {
        addPickedImages(value, uiBean.sharedImageList)
    }

    /**
     * Inserts the new pictures before the add tile, or appends them when there is no tile. The add
     * tile exists only while the total stays under 18.
     */
    private fun addPickedImages(value: List<UploadMediaBean>, pickedList: List<PickedMedia>) {
        (imageAdapter.items as? MutableList<Any>)?.let { adapterData ->
            val addImagePicBeans = value.map { assembleUIBean(it, pickedList) }.toMutableList()
            // This return leaves addPickedImages itself, because let is inline. An empty result
            // therefore also skips updateContentCount and the remaining-count update.
            if (addImagePicBeans.isEmpty()) return
            val lastImageType = (adapterData.lastOrNull() as? MomentImageUIBean)?.type
            // When the add tile is last, the new images go at its position, so they sit in front
            // of it.
            if (adapterData.isNotEmpty() && lastImageType == ImageType.ADD.typeValue) { // last is add
                val addPoi = adapterData.size - 1
                val addSize = addImagePicBeans.size
                // Remove add button if full
                if (adapterData.size - 1 + addImagePicBeans.size >= 18) {
                    // Worked example: [A, B, ADD] plus 16 images gives 3 - 1 + 16 = 18, so the
                    // tile at index 2 is removed. The 16 images are then inserted at index 2, for
                    // 18 images and no tile.
                    val removePoi = adapterData.size - 1
                    adapterData.removeAt(adapterData.lastIndex)
                    imageAdapter.notifyItemRemoved(removePoi)
                }
                // After a removal addPoi equals the list size, so addAll at that index appends.
                // Without a removal, the images go in before the tile.
                adapterData.addAll(addPoi, addImagePicBeans)

                imageAdapter.notifyItemRangeInserted(addPoi, addSize)
                ForumExtend.scrollToPosition(
                    binding.addPicRecycler,
                    (imageAdapter.itemCount - 1),
                    0L
                )
            } else {
                // Reached when the list is empty or its last entry is not the add tile. The images
                // are appended, and a tile follows only when the total is still under 18.
                val addPoi = adapterData.size
                var addSize = addImagePicBeans.size
                adapterData.addAll(addImagePicBeans)
                if (adapterData.size < 18) {
                    adapterData.add(
                        MomentImageUIBean(
                            type = ImageType.ADD.typeValue
                        )
                    )
                    // addSize counts the tile too, so the inserted range covers it.
                    addSize++
                }
                imageAdapter.notifyItemRangeInserted(addPoi, addSize)
                ForumExtend.scrollToPosition(
                    binding.addPicRecycler,
                    (imageAdapter.itemCount - 1),
                    0L
                )
            }
            // Runs only when the adapter's items could be cast to a mutable list. The
            // remaining-count update below runs in either case.
            updateContentCount()
        }
        updateRemainingImageCount()
    }

    /**
     * Pictures are matched to picked media by exact path. With no match, livePhotoFlag is false,
     * hideLive is true and muteLive is 1. Size and origin flag come from the upload bean, and
     * every new entry starts as PREVIEW.
     */
    private fun assembleUIBean(value: UploadMediaBean, pickedList: List<PickedMedia>): MomentImageUIBean {
        val path = value.path
        val livePhotoFlag = pickedList.find { value.path == it.path }?.enableLivePhoto ?: false
        // muteLive is 0 when the matching picked media has its live photo volume off and 1 otherwise,
        // including when no picked media matches the path. hideLive defaults to true when nothing
        // matches.
        val muteLive = if (pickedList.find { value.path == it.path }?.enableLivePhotoVolume == false) 0 else 1
        LogUtils.d("ShareMomentFragment", "pickedList media.path $path livePhotoFlag = $livePhotoFlag muteLive = $muteLive")
        return MomentImageUIBean(
            fileId = value.fileId,
            imageUrl = value.path,
            type = ImageType.PREVIEW.typeValue,
            width = value.width,
            height = value.height,
            sOrigin = value.isOrigin,
            livePhotoFlag = pickedList.find { value.path == it.path }?.enableLivePhoto ?: false,
            hideLive = pickedList.find { value.path == it.path }?.isSemiLivePhoto ?: true,
            muteLive = if (pickedList.find { value.path == it.path }?.enableLivePhotoVolume == false) 0 else 1
        )
    }

    /**
     * The media are handled asynchronously. onMediaResult gets the resulting upload beans, or an
     * empty list when the callback passes null.
     */
    fun selectImages(value: ArrayList<PickedMedia>, isSingleSelect: Boolean) {
        context?.let { ctx ->
            shareViewModel.handlePickedMediaList(ctx,
                uiBean.tid, uiBean.draftId, value, false, true, end = { list ->
                    onMediaResult(isSingleSelect, value, list.orEmpty())
                })
        }
    }

    private fun onMediaResult(
        isSingleSelect: Boolean,
        pickedMedias: ArrayList<PickedMedia>,
        list: List<UploadMediaBean>,
    ) {
        // Single select adds to the current pictures, while multi select replaces the whole list
        // with the result.
        if (isSingleSelect) {
            addPickedImages(
                value = list,
                pickedList = pickedMedias
            )
            interceptAction()
        } else {
            // Builds entries the same way as assembleUIBean: matched by path, PREVIEW type, and
            // the same live-photo defaults when nothing matches.
            val pickedList = list.map { bean ->
                val uri = bean.path
                val showLivePhotoTag = pickedMedias.find { bean.path == it.path }?.enableLivePhoto ?: false
                val muteLive = if (pickedMedias.find { bean.path == it.path }?.enableLivePhotoVolume == false) 0 else 1
                LogUtils.d("ShareMomentFragment", " pickedList media.path $uri livePhotoFlag = $showLivePhotoTag muteLive = $muteLive")
                MomentImageUIBean(
                    fileId = bean.fileId,
                    imageUrl = bean.path,
                    type = ImageType.PREVIEW.typeValue,
                    width = bean.width,
                    height = bean.height,
                    sOrigin = bean.isOrigin,
                    livePhotoFlag = pickedMedias.find { bean.path == it.path }?.enableLivePhoto ?: false,
                    hideLive = pickedMedias.find { bean.path == it.path }?.isSemiLivePhoto ?: true,
                    muteLive = if (pickedMedias.find { bean.path == it.path }?.enableLivePhotoVolume == false) 0 else 1
                )
            }.toMutableList()
            (imageAdapter.items as? MutableList<Any>)?.let { adapterData ->
                adapterData.clear()
                // Earlier pictures are dropped, including ones already uploaded, and only the new
                // result remains.
                adapterData.addAll(pickedList)
                // A tile is added only under 18 entries, so a result of 18 pictures leaves no add
                // tile.
                if (adapterData.size < 18) {
                    adapterData.add(
                        MomentImageUIBean(
                            type = ImageType.ADD.typeValue
                        )
                    )
                }
                // The whole list changed, so a full rebind is used rather than range notices.
                imageAdapter.notifyDataSetChanged()
                ForumExtend.scrollToPosition(
                    binding.addPicRecycler,
                    (imageAdapter.itemCount - 1),
                    0L
                )
            }
            updateRemainingImageCount()
            updateContentCount()
            interceptAction()
        }
    }

    /**
     * Uses only the one picked media for live-photo lookups, so entries whose path does not match
     * it get the no-match defaults.
     */
    fun addSingleMediaResult(
        media: PickedMedia,
        list: List<UploadMediaBean>,
    ) {
        addPickedImages(list, arrayListOf(media))
    }

    /**
     * Removes every entry whose imageUrl equals the media path, along with its upload progress,
     * and then makes sure an add tile ends the list.
     */
    fun removeMediaItems(media: PickedMedia) {
        val adapterData = imageAdapter.items as? MutableList<Any>
        if (adapterData != null) {
            val iterator = adapterData.iterator()
            val indexList = mutableListOf<Int>()
            while (iterator.hasNext()) {
                val removeBean = iterator.next() as MomentImageUIBean
                if (removeBean.imageUrl == media.path) {
                    // indexOf runs before iterator.remove, so each removal is reported at the
                    // position the item held at that moment. With two matches at 1 and 2, both are
                    // reported as 1, because the second slides down after the first is removed.
                    val removePoi = adapterData.indexOf(removeBean)
                    indexList.add(removePoi)
                    iterator.remove()

                    // Upload progress is keyed by the image's fileId, so its entry goes with it and
                    // the progress display is refreshed.
                    uiBean.getUploadProgressMap().remove(removeBean.fileId)
                    refreshUploadProgress()
                    imageAdapter.notifyItemRemoved(removePoi)
                }
            }
            // When nothing matched, the method returns without touching the tile or the
            // remaining-image count.
            if (indexList.isEmpty()) return

            // Rebinds from the first removed position to the end, because every later item moved.
            imageAdapter.notifyItemRangeChanged(indexList[0], imageAdapter.itemCount - indexList[0])

            // 保证一定要有添加图片按钮
            val addImageType =
                (adapterData.lastOrNull() as MomentImageUIBean?)?.let { ImageType.fromTypeValue(it.type) }
            // A tile is appended when the last entry is not one, or when the list is now empty.
            // For example, 18 images with no tile minus one leaves 17 images plus ADD.
            if (ImageType.ADD != addImageType) {
                adapterData.add(
                    MomentImageUIBean(
                        type = ImageType.ADD.typeValue
                    )
                )
                imageAdapter.notifyItemInserted((imageAdapter.itemCount - 1).coerceAtLeast(0))
            }
            // Finally everything is rebound, so each delegate sees its new position.
            imageAdapter.notifyItemRangeChanged(0, imageAdapter.itemCount)
        }

        updateRemainingImageCount()
    }

    /**
     * interceptAction runs right after the request is started, not after the asynchronous callback
     * has added the picture.
     */
    fun selectSingleImage(media: PickedMedia) {
        context?.let { ctx ->
            shareViewModel.handlePickedMediaList(ctx,
                uiBean.tid, uiBean.draftId, arrayListOf(media), false, true, end = { list ->
                    addSingleMediaResult(media, list.orEmpty())
                })
        }
        interceptAction()
    }

    /**
     * Only the flag and mute state change, and only the matching row is rebound.
     */
    fun handleLivePhotoStatus(bean: LivePhotoStatusBean) {
        LogUtils.d("ShareMomentFragment", "handleLiveData live_photo_change_status bean = $bean")
        // The item is matched by fileId. When none matches, only an error is logged.
        val item = (imageAdapter.items as? MutableList<Any>)
            ?.find { it is MomentImageUIBean && it.fileId == bean.fileId } as? MomentImageUIBean
        if (item != null) {
            item.livePhotoFlag = bean.isLivePhoto
            item.muteLive = bean.muteLive
            imageAdapter.notifyItemChanged(imageAdapter.items.indexOf(item))
            LogUtils.d("ShareMomentFragment", "handleLiveData live_photo_change_status item = $item")
        } else {
            LogUtils.e("ShareMomentFragment", "handleLiveData live_photo_change_status item is null")
        }
    }

    /**
     * Reports nothing unless a draft id or post id exists. Otherwise remaining is 18 minus the
     * non-tile items: for example, 5 pictures plus the tile gives 13.
     */
    private fun updateRemainingImageCount() {
        if (uiBean.draftId.isNotEmpty() || uiBean.tid.isNotEmpty()) {
            val max = 18 // 总共只能选择18张图
            val validCount =
                imageAdapter.items.count { it is MomentImageUIBean && it.type != ImageType.ADD.typeValue }
            val remaining = max - validCount
            (activity as? ShareUiCallback)?.setShareProgress(remaining)
        }
    }

    /**
     * The padding is set on every call. With onlyVisible false the banner is hidden, and with true
     * its background follows night mode.
     */
    override fun notifyActivity(onlyVisible: Boolean) {
        super.notifyActivity(onlyVisible)
        val padding = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp12, context)
        binding.scheduledReleaseLayout.contentLayout.updatePadding(
            top = padding,
            bottom = padding
        )
        if (!onlyVisible) {
            binding.scheduledReleaseLayout.root.visibility = View.GONE
            return
        }
        val ctx = context
        if (ctx != null && NightModeUtils.isNightMode(ctx)) {
            binding.scheduledReleaseLayout.root.background =
                ResourceUtils.getDrawable3(LibR.drawable.space_lib_card_1e1e1e_8_bg)
        } else {
            binding.scheduledReleaseLayout.root.background =
                ResourceUtils.getDrawable3(LibR.drawable.space_lib_card_f7f7f7_12_bg)
        }
        // 预约发布提示
        if (uiBean.val_title.isNotEmpty()) {
            // val_title takes precedence over the time. The time is formatted only when val_title
            // is empty and secretPostTime is positive, and otherwise the banner is hidden.
            binding.scheduledReleaseLayout.root.visibility = View.VISIBLE
            binding.scheduledReleaseLayout.tips.text = String.format(
                ResourceUtils.getString2(R.string.space_forum_share_post_schedule_hint),
                uiBean.val_title
            )
        } else if (uiBean.secretPostTime > 0L) {
            binding.scheduledReleaseLayout.root.visibility = View.VISIBLE
            binding.scheduledReleaseLayout.tips.text = String.format(
                ResourceUtils.getString2(R.string.space_forum_share_post_schedule_hint),
                ForumExtend.formatTime(uiBean.secretPostTime)
            )
        } else {
            binding.scheduledReleaseLayout.root.visibility = View.GONE
        }
    }

    /**
     * The activity is told about the cancel only while this fragment is resumed.
     */
    override fun onBeforeAction() {
        ForumExtend.log("cancelImageFragment isResumed = $isResumed", "ShareMomentFragment")
        if (isResumed) {
            (activity as? ShareUiCallback)?.onShareCancelled()
        }
    }

    /**
     * The picker launcher must be registered here, together with the base class's launchers,
     * before the fragment is started, as Activity Result APIs require.
     */
    override fun registerLaunchers() {
        super.registerLaunchers()
        imagePickerLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ForumShareCallback(this) as ActivityResultCallback<ActivityResult>
            )
    }

    /** Takes the edits into the bean; contentForLength is the plain text the length rules count. */
    private fun syncContent() {
        updateUiBean()
        uiBean.contentForLength = uiBean.getContentText()
    }

    override fun checkContentValid(showToast: Boolean): Boolean {
        // The text checks need fresh content, so syncContent runs first. Any PREVIEW or Failed
        // picture skips the text checks. Other picture types, such as CHECKED_FAILED, do not.
        syncContent()
        if (uiBean.imgList.any { it.type == ImageType.PREVIEW.typeValue || it.type == ImageType.Failed.typeValue }) {
            return super.checkContentValid(showToast)
        }
        if (uiBean.contentForLength.isEmpty()) {
            if (showToast) {
                ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_publish_no_content_hint))
            }
            return false
        }
        // Length is counted after trimming. For example, "  hello  " trims to 5 characters and is
        // rejected, while any text of 10 or more characters goes on to the base check.
        if (uiBean.contentForLength.trim().length < 10) {
            if (showToast) {
                ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_publish_hint))
            }
            return false
        }
        return super.checkContentValid(showToast)
    }

    override fun onExitWithoutContent() {
        // The stored draft lives under the key "forumShareMomentDraft", which is removed when the
        // user leaves with nothing to keep.
        ForumSp.getInstance().remove("forumShareMomentDraft")
    }

    override fun requestPublish() {
        super.requestPublish()
        // The bean is saved as the stored draft after the base publish request. initData can
        // reload it later if its owner matches.
        ForumSp.getInstance().putShareMomentDraft(uiBean)
    }

    /**
     * A CHECKED_FAILED picture only shows a hint and does not stop the preview. The preview is
     * launched through the base class's pickLauncher, and nothing happens when that launcher or
     * the activity is null.
     */
    override fun previewPost() {
        activity?.let { activity ->
            if (uiBean.imgList.any { it.type == ImageType.CHECKED_FAILED.typeValue }) {
                ForumExtend.showToast(activity, ResourceUtils.getString2(R.string.space_forum_send_preview_post_checked_hint))
            }
            pickLauncher?.let { launcher ->
                val intent = Intent(activity, ForumPostPreviewActivity::class.java).apply {
                    putExtra("previewDraftBean", uiBean.getPreviewRequest())
                    putExtra("type", 2)
                    putExtra("isVideo", false)
                    putExtra("enableInsertList", isShouldInsertPostIntoList())
                    putExtra("shareSourceType", sourceType)
                }
                launcher.launch(intent)
            }
        }
    }

    /**
     * Rebinds every picture after the base refresh, then re-sends the remaining count.
     */
    override fun refreshUi() {
        super.refreshUi()
        imageAdapter.notifyDataSetChanged()
        updateRemainingImageCount()
    }

    fun openImagePickerInternal() {
        // Returns without opening the picker when checkCanExit(true) answers true.
        if (checkCanExit(true)) return
        // Shows the over-limit toast when there are at least 18 entries and the entry at index 17
        // has a type value other than 1.
        if (uiBean.imgList.size >= 18 && uiBean.imgList[17].type != 1) {
            ForumExtend.showToast(
                null,
                ResourceUtils.getQuantityString2(R.plurals.space_forum_image_selection_over_limit, 18)
            )
            return
        }

        // The keyboard is hidden before the picker opens.
        hideInput()
        val activity = requireActivity()
        val session = PickerLauncher(activity).createSession(PickerExtensions.IMAGE_EXTENSIONS)
            .apply {
                setCameraEnabled(true)
                applyHeicTransform()
                clearSelection()
                setRestrictType(RestrictType.Image)
                // items.size includes the add tile, so 19 minus the size gives the free slots. For
                // example, 3 pictures plus the tile is 4 items, which allows 15 more.
                setMaxCount(19 - imageAdapter.items.size)
                setPreview(false)
                // A positive size limit stored in ForumSp wins. Otherwise the limit is 30 times
                // the square of MediaUtils.getUnitSize().
                setMaxSize(
                    if (ForumSp.getInstance()
                            .getSelectImageMaxSize() > 0L
                    ) ForumSp.getInstance()
                        .getSelectImageMaxSize() else MediaUtils.getUnitSize() * 30L * MediaUtils.getUnitSize()
                )
                setMimeFilter("1")
            }
        // The picker result comes back through imagePickerLauncher, which is null if
        // registerLaunchers has not run.
        session.getPicker().launchPickerWith(imagePickerLauncher)
    }

    /**
     * Counts entries marked Failed. When at least one picture already has a server id, a dialog
     * with the failed count offers to scroll to the first failure. Otherwise a toast is shown. The
     * result is true whenever any failure exists.
     */
    override fun isMediaUploadFailed(): Boolean {
        ForumExtend.log("isMediaUploadFailed uiBean.imgList = ${uiBean.imgList}", "ShareMomentFragment")
        val failedCount = uiBean.imgList.count { it.type == ImageType.Failed.typeValue }
        val isFailed = failedCount > 0
        if (isFailed) {
            if (uiBean.imgList.any { it.imageId.isNotEmpty() }) {
                showConfirmDialog(
                    previewMode,
                    String.format(ResourceUtils.getString2(R.string.space_forum_send_post_media_upload_failed_hint), failedCount),
                    onExit = {
                        scrollToFailedImage()
                    }
                )
            } else {
                ForumExtend.showToast(
                    null,
                    ResourceUtils.getString2(R.string.space_forum_send_post_image_upload_failed_hint)
                )
            }
        }
        return isFailed
    }

    /**
     * The position comes from uiBean.imgList and is used as a recycler position, so it assumes
     * both lists are in the same order.
     */
    private fun scrollToFailedImage() {
        val poi = uiBean.imgList.indexOfFirst { it.type == ImageType.Failed.typeValue }
        if (poi != -1) {
            hideInput()
            ForumExtend.scrollToPosition(
                binding.addPicRecycler,
                poi,
                0L
            )
        }
    }

    /**
     * In gesture or other non-button navigation, keyboard changes are ignored while a contact
     * dialog from the at-watcher is showing.
     */
    fun onImeInsetsChanged(view: SmartInputView, compat: WindowInsetsCompat) {
        // 联系人选择弹窗显示时不处理键盘变化
        if (!NavigationUtils.isNavigationButtonMode(context)) {
            val list = childFragmentManager.fragments
            for (i in list.indices) {
                if (list[i] is SelectContactDialogFragment) {
                    if ((list[i] as SelectContactDialogFragment).dialog?.isShowing == true) {
                        return
                    }
                }
            }
        }
        // Only a NoAnimKeyBoardController is handled; any other controller leaves the layout as it
        // is.
        val insets = compat.getInsets(WindowInsetsCompat.Type.ime())
        when (val controller = view.getController()) {
            is NoAnimKeyBoardController -> {
                // When the keyboard opens, the option row hides. When it closes, the row returns,
                // and a pending hide reopens the keyboard and cancels the running job.
                if (compat.isVisible(WindowInsetsCompat.Type.ime())) {
                    binding.momentBottomLayout.setOptionVisibility(View.GONE)
                    // The keyboard's height is kept as the face panel's height.
                    controller.onKeyboardOpened(insets.bottom)
                    // Any earlier applyInputViewAfterIme job is cancelled before a new one starts, so
                    // only one runs at a time.
                    loadJob?.cancel()
                    loadJob = lifecycleScope.launch {
                        applyInputViewAfterIme(
                            controller,
                            insets
                        )
                    }
                } else {
                    binding.momentBottomLayout.setOptionVisibility(View.VISIBLE)
                    controller.onClosed()
                    if (controller.isPendingHide) {
                        controller.openKeyboard()
                        loadJob?.cancel()
                    } else {
                        // When the keyboard closed and the panel may not show, the picture list
                        // comes back and the face panel is hidden.
                        if (!controller.isPanelAllowed) {
                            binding.addPicRecycler.visibility = View.VISIBLE
                            (controller.facePanel as? View)?.visibility =
                                View.GONE
                        }
                    }
                    // Any padding added for the keyboard is cleared once it closes.
                    binding.root.setPadding(0, 0, 0, 0)
                }

                // Some systems need an extra layout pass after the change, as
                // SystemInfoUtils.needRelayout reports.
                if (SystemInfoUtils.needRelayout()) {
                    binding.root.requestLayout()
                }
            }
        }
    }

    /**
     * Re-handles the shared picked media with an empty tid and the draft id. The results go
     * through onMediaListPicked and are added to the current pictures rather than replacing them.
     */
    override fun onGenerateUpdated() {
        val ctx = context
        if (ctx != null && uiBean.draftId.isNotEmpty()) {
            shareViewModel.handlePickedMediaList(ctx,
                "", uiBean.draftId, uiBean.sharedImageList, false, true,
                end = { list ->
                    onMediaListPicked(list.orEmpty())
                })
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every picture after the base class handles the new configuration.
        imageAdapter.notifyDataSetChanged()
    }

    /**
     * These accessors give code outside this class the adapter, the binding and the bean.
     */
    fun getImageAdapterInstance() = imageAdapter

    fun getBindingInstance() = binding

    protected fun shareUiBeanAccess() = uiBean

    /**
     * Portrait height is 28 percent of the real screen height with a navigation bar and gesture
     * navigation, and 30 percent otherwise; landscape uses 20 percent. The integer math multiplies
     * first, so 2400 px gives 672, 720 or 480.
     */
    fun setBottomMarginForPicker(showPicker: Boolean, isLandscape: Boolean) {
        ForumExtend.log("changeViewBottomByPickerFragment showing = $showPicker", "ShareMomentFragment")

        // The margin is not changed when the input view's layout params are not margin params.
        val layoutParams = binding.inputView.layoutParams as? ViewGroup.MarginLayoutParams ?: return

        if (showPicker) {
            val pickerHeight = if (isLandscape) {
                ScreenSizeUtil.getRealScreenHeight(context) * 20 / 100
            } else {
                val hasNavigation = NavigationUtils.hasNavigationBar(context)
                val isFullScreen = NavigationUtils.isGestureNavigation(context)
                if (hasNavigation && isFullScreen) {
                    ScreenSizeUtil.getRealScreenHeight(context) * 28 / 100
                } else {
                    ScreenSizeUtil.getRealScreenHeight(context) * 30 / 100
                }
            }
            layoutParams.bottomMargin = pickerHeight
            binding.inputView.layoutParams = layoutParams
        } else {
            // 恢复原状
            layoutParams.bottomMargin = 0
            binding.inputView.layoutParams = layoutParams
        }

        if (!showPicker) {
            binding.inputView
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created here, so initViews, initData and every listener that reads it
        // must run after onCreateView.
        binding = SpaceForumFragmentShareMomentBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.d("ShareMomentFragment", "ShareMomentFragment-onDestroyView")
        // The input view is detached after the base class's cleanup, undoing the attach done in
        // initViews.
        binding.inputView.detach()
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is closed whenever the fragment pauses.
        hideInput()
    }

    companion object {
        // For the Java dispatchers of the hardware-check and e-warranty parts, which reach
        // these handlers by reference.
        @JvmStatic
        fun scrollToFailedImage(fragment: ShareMomentFragment) = fragment.scrollToFailedImage()
    }
}
