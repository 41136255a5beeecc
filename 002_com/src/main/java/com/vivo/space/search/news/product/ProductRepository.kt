/*
 * Fetches one page of product search results for a keyword from the search service on the IO
 * dispatcher and returns the service's parsed wrapper.
 */
package com.vivo.space.search.news.product

import com.vivo.space.search.data.SearchResultProductWrapper
import com.vivo.space.search.network.SearchSuspendService
import commonparams.CommonParamsBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofitclient.RetrofitClientHolder
import searchparams.SearchRequestParams

class ProductRepository {
    suspend fun queryProduct(keyWords: String, pageId: Int, orderType: Int): SearchResultProductWrapper? {
        var searchResultProductWrapper: SearchResultProductWrapper? = null
        // The request runs on the IO dispatcher, and any exception from the service call is not
        // caught here, so it reaches the caller.
        withContext(Dispatchers.IO) {
            val hashMap = CommonParamsBuilder.build()
            hashMap["searchKeywordStr"] = keyWords
            // Page size is fixed at 20 and searchType 2 goes with every query, while pageId is
            // sent as pageNum in decimal text.
            hashMap["pageSize"] = "20"
            hashMap["pageNum"] = pageId.toString()
            hashMap["searchType"] = "2"
            hashMap["productOrderType"] = orderType.toString()
            val retrofit = RetrofitClientHolder.getRetrofit(SearchRequestParams(keyWords, pageId));
            searchResultProductWrapper = retrofit.create(SearchSuspendService::class.java)
                .getProductSearchResult(hashMap)
        }
        return searchResultProductWrapper

    }
}
