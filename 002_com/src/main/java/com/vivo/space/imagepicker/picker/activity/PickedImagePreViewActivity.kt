/*
 * Previews only the media already picked. The pager and the thumbnail strip are both built from
 * pickedMedias, and currentIndex links them. initData reads pickerSelection, registers
 * PickedPreviewPageListener on mediaIndexLiveData and copies SelectedUris into previewUris.
 * onCreate then binds the pager to a list of picked URIs, opens it at currentIndex and fills the
 * strip with that entry highlighted. Every page change posts the relative step and calls
 * updatePageInfo, which rewrites the title, checkbox and original-size controls.
 */
package com.vivo.space.imagepicker.picker.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.vivo.space.imagepicker.picker.PickerSelection
import com.vivo.space.imagepicker.picker.R
import com.vivo.space.imagepicker.picker.adapter.PreViewThumbAdapter
import com.vivo.space.imagepicker.picker.repository.MediaType
import com.vivo.space.imagepicker.picker.repository.MediaTypeUtils
import com.vivo.space.lib.activitystack.SafeIntent
import app.imagepicker.SelectedUris
import app.media4.MediaUtils
import app.picker.PreviewThumbItem

// 已选媒体的预览页面。
class PickedImagePreViewActivity : AbsImagePreviewActivity() {

    override fun initData() {
        super.initData()

        pickerSelection = SafeIntent(intent).getParcelableExtra<PickerSelection>(
            "pickerSelection"
        )

        mediaIndexLiveData.observe(this, PickedPreviewPageListener(this))

        SelectedUris.getSelectedUris().also {
            mediaListViewModel.previewUris.addAll(it.filterIsInstance<Uri>())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 数据源
        val uris = pickedMedias.mapTo(ArrayList(10)) { it.uri }
        previewAdapter =
            AbsImagePreviewActivity.ImagePreviewAdapter(this, uris)
        // 适配器绑定
        viewBinding.viewpager2.adapter = previewAdapter
        // Unlike the bucket preview, currentIndex is not clamped before use here.
        viewBinding.viewpager2.setCurrentItem(currentIndex, false)

        // 页面变化监听
        viewBinding.viewpager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Step from the previous page, consumed by PickedPreviewPageListener through
                // mediaIndexLiveData.
                val relativePosition = position - currentIndex
                currentIndex = position
                mediaIndexLiveData.postValue(relativePosition)
                updatePageInfo()
            }
        })

        thumbAdapter = PreViewThumbAdapter(
            layoutInflater,
            this,
            PickedPreviewPageSelectListener(this),
        )
        viewBinding.mediaSmallRv.layoutManager = LinearLayoutManager(this).also {
            it.orientation = LinearLayoutManager.HORIZONTAL
        }
        viewBinding.mediaSmallRv.overScrollMode = View.OVER_SCROLL_NEVER
        viewBinding.mediaSmallRv.adapter = thumbAdapter

        val list = ArrayList<PreviewThumbItem>()
        // Only the thumbnail at currentIndex starts highlighted.
        pickedMedias.forEachIndexed { index, pickedMedia ->
            list.add(PreviewThumbItem(pickedMedia, index == currentIndex))
        }
        thumbAdapter?.setItems(list)
        if (list.isEmpty()) {
            viewBinding.mediaSmallRv.visibility = View.GONE
            viewBinding.line.visibility = View.GONE
        } else {
            viewBinding.line.visibility = View.VISIBLE
            viewBinding.mediaSmallRv.visibility = View.VISIBLE
        }
        scrollThumbToCurrent()

        updatePageInfo()
    }

    /**
     * 更新页码并刷新选中状态。
     */
    fun updatePageInfo() {
        // The title total is the thumbnail count when there are any, otherwise pickedMedias.size.
        // For example, index 0 with 5 thumbnails reads as position 1 of 5.
        val adapter = thumbAdapter
        if (adapter != null && adapter.itemCount > 0) {
            viewBinding.title.text = String.format(
                MediaUtils.getString(R.string.image_pick_count_title),
                currentIndex + 1, adapter.itemCount
            )
            viewBinding.title.contentDescription = String.format(
                MediaUtils.getString(R.string.space_lib_imagedetail_formatDescStr),
                currentIndex + 1, adapter.itemCount
            )
        } else {
            viewBinding.title.text = String.format(
                MediaUtils.getString(R.string.image_pick_count_title),
                currentIndex + 1, pickedMedias.size
            )
            viewBinding.title.contentDescription = String.format(
                MediaUtils.getString(R.string.space_lib_imagedetail_formatDescStr),
                currentIndex + 1, pickedMedias.size
            )
        }

        // An index beyond pickedMedias yields null, which leaves the checkbox unchecked.
        val uri: Uri? = if (pickedMedias.size > currentIndex) {
            pickedMedias[currentIndex].uri
        } else {
            null
        }

        if (uri != null) {
            // Checked when the selected list holds media with the same URI as the current page.
            val foundMedia = mediaListViewModel.selectedMedia.find { pickedMedia ->
                pickedMedia.uri == uri
            }
            viewBinding.selectedCb.isChecked = (foundMedia != null)

            viewBinding.selectLayout.contentDescription = if (foundMedia != null) {
                getString(R.string.space_forum_select_checked)
            } else {
                getString(R.string.space_forum_select_unchecked)
            }

        } else {
            viewBinding.selectedCb.isChecked = false
            viewBinding.selectLayout.contentDescription = getString(R.string.space_forum_select_unchecked)
        }

        // An out-of-range index yields no media type, so the original-image controls stay visible.
        if (pickedMedias.getOrNull(currentIndex)?.let { MediaTypeUtils.getMediaTypeFromMedia(it) } == MediaType.VIDEO) {
            viewBinding.originCb.visibility = View.INVISIBLE
            viewBinding.origin.visibility = View.INVISIBLE
            viewBinding.originSize.visibility = View.INVISIBLE
        } else {
            viewBinding.originCb.visibility = View.VISIBLE
            viewBinding.origin.visibility = View.VISIBLE
            // 更新原图大小显示
            updateOriginSizeText()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the shared holder so a later preview does not reuse these URIs.
        SelectedUris.clearSelectedUris()
    }

    override fun initView() {
        super.initView()
        // Selection toggles are handled by PickedPreviewCheckListener rather than inline.
        viewBinding.selectedCb.setToggleInterceptor(PickedPreviewCheckListener(this))
        replaceSystemWindowInsets(viewBinding.rootLayout, true)
    }
}
