/*
 * Implements LiveApiService on top of liveRetrofit(), with the same endpoints and forwarding as
 * CouponService; only the Retrofit instance behind the proxy differs. Each override passes its
 * arguments to the private proxy, and that proxy's SuspendCallHandler sees every call first. For a
 * suspend method whose response type ResponseTypes maps to a data type, the handler swaps the
 * trailing Continuation for a CallContinuation. It then lets the Retrofit handler run the request,
 * and all other calls reach that handler as they came. The proxy is created on the object's first
 * use.
 */
package com.vivo.space.live.api

import apiresult.ApiResult
import com.vivo.space.live.entity.LiveHostDetailInfo
import coroutinecall.CallContinuation
import coroutinecall.ResponseTypes
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import livemodel.CommentItem
import livemodel.CommentRequest
import livemodel.CommentResult
import livemodel.CommodityRequest
import livemodel.FloatingWindowItem
import livemodel.FollowRequest
import livemodel.FollowResult
import livemodel.LikeRequest
import livemodel.LiveCommodityInfo
import livemodel.LiveRoomInfo
import livemodel.RecordCommodityInfo
import reflection.getResponseType
import reflection.isSuspendMethod
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import shopmodel.SecondKillResult
import shopmodel.ShoppingBagItem

object LiveService : LiveApiService {

    /**
     * Takes the handler out of the Retrofit proxy rather than calling it directly, so
     * SuspendCallHandler can inspect each call; getInvocationHandler would throw
     * IllegalArgumentException if create did not return a Proxy.
     */
    private val proxy: LiveApiService =
        Proxy.getInvocationHandler(liveRetrofit().create(LiveApiService::class.java))
            .let { handler ->
                Proxy.newProxyInstance(
                    LiveApiService::class.java.classLoader,
                    arrayOf(LiveApiService::class.java),
                    SuspendCallHandler(handler)
                ) as LiveApiService
            }

    /**
     * This handler is declared separately from the one in CouponService, so a change to the
     * continuation rewrite must be made in both services.
     */
    class SuspendCallHandler(private val handler: InvocationHandler) : InvocationHandler {
        override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? {
            // Suspend methods carry the caller's Continuation as their final JVM argument, and
            // that is the element replaced below.
            if (method.isSuspendMethod) {
                // A null response type skips the rewrite entirely.
                method.getResponseType()?.let { responseType ->
                    val responseDataType = ResponseTypes.fromType(responseType)
                    if (responseDataType != null) {
                        // args is non-null for suspend methods, since they always have at least
                        // the Continuation parameter.
                        val lastIdx = args!!.lastIndex
                        val continuation = args.last() as Continuation<Any>
                        // Wrapping the intercepted continuation means CallContinuation resumes the
                        // caller on its own dispatcher; the same array object goes on to the
                        // handler.
                        args[lastIdx] = CallContinuation(continuation.intercepted(), responseDataType)
                    }
                }
            }

            // Non-suspend and unmatched methods arrive here with args exactly as given.
            return handler.invoke(proxy, method, args)
        }
    }

    /**
     * The timeout values travel as request headers on this endpoint only.
     */
    @GET("/api/beginLive/get")
    @Headers("CONNECT_TIMEOUT:3000", "READ_TIMEOUT:3000", "WRITE_TIMEOUT:3000")
    override suspend fun getLiveRoomInfo(@Query("roomId") roomId: String?): ApiResult<LiveRoomInfo> {
        return proxy.getLiveRoomInfo(roomId)
    }

    @GET("/api/live/comment/get")
    override suspend fun getNewestComment(@Query("roomId") roomId: String?): ApiResult<List<CommentItem>> {
        return proxy.getNewestComment(roomId)
    }

    /**
     * Returns SecondKillResult directly, without ApiResult, and uses query parameters even though
     * it is a POST.
     */
    @POST("/wap/seckill/japi/api/try")
    override suspend fun getSecondKillEnd(
        @Query("activityId") activityId: String?,
        @Query("spuId") spuid: String?,
        @Query("skuId") skuid: String?
    ): SecondKillResult {
        return proxy.getSecondKillEnd(activityId, spuid, skuid)
    }

    @GET("/wap/fbApi/v1/coupon/direct")
    override suspend fun getCouponInfo(
        @Query("couponUuid") couponUuid: String?,
        @Query("channel") channel: String?
    ): ApiResult<String> {
        return proxy.getCouponInfo(couponUuid, channel)
    }

    @GET("/api/live/queryAnchor/detail")
    override suspend fun getRoomActorInfo(@Query("roomId") roomId: String?): ApiResult<LiveHostDetailInfo> {
        return proxy.getRoomActorInfo(roomId)
    }

    @GET("/api/live/shop/bag/commodity/list")
    override suspend fun getShoppingBag(
        @Query("liveRoomId") liveRoomId: String?,
        @Query("liveSceneId") liveSceneId: String?
    ): ApiResult<List<ShoppingBagItem>> {
        return proxy.getShoppingBag(liveRoomId, liveSceneId)
    }

    @GET("/api/live/notice/get")
    override suspend fun updateLiveNotice(@Query("liveRoomId") liveRoomId: String?): ApiResult<String> {
        return proxy.updateLiveNotice(liveRoomId)
    }

    @GET("/api/live/popularity/get")
    override suspend fun getPopularityValue(@Query("liveRoomId") liveRoomId: String?): ApiResult<Long> {
        return proxy.getPopularityValue(liveRoomId)
    }

    /**
     * These POST endpoints send their request object as the body.
     */
    @POST("/api/live/room/commodity/total/get")
    override suspend fun getCommodityNum(@Body request: CommodityRequest?): ApiResult<Long> {
        return proxy.getCommodityNum(request)
    }

    @POST("/api/record/commodity/display/get")
    override suspend fun getRecordCommodityInfo(@Body request: CommodityRequest?): ApiResult<RecordCommodityInfo> {
        return proxy.getRecordCommodityInfo(request)
    }

    @POST("/api/live/room/commodity/display/get")
    override suspend fun getLiveCommodityInfo(@Body request: CommodityRequest?): ApiResult<LiveCommodityInfo> {
        return proxy.getLiveCommodityInfo(request)
    }

    @POST("/api/live/submit/comment")
    override suspend fun publishComment(@Body request: CommentRequest?): ApiResult<CommentResult> {
        return proxy.publishComment(request)
    }

    @POST("/api/live/like")
    override suspend fun doLike(@Body request: LikeRequest?): ApiResult<Long> {
        return proxy.doLike(request)
    }

    @POST("/api/live/follow/anchor")
    override suspend fun doFollowAction(@Body request: FollowRequest?): ApiResult<FollowResult> {
        return proxy.doFollowAction(request)
    }

    @GET("/api/floating/window/get")
    override suspend fun getFloatingWindowInfo(@Query("liveRoomId") liveRoomId: String?): ApiResult<List<FloatingWindowItem>> {
        return proxy.getFloatingWindowInfo(liveRoomId)
    }

    @GET("/api/live/like/get")
    override suspend fun getLikeInfo(@Query("liveRoomId") liveRoomId: String?): ApiResult<Long> {
        // As with every method here, the call suspends inside proxy and resumes with the result it
        // delivers.
        return proxy.getLikeInfo(liveRoomId)
    }
}
