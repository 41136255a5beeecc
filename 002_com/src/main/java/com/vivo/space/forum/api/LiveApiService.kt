/*
 * Declares one suspending GET that fetches live room info wrapped in BaseAPIResult.
 */
package com.vivo.space.forum.api

import com.vivo.space.component.retrofit.BaseAPIResult
import com.vivo.space.forum.entity.LiveRoomInfo
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface LiveApiService {
    /**
     * Retrofit leaves a null roomId out of the query string, while sessionId is always sent as
     * liveRoomTimeId.
     */
    @Headers("CONNECT_TIMEOUT:3000", "READ_TIMEOUT:3000", "WRITE_TIMEOUT:3000")
    @GET("/api/beginLive/get")
    suspend fun getLiveRoomInfo(
        @Query("roomId") roomId: String?,
        @Query("liveRoomTimeId") sessionId: String
    ): BaseAPIResult<LiveRoomInfo>
}
