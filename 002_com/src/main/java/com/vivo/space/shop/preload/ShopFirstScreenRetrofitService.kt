/*
 * Declares a Retrofit POST endpoint that sends the first-screen request body and suspends until
 * the JSON response arrives.
 */
package com.vivo.space.shop.preload

import com.vivo.space.shop.bean.ShopFirstScreenReqBean
import com.vivo.space.shop.classify.data.JsonResponseBean
import retrofit2.http.Body
import retrofit2.http.POST

interface ShopFirstScreenRetrofitService {

    @POST(value = "/wap/fbApi/v4/product/firstScreen/batchInfos")
    suspend fun requestRenewWay(
        @Body bean: ShopFirstScreenReqBean?
    ): JsonResponseBean?

}
