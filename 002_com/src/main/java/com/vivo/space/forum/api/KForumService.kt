/*
 * Gives the forum's HTTP endpoints to callers as suspend functions on one singleton, and every
 * override only forwards to a second dynamic proxy over ForumKotlinApiService. That proxy is built
 * once in init from the forum Retrofit's own invocation handler. Its ContinuationInvocationHandler
 * checks each suspend call's declared return type, and when ResponseTypes recognises it, swaps the
 * coroutine continuation for a CallContinuation before Retrofit's handler runs. Calls it does not
 * recognise reach Retrofit unchanged. The first access to KForumService also triggers
 * getForumRetrofit, so the forum Retrofit is built then if it was not already.
 */
package com.vivo.space.forum.api

import com.vivo.space.forum.entity.CommentAndReplyPublishDto
import com.vivo.space.forum.entity.FollowRequestBean
import com.vivo.space.forum.entity.ForumBaseBean
import com.vivo.space.forum.entity.ForumCheckCommentReportRequestBean
import com.vivo.space.forum.entity.ForumCheckPostReportRequestBean
import com.vivo.space.forum.entity.ForumCheckReplyReportRequestBean
import com.vivo.space.forum.entity.ForumCheckUserReportRequestBean
import com.vivo.space.forum.entity.ForumCommentAndReplyDoLikeRequestBean
import com.vivo.space.forum.entity.ForumCommentListServerBean
import com.vivo.space.forum.entity.ForumDelAndAuditCommentRequestBean
import com.vivo.space.forum.entity.ForumDelAndAuditReplyRequestBean
import com.vivo.space.forum.entity.ForumFollowBaseServerBean
import com.vivo.space.forum.entity.ForumFollowFeedsRequestBean
import com.vivo.space.forum.entity.ForumFollowFeedsServerBean
import com.vivo.space.forum.entity.ForumLocationCommentsRequestBean
import com.vivo.space.forum.entity.ForumMainPageThreadList
import com.vivo.space.forum.entity.ForumMainPageThreadListRequestBean
import com.vivo.space.forum.entity.ForumMainTabBean
import com.vivo.space.forum.entity.ForumMemberInfoRequestBean
import com.vivo.space.forum.entity.ForumMemberInfoServerBean
import com.vivo.space.forum.entity.ForumNotifyAtListServerBean
import com.vivo.space.forum.entity.ForumNotifyListRequestBean
import com.vivo.space.forum.entity.ForumNotifyMsgListServerBean
import com.vivo.space.forum.entity.ForumPostCommentMiddleBean
import com.vivo.space.forum.entity.ForumPostCommentsBean
import com.vivo.space.forum.entity.ForumPostCommentsRequestBean
import com.vivo.space.forum.entity.ForumPostDoLikeRequestBean
import com.vivo.space.forum.entity.ForumPostListRequestBean
import com.vivo.space.forum.entity.ForumPostListResultBean
import com.vivo.space.forum.entity.ForumPostNotPassReasonRequestBean
import com.vivo.space.forum.entity.ForumPostReplysRequestBean
import com.vivo.space.forum.entity.ForumQueryIds
import com.vivo.space.forum.entity.ForumQueryUserInfoServerBean
import com.vivo.space.forum.entity.ForumReplyListBean
import com.vivo.space.forum.entity.ForumReportCommentRequestBean
import com.vivo.space.forum.entity.ForumReportPostRequestBean
import com.vivo.space.forum.entity.ForumReportReasonBean
import com.vivo.space.forum.entity.ForumReportReplyRequestBean
import com.vivo.space.forum.entity.ForumReportUserRequestBean
import com.vivo.space.forum.entity.ForumTopicDetailBean
import com.vivo.space.forum.entity.ForumUserFollowsAndFansListBean
import com.vivo.space.forum.entity.ForumUserFollowsAndFansRequestBean
import com.vivo.space.forum.entity.ForumZoneListBean
import com.vivo.space.forum.entity.IncrReadNumRequestBean
import com.vivo.space.forum.entity.IncrReadNumResponseBean
import com.vivo.space.forum.entity.MixDetailRequestBean
import com.vivo.space.forum.entity.MixDetailResponseBean
import com.vivo.space.forum.entity.TidRequestBody
import com.vivo.space.forum.entity.UserRecommendRequestBean
import com.vivo.space.forum.entity.UserRecommendServerBean
import com.vivo.space.forum.entity.VPickRequestBean
import com.vivo.space.forum.entity.VPickResultBean
import apiresult.ApiResult
import requestbody.EmptyRequestBody
import forumdata.LikeMsgListBean
import forumdata.TopicDetailRequestBean
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.HashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import responsetype.CallContinuation
import responsetype.ResponseTypes
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import proxyutil.RetrofitMethodUtils

/**
 * Because the object implements the interface, each method added to ForumKotlinApiService needs an
 * override here that forwards to service the same way, or the object will not compile.
 */
object KForumService : ForumKotlinApiService {
    /**
     * The wrapping proxy built in init. Every override calls through it, so no request here
     * reaches Retrofit's proxy without first passing ContinuationInvocationHandler.
     */
    private val service: ForumKotlinApiService

    init {
        // Retrofit's create returns a java.lang.reflect.Proxy, so Proxy.getInvocationHandler can
        // pull out the handler that does Retrofit's work. The proxy object itself is not kept,
        // only its handler.
        val invocationHandler = getForumRetrofit().create<ForumKotlinApiService>(
            ForumKotlinApiService::class.java).run { Proxy.getInvocationHandler(this) }
        // The new proxy implements only ForumKotlinApiService and is loaded by that interface's
        // class loader, so the cast holds. Retrofit's handler receives the same interface Method
        // objects it would get from its own proxy.
        service = Proxy.newProxyInstance(
            ForumKotlinApiService::class.java.classLoader,
            arrayOf<Class<*>>(ForumKotlinApiService::class.java),
            ContinuationInvocationHandler(invocationHandler)
        ) as ForumKotlinApiService
    }

    /**
     * 手动在动态代理类里插入continuation调用
     * @property handler InvocationHandler
     */
    class ContinuationInvocationHandler(private val handler: InvocationHandler) : InvocationHandler {
        /**
         * The Kotlin compiler gives each suspend method an extra Continuation as its last
         * parameter, and this handler runs first so that slot can be replaced. The chain stops,
         * and args pass through untouched, when isSuspendFunction is false, when
         * getSuspendReturnType gives null, or when ResponseTypes.fromType gives null for that
         * type. Only when all three steps yield a value does apply run, with this bound to the
         * ResponseTypes result.
         */
        override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
            method
                .takeIf { RetrofitMethodUtils.isSuspendFunction(it) }
                ?.run { RetrofitMethodUtils.getSuspendReturnType(this) }
                ?.run { ResponseTypes.fromType(this) }
                ?.apply {
                    // args is non-null on this path because a suspend method always receives at
                    // least its continuation. lastIndex is that continuation's slot, for example 0
                    // for getReportReason, which has no other argument.
                    val index = args!!.lastIndex
                    @Suppress("UNCHECKED_CAST")
                    val realContinuation = (args.last() as Continuation<Any>).intercepted()
                    // CallContinuation holds both the real continuation and the matched response
                    // type. After this call the same args array goes to Retrofit's handler, so
                    // Retrofit receives CallContinuation in the continuation slot.
                    RetrofitMethodUtils.replaceArgument(
                        args,
                        index,
                        CallContinuation(realContinuation, this)
                    )
                }
            // Runs for every method, changed or not. Whatever Retrofit's handler returns,
            // including a suspension marker for suspend calls, is returned unchanged.
            return handler.invoke(proxy, method, args)
        }
    }

    @Headers("CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000", "WRITE_TIMEOUT:30000")
    @Multipart
    @POST("api/community/client/comment/submitMultipart")
    override suspend fun doComment(
        @PartMap args: HashMap<String, RequestBody>,
        @Part file: List<MultipartBody.Part>
    ): CommentAndReplyPublishDto {
        // args and the list of file parts are forwarded exactly as given, and the call takes the
        // same continuation path as every other method here.
        return service.doComment(args, file)
    }

    @Headers("CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000", "WRITE_TIMEOUT:30000")
    @Multipart
    @POST("api/community/client/reply/submitMultipart")
    override suspend fun doReply(
        @PartMap args: HashMap<String, RequestBody>,
        @Part file: List<MultipartBody.Part>
    ): CommentAndReplyPublishDto {
        // Same parameter and result types as doComment; only the reply path and method name
        // differ.
        return service.doReply(args, file)
    }

    @POST("api/community/client/comment/list")
    override suspend fun getPostComments(@Body requestBean: ForumPostCommentsRequestBean): ForumPostCommentsBean {
        // Every override below follows this pattern: one call on service with the same arguments,
        // and no checks or mapping of its own.
        return service.getPostComments(requestBean)
    }

    @POST("api/community/client/comment/location")
    override suspend fun getLocationComments(@Body requestBean: ForumLocationCommentsRequestBean): ForumPostCommentMiddleBean {
        // Unlike the two list calls around it, this takes ForumLocationCommentsRequestBean and
        // returns ForumPostCommentMiddleBean.
        return service.getLocationComments(requestBean)
    }

    @POST("api/community/client/comment/afterLocation")
    override suspend fun getAfterLocationComments(@Body requestBean: ForumPostCommentsRequestBean): ForumPostCommentsBean {
        // Shares both the request type and the result type with getPostComments; only the endpoint
        // path differs.
        return service.getAfterLocationComments(requestBean)
    }

    @POST("api/community/client/thread/like")
    override suspend fun doArticleLike(@Body reqBean: ForumPostDoLikeRequestBean): ForumBaseBean {
        return service.doArticleLike(reqBean)
    }

    @POST("api/community/client/comment/like")
    override suspend fun doCommentLike(@Body reqBean: ForumCommentAndReplyDoLikeRequestBean): ForumBaseBean {
        // Thread, comment and reply likes all return a plain ForumBaseBean. Comment and reply
        // likes also share one request type, so only the path tells them apart.
        return service.doCommentLike(reqBean)
    }

    @POST("api/community/client/reply/like")
    override suspend fun doReplyLike(@Body reqBean: ForumCommentAndReplyDoLikeRequestBean): ForumBaseBean {
        return service.doReplyLike(reqBean)
    }

    @POST("api/community/client/reply/list")
    override suspend fun getCommentAndReplies(@Body reqBean: ForumPostReplysRequestBean): ForumReplyListBean {
        return service.getCommentAndReplies(reqBean)
    }

    @POST("/api/community/client/report/querySuspectTypes")
    override suspend fun getReportReason(): ForumReportReasonBean {
        // Has no declared parameter, so the args array reaching the handler holds only the
        // continuation.
        return service.getReportReason()
    }

    @POST("/api/community/client/report/thread")
    override suspend fun reportPost(@Body reqBean: ForumReportPostRequestBean): ForumBaseBean {
        // The four report calls each take their own request bean, one per reported kind, but all
        // return ForumBaseBean.
        return service.reportPost(reqBean)
    }

    @POST("/api/community/client/report/comment")
    override suspend fun reportComment(@Body reqBean: ForumReportCommentRequestBean): ForumBaseBean {
        return service.reportComment(reqBean)
    }

    @POST("/api/community/client/report/reply")
    override suspend fun reportReply(@Body reqBean: ForumReportReplyRequestBean): ForumBaseBean {
        return service.reportReply(reqBean)
    }

    @POST("/api/community/client/report/user")
    override suspend fun reportUser(@Body reqBean: ForumReportUserRequestBean): ForumBaseBean {
        return service.reportUser(reqBean)
    }

    @POST("api/community/client/reply/del")
    override suspend fun delReply(@Body reqBean: ForumDelAndAuditReplyRequestBean): ForumBaseBean {
        // Delete and audit of a reply take the same ForumDelAndAuditReplyRequestBean. The comment
        // pair below does the same with ForumDelAndAuditCommentRequestBean.
        return service.delReply(reqBean)
    }

    @POST("api/community/client/reply/audit")
    override suspend fun auditReply(@Body reqBean: ForumDelAndAuditReplyRequestBean): ForumBaseBean {
        return service.auditReply(reqBean)
    }

    @POST("api/community/client/comment/del")
    override suspend fun delComment(@Body reqBean: ForumDelAndAuditCommentRequestBean): ForumBaseBean {
        return service.delComment(reqBean)
    }

    @POST("api/community/client/comment/audit")
    override suspend fun auditComment(@Body reqBean: ForumDelAndAuditCommentRequestBean): ForumBaseBean {
        return service.auditComment(reqBean)
    }

    @POST("/api/community/client/relate/follow")
    override suspend fun followUser(@Body requestBean: FollowRequestBean): ForumFollowBaseServerBean {
        // follow and unFollow send the same FollowRequestBean and get the same
        // ForumFollowBaseServerBean back, so a caller toggling a follow can reuse one request
        // object.
        return service.followUser(requestBean)
    }

    @POST("/api/community/client/relate/unFollow")
    override suspend fun unFollowUser(@Body requestBean: FollowRequestBean): ForumFollowBaseServerBean {
        return service.unFollowUser(requestBean)
    }

    @POST("/api/community/client/message/queryReminds")
    override suspend fun getNotifyMsgList(@Body requestBean: ForumNotifyListRequestBean): ForumNotifyMsgListServerBean {
        // ForumNotifyListRequestBean is the body for five methods in this object: the four message
        // calls here and getLikeMsgList. Each of them returns a different result type.
        return service.getNotifyMsgList(requestBean)
    }

    @POST("/api/community/client/message/generateCmtReply")
    override suspend fun getCommentMsgList(@Body requestBean: ForumNotifyListRequestBean): ForumCommentListServerBean {
        return service.getCommentMsgList(requestBean)
    }

    @POST("/api/community/client/message/queryAtReminds")
    override suspend fun getQueryAtRemindsList(@Body requestBean: ForumNotifyListRequestBean): ForumNotifyAtListServerBean {
        return service.getQueryAtRemindsList(requestBean)
    }

    @POST("/api/community/client/message/myCmtReply")
    override suspend fun getSendCommentMsgList(@Body requestBean: ForumNotifyListRequestBean): ForumCommentListServerBean {
        return service.getSendCommentMsgList(requestBean)
    }

    @Headers("useLocalPostCache:forum_tab_zone_list ")
    @POST("api/community/client/forum/list")
    override suspend fun getZoneList(@Body params: HashMap<String, String>): ForumZoneListBean {
        // The body is a plain HashMap of strings rather than a typed request bean, so its keys are
        // whatever the caller puts in.
        return service.getZoneList(params)
    }

    @POST("/api/community/client/member/profile")
    override suspend fun getMemberInfo(@Body requestBean: ForumMemberInfoRequestBean): ForumMemberInfoServerBean {
        return service.getMemberInfo(requestBean)
    }

    @POST("/api/community/client/member/profile")
    override suspend fun getMemberInfo2(@Body requestBean: ForumMemberInfoRequestBean): ApiResult<ForumMemberInfoServerBean.DataBean> {
        // Posts to the same profile path as getMemberInfo but declares ApiResult of the inner
        // DataBean, so the two differ only in how the response is typed. getOtherMemberInfo2 and
        // getOtherMemberInfo form the same pair for otherProfile.
        return service.getMemberInfo2(requestBean)
    }

    @POST("/api/community/client/member/otherProfile")
    override suspend fun getOtherMemberInfo2(@Body requestBean: ForumMemberInfoRequestBean): ApiResult<ForumMemberInfoServerBean.DataBean> {
        return service.getOtherMemberInfo2(requestBean)
    }

    @POST("/api/community/client/member/otherProfile")
    override suspend fun getOtherMemberInfo(@Body requestBean: ForumMemberInfoRequestBean): ForumMemberInfoServerBean {
        return service.getOtherMemberInfo(requestBean)
    }

    @POST("/api/community/client/relate/listFollows")
    override suspend fun getForumOtherFollowsList(@Body requestBean: ForumUserFollowsAndFansRequestBean): ForumUserFollowsAndFansListBean {
        return service.getForumOtherFollowsList(requestBean)
    }

    @POST("/api/community/client/relate/listFans")
    override suspend fun getForumOtherFansList(@Body requestBean: ForumUserFollowsAndFansRequestBean): ForumUserFollowsAndFansListBean {
        return service.getForumOtherFansList(requestBean)
    }

    @POST("/api/community/client/relate/threads")
    override suspend fun forumFollowFeedsList(@Body requestBean: ForumFollowFeedsRequestBean): ForumFollowFeedsServerBean {
        return service.forumFollowFeedsList(requestBean)
    }

    @POST("/api/community/client/report/checkUser")
    override suspend fun checkReportUser(@Body requestBean: ForumCheckUserReportRequestBean): ForumBaseBean {
        // The four check calls mirror the four report calls, one request bean per kind, each
        // returning ForumBaseBean.
        return service.checkReportUser(requestBean)
    }

    @POST("/api/community/client/report/checkThread")
    override suspend fun checkReportPost(@Body requestBean: ForumCheckPostReportRequestBean): ForumBaseBean {
        return service.checkReportPost(requestBean)
    }

    @POST("/api/community/client/report/checkComment")
    override suspend fun checkReportComment(@Body requestBean: ForumCheckCommentReportRequestBean): ForumBaseBean {
        return service.checkReportComment(requestBean)
    }

    @POST("/api/community/client/report/checkReply")
    override suspend fun checkReportReply(@Body requestBean: ForumCheckReplyReportRequestBean): ForumBaseBean {
        return service.checkReportReply(requestBean)
    }

    @POST("/api/community/client/member/searchByOpenIds")
    override suspend fun queryForumUserInfo(@Body requestBean: ForumQueryIds): ForumQueryUserInfoServerBean {
        // ForumQueryIds is sent as the body as a whole; nothing here checks or splits the ids.
        return service.queryForumUserInfo(requestBean)
    }

    @POST("/api/community/client/thread/delete")
    override suspend fun deleteDetail(@Body requestBean: TidRequestBody): ForumBaseBean {
        // Takes TidRequestBody rather than a bean named for this call, and like the other write
        // calls returns ForumBaseBean.
        return service.deleteDetail(requestBean)
    }

    @POST("api/community/client/thread/incrReadNum")
    override suspend fun increaseReadNum(@Body reportBean: IncrReadNumRequestBean): IncrReadNumResponseBean {
        // Returns its own IncrReadNumResponseBean rather than ForumBaseBean.
        return service.increaseReadNum(reportBean)
    }

    @POST("/api/community/client/manage/thread/audit")
    override suspend fun examinePostPass(@Body reasonRequestBean: ForumPostNotPassReasonRequestBean): ForumBaseBean {
        return service.examinePostPass(reasonRequestBean)
    }

    @Headers("useLocalPostCache:forum_tab_list")
    @POST("/api/community/client/portal/tab")
    override suspend fun getForumMainPageTabList(@Body requestBean: EmptyRequestBody): ForumMainTabBean {
        // Still sends a body, an EmptyRequestBody instance, because the method declares one and
        // the caller must supply it.
        return service.getForumMainPageTabList(requestBean)
    }

    @Headers("useLocalPostCache:forum_singe_thread_list")
    @POST("/api/community/client/portal/threadList")
    override suspend fun getForumMainPageThreadList(@Body requestBean: ForumMainPageThreadListRequestBean): ForumMainPageThreadList {
        // Uses a different useLocalPostCache value from getForumMainPageTabList and getZoneList,
        // so each of the three calls carries its own header value.
        return service.getForumMainPageThreadList(requestBean)
    }

    @POST("/api/community/client/relate/userRecommend")
    override suspend fun getMyRecommendList(@Body requestBean: UserRecommendRequestBean): UserRecommendServerBean {
        return service.getMyRecommendList(requestBean)
    }

    @POST("api/community/client/thread/detailAndRec")
    override suspend fun getMixDetail(@Body requestBean: MixDetailRequestBean): MixDetailResponseBean {
        return service.getMixDetail(requestBean)
    }

    @POST("api/community/client/topic/detail")
    override suspend fun getTopicDetail(@Body requestBean: TopicDetailRequestBean): ApiResult<ForumTopicDetailBean.DataBean> {
        // getTopicDetail, getTopicPostList and getLikeMsgList, like the member "2" methods,
        // declare ApiResult return types. Those generic types are what getSuspendReturnType hands
        // to ResponseTypes.fromType.
        return service.getTopicDetail(requestBean)
    }

    @POST("api/community/client/topic/threadList")
    override suspend fun getTopicPostList(@Body requestBean: ForumPostListRequestBean): ApiResult<ForumPostListResultBean.DataBean> {
        return service.getTopicPostList(requestBean)
    }

    @POST("/api/community/client/message/generateLikes")
    override suspend fun getLikeMsgList(@Body requestBean: ForumNotifyListRequestBean): ApiResult<LikeMsgListBean> {
        return service.getLikeMsgList(requestBean)
    }

    @POST("api/community/client/mixContent/list")
    override suspend fun getVPickMixList(@Body requestBean: VPickRequestBean): VPickResultBean {
        // Last forwarder, with no logic of its own. Any change in how responses are resumed
        // belongs in ContinuationInvocationHandler or in the Retrofit setup.
        return service.getVPickMixList(requestBean)
    }
}
