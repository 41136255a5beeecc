/*
 * Uploads one picked media file for a share post. It copies the file under a unique name,
 * optionally reads live-photo data, and compresses images that are neither videos nor marked
 * original. It then builds multipart params and sends the file by one of three routes: videos
 * through ShareEditViewModel.startVideoUpload, live photos through uploadPostLivePhotoImage with a
 * separate video part, and other images through uploadPostImage. Progress is emitted on
 * model.uploadProgressFlow, and results are reported through uploadMedia, uploadEmptyFile or
 * uploadFailed. run is a suspend function and must be called from a coroutine.
 */
package com.vivo.space.forum.share.viewmodel

import android.content.Context
import android.support.v4.media.f_2
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.k1_2
import com.vivo.space.forum.api.ForumKotlinApiService.ServiceFactory
import com.vivo.space.forum.entity.UploadMediaBean
import com.vivo.space.forum.share.fragment.AbsShareFragment.MediaUploadProgressBean
import com.vivo.space.forum.share.viewmodel.ShareEditViewModel.VideoIdBean
import com.vivo.space.forum.utils.ForumCommonUtils
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ProgressRequestBody
import com.vivo.space.forum.utils.UploadProgressListener
import com.vivo.space.imagepicker.compress.copyFileWithUniqueName
import com.vivo.space.imagepicker.compress.getCompressFormat
import com.vivo.space.imagepicker.compress.CompressTaskList
import com.vivo.space.imagepicker.compress.ImageCompressor
import com.vivo.space.lib.utils.LogUtils
import image2.ImageCompressHelper
import app.ui.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.util.HashMap

/**
 * Holds the inputs for one upload; tid is sent only when non-empty, while draftId is always sent.
 */
internal class UploadMediaTask(
    private val context: Context,
    private val mediaBean: UploadMediaBean,
    private val needLivePhotoDetect: Boolean,
    private val model: ShareEditViewModel,
    private val tid: String,
    private val draftId: String,
    private val needVideoCover: Boolean
) {

    /**
     * Runs as the compressor's callback, with the file as it was before compression, so
     * getCompressFormat reads the format of the source file; the task list is submitted to
     * ImageCompressHelper and then passed to DialogUtils.postItem.
     */
    private fun compressCallback(file: File, taskList: CompressTaskList) {
        ImageCompressHelper.submitCompress(
            taskList,
            2500,
            1,
            getCompressFormat(file),
            100
        )
        DialogUtils.postItem(taskList, 10)
    }

    suspend fun run() {
        // The copy may be null; a null here skips detection and compression and ends in
        // uploadEmptyFile below.
        var file = copyFileWithUniqueName(mediaBean.path)
        LogUtils.verbose("ShareEditViewModel", "file path:${file?.path}")
        var livePhotoPart: MultipartBody.Part? = null
        // Detection runs before compression, so it reads the copied file as it was, not the
        // compressed result.
        val livePhotoInfo = file?.let { if (needLivePhotoDetect) {
            model.getLivePhotoInfo(context, it)
        } else null }
        if (!mediaBean.isVideo() && file != null && file.exists() && !mediaBean.isOrigin) { // origin or video not compress
            // file is reassigned by the next call, so the pre-compression file is captured here
            // for the callback.
            val compressFile = file
            // The compressed result replaces file; if it is null or missing, the upload is treated
            // as empty.
            file = ImageCompressor.compressImageSuspend(context, file, "2",
                2048L
            ) {
                compressCallback(compressFile, this)
            }
        }

        val realFile = file
        if (realFile == null || !realFile.exists()) {
            ShareEditViewModel.uploadEmptyFile(model, mediaBean)
            return
        } else {
            val params = HashMap<String, RequestBody>()
            if (tid.isNotEmpty()) {
                params["tid"] = ForumCommonUtils.createTextRequestBody(tid)
            }

            // Live-photo params take precedence over video params; only the live-photo branch sets
            // livePhotoPart, which the live-photo request needs later.
            if (livePhotoInfo != null) {
                withContext(Dispatchers.IO) {
                    livePhotoPart = ShareEditViewModel.addLivePhotoParams(livePhotoInfo, params)
                }
            } else if (mediaBean.isVideo()) {
                withContext(Dispatchers.IO) {
                    ShareEditViewModel.addVideoParams(realFile, params)
                }
            }
            params["draftId"] = ForumCommonUtils.createTextRequestBody(draftId)

            var fileToken = ""
            var fileSuffix = ""
            try {
                // The token becomes the filename of the "image" multipart part.
                fileToken = withContext(Dispatchers.IO) {
                    ShareEditViewModel.fetchFileToken(realFile)
                }
                // The suffix is the text after the last dot of the original path, so "x/pic.jpg"
                // gives "jpg"; with no dot, lastIndexOf returns -1 and the whole path is used.
                fileSuffix = mediaBean.path.substring(mediaBean.path.lastIndexOf(".") + 1)
            } catch (e: Exception) {
                k1_2.c("get image file err: ", e.message, "ShareEditViewModel")
            }

            // The MIME type pairs the media kind with that suffix, for example "image/jpg".
            val requestBody = RequestBody.create(
                MediaType.parse("${if (mediaBean.isVideo()) "video" else "image"}/$fileSuffix"),
                realFile
            )

            // Before sending, progress starts at zero, with the file length as the total.
            model.uploadProgressFlow
                .emit(MediaUploadProgressBean(mediaBean.fileId, 0, realFile.length()))

            val progressRequestBody = ProgressRequestBody(requestBody)
            progressRequestBody.setListener(object : UploadProgressListener {
                override fun onProgress(progress: Int, total: Long) {
                    // The listener's total is ignored; the model receives the file itself and the
                    // progress as a long.
                    model.onUploadProgress(mediaBean, realFile, progress.toLong())
                }
            })

            val imageBody = MultipartBody.Part.createFormData("image", fileToken, progressRequestBody)
            if (mediaBean.isVideo()) {
                // The video upload is launched in the model's scope, so run returns at once
                // without waiting for it.
                model.viewModelScope.launch {
                    ShareEditViewModel.startVideoUpload(
                        model, mediaBean, needVideoCover, realFile, draftId, tid
                    )
                }
                return
            }
            if (livePhotoInfo == null) {
                try {
                    // Plain-image route, sending the params map and the image part.
                    val uploadResponse = ServiceFactory.createBbsService().uploadPostImage(params, imageBody)
                    if (uploadResponse.isSuccess) {
                        val uploadResult = uploadResponse.data
                        if (uploadResult != null) {
                            ShareEditViewModel.uploadMedia(model, mediaBean, uploadResult)
                            if (mediaBean.isVideo()) {
                                val videoId = uploadResult.id
                                if (!videoId.isNullOrEmpty() && needVideoCover) {
                                    model.requestVideoCover(VideoIdBean(mediaBean.fileId, videoId))
                                }
                            }
                        } else {
                            ShareEditViewModel.uploadEmptyFile(model, mediaBean)
                        }
                        // The final progress equals the total, and it is emitted only when the
                        // response reports success.
                        model.uploadProgressFlow.emit(
                            MediaUploadProgressBean(
                                mediaBean.fileId,
                                realFile.length(),
                                realFile.length()
                            )
                        )
                    }
                    // the error is only handled when the response reports a failure
                    uploadResponse.error?.takeIf { uploadResponse.hasError() }?.let { error ->
                        LogUtils.error("ShareEditViewModel", "uploadPostImage failed: $error")
                        // A toast appears only when the error carries one; the failure callback
                        // runs either way.
                        error.toast?.let { ForumExtend.showToast(context, it) }
                        ShareEditViewModel.uploadFailed(model, mediaBean, realFile)
                    }
                } catch (e: Exception) {
                    // Any exception from the request or the result handling is reported as a
                    // failed upload.
                    f_2.c("upLoadMedia Exception = ", e.message, "ShareEditViewModel")
                    ShareEditViewModel.uploadFailed(model, mediaBean, realFile)
                }
                return
            }
            // Without the live photo's video part there is nothing to send with the image.
            val videoPart = livePhotoPart
            if (videoPart == null) {
                ShareEditViewModel.uploadFailed(model, mediaBean, realFile)
                return
            }
            // A thrown call is reported as a failed upload, as for a plain image.
            val uploadResponse = try {
                // The live-photo request carries the params, the video part and the image part
                // together.
                ServiceFactory.createBbsService()
                    .uploadPostLivePhotoImage(params, videoPart, imageBody)
            } catch (e: Exception) {
                f_2.c("upLoadMedia Exception = ", e.message, "ShareEditViewModel")
                ShareEditViewModel.uploadFailed(model, mediaBean, realFile)
                return
            }
            // Success handling matches the plain-image route, with no video-cover request.
            if (uploadResponse.isSuccess) {
                val uploadResult = uploadResponse.data
                LogUtils.verbose("ShareEditViewModel", "uploadPostLivePhotoImage success: $uploadResult")
                if (uploadResult != null) {
                    ShareEditViewModel.uploadMedia(model, mediaBean, uploadResult)
                } else {
                    ShareEditViewModel.uploadEmptyFile(model, mediaBean)
                }
                model.uploadProgressFlow.emit(
                    MediaUploadProgressBean(
                        mediaBean.fileId,
                        realFile.length(),
                        realFile.length()
                    )
                )
            }
            // As on the plain-image route, the error is acted on only when hasError confirms it.
            uploadResponse.error?.takeIf { uploadResponse.hasError() }?.let { error ->
                LogUtils.error("ShareEditViewModel", "upLoadMedia failed: $error")
                error.toast?.let { ForumExtend.showToast(context, it) }
                ShareEditViewModel.uploadFailed(model, mediaBean, realFile)
            }
        }
    }
}
