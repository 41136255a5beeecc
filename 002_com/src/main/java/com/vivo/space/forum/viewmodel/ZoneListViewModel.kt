/*
 * Loads the forum zone list over the network and exposes it as LiveData for the zone tab.
 * loadZoneList drops zones without forums, then publishes the zone list and the recommend banner.
 * It also publishes a flat list mixing each zone with its forums, and then calls
 * updateOftenVisitData. That method matches locally stored common-use zones against forums of the
 * current zoneList, so it posts nothing until a load has succeeded.
 */
package com.vivo.space.forum.viewmodel

import android.content.Context
import android.content.res.Configuration
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dimen.ResourceUtils
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.db.CommonUseZoneEntity
import com.vivo.space.forum.db.ZoneListDto
import forum.delegate.CommonUsedItem
import forum.delegate.ZoneTabRecommendBannerItem
import com.vivo.space.forum.entity.ForumZoneListBean
import com.vivo.space.forum.utils.ForumScreenHelper
import com.vivo.space.forum.utils.ForumZoneListHelper
import kotlinx.coroutines.launch

class ZoneListViewModel : ViewModel() {
    val errorMessage = MutableLiveData<String>()

    // 页面数据
    val zoneItems = MutableLiveData<List<Any>>()
    val oftenVisitData = MutableLiveData<CommonUsedItem>()
    val recommendData = MutableLiveData<ZoneTabRecommendBannerItem>()
    private val columnCount = MutableLiveData<Int>()

    // 板块列表
    val zoneList = MutableLiveData<List<ForumZoneListBean.DataBean>>()

    /**
     * Sends the current elapsedRealtime as a request parameter. The request runs in
     * viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    fun loadZoneList() {
        viewModelScope.launch {
            val params = HashMap<String, String>()
            params["elapsedtime"] = SystemClock.elapsedRealtime().toString()
            val bbsService = ForumKotlinApiService.ServiceFactory.createBbsService()
            val result = bbsService.getZoneList(params)
            if (result.isSuccess()) {
                val data = result.data
                // A successful response with null or empty zoneData ends the coroutine here,
                // without setting any LiveData or error message.
                if (data?.zoneData?.isNotEmpty() == true) {
                    // 过滤没有子分区的数据
                    data.setZoneData(
                        data.zoneData?.filterTo(arrayListOf()) { !it?.forums.isNullOrEmpty() })
                    zoneList.value = data.zoneData

                    updateOftenVisitData()

                    // 更新推荐论坛数据
                    val forumRecommendVoList = data.forumRecommendVoList
                    if (forumRecommendVoList != null) {
                        recommendData.value = ZoneTabRecommendBannerItem(forumRecommendVoList)
                    }

                    // 更新论坛列表
                    val tempList = arrayListOf<Any>()
                    // Flattens zones for the list, stamping each forum with its zone's id and name
                    // first. For example, zones A(f1, f2) and B(f3) give [A, f1, f2, B, f3].
                    data.zoneData?.forEach {
                        tempList.add(it)
                        if (!it.forums.isNullOrEmpty()) {
                            it.forums?.forEach { forum ->
                                forum.classId = it.id
                                forum.className = it.name
                            }
                            tempList.addAll(it.forums!!)
                        }
                    }
                    zoneItems.value = tempList
                } else {
                    return@launch
                }
            }
            // The failure message is posted only when error is non-null and hasError() also
            // returns true. Successful loads reach this check too.
            if ((result.error != null && (if (result.hasError()) result.error else null) != null)) {
                errorMessage.value = ResourceUtils.getString2(com.vivo.space.forum.R.string.space_forum_load_failed)
            }
        }
    }

    /**
     * Maps the screen type to a grid width: MIN and S screens use 2 columns, and M and L screens
     * use 3.
     */
    fun updateColumnCount(context: Context, configuration: Configuration) {
        val screenType = ForumScreenHelper.getCurrentScreenType(context)
        val count = when (screenType) {
            ForumScreenHelper.ScreenType.MIN_SCREEN, ForumScreenHelper.ScreenType.S_SCREEN -> 2
            ForumScreenHelper.ScreenType.M_SCREEN, ForumScreenHelper.ScreenType.L_SCREEN -> 3
        }
        columnCount.value = count
    }

    fun updateOftenVisitData() {
        viewModelScope.launch {
            // Without a loaded zone list there is nothing to match stored entries against, so no
            // item is posted.
            if (zoneList.value.isNullOrEmpty()) return@launch
            val dealAbleForums = arrayListOf<ZoneListDto>()
            zoneList.value?.forEach { zoneDto ->
                zoneDto.forums?.let {
                    if (it.isNotEmpty()) {
                        dealAbleForums.addAll(it)
                    }
                }
            }
            val allZoneItems: List<CommonUseZoneEntity> =
                ForumZoneListHelper.database.zoneDao.queryAllZones()
            // With no stored entries, an item with empty info is still posted.
            val commonUsedItem = CommonUsedItem()
            if (allZoneItems.isNotEmpty()) {
                val commonUsedListInfo = arrayListOf<ZoneListDto>()
                // Each stored forumId is compared through toString with forumId, so stored 12
                // matches "12". Stored forums missing from the current list are dropped, and the
                // result keeps the stored order.
                allZoneItems.forEach { item ->
                    val zoneListDto =
                        dealAbleForums.firstOrNull { it.forumId == item.forumId.toString() }
                    zoneListDto?.let {
                        commonUsedListInfo.add(zoneListDto)
                    }
                }
                commonUsedItem.info = commonUsedListInfo
            }
            oftenVisitData.value = commonUsedItem
        }
    }
}
