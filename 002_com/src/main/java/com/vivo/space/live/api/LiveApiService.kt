/*
 * Declares the suspend HTTP endpoints that live-room screens call, and builds ready-to-use clients
 * for them. ServiceFactory builds a Retrofit instance for one of two hosts, with a client carrying
 * three interceptors and two converter factories, then asks Retrofit to implement LiveApiService.
 * That Retrofit implementation is wrapped in a second dynamic proxy. For suspend methods whose
 * body type has an error mapper in RetrofitRegistry, the proxy swaps the caller's continuation for
 * an ErrorMappingContinuation before handing the call to Retrofit's own handler. Exceptions thrown
 * during that hand-off are logged and turned into a BaseAPIResult instead of reaching the caller.
 */
package com.vivo.space.live.api

import com.vivo.space.component.retrofit.BaseAPIResult
import com.vivo.space.component.retrofit.DecodingConverterFactory
import com.vivo.space.component.retrofit.ErrorMappingContinuation
import com.vivo.space.component.retrofit.RetrofitRegistry
import com.vivo.space.component.retrofit.getBodyType
import com.vivo.space.component.retrofit.isSuspend
import com.vivo.space.forum.entity.LiveHostDetailInfo
import com.vivo.space.forum.entity.NewLiveRoomInfo
import com.vivo.space.forum.entity.UserInfoDto
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.data.LiveBaseResponse
import com.vivo.space.live.data.LiveOfficialDiscusResBean
import com.vivo.space.live.entity.LiveCommentServerBean
import com.vivo.space.live.entity.LotteryNoticeDto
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

import app.obveto.ObveToClients
import app.obveto.SecKeyJsonInterceptor

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

import net.ApiCacheInterceptor
import net.TimeoutInterceptor
import net.calranix.JsonConverterFactory

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.create
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every method here is a suspend function, so the proxy below always sees a trailing Continuation
 * argument. All but getSecondKillEnd return BaseAPIResult, and getSecondKillEnd returns
 * LiveBaseResponse. Each path begins with a slash, so Retrofit resolves it against the root of
 * whichever base URL the service was built with.
 */
interface LiveApiService {

    /**
     * Both ids are sent as plain query strings, liveRoomId and roomTimesId, and neither may be
     * null.
     */
    @GET("/api/floating/window/get/v2")
    suspend fun getNewFloatingWindowInfo(
        @Query("liveRoomId") liveRoomId: String,
        @Query("roomTimesId") roomTimesId: String,
    ): BaseAPIResult<NewFloatingWindowDto>

    /**
     * The DTO is serialized into the request body by the first converter factory that accepts its
     * type, and the reply's data is read as a Long.
     */
    @POST("/api/live/like")
    suspend fun doLike(
        @Body dto: LiveDoLikeDto,
    ): BaseAPIResult<Long>

    /**
     * Only the room id is sent. The reply carries the like figure as a Long, the same type doLike
     * returns.
     */
    @GET("/api/live/like/get")
    suspend fun getLikeInfo(
        @Query("liveRoomId") liveRoomId: String,
    ): BaseAPIResult<Long>

    /**
     * The request object goes in the POST body rather than the query string, and the reply is
     * typed as LivePostCommentResultDto.
     */
    @POST("/api/live/submit/comment")
    suspend fun publishComment(
        @Body livePostCommentReqDto: LivePostCommentReqDto,
    ): BaseAPIResult<LivePostCommentResultDto>

    // 获取用户信息
    @GET("/api/live/myInfo")
    suspend fun getMyInfo(): BaseAPIResult<UserInfoDto>

    // 全部评论
    @GET("/api/live/comment/get")
    suspend fun getNewestComment(
        @Query("roomId") roomId: String,
    ): BaseAPIResult<List<LiveCommentServerBean>>

    // 官方发言
    @GET("/api/live/comment/admin/get")
    suspend fun getOfficialComment(
        @Query("roomId") roomId: String,
        @Query("lastCommentId") lastCommentId: Long?,
    ): BaseAPIResult<List<LiveCommentServerBean>>

    /**
     * The Headers entries attach CONNECT_TIMEOUT, READ_TIMEOUT and WRITE_TIMEOUT, each with value
     * 3000, to this request only. The sessionId argument is sent under the query name
     * liveRoomTimeId.
     */
    @GET("/api/beginLive/getInfo")
    @Headers("CONNECT_TIMEOUT:3000", "READ_TIMEOUT:3000", "WRITE_TIMEOUT:3000")
    suspend fun getNewLiveRoomInfo(
        @Query("roomId") roomId: String,
        @Query("liveRoomTimeId") sessionId: String,
    ): BaseAPIResult<NewLiveRoomInfo>

    //  获取用户预约抽奖结果
    @POST("/api/appointment/freeAppointment")
    suspend fun getAppointmentResult(
        @Query("floatId") floatId: String,
    ): BaseAPIResult<AppointmentResponseBean>

    //  抽奖接口
    @GET("/api/lottery/doLottery")
    suspend fun doLottery(
        @Query("roomId") roomId: String, @Query("floatId") floatId: String, @Query("taskId") taskId: String
    ): BaseAPIResult<LiveFollowRelateDto>

    // 获取抽奖结果
    @GET("/api/lottery/user/record")
    suspend fun getLotteryUserResult(
        @Query("floatId") floatId: String, @Query("taskId") taskId: String
    ): BaseAPIResult<LotteryNoticeDto>

    // 获取任务完成状态
    @GET("/api/lottery/completionStatus")
    suspend fun getCompletionStatus(
        @Query("floatId") floatId: String,
        @Query("taskId") taskKey: String,
        @Query("type") type: Int?,
    ): BaseAPIResult<Boolean>

    //  获取当前抽奖用户列表
    @GET("/api/lottery/record")
    suspend fun getLotteryUserList(
        @Query("floatId") floatId: String,
        @Query("taskId") taskId: String,
    ): BaseAPIResult<List<LotteryUser>>

    // 获取当前抽奖总人数
    @GET("/api/lottery/num")
    suspend fun getLotteryUserNum(
        @Query("floatId") floatId: String,
        @Query("taskId") taskId: String,
    ): BaseAPIResult<String>

    // 获取优惠券列表
    @GET("/api/floating/window/coupon/list")
    suspend fun getLiveCouponList(
        @Query("floatId") floatId: String
    ): BaseAPIResult<List<LiveCouponDto>>

    /**
     * The session id goes out as liveTimesId here, while getNewLiveRoomInfo uses liveRoomTimeId
     * and getNewFloatingWindowInfo uses roomTimesId.
     */
    @GET("/api/endLive/target")
    suspend fun getEndLiveInfo(
        @Query("roomId") roomId: String, @Query("liveTimesId") liveTimesId: String
    ): BaseAPIResult<NewLiveEndInfo>

    // 获取商品数量总数
    @POST("/api/live/room/commodity/total/get")
    suspend fun getCommodityNum(
        @Body dto: LiveCommodityReqDto
    ): BaseAPIResult<Long>

    // 领取优惠券
    @GET("/wap/fbApi/v1/coupon/direct")
    suspend fun getCouponInfo(
        @Query("couponUuid") uuid: String,
        @Query("channel") type: String
    ): BaseAPIResult<String>

    /**
     * The data type is left as Any, so whichever converter decodes the body decides the object the
     * caller gets.
     */
    @POST("/api/floating/window/stage/receive")
    suspend fun getTimesLotteryPrize(
        @Body bean: GetPointRequestBean
    ): BaseAPIResult<Any>

    // 获取预约状态
    @GET("/api/appointment/record")
    suspend fun getAppointmentInfo(
        @Query("activityId") record: String
    ): BaseAPIResult<Int>

    // 获取直播间预告浮窗信息
    @GET("/api/floating/window/message/get")
    suspend fun getPreloadMsg(
        @Query("liveRoomId") roomId: String,
        @Query("roomTimesId") roomTimesId: String
    ): BaseAPIResult<PreloadMsgServerBean>

    /**
     * Same request body type as getCommodityNum and getLiveCommodityInfo, but the result is
     * untyped Any.
     */
    @POST("/api/record/commodity/display/get")
    suspend fun getRecordCommodityInfo(
        @Body dto: LiveCommodityReqDto
    ): BaseAPIResult<Any>

    // 查询本轮次直播商品信息
    @POST("/api/live/room/commodity/display/get")
    suspend fun getLiveCommodityInfo(
        @Body dto: LiveCommodityReqDto
    ): BaseAPIResult<LiveCommodityDto>

    // 查询本直播间购物车商品
    @GET("/api/live/shop/bag/commodity/mixShopBag")
    suspend fun getShoppingBag(
        @Query("liveRoomId") liveRoomId: String,
        @Query("liveSceneId") liveSceneId: String,
        @Query("searchWord") searchWord: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("viewSpuId") spuId: Long?,
    ): BaseAPIResult<MixShopBagResponse>

    // 关注主播
    @POST("/api/live/follow/anchor")
    suspend fun doFollowAction(
        @Body liveFollowReqDto: LiveFollowReqDto
    ): BaseAPIResult<LiveFollowRelateDto>

    // 查询拉起直播推送通知是否打开
    @POST("/api/live/push/switch/info")
    suspend fun getPushNotice(
        @Query("liveAnchorOpenId") liveAnchorOpenId: String): BaseAPIResult<String>

    // 更新预告
    @GET("/api/live/notice/get")
    suspend fun updateLiveNotice(
        @Query("liveRoomId") liveRoomId: String
    ): BaseAPIResult<String>

    // 预加载商详sku接口
    @POST("/wap/fbApi/v4/product/firstScreen/preload")
    suspend fun preloadSkuInfo(
        @Body params: Params,
    ): BaseAPIResult<Any>

    /**
     * Retrofit omits a Query parameter whose value is null. For example, calling with
     * lastCommentId, locationCommentId and pageNum all null sends only roomId and liveRoomTimeId.
     */
    @GET("/api/live/comment/getOfficialDiscus")
    suspend fun getOfficialCommentList(
        @Query("roomId") roomId: String,
        @Query("liveRoomTimeId") liveRoomTimeId: String,
        @Query("lastCommentId") lastCommentId: String?,
        @Query("locationCommentId") locationCommentId: String?,
        @Query("pageNum") pageNum: Int?,
    ): BaseAPIResult<LiveOfficialDiscusResBean>

    // 秒杀结束
    @POST("/wap/seckill/japi/api/try")
    suspend fun getSecondKillEnd(
        @Query("activityId") liveRoomId: String,
        @Query("spuId") spuId: String,
        @Query("skuId") skuId: String
    ): LiveBaseResponse

    // 主播主页
    @GET("/api/live/queryAnchor/detail")
    suspend fun getRoomActorInfo(
        @Query("roomId") roomId: String
    ): BaseAPIResult<LiveHostDetailInfo>

    /**
     * Each call to a factory method builds a new Retrofit instance and a new client, so callers
     * must keep the returned service if they want to reuse it.
     */
    object ServiceFactory {

        // Returns the same interface as createShopService but bound to a different host. Which
        // endpoints actually exist on that host is up to the caller.
        fun createLiveService() = createService("https://broadcast.example/")

        // Shares every setting with createLiveService and differs only in the base URL.
        fun createShopService() = createService("https://store.example/")

        // Retrofit asks converter factories in the order they are added, so
        // DecodingConverterFactory gets the first chance at each type and JsonConverterFactory
        // handles what it declines. The result of create is wrapped by proxyRetrofitAPI before it
        // is returned.
        private fun createService(baseUrl: String) = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(
                ObveToClients.newClientWithInterceptors(
                    listOf(
                        TimeoutInterceptor(),
                        ApiCacheInterceptor(),
                        SecKeyJsonInterceptor(),
                    )
                )
            )
            .addConverterFactory(DecodingConverterFactory())
            .addConverterFactory(JsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create<LiveApiService>()
            .proxyRetrofitAPI()

        // Wraps the Retrofit service so that suspend calls with a registered error mapper get an error-mapping continuation
        private fun LiveApiService.proxyRetrofitAPI(): LiveApiService {
            // Works because Retrofit's create returns a java.lang.reflect.Proxy. The captured
            // handler is the one that actually builds and runs requests, and the new proxy
            // delegates to it.
            val retrofitHandler = Proxy.getInvocationHandler(this)
            // The new proxy implements only LiveApiService, so the cast at the end holds.
            return Proxy.newProxyInstance(
                LiveApiService::class.java.classLoader,
                arrayOf(LiveApiService::class.java),
                object : InvocationHandler {
                    // args is null only for methods with no parameters. Every suspend method has
                    // at least its Continuation, so the non-null assertion below is reached only
                    // when args exist.
                    override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? {
                        // The try covers both the continuation swap and Retrofit's own synchronous
                        // work, such as building the request from annotations.
                        try {
                            // Each step returns null to skip the swap: a method that is not
                            // suspend, no body type, or no mapper registered for that type. In
                            // those cases args go to Retrofit unchanged. intercepted makes the
                            // wrapped continuation resume through the caller's dispatcher.
                            method
                                .takeIf { it.isSuspend() }
                                ?.getBodyType()
                                ?.let { RetrofitRegistry.findErrorMapper(it) }
                                ?.let { errorMapper ->
                                    args!![args.lastIndex] = ErrorMappingContinuation(
                                        (args.last() as Continuation<Any?>)
                                            .intercepted(),
                                        errorMapper,
                                    )
                                }

                            // Retrofit treats the last argument as the continuation to resume, so
                            // a mapped call completes through ErrorMappingContinuation rather than
                            // the original.
                            return retrofitHandler.invoke(proxy, method, args)
                        } catch (e: Exception) {
                            // A fresh Throwable is passed so the log carries the stack at this
                            // point, not only the exception's own.
                            LogUtils.d("proxyRetrofit", "proxyRetrofit err =$e msg = ${e.message}", Throwable())
                            // Built from the exception message, which may be null, and the code
                            // 10. For a suspend method this returned object becomes the caller's
                            // result immediately, without suspending.
                            return BaseAPIResult<Any>(e.message, 10)
                        }
                    }
                }
            ) as LiveApiService
        }
    }

}
