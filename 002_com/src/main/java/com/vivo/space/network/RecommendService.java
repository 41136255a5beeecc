package com.vivo.space.network;

import com.vivo.space.jsonparser.data.MournModeInfo;
import com.vivo.space.jsonparser.personalized.GroupFeedRequest;
import com.vivo.space.jsonparser.personalized.GroupFeedResponse;

import java.util.HashMap;
import java.util.Map;

import app.recommend.ActivityListResponse;
import app.service2.AppSceneRequest;
import app.service2.PolicyResponse;
import app.tab.VBraviDexServerBean;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit service of the home page requests. The converter of the Retrofit that creates it parses
 * each body, so the list calls answer Object; the GET paths are the ones their callers sign, and
 * the agreement query goes to the policy service as ServiceKotlinService names it.
 */
public interface RecommendService {

    @GET("/v3/home/index")
    Observable<Object> getRecommendPageList(@QueryMap Map<String, String> params);

    @GET("/v3/home/index")
    Observable<VBraviDexServerBean> queryVTabList(@QueryMap Map<String, String> params);

    @POST("/v3/home/userGroup")
    Observable<GroupFeedResponse> requestGroupFeed(@Body GroupFeedRequest request);

    @GET("/home/channel/Activity")
    Observable<Object> queryVShopList(@QueryMap Map<String, String> params);

    @GET("/home/channel/Activity")
    Observable<Object> queryClusterVShopList(@QueryMap Map<String, String> params);

    @POST("api/community/client/topic/list")
    Observable<Object> getForumTopicList(@Body Map<String, Object> params);

    @POST("/api/community/client/vpick/list")
    Observable<Object> getVpickList(@Body HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/shop/newUser/gift/query")
    Observable<Object> queryNewUserGift(@FieldMap Map<String, String> params);

    @GET("/v3/home/topActivity")
    Observable<ActivityListResponse> queryTopActivity(@QueryMap Map<String, String> params);

    @GET("/v3/check/mournMode")
    Observable<MournModeInfo> getMournModeInfo();

    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("https://policy-api.example/api/v1/prd/getPolicy")
    Observable<PolicyResponse> queryAgreementVersion(@Body AppSceneRequest request);
}
