/*
 * Holds the shared state for forum video preloading: a cache of server detail results and one
 * preloaded player. preloadVideoByUrl pushes id lists into flow, and PreLoadCollector, started
 * once by initPreLoadManager on Dispatchers.Default, fetches them and stores the results in
 * preloadList. Detail pages then read that list by tid and video id. preparePreLoadPlayer builds
 * or reuses a UnitedPlayer that prepares without playing, and the prepared flag set by its
 * listener tells callers whether it is ready. Each part is switched off by its own config key in
 * CachePreferences.
 */
package com.vivo.space.forum.utils

import android.content.Context
import androidx.annotation.MainThread
import com.vivo.playersdk.player.UnitedPlayer
import app.device.SystemInfoUtils
import com.vivo.space.forum.entity.PreLoadVideoDtoBean
import com.vivo.space.forum.entity.VideoListResponseBean
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.concurrent.CopyOnWriteArrayList

object VideoPreLoadManager {
    private const val TAG = "VideoPreLoadManager"

    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * A copy-on-write list, because the collector appends from a Default dispatcher coroutine
     * while lookups and removals run on other threads; it keeps insertion order, oldest first.
     */
    val preloadList = CopyOnWriteArrayList<Pair<PreLoadVideoDtoBean, VideoListResponseBean>>()
    /**
     * With a replay of 10, lists emitted before initPreLoadManager starts collecting are kept, up
     * to the latest 10, and delivered when collection begins; emit runs inside scope.launch so
     * callers never wait.
     */
    val flow = MutableSharedFlow<List<PreLoadVideoDtoBean>>(10)
    private var preloadPlayer: UnitedPlayer? = null
    private var isPlayerPrepared = false
    const val DEFAULT_INDEX = 0
    private var isPreLoadManagerInited = false

    fun getPreloadPlayer(): UnitedPlayer? {
        return preloadPlayer
    }

    /**
     * Whether detail pages may take over the preloaded video player (config, enabled unless
     * explicitly false).
     */
    @JvmStatic
    fun isPreloadEnabled(): Boolean {
        return CachePreferences.getInstance()
            .getBoolean("space_cc_use_preload_video_player_forum_video_detail", true)
    }

    fun isPreloadFinished(): Boolean {
        return isPlayerPrepared
    }


    /**
     * 主列表和子主列表才需要预加载
     */
    @JvmStatic
    fun isPreloadSource(source: Int): Boolean {
        return source == DetailPageSource.PAGE_SOURCE_MAIN_FEEDS.value ||
                source == DetailPageSource.PAGE_SOURCE_SUB_MAIN_FEEDS.value
    }

    fun getVideoListResponseBeanOrNull(tid: String?, videoId: String): VideoListResponseBean? {
        LogUtils.verbose(TAG, " getVideoListResponseBeanOrNull tid:${tid} videoId:${videoId}")
        // Both tid and videoId must match; when a key is duplicated, the oldest entry is returned.
        return preloadList.firstOrNull { tid == it.first.tid && videoId == it.first.videoId }?.second
    }

    @MainThread
    fun initPreLoadManager() {
        // Uses the same key as preloadVideoByUrl, so when it is false no collector is started and
        // no list is ever emitted.
        if (CachePreferences.getInstance()
                .getBoolean(
                    "space_cc_use_preload_server_api_result_forum_video_detail",
                    true
                ).not()
        ) {
            LogUtils.verbose(
                TAG,
                "method initPreLoadManager return, preload server api result is disabled by config is false"
            )
            return
        }
        // Guards against a second collector, which would receive every emitted list and send each
        // one to the server again.
        if (isPreLoadManagerInited) {
            LogUtils.verbose(
                TAG,
                "method initPreLoadManager return, preload manager is already inited"
            )
            return
        }
        // collect on a shared flow never returns, so this coroutine lives as long as scope.
        scope.launch {
            flow.collect(PreLoadCollector)
        }
        isPreLoadManagerInited = true
    }

    fun removePreloadByTid(tid: String?) {
        // A null tid removes nothing; otherwise every entry with that tid is removed, whatever its
        // videoId.
        preloadList.removeAll { item ->
            tid?.equals(item.first.tid) ?: false
        }
    }

    /**
     * 帖详列表预加载
     */
    fun preloadVideoByUrl(list: ArrayList<PreLoadVideoDtoBean>) {
        if (CachePreferences.getInstance().getBoolean(
                "space_cc_use_preload_server_api_result_forum_video_detail",
                true
            ).not()
        ) {
            LogUtils.verbose(
                TAG,
                "method preloadVideoByUrl return, preload server api result is disabled by config is false"
            )
            return
        }
        LogUtils.verbose(TAG, "method preloadVideoByUrl list:" + list)
        if (list.isEmpty()) {
            LogUtils.verbose(TAG, "method preloadVideoByUrl  list is empty, return")
            return
        }
        scope.launch {
            flow.emit(list)
        }
    }

    /**
     * 加载视频播放器
     */
    @MainThread
    fun preparePreLoadPlayer(context: Context?, url: String?) {
        LogUtils.verbose(TAG, "method preparePreLoadPlayer url:${url} context:${context}")
        if (CachePreferences.getInstance().getBoolean(
                "space_cc_use_preload_video_player_forum_video_detail",
                true
            ).not()
        ) {
            LogUtils.verbose(
                TAG,
                "preparePreLoadPlayer return, preload video player is disabled by config is false"
            )
            return
        }
        if (SystemInfoUtils.isInMultiLandscapeApps()) {
            LogUtils.verbose(TAG, "isFullScreenInMultiWindows, so return")
            return
        }
        // With a context, any old player is released and a new one is built with the prepared flag
        // cleared. With a null context, the existing player, if any, is reused with the new
        // source, and nothing happens when none exists.
        if (context != null) {
            preloadPlayer?.release()
            preloadPlayer = UnitedPlayer(context)
            isPlayerPrepared = false
        }
        // The listener sets isPlayerPrepared through markPrepared, which is the value
        // isPreloadFinished reports.
        preloadPlayer?.setOnPreparedListener { markPrepared(url) }
        preloadPlayer?.setDataSource(url)
        // The player is prepared but held paused, so a detail page can take it over and start
        // playback itself.
        preloadPlayer?.setPlayWhenReady(false)
        LogUtils.verbose(TAG, "method preparePreLoadPlayer prepareAsync url:${url}")
        preloadPlayer?.prepareAsync()
    }

    /**
     * 释放预加载播放器
     */
    @MainThread
    fun releasePreloadPlayer() {
        LogUtils.error(TAG, "method releasePreloadPlayer")
        preloadPlayer?.release()
        preloadPlayer = null
    }

    fun resetPreparedState() {
        isPlayerPrepared = false
    }

    fun markPrepared(url: String?) {
        isPlayerPrepared = true
        LogUtils.verbose(TAG, "${url} prepared")
    }
}
