package com.vivo.space.forum.share.fragment

import com.google.gson.Gson
import com.vivo.space.forum.entity.UploadImageCallBackBean
import com.vivo.space.forum.entity.UploadMediaBean
import kotlinx.coroutines.flow.FlowCollector

private class ImageUploadCollector(
    private val fragment: ShareTextFragment
) : FlowCollector<UploadImageCallBackBean> {

    override suspend fun emit(value: UploadImageCallBackBean) {
        val json = Gson().toJson(value).toString()
        fragment.callJs("changeImageUploadStatus", json)
        // Every list item is cast to UploadMediaBean. The server image id goes onto the item with
        // the same fileId; if none matches, only JS is notified.
        fragment.uiBean3.uploadMediaList().firstOrNull {
            (it as UploadMediaBean).fileId == value.fileId
        }?.let {
            (it as UploadMediaBean).netId = value.imageId
        }
    }
}
