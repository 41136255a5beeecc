/*
 * Runs a forum post publish in the background. A caller builds an intent through startPublish; the
 * IntentService worker thread then unpacks the request bean, saves it as a draft, builds multipart
 * form fields plus image or video parts, and executes the chosen API call synchronously. Start,
 * progress, success and failure are posted as PublishResultEvent objects on the default EventBus,
 * and every upload body reports into one shared progress listener. The fields hasFileUpload,
 * firstImageUrl and videoCoverUrl are filled for each intent before the call, and the listener and
 * the fee toast check read them.
 */
package com.vivo.space.forum.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.provider.MediaStore
import android.text.TextUtils

import com.vivo.space.core.utils.ResourceStrings
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostType
import com.vivo.space.forum.activity.ForumPostTypeDto
import com.vivo.space.forum.api.ForumApiService
import com.vivo.space.forum.entity.ForumShareMomentBean.PublishPostRequestBean
import com.vivo.space.forum.entity.ForumShareMomentBean.PublishPostResultBean
import com.vivo.space.forum.utils.ForumLogger
import com.vivo.space.forum.utils.ForumSp
import com.vivo.space.forum.utils.ProgressRequestBody
import com.vivo.space.forum.utils.UploadProgressListener
import com.vivo.space.forum.share.viewmodel.encodeFileName
import app.web.resource.MimeTypeUtils
import com.vivo.space.forum.utils.ForumExtend.intToRequestBody
import com.vivo.space.forum.utils.limitResolution
import com.vivo.space.forum.utils.ForumExtend.showToast
import com.vivo.space.forum.utils.ForumExtend.stringToRequestBody
import com.vivo.space.forum.utils.forumLog
import com.vivo.space.imagepicker.compress.ImageCompressor
import com.vivo.space.imagepicker.compress.ImageFileResolver
import com.vivo.space.lib.base.BaseApplication

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call

/**
 * 发布晒出我的发布请求服务
 *
 */
class PostShareMomentIntentService : IntentService("PostShareMomentIntentService") {

    companion object {
        /**
         * Set true in onCreate and false in onDestroy, and checked before the request runs. Being
         * static, it can be read without a service instance.
         */
        @JvmField
        var running = false

        /**
         * 内容是否可以通过bean是判断
         *
         * @param postBean
         */
        @JvmStatic
        fun hasContent(postBean: PublishPostRequestBean?): Boolean {
            // A null bean counts as having no media, so failure handling reports code -3 for it.
            if (postBean == null) {
                return false
            }
            // True when there is a video (local videoPath or existing editVideoId), or when the
            // image list is non-empty and is not just one entry with an empty imageUrl. Example:
            // one image model with an empty URL and no video gives false, so the post is treated
            // as text-only.
            return (!postBean.imageListModels.isNullOrEmpty()
                && !(postBean.imageListModels.size == 1
                && postBean.imageListModels[0].imageUrl.isNullOrEmpty()))
                || !(postBean.videoPath.isNullOrEmpty() && postBean.editVideoId.isNullOrEmpty())
        }

        /**
         * 是否是本地的文件
         *
         * @param filePath 文件路径
         */
        @JvmStatic
        fun isLocalPath(filePath: String?): Boolean {
            return filePath != null && !filePath.startsWith("http://")
                && !filePath.startsWith("https://")
        }

        /**
         * 开始发布流程
         *
         * @param skipPackageName
         * @param postBean
         * @param isEdit
         */
        @JvmStatic
        fun startPublish(
            context: Context, postBean: PublishPostRequestBean, isEdit: Boolean,
            dto: ForumPostTypeDto?, skipPackageName: String
        ) {
            // The action string set here must match the one onHandleIntent compares against, or
            // the intent is ignored.
            val intent = Intent(context, PostShareMomentIntentService::class.java)
            intent.action = "com.vivo.space.forum.service.action.publish.post"
            // The bean goes in as a Serializable extra and is read back with getSerializableExtra,
            // so it must stay serializable.
            intent.putExtra("postBean", postBean)
            intent.putExtra("isEdit", isEdit)
            // A null dto is allowed; onHandleIntent then falls back to the ShareMoment type.
            intent.putExtra("postType", dto)
            intent.putExtra("skipPackageName", skipPackageName)
            context.startService(intent)
        }
    }

    /**
     * One listener is shared by every ProgressRequestBody built for the current intent, so all
     * image bodies report into the same progress stream.
     */
    private val progressListener = PublishProgressListener()

    private inner class PublishProgressListener : UploadProgressListener {
        // Posts code -2 with the current firstImageUrl and videoCoverUrl, which onHandleIntent
        // sets before any body is written.
        override fun onProgress(progress: Int) {
            // 通知更新发布进度
            org.greenrobot.eventbus.EventBus.getDefault().post(PublishResultEvent(-2, progress = progress, imgUrl = firstImageUrl, videoCoverUri = videoCoverUrl))
        }
    }

    /**
     * Reset to false for each intent and set once a local image or video body is attached. It
     * gates the fee toast shown before the request.
     */
    private var hasFileUpload = false
    /**
     * Increased once for each handled post that has a video. This class never resets it, so the
     * count reported in reportPublishResult covers every video post this instance has handled.
     */
    private var videoCount = 0

    /**
     * Kept as a field so onDestroy can cancel an in-flight request.
     */
    private var publishCall: Call<PublishPostResultBean>? = null
    /**
     * Set from the first image model of type 2, or an empty string when there is none. It is
     * attached to the start and progress events.
     */
    private var firstImageUrl: String? = null

    /**
     * 视屏封面
     */
    private var videoCoverUrl: String? = null


    override fun onCreate() {
        super.onCreate()
        running = true
    }

    override fun onDestroy() {
        // Cancelling makes the blocking execute() throw. dealPublishFailed then gets the exception
        // and, when its message is "Canceled", posts no failure event.
        publishCall?.cancel()
        super.onDestroy()
        running = false
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            if ("com.vivo.space.forum.service.action.publish.post" == action) {
                // The cast assumes startPublish put a bean under "postBean".
                val publishPostBean = intent.getSerializableExtra("postBean") as PublishPostRequestBean
                val isEdit = intent.getBooleanExtra("isEdit", false)
                // The type controls which draft slot is used, which form fields are added, which
                // endpoint is called and which content_type is reported.
                val postTypeDto = intent.getParcelableExtra<ForumPostTypeDto?>("postType") ?: ForumPostTypeDto(ForumPostType.ShareMoment)
                val skipPackageName = intent.getStringExtra("skipPackageName")

                val imageListModels = publishPostBean.imageListModels ?: arrayListOf()
                // Only models with type 2 are considered, and the first one wins.
                firstImageUrl = imageListModels.filter {
                    it.type == 2
                }.getOrNull(0)?.imageUrl ?: ""
                // When an existing video is being edited and the bean already has a cover URL,
                // that URL is reused as it is.
                if (!publishPostBean.editVideoId.isNullOrEmpty() && !publishPostBean.videoCoverUrl.isNullOrEmpty()) {
                    videoCoverUrl = publishPostBean.videoCoverUrl
                } else {
                    // Otherwise a local video gets a MediaStore content URI built from videoId.
                    // Example: videoId 42 gives the external video content URI with "/42"
                    // appended. With no videoPath the cover is null.
                    videoCoverUrl = if (publishPostBean.videoPath.isNullOrEmpty()) null else MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon()
                        .appendPath(publishPostBean.videoId.toString()).build().toString()
                }
                //发布开始通知
                org.greenrobot.eventbus.EventBus.getDefault().post(PublishResultEvent(2, imgUrl = firstImageUrl,
                    onlyTextMsg = !hasContent(publishPostBean), videoCoverUri = videoCoverUrl
                ))
                // Reset for each intent, because the service instance and its fields persist
                // between queued intents.
                hasFileUpload = false
                // Plain form fields, keyed by name. The multipart file and repeated parts go into
                // the separate parts list.
                val paramMap = HashMap<String, RequestBody>()
                // The draft is saved before anything is uploaded. The success path clears it, so
                // an early return or a failure leaves it stored.
                when (postTypeDto.postType) {
                    ForumPostType.Feedback -> {
                        ForumSp.getInstance().saveFeedbackDraft(publishPostBean)
                    }

                    ForumPostType.Suggest -> {
                        ForumSp.getInstance().saveSuggestDraft(publishPostBean)
                    }

                    else -> {
                        ForumSp.getInstance().saveMomentDraft(publishPostBean)
                    }
                }

                // A null detail is sent as an empty string, so the field is always present.
                // forumId and topicIds below are sent only when non-empty.
                paramMap["detail"] = stringToRequestBody(publishPostBean.detail.orEmpty())
                if (!TextUtils.isEmpty(publishPostBean.forumId)) {
                    paramMap["forumId"] = stringToRequestBody(publishPostBean.forumId)
                }
                if (!TextUtils.isEmpty(publishPostBean.topicIds)) {
                    paramMap["topicIds"] = stringToRequestBody(publishPostBean.topicIds)
                }
                paramMap["source"] = intToRequestBody(publishPostBean.source)
                paramMap["type"] = intToRequestBody(publishPostBean.type)
                // app_ver is built directly as a text/plain body from verCode, not through the
                // helper functions.
                paramMap["app_ver"] = RequestBody.create(MediaType.parse("text/plain"), publishPostBean.verCode.toString())
                // Feedback posts carry extra fields. Phone number, email and log id are added only
                // when non-empty.
                if (postTypeDto.postType == ForumPostType.Feedback) {
                    paramMap["feedbackModel"] = stringToRequestBody(publishPostBean.feedbackModel)
                    paramMap["frequencyText"] = stringToRequestBody(publishPostBean.frequencyText)
                    paramMap["feedbackType"] = intToRequestBody(publishPostBean.feedbackTypeId)
                    paramMap["feedbackTypeImei"] = stringToRequestBody(publishPostBean.feedbackTypeImei)
                    paramMap["feedbackAndroidVersion"] = stringToRequestBody(publishPostBean.androidVersion)
                    if (!TextUtils.isEmpty(publishPostBean.phoneNum)) {
                        paramMap["feedbackPhoneNum"] = stringToRequestBody(publishPostBean.phoneNum)
                    }
                    if (!TextUtils.isEmpty(publishPostBean.email)) {
                        paramMap["feedbackEmail"] = stringToRequestBody(publishPostBean.email)
                    }
                    if (!TextUtils.isEmpty(publishPostBean.logId)) {
                        paramMap["feedbackLogId"] = stringToRequestBody(publishPostBean.logId)
                    }
                }

                // Holds the repeated "atUserIds" entries and the file parts, passed to the API
                // next to paramMap.
                val parts = ArrayList<MultipartBody.Part>()

                // Each key of friendInfoMap becomes its own "atUserIds" form part, so duplicate
                // names are sent as separate values.
                publishPostBean.friendInfoMap.forEach { friend ->
                    parts.add(MultipartBody.Part.createFormData("atUserIds", friend.key))
                }
                // 无视频时处理图片
                if (publishPostBean.videoPath.isNullOrEmpty() && publishPostBean.editVideoId.isNullOrEmpty()) {
                    // Images are handled only when there is neither a local video nor an edited
                    // video id. A post with a video never uploads images here.
                    if (!publishPostBean.imageListModels.isNullOrEmpty()) {
                        val imageIds = ArrayList<PublishPostRequestBean.ImageReq>()
                        val imageList = ArrayList<File>()
                        var type = 0
                        // Size limit handed to ImageCompressor.compress; it evaluates to 2048.
                        val imageSizeLimit = 2 * 1024.toLong()
                        // 是否含非法图片
                        var isMultiIllegalImg = false
                        // 图片文件是否都存在
                        var isImagesAllSuccess = true
                        // type counts only the usable images and becomes the sort value of remote
                        // ones. Example: [remote A, local B, remote C] gives A sort 0 and C sort
                        // 2, and B becomes the first uploaded file.
                        publishPostBean.imageListModels.forEach { item ->
                            if (item.type != 4) {
                                // Items with a null URL are skipped without advancing the sort
                                // counter.
                                val url = item.imageUrl ?: return@forEach
                                // Images that are already remote are not uploaded again. They are
                                // sent by imageId and sort, and only edit requests send them,
                                // through the loop further down.
                                if (url.startsWith("http")) {
                                    val image = PublishPostRequestBean.ImageReq()
                                    image.resId = item.imageId
                                    image.sort = type
                                    imageIds.add(image)
                                } else {
                                    // A local image that cannot be resolved or no longer exists
                                    // marks the whole batch as failed. The check after the loop
                                    // then aborts the publish.
                                    val fileImage = ImageFileResolver.resolveFile(this, url)
                                    if (fileImage == null || !fileImage.exists()) {
                                        // 文件不存在
                                        isImagesAllSuccess = false
                                        return@forEach
                                    } else if (!item.isOrigin) {
                                        // 压缩
                                        val file = ImageCompressor.compress(this, fileImage, "1", imageSizeLimit) {
                                            limitResolution(1080, 1920, 12)
                                            t2.c_2.e(this, 10)
                                        }
                                        // Images not marked as original are uploaded as a
                                        // compressed copy; originals are uploaded as they are.
                                        imageList.add(file)
                                    } else {
                                        // 原图
                                        imageList.add(fileImage)
                                    }
                                }
                                type++
                            } else {
                                // Models of type 4 are not uploaded. They only raise the flag for
                                // the toast below, and publishing goes on with the other images.
                                isMultiIllegalImg = true
                            }
                        }
                        // 含非法图片时，弹提示
                        if (isMultiIllegalImg) {
                            // onHandleIntent runs on a worker thread, so the toast is moved to the
                            // main dispatcher.
                            GlobalScope.launch {
                                withContext(Dispatchers.Main) {
                                    forumLog(
                                        "post service showToast text = " + ResourceStrings.getString(R.string.space_forum_image_illegal_hint),
                                        "PostShareMomentIntentService"
                                    )
                                    showToast(ResourceStrings.getString(R.string.space_forum_image_illegal_hint))
                                }
                            }
                        }
                        // Both lists are stored on the bean. The edit path reads imageIds later,
                        // and a re-saved draft carries them too.
                        publishPostBean.imageList = imageList
                        publishPostBean.imageIds = imageIds
                        // Posts a -1 failure event and returns before any request is made. The
                        // draft saved earlier stays in place.
                        if (!isImagesAllSuccess) {
                            //文件不存在
                            org.greenrobot.eventbus.EventBus.getDefault().post(
                                PublishResultEvent(
                                    -1,
                                    failedMsg = getString(R.string.space_forum_upload_failed_file_not_exist),
                                    isEditPostFlag = isEdit, postTypeDto = postTypeDto
                                )
                            )
                            return
                        }
                        if (!publishPostBean.imageList.isNullOrEmpty()) {
                            // Every image body reports against this one combined total, so
                            // progress covers the whole batch rather than each file.
                            val totalSize = publishPostBean.imageList.sumOf {
                                it.length()
                            }
                            var start = 0L
                            // Each body's startOffset is the sum of the earlier file sizes.
                            // Example: files of 300 and 700 bytes get offsets 0 and 300 with a
                            // total of 1000.
                            publishPostBean.imageList.forEach { item ->
                                hasFileUpload = true
                                // The media type is "image/" plus the file extension taken from
                                // MimeTypeUtils.
                                val ignoredImage = RequestBody.create(MediaType.parse("image/" + MimeTypeUtils.getFileExtension(item.name)), item)
                                val body = ProgressRequestBody(ignoredImage)
                                body.progressListener = progressListener
                                body.totalLength = totalSize
                                body.startOffset = start
                                start += ignoredImage.contentLength()
                                parts.add(MultipartBody.Part.createFormData("images", encodeFileName(item), body))
                            }
                        }
                    }
                } else {
                    // Counted before the existence check, so a video post that aborts below still
                    // adds to videoCount.
                    videoCount++
                    if (isLocalPath(publishPostBean.videoPath)) {
                        val ignoredVideo = File(publishPostBean.videoPath)
                        if (!ignoredVideo.exists()) {
                            //文件不存在
                            org.greenrobot.eventbus.EventBus.getDefault().post(
                                PublishResultEvent(
                                    -1,
                                    failedMsg = getString(R.string.space_forum_upload_failed_file_not_exist),
                                    isEditPostFlag = isEdit, postTypeDto = postTypeDto
                                )
                            )
                            return
                        }
                    }
                    // When an existing video is edited, its id is sent as the videoId form field.
                    if (!publishPostBean.editVideoId.isNullOrEmpty()) {
                        paramMap["videoId"] = stringToRequestBody(publishPostBean.editVideoId)
                    }
                    var part: MultipartBody.Part? = null
                    // Only a local video is attached as a file part. A remote videoPath adds no
                    // part, and the video is referenced only through videoId.
                    if (isLocalPath(publishPostBean.videoPath)) {
                        val video = File(publishPostBean.videoPath)
                        hasFileUpload = true
                        val ignoredVideo = RequestBody.create(MediaType.parse("video/" + MimeTypeUtils.getFileExtension(video.name)), video)
                        val body = ProgressRequestBody(ignoredVideo)
                        body.progressListener = progressListener
                        // The video is the only file part, so its own length is the total and its
                        // offset is 0.
                        body.totalLength = video.length()
                        body.startOffset = 0
                        part = MultipartBody.Part.createFormData("video", encodeFileName(video), body)
                    }
                    if (part != null) {
                        parts.add(part)
                    }
                }
                // Edits add the post id and the remote image references as indexed fields.
                // Example: two entries give imageIds[0].resId, imageIds[0].sort, imageIds[1].resId
                // and imageIds[1].sort.
                if (isEdit) {
                    paramMap["tid"] = stringToRequestBody(publishPostBean.tid)
                    if (!publishPostBean.imageIds.isNullOrEmpty()) {
                        publishPostBean.imageIds.forEachIndexed { i, item ->
                            paramMap[String.format(
                                "imageIds[%d].resId",
                                i
                            )] = stringToRequestBody(item.resId)
                            paramMap[String.format(
                                "imageIds[%d].sort",
                                i
                            )] = intToRequestBody(item.sort)
                        }
                    }
                    // The endpoint is chosen by post type, with a separate set for edits and for
                    // new posts. Any type other than Feedback or Suggest uses the general
                    // endpoint.
                    publishCall = when (postTypeDto.postType) {
                        ForumPostType.Feedback -> ForumApiService.instance.publishEditFeedBackPost(paramMap, parts)
                        ForumPostType.Suggest -> ForumApiService.instance.publishEditSuggestPost(paramMap, parts)
                        else -> ForumApiService.instance.publishEditPost(paramMap, parts)
                    }
                } else {
                    publishCall = when (postTypeDto.postType) {
                        ForumPostType.Feedback -> ForumApiService.instance.publishFeedBackPost(paramMap, parts)
                        ForumPostType.Suggest -> ForumApiService.instance.publishSuggestPost(paramMap, parts)
                        else -> ForumApiService.instance.publishPost(paramMap, parts)
                    }
                }
                // When running is false, no request is executed and no result event is posted.
                if (running) {
                    if (hasFileUpload && yb.n_2.c(BaseApplication.getInstance().applicationContext)) {
                        // netWorkTypeMobile holds when o() returns false, and both holds when o()
                        // returns true and l() returns false. Either one triggers the fee toast.
                        val netWorkTypeMobile = !kc.a_2.g().o()
                        val both = kc.a_2.g().o() && !kc.a_2.g().l()
                        if (netWorkTypeMobile || both) {
                            GlobalScope.launch {
                                withContext(Dispatchers.Main) {
                                    forumLog(
                                        "post service showToast text = " + ResourceStrings.getString(R.string.space_forum_fee_upload_file),
                                        "PostShareMomentIntentService"
                                    )
                                    showToast(ResourceStrings.getString(R.string.space_forum_fee_upload_file))
                                }
                            }
                        }
                    }
                    // Elapsed real time is used for the duration report, so changes to the wall
                    // clock do not affect it.
                    val start = SystemClock.elapsedRealtime()
                    try {
                        // Runs synchronously on the IntentService worker thread. It blocks until a
                        // response arrives, an error is thrown or onDestroy cancels the call.
                        val response = publishCall?.execute()
                        if (response != null) {
                            // Duration is reported after a response arrives or after an exception,
                            // whichever way the request ends.
                            reportPublishDuration(start)
                            // Success needs an HTTP success status, a non-null body, code 0 and
                            // non-null data. Anything else goes to dealPublishFailed with the
                            // body, which may be null.
                            if (response.isSuccessful && null != response.body() && response.body()!!.code == 0
                                && null != response.body()!!.data
                            ) {
                                // A server-provided toast takes priority over the default success
                                // string.
                                if (!response.body()!!.toast.isNullOrEmpty()) {
                                    GlobalScope.launch {
                                        withContext(Dispatchers.Main) {
                                            forumLog(
                                                "post service showToast text = " + response.body(),
                                                "PostShareMomentIntentService"
                                            )
                                            showToast(response.body()!!.toast)
                                        }
                                    }
                                } else {
                                    GlobalScope.launch {
                                        withContext(Dispatchers.Main) {
                                            forumLog(
                                                "post service showToast text = " + R.string.space_forum_post_success_toast,
                                                "PostShareMomentIntentService"
                                            )
                                            showToast(ResourceStrings.getString(R.string.space_forum_post_success_toast))
                                        }
                                    }
                                }
                                // The returned tid is passed on for reporting, for navigation and
                                // for the success event.
                                val tid = response.body()!!.data.tid
                                dealPublishSuccess(skipPackageName, postTypeDto, publishPostBean, tid, response.body()!!.data.shareBean)
                            } else {
                                // The same bean is passed as both publishPostBean and requestBean.
                                // The first is used to mark failed images and the second decides
                                // the -3 code.
                                dealPublishFailed(postTypeDto, publishPostBean, response.body(), isEdit, null, publishPostBean)
                            }
                        }
                    } catch (e: Exception) {
                        ForumLogger.e("PostShareMomentIntentService", "handle PublishPost : " + e.message)
                        reportPublishDuration(start)
                        // With no result bean, the failure path is chosen by the exception message
                        // instead.
                        dealPublishFailed(postTypeDto, null, null, isEdit, e, publishPostBean)
                    }
                }
            }
        }
    }

    /**
     * Two paths: with a result bean it can mark failed images, report, and post an event with the
     * server toast. With a null bean it reports the exception message and posts an event unless
     * the call was cancelled.
     */
    private fun dealPublishFailed(postTypeDto: ForumPostTypeDto, publishPostBean: PublishPostRequestBean?, publishPostResultBean: PublishPostResultBean?,
        isEdit: Boolean, e: Exception?, requestBean: PublishPostRequestBean?) {
        if (publishPostResultBean != null) {
            // Server error indices point at images, and each one marks its model as type 5. The
            // draft is then saved again so the marks persist.
            if (publishPostResultBean.data?.errorIndexList?.isNotEmpty() == true) {
                // Counts the models with a non-empty imageId. In edits this count offsets every
                // error index. Example: 2 such models and error index 0 mark model 2.
                val textLength = publishPostBean?.imageListModels?.filter { !TextUtils.isEmpty(it.imageId) }?.size ?: 0
                publishPostResultBean.data?.errorIndexList?.forEach {
                    if (publishPostBean != null) {
                        if (isEdit) {
                            publishPostBean.imageListModels?.get(it + textLength)?.type = 5
                        } else {
                            publishPostBean.imageListModels?.get(it)?.type = 5
                        }
                    }
                }
                when (postTypeDto.postType) {
                    ForumPostType.Feedback -> {
                        ForumSp.getInstance().saveFeedbackDraft(publishPostBean)
                    }

                    ForumPostType.Suggest -> {
                        ForumSp.getInstance().saveSuggestDraft(publishPostBean)
                    }

                    else -> {
                        ForumSp.getInstance().saveMomentDraft(publishPostBean)
                    }
                }
            }
            // A null or empty msg is reported as an empty string.
            if (publishPostResultBean.msg.isNullOrEmpty()) {
                reportPublishResult("", "", false, "", postTypeDto)
            } else {
                reportPublishResult("", "", false, publishPostResultBean.msg, postTypeDto)
            }
            // The event carries the server toast when present, and the generic publish-failure
            // string otherwise.
            val failMsg = if (!publishPostResultBean.toast.isNullOrEmpty()) {
                publishPostResultBean.toast
            } else {
                ResourceStrings.getString(R.string.space_forum_publish_fail_hint)
            }

            // The code starts at -1 and becomes -3 when the request has no media. Server code
            // 14008 overrides both. Example: a text-only post rejected with 14008 gets 14008, not
            // -3.
            var code = -1
            if (!hasContent(requestBean)) {
                code = -3
            }
            if (publishPostResultBean.code == 14008) {
                code = 14008
            }
            // The event's progress, imgUrl and cover stay at their defaults.
            org.greenrobot.eventbus.EventBus.getDefault().post(PublishResultEvent(failedMsg = failMsg, isEditPostFlag = isEdit, code = code, postTypeDto = postTypeDto))
        } else {
            ForumLogger.e("PostShareMomentIntentService", "method dealPublishFailed resultBean is null may be has exception")
            if (e?.message != null) {
                reportPublishResult("", "", false, e.message!!, postTypeDto)
            } else {
                reportPublishResult("", "", false, "", postTypeDto)
            }
            // A cancelled call posts no failure event, though the failure is still reported above.
            if (e?.message != "Canceled") {
                var failureMsg = ""
                // A missing-file I/O error gets the file-not-exist message. Other exceptions post
                // an empty failedMsg.
                if (e?.message != null && e.message!!.contains("No such file or directory")) {
                    failureMsg = ResourceStrings.getString(R.string.space_forum_upload_failed_file_not_exist)
                }
                var code = -1
                // Same -3 rule as the path with a result bean, but without the 14008 override.
                if (!hasContent(requestBean)) {
                    code = -3
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(PublishResultEvent(failedMsg = failureMsg, isEditPostFlag = isEdit, code = code, postTypeDto = postTypeDto))
            }
        }
    }

    private fun dealPublishSuccess(
        skipPackageName: String?, postTypeDto: ForumPostTypeDto, publishPostBean: PublishPostRequestBean?, tid: String,
        shareBean: PublishPostResultBean.ShareBean?
    ) {
        // Reporting happens before the draft is cleared and before the result event is posted.
        reportPublishResult(skipPackageName, tid, true, "", postTypeDto)
        // Clears only the draft slot that matches the post type, which is the slot onHandleIntent
        // saved into.
        when (postTypeDto.postType) {
            ForumPostType.Feedback -> {
                ForumSp.getInstance().clearFeedbackDraft()
            }

            ForumPostType.Suggest -> {
                ForumSp.getInstance().clearSuggestDraft()
            }

            else -> {
                ForumSp.getInstance().clearMomentDraft()
            }
        }
        // A post without media posts code 1 and starts navigation to the post detail route with
        // the tid. A post with media posts code 0 together with the share info.
        if (!hasContent(publishPostBean)) {
            q.a_2.c().a("/forum/forumPostDetail").withString("tid", tid).navigation()
            org.greenrobot.eventbus.EventBus.getDefault().post(PublishResultEvent(1, tid = tid))
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(PublishResultEvent(0, tid = tid, shareBean = shareBean))
        }
    }

    /**
     * 上报发布结果
     *
     * @param packageName 包名
     * @param tid 帖子id
     * @param isSuccess 是否成功
     * @param failReason 失败原因
     */
    private fun reportPublishResult(packageName: String?, tid: String, isSuccess: Boolean, failReason: String, postTypeDto: ForumPostTypeDto) {
        // packageName is added only when it is non-null. tid and error_msg may be empty strings on
        // failure.
        val params = HashMap<String, String>()
        if (packageName != null) {
            params["pkgname"] = packageName
        }
        params["tid"] = tid
        // Maps the post type to the content_type label; any type other than Feedback or Suggest is
        // reported as "moment".
        when (postTypeDto.postType) {
            ForumPostType.Feedback -> {
                params["content_type"] = "question"
            }

            ForumPostType.Suggest -> {
                params["content_type"] = "advice"
            }

            else -> {
                params["content_type"] = "moment"
            }
        }

        params["error_msg"] = failReason
        // Success is reported as "1" and failure as "2".
        if (isSuccess) {
            params["result"] = 1.toString()
        } else {
            params["result"] = 2.toString()
        }
        params["videos"] = videoCount.toString()
        cc.b_2.d("00037|077", params)
    }

    private fun reportPublishDuration(start: Long) {
        val params = HashMap<String, String>()
        // Milliseconds between the start of the request and the moment it ended.
        val totalSize = SystemClock.elapsedRealtime() - start
        params["duration"] = totalSize.toString()
        cc.b_2.d("00036|077", params)
    }


    /**
     * One event type is used for start (2), progress (-2), failure (-1, -3 or 14008) and success
     * (0, or 1 for a post without media). Receivers tell them apart by code.
     */
    data class PublishResultEvent(
        /**
         * 事件状态码
         */
        val code: Int = 3,
        /**
         * 请求回来的帖子id
         */
        val tid: String = "",
        /**
         * 进度
         */
        val progress: Int = 0,
        /**
         * 失败原因
         */
        val failedMsg: String = "",
        val imgUrl: String? = "",
        /**
         * 是否纯文本帖子
         */
        val onlyTextMsg: Boolean = false,
        /**
         * 视频封面
         */
        val videoCoverUri: String? = null,

        /**
         * 分享信息
         */
        val shareBean: PublishPostResultBean.ShareBean? = null,

        /**
         * 是否是编辑帖子
         */
        val isEditPostFlag: Boolean = false,
        /**
         * 帖子类型
         */
        val postTypeDto: ForumPostTypeDto? = ForumPostTypeDto(ForumPostType.ShareMoment),
    ) {
        /**
         * Overridden so the printed form starts with "EBPublishResult" instead of the class name,
         * with the fields listed in declaration order.
         */
        override fun toString(): String {
            return "EBPublishResult(code=$code, tid=$tid, progress=$progress, failedMsg=$failedMsg, imgUrl=$imgUrl, onlyTextMsg=$onlyTextMsg, videoCoverUri=$videoCoverUri, shareBean=$shareBean, isEditPostFlag=$isEditPostFlag, postTypeDto=$postTypeDto)"
        }
    }
}
