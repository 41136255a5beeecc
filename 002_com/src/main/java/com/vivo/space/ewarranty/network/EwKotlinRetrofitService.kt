package com.vivo.space.ewarranty.network

import app.recycle.OfferPriceResponse
import app.recycle.RecycleChannelResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Trade-in requests of the renew page: where the old phone can be priced (online and offline
 * links) and which recycle channel takes it.
 */
interface EwKotlinRetrofitService {

    @FormUrlEncoded
    @POST("api/recycle/renew/way")
    suspend fun requestRenewWay(@FieldMap params: Map<String, String>): OfferPriceResponse

    @FormUrlEncoded
    @POST("api/recycle/renew/channel")
    suspend fun requestRenewChannel(@FieldMap params: Map<String, String>): RecycleChannelResponse
}
