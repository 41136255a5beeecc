/*
 * Shows a dialog-style list of albums from the activity-scoped view model's album cursor and fills
 * in each album's cover lazily, one page at a time. On view creation it caps the list height,
 * scrolls to the row the cursor marks as selected, then records the real bucket ids (skipping -1
 * and -2) with their cursor positions. loadNextPage queries the newest non-empty media file per
 * bucket on the IO dispatcher and passes the covers to the adapter. The scroll listener calls it
 * again as the user nears the next unloaded bucket. The loading flag and nextIndex are only
 * changed on the main thread, which keeps pages from overlapping or repeating.
 */
package com.vivo.space.imagepicker.picker.fragments

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.widget.input.face.DialogClickListener
import com.vivo.space.imagepicker.picker.R
import com.vivo.space.imagepicker.picker.adapter.AlbumListAdapter
import com.vivo.space.imagepicker.picker.repository.CursorExtend
import com.vivo.space.imagepicker.picker.repository.MediaStoreRepositoryUtil
import com.vivo.space.imagepicker.picker.viewmodels.AlbumLoaderViewModel
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LogUtils
import app.imagepicker.model.FileProjection
import app.imagepicker.model.MediaFilesUri
import app.media4.MediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 相册选择框
 */
class AlbumFragment : PickerBaseFragment(){

    private val viewModel: AlbumLoaderViewModel by activityViewModels()

    /**
     * Receives the chosen album through onAlbumSelected; while null, a selection is only logged.
     */
    var callback: ImagePickerFragment.Callback? = null

    private var recyclerView: RecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: AlbumListAdapter? = null

    /**
     * Bucket ids in cursor order without the virtual albums, so an index here is not a row
     * position; bucketIndexMap maps each id back to its cursor row.
     */
    private var bucketIds: List<Long> = emptyList()
    private val bucketIndexMap = HashMap<Long, Int>()
    /**
     * Index into bucketIds of the first bucket whose cover has not been requested yet.
     */
    private var nextIndex = 0
    /**
     * Set while a page query runs so the scroll listener and the initial load cannot start a
     * second page.
     */
    private var loading = false
    private val pageSize = 10 // 每页加载相册数量

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_album, container, false)
    }
    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        val bg = v.findViewById<View>(R.id.bg)
        bg.setOnClickListener(DialogClickListener(this, 3))

        layoutManager = object : LinearLayoutManager(requireContext()) {
            // AT_MOST caps the list at the dp325 height but lets it shrink to fit when there are
            // fewer rows.
            override fun setMeasuredDimension(
                childrenBounds: Rect,
                widthSpec: Int,
                heightSpec: Int,
            ) {
                //自己设定RecyclerView的高度
                val customSpaceHeight = MediaUtils.getPixelDimension(LibR.dimen.dp325,context)

                super.setMeasuredDimension(
                    childrenBounds,
                    widthSpec,
                    View.MeasureSpec.makeMeasureSpec(customSpaceHeight, View.MeasureSpec.AT_MOST)
                )
            }
        }

        recyclerView = v.findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = this@AlbumFragment.layoutManager
            val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            divider.setDrawable(MediaUtils.getDrawable(R.drawable.rv_album_list_divider))
            addItemDecoration(divider)

            // 添加滚动监听，实现分页
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only downward scrolls trigger a load, and nothing happens once every bucket
                    // has been paged.
                    if (dy > 0 && !loading && nextIndex < bucketIds.size) {
                        val lm = this@AlbumFragment.layoutManager ?: return
                        val lastVisible = lm.findLastVisibleItemPosition()
                        val triggerBucketId = bucketIds[nextIndex]
                        val triggerPosition = bucketIndexMap[triggerBucketId] ?: return
                        // Example: if the next unloaded bucket sits at cursor row 12, the page
                        // loads once row 9 or later is visible.
                        if (lastVisible >= triggerPosition - 3) { // 距离加载位置近时加载
                            loadNextPage()
                        }
                    }
                }
            })
        }

        adapter = AlbumListAdapter(viewModel.albumCursor, AlbumKeyHandler(this))
        recyclerView?.adapter = adapter


        //当前选中的item位置
        var selectedPosition: Int? = -1
        viewModel.albumCursor?.let {
            val c = it
            var pos = -1
            // Scans every row, so if several are flagged the last one wins; the value stays -1
            // when none is selected.
            if (c.moveToFirst()) do {
                if (CursorExtend.isSelected(c)) {
                    pos = c.position
                }
            } while (c.moveToNext())
            selectedPosition = pos
        }


        //调整到选中相册的位置
        if (selectedPosition!! >= 0 && selectedPosition!! < viewModel.albumCursor!!.count) {
            val sp = selectedPosition
            recyclerView?.scrollToPosition(sp!!)
        }


        // 异步初始化相册列表
        viewLifecycleOwner.lifecycleScope.launch {
            val cursor = viewModel.albumCursor

            // 初始化按 bucketId 的顺序列表和索引映射
            val tempIds = mutableListOf<Long>()
            if (cursor.moveToFirst()) {
                do {
                    val bucketId = CursorExtend.getBucketId(cursor)
                    // In a Kotlin do-while, continue still evaluates moveToNext, so skipped rows
                    // do not stall the loop.
                    if (bucketId == -1L || bucketId == -2L) {
                        continue  // 跳过系统虚拟相册
                    }
                    tempIds.add(bucketId)
                    bucketIndexMap[bucketId] = cursor.position // 更新映射
                } while (cursor.moveToNext())
            }
            // The indexes are rebuilt before the first page, so the scroll listener sees an empty
            // list until this coroutine runs.
            bucketIds = tempIds
            nextIndex = 0
            loading = false

            // 初始加载第一页
            loadNextPage()
        }
    }

    private fun loadNextPage() {
        if (loading || nextIndex >= bucketIds.size) return
        loading = true

        val start = nextIndex
        // Example: with 25 buckets and nextIndex 20, end is min(30, 25) = 25, giving a last page
        // of 5 ids.
        val end = minOf(nextIndex + pageSize, bucketIds.size)
        val pageBucketIds = bucketIds.subList(start, end)

        viewLifecycleOwner.lifecycleScope.launch {
            val covers = withContext(Dispatchers.IO) {
                val resultMap = HashMap<Long, AlbumListAdapter.CoverInfo>()
                for (bucketId in pageBucketIds) {
                    // requireContext throws once the fragment is detached, so the remaining
                    // queries of the page are skipped instead.
                    if (!isAdded) continue
                    // Rows of size zero are excluded so an empty entry cannot become a cover.
                    val selection = "bucket_id=? AND _size >0"
                    val args = arrayOf(bucketId.toString())
                    // 每个相册只取最新的一条作为封面
                    val coverInfo = MediaStoreRepositoryUtil.query(
                        requireContext().contentResolver,
                        MediaFilesUri.getContentUri(),
                        FileProjection.getColumns(),
                        selection,
                        args,
                        "date_modified DESC",
                        0,
                        1,
                        )?.use { c ->
                        if (c.moveToFirst()) {
                            AlbumListAdapter.CoverInfo(
                                fileId = CursorExtend.getFileId(c),
                                uri = CursorExtend.getUri(c).toString(),
                                mimeType = CursorExtend.getMimeType(c)
                            )
                        } else null
                    }
                    // Buckets with no matching file are left out of the map and keep no cover.
                    coverInfo?.let { resultMap[bucketId] = it }
                }
                resultMap
            }

            if (covers.isNotEmpty()) {
                // The adapter works in cursor rows, so the page's first bucket is translated to
                // its row, falling back to the list index.
                val actualStart = bucketIndexMap[pageBucketIds.first()] ?: start
                adapter?.loadNextPage(actualStart, pageBucketIds.size, covers)
            }

            // nextIndex advances even when no covers were found, so an empty page is not requested
            // again.
            nextIndex = end
            loading = false
        }
    }

    companion object {
        private const val TAG = "AlbumFragment"

        /** An album row was tapped: hands its bucket id and name to the picker's callback. */
        @JvmStatic
        fun onAlbumSelected(fragment: AlbumFragment, albumId: Long, albumTitle: String) {
            // Runs on every selection, including when callback is null.
            LogUtils.info(TAG, "u select item  bucketId:$albumId  name:$albumTitle")
            fragment.callback?.onAlbumSelected(albumId, albumTitle)
        }
    }
}
