/*
 * Declares the forum and group-chat HTTP endpoints as suspend methods and builds the objects that
 * serve them. Every method here is a POST. Retrofit turns its request body, multipart parts and
 * headers into a request against one of the two host strings that ServiceFactory passes in. A call
 * first reaches an outer dynamic proxy. If RetrofitRegistry holds a mapper for the method's body
 * type, that proxy swaps the coroutine continuation for an ErrorMappingContinuation, then forwards
 * the call to the invocation handler taken from the Retrofit-made proxy. That inner handler runs
 * the request through the configured interceptors and converter factories, and this code keeps no
 * state between calls.
 */
package com.vivo.space.forum.api

import com.vivo.space.common.bean.ForumImagesBean
import com.vivo.space.common.bean.VoteDto
import com.vivo.space.common.bean.VoteReqDto
import com.vivo.space.component.retrofit.BaseAPIResult
import com.vivo.space.component.retrofit.DecodingConverterFactory
import com.vivo.space.component.retrofit.ErrorMapper
import com.vivo.space.component.retrofit.ErrorMappingContinuation
import com.vivo.space.component.retrofit.RetrofitRegistry
import com.vivo.space.component.retrofit.getBodyType
import com.vivo.space.component.retrofit.isSuspend
import com.vivo.space.forum.db.ZoneListDto
import com.vivo.space.forum.entity.CommentAndReplyPublishDto
import com.vivo.space.forum.entity.FollowRequestBean
import com.vivo.space.forum.entity.ForumApplyJoinGroupReqBean
import com.vivo.space.forum.entity.ForumApplyJoinGroupResultBean
import com.vivo.space.forum.entity.ForumBaseBean
import com.vivo.space.forum.entity.ForumCheckCommentReportRequestBean
import com.vivo.space.forum.entity.ForumCheckPostReportRequestBean
import com.vivo.space.forum.entity.ForumCheckReplyReportRequestBean
import com.vivo.space.forum.entity.ForumCheckShieldUserRequestBean
import com.vivo.space.forum.entity.ForumCheckUserReportRequestBean
import com.vivo.space.forum.entity.ForumCommentAndReplyDoLikeRequestBean
import com.vivo.space.forum.entity.ForumCommentListServerBean
import com.vivo.space.forum.entity.ForumCommentVisiableRequestBean
import com.vivo.space.forum.entity.ForumContactSearchRequestBean
import com.vivo.space.forum.entity.ForumContactSearchServerBean
import com.vivo.space.forum.entity.ForumContentDoLikeRequestBean
import com.vivo.space.forum.entity.ForumDelAndAuditCommentRequestBean
import com.vivo.space.forum.entity.ForumDelAndAuditReplyRequestBean
import com.vivo.space.forum.entity.ForumDoShiledUserRequestBean
import com.vivo.space.forum.entity.ForumDoShiledUserResultBean
import com.vivo.space.forum.entity.ForumEditPrivacyRequestBean
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import com.vivo.space.forum.entity.ForumFollowBaseServerBean
import com.vivo.space.forum.entity.ForumFollowFeedsRequestBean
import com.vivo.space.forum.entity.ForumFollowFeedsServerBean
import com.vivo.space.forum.entity.ForumGetGroupCardReqBean
import com.vivo.space.forum.entity.ForumGetShiledUserRequestBean
import com.vivo.space.forum.entity.ForumGetShiledUserResultBean
import com.vivo.space.forum.entity.ForumGetVoteIdBean
import com.vivo.space.forum.entity.ForumGroupChatSessionReqBean
import com.vivo.space.forum.entity.ForumLocationCommentsRequestBean
import com.vivo.space.forum.entity.ForumLocationReplyServerBean
import com.vivo.space.forum.entity.ForumMainPageThreadList
import com.vivo.space.forum.entity.ForumMainPageThreadListRequestBean
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean
import com.vivo.space.forum.entity.ForumMainTabBean
import com.vivo.space.forum.entity.ForumMedalInfoRequestBean
import com.vivo.space.forum.entity.ForumMedalInfoResultBean
import com.vivo.space.forum.entity.ForumMemberInfoRequestBean
import com.vivo.space.forum.entity.ForumMemberInfoServerBean
import com.vivo.space.forum.entity.ForumModifyPublicReqBean
import com.vivo.space.forum.entity.ForumNegativeFeedbackLabelReqBean
import com.vivo.space.forum.entity.ForumNewZoneListRequestBean
import com.vivo.space.forum.entity.ForumNotifyAtListServerBean
import com.vivo.space.forum.entity.ForumNotifyListRequestBean
import com.vivo.space.forum.entity.ForumNotifyMsgListServerBean
import com.vivo.space.forum.entity.ForumPersonPostSearchResBean
import com.vivo.space.forum.entity.ForumPositiveFeedbackLabelReqBean
import com.vivo.space.forum.entity.ForumPostCommentMiddleBean
import com.vivo.space.forum.entity.ForumPostCommentsBean
import com.vivo.space.forum.entity.ForumPostCommentsRequestBean
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.entity.ForumPostDoLikeRequestBean
import com.vivo.space.forum.entity.ForumPostLongGetVoteIdRequestBean
import com.vivo.space.forum.entity.ForumPostNotPassReasonRequestBean
import com.vivo.space.forum.entity.ForumPostReplysRequestBean
import com.vivo.space.forum.entity.ForumPublicGroupChatListDataBean
import com.vivo.space.forum.entity.ForumPublicGroupChatListReqBean
import com.vivo.space.forum.entity.ForumQueryIds
import com.vivo.space.forum.entity.ForumQueryUserInfoServerBean
import com.vivo.space.forum.entity.ForumQuestionPostListReqBean
import com.vivo.space.forum.entity.ForumQuestionSearchResBean
import com.vivo.space.forum.entity.ForumRefreshNavReqBean
import com.vivo.space.forum.entity.ForumRefreshNavServerBean
import com.vivo.space.forum.entity.ForumReplyListBean
import com.vivo.space.forum.entity.ForumReplyLocationReqBean
import com.vivo.space.forum.entity.ForumReplyMiddleReqBean
import com.vivo.space.forum.entity.ForumReportReasonBean
import com.vivo.space.forum.entity.ForumSearchReqBean
import com.vivo.space.forum.entity.ForumSearchServerBean
import com.vivo.space.forum.entity.ForumSecondaryTabDataBean
import com.vivo.space.forum.entity.ForumSecondaryTabReqBean
import com.vivo.space.forum.entity.ForumSelectTopicClassBean
import com.vivo.space.forum.entity.ForumSelectTopicClassRequestBean
import com.vivo.space.forum.entity.ForumSelectTopicListBean
import com.vivo.space.forum.entity.ForumSelectTopicListRequestBean
import com.vivo.space.forum.entity.ForumSendPostResultBean
import com.vivo.space.forum.entity.ForumSessionGroupChatListReqBean
import com.vivo.space.forum.entity.ForumShiledUserReSultBean
import com.vivo.space.forum.entity.ForumShiledUserRequestBean
import com.vivo.space.forum.entity.ForumTopGroupChatSessionReqBean
import com.vivo.space.forum.entity.ForumTopicDetailBean
import com.vivo.space.forum.entity.ForumTopicListServerDataBean
import com.vivo.space.forum.entity.ForumUserFollowsAndFansListBean
import com.vivo.space.forum.entity.ForumUserFollowsAndFansRequestBean
import com.vivo.space.forum.entity.ForumZoneDto
import com.vivo.space.forum.entity.ForumZoneListBean
import com.vivo.space.forum.entity.ForumZoneListResultBean
import com.vivo.space.forum.entity.GetQuestionLogRequestBean
import com.vivo.space.forum.entity.IncrReadNumRequestBean
import com.vivo.space.forum.entity.IncrReadNumResponseBean
import com.vivo.space.forum.entity.MergeNickNameRequestBean
import com.vivo.space.forum.entity.MixDetailRequestBean
import com.vivo.space.forum.entity.MixDetailResponseBean
import com.vivo.space.forum.entity.MixDetailResponseData
import com.vivo.space.forum.entity.PersonalConfiguredBg
import com.vivo.space.forum.entity.PersonalTopBgBean
import com.vivo.space.forum.entity.PostDetailOperationDto
import com.vivo.space.forum.entity.PostVisibleRangeDto
import com.vivo.space.forum.entity.PreLoadVideoListRequestBean
import com.vivo.space.forum.entity.PreLoadVideoListResponseBean
import com.vivo.space.forum.entity.ReplyMiddlePage
import com.vivo.space.forum.entity.SecondaryListReqBean
import com.vivo.space.forum.entity.SecondaryServerBean
import com.vivo.space.forum.entity.SharePostGenerateReqDto
import com.vivo.space.forum.entity.SharePostGenerateServerDto
import com.vivo.space.forum.entity.ShareTextDraftInfoReqBean
import com.vivo.space.forum.entity.ShareTextDraftInfoServerBean
import com.vivo.space.forum.entity.ShareVideoCoverReqBean
import com.vivo.space.forum.entity.SolveQuestionRequestBean
import com.vivo.space.forum.entity.SpecialContentRequestBean
import com.vivo.space.forum.entity.SpecialContentServerBean
import com.vivo.space.forum.entity.TidRequestBody
import com.vivo.space.forum.entity.UpLoadMediaServerDto
import com.vivo.space.forum.entity.UserRecommendRequestBean
import com.vivo.space.forum.entity.UserRecommendServerBean
import com.vivo.space.forum.entity.VPickRequestBean
import com.vivo.space.forum.entity.VPickResultBean
import com.vivo.space.forum.entity.VideoListRequestBean
import com.vivo.space.forum.entity.VideoListServerBean
import com.vivo.space.forum.forummsg.CommonResponse
import com.vivo.space.forum.forummsg.ForumMsgResponse
import com.vivo.space.forum.forummsg.GroupInfoBean
import com.vivo.space.forum.forummsg.SessionListResponse
import com.vivo.space.forum.normalentity.ForumPageRequest
import com.vivo.space.forum.normalentity.ForumSpecialListResponse
import com.vivo.space.forum.personal.NewChangeBriefActivity
import com.vivo.space.forum.share.bean.PreviewDynamicDraftBean
import com.vivo.space.forum.share.bean.PreviewDynamicLongTextBean
import com.vivo.space.forum.share.utils.VideoFileChunkUploadHelper
import com.vivo.space.forum.utils.ForumBrowsingHistoryHelper
import com.vivo.space.forum.utils.ForumNickNameSelectDialogController
import com.vivo.space.forum.utils.PostPreloadHelper
import com.vivo.space.forum.view.ForumViewUtils
import com.vivo.space.forum.viewholder.PostDetailCommentAdoptTipsDelegate
import com.vivo.space.forum.viewmodel.ForumSearchViewModel
import com.vivo.space.forum.viewmodel.PushSettingViewModel
import com.vivo.space.forum.viewmodel.RemoveFansRequestBean
import com.vivo.space.forum.widget.AppealInfoDialog
import com.vivo.space.forum.widget.CheckFailedInfoDialog
import com.vivo.space.lib.utils.LogUtils
import net.calranix.JsonConverterFactory
import app.forum.detail.ForumCommentPage
import app.forum.detail.SuggestQuestionRequest
import forum.draft.DraftTopicInfo
import forum.draft.TopicForumBase
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.util.HashMap
import app.obveto.ObveToClients
import app.obveto.SecKeyJsonInterceptor
import net.ApiCacheInterceptor
import net.TimeoutInterceptor
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.realname.SignedRequestParams
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

/**
 * 论坛 kotlin 版的 Retrofit 接口
 */
interface ForumKotlinApiService {

    /**
     * Paired with doPositiveFeedbackLabel below: both live under unite/, take their own request
     * bean and wrap a Boolean in BaseAPIResult, so only the path and bean tell them apart.
     */
    @POST("/api/community/client/unite/negativeFeedback")
    suspend fun doNegativeFeedbackLabel(
        @Body body: ForumNegativeFeedbackLabelReqBean
    ): BaseAPIResult<Boolean>

    @POST("/api/community/client/unite/positiveFeedback")
    suspend fun doPositiveFeedbackLabel(
        @Body body: ForumPositiveFeedbackLabelReqBean
    ): BaseAPIResult<Boolean>

    /**
     * The path has no leading slash. Retrofit resolves such a path against the base URL's path,
     * while a leading-slash path replaces it. Against base URL strings that end in a bare '/'
     * after the host, both forms reach the same root.
     */
    @POST("api/community/client/relate/shield")
    suspend fun setMyPushUsersShield(
        @Body requestBean: PushSettingViewModel.SetPushUsersRequestBean
    ): BaseAPIResult<Any>

    /**
     * Reads the list that setMyPushUsersShield changes. Both request and response beans are nested
     * in PushSettingViewModel, so changing those classes changes the serialized body and the
     * parsed answer.
     */
    @POST("api/community/client/relate/myPushUsers")
    suspend fun getMyPushUsers(
        @Body requestBean: PushSettingViewModel.MyPushUsersRequestBean
    ): BaseAPIResult<PushSettingViewModel.MyPushUsersResponseBean>

    @POST("/api/community/client/image/uploadThreadVideo")
    @Multipart
    @Headers("CONNECT_TIMEOUT:300000", "READ_TIMEOUT:300000", "WRITE_TIMEOUT:300000")
    suspend fun uploadPostVideo(
        @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part part: MultipartBody.Part
    ): BaseAPIResult<UpLoadMediaServerDto>

    @POST("/api/community/client/image/uploadLivePhoto")
    @Multipart
    @Headers("CONNECT_TIMEOUT:120000", "READ_TIMEOUT:120000", "WRITE_TIMEOUT:120000")
    suspend fun uploadPostLivePhotoImage(
        @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part videoFilePart: MultipartBody.Part,
        @Part imageFilePart: MultipartBody.Part
    ): BaseAPIResult<UpLoadMediaServerDto>

    /**
     * Fields come as a HashMap and files as a list of parts. Retrofit adds each list element as
     * its own part, so an empty list sends only the map fields.
     */
    @POST("/api/community/client/member/setBackground")
    @Multipart
    @Headers("CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000", "WRITE_TIMEOUT:30000")
    suspend fun setPersonalBg(
        @PartMap map: HashMap<String, @JvmSuppressWildcards RequestBody>,
        @Part parts: List<@JvmSuppressWildcards MultipartBody.Part>
    ): BaseAPIResult<PersonalTopBgBean>

    /**
     * The body holds only signed parameters, yet the answer is the same PersonalTopBgBean type
     * that setPersonalBg returns.
     */
    @POST("/api/community/client/member/resetBackground")
    suspend fun cancelCheckFailedBg(
        @Body requestBean: SignedRequestParams
    ): BaseAPIResult<PersonalTopBgBean>

    @POST("/api/community/client/member/editIntroduction")
    suspend fun updateMyBrief(
        @Body requestBean: NewChangeBriefActivity.BriefBean
    ): BaseAPIResult<String>

    @POST("/api/community/client/member/mergeNickName")
    suspend fun mergeNickName(
        @Body requestBean: MergeNickNameRequestBean
    ): BaseAPIResult<String>

    /**
     * Returns a bare ForumBaseBean rather than a BaseAPIResult. Whether the outer proxy swaps in
     * an error-mapping continuation depends on RetrofitRegistry holding a mapper for the type
     * getBodyType yields for this method.
     */
    @POST("api/community/client/comment/audit")
    suspend fun auditComment(
        @Body body: ForumDelAndAuditCommentRequestBean
    ): ForumBaseBean

    /**
     * Like and favorite send the same ForumPostDoLikeRequestBean, so the path alone tells the
     * server which action is meant; swapping the method swaps the action with no change to the
     * body.
     */
    @POST("api/community/client/thread/like")
    suspend fun doArticleLike(
        @Body body: ForumPostDoLikeRequestBean
    ): ForumBaseBean

    @POST("api/community/client/thread/favorite")
    suspend fun doCollectThread(
        @Body body: ForumPostDoLikeRequestBean
    ): ForumBaseBean

    /**
     * Comment like and reply like likewise share ForumCommentAndReplyDoLikeRequestBean and a
     * ForumBaseBean answer, and only the path picks the target.
     */
    @POST("api/community/client/comment/like")
    suspend fun doCommentLike(
        @Body body: ForumCommentAndReplyDoLikeRequestBean
    ): ForumBaseBean

    @POST("api/community/client/reply/like")
    suspend fun doReplyLike(
        @Body body: ForumCommentAndReplyDoLikeRequestBean
    ): ForumBaseBean

    /**
     * unite/like takes its own ForumContentDoLikeRequestBean and carries a leading slash, unlike
     * the thread, comment and reply like paths above.
     */
    @POST("/api/community/client/unite/like")
    suspend fun doContentLike(
        @Body body: ForumContentDoLikeRequestBean
    ): ForumBaseBean

    /**
     * Audit and delete pair up by target. auditReply and delReply share
     * ForumDelAndAuditReplyRequestBean, just as auditComment and delComment share the comment
     * bean.
     */
    @POST("api/community/client/reply/audit")
    suspend fun auditReply(
        @Body body: ForumDelAndAuditReplyRequestBean
    ): ForumBaseBean

    @POST("api/community/client/comment/del")
    suspend fun delComment(
        @Body body: ForumDelAndAuditCommentRequestBean
    ): ForumBaseBean

    @POST("api/community/client/reply/del")
    suspend fun delReply(
        @Body body: ForumDelAndAuditReplyRequestBean
    ): ForumBaseBean

    /**
     * afterLocation and comment/list take the same ForumPostCommentsRequestBean and return the
     * same ForumPostCommentsBean. comment/location below uses its own request bean and returns a
     * middle-page bean.
     */
    @POST("api/community/client/comment/afterLocation")
    suspend fun getAfterLocationComments(
        @Body body: ForumPostCommentsRequestBean
    ): ForumPostCommentsBean

    @POST("api/community/client/comment/location")
    suspend fun getLocationComments(
        @Body body: ForumLocationCommentsRequestBean
    ): ForumPostCommentMiddleBean

    @Multipart
    @POST("api/community/client/comment/submitMultipart")
    @Headers("CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000", "WRITE_TIMEOUT:30000")
    suspend fun doComment(
        @PartMap map: HashMap<String, @JvmSuppressWildcards RequestBody>,
        @Part parts: List<@JvmSuppressWildcards MultipartBody.Part>,
        @Part atList: List<@JvmSuppressWildcards MultipartBody.Part>?
    ): CommentAndReplyPublishDto

    /**
     * Same multipart layout and 30000 timeouts as doComment. Only the path differs, so the map
     * keys decide which fields the reply endpoint receives.
     */
    @Multipart
    @POST("api/community/client/reply/submitMultipart")
    @Headers("CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000", "WRITE_TIMEOUT:30000")
    suspend fun doReply(
        @PartMap map: HashMap<String, @JvmSuppressWildcards RequestBody>,
        @Part parts: List<@JvmSuppressWildcards MultipartBody.Part>,
        @Part atList: List<@JvmSuppressWildcards MultipartBody.Part>?
    ): CommentAndReplyPublishDto

    /**
     * Paging through replies returns a raw ForumReplyListBean, while the two location-based reply
     * calls below wrap their data in BaseAPIResult.
     */
    @POST("api/community/client/reply/list")
    suspend fun getRepliesNextPage(
        @Body body: ForumPostReplysRequestBean
    ): ForumReplyListBean

    @POST("api/community/client/reply/location")
    suspend fun getReplyLocationPage(
        @Body body: ForumReplyLocationReqBean
    ): BaseAPIResult<ForumLocationReplyServerBean>

    /**
     * The path mirrors comment/afterLocation, but the answer comes wrapped as
     * BaseAPIResult<ReplyMiddlePage>, whereas the comment version returns a raw bean.
     */
    @POST("/api/community/client/reply/afterLocation")
    suspend fun getReplyMiddlePage(
        @Body body: ForumReplyMiddleReqBean
    ): BaseAPIResult<ReplyMiddlePage>

    /**
     * TidRequestBody also feeds deleteDetail further down, so one body type addresses a thread
     * both for reading and for deleting it.
     */
    @POST("api/community/client/thread/detail")
    suspend fun getPostDetail(
        @Body body: TidRequestBody
    ): BaseAPIResult<ForumPostDetailServerBean.DataBean>

    @POST("api/community/client/comment/list")
    suspend fun getPostComments(
        @Body body: ForumPostCommentsRequestBean
    ): ForumPostCommentsBean

    /**
     * All five message-list calls take ForumNotifyListRequestBean. They differ in path and
     * response type, and getLikeMsgList is the only one wrapped in BaseAPIResult.
     */
    @POST("/api/community/client/message/queryReminds")
    suspend fun getNotifyMsgList(
        @Body requestBean: ForumNotifyListRequestBean
    ): ForumNotifyMsgListServerBean

    @POST("/api/community/client/message/queryAtReminds")
    suspend fun getQueryAtRemindsList(
        @Body requestBean: ForumNotifyListRequestBean
    ): ForumNotifyAtListServerBean

    /**
     * generateCmtReply and myCmtReply return the same ForumCommentListServerBean, so one response
     * type covers both received and sent comment messages.
     */
    @POST("/api/community/client/message/generateCmtReply")
    suspend fun getCommentMsgList(
        @Body requestBean: ForumNotifyListRequestBean
    ): ForumCommentListServerBean

    @POST("/api/community/client/message/generateLikesAndFavorites")
    suspend fun getLikeMsgList(
        @Body requestBean: ForumNotifyListRequestBean
    ): BaseAPIResult<ForumCommentPage>

    @POST("/api/community/client/message/myCmtReply")
    suspend fun getSendCommentMsgList(
        @Body requestBean: ForumNotifyListRequestBean
    ): ForumCommentListServerBean

    /**
     * getMixDetail and getMixDetailV2 post the same MixDetailRequestBean to the same
     * thread/detailAndRec path. They differ only in how the answer is typed: a raw
     * MixDetailResponseBean here, BaseAPIResult<MixDetailResponseData> there.
     */
    @POST("api/community/client/thread/detailAndRec")
    suspend fun getMixDetail(
        @Body requestBean: MixDetailRequestBean
    ): MixDetailResponseBean

    /**
     * The follow count arrives as a String inside BaseAPIResult, not as a number.
     */
    @POST("/api/community/client/relate/followcount")
    suspend fun getMyFollowCnt(
        @Body requestBean: SignedRequestParams
    ): BaseAPIResult<String>

    /**
     * follow and unFollow share FollowRequestBean and ForumFollowBaseServerBean, so only the path
     * picks the action.
     */
    @POST("/api/community/client/relate/follow")
    suspend fun followUser(
        @Body requestBean: FollowRequestBean
    ): ForumFollowBaseServerBean

    @POST("/api/community/client/relate/unFollow")
    suspend fun unFollowUser(
        @Body requestBean: FollowRequestBean
    ): ForumFollowBaseServerBean

    @POST("api/community/client/thread/incrReadNum")
    suspend fun increaseReadNum(
        @Body requestBean: IncrReadNumRequestBean
    ): IncrReadNumResponseBean

    @POST("/api/community/client/member/medalDetail")
    suspend fun getMedalInfo(
        @Body requestBean: ForumMedalInfoRequestBean
    ): BaseAPIResult<ForumMedalInfoResultBean>

    @POST("api/community/client/forum/uniteContentList")
    suspend fun getZoneDetailList(
        @Body forumZoneListRequestBean: ForumNewZoneListRequestBean
    ): BaseAPIResult<ForumZoneListResultBean.DataBean>

    /**
     * The body is a plain Map<String, String>, so every value goes out as a string keyed by
     * whatever names the caller puts in. getZoneList does the same with a HashMap.
     */
    @POST("api/community/client/forum/uniteDetail")
    suspend fun getZoneDetail(
        @Body queryMap: Map<String, String>
    ): BaseAPIResult<ForumZoneDto.ForumZoneContentBean>

    @POST("api/community/client/unite/special/multi/query")
    suspend fun getSecondaryList(
        @Body requestBean: SecondaryListReqBean
    ): BaseAPIResult<SecondaryServerBean>

    @POST("api/community/client/unite/special/detail")
    suspend fun getSecondaryTab(
        @Body requestBean: ForumSecondaryTabReqBean
    ): BaseAPIResult<ForumSecondaryTabDataBean>

    @POST("api/community/client/thread/detailAndRec")
    suspend fun getMixDetailV2(
        @Body requestBean: MixDetailRequestBean
    ): BaseAPIResult<MixDetailResponseData>

    /**
     * Takes the same request bean as the two detailAndRec calls but uses a separate refreshDetail
     * path, and returns the same MixDetailResponseData shape as getMixDetailV2.
     */
    @POST("/api/community/client/thread/refreshDetail")
    suspend fun getMixDetailForRefreshDetail(
        @Body requestBean: MixDetailRequestBean
    ): BaseAPIResult<MixDetailResponseData>

    @POST("/api/community/client/portal/tab")
    suspend fun getForumMainPageTabList(
        @Body requestBean: SignedRequestParams?
    ): ForumMainTabBean

    /** The single-column tab's thread list (KForumService forwards here). */
    @Headers("useLocalPostCache:forum_singe_thread_list")
    @POST("/api/community/client/portal/threadList")
    suspend fun getForumMainPageThreadList(
        @Body requestBean: ForumMainPageThreadListRequestBean
    ): ForumMainPageThreadList

    /** The stagger tab's thread list, as ForumService.getForumMainPageStaggerThreadList asks for it. */
    @Headers("useLocalPostCache:forum_double_thread_list")
    @POST("/api/community/client/portal/threadList")
    suspend fun getForumMainPageDoubleThreadList(
        @Body requestBean: ForumMainPageThreadListRequestBean
    ): ForumMainPageThreadList

    /**
     * Uses the same ForumMainPageThreadListRequestBean as the two cached threadList calls above,
     * but with a different path, no cache header and a different response type.
     */
    @POST("/api/community/client/portal/unite/listAndRec")
    suspend fun getForumMainPageStaggerThreadList(
        @Body requestBean: ForumMainPageThreadListRequestBean
    ): ForumMainPageThreadListServerBean

    /**
     * saveLongText and updateLongText take PreviewDynamicLongTextBean, while saveDynamic and
     * updateDynamic take PreviewDynamicDraftBean. All four return ForumSendPostResultBean, so save
     * and update differ only by path.
     */
    @POST("/api/community/client/thread/saveLongText")
    suspend fun saveLongText(
        @Body requestBean: PreviewDynamicLongTextBean
    ): BaseAPIResult<ForumSendPostResultBean>

    @POST("/api/community/client/thread/saveDynamic")
    suspend fun saveDynamic(
        @Body requestBean: PreviewDynamicDraftBean
    ): BaseAPIResult<ForumSendPostResultBean>

    @POST("/api/community/client/thread/updateLongText")
    suspend fun updateLongText(
        @Body requestBean: PreviewDynamicLongTextBean
    ): BaseAPIResult<ForumSendPostResultBean>

    @POST("/api/community/client/thread/updateDynamic")
    suspend fun updateDynamic(
        @Body requestBean: PreviewDynamicDraftBean
    ): BaseAPIResult<ForumSendPostResultBean>

    @POST("/api/community/client/draft/previewVDynamic")
    suspend fun previewVDynamicByDraft(
        @Body requestBean: PreviewDynamicDraftBean?
    ): BaseAPIResult<ForumPostDetailServerBean.DataBean>

    /**
     * The long-text preview takes a non-null bean, unlike previewVDynamicByDraft above. Both
     * previews return the same DataBean type as getPostDetail.
     */
    @POST("/api/community/client/draft/previewLongText")
    suspend fun previewLongTextByDraft(
        @Body requestBean: PreviewDynamicLongTextBean
    ): BaseAPIResult<ForumPostDetailServerBean.DataBean>

    @POST("/api/community/client/draft/querySupport")
    suspend fun getShareDraftInfo(
        @Body requestData: ShareTextDraftInfoReqBean
    ): BaseAPIResult<ShareTextDraftInfoServerBean>

    /**
     * Cover, thread image and video cover uploads share one shape: map fields, one unnamed part,
     * 120000 timeout headers and an UpLoadMediaServerDto answer. Only the path tells them apart.
     */
    @POST("/api/community/client/image/uploadThreadCover")
    @Multipart
    @Headers("CONNECT_TIMEOUT:120000", "READ_TIMEOUT:120000", "WRITE_TIMEOUT:120000")
    suspend fun uploadThreadCover(
        @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part part: MultipartBody.Part
    ): BaseAPIResult<UpLoadMediaServerDto>

    /**
     * Sends one chunk of a split video upload per call, with the same 300000 timeouts as the
     * whole-file upload. The answer is typed with VideoFileChunkUploadHelper's own VideoSplitInfo.
     */
    @POST("/api/community/client/image/uploadThreadVideoSplit")
    @Multipart
    @Headers("CONNECT_TIMEOUT:300000", "READ_TIMEOUT:300000", "WRITE_TIMEOUT:300000")
    suspend fun uploadThreadVideoSplit(
        @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part part: MultipartBody.Part
    ): BaseAPIResult<VideoFileChunkUploadHelper.VideoSplitInfo>

    @POST("/api/community/client/image/uploadThreadVideoSplit/preSign")
    @Headers("CONNECT_TIMEOUT:300000", "READ_TIMEOUT:300000", "WRITE_TIMEOUT:300000")
    suspend fun uploadThreadVideoSplitPreSign(
        @Body requestBean: VideoFileChunkUploadHelper.VideoSplitPreSign
    ): BaseAPIResult<String>

    @POST("/api/community/client/image/videoCoverInfo")
    suspend fun getVideoCoverList(
        @Body requestBean: ShareVideoCoverReqBean
    ): BaseAPIResult<List<ForumImagesBean>>

    @POST("/api/community/client/image/uploadThreadImage")
    @Multipart
    @Headers("CONNECT_TIMEOUT:120000", "READ_TIMEOUT:120000", "WRITE_TIMEOUT:120000")
    suspend fun uploadPostImage(
        @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part part: MultipartBody.Part
    ): BaseAPIResult<UpLoadMediaServerDto>

    @POST("/api/community/client/image/uploadVideoCover")
    @Multipart
    @Headers("CONNECT_TIMEOUT:120000", "READ_TIMEOUT:120000", "WRITE_TIMEOUT:120000")
    suspend fun uploadVideoCover(
        @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part part: MultipartBody.Part
    ): BaseAPIResult<UpLoadMediaServerDto>

    /**
     * Both this call and getAppealDetail take CheckFailedInfoDialog.ThreadRequest. The antispam
     * path answers with that dialog's bean, the appeal path with AppealInfoDialog's bean.
     */
    @POST("/api/community/client/thread/antispam/detail")
    suspend fun getAntiSpamDetail(
        @Body requestBean: CheckFailedInfoDialog.ThreadRequest
    ): BaseAPIResult<CheckFailedInfoDialog.AntiSpamResponseBean>

    @POST("/api/community/client/appeal/thread/detail")
    suspend fun getAppealDetail(
        @Body requestBean: CheckFailedInfoDialog.ThreadRequest
    ): BaseAPIResult<AppealInfoDialog.AppealResponseBean>

    /**
     * Returns the same ForumSearchServerBean as getCommonSearchResult, but from a different path
     * and request bean.
     */
    @POST("/api/community/client/problem/feedback/search")
    suspend fun forumQuestionCenterSearch(
        @Body requestBean: ForumQuestionSearchResBean
    ): BaseAPIResult<ForumSearchServerBean>

    @POST("/api/community/client/featured/query")
    suspend fun getVPickMixList(
        @Body requestBean: VPickRequestBean
    ): VPickResultBean

    /**
     * generatePost is overloaded. Both overloads post to thread/generateId, this one with a
     * leading slash and SharePostGenerateReqDto, the other without the slash and with
     * TopicForumBase. Kotlin picks the overload by argument type at compile time, and Retrofit
     * parses each one as a separate method.
     */
    @POST("/api/community/client/thread/generateId")
    suspend fun generatePost(
        @Body requestBean: SharePostGenerateReqDto
    ): BaseAPIResult<SharePostGenerateServerDto>

    /**
     * This is the bare-path form of the same endpoint. Against a base URL that is only a host and
     * '/', Retrofit resolves 'api/...' and '/api/...' to the same URL.
     */
    @POST("api/community/client/thread/generateId")
    suspend fun generatePost(
        @Body requestBean: TopicForumBase
    ): BaseAPIResult<DraftTopicInfo>

    /**
     * Retrofit trims the text after the header's colon, so the trailing space inside the quotes
     * does not reach the request. The useLocalPostCache key is the same one the two threadList
     * calls use with their own values.
     */
    @POST("api/community/client/forum/listV2")
    @Headers("useLocalPostCache:forum_tab_zone_list ")
    suspend fun getZoneList(
        @Body requestBean: HashMap<String, String>
    ): BaseAPIResult<ForumZoneListBean>

    @POST("/api/community/client/forum/mylike")
    @Headers("Content-Type:application/json;charset=UTF-8")
    suspend fun getMineZoneList(): BaseAPIResult<List<ZoneListDto>>

    @POST("/api/community/client/forum/joinForum")
    suspend fun joinZone(
        @Body requestBean: ForumZoneDto.ForumJoinZoneReqBean
    ): ForumBaseBean

    /**
     * confirm and getLog both answer with ProgressBean: a single item for the confirmation and a
     * list for the log.
     */
    @POST("/api/community/client/feedback/confirm")
    suspend fun solveQuestion(
        @Body body: SolveQuestionRequestBean
    ): BaseAPIResult<ForumPostDetailServerBean.DataBean.ProgressBean>

    @POST("/api/community/client/feedback/getLog")
    suspend fun getQuestionLog(
        @Body body: GetQuestionLogRequestBean
    ): BaseAPIResult<List<ForumPostDetailServerBean.DataBean.ProgressBean>>

    @POST("/api/community/client/member/search")
    suspend fun getContactPersons(
        @Body body: ForumContactSearchRequestBean
    ): BaseAPIResult<ForumContactSearchServerBean.DataBean>

    /**
     * listFollows is declared twice. This version returns the raw list bean, while
     * getForumOtherFollowsList2 returns its DataBean inside BaseAPIResult, so the same server
     * answer is parsed under two shapes.
     */
    @POST("/api/community/client/relate/listFollows")
    suspend fun getForumOtherFollowsList(
        @Body requestBeanFollowsAnd: ForumUserFollowsAndFansRequestBean
    ): ForumUserFollowsAndFansListBean

    /**
     * The four report-by-multipart calls share one layout: map fields plus a list of attachment
     * parts under 30000 timeouts. All answer with ForumBaseBean, and the path alone picks thread,
     * comment, reply or user. The order of the annotations makes no difference to Retrofit.
     */
    @Headers("CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000", "WRITE_TIMEOUT:30000")
    @POST("/api/community/client/report/threadByMultipart")
    @Multipart
    suspend fun reportPostByMultipart(
        @PartMap map: HashMap<String, @JvmSuppressWildcards RequestBody>,
        @Part parts: List<@JvmSuppressWildcards MultipartBody.Part>
    ): ForumBaseBean

    @Headers("CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000", "WRITE_TIMEOUT:30000")
    @POST("/api/community/client/report/commentByMultipart")
    @Multipart
    suspend fun reportCommentByMultipart(
        @PartMap map: HashMap<String, @JvmSuppressWildcards RequestBody>,
        @Part parts: List<@JvmSuppressWildcards MultipartBody.Part>
    ): ForumBaseBean

    @Headers("CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000", "WRITE_TIMEOUT:30000")
    @POST("/api/community/client/report/replyByMultipart")
    @Multipart
    suspend fun reportReplyByMultipart(
        @PartMap map: HashMap<String, @JvmSuppressWildcards RequestBody>,
        @Part parts: List<@JvmSuppressWildcards MultipartBody.Part>
    ): ForumBaseBean

    @Headers("CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000", "WRITE_TIMEOUT:30000")
    @POST("/api/community/client/report/userByMultipart")
    @Multipart
    suspend fun reportUserByMultipart(
        @PartMap map: HashMap<String, @JvmSuppressWildcards RequestBody>,
        @Part parts: List<@JvmSuppressWildcards MultipartBody.Part>
    ): ForumBaseBean

    /**
     * The checkComment, checkReply, checkUser and checkThread calls each take their own request
     * bean and return ForumBaseBean, under the same report/ prefix as the multipart calls.
     */
    @POST("/api/community/client/report/checkComment")
    suspend fun checkReportComment(
        @Body body: ForumCheckCommentReportRequestBean
    ): ForumBaseBean

    @POST("/api/community/client/report/checkReply")
    suspend fun checkReportReply(@Body body: ForumCheckReplyReportRequestBean): ForumBaseBean

    @POST("/api/community/client/report/checkUser")
    suspend fun checkReportUser(@Body body: ForumCheckUserReportRequestBean): ForumBaseBean

    @POST("/api/community/client/report/checkThread")
    suspend fun checkReportPost(@Body body: ForumCheckPostReportRequestBean): ForumBaseBean

    /**
     * Takes no body, so the only argument reaching the proxies is the continuation. As with
     * getMineZoneList, Retrofit sends an empty POST body.
     */
    @POST("/api/community/client/report/querySuspectTypes")
    suspend fun getReportReason(): ForumReportReasonBean

    /**
     * profile and otherProfile share ForumMemberInfoRequestBean and the same DataBean answer, so
     * the path alone decides whose profile is asked for.
     */
    @POST("/api/community/client/member/profile")
    suspend fun getMyMemberInfo(
        @Body requestBean: ForumMemberInfoRequestBean
    ): BaseAPIResult<ForumMemberInfoServerBean.DataBean>

    @POST("/api/community/client/member/otherProfile")
    suspend fun getOtherMemberInfo2(
        @Body requestBean: ForumMemberInfoRequestBean
    ): BaseAPIResult<ForumMemberInfoServerBean.DataBean>

    @POST("/api/community/client/member/editPrivacy")
    suspend fun editPrivacy(
        @Body requestBean: ForumEditPrivacyRequestBean
    ): BaseAPIResult<Any>

    /**
     * Comment and reply visibility share ForumCommentVisiableRequestBean and a BaseAPIResult whose
     * data is typed as Any.
     */
    @POST("/api/community/client/comment/visibleToSelf")
    suspend fun commentVisiable(
        @Body requestBean: ForumCommentVisiableRequestBean
    ): BaseAPIResult<Any>

    @POST("/api/community/client/reply/visibleToSelf")
    suspend fun commentReplyVisiable(
        @Body requestBean: ForumCommentVisiableRequestBean
    ): BaseAPIResult<Any>

    @POST("/api/community/client/relate/contents")
    suspend fun forumFollowFeedsList(
        @Body requestBean: ForumFollowFeedsRequestBean
    ): ForumFollowFeedsServerBean

    /**
     * listFans returns the raw list bean, like getForumOtherFollowsList, and shares that method's
     * request bean.
     */
    @POST("/api/community/client/relate/listFans")
    suspend fun getForumOtherFansList(
        @Body requestBeanFollowsAnd: ForumUserFollowsAndFansRequestBean
    ): ForumUserFollowsAndFansListBean

    @POST("/api/community/client/relate/removeFans")
    suspend fun removeFansByOpenId(
        @Body body: RemoveFansRequestBean
    ): BaseAPIResult<ForumFollowAndFansUserDtoBean.RelateDtoBean>

    @POST("/api/community/client/member/getBackgroundMaterials")
    suspend fun getConfiguredBg(
        @Body requestBean: SignedRequestParams?
    ): BaseAPIResult<MutableList<PersonalConfiguredBg>>

    @POST("/api/community/client/relate/listFollows")
    suspend fun getForumOtherFollowsList2(
        @Body requestBeanFollowsAnd: ForumUserFollowsAndFansRequestBean
    ): BaseAPIResult<ForumUserFollowsAndFansListBean.DataBean>

    /**
     * doShiled, batchShield, checkShield and getShiledUserList each take their own bean, and
     * checkShield is the only one answering with a bare Boolean.
     */
    @POST("/api/community/client/member/shield")
    suspend fun doShiled(
        @Body requestBean: ForumDoShiledUserRequestBean
    ): BaseAPIResult<ForumDoShiledUserResultBean>

    @POST("/api/community/client/member/batchShield")
    suspend fun batchShield(
        @Body requestListBean: ForumGetShiledUserRequestBean
    ): BaseAPIResult<ForumGetShiledUserResultBean>

    @POST("/api/community/client/member/checkShield")
    suspend fun checkShield(
        @Body checkShieldBean: ForumCheckShieldUserRequestBean
    ): BaseAPIResult<Boolean>

    @POST("/api/community/client/member/shieldList")
    suspend fun getShiledUserList(
        @Body requestBean: ForumShiledUserRequestBean
    ): BaseAPIResult<ForumShiledUserReSultBean>

    @POST("api/community/client/special/query")
    suspend fun getSpecialContent(
        @Body specialContentRequestBean: SpecialContentRequestBean
    ): BaseAPIResult<SpecialContentServerBean.DataBean>

    @POST("api/community/client/special/list")
    suspend fun getSpecialList(
        @Body requestBean: ForumPageRequest
    ): BaseAPIResult<ForumSpecialListResponse>

    @POST("/api/community/client/member/stickyOnTop")
    suspend fun personPostTop(
        @Body requestBean: PostDetailOperationDto.PersonPostTopReqDto
    ): ForumBaseBean

    @POST("/api/community/client/member/userCenter/search")
    suspend fun getMinePersonPostSearchResult(
        @Body requestBean: ForumPersonPostSearchResBean
    ): BaseAPIResult<ForumMemberInfoServerBean.DataBean.ThreadAggregationBean>

    @POST("/api/community/client/member/userCenter/otherSearch")
    suspend fun getOtherPersonPostSearchResult(
        @Body requestBean: ForumPersonPostSearchResBean
    ): BaseAPIResult<ForumMemberInfoServerBean.DataBean.ThreadAggregationBean>

    /**
     * The manage/thread calls take beans nested in PostDetailOperationDto and return
     * ForumBaseBean. preTopPost is the one that wraps a typed answer, PreTopPostServerDto, in
     * BaseAPIResult.
     */
    @POST("/api/community/client/manage/thread/shield")
    suspend fun blockPost(
        @Body requestBean: PostDetailOperationDto.BlockPostReqDto
    ): ForumBaseBean

    @POST("/api/community/client/manage/thread/digest")
    suspend fun digestPost(
        @Body requestBean: PostDetailOperationDto.DigestPostReqDto
    ): ForumBaseBean

    @POST("/api/community/client/manage/thread/sink")
    suspend fun sinkPost(
        @Body requestBean: PostDetailOperationDto.SinkPostReqDto
    ): ForumBaseBean

    @POST("/api/community/client/manage/comment/top")
    suspend fun topComment(
        @Body requestBean: PostDetailOperationDto.TopCommentReqDto
    ): ForumBaseBean

    @POST("/api/community/client/manage/reply/top")
    suspend fun topReply(
        @Body requestBean: PostDetailOperationDto.TopReplyReqDto
    ): ForumBaseBean

    /**
     * hotComment uses the comment/ path rather than manage/, though its bean sits with the manage
     * beans in PostDetailOperationDto.
     */
    @POST("/api/community/client/comment/hotComment")
    suspend fun hotComment(
        @Body body: PostDetailOperationDto.HotCommentReqDto
    ): ForumBaseBean

    @POST("/api/community/client/manage/thread/move")
    suspend fun movePost(
        @Body requestBean: PostDetailOperationDto.MovePostReqDto
    ): ForumBaseBean

    @POST("/api/community/client/manage/thread/audit")
    suspend fun examinePostPass(
        @Body body: ForumPostNotPassReasonRequestBean
    ): ForumBaseBean

    @POST("/api/community/client/manage/thread/top")
    suspend fun topPost(
        @Body requestBean: PostDetailOperationDto.TopPostReqDto
    ): ForumBaseBean

    @POST("/api/community/client/manage/thread/pretop")
    suspend fun preTopPost(
        @Body requestBean: PostDetailOperationDto.PreTopPostReqDto
    ): BaseAPIResult<PostDetailOperationDto.PreTopPostServerDto>

    /**
     * Visibility changes go through thread/hide, with a bean from PostVisibleRangeDto, the only
     * request type here taken from that holder.
     */
    @POST("/api/community/client/thread/hide")
    suspend fun changeVisibleRange(
        @Body requestBean: PostVisibleRangeDto.PostChangeVisibleRangeReqDto
    ): ForumBaseBean

    @POST("/api/community/client/thread/comment/permission")
    suspend fun changeCommentPermission(
        @Body requestBean: PostDetailOperationDto.CommentPermissionReqDto
    ): BaseAPIResult<Any>

    @POST("/api/community/client/thread/delete")
    suspend fun deleteDetail(
        @Body body: TidRequestBody
    ): ForumBaseBean

    /**
     * The answer is a MutableList of the same DataBean that getPostDetail returns, so one call
     * yields several threads.
     */
    @POST("/api/community/client/thread/preLoading")
    suspend fun getPreLoadPostDetail(
        @Body body: PostPreloadHelper.PreLoadReqDto
    ): BaseAPIResult<MutableList<ForumPostDetailServerBean.DataBean>>

    @POST("/api/community/client/portal/preLoad/unRead")
    suspend fun refreshMainTabRedDot(
        @Body requestBean: SignedRequestParams?
    ): BaseAPIResult<Int>

    @POST("/api/community/client/nav/info")
    suspend fun refreshNavByLivePush(
        @Body requestBean: ForumRefreshNavReqBean?
    ): BaseAPIResult<ForumRefreshNavServerBean>

    /**
     * queryNum and clearAllRedNum post plain string maps and answer with message-module types, not
     * BaseAPIResult.
     */
    @POST("/api/community/client/message/queryNum")
    suspend fun doForumQueryNum(
        @Body requestData: Map<String, String>
    ): ForumMsgResponse

    /**
     * The /api/im/ group and session calls sit beside the forum calls. Both factories build the
     * full interface, so which host they reach depends on whether the instance came from
     * createBbsService or createBbsImService.
     */
    @POST("/api/im/client/group/publicGroup")
    suspend fun doForumPublicGroupList(
        @Body requestData: ForumPublicGroupChatListReqBean
    ): BaseAPIResult<ForumPublicGroupChatListDataBean>

    /**
     * myJoin and mtCreate share ForumSessionGroupChatListReqBean and the same
     * ForumPublicGroupChatListDataBean answer that publicGroup returns.
     */
    @POST("/api/im/client/group/myJoin")
    suspend fun doForumJoinGroupList(
        @Body requestData: ForumSessionGroupChatListReqBean
    ): BaseAPIResult<ForumPublicGroupChatListDataBean>

    @POST("/api/im/client/group/mtCreate")
    suspend fun doForumCreateGroupList(
        @Body requestData: ForumSessionGroupChatListReqBean
    ): BaseAPIResult<ForumPublicGroupChatListDataBean>

    @POST("/api/im/client/session/group")
    suspend fun doForumSessionGroupList(
        @Body requestData: ForumSessionGroupChatListReqBean
    ): BaseAPIResult<SessionListResponse>

    /**
     * session/delete and refreshGroup share ForumGroupChatSessionReqBean. refreshGroup answers
     * with a single SessionItem nested inside the SessionListResponse structure.
     */
    @POST("/api/im/client/session/delete")
    suspend fun deleteGroupChatByGroupId(
        @Body requestData: ForumGroupChatSessionReqBean
    ): BaseAPIResult<Boolean>

    /**
     * The body is Unit, so callers pass Unit and the configured converter factories decide what
     * that becomes on the wire.
     */
    @POST("/api/im/client/session/clear")
    suspend fun clearUnreadChatGroup(@Body requestData: Unit): BaseAPIResult<Boolean>

    @POST("/api/im/client/session/top")
    suspend fun topChatChatGroup(
        @Body requestData: ForumTopGroupChatSessionReqBean
    ): BaseAPIResult<Boolean>

    @POST("/api/im/client/session/refreshGroup")
    suspend fun refreshGroupChatByGroupId(
        @Body requestData: ForumGroupChatSessionReqBean
    ): BaseAPIResult<SessionListResponse.SessionPage.SessionItem>

    @POST("/api/im/client/group/apply")
    suspend fun applyJoinGroupChat(
        @Body requestData: ForumApplyJoinGroupReqBean
    ): BaseAPIResult<ForumApplyJoinGroupResultBean>

    @POST("/api/community/client/member/searchByOpenIds")
    suspend fun queryForumUserInfo(
        @Body jsonIds: ForumQueryIds
    ): ForumQueryUserInfoServerBean

    /**
     * All three topic lookups return a MutableList wrapped in BaseAPIResult. queryCategoryAndList
     * and search share ForumSelectTopicListBean as the item type.
     */
    @POST("/api/community/client/topic/category/all")
    suspend fun getTopicClass(
        @Body requestBean: ForumSelectTopicClassRequestBean
    ): BaseAPIResult<MutableList<ForumSelectTopicClassBean>>

    @POST("/api/community/client/topic/queryCategoryAndList")
    suspend fun getTopicClassList(
        @Body requestBean: ForumSelectTopicListRequestBean
    ): BaseAPIResult<MutableList<ForumSelectTopicListBean>>

    @POST("/api/community/client/topic/search")
    suspend fun getTopicSearchResult(
        @Body topicName: ForumSearchViewModel.TopSearchRequestBean
    ): BaseAPIResult<MutableList<ForumSelectTopicListBean>>

    /**
     * The request bean comes from a detail-page package rather than forum.entity, while the answer
     * is ForumTopicDetailBean.DataBean.
     */
    @POST("api/community/client/topic/detail")
    suspend fun getTopicDetail(
        @Body requestBean: SuggestQuestionRequest
    ): BaseAPIResult<ForumTopicDetailBean.DataBean>

    @POST("/api/community/client/topic/contents")
    suspend fun geTopicContentList(
        @Body requestBean: ForumQuestionPostListReqBean
    ): BaseAPIResult<ForumTopicListServerDataBean>

    /**
     * The video preloading call wraps its answer in BaseAPIResult, while detailAndVideoRec below
     * returns the raw VideoListServerBean.
     */
    @POST("/api/community/client/thread/videoRec/preLoading")
    suspend fun getPreLoadVideoListInfo(
        @Body requestBean: PreLoadVideoListRequestBean
    ): BaseAPIResult<PreLoadVideoListResponseBean>

    @POST("/api/community/client/thread/detailAndVideoRec")
    suspend fun getVideoListInfo(
        @Body requestBean: VideoListRequestBean
    ): VideoListServerBean

    /**
     * feedback accept, visitHistory sync and closeGuide all take beans defined inside UI or helper
     * classes and answer BaseAPIResult<Any>.
     */
    @POST("/api/community/client/problem/feedback/accept")
    suspend fun forumAcceptFeedback(
        @Body items: ForumViewUtils.AcceptFeedbackRequestBean
    ): BaseAPIResult<Any>

    @POST("/api/community/client/member/visitHistory/sync")
    suspend fun forumVisitHistorySync(
        @Body historyRequest: ForumBrowsingHistoryHelper.HistoryRequest
    ): BaseAPIResult<Any>

    @POST("/api/community/client/message/clearAllRedNum")
    suspend fun doClearAllRedNum(
        @Body requestData: Map<String, String>
    ): CommonResponse

    /**
     * genVoteId returns a raw ForumGetVoteIdBean, while chooseOption below wraps VoteDto in
     * BaseAPIResult.
     */
    @POST("/api/community/client/draft/genVoteId")
    suspend fun genVoteId(
        @Body body: ForumPostLongGetVoteIdRequestBean
    ): ForumGetVoteIdBean

    @POST("/api/community/client/vote/chooseOption")
    suspend fun doVote(@Body body: VoteReqDto): BaseAPIResult<VoteDto>

    @POST("/api/community/client/problem/feedback/closeGuide")
    suspend fun forumCloseGuide(
        @Body requestBean: PostDetailCommentAdoptTipsDelegate.CloseGuideRequestBean
    ): BaseAPIResult<Any>

    @POST("/api/im/client/group/modifyPublic")
    suspend fun modifyPublicGroupChat(
        @Body requestData: ForumModifyPublicReqBean
    ): BaseAPIResult<Boolean>

    @POST("/api/im/client/group/cardInfo")
    suspend fun getGroupChatCardInfo(
        @Body requestData: ForumGetGroupCardReqBean
    ): BaseAPIResult<GroupInfoBean>

    /**
     * queryBBSName and getNickName both take only SignedRequestParams. The first answers with a
     * String, the second with the DTO nested in ForumNickNameSelectDialogController.
     */
    @POST("/api/community/client/member/queryBBSName")
    suspend fun getMyForumNickName(
        @Body requestBean: SignedRequestParams
    ): BaseAPIResult<String>

    @POST("/api/community/client/unite/commonSearch")
    suspend fun getCommonSearchResult(
        @Body requestBean: ForumSearchReqBean
    ): BaseAPIResult<ForumSearchServerBean>

    @POST("/api/community/client/member/getNickName")
    suspend fun getForumAndAccountNickName(
        @Body requestBean: SignedRequestParams
    ): BaseAPIResult<ForumNickNameSelectDialogController.NickNameDto>

    @POST("/api/community/client/relate/userRecommend")
    suspend fun getMyRecommendList(
        @Body userRecommendRequestBean: UserRecommendRequestBean
    ): UserRecommendServerBean

    /**
     * Builds two instances of this interface that are identical except for the host string. Each
     * call creates a new client and a new pair of proxies, so calling a factory per request
     * repeats all of that setup.
     */
    object ServiceFactory {
        @JvmStatic
        fun createBbsService(): ForumKotlinApiService {
            // Only the invocation handler of the Retrofit-made object is kept;
            // Proxy.getInvocationHandler works because Retrofit's create returns a
            // java.lang.reflect.Proxy. The interceptors are handed over in the order Timeout,
            // ApiCache, SecKeyJson. Retrofit asks converter factories in the order they were added
            // and uses the first that accepts a type, so DecodingConverterFactory is tried before
            // JsonConverterFactory.
            val delegate = Proxy.getInvocationHandler(
                androidx.collection.e_2.b("https://forum.example/")
                    .client(
                        ObveToClients.newClientWithInterceptors(
                            listOf<Interceptor>(
                                TimeoutInterceptor(),
                                ApiCacheInterceptor(),
                                SecKeyJsonInterceptor()
                            )
                        )
                    )
                    .addConverterFactory(DecodingConverterFactory())
                    .addConverterFactory(JsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ForumKotlinApiService::class.java)
            )
            // Wraps the Retrofit proxy: suspend calls get an error-mapping continuation, and any failure yields an error result
            return Proxy.newProxyInstance(
                ForumKotlinApiService::class.java.classLoader,
                arrayOf<Class<*>>(ForumKotlinApiService::class.java),
                InvocationHandler { proxy, method, args ->
                    try {
                        // For a suspend method the compiler appends a Continuation as the last
                        // argument. The swap below relies on that position.
                        val suspendMethod: Method? =
                            if (method.isSuspend()) method else null
                        if (suspendMethod != null) {
                            // The type from getBodyType is the key for the mapper lookup. A null
                            // type, or no registered mapper, leaves args untouched, so Retrofit
                            // resumes the caller's own continuation.
                            val type: Type? = suspendMethod.getBodyType()
                            if (type != null) {
                                // The cast to ErrorMapper<Any?> is unchecked and cannot fail at
                                // runtime because of generic erasure. A mismatch between mapper
                                // and value would surface only when the mapper is used.
                                @Suppress("UNCHECKED_CAST")
                                val errorMapper = RetrofitRegistry.findErrorMapper(type) as ErrorMapper<Any?>?
                                if (errorMapper != null) {
                                    // Replaces the last argument in place before delegating, so
                                    // Retrofit resumes the ErrorMappingContinuation instead of the
                                    // caller's continuation. intercepted() wraps the caller's
                                    // continuation with its dispatcher, so a resume through the
                                    // wrapper runs on the caller's dispatcher.
                                    args[args.lastIndex] = ErrorMappingContinuation(
                                        (args.last() as Continuation<Any?>).intercepted(),
                                        errorMapper
                                    )
                                }
                            }
                        }
                        // Retrofit's handler parses the annotations and builds the request. For a
                        // suspend method it typically returns the coroutine suspension marker, and
                        // the result arrives later through the continuation now in args.
                        delegate.invoke(proxy, method, args)
                    } catch (e: Exception) {
                        // Only exceptions thrown during this invoke land here; failures delivered
                        // later through the continuation bypass this catch. The new Throwable
                        // records the stack of this handler for the log.
                        LogUtils.d(
                            "proxyRetrofit",
                            androidx.collection.c_2.c("proxyRetrofit err =", e, " msg = ", e.message),
                            Throwable()
                        )
                        // The handler returns a BaseAPIResult built from the exception message and
                        // the code 10 instead of rethrowing. e.message may be null, and that null
                        // goes into the result as it is.
                        BaseAPIResult<Any>(e.message, 10)
                    }
                }
            ) as ForumKotlinApiService
        }

        /**
         * Same construction as createBbsService except for the host string, so this instance also
         * exposes every endpoint, forum and /api/im/ alike.
         */
        @JvmStatic
        fun createBbsImService(): ForumKotlinApiService {
            // Same interceptors and converter order as the forum client. This builder is separate
            // code, so a change to one factory is not carried over to the other.
            val delegate = Proxy.getInvocationHandler(
                androidx.collection.e_2.b("https://forum-im.example/")
                    .client(
                        ObveToClients.newClientWithInterceptors(
                            listOf<Interceptor>(
                                TimeoutInterceptor(),
                                ApiCacheInterceptor(),
                                SecKeyJsonInterceptor()
                            )
                        )
                    )
                    .addConverterFactory(DecodingConverterFactory())
                    .addConverterFactory(JsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ForumKotlinApiService::class.java)
            )
            // Wraps the Retrofit proxy: suspend calls get an error-mapping continuation, and any failure yields an error result
            return Proxy.newProxyInstance(
                ForumKotlinApiService::class.java.classLoader,
                arrayOf<Class<*>>(ForumKotlinApiService::class.java),
                InvocationHandler { proxy, method, args ->
                    try {
                        // Same suspend and mapper logic as the forum handler. The two handlers are
                        // separate lambdas, so each keeps its own copy of this logic.
                        val suspendMethod: Method? =
                            if (method.isSuspend()) method else null
                        if (suspendMethod != null) {
                            val type: Type? = suspendMethod.getBodyType()
                            if (type != null) {
                                @Suppress("UNCHECKED_CAST")
                                val errorMapper = RetrofitRegistry.findErrorMapper(type) as ErrorMapper<Any?>?
                                if (errorMapper != null) {
                                    args[args.lastIndex] = ErrorMappingContinuation(
                                        (args.last() as Continuation<Any?>).intercepted(),
                                        errorMapper
                                    )
                                }
                            }
                        }
                        delegate.invoke(proxy, method, args)
                    } catch (e: Exception) {
                        LogUtils.d(
                            "proxyRetrofit",
                            androidx.collection.c_2.c("proxyRetrofit err =", e, " msg = ", e.message),
                            Throwable()
                        )
                        // Same fallback as the forum handler: a BaseAPIResult with the exception
                        // message and the code 10, returned in place of the exception.
                        BaseAPIResult<Any>(e.message, 10)
                    }
                }
            ) as ForumKotlinApiService
        }
    }
}
