/*
 * Declares the forum's HTTP endpoints as a Retrofit interface, and Factory.create builds an
 * implementation of it. Methods returning Call send nothing until the caller executes or enqueues
 * them. Methods returning Observable rely on the RxJava2 adapter added in create. Request bodies
 * are typed beans, free-form maps, or multipart part maps and part lists, all serialized by the
 * converter factories registered there. Several methods attach timeout or cache settings as
 * request headers.
 */
package com.vivo.space.forum.api

import androidx.collection.e_2
import app.obveto.ObveToClients
import app.obveto.SecKeyJsonInterceptor
import app.realname.SignedRequestParams
import com.vivo.space.component.retrofit.DecodingConverterFactory
import forum.draft.TopicForumBase
import com.vivo.space.forum.entity.ForumBaseBean
import com.vivo.space.forum.entity.FollowRequestBean
import com.vivo.space.forum.entity.ForumCommentDetailBean
import com.vivo.space.forum.entity.ForumCommentResultBean
import com.vivo.space.forum.entity.ForumEditProfileServerBean
import com.vivo.space.forum.entity.ForumFollowBaseServerBean
import com.vivo.space.forum.entity.ForumMainPageThreadList
import com.vivo.space.forum.entity.ForumMainPageThreadListRequestBean
import com.vivo.space.forum.entity.ForumMemberInfoRequestBean
import com.vivo.space.forum.entity.ForumMemberInfoServerBean
import com.vivo.space.forum.entity.ForumPostCommentMiddleBean
import com.vivo.space.forum.entity.ForumPostCommentsBean
import com.vivo.space.forum.entity.ForumZoneDetailBean
import com.vivo.space.forum.entity.SaveNickNameOrSignRequestBody
import retrofit2.http.GET
import com.vivo.space.forum.entity.ForumConfigServerBean
import com.vivo.space.forum.entity.ForumContactSearchRequestBean
import com.vivo.space.forum.entity.ForumContactSearchServerBean
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.entity.ForumPostListRequestBean
import com.vivo.space.forum.entity.ForumPostListResultBean
import com.vivo.space.forum.entity.ForumPostNotPassReasonRequestBean
import com.vivo.space.forum.entity.ForumPostNotPassReasonServerBean
import com.vivo.space.forum.entity.ForumPostQuestionTypeServerBean
import com.vivo.space.forum.entity.ForumShareMomentBean
import com.vivo.space.forum.entity.ForumTopicDetailBean
import com.vivo.space.forum.entity.ForumTopicListBean
import com.vivo.space.forum.entity.PostLongGenerateServerBean
import com.vivo.space.forum.entity.PostLongTextDraftInfoServerBean
import com.vivo.space.forum.entity.PostLongTextServerImageBean
import com.vivo.space.forum.entity.SaveLongTextRequestBean
import com.vivo.space.forum.entity.SaveLongTextServerBean
import com.vivo.space.forum.entity.SpecialContentRequestBean
import com.vivo.space.forum.entity.SpecialContentServerBean
import com.vivo.space.forum.entity.TidRequestBody
import com.vivo.space.forum.share.helper.SuggestFeedbackPostRequestBean
import net.ApiCacheInterceptor
import net.TimeoutInterceptor
import net.calranix.JsonConverterFactory
import io.reactivex.Observable
import kotlin.jvm.JvmStatic
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * Paths are mixed, some with a leading slash and some without; in Retrofit a leading slash
 * resolves from the host root, while a relative path is appended to the base URL's path. The base
 * URL in Factory.create ends right after the host, so both forms currently reach the same place.
 */
interface ForumApiService {

    @POST("api/community/client/topic/list")
    fun getTopicList(@Body paramsMap: Map<String, @JvmSuppressWildcards Any>): Call<ForumTopicListBean>


    /**
     * 话题详情页-帖子列表
     */
    @POST("api/community/client/topic/threadList")
    fun getPostList(@Body requestBean: ForumPostListRequestBean): Call<ForumPostListResultBean>

    /**
     * 话题详情
     */
    @POST("api/community/client/topic/detail")
    fun getTopicDetail(@Body map: HashMap<String, Long>): Call<ForumTopicDetailBean>


    /**
     * This method, getNotPassReasons and getQuestionTypes all send the same SignedRequestParams
     * type as the whole body and differ only in path and result type.
     */
    @POST("/api/community/client/config/global")
    fun getForumConfig(@Body body: SignedRequestParams): Call<ForumConfigServerBean>


    @POST("/api/community/client/manage/precheck")
    fun getNotPassReasons(@Body body: SignedRequestParams): Call<ForumPostNotPassReasonServerBean>

    @POST("/api/community/client/thread/queryFeedbackType")
    fun getQuestionTypes(@Body body: SignedRequestParams): Call<ForumPostQuestionTypeServerBean>

    @POST("/api/community/client/member/search")
    fun getContactPersons(@Body body: ForumContactSearchRequestBean): Call<ForumContactSearchServerBean>

    @Headers(value = ["CONNECT_TIMEOUT:300000", "READ_TIMEOUT:300000", "WRITE_TIMEOUT:300000"])
    @Multipart
    @POST("/api/community/client/thread/saveThreadByMulti")
    fun publishPost(
            @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>,
            @Part partList: List<MultipartBody.Part>): Call<ForumShareMomentBean.PublishPostResultBean>

    /**
     * Takes the same multipart input and returns the same result type as publishPost; only the
     * path differs.
     */
    @Headers(value = ["CONNECT_TIMEOUT:300000", "READ_TIMEOUT:300000", "WRITE_TIMEOUT:300000"])
    @Multipart
    @POST("/api/community/client/thread/updateThreadByMulti")
    fun publishEditPost(
            @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>,
            @Part partList: List<MultipartBody.Part>): Call<ForumShareMomentBean.PublishPostResultBean>


    //================意见反馈===============================

    @POST("/api/community/client/thread/saveFeedbackNew")
    fun publishFeedBackPost(
        @Body body: SuggestFeedbackPostRequestBean
    ): Call<ForumShareMomentBean.PublishPostResultBean>


    /**
     * Unlike publishPost, the feedback and suggestion methods send one
     * SuggestFeedbackPostRequestBean body instead of multipart parts, and each save and update
     * pair differs only by path.
     */
    @POST("/api/community/client/thread/updateFeedbackNew")
    fun publishEditFeedBackPost(
        @Body body: SuggestFeedbackPostRequestBean
    ): Call<ForumShareMomentBean.PublishPostResultBean>

    //================建议===============================

    @POST("/api/community/client/thread/saveAdviceThreadNew")
    fun publishSuggestPost(
        @Body body: SuggestFeedbackPostRequestBean
    ): Call<ForumShareMomentBean.PublishPostResultBean>


    @POST("/api/community/client/thread/updateAdviceThreadNew")
    fun publishEditSuggestPost(
        @Body body: SuggestFeedbackPostRequestBean
    ): Call<ForumShareMomentBean.PublishPostResultBean>

    //================长文相关------------------------------------

    @Multipart
    @POST("/api/community/client/image/uploadDraftImage")
    @Headers(value = ["CONNECT_TIMEOUT:120000", "READ_TIMEOUT:120000", "WRITE_TIMEOUT:120000"])
    fun uploadLongTextImage(
        @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part partList: MultipartBody.Part
    ): Call<PostLongTextServerImageBean>

    /**
     * saveLongText and editLongText share both request and result types, so the path alone selects
     * which server operation runs.
     */
    @POST("/api/community/client/thread/saveLongText")
    fun saveLongText(@Body requestData: SaveLongTextRequestBean): Call<SaveLongTextServerBean>

    @POST("/api/community/client/thread/updateLongText")
    fun editLongText(@Body requestData: SaveLongTextRequestBean): Call<SaveLongTextServerBean>

    /**
     * The body is a free-form map, so its keys are whatever the caller puts in, and it is
     * serialized by the converters registered in create.
     */
    @POST("/api/community/client/draft/querySupport")
    fun getPostLongTextDraftInfo(@Body requestData: Map<String, @JvmSuppressWildcards Any>): Call<PostLongTextDraftInfoServerBean>


    /**
     * uploadNotPassReason and examinePostPass send the same ForumPostNotPassReasonRequestBean, to
     * auditNoPass and audit respectively.
     */
    @POST("/api/community/client/manage/thread/auditNoPass")
    fun uploadNotPassReason(@Body body: ForumPostNotPassReasonRequestBean): Call<ForumBaseBean>

    /**
     * 帖子详情
     */
    @POST("api/community/client/thread/detail")
    fun getPostDetail(@Body body: TidRequestBody): Call<ForumPostDetailServerBean>


    /**
     * With RxJava2CallAdapterFactory.create() the returned Observable is synchronous: the request
     * runs on whichever thread subscribes, so callers choose a scheduler with subscribeOn, and
     * each subscription sends a fresh request.
     */
    @POST("api/community/client/thread/like")
    fun doThreadLike(@Body paramsMap: Map<String, @JvmSuppressWildcards Any>): Observable<ForumBaseBean>

    /**
     * Shares the thread/generate path with getPostId; the two differ only in request and result
     * types.
     */
    @POST("api/community/client/thread/generate")
    fun getGeneratePost(@Body requestBean: TopicForumBase): Call<PostLongGenerateServerBean>


    @POST("api/community/client/special/query")
    fun getSpecialContent(@Body specialContentRequestBean: SpecialContentRequestBean): Call<SpecialContentServerBean>


    /**
     * Audit, like and delete exist in pairs for comments and replies, told apart only by the
     * comment/ or reply/ path prefix; all take a map body and return Observable<ForumBaseBean>.
     */
    @POST("api/community/client/comment/audit")
    fun doAuditComment(@Body map: Map<String, @JvmSuppressWildcards Any>): Observable<ForumBaseBean>

    @POST("api/community/client/reply/audit")
    fun doAuditReply(@Body map: Map<String, @JvmSuppressWildcards Any>): Observable<ForumBaseBean>

    @POST("api/community/client/comment/like")
    fun doCommentLike(@Body map: Map<String, @JvmSuppressWildcards Any>): Observable<ForumBaseBean>

    @POST("api/community/client/comment/del")
    fun doDelComment(@Body map: Map<String, @JvmSuppressWildcards Any>): Observable<ForumBaseBean>

    @POST("api/community/client/reply/del")
    fun doDelReply(@Body map: Map<String, @JvmSuppressWildcards Any>): Observable<ForumBaseBean>

    @POST("api/community/client/reply/like")
    fun doReplyLike(@Body map: Map<String, @JvmSuppressWildcards Any>): Observable<ForumBaseBean>

    /**
     * doArticleCommentWithImage and doArticleReplyWithImage share the same multipart shape and
     * timeout headers; only comment/ versus reply/ in the path differs.
     */
    @Headers(value = ["CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000", "WRITE_TIMEOUT:30000"])
    @Multipart
    @POST("api/community/client/comment/submitMultipart")
    fun doArticleCommentWithImage(
        @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part list: List<MultipartBody.Part>
    ): Observable<ForumCommentResultBean>

    @Headers(value = ["CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000", "WRITE_TIMEOUT:30000"])
    @Multipart
    @POST("api/community/client/reply/submitMultipart")
    fun doArticleReplyWithImage(
        @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part list: List<MultipartBody.Part>
    ): Observable<ForumCommentResultBean>

    /**
     * Returns the same ForumPostCommentsBean as getForumPostComments, whereas the comment/location
     * call returns ForumPostCommentMiddleBean.
     */
    @POST("api/community/client/comment/afterLocation")
    fun getAfterLocationComments(@Body map: Map<String, @JvmSuppressWildcards Any>): Observable<ForumPostCommentsBean>

    @POST("api/community/client/forum/detail")
    fun getCircleDetail(@Body map: Map<String, String>): Call<ForumZoneDetailBean.ForumZoneDetailResultBean>

    @POST("api/community/client/forum/threadList")
    fun getCirclePostList(@Body bean: ForumPostListRequestBean): Call<ForumPostListResultBean>

    @POST("api/community/client/reply/list")
    fun getForumCommentsDetail(@Body map: Map<String, @JvmSuppressWildcards Any>): Observable<ForumCommentDetailBean>

    /**
     * This is the only method here that sets a useLocalPostCache header; its value names
     * forum_double_thread_list.
     */
    @Headers("useLocalPostCache:forum_double_thread_list")
    @POST("/api/community/client/portal/threadList")
    fun getForumMainPageStaggerThreadList(@Body bean: ForumMainPageThreadListRequestBean): Call<ForumMainPageThreadList>

    @POST("api/community/client/comment/list")
    fun getForumPostComments(@Body map: Map<String, @JvmSuppressWildcards Any>): Observable<ForumPostCommentsBean>

    /**
     * Uses the same path and body type as getPostDetail but returns an Observable instead of a
     * Call.
     */
    @POST("api/community/client/thread/detail")
    fun getForumPostDetail(@Body bean: TidRequestBody): Observable<ForumPostDetailServerBean>

    @POST("api/community/client/comment/location")
    fun getForumPostMiddleComments(@Body map: Map<String, @JvmSuppressWildcards Any>): Observable<ForumPostCommentMiddleBean>

    /**
     * This is the only GET in this interface; it takes no parameters and asks for the body as a
     * String, so one of the converters added in create must accept String, or Retrofit fails when
     * the method is first used.
     */
    @GET("search/words")
    fun getHotWords(): Call<String>

    @POST("/api/community/client/member/profile")
    fun getMemberInfo(@Body bean: ForumMemberInfoRequestBean): Call<ForumMemberInfoServerBean>

    @POST("api/community/client/thread/generate")
    fun getPostId(@Body bean: ForumShareMomentBean.PostIdRequestBean): Call<ForumShareMomentBean.PostIdResultBean>

    /**
     * followUser and unFollowUser share FollowRequestBean and ForumFollowBaseServerBean; only the
     * path differs.
     */
    @POST("/api/community/client/relate/follow")
    fun followUser(@Body bean: FollowRequestBean): Call<ForumFollowBaseServerBean>

    @POST("api/community/client/member/editProfile")
    fun saveNickNameOrSign(@Body bean: SaveNickNameOrSignRequestBody): Call<ForumEditProfileServerBean>

    @POST("/api/community/client/relate/unFollow")
    fun unFollowUser(@Body bean: FollowRequestBean): Call<ForumFollowBaseServerBean>

    /**
     * Unlike the other multipart uploads in this interface, uploadAvatar sets no timeout headers.
     */
    @Multipart
    @POST("/api/community/client/member/editAvatar")
    fun uploadAvatar(
        @PartMap bean: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part list: List<MultipartBody.Part>
    ): Call<ForumEditProfileServerBean>

    @POST("/api/community/client/manage/thread/audit")
    fun examinePostPass(@Body bean: ForumPostNotPassReasonRequestBean): Call<ForumBaseBean>

    /**
     * Sends the same TidRequestBody type that the two thread/detail methods use.
     */
    @POST("/api/community/client/thread/delete")
    fun deleteDetail(@Body body: TidRequestBody): Call<ForumBaseBean>

    object Factory {
        // Lets Java callers write ForumApiService.Factory.create() without going through INSTANCE.
        @JvmStatic
        fun create(): ForumApiService {
            // Retrofit consults converter factories in the order they are added, so
            // DecodingConverterFactory gets the first chance at each body and JsonConverterFactory
            // handles the types it declines. The RxJava2 adapter is what makes the Observable
            // return types valid, while Call needs no extra adapter.
            return e_2.b("https://community.example/")
                    .client(
                            ObveToClients.newClientWithInterceptors(
                                    listOf(
                                            TimeoutInterceptor(),
                                            ApiCacheInterceptor(),
                                            SecKeyJsonInterceptor()
                                    )
                            ))
                    .addConverterFactory(DecodingConverterFactory())
                    .addConverterFactory(JsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(ForumApiService::class.java)
        }


    }
}
