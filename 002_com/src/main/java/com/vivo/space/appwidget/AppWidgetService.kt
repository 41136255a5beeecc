package com.vivo.space.appwidget

import com.vivo.space.appwidget.data.AppWidgetRequestBean
import com.vivo.space.appwidget.data.AppWidgetResponseBean
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The path starts with a slash, so Retrofit resolves it against the host root of the base URL
 * rather than its path.
 */
internal interface AppWidgetService {
    /**
     * 查询小部件数据
     * @return 返回数据
     */
    @POST("/v2/negativeOneScreen/getComponentByType")
    @Headers("Content-Type:application/json;charset=utf-8")
    suspend fun getAppWidgetData(@Body requestBean: AppWidgetRequestBean): AppWidgetResponseBean
}
