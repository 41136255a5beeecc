package com.vivo.space.lib.utils.outpush

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Binds or unbinds this device's regId of another maker's push SDK to the user on the server, and
 * fetches the messages pushed through that channel.
 */
interface OutPushService {
    @FormUrlEncoded
    @POST("out/regId/bind")
    suspend fun outRegIdBind(@FieldMap params: Map<String, String>): PushResult

    @FormUrlEncoded
    @POST("out/regId/unbind")
    suspend fun outRegIdUnbind(@FieldMap params: Map<String, String>): PushResult

    /**
     * The messages pushed through the other maker's channel since latestSendTime.
     */
    @FormUrlEncoded
    @POST("out/message/list")
    suspend fun outMessageList(@FieldMap params: Map<String, String>): OutPushResponse
}
