/*
 * Declares one suspend GET endpoint for the manual menu and builds its client. The factory makes a
 * Retrofit instance, takes the invocation handler behind Retrofit's own proxy, and hides it behind
 * a second proxy. Every call passes through that outer handler. For a suspend method whose body
 * type has a registered error mapper, the handler swaps the continuation argument before handing
 * the call on to Retrofit. Any exception is logged and answered with a result object instead of
 * being thrown.
 */
package com.vivo.space.phonemanual.api

import androidx.collection.e_2
import com.vivo.space.component.retrofit.BaseAPIResult
import com.vivo.space.component.retrofit.DecodingConverterFactory
import com.vivo.space.component.retrofit.ErrorMappingContinuation
import com.vivo.space.component.retrofit.RetrofitRegistry
import com.vivo.space.component.retrofit.getBodyType
import com.vivo.space.component.retrofit.isSuspend
import com.vivo.space.lib.utils.LogUtils
import menu.MenuRespBean
import app.obveto.ObveToClients
import app.obveto.SecKeyJsonInterceptor
import net.calranix.JsonConverterFactory
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface ManualApiService {
    @GET("/instructions/portalApi/getMenu/cdn")
    suspend fun getMenu(
        @Query(value = "model") model: String,
        @Query(value = "an") an: String,
        @Query(value = "modelName") modelName: String,
        @Query(value = "funtouchVersion") funtouchVersion: String
    ): MenuRespBean

    object ServiceFactory {
        @JvmStatic
        fun createService(): ManualApiService {
            val baseUrl = "https://www.portal.example/"
            // Retrofit asks converter factories in the order they are added, so
            // DecodingConverterFactory gets the first chance at each body and the JSON factory
            // handles what it declines; each request goes through a SecKeyJsonInterceptor.
            val retrofit = e_2.b(baseUrl)
                .client(
                    ObveToClients.newClientWithInterceptors(
                        listOf(SecKeyJsonInterceptor())
                    )
                )
                .addConverterFactory(DecodingConverterFactory())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
            // Calls are forwarded to the handler behind Retrofit's own proxy
            val retrofitHandler = Proxy.getInvocationHandler(retrofit.create(ManualApiService::class.java))

            return Proxy.newProxyInstance(
                ManualApiService::class.java.classLoader,
                arrayOf(ManualApiService::class.java),
                object : InvocationHandler {
                    override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? {
                        return try {
                            // Each step yields null to stop the chain: a method that is not
                            // suspend, a body type that cannot be found, or a type with no mapper
                            // in RetrofitRegistry all leave args untouched.
                            if (method.isSuspend()) {
                                method
                            } else {
                                null
                            }?.let {
                                it.getBodyType()
                            }?.let { bodyType ->
                                RetrofitRegistry.findErrorMapper(bodyType)
                            }?.let { handler ->
                                @Suppress("UNCHECKED_CAST")
                                val continuation = args!!.last() as Continuation<Any?>
                                // Kotlin passes a suspend function's continuation as its last
                                // argument, so replacing that slot in place makes Retrofit resume
                                // the wrapper, which holds the intercepted original and the
                                // mapper.
                                args[args.lastIndex] = ErrorMappingContinuation(
                                    continuation.intercepted(),
                                    handler
                                )
                            }
                            retrofitHandler.invoke(proxy, method, args)
                        } catch (exception: Exception) {
                            // A failure in the mapper lookup or in Retrofit's handler both end
                            // here, and the caller gets a BaseAPIResult with code 10 and the
                            // exception message rather than an exception.
                            LogUtils.e(
                                "proxyRetrofit",
                                "proxyRetrofit err =$exception msg = ${exception.message}",
                                Throwable()
                            )
                            BaseAPIResult<Any>(
                                message = exception.message,
                                code = 10
                            )
                        }
                    }
                }
            ) as ManualApiService
        }
    }
}
