/*
 * Receives image upload results from a flow and applies them to the page that started the upload.
 * On the moment page, the result is matched by file id against the adapter's image items, which
 * then get the server id and url and become a preview or failed entry. On the text page, the
 * result goes to a script as JSON, and the server id is stored on the matching upload entry.
 */
package com.vivo.space.forum.share.fragment

import com.google.gson.Gson
import com.vivo.space.forum.entity.UploadImageCallBackBean
import com.vivo.space.forum.entity.UploadMediaBean
import com.vivo.space.forum.share.momentPic.ImageType
import com.vivo.space.forum.share.momentPic.MomentImageUIBean
import com.vivo.space.forum.utils.ForumExtend.isValidIndex
import kotlinx.coroutines.flow.FlowCollector

internal class ImageUploadCollector<T> constructor(
    private val fragment: ShareMomentFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws if the flow emits anything other than an UploadImageCallBackBean.
        val imageInfo = value as UploadImageCallBackBean
        val imageList = fragment.imageAdapter.items as? MutableList<Any>
        // If the adapter's items are not a mutable list, the result is dropped.
        if (imageList == null) return
        // An index of -1, meaning no matching file id, fails the isValidIndex check and ends the
        // call.
        val index = imageList.indexOfFirst {
            it is MomentImageUIBean && it.fileId == imageInfo.fileId
        }
        if (!index.isValidIndex(fragment.imageAdapter.items)) return
        (fragment.imageAdapter.items[index] as? MomentImageUIBean)?.let { image ->
            image.imageId = imageInfo.imageId
            image.imageNetUrl = imageInfo.imageUrl
            // A status of "0" marks success; any other value counts as failure.
            if (imageInfo.status == "0") {
                image.type = ImageType.PREVIEW.typeValue
            } else {
                image.type = ImageType.Failed.typeValue
                // Only the failed branch asks the adapter to redraw the row.
                fragment.imageAdapter.notifyItemChanged(index)
            }
        }
    }
}

/** The long text editor's image results: the page is told, and the server id is kept. */
internal class ShareTextImageUploadCollector(
    private val fragment: ShareTextFragment
) : FlowCollector<UploadImageCallBackBean> {

    override suspend fun emit(value: UploadImageCallBackBean) {
        // The whole result is serialised, so the script receives every field of the bean.
        val json = Gson().toJson(value).toString()
        fragment.callJs("changeImageUploadStatus", json)
        // Only the first upload entry with the same file id gets the server id; with no match,
        // nothing is stored.
        fragment.uiBean.uploadMediaList().firstOrNull {
            (it as UploadMediaBean).fileId == value.fileId
        }?.let {
            (it as UploadMediaBean).netId = value.imageId
        }
    }
}
