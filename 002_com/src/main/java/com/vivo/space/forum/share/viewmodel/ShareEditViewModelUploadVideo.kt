/*
 * Uploads a video file in chunks for the share editor and reports progress on uploadProgressFlow.
 * The chunk helper gets a callback that reports the uploaded byte count against the file's total
 * length. Once the helper returns, a null or empty file id reports failure and stops. Otherwise
 * success is reported with the server id, which can be paired with the local id, and a final
 * full-length progress event is emitted.
 */
package com.vivo.space.forum.share.viewmodel

import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.entity.UpLoadMediaServerDto
import com.vivo.space.forum.entity.UploadMediaBean
import com.vivo.space.forum.share.fragment.AbsShareFragment
import com.vivo.space.forum.share.utils.VideoFileChunkUploadHelper
import com.vivo.space.lib.utils.LogUtils
import java.io.File
import kotlinx.coroutines.launch

internal suspend fun ShareEditViewModel.uploadVideo(
    mediaBean: UploadMediaBean,
    needVideoCover: Boolean,
    file: File,
    draftId: String,
    tid: String
) {
    LogUtils.verbose("ShareEditViewModel", "uploadVideo - mediaBean:$mediaBean needVideoCover:$needVideoCover")
    val fileId = VideoFileChunkUploadHelper.uploadFile(
        file,
        draftId,
        tid,
        5242880,
        { uploadedLength -> onUploadProgress(mediaBean, file, uploadedLength) }
    )
    LogUtils.verbose("ShareEditViewModel", "uploadVideo - fileId:$fileId")
    if (fileId.isNullOrEmpty()) {
        onUploadFailure(mediaBean)
        return
    }
    onUploadSuccess(mediaBean, UpLoadMediaServerDto(id = fileId))
    if(needVideoCover) {
        // The local media id is paired with the server id only when a video cover is needed.
        updateVideoId(ShareEditViewModel.VideoIdBean(mediaBean.fileId, fileId))
    }
    LogUtils.verbose("ShareEditViewModel", "uploadVideo - emit 100% progress")
    // This event is emitted after success whatever the last callback reported, so listeners end
    // with uploaded length equal to total length.
    uploadProgressFlow.emit(
        AbsShareFragment.MediaUploadProgressBean(
            mediaBean.fileId,
            file.length(),
            file.length()
        )
    )
}

internal fun ShareEditViewModel.onUploadProgress(
    mediaBean: UploadMediaBean,
    file: File,
    uploadedLength: Long
) {
    // The callback is a plain function, so it cannot suspend and launches the emission in
    // viewModelScope instead; file.length() is read again for each event.
    viewModelScope.launch {
        uploadProgressFlow.emit(
            AbsShareFragment.MediaUploadProgressBean(
                mediaBean.fileId,
                uploadedLength,
                file.length()
            )
        )
    }
}
