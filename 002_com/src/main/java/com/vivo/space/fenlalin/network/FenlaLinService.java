/*
 * Declares the result page's Retrofit calls as RxJava Observables. Each request runs when its
 * Observable is subscribed. The form posts send their map entries as URL-encoded fields.
 */
package com.vivo.space.fenlalin.network;

import java.util.HashMap;

import config.EmptyResponse;
import config.FeedbackRequest;
import config.HotQuestionResponse;
import config.ScenePageResponse;
import config.ServiceListResponse;
import config.TextResponse;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The requests of the check's result page: insurance offers, hot questions, the nearest service
 * centre, and the user's feedback on the result.
 */
public interface FenlaLinService {

    @GET("/api/fenlalin/insurance")
    Observable<ScenePageResponse> queryInsurance();

    /**
     * Same path as the coroutine queryHotQuestion of FenlaLinRetrofitService, but returned as an
     * Observable for RxJava callers.
     */
    @FormUrlEncoded
    @POST("/api/fenlalin/hot/question")
    Observable<HotQuestionResponse> queryHotQuestion(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/api/fenlalin/service/center")
    Observable<ServiceListResponse> queryServiceCenter(@FieldMap HashMap<String, String> params);

    /**
     * Unlike the other posts, the request object goes out as the body rather than as form fields,
     * so there is no FormUrlEncoded here.
     */
    @POST("/api/fenlalin/feedback")
    Observable<EmptyResponse> submitFeedback(@Body FeedbackRequest request);

    /**
     * Carries the helpful vote as form fields; the reply is parsed as a TextResponse.
     */
    @FormUrlEncoded
    @POST("/api/fenlalin/feedback/helpful")
    Observable<TextResponse> submitHelpful(@FieldMap HashMap<String, String> params);
}
