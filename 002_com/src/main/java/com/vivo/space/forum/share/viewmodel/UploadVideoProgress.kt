/*
 * Emits the same event as updateUploadProgress on uploadProgressFlow: the item's fileId, the
 * uploaded size minus one, and the file's length.
 */
package com.vivo.space.forum.share.viewmodel

import com.vivo.space.forum.entity.UploadMediaBean
import com.vivo.space.forum.share.fragment.AbsShareFragment
import java.io.File

internal suspend fun ShareEditViewModel.uploadVideoProgress(
    mediaBean: UploadMediaBean,
    uploadFileSize: Long,
    file: File
) {
    uploadProgressFlow.emit(
        AbsShareFragment.MediaUploadProgressBean(
            mediaBean.fileId,
            uploadFileSize - 1,
            file.length()
        )
    )
}
