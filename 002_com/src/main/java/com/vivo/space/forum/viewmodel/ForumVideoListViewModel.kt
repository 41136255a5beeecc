/*
 * Loads pages of forum videos for a thread and publishes them through LiveData, using either a
 * cached first-page response from VideoPreLoadManager or a call to the BBS service. getVideoList
 * runs in viewModelScope. It picks the response, reports failures as NotFetched or as an
 * abnormal-post event, then filters the list and writes it into listState. The filter drops
 * recently viewed, already published, duplicate or unplayable videos. fetchedVideoIds grows across
 * calls so later pages skip earlier ids, and currentVideoId, set through setCurrentVideoId, keeps
 * the shown video out of the seven-day history filter. A final status event tells observers
 * whether more pages exist.
 */
package com.vivo.space.forum.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.db.ForumVideoInfoCacheDatabaseHolder
import com.vivo.space.forum.entity.PostAbNormalEvent
import com.vivo.space.forum.entity.VideoInfoBean
import com.vivo.space.forum.entity.VideoListRequestBean
import com.vivo.space.forum.entity.VideoListServerBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumSp
import com.vivo.space.forum.utils.VideoPreLoadManager
import com.vivo.space.forum.utils.deepClone
import com.vivo.space.lib.extend.LiveEvents
import com.vivo.space.lib.extend.postAll
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "ForumVideoListViewModel"
/**
 * Key for the server's directTrans token, which is saved after each successful response and sent
 * back with the next request.
 */
private const val FORUM_VIDEO_LIST_DIRECT_TRANS = "forumVideoListDirectTrans"
/**
 * Written only when preloadFlag is true and the page is not the first.
 */
private const val FORUM_VIDEO_PRELOAD_LIST_DIRECT_TRANS = "forumVideoPreLoadListDirectTrans"

class ForumVideoListViewModel : ViewModel() {
    private val listState = MutableLiveData(VideoListState())

    val listStateSource = listState

    val abNormalEvent = MutableLiveData<PostAbNormalEvent>()

    private val fetchStatusEvents = LiveEvents<FetchStatus>()
    val fetchStatusEventsView = fetchStatusEvents

    /**
     * Compared with each item's video id in the seven-day filter so the video being shown is kept;
     * starts empty.
     */
    private var currentVideoId = MutableLiveData("")
    /**
     * Ids of every video published by this view model, in insertion order; nothing here clears it.
     */
    private var fetchedVideoIds = linkedSetOf<String>()
    /**
     * Set true when a first page comes from the cache; nothing here resets it, so every later page
     * also saves directTrans under the preload key.
     */
    val preloadFlag = MutableLiveData<Boolean>()

    /**
     * videoId is sent with the request and is exempt from the duplicate check; isShowToast gates
     * the server toast; isNeedAutoNext is copied into autoChange.
     */
    fun getVideoList(
        tid: String,
        videoId: String = "",
        isFirstPage: Boolean = false,
        isShowToast: Boolean = true,
        isNeedAutoNext: Boolean = false,
    ) {
        viewModelScope.launch {
            LogUtils.verbose(
                TAG,
                "getVideoList tid = $tid videoId = $videoId "
                    + "isFirstPage = $isFirstPage "
            )
            // Only first-page requests consult the cache.
            val cacheResult = if (isFirstPage) VideoPreLoadManager.getVideoListResponseBeanOrNull(tid, videoId) else null
            LogUtils.verbose(TAG, "cacheResult:" + cacheResult)
            val response = if (cacheResult != null) {
                LogUtils.verbose(TAG, "getVideoList use preload data tid:$tid videoId:$videoId ")
                cacheResult.markFromMobilePreload()
                val videoId = cacheResult.detailVo?.videoBean?.id
                LogUtils.verbose(TAG, "getVideoList use preload data videoId: $videoId ")
                preloadFlag.value = true
                // The cached data is wrapped like a server response, so it follows the same checks
                // below as a network result.
                VideoListServerBean().apply {
                    data = cacheResult
                    clearCode()
                }
            } else {
                // Any exception from the call becomes a null response, which posts NotFetched.
                try {
                    ForumKotlinApiService.ServiceFactory.createBbsService().getVideoListInfo(
                        VideoListRequestBean(tid,
                            ForumSp.getInstance().getString(FORUM_VIDEO_LIST_DIRECT_TRANS, ""),
                            videoId))
                } catch (e: Exception) {
                    LogUtils.error(TAG, "getVideoList error: message:${e.message ?: ""}")
                    null
                }
            }

            if (response == null) {
                fetchStatusEvents.postAll(FetchStatus.NotFetched)
                return@launch
            }

            // On a first page with threadAbnormalVo, an abnormal event is emitted only when the
            // author and its openId exist, and no fetch status is posted; otherwise NotFetched is
            // posted, with an optional toast.
            if (response.code != 0) {
                if (response.data?.threadAbnormalVo != null && isFirstPage) {
                    response.data?.threadAbnormalVo?.author?.let { authorVo ->
                        authorVo.openId?.let { openId ->
                            abNormalEvent.value = PostAbNormalEvent(
                                openId,
                                response.code.toString(),
                                authorVo.hideUserCenter
                            )
                        }
                    }
                } else {
                    fetchStatusEvents.postAll(FetchStatus.NotFetched)
                    if (isShowToast) {
                        response.toast?.let { ForumExtend.showToast(null, it) }
                    }
                    LogUtils.error(TAG, "getVideoList error: message:${response.msg ?: ""}  code:${response.code}")
                }
                return@launch
            }

            val data = response.data
            if (data == null) {
                fetchStatusEvents.postAll(FetchStatus.NotFetched)
                return@launch
            }

            val list = ArrayList<VideoInfoBean>()
            data.recommend?.load?.let { list.addAll(it) }
            // Stored even when empty, which overwrites the previous token.
            ForumSp.getInstance().putString(FORUM_VIDEO_LIST_DIRECT_TRANS, data.recommend?.directTrans ?: "")
            if(preloadFlag.value == true && !isFirstPage){
                ForumSp.getInstance().putString(FORUM_VIDEO_PRELOAD_LIST_DIRECT_TRANS, data.recommend?.directTrans ?: "")
                LogUtils.verbose(TAG, "need update preload directTrans")
            }
            LogUtils.verbose(TAG, "list size: " + list.size)
            if (!data.fromMobilePreload) {
                LogUtils.verbose(TAG, "use net data , so need filter")
                // The database query runs on the IO dispatcher; list is changed there and read
                // again after withContext returns.
                withContext(Dispatchers.IO) {
                    // Up to two items, deep-cloned where possible, are kept so something can be
                    // shown if the history filter empties the list. For example, five items all
                    // viewed this week leave an empty list, and the first two are restored.
                    var backUpList: List<VideoInfoBean> = ArrayList<VideoInfoBean>().apply {
                        list.forEach { item ->
                            add(item.deepClone() ?: item)
                        }
                    }
                    if (backUpList.size >= 2) {
                        backUpList = backUpList.subList(0, 2)
                    } else {
                        LogUtils.verbose(TAG, "backUpList size is less than 2, no need to filter")
                    }
                    // Drop videos viewed within the last seven days, except the current one
                    val sevenDaysVideos = ForumVideoInfoCacheDatabaseHolder.getDatabase().getVideoInfoCacheDao().findListSince(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7)
                    sevenDaysVideos?.let {
                        val filterIds = HashSet(it.map { entity -> entity.videoId })
                        list.removeAll { item -> currentVideoId.value != item.videoBean?.id && (item.videoBean?.id ?: "") in filterIds }
                    }
                    if (list.isEmpty()) {
                        LogUtils.verbose(TAG, "list size is 0, use backUpList")
                        list.addAll(backUpList)
                    }
                }
            } else {
                LogUtils.verbose(TAG, "use preload data , so no filter")
            }
            LogUtils.verbose(TAG, "filter list size: " + list.size)

            // The detail video is inserted at index 0 after the history filter, so that filter
            // never removes it, but it still goes through the checks below.
            if (isFirstPage) {
                data.detailVo?.run {
                    list.add(0, this)
                }
            }

            val fixList = ArrayList<VideoInfoBean>()
            list.forEach {
                val videoBean = it.videoBean
                val vid = videoBean?.id

                // Skip videos already fetched, unless it is the requested one
                val isDirty = vid in fetchedVideoIds && vid != videoId

                // An item is kept only if it is not already fetched (unless it is the requested
                // id), has both detailBean and videoBean, and has a non-empty h264Url or m3u8Url.
                if (!isDirty && it.detailBean != null && videoBean != null) {
                    if (!videoBean.h264Url.isNullOrEmpty() || !videoBean.m3u8Url.isNullOrEmpty()) {
                        fixList.add(it)
                    }
                }
            }
            // Keeps the first item for each id; all null ids share one key, so only the first of
            // them survives.
            val seenIds = HashSet<String?>()
            val distinctList = fixList.filter { seenIds.add(it.videoBean?.id) }
            fixList.clear()
            fixList.addAll(distinctList)

            list.clear()
            list += fixList
            LogUtils.verbose(TAG, "filter dirty data  list size: " + list.size)

            // The same state object is changed and assigned again, which makes observers of
            // listStateSource fire.
            listState.value = listState.value?.also {
                it.data = list
                it.autoChange = isNeedAutoNext
            }

            // Ids are recorded after publishing, so the next call treats them as already fetched.
            this@ForumVideoListViewModel.fetchedVideoIds.addAll(list.mapNotNull { item -> item.videoBean?.id })
            LogUtils.debug(TAG, "method getVideoList finished，listFetchStates ready to set FetchStatus event")
            // A hasNext of true posts Fetched; false or missing posts Endless.
            fetchStatusEvents.postAll(
                if (data.recommend?.hasNext == true) {
                    FetchStatus.Fetched
                } else {
                    FetchStatus.Endless
                }
            )
        }
    }

    fun setCurrentVideoId(videoId: String) {
        currentVideoId.value = videoId
    }

    /**
     * Status values delivered through fetchStatusEventsView.
     */
    enum class FetchStatus {

        Fetching,

        Fetched,

        NotFetched,

        Nothing,

        Endless
    }

    /**
     * Mutable state that is reused for every page; autoChange carries the caller's isNeedAutoNext.
     */
    data class VideoListState(
        var data: List<VideoInfoBean> = emptyList(),

        var autoChange: Boolean = false,
    )
}
