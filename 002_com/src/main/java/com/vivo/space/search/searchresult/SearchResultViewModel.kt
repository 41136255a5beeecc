/*
 * Builds the query map for one page of search results, sends it through a Retrofit service created
 * around a SearchResultLoader, and publishes the outcome on resultLiveData. Each getPageData call
 * starts its own coroutine in viewModelScope, so the work is cancelled with the view model.
 * Overlapping calls may finish in any order, and the last one to finish sets the value. A null
 * value means either that the service returned null or that an exception was thrown, and observers
 * cannot tell these apart.
 */
package com.vivo.space.search.searchresult

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.search.network.SearchSuspendService
import com.vivo.space.search.repository.SearchResultLoader
import kotlinx.coroutines.launch
import retrofit.EdenRetrofitFactory
import app.obveto.CommonNetParams
import search.state.SearchWordState
import java.util.HashMap

class SearchResultViewModel : ViewModel() {
    /**
     * Holds the latest page result, or null after a failed request; it is set from viewModelScope,
     * which runs on the main thread.
     */
    val resultLiveData: MutableLiveData<SearchResultChildWrapper?> = MutableLiveData()

    fun getPageData(
        searchWord: String?,
        tabType: Int,
        orderType: Int,
        filterType: Int,
        pageNum: Int,
        showResultWrapper: SearchResultWrapper
    ) {
        viewModelScope.launch {
            try {
                val hashMap = HashMap<String, String>()
                // A null searchWord becomes the text "null" through string interpolation; it is
                // not left out.
                hashMap["keyWord"] = "$searchWord"
                hashMap["reqId"] = SearchWordState.getSavedKeyword()
                LogUtils.d(TAG, "getPageData tabType = $tabType searchWord = $searchWord")

                hashMap["tabType"] = "$tabType"
                // orderType and filterType are sent only when positive, so orderType 0 adds no key
                // while orderType 2 adds "2".
                if (orderType > 0) {
                    hashMap["orderType"] = "$orderType"
                }
                if (filterType > 0) {
                    hashMap["filterType"] = "$filterType"
                }
                hashMap["pageNum"] = "$pageNum"
                @Suppress("UNCHECKED_CAST")
                val params = CommonNetParams.buildBaseParams() as HashMap<String, String>
                hashMap.putAll(params)

                // A new loader and Retrofit service are built on every call, each given this
                // call's showResultWrapper and searchWord.
                val loader =  SearchResultLoader(showResultWrapper, searchWord)
                val service = EdenRetrofitFactory.createRetrofit(loader).
                    create(SearchSuspendService::class.java)

                val resultData = service.getSearchV4ResultSingle(hashMap)
                if (resultData != null) {
                    LogUtils.d(TAG, "getPageData success")
                    resultLiveData.value = resultData
                } else {
                    LogUtils.d(TAG, "getPageData fail")
                    resultLiveData.value = null
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "getPageData error", e)
                resultLiveData.value = null
            }
        }
    }

    companion object {
        private const val TAG = "SearchResultViewModel"
    }
}
