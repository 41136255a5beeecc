/*
 * Forwards each video upload status to the text fragment's web page as JSON through
 * changeVideoUploadStatus. It then copies the server id into the upload entry with the same
 * fileId.
 */
package com.vivo.space.forum.share.fragment

import com.google.gson.Gson
import com.vivo.space.forum.entity.UploadMediaBean
import com.vivo.space.forum.entity.UploadVideoCallBackBean
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.flow.FlowCollector

internal class VideoUploadCollector(
    private val fragment: ShareTextFragment
) : FlowCollector<UploadVideoCallBackBean> {

    override suspend fun emit(value: UploadVideoCallBackBean) {
        LogUtils.v("ShareTextFragment", " videoUploadStatusFlow: $value")
        val json = Gson().toJson(value).toString()
        fragment.callJs("changeVideoUploadStatus", json)
        // Only the first entry with a matching fileId gets the netId; if none matches, the id is
        // not stored.
        fragment.uiBean.uploadMediaList().firstOrNull {
            (it as UploadMediaBean).fileId == value.fileId
        }?.let {
            (it as UploadMediaBean).netId = value.id
        }
    }
}
