/*
 * Retrofit endpoint that posts the sku list as the JSON body and returns the first-screen response
 * bean.
 */
package com.vivo.space.shop.shopturbo

import com.vivo.space.shop.classify.data.JsonResponseBean
import retrofit2.http.Body
import retrofit2.http.POST

interface ShopTurboRetrofitService {
    @POST("/wap/fbApi/v4/product/firstScreen/batchInfos")
    suspend fun requestRenewWay(@Body bean: ShopTurboSkuResponse): JsonResponseBean
}
