/*
 * Declares one form-encoded suspend POST for related-page data. The service is built on its own
 * Retrofit instance with a fixed base URL, a client from ObveToClients, a JSON converter and an
 * RxJava2 call adapter. The invocation handler is then taken from Retrofit's generated proxy and
 * handed to ProxyHandler inside a new proxy for the same interface.
 */
package com.vivo.space.network

import app.obveto.ObveToClients
import app.retrofit.ProxyHandler
import com.vivo.space.jsonparser.data.RelatedPageBean
import net.calranix.JsonConverterFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import java.lang.reflect.Proxy

interface RelatedPageService {
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("/multiWindow/index")
    suspend fun requestRelatedPageData(@FieldMap params: MutableMap<String, String>): RelatedPageBean

    object RelatedPageServiceFactory {
        fun createService(): RelatedPageService {
            // Retrofit's create returns a java.lang.reflect.Proxy, so getInvocationHandler can
            // extract its handler. A new Retrofit instance is built on every createService call.
            val handler = Proxy.getInvocationHandler(
                Retrofit.Builder().baseUrl("https://api.example/")
                    .client(ObveToClients.newClientInsertingInterceptor())
                    .addConverterFactory(JsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(RelatedPageService::class.java)
            )
            // Each call goes through ProxyHandler, which receives the Retrofit handler
            // above.
            return Proxy.newProxyInstance(
                RelatedPageService::class.java.getClassLoader(),
                arrayOf<Class<*>>(RelatedPageService::class.java),
                ProxyHandler(handler)
            ) as RelatedPageService
        }
    }
}
