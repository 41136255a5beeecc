/*
 * Builds the multipart video part for a live photo. As a side effect, it writes that video's MD5
 * into the caller's parameter map under fileMd5.
 */
package com.vivo.space.forum.share.viewmodel

import com.vivo.external_livephoto.LivePhoto
import com.vivo.space.forum.utils.ForumCommonUtils
import app.fileio.FileIo
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal fun loadLivePhotoVideoPart(
    livePhotoInfo: LivePhoto,
    params: MutableMap<String, RequestBody>
): MultipartBody.Part? {
    // This replaces any fileMd5 already in the map. A null hash is sent as an empty string.
    val m2ContainerFileMd5 = FileIo.getFileMd5(livePhotoInfo.videoPath) ?: ""
    params["fileMd5"] = ForumCommonUtils.createTextRequestBody(m2ContainerFileMd5)
    // The part is named video and keeps the file's own name. It is typed video/mp4 whatever the
    // file's real format.
    return MultipartBody.Part.createFormData(
        "video",
        File(livePhotoInfo.videoPath).name,
        RequestBody.create(MediaType.parse("video/mp4"), File(livePhotoInfo.videoPath))
    )
}
