/*
 * Declares suspend Retrofit endpoints for the home preload and the new-product zone: banner and
 * zone config, appointment count and status, live heat value, and live URL. createService wraps
 * the Retrofit-generated implementation in a second dynamic proxy. For each suspend method whose
 * body type has an ErrorMapper registered in RetrofitRegistry, that proxy swaps the trailing
 * Continuation for an ErrorMappingContinuation, then delegates to Retrofit's own invocation
 * handler. An exception thrown during the swap or the delegation is logged and replaced by a
 * BaseAPIResult holding the message and code 10, which is returned as the call's result.
 */
package com.vivo.space.network

import com.vivo.space.component.retrofit.BaseAPIResult
import com.vivo.space.component.retrofit.ErrorMapper
import com.vivo.space.component.retrofit.ErrorMappingContinuation
import com.vivo.space.component.retrofit.RetrofitRegistry
import com.vivo.space.component.retrofit.getBodyType
import com.vivo.space.component.retrofit.isSuspend
import com.vivo.space.jsonparser.data.SparseDataHolder
import com.vivo.space.jsonparser.data.gsonbean.TopNewProductRefreshBean
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.widget.newproduct.data.AppointNumberResponse
import com.vivo.space.widget.newproduct.data.OnLiveCountServerBean
import com.vivo.space.widget.newproduct.data.OnLiveUrlServerBean
import com.vivo.space.widget.newproduct.data.ToAfterPicPhaseServerBean
import app.retrofit.EdenRetrofitFactory
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface RecommendKtService {
    /**
     * Each form-encoded POST sends the map entries as URL-encoded body fields. Most declare a
     * nullable response; getRecommendPre and getTopNewProductAppointmentStatus declare non-null
     * ones.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("/newProduct/banner/config/query")
    suspend fun requestMiddleAfterPicInfo(@FieldMap params: Map<String, String>): ToAfterPicPhaseServerBean?

    @GET("/v3/home/preLoad")
    suspend fun getRecommendPre(@QueryMap params: Map<String, String>): SparseDataHolder

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("/top/newProduct/zone/config/query")
    suspend fun requestTopAfterPicInfo(@FieldMap params: Map<String, String>): ToAfterPicPhaseServerBean?

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("/top/newProduct/zone/appoint/quantity")
    suspend fun requestAppointNumber(@FieldMap params: Map<String, String>): AppointNumberResponse?

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("/top/newProduct/zone/hot/value")
    suspend fun requestOnLiveCount(@FieldMap params: Map<String, String>): OnLiveCountServerBean?

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("/top/newProduct/zone/live/url")
    suspend fun requestOnLiveUrl(@FieldMap params: Map<String, String>): OnLiveUrlServerBean?

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("/top/newProduct/zone/appoint/status")
    suspend fun getTopNewProductAppointmentStatus(@FieldMap params: Map<String, String>): TopNewProductRefreshBean

    object RecommendServiceFactory {
        fun createService(): RecommendKtService {
            // This works because Retrofit's create returns a java.lang.reflect.Proxy. Its handler
            // is reused so that the original request building still runs for every call.
            val handler =
                Proxy.getInvocationHandler(EdenRetrofitFactory.createDefault().create(RecommendKtService::class.java))
            return Proxy.newProxyInstance(
                RecommendKtService::class.java.getClassLoader(),
                arrayOf<Class<*>>(RecommendKtService::class.java)
            ) { proxy, method, args ->
                try {
                    // Only methods that pass isSuspend, and whose body type resolves and has a
                    // registered mapper, get the swapped continuation. All other calls reach the
                    // handler with their arguments unchanged.
                    val suspendMethod = if (method.isSuspend()) method else null
                    if (suspendMethod != null) {
                        val bodyType = suspendMethod.getBodyType()
                        if (bodyType != null) {
                            val errorMapper = RetrofitRegistry.findErrorMapper(bodyType)

                            if (errorMapper != null) {
                                // A Kotlin suspend function receives its Continuation as the last
                                // argument. That argument is replaced in place, and intercepted()
                                // keeps resumption on the caller's dispatcher, so the handler
                                // below sees the mapping continuation.
                                args[args.size - 1] = ErrorMappingContinuation(
                                    (args.last() as Continuation<BaseAPIResult<Any>>).intercepted(),
                                    errorMapper as ErrorMapper<BaseAPIResult<Any>>
                                )
                            }


                        }
                    }

                    // The handler's return value, which may be the coroutine suspension marker, is
                    // passed straight back to the caller.
                    handler(proxy, method, args)
                } catch (e: Exception) {
                    LogUtils.errorWithThrowable(
                        "proxyRetrofit",
                        "proxyRetrofit err =" + e + " msg = " + e.message,
                        e
                    )
                    // The fallback value is returned from the proxy in place of the method's
                    // declared response type.
                    BaseAPIResult<Any>(e.message, 10)
                }
            } as RecommendKtService
        }
    }
}
