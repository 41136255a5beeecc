/*
 * Loads shopping-bag pages for a live room and publishes them through LiveData for the UI. Both
 * requests call the same getShoppingBag endpoint with a page size of 20. The plain load sends an
 * empty search word and feeds shoppingBagData, while the search load feeds searchResultData. Empty
 * or failed pages are reported separately, through pageState for the plain load and searchEmpty
 * for search. refreshItem changes the cached response in place and re-emits it.
 */
package com.vivo.space.live.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util5.AppUiUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.api.LiveApiService
import kotlinx.coroutines.launch
import live.dto.MixShopBagResponse

class ShoppingBagViewModel : ViewModel() {
    private val shoppingBagData = MutableLiveData<MixShopBagResponse>()
    /**
     * Set to (pageNum, false) when a plain load returns an empty list or fails, so observers learn
     * which page yielded nothing.
     */
    val pageState = MutableLiveData<Pair<Int, Boolean>>() //<页码，标记>

    // 保存搜索结果
    val searchResultData = MutableLiveData<MixShopBagResponse>()

    /**
     * Only ever set to true here, on an empty or failed search; nothing in this class resets it.
     */
    val searchEmpty = MutableLiveData<Boolean>()

    fun requestData(spuIdParams: Long, liveRoomId: String, liveSceneId: String, pageNum: Int) {
        viewModelScope.launch {
            val response = LiveApiService.ServiceFactory.createLiveService().getShoppingBag(liveRoomId, liveSceneId, "", pageNum, 20,  spuIdParams)
            if (response.isSuccess) {
                response.data?.let {
                    // A null bagList is not treated as empty, so that response still goes to
                    // shoppingBagData.
                    if (it.bagList?.isEmpty() == true) {
                        pageState.value = pageNum to false
                    } else {
                        shoppingBagData.value = it
                    }
                } ?: run {
                    // A success with null data still emits null to observers.
                    shoppingBagData.value = response.data
                }
            }
            val error = response.error
            if (error != null) {
                if (response.hasError()) {
                    //请求结构有异常记录页码
                    pageState.value = pageNum to false
                    // An error whose code is Int.MIN_VALUE is logged but shows no toast.
                    if (error.code != Int.MIN_VALUE) {
                        error.message?.let { AppUiUtils.showToast(it) }
                    }
                    LogUtils.debug("ShoppingBagViewModel", "requestData   failure : ${error.message} ${error.code}")
                }
            }
        }
    }

    fun requestSearchData(liveRoomId: String, liveSceneId: String, searchWord: String, spuIdParams: Long, pageNum: Int) {
        viewModelScope.launch {
            val response = LiveApiService.ServiceFactory.createLiveService().getShoppingBag(liveRoomId, liveSceneId, searchWord, pageNum, 20,  spuIdParams)
            if (response.isSuccess) {
                response.data?.let {
                    if (it.bagList?.isEmpty() == true) {
                        searchEmpty.value = true
                    } else {
                        // 设置搜索关键字
                        it.bagList?.forEach { item ->
                            item.liveDesc = searchWord
                        }
                        searchResultData.value = it
                    }
                } ?: run {
                    searchResultData.value = response.data
                }
            }
            if (response.error != null) {
                if (response.hasError()) {
                    // Unlike requestData, a failed search shows no toast and logs nothing; it is
                    // folded into the same empty signal.
                    searchEmpty.value = true
                }
            }
        }
    }


    fun getShoppingBagData(): MutableLiveData<MixShopBagResponse> {
        return shoppingBagData
    }

    /**
     * index must be a valid position in the cached bagList. With no cached data or a null list,
     * the unchanged value is simply re-posted.
     */
    fun refreshItem(index: Int) {
        shoppingBagData.value?.let {
            it.bagList?.let { list ->
                list[index].secKill?.markFinished()
            }
        }
        // Posting the same object again notifies observers of the in-place change; postValue
        // delivers it later on the main thread.
        shoppingBagData.postValue(shoppingBagData.value)
    }

}
