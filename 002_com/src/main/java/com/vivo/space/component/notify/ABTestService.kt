/*
 * Retrofit interface for the A/B test experiment query, plus a factory that builds the service.
 * The factory builds a Retrofit instance with a secured client, converters and an RxJava2 adapter,
 * and takes the invocation handler of the generated service. It then wraps that handler in a new
 * dynamic proxy driven by ProxyHandler.
 */
package com.vivo.space.component.notify

import com.vivo.space.component.retrofit.DecodingConverterFactory
import com.vivo.space.component.retrofit.ProxyHandler
import net.calranix.JsonConverterFactory
import app.obveto.ObveToClients
import app.obveto.SecKeyJsonInterceptor
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.POST
import retrofit2.http.QueryMap
import java.lang.reflect.Proxy

interface ABTestService {

    /**
     * The map entries are sent as URL query parameters even though the call is a POST. As a
     * suspend function, the call returns the converted body.
     */
    @POST("shunt/experiment/query")
    suspend fun getABTestContent(@QueryMap params: Map<String, String>): ABTestBean?

    object ServiceFactory {
        /** Builds a new retrofit service whose calls go through [ProxyHandler]. */
        @JvmStatic
        fun create(): ABTestService {
            // Retrofit's create returns a java.lang.reflect.Proxy, so getInvocationHandler can
            // pull out its handler and pass it to ProxyHandler. Retrofit asks converter factories
            // in the order they were added, so DecodingConverterFactory gets first chance at each
            // body.
            val invocationHandler = Proxy.getInvocationHandler(
                androidx.collection.e_2.b("https://abtest.example/")
                    .client(ObveToClients.newClientWithInterceptors(listOf(SecKeyJsonInterceptor())))
                    .addConverterFactory(DecodingConverterFactory())
                    .addConverterFactory(JsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ABTestService::class.java)
            )
            // Every call on the returned service goes through ProxyHandler, which is given
            // Retrofit's handler.
            return Proxy.newProxyInstance(
                ABTestService::class.java.classLoader,
                arrayOf<Class<*>>(ABTestService::class.java),
                ProxyHandler(invocationHandler)
            ) as ABTestService
        }
    }
}
