/*
 * Publishes a forum post (a share moment, a question or a suggestion) on the IntentService worker
 * thread and reports each stage to the rest of the app as EBPublishResult events on the default
 * EventBus. startPublish packs the request bean and flags into an intent. onHandleIntent saves the
 * bean as a draft, picks one of six API calls from isEdit and postType, runs it synchronously and
 * hands the response or exception to dealPublishSuccess or dealPublishFailed. Both handlers send a
 * stats event, update the draft cache and post the final event code. The static isRunning flag,
 * set in onCreate and cleared in onDestroy, gates the network call, and onDestroy cancels any call
 * still in progress.
 */
package com.vivo.space.forum.share.service

import android.app.IntentService
import android.content.Intent
import android.os.SystemClock
import android.provider.MediaStore

import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils

import com.google.gson.Gson
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumApiService
import com.vivo.space.forum.entity.ForumShareMomentBean
import com.vivo.space.forum.share.activity.AbsShareActivity
import com.vivo.space.forum.share.helper.ShareRequestBuilder
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumSp
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.forum.utils.UploadProgressListener
import com.vivo.space.lib.utils.LogUtils

import org.greenrobot.eventbus.EventBus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import retrofit2.Call

/**
 * Handles PublishPost actions in a service on a
 * separate handler thread.
 */
class PostShareMomentIntentService :
    IntentService("PostShareMomentIntentService") {
    /**
     * Holds the call being built or run so that onDestroy can cancel it from the main thread.
     */
    private var publishCall: Call<ForumShareMomentBean.PublishPostResultBean>? = null
    /**
     * Set per request in onHandleIntent and read by progressListener, so progress events carry the
     * same preview image and cover as the start event.
     */
    private var firstImageUrl: String? = null
    private var videoCoverUrl: String? = null
    private val progressListener: UploadProgressListener = object : UploadProgressListener {
        override fun onProgress(progress: Int, total: Long) {
            // Code -2 marks a progress update; progress is passed through unchanged and the total
            // is not forwarded.
            val publishResultBean = EBPublishResult(
                -2,
                "",
                progress,
                "",
                firstImageUrl,
                false,
                videoCoverUrl
            )
            EventBus.getDefault().post(publishResultBean)
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            if (ACTION_PUBLISH_POST == action) {
                val postBean =
                    intent.getSerializableExtra("postBean") as ForumShareMomentBean.PublishPostRequestBean?
                val isEdit = intent.getBooleanExtra("isEdit", false)
                val postType = intent.getIntExtra(
                    "postType",
                    PostThreadType.SHARE_MOMENT.typeValue
                )
                val skipPackageName = intent.getStringExtra("skipPackageName")
                if (postBean != null) {
                    // Takes the first image model whose type is 2, skipping null entries; with no
                    // match or no list the URL becomes an empty string on the next line.
                    var firstImageUri = postBean.imageListModels?.firstOrNull {
                        it?.type == 2
                    }?.imageUrl
                    firstImageUrl = firstImageUri ?: ""
                    // An edited post whose video already has an id and a non-empty cover URL
                    // reuses that cover; otherwise a local video path yields a MediaStore content
                    // URI; with neither the cover is null.
                    videoCoverUrl = if (postBean.editVideoId != null && postBean.editVideoId!!.isNotEmpty() && postBean.videoCoverUrl != null && postBean.videoCoverUrl!!.isNotEmpty()) {
                        postBean.videoCoverUrl
                    } else if (postBean.videoPath != null && postBean.videoPath!!.isNotEmpty()) {
                        // The URI ends with videoId, so a videoId of 42 gives the external video
                        // content URI with "/42" appended.
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon()
                            .appendPath(postBean.videoId.toString()).build().toString()
                    } else {
                        null
                    }
                    // Code 2 signals that publishing has started; onlyTextMsg is true when the
                    // bean has no valid images, no videoPath and no editVideoId.
                    val publishResultBean = EBPublishResult(
                        2,
                        "",
                        0,
                        "",
                        firstImageUrl,
                        !hasPublishableContent(postBean),
                        videoCoverUrl,
                        postType = postType
                    )
                    EventBus.getDefault().post(publishResultBean)

                    // Questions and suggestions share one draft key and every other type uses the
                    // moment key; dealPublishSuccess and dealPublishFailed choose the key with the
                    // same rule.
                    if (postType == PostThreadType.SHAREMOMENT_QUESTIONS.typeValue || postType == PostThreadType.SHAREMOMENT_SUGGEST.typeValue) {
                        ForumSp.getInstance()
                            .putString("publishFeedBackDraftCache", Gson().toJson(postBean))
                    } else {
                        ForumSp.getInstance()
                            .putString("publishShareMomentDraftCache", Gson().toJson(postBean))
                    }

                    // Questions and suggestions send the bean converted by toDraftBean, while
                    // other types go through buildRequest as params plus parts with upload
                    // progress. isEdit chooses between the edit and the new-post endpoint in each
                    // case.
                    publishCall = if (isEdit) {
                        if (postType == PostThreadType.SHAREMOMENT_QUESTIONS.typeValue) {
                            ForumApiService.Factory.create().publishEditFeedBackPost(ShareRequestBuilder.toDraftBean(postBean))
                        } else if (postType == PostThreadType.SHAREMOMENT_SUGGEST.typeValue) {
                            ForumApiService.Factory.create().publishEditSuggestPost(ShareRequestBuilder.toDraftBean(postBean))
                        } else {
                            val requestBuilder = ShareRequestBuilder.buildRequest(this, postBean, progressListener)
                            ForumApiService.Factory.create().publishEditPost(requestBuilder.params, requestBuilder.parts)
                        }
                    } else {
                        if (postType == PostThreadType.SHAREMOMENT_QUESTIONS.typeValue) {
                            ForumApiService.Factory.create().publishFeedBackPost(ShareRequestBuilder.toDraftBean(postBean))
                        } else if (postType == PostThreadType.SHAREMOMENT_SUGGEST.typeValue) {
                            ForumApiService.Factory.create().publishSuggestPost(ShareRequestBuilder.toDraftBean(postBean))
                        } else {
                            val requestBuilder = ShareRequestBuilder.buildRequest(this, postBean, progressListener)
                            ForumApiService.Factory.create().publishPost(requestBuilder.params, requestBuilder.parts)
                        }
                    }

                    // The call runs only while the service is marked running, so an intent handled
                    // after onDestroy sends no request and posts no further event.
                    if (isRunning) {
                        run {
                            val startTime = SystemClock.elapsedRealtime()
                            try {
                                // The elvis return leaves the run block without posting a result
                                // when publishCall is null.
                                val publishPostResultBean =
                                    publishCall?.execute()
                                        ?: return@run
                                val endTime = SystemClock.elapsedRealtime()
                                val duration = endTime - startTime
                                // The elapsed time of the call is reported under the same event id
                                // here and in the catch block, so both success and failure are
                                // timed.
                                VivoDataReportUtils.reportImmediateEvent(
                                    "00036|077",
                                    hashMapOf(
                                        "duration" to duration.toString()
                                    )
                                )
                                if (publishPostResultBean.isSuccessful) {
                                    // Success needs an HTTP 2xx, body code 0 and non-null data;
                                    // any other combination falls through to dealPublishFailed
                                    // below.
                                    if (publishPostResultBean.body()?.code == 0 && publishPostResultBean.body()?.data != null) {
                                        val text = publishPostResultBean.body()?.toast
                                        // A null or empty server toast is replaced by the default
                                        // success string.
                                        val toastStr = if (text != null && text.isNotEmpty()) {
                                            publishPostResultBean.body()?.toast
                                        } else {
                                            ResourceUtils.getString2(R.string.space_forum_post_success_toast)
                                        }
                                        // runBlocking holds the worker thread until the toast has
                                        // been issued on the main thread, so the toast always
                                        // comes before the success event.
                                        runBlocking {
                                            withContext(Dispatchers.Main) {
                                                LogUtils.d(TAG, "post service showToast text = $toastStr")
                                                ForumExtend.showToast(null, toastStr)
                                            }
                                        }
                                        dealPublishSuccess(
                                            skipPackageName,
                                            postType,
                                            postBean,
                                            publishPostResultBean.body()?.data?.tid,
                                            publishPostResultBean.body()?.data?.shareBean
                                        )
                                        // Returning here keeps a successful publish from also
                                        // reaching dealPublishFailed.
                                        return
                                    }
                                }
                                // For an HTTP error body() is null, so dealPublishFailed takes its
                                // exception branch with a null exception and posts an empty
                                // message.
                                dealPublishFailed(
                                    postType,
                                    postBean,
                                    publishPostResultBean.body(),
                                    isEdit,
                                    null,
                                    postBean
                                )
                            } catch (e: Exception) {
                                LogUtils.error(TAG, "handle PublishPost : " + e.message)
                                val endTime = SystemClock.elapsedRealtime()
                                val duration = endTime - startTime
                                VivoDataReportUtils.reportImmediateEvent(
                                    "00036|077",
                                    hashMapOf(
                                        "duration" to duration.toString()
                                    )
                                )
                                // No request bean is passed as postBean here, so the stats event
                                // reports mediaType "0"; postBean is still given as checkBean to
                                // choose code -3.
                                dealPublishFailed(postType, null, null, isEdit, e, postBean)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called only after a response with code 0 and data, so the saved draft is no longer needed.
     */
    private fun dealPublishSuccess(
        skipPackageName: String?,
        postType: Int,
        postBean: ForumShareMomentBean.PublishPostRequestBean,
        tid: String?,
        shareBean: ForumShareMomentBean.PublishPostResultBean.ShareBean?
    ) {
        reportPublishStat(
            skipPackageName,
            tid,
            true,
            "",
            postType,
            postBean
        )

        if (postType == PostThreadType.SHAREMOMENT_QUESTIONS.typeValue || postType == PostThreadType.SHAREMOMENT_SUGGEST.typeValue) {
            ForumSp.getInstance().remove("publishFeedBackDraftCache")
        } else {
            ForumSp.getInstance().remove("publishShareMomentDraftCache")
        }

        // Posts code 1 for a text-only post and code 0 for one with media. Only the code-0 event
        // carries the server's shareBean, and neither carries images or a cover.
        if (!hasPublishableContent(postBean)) {
            val publishResultBean = EBPublishResult(
                1,
                tid,
                0,
                "",
                "",
                false,
                null,
                null,
                false,
                postType
            )
            EventBus.getDefault().post(publishResultBean)
        } else {
            val publishResultBean = EBPublishResult(
                0,
                tid,
                0,
                "",
                "",
                false,
                null,
                shareBean,
                false,
                postType
            )
            EventBus.getDefault().post(publishResultBean)
        }
    }

    /**
     * postBean is the bean whose image entries may be flagged and re-saved, and it is null on the
     * exception path. checkBean is always the original request and is used only to choose code -3.
     */
    private fun dealPublishFailed(
        postType: Int,
        postBean: ForumShareMomentBean.PublishPostRequestBean?,
        publishPostResultBean: ForumShareMomentBean.PublishPostResultBean?,
        isEdit: Boolean,
        exception: Exception?,
        checkBean: ForumShareMomentBean.PublishPostRequestBean
    ) {
        // -1 is the generic failure code, replaced by -3 for text-only posts or by 14008 when the
        // server returns that code.
        var code = -1
        if (publishPostResultBean != null) {
            // Runs only when the server returns a non-empty list of failed image indexes.
            publishPostResultBean.data?.errorIndexList?.takeIf { it.isNotEmpty() }?.let { errorIndexList ->
                // flag the images the server reported as failed, then keep the draft
                errorIndexList.forEach {
                    if (null != postBean) {
                        // Each index the server lists is used directly as a position in
                        // imageListModels, and that entry is set to type 5 before the draft is
                        // saved again.
                        postBean.imageListModels?.get(it)?.type = 5
                    }
                }
                if (postType == PostThreadType.SHAREMOMENT_QUESTIONS.typeValue || postType == PostThreadType.SHAREMOMENT_SUGGEST.typeValue) {
                    if (postBean != null) {
                        ForumSp.getInstance()
                            .putString("publishFeedBackDraftCache", Gson().toJson(postBean))
                    }
                } else {
                    if (postBean != null) {
                        ForumSp.getInstance()
                            .putString("publishShareMomentDraftCache", Gson().toJson(postBean))
                    }
                }
            }
            reportPublishStat(
                success = false,
                publishPostResultBean = publishPostResultBean?.msg ?: "",
                postType = postType,
                postBean = postBean
            )

            // Falls back to the default failure hint when the server toast is null or empty.
            val failedMsg = if (publishPostResultBean?.toast.isNullOrEmpty()) {
                ResourceUtils.getString2(R.string.space_forum_publish_fail_hint)
            } else {
                publishPostResultBean?.toast
            }

            val onlyTextMsg = !hasPublishableContent(checkBean)
            if (onlyTextMsg) {
                code = -3
            }
            // The 14008 check comes after the text-only check, so a text-only post rejected with
            // 14008 gets code 14008, not -3.
            if (publishPostResultBean?.code == 14008) {
                code = 14008
            }
            val publishResultBean = EBPublishResult(code, "", 0, failedMsg, "", false, null, null, isEdit, postType)
            EventBus.getDefault().post(publishResultBean)
        } else {
            // Reached for a thrown exception and for a response with no body.
            LogUtils.error(TAG, "method dealPublishFailed resultBean is null may be has exception")
            reportPublishStat(
                success = false,
                publishPostResultBean = exception?.message ?: "",
                postType = postType,
                postBean = postBean
            )

            // An exception whose message is exactly "Canceled" is only logged and reported, and no
            // failure event is posted.
            if (exception?.message != "Canceled") {
                // A message that contains "No such file or directory" is shown as the missing-file
                // string, and any other message as an empty string.
                val string = if (null != exception?.message && exception.message!!.contains(
                        "No such file or directory"
                    )
                ) {
                    ResourceUtils.getString2(R.string.space_forum_upload_failed_file_not_exist)
                } else {
                    ""
                }
                val onlyTextMsg = !hasPublishableContent(checkBean)
                if (onlyTextMsg) {
                    code = -3
                }
                val publishResultBean = EBPublishResult(code, "", 0, string, "", false, null, null, isEdit, postType)
                EventBus.getDefault().post(publishResultBean)
            }
        }
    }

    /**
     * Defaults let dealPublishFailed pass only the fields it has; a null package name or message
     * is sent as an empty string.
     */
    private fun reportPublishStat(
        skipPackageName: String? = "",
        tid: String? = "",
        success: Boolean,
        publishPostResultBean: String? = "",
        postType: Int,
        postBean: ForumShareMomentBean.PublishPostRequestBean?
    ) {
        // content_type is "question", "advice" or "moment" by postType, and result is "1" for
        // success and "2" for failure. videos is always "0". mediaType is "1" when hasValidImages
        // is true, "2" when there is a videoPath or editVideoId, and "0" otherwise, including when
        // postBean is null.
        val map = hashMapOf(
            "pkgname" to (skipPackageName ?: ""),
            "tid" to tid,
            "content_type" to
                    if (postType == PostThreadType.SHAREMOMENT_QUESTIONS.typeValue) {
                        "question"
                    } else if (postType == PostThreadType.SHAREMOMENT_SUGGEST.typeValue) {
                        "advice"
                    } else {
                        "moment"
                    },
            "error_msg" to (publishPostResultBean ?: ""),
            "result" to
                    if (success) "1"
                    else "2",
            "videos" to "0",
            "mediaType" to
                    if (hasValidImages(postBean)) {
                        "1"
                    } else {
                        if (postBean == null || (postBean.videoPath.isNullOrEmpty() && postBean.editVideoId.isNullOrEmpty())) {
                            "0"
                        } else {
                            "2"
                        }
                    }
        )
        VivoDataReportUtils.reportImmediateEvent("00037|077", map)
    }

    override fun onCreate() {
        super.onCreate()
        // Marks the service as running so that onHandleIntent will execute the call.
        isRunning = true
    }

    override fun onDestroy() {
        // Cancelling makes a pending execute on the worker thread end in the catch block of
        // onHandleIntent.
        publishCall?.cancel()
        isRunning = false
        super.onDestroy()
    }

    companion object {
        private const val TAG = "PostShareMomentIntentService"
        private const val ACTION_PUBLISH_POST = "com.vivo.space.forum.service.action.publish.post"

        @JvmField
        var isRunning = false

        @JvmStatic
        fun startPublish(
            activity: AbsShareActivity<*, *>,
            postBean: ForumShareMomentBean.PublishPostRequestBean,
            isEdit: Boolean,
            postType: Int?,
            skipPackageName: String?
        ) {
            // The extra keys must match the ones read in onHandleIntent. A null postType is stored
            // as a null extra, so getIntExtra falls back to SHARE_MOMENT.
            val intent = Intent(activity, PostShareMomentIntentService::class.java).apply {
                action = ACTION_PUBLISH_POST
                putExtra("postBean", postBean)
                putExtra("isEdit", isEdit)
                putExtra("postType", postType)
                putExtra("skipPackageName", skipPackageName)
            }
            activity.startService(intent)
        }

        @JvmStatic
        fun hasValidImages(postBean: ForumShareMomentBean.PublishPostRequestBean?): Boolean {
            if (null != postBean) {
                val imageList = postBean.imageListModels
                var noImages = imageList.isNullOrEmpty()
                var onlyEmptyImage = null != imageList && imageList.size == 1 && (
                        imageList[0]?.imageUrl.isNullOrEmpty()
                        )
                return !noImages && !onlyEmptyImage
            }
            return false
        }

        @JvmStatic
        fun hasPublishableContent(postBean: ForumShareMomentBean.PublishPostRequestBean): Boolean {
            return hasValidImages(postBean) || (
                    !postBean.videoPath.isNullOrEmpty()
                    ) || (
                    !postBean.editVideoId.isNullOrEmpty()
                    )
        }
    }

    /**
     * Codes used here: 2 started, -2 progress, 0 success with media, 1 text-only success, -1
     * failure, -3 text-only failure and 14008 as returned by the server. The default code 3 is
     * never sent by this service.
     */
    data class EBPublishResult(
        var code: Int = 3,
        var tid: String? = "",
        var progress: Int = 0,
        var failedMsg: String? = "",
        var imgUrl: String? = "",
        var onlyTextMsg: Boolean = false,
        var videoCoverUri: String? = null,
        var shareBean: ForumShareMomentBean.PublishPostResultBean.ShareBean? = null,
        var isEditPostFlag: Boolean = false,
        var postType: Int = PostThreadType.SHARE_MOMENT.typeValue
    )
}
