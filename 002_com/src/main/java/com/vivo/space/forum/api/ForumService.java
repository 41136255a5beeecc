/*
 * Exposes the forum's HTTP endpoints through one shared object: every method hands its arguments
 * straight to a proxy that Retrofit generates for ForumApiService from the holder's Retrofit
 * instance, and returns the proxy's result unchanged. Nothing is cached or transformed here, so
 * request building, serialization, headers and response parsing all come from that Retrofit setup
 * and the interface's declarations. Methods returning Call do no network work until the caller
 * executes or enqueues the call, and each Call can run only once; methods returning Observable
 * hand back an RxJava stream for the caller to subscribe to. Callers reach it only through
 * instance, since the constructor is private.
 */
package com.vivo.space.forum.api;

import androidx.compose.runtime.internal.StabilityInferred;

import com.vivo.space.forum.entity.FollowRequestBean;
import com.vivo.space.forum.entity.ForumBaseBean;
import com.vivo.space.forum.entity.ForumCommentDetailBean;
import com.vivo.space.forum.entity.ForumCommentResultBean;
import com.vivo.space.forum.entity.ForumConfigServerBean;
import com.vivo.space.forum.entity.ForumContactSearchRequestBean;
import com.vivo.space.forum.entity.ForumContactSearchServerBean;
import com.vivo.space.forum.entity.ForumEditProfileServerBean;
import com.vivo.space.forum.entity.ForumFollowBaseServerBean;
import com.vivo.space.forum.entity.ForumMainPageThreadList;
import com.vivo.space.forum.entity.ForumMainPageThreadListRequestBean;
import com.vivo.space.forum.entity.ForumMemberInfoRequestBean;
import com.vivo.space.forum.entity.ForumMemberInfoServerBean;
import com.vivo.space.forum.entity.ForumPostCommentMiddleBean;
import com.vivo.space.forum.entity.ForumPostCommentsBean;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.entity.ForumPostListRequestBean;
import com.vivo.space.forum.entity.ForumPostListResultBean;
import com.vivo.space.forum.entity.ForumPostNotPassReasonRequestBean;
import com.vivo.space.forum.entity.ForumPostNotPassReasonServerBean;
import com.vivo.space.forum.entity.ForumPostQuestionTypeServerBean;
import com.vivo.space.forum.entity.ForumShareMomentBean;
import com.vivo.space.forum.entity.ForumTopicDetailBean;
import com.vivo.space.forum.entity.ForumTopicListBean;
import com.vivo.space.forum.entity.ForumZoneDetailBean;
import com.vivo.space.forum.entity.PostLongGenerateServerBean;
import com.vivo.space.forum.entity.PostLongTextDraftInfoServerBean;
import com.vivo.space.forum.entity.PostLongTextServerImageBean;
import com.vivo.space.forum.entity.SaveLongTextRequestBean;
import com.vivo.space.forum.entity.SaveLongTextServerBean;
import com.vivo.space.forum.entity.SaveNickNameOrSignRequestBody;
import com.vivo.space.forum.entity.SpecialContentRequestBean;
import com.vivo.space.forum.entity.SpecialContentServerBean;
import com.vivo.space.forum.entity.TidRequestBody;

import com.vivo.space.forum.share.helper.SuggestFeedbackPostRequestBean;
import app.realname.ForumRetrofitHolder;
import forum.draft.TopicForumBase;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.realname.SignedRequestParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

@StabilityInferred(parameters = 0)
public final class ForumService implements ForumApiService {
    /**
     * Created eagerly when the class is first initialised; as the only instance, it is also the
     * only holder of the api proxy below.
     */
    public static final ForumService instance = new ForumService();

    /**
     * Built once in the constructor, so ForumRetrofitHolder.getRetrofit() must already be usable
     * when this class is first touched; an exception there surfaces as ExceptionInInitializerError
     * and leaves the class unusable. Retrofit builds each request from the annotations on
     * ForumApiService's methods, because create reads the interface, so the annotations repeated
     * on this class's overrides do not shape these calls.
     */
    private final ForumApiService api = ForumRetrofitHolder.getRetrofit().create(ForumApiService.class);

    /**
     * Private so that instance stays the sole object and the proxy is created only once.
     */
    private ForumService() {
    }

    @Override // ForumApiService#doAuditComment
    @POST("api/community/client/comment/audit")
    public Observable<ForumBaseBean> doAuditComment(@Body Map<String, Object> map) {
        // Each map-based call passes the map as the whole request body, so its keys are whatever
        // the endpoint expects; Retrofit rejects a null body with an IllegalArgumentException when
        // it builds the request.
        return api.doAuditComment(map);
    }

    @Override // ForumApiService#doAuditReply
    @POST("api/community/client/reply/audit")
    public Observable<ForumBaseBean> doAuditReply(@Body Map<String, Object> map) {
        return api.doAuditReply(map);
    }

    /**
     * Comment, reply and thread likes go to three separate endpoints but all answer with
     * ForumBaseBean.
     */
    @Override // ForumApiService#doCommentLike
    @POST("api/community/client/comment/like")
    public Observable<ForumBaseBean> doCommentLike(@Body Map<String, Object> map) {
        return api.doCommentLike(map);
    }

    @Override // ForumApiService#doDelComment
    @POST("api/community/client/comment/del")
    public Observable<ForumBaseBean> doDelComment(@Body Map<String, Object> map) {
        return api.doDelComment(map);
    }

    @Override // ForumApiService#doDelReply
    @POST("api/community/client/reply/del")
    public Observable<ForumBaseBean> doDelReply(@Body Map<String, Object> map) {
        return api.doDelReply(map);
    }

    @Override // ForumApiService#doReplyLike
    @POST("api/community/client/reply/like")
    public Observable<ForumBaseBean> doReplyLike(@Body Map<String, Object> map) {
        return api.doReplyLike(map);
    }

    @Override // ForumApiService#doThreadLike
    @POST("api/community/client/thread/like")
    public Observable<ForumBaseBean> doThreadLike(@Body Map<String, Object> map) {
        return api.doThreadLike(map);
    }

    /**
     * Multipart upload: every PartMap entry becomes a part named after its key, and the list adds
     * ready-made parts such as files; the declared timeouts are 30000, a tenth of those on
     * publishPost.
     */
    @Override // ForumApiService#doArticleCommentWithImage
    @Headers({"CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000", "WRITE_TIMEOUT:30000"})
    @Multipart
    @POST("api/community/client/comment/submitMultipart")
    public Observable<ForumCommentResultBean> doArticleCommentWithImage(
            @PartMap Map<String, RequestBody> map,
            @Part List<MultipartBody.Part> list
    ) {
        // A null list adds no file parts, since Retrofit skips a null Part argument, so the
        // request then carries only the map's fields.
        return api.doArticleCommentWithImage(map, list);
    }

    /**
     * Same shape as doArticleCommentWithImage, differing only in the reply endpoint it posts to.
     */
    @Override // ForumApiService#doArticleReplyWithImage
    @Headers({"CONNECT_TIMEOUT:30000", "READ_TIMEOUT:30000", "WRITE_TIMEOUT:30000"})
    @Multipart
    @POST("api/community/client/reply/submitMultipart")
    public Observable<ForumCommentResultBean> doArticleReplyWithImage(
            @PartMap Map<String, RequestBody> map,
            @Part List<MultipartBody.Part> list
    ) {
        return api.doArticleReplyWithImage(map, list);
    }

    /**
     * Returns the same bean type as getForumPostComments, so results from both endpoints can be
     * handled by one code path.
     */
    @Override // ForumApiService#getAfterLocationComments
    @POST("api/community/client/comment/afterLocation")
    public Observable<ForumPostCommentsBean> getAfterLocationComments(@Body Map<String, Object> map) {
        return api.getAfterLocationComments(map);
    }

    /**
     * The body map is String-to-String, unlike the Object-valued maps of the comment calls, so
     * numeric values must be passed as strings.
     */
    @Override // ForumApiService#getCircleDetail
    @POST("api/community/client/forum/detail")
    public Call<ForumZoneDetailBean.ForumZoneDetailResultBean> getCircleDetail(@Body Map<String, String> map) {
        return api.getCircleDetail(map);
    }

    @Override // ForumApiService#getCirclePostList
    @POST("api/community/client/forum/threadList")
    public Call<ForumPostListResultBean> getCirclePostList(@Body ForumPostListRequestBean bean) {
        return api.getCirclePostList(bean);
    }

    /**
     * In Retrofit a path that starts with a slash resolves from the host root and drops any path
     * in the base URL, whereas paths without one, like getCircleDetail's, are appended to the base
     * URL's path; both forms appear across this class.
     */
    @Override // ForumApiService#getContactPersons
    @POST("/api/community/client/member/search")
    public Call<ForumContactSearchServerBean> getContactPersons(@Body ForumContactSearchRequestBean bean) {
        return api.getContactPersons(bean);
    }

    @Override // ForumApiService#getForumCommentsDetail
    @POST("api/community/client/reply/list")
    public Observable<ForumCommentDetailBean> getForumCommentsDetail(@Body Map<String, Object> map) {
        return api.getForumCommentsDetail(map);
    }

    @Override // ForumApiService#getForumConfig
    @POST("/api/community/client/config/global")
    public Call<ForumConfigServerBean> getForumConfig(@Body SignedRequestParams bean) {
        return api.getForumConfig(bean);
    }

    /**
     * The only endpoint in this class tagged with a useLocalPostCache header, carrying the
     * forum_double_thread_list key.
     */
    @Override // ForumApiService#getForumMainPageStaggerThreadList
    @Headers("useLocalPostCache:forum_double_thread_list")
    @POST("/api/community/client/portal/threadList")
    public Call<ForumMainPageThreadList> getForumMainPageStaggerThreadList(@Body ForumMainPageThreadListRequestBean bean) {
        return api.getForumMainPageStaggerThreadList(bean);
    }

    @Override // ForumApiService#getForumPostComments
    @POST("api/community/client/comment/list")
    public Observable<ForumPostCommentsBean> getForumPostComments(@Body Map<String, Object> map) {
        return api.getForumPostComments(map);
    }

    /**
     * Same thread/detail endpoint and body as getPostDetail; this variant returns an Observable
     * for RxJava callers, the other a Call.
     */
    @Override // ForumApiService#getForumPostDetail
    @POST("api/community/client/thread/detail")
    public Observable<ForumPostDetailServerBean> getForumPostDetail(@Body TidRequestBody bean) {
        return api.getForumPostDetail(bean);
    }

    @Override // ForumApiService#getForumPostMiddleComments
    @POST("api/community/client/comment/location")
    public Observable<ForumPostCommentMiddleBean> getForumPostMiddleComments(@Body Map<String, Object> map) {
        return api.getForumPostMiddleComments(map);
    }

    /**
     * The only GET and the only call without a parameter here; the response comes back as a plain
     * String rather than a bean, so any parsing falls to the caller.
     */
    @Override // ForumApiService#getHotWords
    @GET("search/words")
    public Call<String> getHotWords() {
        return api.getHotWords();
    }

    @Override // ForumApiService#getMemberInfo
    @POST("/api/community/client/member/profile")
    public Call<ForumMemberInfoServerBean> getMemberInfo(@Body ForumMemberInfoRequestBean bean) {
        return api.getMemberInfo(bean);
    }

    /**
     * getNotPassReasons, getForumConfig and getQuestionTypes all send SignedRequestParams,
     * differing only in endpoint and response bean.
     */
    @Override // ForumApiService#getNotPassReasons
    @POST("/api/community/client/manage/precheck")
    public Call<ForumPostNotPassReasonServerBean> getNotPassReasons(@Body SignedRequestParams bean) {
        return api.getNotPassReasons(bean);
    }

    @Override // ForumApiService#getPostDetail
    @POST("api/community/client/thread/detail")
    public Call<ForumPostDetailServerBean> getPostDetail(@Body TidRequestBody bean) {
        return api.getPostDetail(bean);
    }

    /**
     * Shares thread/generate with getGeneratePost; the two differ only in request and response
     * types, so the caller picks by which body it holds.
     */
    @Override // ForumApiService#getPostId
    @POST("api/community/client/thread/generate")
    public Call<ForumShareMomentBean.PostIdResultBean> getPostId(@Body ForumShareMomentBean.PostIdRequestBean bean) {
        return api.getPostId(bean);
    }

    @Override // ForumApiService#getGeneratePost
    @POST("api/community/client/thread/generate")
    public Call<PostLongGenerateServerBean> getGeneratePost(@Body TopicForumBase requestBean) {
        return api.getGeneratePost(requestBean);
    }

    /**
     * Same request and response types as getCirclePostList; only the topic versus forum
     * thread-list endpoint differs.
     */
    @Override // ForumApiService#getPostList
    @POST("api/community/client/topic/threadList")
    public Call<ForumPostListResultBean> getPostList(@Body ForumPostListRequestBean bean) {
        return api.getPostList(bean);
    }

    @Override // ForumApiService#getPostLongTextDraftInfo
    @POST("/api/community/client/draft/querySupport")
    public Call<PostLongTextDraftInfoServerBean> getPostLongTextDraftInfo(@Body Map<String, Object> params) {
        return api.getPostLongTextDraftInfo(params);
    }

    @Override // ForumApiService#getQuestionTypes
    @POST("/api/community/client/thread/queryFeedbackType")
    public Call<ForumPostQuestionTypeServerBean> getQuestionTypes(@Body SignedRequestParams bean) {
        return api.getQuestionTypes(bean);
    }

    @Override // ForumApiService#getSpecialContent
    @POST("api/community/client/special/query")
    public Call<SpecialContentServerBean> getSpecialContent(@Body SpecialContentRequestBean map) {
        return api.getSpecialContent(map);
    }

    /**
     * The parameter type is HashMap, not Map, so callers must pass a HashMap, and its values are
     * Long.
     */
    @Override // ForumApiService#getTopicDetail
    @POST("api/community/client/topic/detail")
    public Call<ForumTopicDetailBean> getTopicDetail(@Body HashMap<String, Long> map) {
        return api.getTopicDetail(map);
    }

    @Override // ForumApiService#getTopicList
    @POST("api/community/client/topic/list")
    public Call<ForumTopicListBean> getTopicList(@Body Map<String, Object> map) {
        return api.getTopicList(map);
    }

    /**
     * The four suggest and feedback publishing calls take the same SuggestFeedbackPostRequestBean
     * and differ only in endpoint: save versus update, feedback versus advice.
     */
    @Override // ForumApiService#publishEditFeedBackPost
    @POST("/api/community/client/thread/updateFeedbackNew")
    public Call<ForumShareMomentBean.PublishPostResultBean> publishEditFeedBackPost(@Body SuggestFeedbackPostRequestBean body) {
        return api.publishEditFeedBackPost(body);
    }

    /**
     * Timeout headers declare 300000, the largest in this class: ten times the comment image
     * uploads and 2.5 times uploadLongTextImage's 120000.
     */
    @Override // ForumApiService#publishEditPost
    @Headers({"CONNECT_TIMEOUT:300000", "READ_TIMEOUT:300000", "WRITE_TIMEOUT:300000"})
    @Multipart
    @POST("/api/community/client/thread/updateThreadByMulti")
    public Call<ForumShareMomentBean.PublishPostResultBean> publishEditPost(
            @PartMap Map<String, RequestBody> map,
            @Part List<MultipartBody.Part> list
    ) {
        // Differs from publishPost only in the endpoint it posts to.
        return api.publishEditPost(map, list);
    }

    @Override // ForumApiService#publishEditSuggestPost
    @POST("/api/community/client/thread/updateAdviceThreadNew")
    public Call<ForumShareMomentBean.PublishPostResultBean> publishEditSuggestPost(@Body SuggestFeedbackPostRequestBean body) {
        return api.publishEditSuggestPost(body);
    }

    @Override // ForumApiService#publishFeedBackPost
    @POST("/api/community/client/thread/saveFeedbackNew")
    public Call<ForumShareMomentBean.PublishPostResultBean> publishFeedBackPost(@Body SuggestFeedbackPostRequestBean body) {
        return api.publishFeedBackPost(body);
    }

    @Override // ForumApiService#publishPost
    @Headers({"CONNECT_TIMEOUT:300000", "READ_TIMEOUT:300000", "WRITE_TIMEOUT:300000"})
    @Multipart
    @POST("/api/community/client/thread/saveThreadByMulti")
    public Call<ForumShareMomentBean.PublishPostResultBean> publishPost(
            @PartMap Map<String, RequestBody> map,
            @Part List<MultipartBody.Part> list
    ) {
        return api.publishPost(map, list);
    }

    /**
     * editLongText and saveLongText send the same bean and get the same result type; only the
     * update versus save endpoint differs.
     */
    @Override // ForumApiService#editLongText
    @POST("/api/community/client/thread/updateLongText")
    public Call<SaveLongTextServerBean> editLongText(@Body SaveLongTextRequestBean requestBean) {
        return api.editLongText(requestBean);
    }

    @Override // ForumApiService#saveLongText
    @POST("/api/community/client/thread/saveLongText")
    public Call<SaveLongTextServerBean> saveLongText(@Body SaveLongTextRequestBean requestBean) {
        return api.saveLongText(requestBean);
    }

    @Override // ForumApiService#publishSuggestPost
    @POST("/api/community/client/thread/saveAdviceThreadNew")
    public Call<ForumShareMomentBean.PublishPostResultBean> publishSuggestPost(@Body SuggestFeedbackPostRequestBean body) {
        return api.publishSuggestPost(body);
    }

    /**
     * followUser and unFollowUser take the same FollowRequestBean, so the endpoint alone selects
     * the action.
     */
    @Override // ForumApiService#followUser
    @POST("/api/community/client/relate/follow")
    public Call<ForumFollowBaseServerBean> followUser(@Body FollowRequestBean bean) {
        return api.followUser(bean);
    }

    @Override // ForumApiService#saveNickNameOrSign
    @POST("api/community/client/member/editProfile")
    public Call<ForumEditProfileServerBean> saveNickNameOrSign(@Body SaveNickNameOrSignRequestBody bean) {
        return api.saveNickNameOrSign(bean);
    }

    @Override // ForumApiService#unFollowUser
    @POST("/api/community/client/relate/unFollow")
    public Call<ForumFollowBaseServerBean> unFollowUser(@Body FollowRequestBean bean) {
        return api.unFollowUser(bean);
    }

    /**
     * Unlike the other multipart calls, no timeout headers are declared here.
     */
    @Override // ForumApiService#uploadAvatar
    @Multipart
    @POST("/api/community/client/member/editAvatar")
    public Call<ForumEditProfileServerBean> uploadAvatar(
            @PartMap Map<String, RequestBody> bean,
            @Part List<MultipartBody.Part> list
    ) {
        return api.uploadAvatar(bean, list);
    }

    /**
     * Takes one MultipartBody.Part instead of a list, so each call uploads a single file part; a
     * null part is skipped by Retrofit, leaving only the map's fields.
     */
    @Override // ForumApiService#uploadLongTextImage
    @Headers({"CONNECT_TIMEOUT:120000", "READ_TIMEOUT:120000", "WRITE_TIMEOUT:120000"})
    @Multipart
    @POST("/api/community/client/image/uploadDraftImage")
    public Call<PostLongTextServerImageBean> uploadLongTextImage(
            @PartMap Map<String, RequestBody> map,
            @Part MultipartBody.Part part
    ) {
        return api.uploadLongTextImage(map, part);
    }

    /**
     * examinePostPass and uploadNotPassReason share ForumPostNotPassReasonRequestBean; only the
     * audit endpoint differs.
     */
    @Override // ForumApiService#examinePostPass
    @POST("/api/community/client/manage/thread/audit")
    public Call<ForumBaseBean> examinePostPass(@Body ForumPostNotPassReasonRequestBean bean) {
        return api.examinePostPass(bean);
    }

    @Override // ForumApiService#uploadNotPassReason
    @POST("/api/community/client/manage/thread/auditNoPass")
    public Call<ForumBaseBean> uploadNotPassReason(@Body ForumPostNotPassReasonRequestBean bean) {
        return api.uploadNotPassReason(bean);
    }

    /**
     * Uses the same TidRequestBody as the detail calls, so a thread loaded by that body can be
     * deleted with an equal one.
     */
    @Override // ForumApiService#deleteDetail
    @POST("/api/community/client/thread/delete")
    public Call<ForumBaseBean> deleteDetail(@Body TidRequestBody body) {
        return api.deleteDetail(body);
    }
}
