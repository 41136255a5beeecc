/*
 * Adds a file's MD5 to a multipart parameter map as the text field fileMd5, replacing any earlier
 * value.
 */
package com.vivo.space.forum.share.viewmodel

import com.vivo.space.forum.utils.ForumCommonUtils
import app.fileio.FileIo
import java.io.File
import okhttp3.RequestBody

internal fun addFileMd5(
    file: File,
    params: MutableMap<String, RequestBody>
) {
    // A null hash becomes an empty string, so the field is still set.
    val fileMd5 = FileIo.getFileMd5(file.path) ?: ""
    params["fileMd5"] = ForumCommonUtils.createTextRequestBody(fileMd5)
}
