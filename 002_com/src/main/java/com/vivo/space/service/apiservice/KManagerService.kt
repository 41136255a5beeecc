/*
 * Declares remote endpoints for user profile lookup, live push switch query and update, and a
 * manual service check, plus a factory that binds the same interface to three hosts. Each factory
 * method builds a client with its own interceptor list and registers the decoding converter before
 * the JSON one. It then creates the interface, takes the invocation handler of the resulting
 * proxy, and returns what proxyRetrofit builds from that handler. The three factory methods differ
 * only in base URL and interceptors.
 */
package com.vivo.space.service.apiservice

import androidx.collection.e_2
import app.obveto.ObveToClients
import app.obveto.NetRequestUtils
import app.obveto.SecKeyJsonInterceptor
import app.obveto.SecKeyUrlInterceptor
import app.service2.ConversationInfo
import app.service2.ErrorResponse
import app.service2.LiveUserPushRequest
import app.service2.UserProfile
import app.service2.UserProfileResponse
import com.vivo.space.component.retrofit.BaseAPIResult
import com.vivo.space.component.retrofit.DecodingConverterFactory
import com.vivo.space.component.retrofit.proxyRetrofit
import net.calranix.JsonConverterFactory
import java.lang.reflect.Proxy
import okhttp3.Interceptor
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface KManagerService {
    /**
     * Retrofit rejects a null value in a FieldMap when the call is made, so every value in params
     * must be non-null even though the map type allows nulls. The path has no leading slash, so it
     * is appended to the path of the base URL.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("account/user/info/query")
    suspend fun getServicePersonInfo(@FieldMap params: Map<String, String?>): UserProfileResponse

    //push开关状态查询
    @POST("/api/live/push/switch/get")
    suspend fun getPush(): BaseAPIResult<ArrayList<UserProfile>>

    //push开关提交
    @POST("/api/live/push/switch")
    suspend fun doPush(@Body requestBean: LiveUserPushRequest): BaseAPIResult<ErrorResponse>

    /**
     * This call is form-encoded like getServicePersonInfo, so the same non-null value rule applies
     * to params.
     */
    @FormUrlEncoded
    @POST("kefu/manual/app/check")
    suspend fun ctsCheck(@FieldMap params: Map<String, String?>): BaseAPIResult<ConversationInfo>

    object KManagerServiceFactory {
        /**
         * 问答接口
         */
        fun createEdenService(): KManagerService {
            // Converter factories are consulted in the order they are added, so
            // DecodingConverterFactory gets the first chance at each body and JsonConverterFactory
            // only sees the types it declines.
            val realService = e_2.b("https://qa-api.example/")
                .client(
                    ObveToClients.newClientWithInterceptors(
                        listOf(SecKeyJsonInterceptor())
                    )
                )
                .addConverterFactory(DecodingConverterFactory())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(KManagerService::class.java)

            // Proxy.getInvocationHandler throws IllegalArgumentException unless realService is a
            // java.lang.reflect.Proxy instance, which the create call returns.
            val invocationHandler = Proxy.getInvocationHandler(realService)
            return proxyRetrofit<KManagerService>(invocationHandler)
        }

        /**
         *直播服务接口
         */
        fun createShopLiveService(): KManagerService {
            val realService = e_2.b("https://stream-api.example/")
                .client(
                    ObveToClients.newClientWithInterceptors(
                        listOf(SecKeyJsonInterceptor())
                    )
                )
                .addConverterFactory(DecodingConverterFactory())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(KManagerService::class.java)
            val invocationHandler = Proxy.getInvocationHandler(realService)
            return proxyRetrofit<KManagerService>(invocationHandler)
        }

        /**
         * 账号相关
         */
        fun createCustService(): KManagerService {
            // This host uses SecKeyUrlInterceptor in place of SecKeyJsonInterceptor and adds a
            // second interceptor that sets a header.
            val realService = e_2.b("https://account-api.example/")
                .client(
                    ObveToClients.newClientWithInterceptors(
                        listOf(
                            SecKeyUrlInterceptor(),
                            Interceptor {
                                // Adds a User-Agent header to each request on this client.
                                // addHeader appends rather than replaces, so a User-Agent already
                                // on the request stays alongside this one.
                                val request = it.request()
                                val builder = request.newBuilder()
                                builder.addHeader("User-Agent", NetRequestUtils.getUserAgent(false))
                                return@Interceptor it.proceed(builder.build())
                            }
                        )
                    )
                )
                .addConverterFactory(DecodingConverterFactory())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(KManagerService::class.java)
            val invocationHandler = Proxy.getInvocationHandler(realService)
            return proxyRetrofit<KManagerService>(invocationHandler)
        }
    }
}
