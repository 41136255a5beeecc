/*
 * Builds one Retrofit instance for the forum base URL on the first call to forumAuthRetrofit and
 * returns that same instance after that. The default mode of lazy synchronizes creation across
 * threads.
 */
package com.vivo.space.core.utils.login

import config.ApiConfig
import converter.ConverterFactories
import network3.HttpClientProvider
import retrofit2.Retrofit

private val retrofitLazy = lazy {
    Retrofit.Builder()
        .baseUrl(ApiConfig.FORUM_BASE_URL)
        .client(HttpClientProvider.getClient())
        .addConverterFactory(ConverterFactories.create())
        .build()
}

fun forumAuthRetrofit(): Retrofit = retrofitLazy.value
