package com.vivo.space.network;

import com.vivo.space.jsonparser.data.MournModeInfo;
import com.vivo.space.jsonparser.personalized.GroupFeedRequest;
import com.vivo.space.jsonparser.personalized.GroupFeedResponse;

import java.util.HashMap;
import java.util.Map;

import app.service2.AppSceneRequest;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit service of the home page requests. The converter of the Retrofit that creates it parses
 * each body, so the list calls answer Object; the GET paths are the ones their callers sign.
 */
public interface RecommendService {

    @GET("/v3/home/index")
    Observable<Object> getRecommendPageList(@QueryMap Map<String, String> params);

    @GET("/v3/home/index")
    Observable<Object> queryVTabList(@QueryMap Map<String, String> params);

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
    Observable<Object> queryTopActivity(@QueryMap Map<String, String> params);

    @GET("/v3/home/mournMode")
    Observable<MournModeInfo> getMournModeInfo();

    @POST("/v3/agreement/version")
    Observable<Object> queryAgreementVersion(@Body AppSceneRequest request);
}
