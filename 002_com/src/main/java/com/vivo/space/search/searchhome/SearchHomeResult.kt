/*
 * Sealed set of results for the search home screen: a queried history list, an updated word, an
 * empty result, header data, and hot-product groups with a success flag. Most fields are nullable
 * vars.
 */
package com.vivo.space.search.searchhome

import com.vivo.space.component.widget.searchheader.SearchHeaderResponse
import app.search.SearchHotProductBean

sealed class SearchHomeResult {
    data class QueryHistoryItems(var list: ArrayList<String>?) : SearchHomeResult()
    data class UpdateHistoryItems(var newWords: String?) : SearchHomeResult()
    object EmptyResult : SearchHomeResult()
    data class LoadHomeViewDataResult(var bean: SearchHeaderResponse?) : SearchHomeResult()
    data class GetHotProductListResult(var success: Boolean, var list: ArrayList<SearchHotProductBean.HotSearchGroup>) : SearchHomeResult()
}
