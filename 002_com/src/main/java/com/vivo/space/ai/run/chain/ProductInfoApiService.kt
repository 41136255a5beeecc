/*
 * Retrofit declarations for two suspend calls, for coroutine callers. One is a form-encoded POST
 * that sends the given field map to fetch product detail info. The other is a GET for the
 * receiving address list.
 */
package com.vivo.space.ai.run.chain

import com.vivo.space.component.address.history.ReceivingAddressListBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface ProductInfoApiService {
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @FormUrlEncoded
    @POST("/product/queryInfo")
    suspend fun getProductDetailInfo(@FieldMap params: MutableMap<String, Any>?): ProductDetailInfoBean

    @GET("/wap/api/native/v1/address/list")
    suspend fun getReceivingAddressListByCoroutines(): ReceivingAddressListBean
}
