/*
 * Builds one shared Retrofit for the live shop on first use and returns it from
 * getLiveShopRetrofit. Later calls reuse the same client, interceptors and converters.
 */
package com.vivo.space.live.api

import converter.ShopConverterFactory
import interceptor.HeaderInterceptor
import interceptor.ParamsInterceptor
import net.calranix.JsonConverterFactory
import network.HttpClientFactory
import com.vivo.space.service.customservice.aillm.LoggingInterceptor
import okhttp3.Interceptor
import retrofit2.Retrofit

private val liveShopRetrofitLazy: Lazy<Retrofit> = lazy {
    Retrofit.Builder()
        .baseUrl("https://shop.example/")
        .client(HttpClientFactory.create(listOf<Interceptor>(HeaderInterceptor(), ParamsInterceptor(), LoggingInterceptor())))
        .addConverterFactory(ShopConverterFactory())
        .addConverterFactory(JsonConverterFactory.create())
        .build()
}

/**
 * 获取直播商城实例
 */
fun getLiveShopRetrofit(): Retrofit = liveShopRetrofitLazy.value
