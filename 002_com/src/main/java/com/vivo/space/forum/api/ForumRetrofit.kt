/*
 * Builds two Retrofit instances on first use, and every later call gets the same one. The forum
 * instance runs requests through three interceptors and tries ResponseTypeStrategyConverterFactory
 * before SpaceRetrofitConverterFactory, because Retrofit asks converter factories in the order
 * they were added. The other instance uses the default client and only the Space converter.
 */
package com.vivo.space.forum.api

import converter.SpaceRetrofitConverterFactory
import hostconfig.ServerUrls
import httpclient.CommonInterceptor
import httpclient.HttpClients
import netbuild.RetrofitBuildHelper
import okhttp3.Interceptor
import responsetype.ResponseTypeStrategyConverterFactory
import retrofit2.Retrofit

/**
 * lazy with no mode is synchronized, so threads racing on the first call still build only one
 * Retrofit.
 */
private val forumRetrofitLazy = lazy {
    RetrofitBuildHelper.build(
        Retrofit.Builder().baseUrl(ServerUrls.FORUM_BASE_URL)
            .client(
                HttpClients.withInterceptors(
                    listOf<Interceptor>(ForumApiInterceptor(), ForumCommonInterceptor(), CommonInterceptor())
                )
            )
            .addConverterFactory(ResponseTypeStrategyConverterFactory())
            .addConverterFactory(SpaceRetrofitConverterFactory.create())
    )
}

private val edenRetrofitLazy = lazy {
    RetrofitBuildHelper.build(
        Retrofit.Builder().baseUrl("https://gateway.example/")
            .client(HttpClients.defaultClient())
            .addConverterFactory(SpaceRetrofitConverterFactory.create())
    )
}

fun getForumRetrofit(): Retrofit = forumRetrofitLazy.value

fun getEdenRetrofit(): Retrofit = edenRetrofitLazy.value
