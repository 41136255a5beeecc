/*
 * Publishes a forum post in the background and reports each stage over EventBus. startPublish
 * packs the post bean, edit flag, post type and package name into an intent. onHandleIntent then
 * runs on the IntentService worker thread and takes these steps in order: post a start event, save
 * a draft, upload media through PublishUploadHelper, pick one of six API calls, and execute that
 * call synchronously. It then hands the response or exception to dealPublishSucceeded or
 * dealPublishFailed, which clear or update the draft, report statistics and post the final
 * EBPublishResult. The static isRunning flag and the publishCall field let onDestroy cancel a
 * request that is in flight.
 */
package com.vivo.space.forum.share

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.provider.MediaStore
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumApiService
import com.vivo.space.forum.entity.ForumShareMomentBean.PublishPostRequestBean
import com.vivo.space.forum.entity.ForumShareMomentBean.PublishPostResultBean
import com.vivo.space.forum.entity.ForumShareMomentBean.PublishPostResultBean.ShareBean
import com.vivo.space.forum.share.helper.PublishUploadHelper
import com.vivo.space.forum.share.helper.PublishUploadResult
import com.vivo.space.forum.utils.ForumSp
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.forum.utils.UploadProgressListener
import com.vivo.space.forum.utils.forumLog
import com.vivo.space.forum.utils.ForumExtend.showToast
import com.vivo.space.lib.base.BaseApplication
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging.AppLogger
import route.RouterHelper as PageRouter
import network.NetworkUtils
import app.dimen.ResourceUtils
import retrofit2.Call
import settings.UploadHintConfig
import app.stats.VivoDataReportUtils

class PostShareMomentIntentService : IntentService("PostShareMomentIntentService") {
    /**
     * Kept as a field rather than a local so that onDestroy can cancel the request while execute
     * is blocking the worker thread.
     */
    private var publishCall: Call<PublishPostResultBean>? = null
    /**
     * Set at the start of each intent and read by progressListener, so that progress events carry
     * the same preview image as the start event.
     */
    private var imageUrl: String? = null
    private var videoCoverUrl: String? = null

    /**
     * 进度监听器
     */
    private val progressListener: UploadProgressListener = object : UploadProgressListener() {
        // Posts code -2, the PROGRESS value, with the upload percentage and the current preview
        // URLs; it is called from inside PublishUploadHelper.upload.
        override fun onProgress(progress: Int) {
            val msg = EBPublishResult(
                -2,
                progress = progress,
                imgUrl = imageUrl,
                videoCoverUri = videoCoverUrl
            )
            EventBus.getDefault().post(msg)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // isRunning is a companion flag, so it is true for the whole life of the service instance,
        // from onCreate until onDestroy clears it.
        isRunning = true
    }

    override fun onDestroy() {
        // Cancelling makes a blocking execute in onHandleIntent throw; dealPublishFailed then
        // returns on the "Canceled" message without posting an event.
        publishCall?.cancel()
        isRunning = false
        super.onDestroy()
    }

    override fun onHandleIntent(intent: Intent?) {
        // Intents with any other action are ignored, and so is a null intent, which a restarted
        // service can receive.
        if (intent == null || intent.action != ACTION_PUBLISH_POST) {
            return
        }
        @Suppress("DEPRECATION")
        val postBean =
            intent.getSerializableExtra(EXTRAS_POST_BEAN) as PublishPostRequestBean?
        val isEditPostFlag = intent.getBooleanExtra(EXTRAS_IS_EDIT_FLAG, false)
        // When the extra is missing, or startPublish was given a null postType, the type falls
        // back to SHARE_MOMENT.
        val postType = intent.getIntExtra(
            EXTRAS_POST_TYPE, PostThreadType.SHARE_MOMENT.typeValue
        )
        val skipPackageName = intent.getStringExtra(EXTRAS_PKG_NAME)

        // Without a request bean there is nothing to publish, so no event is posted and no draft
        // is saved.
        if (postBean == null) return

        // The preview is the URL of the first image model whose type is 2; when there is none, the
        // preview is an empty string rather than null.
        imageUrl = postBean.imageListModels?.firstOrNull { it.type == 2 }?.imageUrl ?: ""

        // An edited post that keeps an existing video with a cover uses the server cover URL. A
        // new local video gets a MediaStore content URI built by appending videoId to the external
        // video URI. Any other post has no cover.
        videoCoverUrl = if (
            (!postBean.editVideoId.isNullOrEmpty()) && (!postBean.videoCoverUrl.isNullOrEmpty())
        ) {
            postBean.videoCoverUrl
        } else if (!postBean.videoPath.isNullOrEmpty()) {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon()
                .appendPath(postBean.videoId.toString())
                .build().toString()
        } else {
            null
        }

        // The start event carries the previews and marks the post as text-only when hasMedia is
        // false, so listeners can show the publishing state before the upload begins.
        val tempMsg = EBPublishResult(
            2,
            imgUrl = imageUrl,
            onlyTextMsg = !hasMedia(postBean),
            videoCoverUri = videoCoverUrl,
            postType = postType
        )
        EventBus.getDefault().post(tempMsg)
        // The draft is saved before uploading so that the content survives a failure. Feedback
        // types use the feedback draft slot and every other type uses the share-moment slot.
        if (postType == PostThreadType.SHAREMOMENT_QUESTIONS.typeValue
            || postType == PostThreadType.SHAREMOMENT_SUGGEST.typeValue
        ) {
            ForumSp.getInstance().saveFeedBackDraft(postBean)
        } else {
            ForumSp.getInstance().saveShareMomentDraft(postBean)
        }
        // The returned helper result supplies the request params and multipart parts, reports
        // missing files and media uploads, and gives the media size used in statistics.
        val helper = PublishUploadHelper.upload(this, postBean, progressListener)
        // When a referenced file no longer exists, the service posts ERROR_COMMON with the
        // file-not-found message and returns before any request is built. The draft saved above is
        // kept.
        if (helper.hasMissingFile()) {
            val msg = EBPublishResult(
                EBPublishResult.ERROR_COMMON,
                failedMsg = this.getString(R.string.space_forum_upload_failed_file_not_exist),
                isEditPostFlag = isEditPostFlag, postType = postType
            )
            EventBus.getDefault().post(msg)
            return
        }

        // The endpoint depends on two things: whether this is an edit, and whether the type is
        // questions, suggestion or anything else. That makes six possible calls, all built from
        // the same params and parts.
        publishCall = if (isEditPostFlag) {
            if (postType == PostThreadType.SHAREMOMENT_QUESTIONS.typeValue) {
//                问题反馈
                ForumApiService.create()
                    .publishEditFeedBackPost(helper.params(), helper.parts())
            } else if (postType == PostThreadType.SHAREMOMENT_SUGGEST.typeValue) {
//                其他建议
                ForumApiService.create()
                    .publishEditSuggestPost(helper.params(), helper.parts())
            } else {
                ForumApiService.create()
                    .publishEditPost(helper.params(), helper.parts())
            }

        } else {
            if (postType == PostThreadType.SHAREMOMENT_QUESTIONS.typeValue) {
//                问题反馈
                ForumApiService.create()
                    .publishFeedBackPost(helper.params(), helper.parts())
            } else if (postType == PostThreadType.SHAREMOMENT_SUGGEST.typeValue) {
//                其他建议
                ForumApiService.create()
                    .publishSuggestPost(helper.params(), helper.parts())
            } else {
                ForumApiService.create()
                    .publishPost(helper.params(), helper.parts())
            }
        }
        // When onDestroy has already run, the call is built but never executed.
        if (!isRunning) return

        // On a mobile network with media to upload, a traffic-fee toast is shown. If the hint has
        // never been shown, isFirst is true and the toast appears. If it has been shown and is not
        // muted, userConfirm is true and it appears. Only a hint that has been shown and is muted
        // suppresses it. Nothing in this code marks the hint as shown.
        if (helper.hasMediaUpload() && NetworkUtils.isMobileNetwork(BaseApplication.getInstance().applicationContext)) {
            val isFirst = !UploadHintConfig.getInstance().hasShownFeeHint()
            val userConfirm = UploadHintConfig.getInstance().hasShownFeeHint() &&
                    !UploadHintConfig.getInstance().isFeeHintMuted()
            if (isFirst || userConfirm) {
                // The toast must be shown on the main thread. runBlocking holds the worker thread
                // until it has been issued, which keeps the toast ahead of the request.
                runBlocking {
                    withContext(Dispatchers.Main) {
                        val text = ResourceUtils.getString2(R.string.space_forum_fee_upload_file)
                        forumLog("post service showToast text = $text", TAG)
                        showToast(null, text)
                    }
                }
            }
        }
        val start = SystemClock.elapsedRealtime()
        try {
            // Execute blocks this worker thread. If publishCall is null, the method returns
            // without reporting the duration or posting a result.
            val response = publishCall?.execute() ?: return
            // The duration is measured across execute alone and is reported on both the response
            // path and the exception path.
            reportDuration(start)
            if (response.isSuccessful) {
                val body = response.body()
                // A publish counts as successful only when three things hold: the HTTP status is a
                // success, the body code is 0 and data is present. Anything else falls through to
                // dealPublishFailed, possibly with a null body.
                if (body != null && body.code == 0 && body.data != null) {
                    // A server-supplied toastMsg takes precedence, and the default success text is
                    // used only when it is null or empty.
                    val showText = if (body.toastMsg.isNullOrEmpty()) {
                        ResourceUtils.getString2(R.string.space_forum_post_success_toast)
                    } else {
                        body.toastMsg
                    }
                    runBlocking {
                        withContext(Dispatchers.Main) {
                            forumLog("post service showToast text = $showText", TAG)
                            showToast(null, showText)
                        }
                    }

                    dealPublishSucceeded(
                        skipPackageName,
                        postType,
                        postBean,
                        body.data.tid,
                        body.data.shareBean,
                        helper
                    )
                    return
                }
            }
            // The same bean is passed as both postBean and originPostBean. In the catch block
            // postBean is null, so reportPublish there records mediaType "0" and count 0.
            dealPublishFailed(
                postType, postBean, response.body(), isEditPostFlag, null,postBean, helper
            )
        } catch (e: Exception) {
            AppLogger.log("PostShareMomentIntentService", "handle PublishPost : " + e.message)
            reportDuration(start)
            dealPublishFailed(
                postType, null, null, isEditPostFlag, e,postBean, helper
            )
        }
    }

    /**
     * Sends elapsed milliseconds since start under the duration event ID. For example, a start of
     * 1000 with a current time of 1850 sends "850".
     */
    private fun reportDuration(start: Long) {
        VivoDataReportUtils.reportEvent(
            "00036|077",
            hashMapOf("duration" to (SystemClock.elapsedRealtime() - start).toString()))
    }

    private fun dealPublishSucceeded(
        skipPackageName: String?,
        postType: Int,
        postBean: PublishPostRequestBean?,
        tid: String,
        shareBean: ShareBean?,
        helper: PublishUploadResult
    ) {

        // The success report leaves errorMsg at its default of "".
        reportPublish(
            skipPackageName, tid, true,
            postType = postType,
            postBean = postBean,
            helper = helper
        )
        if (postType == PostThreadType.SHAREMOMENT_QUESTIONS.typeValue
            || postType == PostThreadType.SHAREMOMENT_SUGGEST.typeValue
        ) {
            // Removes the draft cache entry by key from the same slot family that was chosen when
            // saving the draft.
            ForumSp.getInstance().remove("publishFeedBackDraftCache")
        } else {
            ForumSp.getInstance().remove("publishShareMomentDraftCache")
        }
        // A text-only post opens the post detail page directly and then posts code 1 with the tid.
        // A post with media instead posts SUCCESS with the shareBean.
        if (!hasMedia(postBean)) {
            PageRouter.getInstance()
                .build("/forum/forumPostDetail")
                .withString("tid", tid)
                .withBoolean("needShowNotify", true)
                .withBoolean("needShowPersonUpgrade", true)
                .withInt("postTypeDto", postType)
                .navigation()
            EventBus.getDefault().post(EBPublishResult(1, tid))
            return
        }
        EventBus.getDefault().post(
            EBPublishResult(
                EBPublishResult.SUCCESS, tid,
                shareBean = shareBean
            )
        )
    }

    @Suppress("LongMethod", "LongParameterList")
    private fun dealPublishFailed(
        postType: Int,
        postBean: PublishPostRequestBean?,
        publishResultBean: PublishPostResultBean?,
        isEditPostFlag: Boolean,
        exception: Exception?,
        originPostBean: PublishPostRequestBean?,
        helper: PublishUploadResult
    ) {
        // A non-null body means the server answered, so any refused images can be marked. A null
        // body means an exception occurred or the response had no body.
        if (publishResultBean != null) {
            if (publishResultBean.data != null) {
                val list: List<Int>? = publishResultBean.data?.refuseImageIndexes
                if (list != null && list.isNotEmpty()) {
                    // Each index in refuseImageIndexes is used directly as a position in
                    // imageListModels, and the model there is set to type 5. The updated bean is
                    // then saved back to the matching draft slot.
                    for (i in list) {
                        postBean?.imageListModels?.apply {
                            this[i].type = 5
                        }
                    }
                    if (postType == PostThreadType.SHAREMOMENT_QUESTIONS.typeValue
                        || postType == PostThreadType.SHAREMOMENT_SUGGEST.typeValue
                    ) {
                        ForumSp.getInstance().saveFeedBackDraft(postBean)
                    } else {
                        ForumSp.getInstance().saveShareMomentDraft(postBean)
                    }
                }
            }
            reportPublish(
                isSuccess = false, errorMsg = publishResultBean.errorMsg,
                postType = postType,
                postBean = postBean,
                helper = helper
            )

            // The server toastMsg is preferred, and the generic publish-failure hint is used
            // otherwise.
            val failedMsg = if (!publishResultBean.toastMsg.isNullOrEmpty())
                publishResultBean.toastMsg
            else
                ResourceUtils.getString2(R.string.space_forum_publish_fail_hint)

            // Posts with media get ERROR_COMMON and text-only posts get ERROR_REFUSE_IMAGE. A
            // server code of ERROR_CODE_TEXT_CONTENT overrides both. For example, a text-only post
            // rejected with code 14008 posts 14008, while the same post rejected with any other
            // code posts -3.
            val flag = if (hasMedia(originPostBean)) {
                EBPublishResult.ERROR_COMMON
            } else {
                EBPublishResult.ERROR_REFUSE_IMAGE
            }
            val feedback = if (publishResultBean.code == EBPublishResult.ERROR_CODE_TEXT_CONTENT) {
                EBPublishResult.ERROR_CODE_TEXT_CONTENT
            } else {
                flag
            }

            EventBus.getDefault().post(
                EBPublishResult(
                    feedback,
                    failedMsg = failedMsg,
                    isEditPostFlag = isEditPostFlag,
                    postType = postType
                )
            )
        } else {
            AppLogger.log(
                TAG, "method dealPublishFailed " +
                        "resultBean is null may be has exception"
            )
            // The exception message, which may be null, becomes the reported error.
            reportPublish(
                isSuccess = false, errorMsg = exception?.message,
                postType = postType,
                postBean = postBean,
                helper = helper
            )
            // A failure whose message is exactly "Canceled", as when onDestroy cancels
            // publishCall, is reported above but posts no event.
            if (exception?.message == "Canceled") return
            // Only file-not-found messages get user-facing text. Other exceptions post an empty
            // failedMsg.
            val failedMsg = if (exception?.message?.contains("No such file or directory") == true) {
                ResourceUtils.getString2(
                    R.string.space_forum_upload_failed_file_not_exist
                )
            } else {
                ""
            }
            val flag = if (hasMedia(originPostBean)) {
                EBPublishResult.ERROR_COMMON
            } else {
                EBPublishResult.ERROR_REFUSE_IMAGE
            }
            EventBus.getDefault().post(
                EBPublishResult(
                    flag,
                    failedMsg = failedMsg, isEditPostFlag = isEditPostFlag,
                    postType = postType
                )
            )
        }
    }

    /**
     * Builds the publish statistics event: images take precedence over video in mediaType,
     * "videos" is always "0", and result is "1" for success or "2" for failure.
     */
    private fun reportPublish(
        pkgName: String? = "",
        tid: String? = "",
        isSuccess: Boolean,
        errorMsg: String? = "",
        postType: Int,
        postBean: PublishPostRequestBean?,
        helper: PublishUploadResult
    ) {
        var count = 0
        val mediaType: String
        val mediaSize: Long

        if (hasImages(postBean)) {
            mediaType = "1"
            // The image count is the list size minus one, so 4 image models report "3".
            count = if (postBean?.imageListModels != null) {
                postBean.imageListModels!!.size - 1
            } else 0
        } else if (hasVideo(postBean)) {
            mediaType = "2"
            count = 1
        } else {
            mediaType = "0"
        }
        // The size comes from the upload result, not from the bean, so it is reported even when
        // postBean is null.
        mediaSize = helper.mediaSize()

        VivoDataReportUtils.reportEvent(
            "00037|077",
            hashMapOf(
                "pkgname" to (pkgName ?: ""),
                "tid" to tid,
                "content_type" to (
                        if (postType == PostThreadType.SHAREMOMENT_QUESTIONS.typeValue) {
                            "question"       //问题反馈
                        } else if (postType == PostThreadType.SHAREMOMENT_SUGGEST.typeValue) {
                            "advice"         //吐槽建议
                        } else {
                            "moment"         //发表动态
                        }
                        ),
                "error_msg" to (errorMsg ?: ""),
                "result" to (if (isSuccess) "1" else "2"),
                "videos" to 0.toString(),
                "mediaType" to mediaType,
                "mediaCount" to count.toString(),
                "mediaSize" to mediaSize.toString())
        )
    }

    /**
     * Carries every publish event over EventBus; code selects the meaning, and the unused fields
     * keep their defaults.
     */
    data class EBPublishResult(
        val code: Int = POST_DIALOG,

        val tid: String = "",
        val progress: Int = 0,
        val failedMsg: String = "",
        val imgUrl: String? = "",
        val onlyTextMsg: Boolean = false,
        var videoCoverUri: String? = null,
        val shareBean: ShareBean? = null,
        val isEditPostFlag: Boolean = false,
        val postType: Int = PostThreadType.SHARE_MOMENT.typeValue,
    ){
        /**
         * Codes posted as bare literals elsewhere in this class, namely 1, 2 and -2, appear here
         * only as -2, which is PROGRESS.
         */
        companion object {
            //显示发布中弹框
            const val POST_DIALOG = 3
            //发布成功
            const val SUCCESS = 0
            //发布失败统一（不包括下面三种）
            const val ERROR_COMMON = -1
            //帖子内容的图片包含敏感内容
            const val ERROR_REFUSE_IMAGE = -3
            //上传进度更新
            const val PROGRESS = -2
            //帖子缺少任何素材（文字、图片、视频）
            const val ERROR_CODE_TEXT_CONTENT = 14008
        }
    }

    companion object {
        @JvmField
        var isRunning: Boolean = false
        private const val TAG = "PostShareMomentIntentService"
        private const val ACTION_PUBLISH_POST =
            "com.vivo.space.forum.service.action.publish.post"
        private const val EXTRAS_POST_BEAN = "postBean"
        private const val EXTRAS_IS_EDIT_FLAG = "isEdit"
        private const val EXTRAS_PKG_NAME = "skipPackageName"
        private const val EXTRAS_POST_TYPE = "postType"

        @JvmStatic
        fun startPublish(
            context: Context, postBean: PublishPostRequestBean?,
            isEdit: Boolean, postType: Int?,
            skipPackageName: String?
        ) {
            // The service class name and the action together route the intent to onHandleIntent,
            // which rejects any other action.
            val intent = Intent(context, PostShareMomentIntentService::class.java)
            intent.action = ACTION_PUBLISH_POST
            intent.putExtra(EXTRAS_POST_BEAN, postBean)
            intent.putExtra(EXTRAS_IS_EDIT_FLAG, isEdit)
            intent.putExtra(EXTRAS_POST_TYPE, postType)
            intent.putExtra(EXTRAS_PKG_NAME, skipPackageName)
            context.startService(intent)
        }

        /**
         * 是否包含图片内容
         */
        @JvmStatic
        fun hasImages(requestBean: PublishPostRequestBean?): Boolean {
            //如果只包含一个空图片，不算含有图片
            val emptyImg = requestBean != null && (requestBean.imageListModels?.isNullOrEmpty()
                ?: true) ||
                    (requestBean?.imageListModels?.size == 1 && requestBean.imageListModels!![0].imageUrl.isNullOrEmpty())
            return requestBean != null && !emptyImg
        }

        /**
         * 是否包含视频
         */
        @JvmStatic
        fun hasVideo(requestBean: PublishPostRequestBean?): Boolean {
            // Either a local videoPath or an edited post's existing editVideoId counts as a video.
            return requestBean != null && (requestBean.videoPath?.isNullOrEmpty() == false ||
                    requestBean.editVideoId?.isNullOrEmpty() == false)
        }

        /**
         * 是否包含资源内容
         */
        @JvmStatic
        fun hasMedia(requestBean: PublishPostRequestBean?) =
            hasImages(requestBean) || hasVideo(requestBean)
    }
}
