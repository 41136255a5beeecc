package com.vivo.space.component.forumauth

import netbuild.RetrofitBuildHelper
import netconfig.RetrofitBuilderFactory
import netconvert.ConverterFactoryProvider
import nethttp.OkHttpClientProvider
import retrofit2.Retrofit

/**
 * Built on the first read of forumAuthRetrofit; the default lazy is synchronized, so all threads
 * share one instance.
 */
private val retrofitLazy: Lazy<Retrofit> = lazy {
    RetrofitBuildHelper.build(
        RetrofitBuilderFactory.create("https://forum.example/")
            .client(OkHttpClientProvider.getClient())
            .addConverterFactory(ConverterFactoryProvider.get())
    )
}

val forumAuthRetrofit: Retrofit
    get() = retrofitLazy.value
