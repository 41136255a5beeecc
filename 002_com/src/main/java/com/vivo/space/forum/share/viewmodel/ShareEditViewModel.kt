/*
 * Drives a share-post editor: it loads draft info, generates the post, uploads picked media one
 * file at a time and polls the server for video covers. Results reach observers two ways. One-shot
 * replies such as the post and the draft go into LiveData. Per-file upload results, progress and
 * found covers go into shared flows, each keyed by fileId so a collector can match them to its
 * placeholders. Upload work is delegated to task objects that receive this view model and call
 * back into it. videoIdList and videoCoverJob are the state shared between the cover-polling
 * calls.
 */
package com.vivo.space.forum.share.viewmodel

import android.content.Context
import okhttp3.RequestBody
import okhttp3.MultipartBody
import com.vivo.space.component.retrofit.BaseAPIResult

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.vivo.external_livephoto.LivePhoto
import com.vivo.external_livephoto.LivePhotoProvider
import com.vivo.external_livephoto.VivoLivePhotoFactory
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.activity.PostEditCoverBean
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.SharePostGenerateReqDto
import com.vivo.space.forum.entity.SharePostGenerateServerDto
import com.vivo.space.forum.entity.ShareTextDraftInfoReqBean
import com.vivo.space.forum.entity.ShareTextDraftInfoServerBean
import com.vivo.space.forum.entity.ShareVideoCoverReqBean
import com.vivo.space.forum.entity.UpLoadMediaServerDto
import com.vivo.space.forum.entity.UploadImageCallBackBean
import com.vivo.space.forum.entity.UploadMediaBean
import com.vivo.space.forum.entity.UploadVideoCallBackBean
import com.vivo.space.forum.share.fragment.AbsShareFragment
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.lib.utils.LivePhotoHelper
import com.vivo.space.lib.utils.LogUtils
import app.media4.MediaUtils
import common.once.OneTimeValue

import java.io.File
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs block with the reply's data when the server answered with success. */
private inline fun <T> BaseAPIResult<T>.onSuccess(block: (T?) -> Unit): BaseAPIResult<T> {
    // block may receive null data even on success; returning this lets onFailure chain on the same
    // reply.
    if (isSuccess()) block(getData())
    return this
}

/** Runs block with the reply's failure when the server answered with an error code. */
private inline fun <T> BaseAPIResult<T>.onFailure(block: (BaseAPIResult.Failure?) -> Unit): BaseAPIResult<T> {
    // Each helper checks its own flag, so whether none, one or both blocks run depends only on
    // isSuccess and hasError.
    if (hasError()) block(getError())
    return this
}


/**
 * Only viewModelScope launches are used, so every request and upload started here is cancelled
 * when the view model is cleared.
 */
class ShareEditViewModel : ViewModel() {

    companion object {

        private const val TAG = "ShareEditViewModel"

        /** The multipart file name an upload is sent under: the form-encoded file name. */
        @JvmStatic
        internal fun fetchFileToken(file: File): String = encodeFileName(file)

        /** A live photo is sent with its video part; the part's MD5 goes into params. */
        @JvmStatic
        internal fun addLivePhotoParams(livePhoto: LivePhoto, params: MutableMap<String, RequestBody>): MultipartBody.Part? =
            loadLivePhotoVideoPart(livePhoto, params)

        /** A video is sent with its file's MD5. */
        @JvmStatic
        internal fun addVideoParams(file: File, params: MutableMap<String, RequestBody>) {
            addFileMd5(file, params)
        }

        /** Videos go up in chunks through VideoFileChunkUploadHelper. */
        @JvmStatic
        internal suspend fun startVideoUpload(
            model: ShareEditViewModel, mediaBean: UploadMediaBean, needVideoCover: Boolean,
            file: File, draftId: String, tid: String
        ) {
            model.uploadVideo(mediaBean, needVideoCover, file, draftId, tid)
        }

        /**
         * Reports the file as uploaded with flag "0" and the server's reply.
         */
        @JvmStatic
        internal suspend fun uploadMedia(model: ShareEditViewModel, bean: UploadMediaBean, serverDto: UpLoadMediaServerDto) {
            model.uploadMedia(bean, serverDto)
        }

        /** Nothing could be sent (no file, or no reply data): reported as a failed upload. */
        @JvmStatic
        internal suspend fun uploadEmptyFile(model: ShareEditViewModel, bean: UploadMediaBean) {
            // Unlike uploadFailed, this path emits no progress update.
            model.onUploadFailure(bean)
        }

        @JvmStatic
        internal suspend fun uploadFailed(model: ShareEditViewModel, bean: UploadMediaBean, media: File) {
            // Emits the "-1" result and then a progress of full length over full length, so the
            // progress shown for that file reaches its end.
            model.uploadFailed(bean, media)
        }
    }

    internal suspend fun onUploadSuccess(bean: UploadMediaBean, serverDto: UpLoadMediaServerDto) {
        // Same path as the companion's uploadMedia: a "0" result routed by media type.
        uploadMedia(bean, serverDto)
    }

    internal suspend fun onUploadFailure(bean: UploadMediaBean) {
        // An empty UpLoadMediaServerDto carries the failure, so the callback bean has only fileId
        // and the "-1" flag from this call.
        emitUploadResult(bean, "-1", UpLoadMediaServerDto())
    }

    /** Polls the server for the cover of an uploaded video. */
    fun requestVideoCover(bean: VideoIdBean) {
        // Goes through startVideoCoverTask, so a running cover poll is cancelled first.
        startVideoCoverTask(bean)
    }

    internal fun updateVideoId(bean: VideoIdBean) {
        // Only starts cover polling; it does not add the bean to videoIdList.
        requestVideoCover(bean)
    }

    /**
     * Holds null when the generate request failed.
     */
    val postResult = MutableLiveData<OneTimeValue<SharePostGenerateServerDto?>>()

    /**
     * Set only on a successful reply; a failed request leaves the previous value.
     */
    val draftInfo = MutableLiveData<ShareTextDraftInfoServerBean?>()

    /**
     * Image results only; emitUploadResult sends video results to videoUploadFlow instead.
     */
    val mediaUploadFlow = MutableSharedFlow<UploadImageCallBackBean>()

    /**
     * Carries both video upload results and, later, covers found by getTextVideoCoverList for the
     * same fileId.
     */
    val videoUploadFlow = MutableSharedFlow<UploadVideoCallBackBean>()

    /**
     * Videos still waiting for a cover; getTextVideoCoverList removes an entry once a non-empty
     * cover url arrives for it.
     */
    internal var videoIdList = mutableListOf<VideoIdBean>()

    val uploadProgressFlow = MutableSharedFlow<AbsShareFragment.MediaUploadProgressBean>()

    val coverBean = MutableLiveData<PostEditCoverBean?>()

    val coverUrl = MutableLiveData<String>()

    val uploadingFlag = MutableLiveData<Boolean?>()

    /** Set once a post was handed to PostShareHelper; the editor page then closes. */
    val publishResult = MutableLiveData<Boolean>()

    /**
     * Keeps at most one cover task running from startVideoCoverTask.
     */
    private var videoCoverJob: Job? = null

    /**
     * Equality and hashCode both use fileId and videoId, so two beans for the same pair match in
     * lists and hash sets.
     */
    class VideoIdBean(val fileId: String, val videoId: String) {
        override fun toString(): String {
            return "VideoIdBean(fileId=$fileId, videoId=$videoId)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VideoIdBean) return false

            if (fileId != other.fileId) return false
            if (videoId != other.videoId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = fileId.hashCode()
            result = 31 * result + videoId.hashCode()
            return result
        }
    }

    /**
     * Asks for covers of every pending videoId in one request. For example, with pending
     * [(f1,v1),(f2,v2)] and a reply giving v2 the url "u", it emits id v2, fileId f2, poster "u"
     * with status "0", and the list shrinks to [(f1,v1)], so the next call asks only for v1.
     */
    internal suspend fun getTextVideoCoverList() {
        val videoReq =
            ForumKotlinApiService.ServiceFactory.createBbsService()
                .getVideoCoverList(ShareVideoCoverReqBean(videoIdList.map { it.videoId }))

        videoReq.onSuccess { data ->
            data?.forEach { videoIdBean ->
                videoIdBean.url?.apply {
                    // An empty or null url leaves the entry pending for a later call.
                    if (isNotEmpty()) {
                        // Gives -1 when no pending entry has this videoId, for example a second
                        // reply item for a videoId already removed.
                        val index = videoIdList.indexOfFirst {
                            it.videoId == videoIdBean.videoId
                        }
                        // The emit and removeAt below run only when this check passes for the
                        // found index.
                        if (ForumExtend.isValidIndex(index = index, list = videoIdList)) {
                            //  sharedFlow reply
                            videoUploadFlow.emit(
                                UploadVideoCallBackBean().apply {
                                    // Missing ids in the reply become empty strings in the
                                    // callback.
                                    id = videoIdBean.videoId ?: ""
                                    fileId = videoIdList[index].fileId
                                    status = "0"
                                    poster = videoIdBean.url ?: ""
                                    posterId = videoIdBean.id ?: ""
                                }
                            )
                            // The loop walks the reply data, not videoIdList, so removing from the
                            // list here does not disturb the iteration.
                            videoIdList.removeAt(index)

                        }
                    }
                }
            }
        }.onFailure {
            // On failure only a log line is written; every entry stays pending.
            LogUtils.error(TAG, "getTextVideoCoverList onFailure: " + it)
        }
    }

    private suspend fun uploadMedia(bean: UploadMediaBean, serverDto: UpLoadMediaServerDto) {
        //post success
        emitUploadResult(bean, "0", serverDto)
    }

    private suspend fun uploadFailed(bean: UploadMediaBean, media: File) {
        //post failed
        emitUploadResult(bean, "-1", UpLoadMediaServerDto())

        //progress update
        uploadProgressFlow.emit(AbsShareFragment.MediaUploadProgressBean(bean.fileId, media.length(), media.length()))
    }

    /**
     * Converts the server reply into the callback bean for the file's type, stamped with its
     * fileId and the "0" or "-1" flag.
     */
    private suspend fun emitUploadResult(
        bean: UploadMediaBean, resultFlag: String, serverDto: UpLoadMediaServerDto
    ) {
        if (bean.isVideo()) {
            //video post result
            videoUploadFlow.emit(serverDto.toVideoCallBackBean(bean.fileId, resultFlag))
        } else {
            mediaUploadFlow.emit(serverDto.toImageCallBackBean(bean.fileId, resultFlag))
        }
    }

    fun generatePost(reqDto: SharePostGenerateReqDto) {
        // viewModelScope runs on the main dispatcher, so the LiveData below can be set through
        // value.
        viewModelScope.launch {
            val postReq =
                ForumKotlinApiService.ServiceFactory.createBbsService()
                    .generatePost(reqDto)

            postReq.onSuccess {
                // A success without data also posts null, so observers see the same value as on
                // failure.
                postResult.value = OneTimeValue(it)
            }.onFailure {
                LogUtils.verbose(TAG, "generatePost onFailure: " + it)
                postResult.value = OneTimeValue(null)
            }
        }
    }

    fun getShareDraftInfo(bean: ShareTextDraftInfoReqBean) {
        viewModelScope.launch {
            val req =
                ForumKotlinApiService.ServiceFactory.createBbsService().getShareDraftInfo(bean)

            req.onSuccess {
                draftInfo.value = it
            }.onFailure {
                LogUtils.error(TAG, "getShareDraftInfo onFailure: " + it)
            }
        }
    }


    /**
     * Reads the picked files, hands their placeholders to end, then uploads each one. The two ids
     * are the post id (tid) and the draft (generate) id the uploads are filed under; the two flags
     * ask for a video cover and for live photo detection.
     */
    fun handlePickedMediaList(
        context: Context, forumId: String, topicId: String,
        list: List<PickedMedia>, isOriginCover: Boolean,
        isNewDraft: Boolean = true, end: (resultList: List<UploadMediaBean>?) -> Unit?
    ) {
        LogUtils.verbose(TAG, "start handlePickedMediaList process")

        viewModelScope.launch {
            // forumId becomes tid, topicId becomes draftId, isOriginCover becomes needVideoCover,
            // and isNewDraft becomes needLivePhotoDetect; end is passed as showLoadingImage.
            PickedMediaUploadTask(
                medias = list,
                context = context,
                viewModel = this@ShareEditViewModel,
                showLoadingImage = { end(it) },
                tid = forumId,
                draftId = topicId,
                needVideoCover = isOriginCover,
                needLivePhotoDetect = isNewDraft
            ).run()
        }
    }

    /** Uploads one file; PickedMediaUploadTask calls it for each picked file in turn. */
    internal suspend fun startUploadMedia(
        context: Context, mediaBean: UploadMediaBean, tid: String, draftId: String,
        needVideoCover: Boolean, needLivePhotoDetect: Boolean
    ) {
        // The task gets this view model so it can report back through the companion bridges.
        UploadMediaTask(context, mediaBean, needLivePhotoDetect, this, tid, draftId, needVideoCover).run()
    }

    fun startVideoCoverTask(bean: VideoIdBean) {
        // Cancelling first means a new bean replaces the previous poll; the earlier video's
        // polling stops.
        videoCoverJob?.cancel()
        videoCoverJob = viewModelScope.launch {
            runVideoCoverTask(bean)
        }
    }


    fun upLoadCover(
        activity: ForumBaseActivity, uploadApkPath: String,
        userId: String, forumId: String,
        isVideo: Boolean, fileId: String
    ) {
        viewModelScope.launch {
            // fileId is passed before forumId, in a different order from the one upLoadCover
            // receives them in.
            uploadCoverTask(activity, uploadApkPath, userId, fileId, forumId, isVideo)
        }
    }

    /**
     * Returns a LivePhoto only when the path is a live photo, the decode directory is ready and
     * decoding returns a result; in every other case it returns null. The work runs on the IO
     * dispatcher.
     */
    internal suspend fun getLivePhotoInfo(context: Context, media: File): LivePhoto? = withContext(Dispatchers.IO) {
        val vlp: LivePhotoProvider = VivoLivePhotoFactory.create(context)

        val isLivePhoto = MediaUtils.isLivePhotoPath(context, media.path)
        LogUtils.verbose(TAG, " isLivePhoto:" + isLivePhoto)
        // Because of short-circuiting, the decode directory is set up only for files already known
        // to be live photos.
        if (isLivePhoto && LivePhotoHelper.initDecodePathDir()) {
            // The UUID keeps repeated decodes of one file apart: "a.jpg" is written as "a.jpg_"
            // plus a random UUID plus ".mp4".
            val vivoLivePhoto = vlp.decode(
                media.path, LivePhotoHelper.getDecodePathDir(),
                media.name + "_" + UUID.randomUUID() + ".mp4"
            )
            if (vivoLivePhoto != null) {
                LogUtils.verbose(
                    TAG,
                    " decode livePhoto success: "
                            + vivoLivePhoto.videoPath + "  --- " + vivoLivePhoto.imagePath
                )
                vivoLivePhoto
            } else {
                LogUtils.error(TAG, "vlp.decode livePhoto failed")
                null
            }
        } else {
            LogUtils.error(
                TAG, "isLivePhoto false or decode initDecodePathDir failed"
            )
            null
        }
    }

    /**
     * Uploads a single bean directly, skipping PickedMediaUploadTask and its end callback, with
     * the same argument mapping as handlePickedMediaList.
     */
    fun upLoadMedia(
        context: Context, bean: UploadMediaBean,
        forumId: String, topicId: String, isOriginCover: Boolean, isNewDraft: Boolean
    ) {
        LogUtils.verbose(TAG, "start upLoadMedia process")

        viewModelScope.launch {
            startUploadMedia(
                context = context,
                mediaBean = bean,
                tid = forumId,
                draftId = topicId,
                needVideoCover = isOriginCover,
                needLivePhotoDetect = isNewDraft
            )
        }
    }
}
