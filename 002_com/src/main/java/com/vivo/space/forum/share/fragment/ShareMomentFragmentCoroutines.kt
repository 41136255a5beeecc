/*
 * Suspending helpers for the moment-sharing page. One switches the screen from the panel to
 * keyboard input. The other builds the list for the full-screen image viewer and opens it. Both
 * suspend, through delay or an IO dispatcher switch, so they must be called from a coroutine.
 */
package com.vivo.space.forum.share.fragment

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import androidx.core.graphics.Insets
import com.vivo.external_livephoto.VivoLivePhotoFactory
import com.vivo.space.component.commondata.BigImageObject
import com.vivo.space.component.commondata.LivePhotoStatusBean
import com.vivo.space.component.widget.input.NoAnimKeyBoardController
import com.vivo.space.forum.activity.ForumImagePreViewActivity
import com.vivo.space.forum.share.momentPic.ImageType
import com.vivo.space.forum.share.momentPic.MomentImageUIBean
import com.vivo.space.lib.utils.LivePhotoHelper
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.media4.MediaUtils
import app.util7.StringUtils2

/**
 * Runs in a fixed order: an allowed panel is closed after a half-second wait, then the fragment's
 * hooks run, then the picture row is hidden and the input bar shown, and focus is given last.
 */
suspend fun ShareMomentFragment.applyInputViewAfterIme(
    controller: NoAnimKeyBoardController,
    imeInsets: Insets
) {
    if (controller.isPanelAllowed) {
        delay(500)
        controller.closePanel()
    }
    this@applyInputViewAfterIme.onBeforeAction()
    this@applyInputViewAfterIme.interceptAction()

    binding.let { binding ->
        binding.addPicRecycler.visibility = View.GONE
        binding.inputView.getInputBar().getContentView().visibility = View.VISIBLE
        // The bottom padding equals the keyboard inset, so an 800 px inset lifts the content 800
        // px.
        binding.root.setPadding(0, 0, 0, imeInsets.bottom)
        delay(500)

        // A clickable face button sends focus to the content field; otherwise the title field gets
        // it.
        if (binding.inputView.getInputBar().getFaceButton().isClickable) {
            binding.inputContent.requestFocus()
        } else {
            binding.inputTitle.requestFocus()
        }
    }
}

/**
 * Builds one BigImageObject per image and passes clickIndex to the viewer unchanged.
 */
suspend fun ShareMomentFragment.startBigImage(clickIndex: Int) {
    // Entries typed ADD are left out, so the viewer list holds only images.
    val imageList = uiBean.imgList.filter {
        ImageType.fromTypeValue(it.type) != ImageType.ADD
    }
    val imageObjectList = mutableListOf<BigImageObject>()
    imageList.forEach {
        val temp = BigImageObject(it.imageUrl, null, null, null, null)
        // A url starting with neither prefix is treated as a local path, and its live-photo data
        // is decoded on the IO dispatcher.
        if (!temp.imageUrl.startsWith("https") && !temp.imageUrl.startsWith("http")) {
            withContext(Dispatchers.IO) {
                val vlp = VivoLivePhotoFactory.create(context)
                var isLocalLivePhoto = MediaUtils.isLivePhotoPath(context, temp.imageUrl)
                // 如果隐藏，则认为是静图分享
                isLocalLivePhoto = isLocalLivePhoto && !it.hideLive
                LogUtils.d(
                    "ShareMomentFragment",
                    " isLivePhoto:$isLocalLivePhoto isLocalLivePhoto ${it.hideLive}"
                )
                // Decoding needs both a live-photo file and a ready decode directory; otherwise
                // the entry stays a still image with no video url or status bean.
                if (isLocalLivePhoto && LivePhotoHelper.initDecodePathDir()) {
                    // The output file is named by the md5 of the image url plus _preview.mp4, so
                    // the same image always maps to the same file.
                    val localLiveBean = vlp.decode(
                        temp.imageUrl,
                        LivePhotoHelper.getDecodePathDir(),
                        "${StringUtils2.md5(it.imageUrl)}_preview.mp4"
                    )
                    if (localLiveBean != null) {
                        val mJpegPath = localLiveBean.imagePath
                        LogUtils.d(
                            "ShareMomentFragment",
                            " decode livePhoto success: $localLiveBean  --- $mJpegPath"
                        )
                        temp.livePhotoVideoUrl = localLiveBean.videoPath
                        val options = BitmapFactory.Options()
                        // Only the size is read from the file, without allocating pixels; that
                        // size fills the status bean.
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(temp.imageUrl, options)
                        temp.livePhotoStatusBean = LivePhotoStatusBean(
                            muteLive = it.muteLive,
                            height = options.outHeight,
                            width = options.outWidth,
                            isLivePhoto = it.livePhotoFlag,
                            fileId = it.fileId
                        )
                    } else {
                        LogUtils.e("ShareMomentFragment", " vlp.decode livePhoto failed")
                    }
                } else {
                    LogUtils.e("ShareMomentFragment", "isLivePhoto or initDecodePathDir livePhoto failed")
                }
            }
        } else {
            // Remote images already carry their video url and size, so nothing is decoded.
            temp.livePhotoVideoUrl = it.livePhotoVideoUrl
            temp.livePhotoStatusBean = LivePhotoStatusBean(
                muteLive = it.muteLive,
                height = it.height,
                width = it.width,
                isLivePhoto = it.livePhotoFlag,
                fileId = it.fileId
            )
        }
        imageObjectList.add(temp)
    }
    // With no images, the viewer is not opened and the input is left as it is.
    if (imageObjectList.isEmpty()) {
        return
    }
    this.hideInput()
    val intent = Intent(activity, ForumImagePreViewActivity::class.java)
    intent.putExtra("KEY_CLICK_IMAGE_INDEX", clickIndex)
    intent.putExtra("NO_SHOW_SAVE_IMAGE", false)
    // The cast holds because mutableListOf returns an ArrayList on the JVM.
    intent.putParcelableArrayListExtra(
        "KEY_IMAGE_OR_VIDEO_LIST",
        imageObjectList as ArrayList<BigImageObject>
    )
    this.startActivity(intent)
}
