/*
 * Loads one page of a secondary-tab content list through the BBS service inside viewModelScope and
 * reports the outcome through two LiveData fields: serverData receives the response bean when its
 * list has entries, and loadState becomes EMPTY or FAILED otherwise. After publishing data, it
 * collects video preload requests from the same list and hands them to VideoPreLoadManager in one
 * batch. The error check runs after the success branch on every response, so a response could in
 * principle reach both.
 */
package com.vivo.space.forum.secondary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.PreLoadVideoDtoBean
import com.vivo.space.forum.entity.SecondaryListReqBean
import com.vivo.space.forum.entity.SecondaryServerBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.VideoPreLoadManager
import com.vivo.space.lib.widget.loadingview.LoadState
import kotlinx.coroutines.launch

/**
 * 二级页 ('小社区Tab'内的'细分Tab'列表)
 */
class ForumSecondaryListViewModel: ViewModel() {
    val serverData = MutableLiveData<SecondaryServerBean>()
    val loadState = MutableLiveData<LoadState>()

    /**
     * The arguments go unchanged into SecondaryListReqBean, in the order pageNum, pageSize,
     * directTrans, lastId, id, specialId.
     */
    fun loadData(
        directTrans: String?,
        pageNum: Int,
        pageSize: Int,
        lastId: String?,
        id: String?,
        specialId: String?,
    ) {
        viewModelScope.launch {
            val api = ForumKotlinApiService.ServiceFactory.createBbsService()
            val response = api.getSecondaryList(
                SecondaryListReqBean(
                    pageNum,
                    pageSize,
                    directTrans,
                    lastId,
                    id,
                    specialId
                )
            )
            if (response.isSuccess()) {
                val data = response.data
                // Both null data and a null or empty list lead to EMPTY; serverData then keeps
                // whatever value it held before.
                if (data != null && !data.uniteContentDtoList?.list.isNullOrEmpty()) {
                    serverData.value = data
                    val preloadList = ArrayList<PreLoadVideoDtoBean>()
                    data.uniteContentDtoList?.list?.forEach {
                        // Only items whose source equals 1 and that carry at least one video are
                        // queued, and only their first video's resId is used.
                        if (!it.videos.isNullOrEmpty() && it.source == 1) {
                            preloadList.add(PreLoadVideoDtoBean(it.sourceId, it.videos[0].resId))
                        }
                    }
                    VideoPreLoadManager.preloadVideoByUrl(preloadList)
                } else {
                    loadState.value = LoadState.EMPTY
                }
            }
            // This check runs whether or not isSuccess held; FAILED is set only when hasError is
            // true and error is non-null.
            response.error?.takeIf {
                    response.hasError()
                }?.let {
                    ForumExtend.handleVideoRoute("loadData failed err = $it", "ForumSecondaryListViewModel")
                    loadState.value = LoadState.FAILED
                }
        }
    }
}
