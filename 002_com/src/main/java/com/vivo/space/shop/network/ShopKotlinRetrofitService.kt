/*
 * Declares a suspending Retrofit call that POSTs a ShopFirstScreenReqBean as the request body and
 * returns the decoded JsonResponseBean.
 */
package com.vivo.space.shop.network

import com.vivo.space.shop.bean.ShopFirstScreenReqBean
import com.vivo.space.shop.classify.data.JsonResponseBean

import retrofit2.http.Body
import retrofit2.http.POST

interface ShopKotlinRetrofitService {
    @POST("/wap/fbApi/v4/product/firstScreen/batchInfos")
    suspend fun requestRenewWay(@Body bean: ShopFirstScreenReqBean): JsonResponseBean
}
