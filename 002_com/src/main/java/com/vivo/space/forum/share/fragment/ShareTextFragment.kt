/*
 * Hosts the long-text post editor, which is a web page running in a child fragment, and connects
 * it to the native input bar, pickers and dialogs. Native actions reach the page through callJs
 * and callH5ForResult, which forward to the child's evaluateJs. The page's content comes back as
 * JSON from "getNativeJson", and readNativeJson copies it into uiBean. Cover choice, link
 * insertion, back handling and publishing each fetch that JSON before they act. uiBean is a
 * ShareTextUIBean that can be parcelled, is written to ForumSp as a draft on publish, and is read
 * back in initData.
 */
package com.vivo.space.forum.share.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.branotro.ClickDispatcher
import app.dimen.ResourceUtils
import app.imagepicker.PickerExtensions
import app.imagepicker.PickerLauncher
import app.ui.DialogUtils
import app.viewactions.ServiceClickListener
import com.google.gson.Gson
import com.vivo.playengine.engine.DispatchRunnable2
import com.vivo.space.component.BaseFragment
import com.vivo.space.component.NoticeBaseActivity
import com.vivo.space.component.widget.input.NoAnimKeyBoardController
import com.vivo.space.component.widget.input.SmartInputView
import com.vivo.space.component.widget.input.TextInputBar
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostLongVoteTextActivity
import com.vivo.space.forum.activity.ForumUserUtils
import com.vivo.space.forum.activity.ForumVideoConfirmActivity
import com.vivo.space.forum.activity.PostEditCoverBean
import com.vivo.space.forum.activity.fragment.ActivityResultDispatcher
import com.vivo.space.forum.contact.SelContactBean
import com.vivo.space.forum.databinding.SpaceForumFragmentShareTextBinding
import com.vivo.space.forum.entity.ForumPostLongVoteBean
import com.vivo.space.forum.entity.ForumZoneDto
import com.vivo.space.forum.entity.ShareTextDraftInfoReqBean
import com.vivo.space.forum.entity.ShareTextDraftInfoServerBean
import com.vivo.space.forum.entity.ShareTextJsBean
import com.vivo.space.forum.entity.ShareTextVideoPreviewDto
import com.vivo.space.forum.entity.TopicBean
import com.vivo.space.forum.entity.UploadMediaBean
import com.vivo.space.forum.normalentity.AtUserBean
import com.vivo.space.forum.share.activity.ClickActionListener
import com.vivo.space.forum.share.activity.ForumSelectLongTextCoverActivity
import com.vivo.space.forum.share.activity.ShareUiCallback
import com.vivo.space.forum.share.bean.IPreviewRequestBean
import com.vivo.space.forum.share.bean.PreviewDynamicLongTextBean
import com.vivo.space.forum.share.bean.SecretPostTimeBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumSp
import com.vivo.space.forum.utils.JsBridgeCallback
import com.vivo.space.forum.utils.PostLongTextEditHelper
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.forum.widget.SendPostOpenStatus
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.imagepicker.picker.restrict.RestrictType
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import imageloader.ImageLoader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.json.JSONObject
import route.RouterHelper

/**
 * The long text (rich text) post editor of ShareMomentAndTextActivity. The text itself is edited
 * in the forum's web editor page, hosted in a ForumTabWebFragment child; this fragment drives it
 * through the page's script functions (the ones PostLongTextActivity calls) and answers the
 * page's native handlers that JsHandlerRegistry binds to the ShareText*CallBack classes.
 */
class ShareTextFragment : AbsShareFragment<ShareTextFragment.ShareTextUIBean>() {

    /**
     * Set in onCreateView; reading it earlier throws, which is why the methods that may run
     * without a view check view first.
     */
    internal lateinit var binding: SpaceForumFragmentShareTextBinding

    /**
     * Starts empty; initData replaces it with the "textUIBean" argument or with the current user's
     * stored draft.
     */
    public override var uiBean = ShareTextUIBean()

    /** The hosted web editor; evaluateJs runs its script functions, onFinish focuses it. */
    internal var callJsService: JsBridgeCallback? = null
        /**
         * Assigned only in initViews from the child found in web_layout; stays null when that
         * child does not implement JsBridgeCallback, and callJs then only logs a warning.
         */
        private set

    /**
     * The child fragment found in web_layout after initViews has added or restored it.
     */
    private var webFragment: BaseFragment? = null
    /**
     * Set to false on retry and on a failed load, and to true when the page reports status 0.
     */
    private var pageLoaded = false
    /**
     * The URL of the video in preview; empty when no preview is pending.
     */
    private var pendingVideoPath = ""
    /**
     * Each launcher is registered in registerLaunchers and stays null until then, so a launch made
     * through ?.launch before registration does nothing.
     */
    private var voteLauncher: ActivityResultLauncher<Intent>? = null
    private var imagePickLauncher: ActivityResultLauncher<Intent>? = null
    private var videoPickLauncher: ActivityResultLauncher<Intent>? = null
    private var videoPreviewLauncher: ActivityResultLauncher<Intent>? = null

    /** Bottom rows (topics, zones, guide, full screen); hidden while the keyboard is up. */
    var bottomLayoutVisibility: Int = View.VISIBLE
        set(value) {
            // The value is always stored, but it is applied to the three rows only while a view
            // exists.
            field = value
            if (view != null) {
                // textBottomLayout's visibility also tells the full-screen toggle in initViews
                // which mode is on.
                binding.textBottomLayout.visibility = value
                binding.guideLayout.visibility = value
                binding.fullScreenLayout.visibility = value
            }
        }

    /** The hosting page hides its title bar and buttons in full-screen editing. */
    interface BottomVisibilityListener {
        /**
         * Receives GONE when full-screen editing starts and VISIBLE when it ends.
         */
        fun setContentVisibility(visibility: Int)
    }

    /** An image of the text as the editor reports it; the cover is chosen among them. */
    class ImageCoverBean(
        var src: String? = "",
        var path: String? = "",
        var fileId: String? = "",
    ) : Parcelable {
        /**
         * The order src, path, fileId must match the reads in createFromParcel; null strings make
         * the round trip as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(src)
            parcel.writeString(path)
            parcel.writeString(fileId)
        }

        /**
         * No file descriptors are written, so the flags are 0.
         */
        override fun describeContents(): Int = 0

        /**
         * A companion named CREATOR becomes the class's static CREATOR field, which the Parcelable
         * machinery looks up.
         */
        companion object CREATOR : Parcelable.Creator<ImageCoverBean> {
            /**
             * The three strings are read back in the order they were written.
             */
            override fun createFromParcel(parcel: Parcel): ImageCoverBean =
                ImageCoverBean(parcel.readString(), parcel.readString(), parcel.readString())

            /**
             * Array creation for the Parcelable contract; every slot starts out null.
             */
            override fun newArray(size: Int): Array<ImageCoverBean?> = arrayOfNulls(size)
        }
    }

    /** A video of the text with its poster, as the editor reports it. */
    class VideoCoverBean(
        var id: String? = "",
        var poster: String? = "",
    ) : Parcelable {
        /**
         * id is written before poster, matching the reads in createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(poster)
        }

        /**
         * No file descriptors are written, so the flags are 0.
         */
        override fun describeContents(): Int = 0

        /**
         * A companion named CREATOR becomes the class's static CREATOR field.
         */
        companion object CREATOR : Parcelable.Creator<VideoCoverBean> {
            /**
             * Reads id, then poster.
             */
            override fun createFromParcel(parcel: Parcel): VideoCoverBean =
                VideoCoverBean(parcel.readString(), parcel.readString())

            /**
             * Array creation for the Parcelable contract.
             */
            override fun newArray(size: Int): Array<VideoCoverBean?> = arrayOfNulls(size)
        }
    }

    /** The images handed to ForumSelectLongTextCoverActivity as "textImgList". */
    class TextMediaBean(val imageList: List<ImageCoverBean> = emptyList()) : Parcelable {
        /**
         * The count goes first and each image follows inline, with no class name. For example, two
         * images write the int 2 and then six strings.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(imageList.size)
            imageList.forEach { it.writeToParcel(parcel, flags) }
        }

        /**
         * No file descriptors are written, so the flags are 0.
         */
        override fun describeContents(): Int = 0

        /**
         * A companion named CREATOR becomes the static CREATOR field.
         */
        companion object CREATOR : Parcelable.Creator<TextMediaBean> {
            /**
             * Reads the count and then exactly that many ImageCoverBeans; a count of 0 gives an
             * empty list.
             */
            override fun createFromParcel(parcel: Parcel): TextMediaBean =
                TextMediaBean(List(parcel.readInt()) { ImageCoverBean.createFromParcel(parcel) })

            /**
             * Array creation for the Parcelable contract.
             */
            override fun newArray(size: Int): Array<TextMediaBean?> = arrayOfNulls(size)
        }
    }

    /**
     * The long text post: the editor's content (shareTextJsBean), the content the editor is
     * filled with (longTextContent, from a post being edited or a draft) and the post settings.
     */
    class ShareTextUIBean(var sourceType: Int = 0) : AbsShareFragment.ShareUiBean, Parcelable {
        /**
         * The id of the post being edited; empty for a new post. onBackPressed closes the page
         * without asking when it is set.
         */
        var tid = ""
        /**
         * Replaced each time readNativeJson parses the page's report, so it is only as current as
         * the last getNativeJson call.
         */
        var shareTextJsBean = ShareTextJsBean()
        /**
         * Returned by shouldEditInHost.
         */
        var showEditToast = false
        /**
         * Set by setSecretPostRight and read back by isSecretPostRight.
         */
        var hasSecretPostRight = false
        /**
         * When this is non-null at page load, updateLoadView hands it to the page through
         * setPublishData. onDraftInfoLoaded creates it when it is missing.
         */
        var longTextContent: PostLongTextEditHelper.PostlongTextContentBean? = null
        /**
         * Set from the "long_text_cover_choose" bus event. Its coverId becomes the preview's
         * coverUrl, with empty when there is no cover.
         */
        var cover: PostEditCoverBean? = null
        /**
         * 0 until setScheduledReleaseTime is called; it is wrapped in a SecretPostTimeBean for the
         * preview.
         */
        var secretPostTime = 0L
        var secretPostTimeText = ""
        @JvmField var contentAtText = ""
        @JvmField var contentHtml = ""
        @JvmField var packageName = ""
        @JvmField var accountId = ""
        @JvmField var generateId = ""
        @JvmField var guideUrl = ""
        /**
         * true means the post is open; getPreviewRequest maps it to POST_TYPE_OPEN, and false maps
         * to POST_TYPE_NOT_OPEN.
         */
        private var open = true
        private var downloadAllowed = true
        private var commentAllowed = true
        private var manageComment = false
        private var aiContent = false
        /**
         * The title taken from the page. getPreviewRequest falls back to the bean's own title when
         * this is empty.
         */
        private var postTitle = ""
        /**
         * The plain text taken from the page; getContent and getContentText both return it.
         */
        private var text = ""
        /**
         * setTopics and setZones store the caller's list itself, so later changes the caller makes
         * show up here.
         */
        private var topicList: MutableList<TopicBean> = mutableListOf()
        private var zoneList: MutableList<ForumZoneDto.ForumSendPostRecommendZoneBean> = mutableListOf()
        /**
         * LinkedHashMaps keep insertion order, so writeToParcel writes the entries in the order
         * they were added.
         */
        private var atUsers: MutableMap<String, AtUserBean> = LinkedHashMap()
        private var progressMap: MutableMap<String, AbsShareFragment.MediaUploadProgressBean> = LinkedHashMap()
        private var uploadMedias: MutableList<UploadMediaBean> = mutableListOf()

        /** Pictures and videos inserted into the editor, keyed by their local fileId. */
        fun uploadMediaList(): MutableList<UploadMediaBean> = uploadMedias

        /** A post that shows the second-edit hint is edited through its host's dialog first. */
        fun shouldEditInHost(): Boolean = showEditToast

        /**
         * Stores the reference without copying it.
         */
        fun setTopics(list: MutableList<TopicBean>) {
            topicList = list
        }

        /**
         * Stores the reference without copying it; the first selected zone becomes the preview's
         * forumId.
         */
        fun setZones(list: MutableList<ForumZoneDto.ForumSendPostRecommendZoneBean>) {
            zoneList = list
        }

        /**
         * Returns the stored list itself, so callers can change the selection in place.
         */
        override fun getRecommendZones(): MutableList<ForumZoneDto.ForumSendPostRecommendZoneBean> = zoneList

        /**
         * Copies the entries into a new LinkedHashMap, so later changes to the argument do not
         * reach this bean.
         */
        override fun setAtUsers(map: Map<String, AtUserBean>) {
            atUsers = LinkedHashMap(map)
        }

        override fun getGuideUrl(): String = guideUrl

        /**
         * The draft id, which is also passed with uploads, the cover choice and the preview
         * request.
         */
        override fun setGenerateId(s: String) {
            generateId = s
        }

        override fun setScheduledReleaseTime(v: Long) {
            secretPostTime = v
        }

        override fun setScheduledReleaseTimeText(s: String) {
            secretPostTimeText = s
        }

        override fun setCanManageComment(b: Boolean) {
            manageComment = b
        }

        override fun setContentHtml(s: String) {
            contentHtml = s
        }

        override fun isContainAiContent(): Boolean = aiContent

        override fun setContainAiContent(b: Boolean) {
            aiContent = b
        }

        override fun getScheduledReleaseTime(): Long = secretPostTime

        /**
         * Builds the preview request from the last page report and the native settings. Boolean
         * settings become 1 or 0. For example, topics A (selected, id "1"), B (not selected) and C
         * (selected, id "") give topicIds ["1"]. With no selected zone, forumId is "".
         */
        override fun getPreviewRequest(): IPreviewRequestBean {
            // The JSON bean as readNativeJson last stored it; a page edit after that call is not
            // included.
            val js = shareTextJsBean
            return PreviewDynamicLongTextBean(
                coverUrl = cover?.coverId ?: "",
                atUserIds = js.atUserIds,
                detail = js.detail,
                draftId = generateId,
                forumId = zoneList.firstOrNull { it.isSelect }?.forumId ?: "",
                imageIds = js.imageIds,
                tid = tid,
                title = postTitle.ifEmpty { js.title },
                topicIds = topicList.filter { it.isSelect }.map { it.id }.filter { it.isNotEmpty() },
                videoIds = js.videoDtos,
                headImageIds = js.headImageIds,
                onlySelfSee = (if (open) SendPostOpenStatus.POST_TYPE_OPEN else SendPostOpenStatus.POST_TYPE_NOT_OPEN).typeValue,
                allowDownload = if (downloadAllowed) 1 else 0,
                allowComment = if (commentAllowed) 1 else 0,
                secretPost = SecretPostTimeBean(secretPostTime),
                voteSaves = js.voteBeans.orEmpty(),
                skipPackageName = packageName,
                containAiContent = if (aiContent) 1 else 0,
            )
        }

        /**
         * The same id that setGenerateId stored.
         */
        override fun getGenerateId(): String = generateId

        /**
         * Returns the live map, so callers update upload progress in place.
         */
        override fun getUploadProgressMap(): MutableMap<String, AbsShareFragment.MediaUploadProgressBean> = progressMap

        override fun setTitle(s: String) {
            postTitle = s
        }

        /**
         * Reads the same open flag that setVisible writes.
         */
        override fun isVisible(): Boolean = open

        /**
         * Returns the same text as getContentText.
         */
        override fun getContent(): String = text

        override fun getTitle(): String = postTitle

        override fun setSecretPostRight(b: Boolean) {
            hasSecretPostRight = b
        }

        override fun setContentAtText(s: String) {
            contentAtText = s
        }

        /**
         * Stored as commentAllowed and sent as allowComment 1 or 0.
         */
        override fun setAllowComment(allow: Boolean) {
            commentAllowed = allow
        }

        override fun getContentText(): String = text

        override fun isSecretPostRight(): Boolean = hasSecretPostRight

        override fun isAllowComment(): Boolean = commentAllowed

        override fun setGuideUrl(s: String) {
            guideUrl = s
        }

        /**
         * Returns tid, which is empty for a new post.
         */
        override fun getPostId(): String = tid

        override fun setAllowDownload(allow: Boolean) {
            downloadAllowed = allow
        }

        /** Pictures, videos or votes in the editor count as unsaved work, as text does. */
        override fun hasUnsavedChanges(): Boolean {
            // Any one of these is enough. For example, a text with no words but one image id still
            // counts as unsaved, so the exit dialog asks about keeping a draft.
            val js = shareTextJsBean
            return super.hasUnsavedChanges() || js.imageIds.isNotEmpty() || js.videoDtos.isNotEmpty() ||
                !js.voteBeans.isNullOrEmpty()
        }

        override fun setAccountId(s: String) {
            accountId = s
        }

        /**
         * Writes the open flag that getPreviewRequest turns into onlySelfSee.
         */
        override fun setVisible(visible: Boolean) {
            open = visible
        }

        override fun getAtUsers(): Map<String, AtUserBean> = atUsers

        /**
         * Called by readNativeJson with the page's detailText.
         */
        override fun setContent(s: String) {
            text = s
        }

        override fun isAllowDownload(): Boolean = downloadAllowed

        override fun getTopics(): MutableList<TopicBean> = topicList

        override fun getScheduledReleaseTimeText(): String = secretPostTimeText

        override fun setPackageName(s: String) {
            packageName = s
        }

        override fun canManageComment(): Boolean = manageComment

        /** Written in the order createFromParcel reads. */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Every field is written here and read in createFromParcel at the same position. A
            // field added to one side only shifts every later read.
            parcel.writeInt(sourceType)
            parcel.writeString(tid)
            // writeParcelable writes the class name as well, so createFromParcel reads it back
            // with the bean's class loader.
            parcel.writeParcelable(shareTextJsBean, flags)
            // Booleans travel as 1 or 0 and are read back with != 0.
            parcel.writeInt(if (showEditToast) 1 else 0)
            parcel.writeInt(if (hasSecretPostRight) 1 else 0)
            // longTextContent and cover may be null; writeParcelable records the null and
            // readParcelable returns it.
            parcel.writeParcelable(longTextContent, flags)
            parcel.writeParcelable(cover, flags)
            parcel.writeLong(secretPostTime)
            parcel.writeString(secretPostTimeText)
            parcel.writeString(contentAtText)
            parcel.writeString(contentHtml)
            parcel.writeString(packageName)
            parcel.writeString(accountId)
            parcel.writeString(generateId)
            parcel.writeString(guideUrl)
            parcel.writeInt(if (open) 1 else 0)
            parcel.writeInt(if (downloadAllowed) 1 else 0)
            parcel.writeInt(if (commentAllowed) 1 else 0)
            parcel.writeInt(if (manageComment) 1 else 0)
            parcel.writeInt(if (aiContent) 1 else 0)
            parcel.writeString(postTitle)
            parcel.writeString(text)
            // Each collection is written as its size followed by its items.
            parcel.writeInt(topicList.size)
            topicList.forEach { parcel.writeParcelable(it, flags) }
            parcel.writeInt(zoneList.size)
            zoneList.forEach { parcel.writeParcelable(it, flags) }
            parcel.writeInt(atUsers.size)
            // Each entry is written as its key string, then the value as a Serializable.
            atUsers.forEach {
                parcel.writeString(it.key)
                parcel.writeSerializable(it.value)
            }
            parcel.writeInt(progressMap.size)
            // Progress values are written inline and read back with
            // MediaUploadProgressBean.CREATOR, so no class name is stored.
            progressMap.forEach {
                parcel.writeString(it.key)
                it.value.writeToParcel(parcel, flags)
            }
            // Uploads go last, as they are read last.
            parcel.writeInt(uploadMedias.size)
            uploadMedias.forEach { parcel.writeParcelable(it, flags) }
        }

        /**
         * No file descriptors are written, so the flags are 0.
         */
        override fun describeContents(): Int = 0

        /**
         * Printed by initData's debug log; it lists collections but not the text or the settings.
         */
        override fun toString(): String {
            return "ShareTextUIBean(tid='$tid', title='$postTitle', generateId='$generateId', " +
                "topics=$topicList, zones=$zoneList, uploadMedias=$uploadMedias, progressMap=$progressMap)"
        }

        /**
         * A companion named CREATOR becomes the static CREATOR field that Intents and Bundles use.
         */
        companion object CREATOR : Parcelable.Creator<ShareTextUIBean> {
            override fun createFromParcel(parcel: Parcel): ShareTextUIBean {
                // The class loader of the fragment's own classes, used to load the nested
                // Parcelable types.
                val loader = ShareTextUIBean::class.java.classLoader
                // sourceType was written first, so it is read first and passed to the constructor.
                val bean = ShareTextUIBean(parcel.readInt())
                // Strings that arrive as null become empty, keeping these fields non-null.
                bean.tid = parcel.readString() ?: ""
                // A missing JSON bean is replaced by an empty one.
                bean.shareTextJsBean = parcel.readParcelable(loader) ?: ShareTextJsBean()
                bean.showEditToast = parcel.readInt() != 0
                bean.hasSecretPostRight = parcel.readInt() != 0
                bean.longTextContent = parcel.readParcelable(loader)
                bean.cover = parcel.readParcelable(loader)
                bean.secretPostTime = parcel.readLong()
                bean.secretPostTimeText = parcel.readString() ?: ""
                bean.contentAtText = parcel.readString() ?: ""
                bean.contentHtml = parcel.readString() ?: ""
                bean.packageName = parcel.readString() ?: ""
                bean.accountId = parcel.readString() ?: ""
                bean.generateId = parcel.readString() ?: ""
                bean.guideUrl = parcel.readString() ?: ""
                bean.open = parcel.readInt() != 0
                bean.downloadAllowed = parcel.readInt() != 0
                bean.commentAllowed = parcel.readInt() != 0
                bean.manageComment = parcel.readInt() != 0
                bean.aiContent = parcel.readInt() != 0
                bean.postTitle = parcel.readString() ?: ""
                bean.text = parcel.readString() ?: ""
                // Reads the stored count of items; any that come back null are skipped, so the
                // list can end up shorter than the count.
                repeat(parcel.readInt()) { parcel.readParcelable<TopicBean>(loader)?.let { bean.topicList.add(it) } }
                repeat(parcel.readInt()) {
                    parcel.readParcelable<ForumZoneDto.ForumSendPostRecommendZoneBean>(loader)?.let { bean.zoneList.add(it) }
                }
                // A null key becomes "", so two null keys would share one entry.
                repeat(parcel.readInt()) {
                    val key = parcel.readString() ?: ""
                    // The value is cast to AtUserBean as it was written in writeToParcel.
                    bean.atUsers[key] = parcel.readSerializable() as AtUserBean
                }
                repeat(parcel.readInt()) {
                    val key = parcel.readString() ?: ""
                    // Read inline, matching writeToParcel on the writing side.
                    bean.progressMap[key] = AbsShareFragment.MediaUploadProgressBean.CREATOR.createFromParcel(parcel)
                }
                // Uploads are restored last, in the order they were written.
                repeat(parcel.readInt()) { parcel.readParcelable<UploadMediaBean>(loader)?.let { bean.uploadMedias.add(it) } }
                return bean
            }

            /**
             * Array creation for the Parcelable contract.
             */
            override fun newArray(size: Int): Array<ShareTextUIBean?> = arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Tag for this fragment's log lines.
         */
        private const val TAG = "ShareTextFragment"

        /** The forum's web editor page, the one PostLongTextActivity loads. */
        private const val EDITOR_URL = "https://bbs.example/newbbs/apppublish"

        /** Click on the guide row: the posting guide sheet. */
        @JvmStatic
        fun showHotGuide(fragment: ShareTextFragment) {
            // The input is hidden before the sheet opens.
            fragment.hideEditorInput()
            val guide = ForumSendPostGuideBottomSheetDialogFragment()
            guide.arguments = Bundle().apply {
                // The sheet's title is the text currently shown on the guide row, and its URL
                // comes from uiBean.
                putString("title", fragment.binding.guideLayout.textView.text.toString())
                putString("url", fragment.uiBean.getGuideUrl())
            }
            // Shown in the child fragment manager with the tag "dialog".
            guide.show(fragment.childFragmentManager, "dialog")
        }

        /** Click on the video tool: picks one video for the text. */
        @JvmStatic
        fun shareToVideo(fragment: ShareTextFragment) {
            // Any picker checks happen in openVideoPicker.
            fragment.openVideoPicker()
        }

        /** Opens the cover choice with the images the editor holds. */
        @JvmStatic
        fun openCoverSelect(fragment: ShareTextFragment, activity: NoticeBaseActivity, ref: Ref.ObjectRef<Unit>) {
            // Uses the image list from the last page report. The cover click in initViews fetches
            // a fresh report with getNativeJson before this runs.
            val images = fragment.uiBean.shareTextJsBean.imageList
            // With no images a hint is shown, no screen opens and ref is left unchanged.
            if (images.isEmpty()) {
                ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_offline_activity_cover_hint))
                return
            }
            val intent = Intent(activity, ForumSelectLongTextCoverActivity::class.java)
            // TextMediaBean carries the list through the Intent as a Parcelable.
            intent.putExtra("textImgList", TextMediaBean(images))
            intent.putExtra("edit_tid", fragment.uiBean.tid)
            intent.putExtra("draft_id", fragment.uiBean.generateId)
            activity.startActivity(intent)
            // ref.element is set only after the cover screen has been started.
            ref.element = Unit
        }

        /** The placeholders of the picked pictures or video go into the editor, then upload. */
        @JvmStatic
        fun insertPickedImages(fragment: ShareTextFragment, list: List<*>?): Any {
            // Items that are not UploadMediaBean are dropped; a null list gives an empty one, and
            // nothing happens.
            val medias = list?.filterIsInstance<UploadMediaBean>().orEmpty()
            if (medias.isNotEmpty()) {
                // Added to the upload list before insertion, so isMediaUploadFailed and
                // previewImage find these beans by fileId.
                fragment.uiBean.uploadMediaList().addAll(medias)
                // The whole batch goes to the page as one JSON array in a single call.
                fragment.callJs("insertImages", Gson().toJson(medias))
            }
            // Returns Unit typed as Any for callers that expect a value.
            return Unit
        }

        /** Click on the vote tool: a new vote. */
        @JvmStatic
        fun openVoteActivity(activity: FragmentActivity, fragment: ShareTextFragment) {
            // The input is hidden before the vote screen opens; the result arrives through
            // ShareTextVoteResultCallback.
            fragment.hideEditorInput()
            // A launcher that is not registered yet makes this a no-op.
            fragment.voteLauncher?.launch(Intent(activity, ForumPostLongVoteTextActivity::class.java))
        }

        /** Asks the editor for the link under the cursor, then shows the link dialog with it. */
        @JvmStatic
        fun fetchLinkText(inputBar: TextInputBar, fragment: ShareTextFragment) {
            // The page's answer goes to ShareTextLinkValueCallback together with the input bar.
            @Suppress("UNCHECKED_CAST")
            fragment.callJs("getLinkText", "", ShareTextLinkValueCallback(inputBar, fragment) as ValueCallback<String>)
        }

        /** Shows or hides the keyboard over the editor. */
        @JvmStatic
        fun handleKeyboardToggle(fragment: ShareTextFragment, enabled: Boolean): Any {
            // Nothing happens without a view, and Unit is returned either way.
            if (fragment.view != null) {
                if (enabled) {
                    // The input view resumes first, then the page is asked to focus its title.
                    fragment.binding.inputView.resume()
                    fragment.callJs("titleFocus", "")
                } else {
                    fragment.hideEditorInput()
                }
            }
            return Unit
        }

        @JvmStatic
        fun onVideoDeleted(fragment: ShareTextFragment, content: String?) {
            // The content is passed on to the page unchanged.
            fragment.callJs("deleteVideo", content)
        }

        /** The video preview answers OK when its delete button was used. */
        @JvmStatic
        fun onVideoDeleteResult(fragment: ShareTextFragment, result: ActivityResult?) {
            // Only an OK result with a remembered path deletes the video from the text.
            if (result?.resultCode == Activity.RESULT_OK && fragment.pendingVideoPath.isNotEmpty()) {
                fragment.callJs("deleteVideo", fragment.pendingVideoPath)
            }
            // Cleared in every case, so a later result cannot delete a path left over from this
            // preview.
            fragment.pendingVideoPath = ""
        }

        /** The server's view of a draft's mentioned users and videos; the editor is filled with it. */
        @JvmStatic
        fun onDraftInfoLoaded(fragment: ShareTextFragment, bean: ShareTextDraftInfoServerBean?): Any {
            // Starts from the existing content, or from a new empty bean.
            val content = fragment.uiBean.longTextContent ?: PostLongTextEditHelper.PostlongTextContentBean()
            if (bean != null) {
                // Server values replace the mentions and videos only when they are non-null.
                bean.atUsers?.let { content.setAtUsers(it) }
                bean.videoVos?.let { content.setVideoDtos(it) }
            }
            // Kept on uiBean, so a later page load fills the page from it again.
            fragment.uiBean.longTextContent = content
            // Also sent to the page now, in case it has already loaded.
            fragment.setPublishData(content)
            return Unit
        }

        @JvmStatic
        fun insertEmoji(fragment: ShareTextFragment, json: String) {
            // No result is wanted, so the callback is null.
            fragment.callH5ForResult("insertEmoji", json, null)
        }

        /** Click on the load view's retry: the editor page loads again. */
        @JvmStatic
        fun onChildFragmentAttached(fragment: ShareTextFragment, child: BaseFragment) {
            // The page counts as not loaded until it reports status 0 again.
            fragment.pageLoaded = false
            // The loading state shows before the reload starts.
            fragment.binding.loadView.setLoadState(LoadState.LOADING)
            (child as? com.vivo.space.web.WebFragment)?.loadUrl(EDITOR_URL)
        }

        /** Link tool: the editor's content is kept, then the link dialog opens. */
        @JvmStatic
        fun onNativeJsonForLink(activity: FragmentActivity, fragment: ShareTextFragment, json: String?) {
            // Nothing happens once the host is finishing.
            if (activity.isFinishing) return
            // The read result is not checked, so the link dialog opens even when the report could
            // not be read.
            fragment.readNativeJson(json)
            // The link text request uses the input bar of this fragment's input view.
            fetchLinkText(fragment.binding.inputView.getInputBar(), fragment)
        }

        /** The editor's content for publishing. */
        @JvmStatic
        fun onNativeJsonForSend(fragment: ShareTextFragment, json: String?) {
            // Publishing goes on only when the report could be read; otherwise nothing happens.
            if (fragment.readNativeJson(json)) {
                // Runs the base publish with the mode that publishPost stored.
                fragment.publishWithContent()
            }
        }

        @JvmStatic
        fun onImeInsetsChanged(inputView: SmartInputView, fragment: ShareTextFragment, insets: WindowInsetsCompat) {
            // Insets that arrive without a view are ignored.
            if (fragment.view == null) return
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            // The sync below runs only when the input view's controller is a
            // NoAnimKeyBoardController.
            val controller = inputView.getController() as? NoAnimKeyBoardController
            // When the keyboard shows, the IME insets are captured and handed to
            // syncShareTextInput in the view lifecycle's scope, which is cancelled when the view
            // is destroyed.
            if (imeVisible && controller != null) {
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    syncShareTextInput(fragment, controller, imeInsets)
                }
            } else if (!imeVisible && !inputView.isInputActive()) {
                fragment.binding.rootLayout.setPadding(0, 0, 0, 0)
                fragment.bottomLayoutVisibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without the container, and the binding's root is returned as the view.
        binding = SpaceForumFragmentShareTextBinding.inflate(inflater)
        return binding.root
    }

    override fun initViews() {
        // The bottom rows are bound with PostThreadType.IMAGE_CONTENT's type value.
        bindBottomLayout(binding.textBottomLayout, PostThreadType.IMAGE_CONTENT.typeValue)
        binding.guideLayout.setOnClickListener(ClickDispatcher(this, 2))
        // The toggle reads the current mode from textBottomLayout's visibility.
        binding.fullScreenLayout.setOnClickListener {
            // If the rows are visible, full screen starts and they become GONE; otherwise they
            // return to VISIBLE.
            val full = binding.textBottomLayout.visibility == View.VISIBLE
            bottomLayoutVisibility = if (full) View.GONE else View.VISIBLE
            (activity as? BottomVisibilityListener)?.setContentVisibility(if (full) View.GONE else View.VISIBLE)
        }
        // A cover click fetches the page's content first, so openCoverSelect sees the current
        // images.
        binding.textBottomLayout.coverLayout.setOnClickListener {
            // Only a NoticeBaseActivity host can open the cover choice; with any other host the
            // click does nothing.
            val host = activity as? NoticeBaseActivity ?: return@setOnClickListener
            hideInput()
            callH5ForResult("getNativeJson", null) { json ->
                readNativeJson(json)
                view?.post(DispatchRunnable2(this, 1, host, Ref.ObjectRef<Unit>()))
            }
        }

        // The web editor, in the layout's web_layout frame.
        val child = RouterHelper.build("/app/forum_tab_web_fragment")
            .withString("FORUM_TAB_WEB_URL", EDITOR_URL)
            .navigation() as? BaseFragment
        // The child is added only while web_layout is empty, so a restored child is not joined by
        // a second one. commitNow makes the lookup below see the new child at once.
        if (child != null && childFragmentManager.findFragmentById(R.id.web_layout) == null) {
            childFragmentManager.beginTransaction().add(R.id.web_layout, child).commitNowAllowingStateLoss()
        }
        // Reads back whichever child the frame now holds, whether it is restored or newly added.
        val hosted = childFragmentManager.findFragmentById(R.id.web_layout) as? BaseFragment
        webFragment = hosted
        callJsService = hosted as? JsBridgeCallback
        // Shows loading until the page reports its status through updateLoadView.
        binding.loadView.setLoadState(LoadState.LOADING)
        // The retry listener is set only when a child exists.
        hosted?.let { binding.loadView.setRetryListener(ShareTextBaseFragmentClickListener(this, it)) }

        val inputView = binding.inputView
        // The input is attached only while an activity is available.
        activity?.let { activity ->
            SmartInputView.attach(
                inputView,
                activity,
                null,
                ShareTextFacePickerListener(this),
                NoAnimKeyBoardController(activity).apply {
                    // The input controller's clicks go to ShareTextInputListener.
                    setClickListener(ShareTextInputListener(this@ShareTextFragment))
                }
            )
        }
        // Stores the input view in the inherited inputView field, which onBackPressed checks for
        // an open face panel.
        this.inputView = inputView
        val inputBar = inputView.getInputBar()
        // These tools are shown here; updateButtonStatus later enables or disables them as the
        // page reports.
        inputBar.setFaceEnabled(true)
        inputBar.setPublishLinkVisible(true)
        inputBar.showVoteIcon()
        inputBar.setSelectImageVisible(true)
        inputBar.setSelectVideoVisible(true)
        // The face button only reports a step here.
        inputBar.getFaceButton().setOnClickListener { reportStep("2") }
        inputBar.getPublishLinkIv().setOnClickListener(ShareTextLinkClickListener(requireActivity(), this))
        inputBar.setPublishLinkClickListener(MultiCaseClickListener(0, this, inputBar))
        // A submitted link's title and address go to ShareTextLinkInsertCallback.
        val linkInsert = ShareTextLinkInsertCallback(this)
        inputBar.setOnSubmitListener { title, address -> linkInsert.invoke(title, address) }
        inputBar.getSelectContactIv().setOnClickListener(ShareTextGotoClickListener(this))
        // The image tool goes straight to openImagePicker.
        inputBar.getSelectImageIv().setOnClickListener { openImagePicker() }
        inputBar.getSelectVideoIv().setOnClickListener(ServiceClickListener(this, 2))
        // The vote tool goes to ClickActionListener with this fragment and its activity.
        inputBar.getVoteIv().setOnClickListener(ClickActionListener(1, this, requireActivity()))
        inputView.addCallback(TextFacePanelListener(inputView, this))
        // Insets on the root view go to ShareTextInsetsListener together with the input view.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ShareTextInsetsListener(inputView, this))
        binding.rootLayout.setOnClickListener(ShareTextActionClickListener(this))
    }

    override fun initData() {
        // A post handed in for editing arrives under "textUIBean".
        val argumentBean = arguments?.getParcelable<ShareTextUIBean>("textUIBean")
        // The stored draft, which may belong to another account.
        val draftBean = ForumSp.getInstance().shareTextDraft
        // A post handed in for editing wins; next the current user's own draft.
        if (argumentBean != null) {
            uiBean = argumentBean
        } else if (draftBean != null && ForumUserUtils.isCurrentUser(draftBean.accountId)) {
            uiBean = draftBean
            val js = draftBean.shareTextJsBean
            // The server is asked about the draft's mentions and images only when it has some; the
            // answer comes back through draftInfo.
            if (js.atUserIds.isNotEmpty() || js.imageIds.isNotEmpty()) {
                shareViewModel.getShareDraftInfo(ShareTextDraftInfoReqBean(js.atUserIds, js.imageIds))
            }
        }
        // Runs after uiBean has been chosen and before the base initData.
        readArguments()
        LogUtils.debug(TAG, "initData uiBean = $uiBean")
        super.initData()
        // Shows any cover that the chosen bean already carries.
        refreshCover()
        notifyActivity(true)
    }

    /**
     * Observers are tied to the view lifecycle and stop when the view is destroyed.
     */
    override fun handleLiveData() {
        super.handleLiveData()
        val draftCallback = ShareTextFunctionInvoker(this, 0)
        // The draft info answer is passed to ShareTextFunctionInvoker.
        shareViewModel.draftInfo.observe(viewLifecycleOwner) { draftCallback.invoke(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Image upload events are collected until the view is destroyed.
            shareViewModel.mediaUploadFlow.collect(ShareTextImageUploadCollector(this@ShareTextFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Video upload events are collected the same way, in a separate coroutine.
            shareViewModel.videoUploadFlow.collect(VideoUploadCollector(this@ShareTextFragment))
        }
        // ForumPostCropActivity posts the uploaded cover under this key for text posts.
        LiveDataBus.getInstance().with("long_text_cover_choose").observe(viewLifecycleOwner) { bean ->
            (bean as? PostEditCoverBean)?.let {
                // The cover is stored first, so refreshCover shows the new one.
                uiBean.cover = it
                refreshCover()
            }
        }
    }

    override fun registerLaunchers() {
        // The base launchers are registered before this fragment's own.
        super.registerLaunchers()
        // Picked contacts go into the editor as mentions.
        childFragmentManager.setFragmentResultListener("select_contact_quest_key", this) { _, bundle ->
            bundle.getParcelableArrayList<SelContactBean>("select_contact_result_key")?.forEach { contact ->
                if (contact.name.isNotEmpty() && contact.userId.isNotEmpty()) {
                    // Only contacts with both a name and a user id are inserted, one insertAt call
                    // each.
                    val json = JSONObject()
                    json.put("name", contact.name)
                    json.put("id", contact.userId)
                    callJs("insertAt", json.toString())
                }
            }
        }
        val voteCallback = ShareTextVoteResultCallback(this)
        // The vote screen's result goes to ShareTextVoteResultCallback.
        voteLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            voteCallback.onActivityResult(it)
        }
        // The image and video pickers share one end-of-upload dispatcher.
        val uploadEnd = ActivityResultDispatcher(this, 3)
        imagePickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            uploadPicked(result, uploadEnd)
        }
        videoPickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            uploadPicked(result, uploadEnd)
        }
        // The video preview's result goes to LightEffectDispatcher.
        val previewCallback = LightEffectDispatcher(this, 0)
        videoPreviewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            previewCallback.onActivityResult(it)
        }
    }

    /** Editing the text removes the moment tab of a two-tab page (tab 0 is the moment page). */
    override fun interceptAction(): Boolean {
        // Returns false unless the fragment is resumed.
        if (!isResumed) return false
        // A host that is not a ShareUiCallback gives false.
        return (activity as? ShareUiCallback)?.isShareEnabled(0) ?: false
    }

    /** The title and text live in the web editor, so only the package comes from here. */
    override fun updateUiBean() {
        // A host that is not an AbsSharePostActivity leaves the package name empty.
        uiBean.setPackageName((activity as? com.vivo.space.forum.share.activity.AbsSharePostActivity)?.skipPackageName ?: "")
    }

    /** The editor's content is fetched first; onNativeJsonForSend goes on with it. */
    override fun publishPost(preview: Boolean) {
        // Stored before the asynchronous fetch, so publishWithContent later uses the same mode.
        previewMode = preview
        // Nothing is published until the page answers.
        callH5ForResult("getNativeJson", null) { json -> onNativeJsonForSend(this, json) }
    }

    internal fun hideEditorInput() {
        hideInput()
    }

    internal fun publishWithContent() {
        // Calls the base publish directly; calling this class's override would fetch the content
        // again and loop.
        super.publishPost(previewMode)
    }

    override fun checkContentValid(showToast: Boolean): Boolean {
        // The post is invalid only when both the title and the text are empty; either one is
        // enough to go on to the base check.
        if (uiBean.getTitle().isEmpty() && uiBean.getContentText().isEmpty()) {
            if (showToast) {
                ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_publish_no_content_hint))
            }
            return false
        }
        return super.checkContentValid(showToast)
    }

    override fun isMediaUploadFailed(): Boolean {
        // Uploads with no netId count as failed. For example, three uploads with one missing netId
        // show the hint with 1 and return true.
        val failed = uiBean.uploadMediaList().count { it.netId.isEmpty() }
        if (failed > 0) {
            ForumExtend.showToast(
                null,
                String.format(ResourceUtils.getString2(R.string.space_forum_send_post_media_upload_failed_hint), failed)
            )
            return true
        }
        return false
    }

    override fun previewPost() {
        // Does nothing without a launcher or an activity.
        val launcher = pickLauncher ?: return
        val ctx = activity ?: return
        launcher.launch(Intent(ctx, com.vivo.space.forum.share.activity.ForumPostPreviewActivity::class.java).apply {
            // The preview request built from the last page report.
            putExtra("previewDraftBean", uiBean.getPreviewRequest())
            putExtra("type", 1)
            putExtra("isVideo", false)
            putExtra("enableInsertList", isShouldInsertPostIntoList())
            putExtra("shareSourceType", sourceType)
        })
    }

    override fun requestPublish() {
        // The post is kept as a draft after the base request has been made.
        super.requestPublish()
        ForumSp.getInstance().putShareTextDraft(uiBean)
    }

    override fun onExitWithoutContent() {
        // Removes the stored draft key.
        ForumSp.getInstance().remove("forumShareTextDraft")
    }

    /**
     * The text lives in the editor page, so its content is fetched before deciding: unsaved work
     * of a new post asks whether to keep a draft, anything else closes the page.
     */
    override fun onBackPressed(): Boolean {
        // An open face panel is closed first, and back is consumed.
        val input = inputView
        if (input != null && input.isFacePanelShowing()) {
            hideInput()
            return true
        }
        // Returns true at once; the decision to close waits for the page's answer in the callback.
        callH5ForResult("getNativeJson", null) { json ->
            readNativeJson(json)
            // An existing post closes without a prompt and without saving.
            if (uiBean.getPostId().isNotEmpty()) {
                activity?.finish()
            } else if (uiBean.hasUnsavedChanges()) {
                // A new post with unsaved work asks whether to keep a draft.
                showSaveDialog()
            } else {
                // A new post with nothing in it removes any draft and closes.
                onExitWithoutContent()
                activity?.finish()
            }
        }
        return true
    }

    @JvmOverloads
    fun callJs(method: String, data: String?, callback: ValueCallback<String>? = null) {
        val service = callJsService
        // Calls made before the child exists, or with a child that is not a JsBridgeCallback, are
        // logged and dropped.
        if (service == null) {
            LogUtils.warn(TAG, "callJs $method before the editor exists")
            return
        }
        service.evaluateJs(method, data, callback)
    }

    /** Calls a script function whose result the callback receives (null when none is wanted). */
    fun callH5ForResult(method: String, data: String?, callback: ValueCallback<String>?) {
        // Same path as callJs; the callback is named here only to mark that a result is wanted.
        callJs(method, data, callback)
    }

    /** Page status from the "loadStatus" handler: -1 failed, 0 loaded, 1 loading. */
    fun updateLoadView(status: Int) {
        // Reports that arrive without a view are ignored.
        if (view == null) return
        when (status) {
            -1 -> {
                // A failed load clears the loaded flag and shows the failed state.
                pageLoaded = false
                binding.loadView.setLoadState(LoadState.FAILED)
            }
            0 -> {
                pageLoaded = true
                // Dark mode is sent to the page as "1" or "0".
                callJs("setDarkMode", if (LibExtendHelper.isContextNightMode(context)) "1" else "0")
                val content = uiBean.longTextContent
                // If there is content to fill, setPublishData sends it and hides the load view;
                // otherwise ShareTextJsBeanHandler runs and the load view is hidden here.
                if (content != null) {
                    setPublishData(content)
                } else {
                    ShareTextJsBeanHandler(this, true).invoke(Unit)
                    binding.loadView.setLoadState(LoadState.HIDE)
                }
            }
            // Any other status leaves the view as it is.
            1 -> binding.loadView.setLoadState(LoadState.LOADING)
        }
    }

    /** Toolbar state from the "updateButtonState" handler; each flag is "1" for usable. */
    fun updateButtonStatus(icons: PostLongTextEditHelper.ToolbarIcons?) {
        // Does nothing without icons or a view.
        if (icons == null || view == null) return
        val inputView = binding.inputView
        // A keyboard icon of "0" resets the soft input mode.
        if ("0" == icons.keyboardIcon) {
            inputView.resetSoftInputMode()
        }
        val bar = inputView.getInputBar()
        // Any value other than "1", including null, disables the tool.
        bar.setFaceEnabled("1" == icons.faceIcon)
        bar.setSelectImageEnabled("1" == icons.imageIcon)
        bar.setPublishLinkEnabled("1" == icons.linkIcon)
        bar.setVoteEnabled("1" == icons.voteIcon)
    }

    /** "reUploadPic": the editor asks for a failed picture to be uploaded again. */
    fun previewImage(path: String?, fileId: String?, isOrigin: Boolean) {
        // Does nothing without a context, a path or a fileId.
        val ctx = context ?: return
        if (path.isNullOrEmpty() || fileId.isNullOrEmpty()) return
        // Reuses the upload with the same fileId; otherwise a new bean is created and added to the
        // list.
        val bean = uiBean.uploadMediaList().firstOrNull { it.fileId == fileId }
            ?: UploadMediaBean(fileId = fileId, path = path, isOrigin = isOrigin).also { uiBean.uploadMediaList().add(it) }
        // Uploaded again under the post id and the draft id.
        shareViewModel.upLoadMedia(ctx, bean, uiBean.tid, uiBean.generateId, true, false)
    }

    /** "editVoteInfo": a vote of the text is edited. */
    fun openVoteEditor(vote: ForumPostLongVoteBean?) {
        // Does nothing without a context.
        val ctx = context ?: return
        hideInput()
        voteLauncher?.launch(Intent(ctx, ForumPostLongVoteTextActivity::class.java).apply {
            // Without a vote the screen opens empty, as for a new one.
            if (vote != null) putExtra("voteBean", vote)
        })
    }

    /** "beforeVoteDelete": asks before the vote is removed from the text. */
    fun showVoteDeleteDialog(voteId: String?) {
        // Does nothing without a context.
        val ctx = context ?: return
        val builder = SpaceVDialogBuilder(ctx, -1)
        builder.setTitle(com.vivo.space.lib.R.string.space_lib_common_tips)
        builder.setMessageRes(R.string.space_forum_post_long_delete_vote_option_text)
        // Confirming hands the vote id, or "" when there is none, to ShareTextDeleteVoteListener.
        builder.setPositiveButton(R.string.space_forum_cancel_release_sure, ShareTextDeleteVoteListener(this, voteId ?: ""))
        builder.setNegativeButton(R.string.space_forum_exit) { d, _ -> d.dismiss() }
        DialogUtils.showDialogWithColors(builder.create(), false)
    }

    /** "beforeDeleteVideo": asks before the video is removed from the text. */
    fun showVideoDeleteDialog(video: String?) {
        // Does nothing without a context.
        val ctx = context ?: return
        val builder = SpaceVDialogBuilder(ctx, -3)
        builder.setTitle(R.string.space_forum_post_long_delete_video_text)
        // Confirming hands the video value, or "", to ShareTextConfirmListener.
        builder.setPositiveButton(R.string.space_forum_msg_delete, ShareTextConfirmListener(this, video ?: ""))
        builder.setNegativeButton(R.string.space_forum_exit) { d, _ -> d.dismiss() }
        DialogUtils.showDialogWithColors(builder.create(), false)
    }

    /** "previewVideo": plays a video of the text; the preview may delete it. */
    fun previewVideo(dto: ShareTextVideoPreviewDto?) {
        // Does nothing without a context.
        val ctx = context ?: return
        // A missing DTO or an empty URL opens nothing.
        if (dto == null || dto.url.isEmpty()) return
        hideInput()
        // Remembered for onVideoDeleteResult, which deletes it when the preview answers OK.
        pendingVideoPath = dto.url
        videoPreviewLauncher?.launch(Intent(ctx, ForumVideoConfirmActivity::class.java).apply {
            putExtra("FORUM_VIDEO_PATH", dto.url)
        })
    }

    internal fun setPublishData(content: PostLongTextEditHelper.PostlongTextContentBean) {
        // If serialization fails, "" is still sent to the page.
        val json = try {
            Gson().toJson(content)
        } catch (e: Exception) {
            LogUtils.warn(TAG, "setPublishData toJson: ${e.message}")
            ""
        }
        callJs("setPublishData", json)
        // The load view is hidden only while a view exists.
        if (view != null) {
            binding.loadView.setLoadState(LoadState.HIDE)
        }
    }

    /** Keeps what the editor reports; false when it reports nothing readable. */
    internal fun readNativeJson(json: String?): Boolean {
        // Empty input and the literal "null" count as nothing readable.
        if (json.isNullOrEmpty() || json == "null") return false
        return try {
            // evaluateJavascript hands back the value as a JSON string literal.
            val raw = if (json.startsWith("\"")) Gson().fromJson(json, String::class.java) else json
            // A parse that yields null counts as unreadable, and uiBean is left unchanged.
            val bean = Gson().fromJson(raw, ShareTextJsBean::class.java) ?: return false
            // The whole report is kept, then the title, plain text and HTML are copied into the
            // bean's own fields.
            uiBean.shareTextJsBean = bean
            uiBean.setTitle(bean.title)
            uiBean.setContent(bean.detailText)
            uiBean.setContentHtml(bean.detail)
            true
        } catch (e: Exception) {
            LogUtils.warn(TAG, "readNativeJson: ${e.message}")
            false
        }
    }

    private fun refreshCover() {
        // Does nothing without a view.
        if (view == null) return
        val cover = uiBean.cover
        val coverImage = binding.textBottomLayout.coverLayout.coverImage
        // A server URL is preferred and loaded; otherwise the local uri is shown. With neither,
        // the image is left as it was.
        if (cover != null && cover.serverUrl.isNotEmpty()) {
            ImageLoader.getInstance().loadImage(context, cover.serverUrl, coverImage)
        } else if (cover?.uri != null) {
            coverImage.setImageURI(cover.uri)
        }
    }

    private fun showSaveDialog() {
        // Does nothing without a context.
        val ctx = context ?: return
        hideInput()
        val builder = SpaceVDialogBuilder(ctx, -7)
        builder.setTitle(com.vivo.space.lib.R.string.space_lib_common_tips)
        builder.setMessageRes(R.string.space_forum_exit_hint)
        // Save goes to ShareTextExitDialogListener.
        builder.setPositiveButton(R.string.space_forum_save, ShareTextExitDialogListener(this))
        // Not saving removes the draft and closes.
        builder.setNeutralButton(R.string.space_forum_no_save) { _, _ ->
            onExitWithoutContent()
            activity?.finish()
        }
        // The negative button only closes the dialog.
        builder.setNegativeButton(R.string.space_forum_exit) { d, _ -> d.dismiss() }
        DialogUtils.showDialogWithColors(builder.create(), false)
    }

    private fun openImagePicker() {
        // The picker does not open when checkCanExit(true) returns true.
        if (checkCanExit(true)) return
        hideInput()
        val activity = activity ?: return
        val session = PickerLauncher(activity).createSession(PickerExtensions.IMAGE_EXTENSIONS)
        session.setCameraEnabled(true)
        session.applyHeicTransformLegacy()
        session.setRestrictType(RestrictType.Image)
        // Up to 9 images, with the camera on and no preview.
        session.setMaxCount(9)
        session.setPreview(false)
        session.setMimeFilter("1")
        session.getPicker().launchPickerWith(imagePickLauncher)
    }

    private fun openVideoPicker() {
        if (checkCanExit(true)) return
        hideInput()
        val activity = activity ?: return
        val session = PickerLauncher(activity).createSession(PickerExtensions.VIDEO_EXTENSIONS)
        session.setCameraEnabled(false)
        session.applyHeicTransformLegacy()
        session.setShowVideo(true)
        session.setRestrictType(RestrictType.VideoSize)
        // One video of at least the minimum duration of 1, with a preview and without the camera.
        session.setMaxCount(1)
        session.setMinDuration(1)
        session.setPreview(true)
        session.setMimeFilter("1")
        session.getPicker().launchPickerWith(videoPickLauncher)
    }

    /**
     * end is cast to the function type that handlePickedMediaList takes.
     */
    @Suppress("UNCHECKED_CAST")
    private fun uploadPicked(result: ActivityResult, end: ActivityResultDispatcher) {
        // A cancelled result, or one with no data, is ignored.
        if (result.resultCode != Activity.RESULT_OK || result.data == null) return
        val ctx = context ?: return
        // Read through SafeIntent under "image_picker_result_key".
        val medias = SafeIntent(result.data).getParcelableArrayListExtra<PickedMedia>("image_picker_result_key")
        // An empty or missing list uploads nothing.
        if (medias.isNullOrEmpty()) return
        // Filed under the post id and the draft id; videos of the text get a cover task.
        shareViewModel.handlePickedMediaList(
            ctx, uiBean.tid, uiBean.generateId, medias, true, false,
            end as (List<UploadMediaBean>?) -> Unit?
        )
    }
}
