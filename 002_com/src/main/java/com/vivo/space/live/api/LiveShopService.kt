/*
 * Implements LiveApiService by forwarding every call to a second dynamic proxy that sits in front
 * of the Retrofit-generated one for the shop Retrofit instance. The proxy is built once, when the
 * object is first used: Retrofit creates its own proxy, its InvocationHandler is pulled out and
 * wrapped in ProxyHandler. On each suspend call, ProxyHandler looks up an error mapper for the
 * declared body type in RetrofitRegistry. If one is found, it swaps the trailing Continuation for
 * an ErrorMappingContinuation before Retrofit runs the request. Exceptions thrown while
 * dispatching are logged and returned as a BaseAPIResult with code 10 instead of propagating.
 */
package com.vivo.space.live.api

import app.network3.ShopRetrofitHolder
import com.vivo.space.component.retrofit.BaseAPIResult
import com.vivo.space.component.retrofit.ErrorMappingContinuation
import com.vivo.space.component.retrofit.RetrofitRegistry
import com.vivo.space.component.retrofit.getBodyType
import com.vivo.space.component.retrofit.isSuspend
import com.vivo.space.forum.entity.LiveHostDetailInfo
import com.vivo.space.forum.entity.NewLiveRoomInfo
import com.vivo.space.forum.entity.UserInfoDto
import com.vivo.space.live.data.LiveBaseResponse
import com.vivo.space.live.data.LiveOfficialDiscusResBean
import com.vivo.space.live.entity.LiveCommentServerBean
import com.vivo.space.live.entity.LotteryNoticeDto
import com.vivo.space.lib.utils.LogUtils
import live.dto.AppointmentResponseBean
import live.dto.GetPointRequestBean
import live.dto.LiveCommodityDto
import live.dto.LiveCommodityReqDto
import live.dto.LiveCouponDto
import live.dto.LiveDoLikeDto
import live.dto.LiveFollowReqDto
import live.dto.LiveFollowRelateDto
import live.dto.LivePostCommentReqDto
import live.dto.LivePostCommentResultDto
import live.dto.LotteryUser
import live.dto.MixShopBagResponse
import live.dto.NewFloatingWindowDto
import live.dto.NewLiveEndInfo
import live.dto.Params
import live.dto.PreloadMsgServerBean
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

internal object LiveShopService : LiveApiService {

    /**
     * Lazily built on object initialisation and shared by all calls below, so Retrofit parsing and
     * handler wrapping happen once per process rather than per request.
     */
    private val proxy: LiveApiService = run {
        // Retrofit.create returns a java.lang.reflect.Proxy, so getInvocationHandler yields
        // Retrofit's own handler; getInvocationHandler throws IllegalArgumentException if the
        // object passed is not a proxy instance.
        val h = Proxy.getInvocationHandler(ShopRetrofitHolder.getRetrofit().create(LiveApiService::class.java))
        // The new proxy implements the same interface with the same class loader, so every
        // LiveApiService call lands in ProxyHandler first, which then hands the untouched Method
        // and the possibly rewritten arguments to Retrofit's handler.
        Proxy.newProxyInstance(
            LiveApiService::class.java.classLoader,
            arrayOf<Class<*>>(LiveApiService::class.java),
            ProxyHandler(h)
        ) as LiveApiService
    }

    /**
     * Every override in this object only forwards to proxy; because these are suspend functions,
     * the compiler passes the caller's Continuation as a hidden last argument, and that argument
     * is what ProxyHandler may replace.
     */
    @POST("/api/live/follow/anchor")
    override suspend fun doFollowAction(@Body liveFollowReqDto: LiveFollowReqDto): BaseAPIResult<LiveFollowRelateDto> {
        return proxy.doFollowAction(liveFollowReqDto)
    }

    @POST("/api/live/like")
    override suspend fun doLike(@Body dto: LiveDoLikeDto): BaseAPIResult<Long> {
        return proxy.doLike(dto)
    }

    @POST("/api/live/room/commodity/total/get")
    override suspend fun getCommodityNum(@Body dto: LiveCommodityReqDto): BaseAPIResult<Long> {
        return proxy.getCommodityNum(dto)
    }

    @POST("/api/live/room/commodity/display/get")
    override suspend fun getLiveCommodityInfo(@Body dto: LiveCommodityReqDto): BaseAPIResult<LiveCommodityDto> {
        return proxy.getLiveCommodityInfo(dto)
    }

    @POST("/api/record/commodity/display/get")
    override suspend fun getRecordCommodityInfo(@Body dto: LiveCommodityReqDto): BaseAPIResult<Any> {
        return proxy.getRecordCommodityInfo(dto)
    }

    @POST("/api/floating/window/stage/receive")
    override suspend fun getTimesLotteryPrize(@Body bean: GetPointRequestBean): BaseAPIResult<Any> {
        return proxy.getTimesLotteryPrize(bean)
    }

    @POST("/wap/fbApi/v4/product/firstScreen/preload")
    override suspend fun preloadSkuInfo(@Body params: Params): BaseAPIResult<Any> {
        return proxy.preloadSkuInfo(params)
    }

    @POST("/api/live/submit/comment")
    override suspend fun publishComment(@Body livePostCommentReqDto: LivePostCommentReqDto): BaseAPIResult<LivePostCommentResultDto> {
        return proxy.publishComment(livePostCommentReqDto)
    }

    @GET("/api/lottery/doLottery")
    override suspend fun doLottery(
        @Query("roomId") roomId: String,
        @Query("floatId") floatId: String,
        @Query("taskId") taskId: String
    ): BaseAPIResult<LiveFollowRelateDto> {
        return proxy.doLottery(roomId, floatId, taskId)
    }

    @GET("/api/appointment/record")
    override suspend fun getAppointmentInfo(@Query("activityId") record: String): BaseAPIResult<Int> {
        return proxy.getAppointmentInfo(record)
    }

    @POST("/api/appointment/freeAppointment")
    override suspend fun getAppointmentResult(@Query("floatId") floatId: String): BaseAPIResult<AppointmentResponseBean> {
        return proxy.getAppointmentResult(floatId)
    }

    @GET("/api/lottery/completionStatus")
    override suspend fun getCompletionStatus(
        @Query("floatId") floatId: String,
        @Query("taskId") taskKey: String,
        @Query("type") type: Int?
    ): BaseAPIResult<Boolean> {
        return proxy.getCompletionStatus(floatId, taskKey, type)
    }

    @GET("/wap/fbApi/v1/coupon/direct")
    override suspend fun getCouponInfo(
        @Query("couponUuid") uuid: String,
        @Query("channel") type: String
    ): BaseAPIResult<String> {
        return proxy.getCouponInfo(uuid, type)
    }

    @GET("/api/endLive/target")
    override suspend fun getEndLiveInfo(
        @Query("roomId") roomId: String,
        @Query("liveTimesId") liveTimesId: String
    ): BaseAPIResult<NewLiveEndInfo> {
        return proxy.getEndLiveInfo(roomId, liveTimesId)
    }

    @GET("/api/live/like/get")
    override suspend fun getLikeInfo(@Query("liveRoomId") liveRoomId: String): BaseAPIResult<Long> {
        return proxy.getLikeInfo(liveRoomId)
    }

    @GET("/api/floating/window/coupon/list")
    override suspend fun getLiveCouponList(@Query("floatId") floatId: String): BaseAPIResult<List<LiveCouponDto>> {
        return proxy.getLiveCouponList(floatId)
    }

    @GET("/api/lottery/record")
    override suspend fun getLotteryUserList(
        @Query("floatId") floatId: String,
        @Query("taskId") taskId: String
    ): BaseAPIResult<List<LotteryUser>> {
        return proxy.getLotteryUserList(floatId, taskId)
    }

    @GET("/api/lottery/num")
    override suspend fun getLotteryUserNum(
        @Query("floatId") floatId: String,
        @Query("taskId") taskId: String
    ): BaseAPIResult<String> {
        return proxy.getLotteryUserNum(floatId, taskId)
    }

    @GET("/api/lottery/user/record")
    override suspend fun getLotteryUserResult(
        @Query("floatId") floatId: String,
        @Query("taskId") taskId: String
    ): BaseAPIResult<LotteryNoticeDto> {
        return proxy.getLotteryUserResult(floatId, taskId)
    }

    @GET("/api/live/myInfo")
    override suspend fun getMyInfo(): BaseAPIResult<UserInfoDto> {
        return proxy.getMyInfo()
    }

    @GET("/api/floating/window/get/v2")
    override suspend fun getNewFloatingWindowInfo(
        @Query("liveRoomId") liveRoomId: String,
        @Query("roomTimesId") roomTimesId: String
    ): BaseAPIResult<NewFloatingWindowDto> {
        return proxy.getNewFloatingWindowInfo(liveRoomId, roomTimesId)
    }

    @GET("/api/beginLive/getInfo")
    @Headers("CONNECT_TIMEOUT:3000", "READ_TIMEOUT:3000", "WRITE_TIMEOUT:3000")
    override suspend fun getNewLiveRoomInfo(
        @Query("roomId") roomId: String,
        @Query("liveRoomTimeId") sessionId: String
    ): BaseAPIResult<NewLiveRoomInfo> {
        return proxy.getNewLiveRoomInfo(roomId, sessionId)
    }

    @GET("/api/live/comment/get")
    override suspend fun getNewestComment(@Query("roomId") roomId: String): BaseAPIResult<List<LiveCommentServerBean>> {
        return proxy.getNewestComment(roomId)
    }

    @GET("/api/live/comment/admin/get")
    override suspend fun getOfficialComment(
        @Query("roomId") roomId: String,
        @Query("lastCommentId") lastCommentId: Long?
    ): BaseAPIResult<List<LiveCommentServerBean>> {
        return proxy.getOfficialComment(roomId, lastCommentId)
    }

    /**
     * The three nullable parameters are dropped from the query string when null, so one method
     * serves requests with or without lastCommentId, locationCommentId and pageNum.
     */
    @GET("/api/live/comment/getOfficialDiscus")
    override suspend fun getOfficialCommentList(
        @Query("roomId") roomId: String,
        @Query("liveRoomTimeId") liveRoomTimeId: String,
        @Query("lastCommentId") lastCommentId: String?,
        @Query("locationCommentId") locationCommentId: String?,
        @Query("pageNum") pageNum: Int?
    ): BaseAPIResult<LiveOfficialDiscusResBean> {
        return proxy.getOfficialCommentList(
            roomId,
            liveRoomTimeId,
            lastCommentId,
            locationCommentId,
            pageNum
        )
    }

    @GET("/api/floating/window/message/get")
    override suspend fun getPreloadMsg(
        @Query("liveRoomId") roomId: String,
        @Query("roomTimesId") roomTimesId: String
    ): BaseAPIResult<PreloadMsgServerBean> {
        return proxy.getPreloadMsg(roomId, roomTimesId)
    }

    @POST("/api/live/push/switch/info")
    override suspend fun getPushNotice(@Query("liveAnchorOpenId") liveAnchorOpenId: String): BaseAPIResult<String> {
        return proxy.getPushNotice(liveAnchorOpenId)
    }

    @GET("/api/live/queryAnchor/detail")
    override suspend fun getRoomActorInfo(@Query("roomId") roomId: String): BaseAPIResult<LiveHostDetailInfo> {
        return proxy.getRoomActorInfo(roomId)
    }

    /**
     * Unlike the other methods, this one declares LiveBaseResponse as its return type, so
     * ProxyHandler looks up the error mapper registered for that type rather than for
     * BaseAPIResult.
     */
    @POST("/wap/seckill/japi/api/try")
    override suspend fun getSecondKillEnd(
        @Query("activityId") liveRoomId: String,
        @Query("spuId") spuId: String,
        @Query("skuId") skuId: String
    ): LiveBaseResponse {
        return proxy.getSecondKillEnd(liveRoomId, spuId, skuId)
    }

    /**
     * viewSpuId is omitted from the request when spuId is null; the other five query parameters
     * are always sent.
     */
    @GET("/api/live/shop/bag/commodity/mixShopBag")
    override suspend fun getShoppingBag(
        @Query("liveRoomId") liveRoomId: String,
        @Query("liveSceneId") liveSceneId: String,
        @Query("searchWord") searchWord: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("viewSpuId") spuId: Long?
    ): BaseAPIResult<MixShopBagResponse> {
        return proxy.getShoppingBag(liveRoomId, liveSceneId, searchWord, pageNum, pageSize, spuId)
    }

    @GET("/api/live/notice/get")
    override suspend fun updateLiveNotice(@Query("liveRoomId") liveRoomId: String): BaseAPIResult<String> {
        return proxy.updateLiveNotice(liveRoomId)
    }

    /**
     * Decorates Retrofit's InvocationHandler: p0 is the proxy, p1 the LiveApiService method being
     * called, and p2 its argument array, which includes the Continuation for suspend methods.
     */
    class ProxyHandler(private val handler: InvocationHandler): InvocationHandler {
        override fun invoke(p0: Any?, p1: Method, p2: Array<out Any>?): Any? {
            return try {
                // Non-suspend methods get null here and skip the mapping block entirely, going
                // straight to Retrofit's handler.
                val method = p1.let {
                    if (it.isSuspend()) it else null
                }
                method?.let {
                    // 查找返回类型对应的 error mapper
                    val bodyType =
                        it.getBodyType()?: return@let
                    // A null mapper means no error mapping is registered for this body type, and
                    // the original Continuation is kept.
                    val mapper = RetrofitRegistry.findErrorMapper(bodyType)
                    mapper?.let {
                        // 挂起方法的最后一个参数是 Continuation，替换为带错误映射的包装
                        @Suppress("UNCHECKED_CAST")
                        val args = p2 as Array<Any?>
                        // Replacing the element in place means Retrofit receives the wrapper as
                        // the call's continuation, so its result or failure resumes through the
                        // mapper before reaching the caller. Example: a two-parameter method has
                        // three args, and index 2 is overwritten.
                        args[args.size - 1] = ErrorMappingContinuation(
                            (args.last() as Continuation<Any?>).intercepted(),
                            it
                        )
                    }
                }
                // Retrofit's handler builds and starts the request; for a suspend method its
                // return value is either the result itself or the COROUTINE_SUSPENDED marker.
                handler.invoke(p0, p1, p2)
            } catch (e: Exception) {
                LogUtils.e("proxyRetrofit", "proxyRetrofit err =$e msg = ${e.message}", Throwable())
                // Returning a value directly from invoke of a suspend method completes the call
                // immediately with that value, so the caller receives BaseAPIResult(e.message, 10)
                // rather than an exception.
                BaseAPIResult<Any?>(e.message, 10)
            }
        }
    }
}
