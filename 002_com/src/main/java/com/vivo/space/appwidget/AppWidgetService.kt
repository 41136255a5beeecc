/*
 * Declares the Retrofit endpoints for the app widget data and the member widget data. Both are
 * POSTed as JSON bodies relative to one base URL. The companion keeps one shared implementation,
 * built on first use with a client from ObveToClients that adds a connect interceptor, and with
 * Gson converting both the request beans and the responses.
 */
package com.vivo.space.appwidget

import com.vivo.space.appwidget.data.AppWidgetRequestBean
import com.vivo.space.appwidget.data.AppWidgetResponseBean
import com.vivo.space.appwidget.data.MemberWidgetRequestBean
import com.vivo.space.appwidget.data.MemberWidgetResponseBean
import app.obveto.ObveToClients
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface AppWidgetService {
    /**
     * 查询小部件数据
     * @return 返回数据
     */
    @POST("/v2/negativeOneScreen/getComponentByType")
    @Headers("Content-Type:application/json;charset=utf-8")
    suspend fun getAppWidgetData(@Body requestBean: AppWidgetRequestBean): AppWidgetResponseBean

    /**
     * The member card of the member widget for the account's openid.
     */
    @POST("/v2/negativeOneScreen/getMemberWidget")
    @Headers("Content-Type:application/json;charset=utf-8")
    suspend fun getMemberWidgetData(@Body requestBean: MemberWidgetRequestBean): MemberWidgetResponseBean?

    companion object {
        // by lazy initializes synchronized by default, so concurrent first callers get one built
        // service.
        private val service: AppWidgetService by lazy {
            Retrofit.Builder().client(ObveToClients.newClientWithConnectInterceptor())
                .baseUrl("https://api.example/").addConverterFactory(GsonConverterFactory.create()).build()
                .create(AppWidgetService::class.java)
        }

        // Every caller receives the same lazily built instance.
        fun getInstance(): AppWidgetService = service
    }
}
