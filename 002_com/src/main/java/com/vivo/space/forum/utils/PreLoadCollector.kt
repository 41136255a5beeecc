/*
 * Turns each list of post and video ids emitted on VideoPreLoadManager.flow into cached detail
 * data. It asks the forum service for details of the whole list, keeps each returned item that has
 * an h264 or m3u8 url, and appends it to VideoPreLoadManager.preloadList keyed by tid and video
 * id. The list is then trimmed so it stays bounded, and a reported error is only logged. Emissions
 * are handled one at a time by the single collector started in
 * VideoPreLoadManager.initPreLoadManager.
 */
package com.vivo.space.forum.utils

import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.PreLoadVideoDtoBean
import com.vivo.space.forum.entity.PreLoadVideoListRequestBean
import com.vivo.space.forum.entity.RecommendBean
import com.vivo.space.forum.entity.VideoListResponseBean
import com.vivo.space.forum.utils.VideoPreLoadManager.preloadList
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.flow.FlowCollector

internal object PreLoadCollector : FlowCollector<List<PreLoadVideoDtoBean>> {
    private const val TAG = "VideoPreLoadManager"

    /**
     * Called once per emitted list; because the request suspends, the next list waits until this
     * one has been stored.
     */
    override suspend fun emit(value: List<PreLoadVideoDtoBean>) {
        val baseResponse =
            ForumKotlinApiService.ServiceFactory.createBbsService().getPreLoadVideoListInfo(
                PreLoadVideoListRequestBean(
                    "",
                    value
                )
            )
        if (baseResponse.isSuccess) {
            val success = baseResponse.data
            LogUtils.verbose(TAG, "getPreLoadVideoListInfo success: $success")
            // A null data or null detailVo falls to the else branch, where nothing is added but
            // the trim below still runs.
            if (success?.detailVo?.isEmpty() == true) {
                LogUtils.error(TAG, "getPreLoadVideoListInfo result detailVo is empty, return")
            } else {
                success?.detailVo?.forEach { videoItem ->
                    val videoId = videoItem.videoBean?.id ?: ""
                    val tid = videoItem.detailBean?.tid ?: ""
                    LogUtils.verbose(TAG, " add item tid:$tid videoId:$videoId")
                    if (videoItem.videoBean?.h264Url.isNullOrEmpty() && videoItem.videoBean?.m3u8Url.isNullOrEmpty()) {
                        LogUtils.error(
                            TAG,
                            "preload item error, h264 and m3u8 both are empty, so do not cache this item, tid:$tid videoId:$videoId"
                        )
                    } else {
                        // Entries are appended without checking for an existing key, so the same
                        // tid and videoId pair can appear more than once.
                        preloadList.add(
                            Pair(
                                PreLoadVideoDtoBean(tid, videoId),
                                VideoListResponseBean(
                                    videoItem,
                                    RecommendBean(
                                        mutableListOf(),
                                        directTrans = ForumSp.getInstance().getString("forumVideoListDirectTrans", "")
                                    )
                                )
                            )
                        )
                    }
                }
                try {
                    // The oldest entries sit at the front, and each batch trims only once: 34
                    // entries drop to 24, while 45 drop to 35.
                    if (preloadList.size > 30) {
                        LogUtils.verbose(
                            TAG,
                            "before clear, serverInfoMap size is ${preloadList.size}, so clear first 10 items"
                        )
                        preloadList.subList(0, 10).clear()
                        LogUtils.verbose(TAG, "after clear, serverInfoMap size is ${preloadList.size}")
                    }
                } catch (e: IndexOutOfBoundsException) {
                    LogUtils.errorWithThrowable(TAG, " clear serverInfoMap error", e)
                }
            }
        }
        // Runs whether or not isSuccess held; the error is logged only when it is non-null and
        // hasError() also returns true.
        baseResponse.error?.let { error ->
            if (baseResponse.hasError()) {
                error
            } else null
        }?.let {
            LogUtils.error(TAG, "getPreLoadVideoListInfo failed: $it")
        }
    }

}
