package com.vivo.space.fenlalin.network

import com.vivo.space.fenlalin.main.FenlaLinResponse
import com.vivo.space.fenlalin.powercheck.hot.HotCheckConfigResponseData
import config.BatteryVoltageConfigResponseData
import config.HotQuestionResponse
import config.MaintainTipsResponse
import config.ServiceGuideResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The hardware check's coroutine requests: the check page, the server's check configuration
 * (which items each check runs, and the result pages it links), and the know-how of a fault item.
 */
interface FenlaLinRetrofitService {

    @GET("/api/fenlalin/main/list")
    suspend fun getMainList(): FenlaLinResponse?

    @GET("/api/fenlalin/config/guide")
    suspend fun getConfigFenlaLinInfo(): ServiceGuideResponse?

    @GET("/api/fenlalin/config/hot")
    suspend fun getConfigHotCheckInfo(): HotCheckConfigResponseData?

    @GET("/api/fenlalin/config/battery/voltage")
    suspend fun getBatteryCellVoltageConfig(
        @Query("marketName") marketName: String?,
        @Query("androidVersion") androidVersion: String?
    ): BatteryVoltageConfigResponseData?

    @FormUrlEncoded
    @POST("/api/fenlalin/maintain/tips")
    suspend fun queryMaintainTips(@FieldMap params: HashMap<String, String>): MaintainTipsResponse

    @FormUrlEncoded
    @POST("/api/fenlalin/hot/question")
    suspend fun queryHotQuestion(@FieldMap params: HashMap<String, String>): HotQuestionResponse
}
