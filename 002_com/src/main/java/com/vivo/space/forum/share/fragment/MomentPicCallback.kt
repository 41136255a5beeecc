/*
 * Handles the user's actions on the moment image grid by forwarding them to the owning
 * ShareMomentFragment, which holds the adapter, the UI bean, the binding and the view model. Each
 * handler calls the fragment's interceptAction; retry calls it last, the others call it first.
 * Removal edits the adapter's item list in place and keeps an ADD tile at the end. Retry sends the
 * upload again through the shared view model and marks the tile as PREVIEW. A click launches the
 * big-image viewer in the fragment's lifecycle scope.
 */
package com.vivo.space.forum.share.fragment

import androidx.lifecycle.lifecycleScope
import com.vivo.space.forum.entity.UploadMediaBean
import com.vivo.space.forum.share.activity.ShareMomentAndTextActivity
import com.vivo.space.forum.share.activity.ShareUiCallback
import com.vivo.space.forum.share.momentPic.AbsMomentPicDelegate
import com.vivo.space.forum.share.momentPic.ImageType
import com.vivo.space.forum.share.momentPic.MomentImageUIBean
import com.vivo.space.forum.utils.ForumExtend
import app.stats.VivoDataReportUtils as DataReportUtils
import kotlinx.coroutines.launch

class MomentPicCallback internal constructor(private val fragment: ShareMomentFragment) : AbsMomentPicDelegate.ActionCallback {

    override fun onAction() {
        fragment.interceptAction()
        fragment.hideInput()
    }

    fun onPublishClick() {
        fragment.interceptAction()
        fragment.onBeforeAction()
        // The share-started callback is sent only while the fragment is resumed, and only if the
        // host activity implements ShareUiCallback; the picker opens either way.
        if (fragment.isResumed) {
            (fragment.activity as? ShareUiCallback)
                ?.onShareStarted()
        }
        fragment.openImagePickerInternal()
        // Reports an immediate trace event tagged with content_type "moment" after the picker is
        // opened.
        DataReportUtils.reportTraceImmediateEvent(1, "002|015|01|077", hashMapOf("content_type" to "moment"))
    }

    fun onImageRemoved(position: Int) {
        fragment.interceptAction()
        fragment.binding.inputContent.clearFocus()
        // 处理图片移除
        val imageList = fragment.imageAdapter.items as? MutableList<Any>
        if (imageList != null && ForumExtend.isValidIndex(position, imageList)) {
            // Before removal, the host activity, if it is a ShareMomentAndTextActivity, is passed
            // the image URL through updatePickerKeyword, and the image's upload progress entry is
            // dropped by fileId.
            val imageBean = imageList[position] as MomentImageUIBean
            (fragment.context as? ShareMomentAndTextActivity)
                ?.updatePickerKeyword(imageBean.imageUrl)
            fragment.uiBean.getUploadProgressMap().remove(imageBean.fileId)
            imageList.removeAt(position)
            fragment.imageAdapter.notifyItemRemoved(position)
            // Rebinds every row from the removed position to the end, since their positions have
            // shifted by one.
            fragment.imageAdapter.notifyItemRangeChanged(position, fragment.imageAdapter.itemCount - position)
            // lastType is null when the list is empty or its last item is not a MomentImageUIBean.
            val lastType = if (imageList.isNotEmpty()) {
                when (imageList.last()) {
                    is MomentImageUIBean -> ImageType.fromTypeValue((imageList.last() as MomentImageUIBean).type)
                    else -> null
                }
            } else {
                null
            }
            // Keeps an ADD tile at the end: removing index 0 from [a, b, c] leaves [b, c], whose
            // last item is not ADD, so ADD is appended to give [b, c, ADD]; removing index 0 from
            // [a, ADD] leaves [ADD] and nothing is appended.
            if (imageList.isEmpty() || ImageType.ADD != lastType) {
                val addImage = MomentImageUIBean()
                addImage.type = ImageType.ADD.typeValue
                imageList.add(addImage)
                fragment.imageAdapter.notifyItemInserted(imageList.size - 1)
            }
            fragment.refreshImageCount()
        }
        // Runs even when the position was out of range.
        fragment.updateSendEnabled()
    }

    fun onImageClick(position: Int) {
        fragment.interceptAction()
        // startBigImage is a suspending call, so it is launched in the fragment's lifecycle scope,
        // which cancels it when the lifecycle is destroyed.
        fragment.lifecycleScope.launch {
            fragment.startBigImage(position)
        }
    }

    fun onImageRetry(position: Int) {
        // 重试上传
        val context = fragment.context
        // Returns without action when the fragment has no context or the position is outside
        // uiBean.imgList.
        if (context == null || !ForumExtend.isValidIndex(position, fragment.uiBean.imgList)) {
            return
        }
        // 重试上传
        val imageList = fragment.uiBean.imgList
        val imageBean = imageList[position] as MomentImageUIBean
        // Rebuilds the upload request from the tile's fileId, URL and origin flag, so the retry
        // uses the same file id as the failed upload.
        val image = UploadMediaBean(fileId = imageBean.fileId, path = imageBean.imageUrl, isOrigin = imageBean.sOrigin)
        fragment.shareViewModel.upLoadMedia(context, image, fragment.uiBean.tid,
            fragment.uiBean.draftId, true, true)
        (fragment.uiBean.imgList[position] as MomentImageUIBean).type = ImageType.PREVIEW.typeValue
        fragment.imageAdapter.notifyItemChanged(position)
        fragment.interceptAction()
    }
}
