/*
 * Retrofit interface with one GET call to /v3/home/preLoad that sends each entry of the given map
 * as a query parameter.
 */
package com.vivo.space.network

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface RecommendPreService {

    /**
     * 预加载用
     */
    @GET("/v3/home/preLoad")
    suspend fun getRecommendPre(@QueryMap params: Map<String,String>): Observable<Any>
}
