package com.vivo.space.search.network

import app.search.SearchHotProductBean
import com.vivo.space.jsonparser.data.SearchWordBean
import com.vivo.space.search.data.SearchResultProductWrapper
import com.vivo.space.search.searchresult.SearchResultChildWrapper
import com.vivo.space.search.searchresult.SearchResultWrapper
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The search server's form requests. Each Retrofit that creates this service carries the loader
 * whose parser turns the response body into the declared result.
 */
interface SearchSuspendService {

    /** Words the search box suggests before anything is typed. */
    @FormUrlEncoded
    @POST("search/recommendWords")
    suspend fun getRecommendWordList(@FieldMap params: Map<String, String>): List<SearchWordBean>?

    /** The first page of a search: its tabs, the first tab's page and the recommendations. */
    @FormUrlEncoded
    @POST("api/search/v4/result")
    suspend fun getSearchV4Result(@FieldMap params: Map<String, String>): SearchResultWrapper?

    /** One page of one result tab (keyWord, tabType, orderType, filterType, pageNum). */
    @FormUrlEncoded
    @POST("api/search/v4/result")
    suspend fun getSearchV4ResultSingle(@FieldMap params: Map<String, String>): SearchResultChildWrapper?

    /** Words, products, activities and topics suggested for what has been typed so far. */
    @FormUrlEncoded
    @POST("https://shop.example/search/associationalWord")
    suspend fun getAssociationWords(@FieldMap params: Map<String, String>): MutableList<Any?>?

    /** The hot search tabs shown on the search home page. */
    @FormUrlEncoded
    @POST("search/hotList")
    suspend fun getHotList(@FieldMap params: Map<String, String>): SearchHotProductBean?

    /** Products matching searchKeywordStr, in productOrderType order. */
    @FormUrlEncoded
    @POST("https://shop.example/search/v2/product")
    suspend fun getProductSearchResult(@FieldMap params: Map<String, String>): SearchResultProductWrapper?
}
