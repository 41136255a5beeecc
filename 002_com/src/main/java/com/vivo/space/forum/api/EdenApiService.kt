/*
 * Declares one suspending POST that sends its map entries as URL query parameters and returns the
 * campaign list.
 */
package com.vivo.space.forum.api

import com.vivo.space.forum.entity.CampaignListDto
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface EdenApiService {
    @POST("client/bbk/activity/index")
    suspend fun getCampaignList(@QueryMap map: Map<String, String>): CampaignListDto
}
