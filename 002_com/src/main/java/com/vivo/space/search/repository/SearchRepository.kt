/*
 * Loads the search page's data for a caller's coroutine: the cached header words from preferences,
 * and over Retrofit the first page of results, suggestions for typed words and the hot search
 * tabs. Each public method of SearchRepository switches to the IO dispatcher and calls one private
 * loader, which adds its own keys to the common network params. Any exception is caught and
 * logged, so the caller gets a prepared empty value, or null for the header. The suggestion and
 * hot-list methods first store a request id in SearchWordState, and their loader reads it back as
 * reqId, so that setter must run first.
 */
package com.vivo.space.search.repository

import app.componentutil.SearchUtils
import app.obveto.CommonNetParams
import app.search.SearchCachePrefs
import app.search.SearchHotProductBean
import net.calranix.ResponseBodyConverter
import com.google.gson.Gson
import com.vivo.space.component.widget.searchheader.SearchHeaderResponse
import com.vivo.space.search.network.SearchSuspendService
import retrofit.EdenRetrofitFactory
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.search.searchresult.SearchResultWrapper
import search.state.SearchWordState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "SearchRepository"

/** The search header words (loop, hot and default words) as the search header last cached them. */
private fun fetchMainViewData(): SearchHeaderResponse? =
    Gson().fromJson(
        SearchCachePrefs.getInstance().getString("com.vivo.space.spkey.search_key_value", ""),
        SearchHeaderResponse::class.java
    )

/** The hot search tabs (hot products and topics); the given list when none come. */
private suspend fun loadHotList(
    application: BaseApplication,
    empty: ArrayList<SearchHotProductBean.HotSearchGroup>
): ArrayList<SearchHotProductBean.HotSearchGroup> {
    // The common params are cast to a mutable HashMap so each loader can add its own keys.
    val params = baseParams()
    params["reqId"] = SearchWordState.getHotWord()
    params["packageName"] = application.packageName
    val bean = EdenRetrofitFactory.createRetrofit(HotListLoader())
        .create(SearchSuspendService::class.java)
        .getHotList(params)
    // Copies data into a new ArrayList, so a null bean or null data gives back the passed empty
    // list.
    return bean?.data?.let { ArrayList(it) } ?: empty
}

/** Reads the hot search response with Gson. */
private class HotListLoader : ResponseBodyConverter<Any>() {
    /**
     * Parses the raw body text into SearchHotProductBean; the return type is Any because the
     * converter is declared over Any.
     */
    override fun parse(content: String): Any = Gson().fromJson(content, SearchHotProductBean::class.java)
}

@Suppress("UNCHECKED_CAST")
private fun baseParams(): HashMap<String, String> = CommonNetParams.buildBaseParams() as HashMap<String, String>

/** The first page of a search for keyword; the fresh wrapper when the server answers nothing. */
private suspend fun loadSearchResult(keyword: String, empty: SearchResultWrapper): SearchResultWrapper {
    val params = baseParams()
    params["keyWord"] = keyword
    // getSearchResult stores no request id first, so reqId is whatever saved keyword
    // SearchWordState holds at call time.
    params["reqId"] = SearchWordState.getSavedKeyword()
    return EdenRetrofitFactory.createRetrofit(SearchTopicLoader(keyword))
        .create(SearchSuspendService::class.java)
        .getSearchV4Result(params) ?: empty
}

/** Suggestions for key typed in the box opened from startFrom; the given list when none come. */
private suspend fun loadAssociationResults(key: String?, startFrom: Int, empty: MutableList<Any?>): MutableList<Any?> {
    val params = baseParams()
    // A null key is sent as an empty keyword, while KeywordDataLoader still receives the raw,
    // possibly null, key.
    params["keyWord"] = key ?: ""
    params["reqId"] = SearchWordState.getLoopWord()
    // The entry point is sent as text, so 2 becomes "2".
    params["source"] = startFrom.toString()
    return EdenRetrofitFactory.createRetrofit(KeywordDataLoader(key))
        .create(SearchSuspendService::class.java)
        .getAssociationWords(params) ?: empty
}

/**
 * 统一处理搜索 IO
 */
class SearchRepository {

    suspend fun loadMainViewData(): SearchHeaderResponse? {
        var data: SearchHeaderResponse? = null
        try {
            withContext(Dispatchers.IO) {
                data = fetchMainViewData()
            }
        } catch (e: Exception) {
            // An exception such as malformed cached JSON is logged, and data stays null.
            LogUtils.errorWithThrowable(TAG, "loadMainViewData error", e)
        }
        return data
    }

    suspend fun getSearchResult(keyword: String): SearchResultWrapper {
        // The fresh wrapper doubles as the loader's fallback, so a null reply or a thrown error
        // still returns a non-null wrapper.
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

    suspend fun getAssociationSearchResult(key: String?, usr: Int): MutableList<Any?>? {
        var result: MutableList<Any?> = mutableListOf()
        // The request id is built from the key and stored before the call, because
        // loadAssociationResults sends it back as reqId.
        SearchWordState.setLoopWord(SearchUtils.buildReqId(key ?: ""))
        try {
            withContext(Dispatchers.IO) {
                result = loadAssociationResults(key, usr, result)
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "getAssociationSearchResult error", e)
        }
        // The logged list may be the empty fallback when the call failed or returned nothing.
        LogUtils.debug(TAG, "getAssociationSearchResult and return result = $result")
        return result
    }

    suspend fun getHotList(application: BaseApplication): ArrayList<SearchHotProductBean.HotSearchGroup>? {
        var result: ArrayList<SearchHotProductBean.HotSearchGroup> = arrayListOf()
        // The hot list has no keyword, so its request id is built from an empty string.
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
