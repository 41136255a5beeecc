package com.vivo.space.search.repository

import app.componentutil.SearchUtils
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.search.searchresult.SearchResultWrapper
import search.state.SearchWordState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "SearchRepository"

/**
 * 统一处理搜索 IO
 */
class SearchRepository {

    /**
     * Null when fetching fails; the exception is only logged, never rethrown.
     */
    suspend fun loadMainViewData(): MainViewData? {
        var data: MainViewData? = null
        try {
            withContext(Dispatchers.IO) {
                data = fetchMainViewData()
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "loadMainViewData error", e)
        }
        return data
    }

    /**
     * Never null: on failure the caller gets the fresh empty wrapper, since result is replaced
     * only after loadSearchResult returns.
     */
    suspend fun getSearchResult(keyword: String): SearchResultWrapper? {
        var result = SearchResultWrapper()
        try {
            withContext(Dispatchers.IO) {
                result = loadSearchResult(keyword, result)
            }
        } catch (e: Exception) {
            SearchWordState.getInstance()
            LogUtils.errorWithThrowable(TAG, "getSearchResult error", e)
        }
        return result
    }

    /**
     * Returns an empty list rather than null when loading fails.
     */
    suspend fun getAssociationSearchResult(key: String?, usr: Int): MutableList<Any?>? {
        var result: MutableList<Any?> = mutableListOf()
        // Recorded before switching to IO, so the request id is set even when loading fails.
        SearchWordState.setLoopWord(SearchUtils.buildReqId(key))
        try {
            withContext(Dispatchers.IO) {
                result = loadAssociationResults(key, usr, result)
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "getAssociationSearchResult error", e)
        }
        LogUtils.debug(TAG, "getAssociationSearchResult and return result = $result")
        return result
    }

    /**
     * Like the association lookup, records a request id first and yields an empty list on failure.
     */
    suspend fun getHotList(application: BaseApplication): MutableList<String>? {
        var result: MutableList<String> = mutableListOf()
        SearchWordState.setHotWord(SearchUtils.buildReqId(""))
        try {
            withContext(Dispatchers.IO) {
                result = loadHotList(application, result)
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "getSearchResult error", e)
        }
        return result
    }
}
