/*
 * Shows media full screen in a ViewPager2 and pages through a bucket's URIs loaded in batches by
 * the view model. A horizontal strip of picked thumbnails and a checkbox let the user toggle
 * selection for the current page. initData reads the query and bucket from the intent, seeds
 * previewUris from SelectedUris and starts the queries. observeViewModel builds the pager adapter
 * over that same previewUris list and feeds livePhotoUris results into onPickedListLoaded. Each
 * page change updates currentIndex, refreshes the title and checkbox, and may call queryMore with
 * totalCount as the offset, while initView's toggle interceptor keeps the strip in step with the
 * selection.
 */
package com.vivo.space.imagepicker.picker.activity

import android.provider.MediaStore
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.vivo.space.imagepicker.picker.PickerSelection
import com.vivo.space.imagepicker.picker.R
import com.vivo.space.imagepicker.picker.adapter.PreViewThumbAdapter
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.imagepicker.picker.repository.CursorExtend
import com.vivo.space.imagepicker.picker.repository.MediaStoreRepositoryUtil
import com.vivo.space.imagepicker.picker.repository.MediaType
import com.vivo.space.imagepicker.picker.repository.MediaTypeUtils
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.utils.LogUtils
import app.device.SystemInfoUtils
import app.imagepicker.SelectedUris
import app.media4.MediaUtils
import app.picker.PreviewThumbItem

// 预览模块的主 Activity，负责从 ViewPager2 展示媒体。
//   - 页码变更时加载更多媒体，并维护缩略图预览列表选中状态。
class ImagePreviewActivity : AbsImagePreviewActivity() {

    companion object {

        /**
         * Merges a loaded URI batch into the pager. For bucket -2 it replaces both lists and
         * redraws everything. Otherwise it appends and notifies only the new range: with 30 URIs
         * already in the adapter and 20 arriving, it calls notifyItemRangeInserted(30, 20) and
         * totalCount becomes the adapter's list size.
         */
        @JvmStatic
        fun onPickedListLoaded(
            activity: ImagePreviewActivity,
            list: List<Uri>
        ) {
            // An empty batch leaves totalCount unchanged, so the prefetch guard in onPageSelected,
            // which compares it with lastQueryOffset, will not ask for that offset again.
            if (list.isEmpty()) return

            // 如果是-2，代表传入的是已选择的图片。需要这里将选择的列表初始化
            if (activity.bucketId == -2L) {
                activity.mediaListViewModel.previewUris.clear()
                activity.mediaListViewModel.previewUris.addAll(list)
                // 更新适配器数据
                activity.previewAdapter?.uris?.clear()
                activity.previewAdapter?.uris?.addAll(list)
                activity.previewAdapter?.notifyDataSetChanged()
            } else {
                activity.mediaListViewModel.previewUris.addAll(list)

                // 记录旧的数据大小
                val originSizeArrayList: Int = activity.previewAdapter?.uris?.size ?: 0

                // 扩展列表
                activity.previewAdapter?.uris?.addAll(list)

                // Keeps the previous totalCount when no adapter exists yet.
                activity.totalCount = activity.previewAdapter?.uris?.size ?: activity.totalCount

                activity.previewAdapter?.notifyItemRangeInserted(
                    originSizeArrayList, list.size
                )
            }
        }
    }

    /**
     * Filter and arguments passed unchanged to every bucket query, including the batches requested
     * by queryMore.
     */
    private var selection: String = ""
    private var selectionArgs: Array<String> = emptyArray()
    private var bucketId: Long = -1L
    /**
     * Number of URIs known so far. It starts at the count handed over through SelectedUris and
     * serves as the offset of the next batch query.
     */
    private var totalCount: Int = 0
    /**
     * Offset of the last batch requested. It is -1 before any query, so the first comparison with
     * a real count never matches.
     */
    private var lastQueryOffset: Int = -1

    override fun initData() {
        super.initData()
        try {
            val safeIntent = SafeIntent(intent)
            // 缺省 selection 时使用默认值
            selection = safeIntent.getStringExtra("selection") ?: "(media_type=? AND _size >0)"
            // The default arguments supply the image media type for the single placeholder in the
            // default selection.
            selectionArgs = safeIntent.getStringArrayListExtra("selectionArgs")
                ?.toTypedArray()
                ?: arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
            bucketId = safeIntent.getLongExtra(
                "bucketId", -1L
            )

            // 存到 ViewModel
            mediaListViewModel.bucketId.value = bucketId

            pickerSelection = safeIntent.getParcelableExtra<PickerSelection>(
                "pickerSelection"
            )

            // The handed-over URIs become the first pages, and their count is the offset from
            // which the bucket query continues.
            SelectedUris.getSelectedUris().also {
                totalCount = it.size
                mediaListViewModel.previewUris.addAll(it.filterIsInstance<Uri>())
            }
        } catch (e: Exception) {
            // If reading any extra throws, fields not yet assigned keep their defaults, for
            // example bucketId -1.
            LogUtils.error("AbsImagePreviewActivity", "Intent.getDataExtra  Exception", e)
        }

        val currentSelection = pickerSelection
        // In single-pick mode the confirm button is enabled at once and the checkbox shows only
        // for video. In every other mode the checkbox is always shown.
        if (currentSelection != null && currentSelection.isSinglePick) {
            if (!currentSelection.video) {
                viewBinding.selectedCb.visibility = View.GONE
                viewBinding.label.visibility = View.GONE
            } else {
                viewBinding.selectedCb.visibility = View.VISIBLE
                viewBinding.label.visibility = View.VISIBLE
            }
            viewBinding.ok.isEnabled = true
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                viewBinding.ok.background = MediaUtils.getDrawable(R.drawable.iqoo_confirm_btn_bg)
            } else {
                viewBinding.ok.background = MediaUtils.getDrawable(R.drawable.confirm_btn_bg)
            }
        } else {
            viewBinding.selectedCb.visibility = View.VISIBLE
            viewBinding.label.visibility = View.VISIBLE
        }

        // Bucket -2 loads through the live-photo query, whose result reaches onPickedListLoaded.
        if (bucketId == -2L) {
            mediaListViewModel.queryLivePhotoToPath(this)
        } else {
            // The total count of the bucket, then the URIs after the ones the list passed in.
            mediaListViewModel.queryMediaNumByBucketId(this, selection, selectionArgs, bucketId)
            // Recording this offset stops onPageSelected from requesting the same batch again
            // before the result grows totalCount.
            lastQueryOffset = totalCount
            mediaListViewModel.queryMediaListInfoByBucketIdToPath(this, selection, selectionArgs, bucketId, totalCount)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the shared holder so a later preview does not start from these URIs.
        SelectedUris.clearSelectedUris()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // 数据源
        previewAdapter =
            AbsImagePreviewActivity.ImagePreviewAdapter(this, mediaListViewModel.previewUris)

        // 绑定适配器
        viewBinding.viewpager2.adapter = previewAdapter
        // Falls back to page 0 when currentIndex is outside the loaded URIs.
        viewBinding.viewpager2.setCurrentItem(
            if ((currentIndex in mediaListViewModel.previewUris.indices)) currentIndex else 0,
            false
        )

        // 页面变化
        viewBinding.viewpager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Step from the previous page, for example 3 to 4 posts 1. It is computed before
                // currentIndex is overwritten.
                val relativePosition = position - currentIndex
                currentIndex = position
                mediaIndexLiveData.postValue(relativePosition)
                refreshSelectionState()
                // Prefetches when two or fewer pages remain. With totalCount 30, pages 28 and 29
                // call queryMore once per offset, until the next batch grows totalCount.
                if (totalCount - currentIndex <= 2 && totalCount != lastQueryOffset) {
                    lastQueryOffset = totalCount
                    queryMore()
                }
            }
        })
        // Syncs currentIndex with the page actually shown after the clamp above.
        currentIndex = viewBinding.viewpager2.currentItem

        refreshSelectionState()

        thumbAdapter = PreViewThumbAdapter(
            layoutInflater,
            this,
            ImagePreviewSelectListener(this),
        )
        viewBinding.mediaSmallRv.layoutManager = LinearLayoutManager(this).also {
            it.orientation = LinearLayoutManager.HORIZONTAL
        }
        viewBinding.mediaSmallRv.overScrollMode = View.OVER_SCROLL_NEVER
        viewBinding.mediaSmallRv.adapter = thumbAdapter

        val list = ArrayList<PreviewThumbItem>()
        // A thumbnail is highlighted when its URI equals the current page's URI. If currentIndex
        // is out of range, no thumbnails are added and the strip is hidden.
        pickedMedias.forEachIndexed { _, pickedMedia ->
            if ((currentIndex in mediaListViewModel.previewUris.indices)) {
                list.add(PreviewThumbItem(pickedMedia, pickedMedia.uri == mediaListViewModel.previewUris[currentIndex]))
            }
        }
        if (list.isEmpty()) {
            viewBinding.mediaSmallRv.visibility = View.GONE
            viewBinding.line.visibility = View.GONE
        } else {
            viewBinding.line.visibility = View.VISIBLE
            viewBinding.mediaSmallRv.visibility = View.VISIBLE
            thumbAdapter?.setItems(list)
        }
        scrollThumbToCurrent()

        // LiveData 订阅
        mediaIndexLiveData.observe(this, ImagePreviewChangeHandler(this))
        // A new total count changes the title, so the title and checkbox are refreshed.
        mediaListViewModel.count.observe(this) {
            refreshSelectionState()
        }
        mediaListViewModel.livePhotoUris.observe(this) { selectedItemList ->
            onPickedListLoaded(this, selectedItemList)
        }
    }

    override fun initView() {
        super.initView()
        // Every early exit below returns true. Otherwise the interceptor returns the result of
        // toggleSelection.
        viewBinding.selectedCb.setToggleInterceptor { box ->
            if (!(currentIndex in mediaListViewModel.previewUris.indices)) return@setToggleInterceptor true
            var uri: Uri? = mediaListViewModel.previewUris[currentIndex]
            // A URI without a content scheme is treated as a file path and resolved to a content
            // URI. If it cannot be resolved, the interceptor exits.
            if (uri?.scheme != "content") {
                uri = MediaStoreRepositoryUtil.queryUriByRealPath(contentResolver, uri?.path ?: "")
            }
            if (uri == null) return@setToggleInterceptor true
            // Falls back to -1 when the view model holds no Long.
            val singleBucketId = mediaListViewModel.bucketId.value as? Long ?: -1L
            val pickedMedia = if (uri.scheme == "content") {
                // Only the first row is read, and the cursor is closed before the result is
                // returned. A null cursor or an empty result gives no PickedMedia, and the
                // interceptor exits.
                contentResolver
                    .query(uri, null, null, null, null)?.let { select ->
                        val media = if (select.moveToFirst()) {
                            PickedMedia(
                                uri,
                                CursorExtend.getFileSizeForByte(select),
                                CursorExtend.getFileName(select),
                                CursorExtend.getFullPath(select),
                                CursorExtend.getMimeType(select),
                                CursorExtend.getDuration(select),
                                false,
                                singleBucketId
                            )
                        } else null
                        select.close()
                        media
                    }
            } else null
            if (pickedMedia == null) return@setToggleInterceptor true

            // The live-photo state is set up before the type check and the toggle.
            initLivePhotoState(pickedMedia)
            // Once a media type is fixed, media of any other type is refused without toggling.
            if (mediaListViewModel.mediaType.value != null &&
                MediaTypeUtils.getMediaTypeFromMedia(pickedMedia) != mediaListViewModel.mediaType.value
            ) {
                return@setToggleInterceptor true
            }

            val toggleResult = mediaListViewModel.toggleSelection(pickedMedia, box)

            // Matches by URI or by path, because the current URI may have been resolved from a
            // path above.
            val previewThumbItem: PreviewThumbItem? = thumbAdapter?.items?.firstOrNull { item ->
                item.getPickedMedia().uri == pickedMedia.uri ||
                    item.getPickedMedia().path == pickedMedia.path
            }

            // If the media has no strip entry and the toggle returns false, it is added to the
            // strip as the only highlighted thumbnail. In exclusive mode the first such item fixes
            // the allowed media type.
            if (previewThumbItem == null && !toggleResult) {
                viewBinding.mediaSmallRv.visibility = View.VISIBLE
                viewBinding.line.visibility = View.VISIBLE
                thumbAdapter?.items?.forEach { item ->
                    item.setSelected(false)
                }
                thumbAdapter?.items?.add(
                    PreviewThumbItem(
                        pickedMedia, true
                    )
                )
                if (mediaListViewModel.mediaType.value == null &&
                    pickerSelection != null &&
                    pickerSelection?.isExclusive == true
                ) {
                    val mediaType = MediaTypeUtils.getMediaTypeFromMedia(pickedMedia)
                    mediaListViewModel.mediaType.value = mediaType
                }
                thumbAdapter?.notifyDataSetChanged()
            } else {
                // Otherwise any matching thumbnail is removed. An emptied strip clears the
                // media-type restriction and is hidden.
                previewThumbItem?.let { thumbAdapter?.items?.remove(it) }
                thumbAdapter?.notifyDataSetChanged()
                if (thumbAdapter?.items?.isEmpty() == true) {
                    if (mediaListViewModel.mediaType.value != null) {
                        mediaListViewModel.mediaType.value = null
                    }
                    viewBinding.mediaSmallRv.visibility = View.GONE
                    viewBinding.line.visibility = View.GONE
                } else {
                    viewBinding.line.visibility = View.VISIBLE
                    viewBinding.mediaSmallRv.visibility = View.VISIBLE
                }
            }
            return@setToggleInterceptor toggleResult
        }
        replaceSystemWindowInsets(viewBinding.rootLayout, true)
    }

    /**
     * Requests the next batch from offset totalCount. Bucket -2 has no batches, so nothing is
     * requested.
     */
    fun queryMore() {
        if (bucketId == -2L) {
            return
        }
        mediaListViewModel.queryMediaListInfoByBucketIdToPath(
            this, selection, selectionArgs, bucketId, totalCount
        )
    }

    /**
     * 刷新选中状态。
     */
    fun refreshSelectionState() {
        // Shows a 1-based position, so index 0 reads as 1 of count.
        viewBinding.title.text = String.format(
            MediaUtils.getString(R.string.image_pick_count_title),
            currentIndex + 1, mediaListViewModel.count.value
        )

        // If the page lies beyond the loaded URIs, for example index 30 with 30 URIs, it only
        // logs. The title is already updated but the checkbox keeps its previous state.
        if (mediaListViewModel.previewUris.size <= currentIndex) {
            LogUtils.info(
                "AbsImagePreviewActivity",
                "pathArray.value.size = ${mediaListViewModel.previewUris.size} " +
                        " currentPos = $currentIndex"
            )
            return
        }
        val currentUri = mediaListViewModel.previewUris[currentIndex]
        // 在已选列表中查找 uri 与当前一致的 PickedMedia
        val foundMedia = mediaListViewModel.selectedMedia.firstOrNull { pickedMedia ->
            pickedMedia.uri == currentUri
        }

        // Checked when any selected media has the same URI as the current page.
        viewBinding.selectedCb.isChecked = (foundMedia != null)
        viewBinding.selectLayout.contentDescription = if (foundMedia != null) {
            getString(R.string.space_forum_select_checked)
        } else {
            getString(R.string.space_forum_select_unchecked)
        }
        // 显示选图原图
        if (MediaTypeUtils.getMediaTypeFromUri(this, mediaListViewModel.previewUris[currentIndex]) == MediaType.VIDEO) {
            viewBinding.originCb.visibility = View.INVISIBLE
            viewBinding.origin.visibility = View.INVISIBLE
            viewBinding.originSize.visibility = View.INVISIBLE
        } else {
            viewBinding.originCb.visibility = View.VISIBLE
            viewBinding.origin.visibility = View.VISIBLE
            updateOriginSizeText() // 更新原图大小显示
        }
    }
}
