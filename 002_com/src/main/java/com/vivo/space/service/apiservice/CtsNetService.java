package com.vivo.space.service.apiservice;

import com.vivo.space.service.jsonparser.customservice.CardBean2;
import com.vivo.space.service.jsonparser.customservice.CommodityResponse;
import com.vivo.space.service.jsonparser.data.serverbean.UserRoleBean;

import java.util.Map;

import app.service2.BooleanResponse;
import app.service2.GenericResponse;
import app.service2.MessageResponse;
import app.service2.StringListResponse;
import app.service2.StringResponse;
import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Customer-service requests: keyword questions, satisfaction and feedback commits, the user's
 * role, the order and commodity lists of the cards, and the user-trace records.
 */
public interface CtsNetService {

    /** Questions that match what the user is typing. */
    @FormUrlEncoded
    @POST("commonservice/question/keywords")
    Observable<StringListResponse> reqCtsQuestions(@FieldMap Map<String, String> params);

    /** Whether the robot evaluation may be shown for this session. */
    @FormUrlEncoded
    @POST("commonservice/robot/evaluate/check")
    Observable<BooleanResponse> robotEvalCheck(@FieldMap Map<String, String> params);

    /** Satisfaction of a robot answer. */
    @POST("commonservice/robot/evaluate/commit")
    Observable<StringResponse> reqCtsRobotSatisfyCommit(@Body Map<String, Object> params);

    /** Satisfaction of a human agent's session. */
    @FormUrlEncoded
    @POST("commonservice/people/evaluate/commit")
    Observable<StringResponse> reqCtsSatisfyCommit(@FieldMap Map<String, String> params);

    /** Solved / not solved feedback on an answer. */
    @FormUrlEncoded
    @POST("commonservice/answer/feedback")
    Call<MessageResponse> reqCtsFeedBack(@FieldMap Map<String, String> params);

    /** The user's role (member level) that picks the service line. */
    @FormUrlEncoded
    @POST("commonservice/user/role")
    Observable<UserRoleBean> queryUserRole(@FieldMap Map<String, String> params);

    /** One page of the orders an order card offers. */
    @FormUrlEncoded
    @POST("commonservice/card/order/list")
    Observable<GenericResponse<CardBean2.CardContent>> cardOrderList(@FieldMap Map<String, String> params);

    /** One page of the commodities a commodity card offers. */
    /** The card of a function the chat asks for by card type; the data is the card JSON. */
    @FormUrlEncoded
    @POST("commonservice/card/query")
    Observable<GenericResponse<String>> cardQuery(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("commonservice/card/commodity/list")
    Observable<CommodityResponse> cardCommodityList(@FieldMap Map<String, String> params);

    /** Stores one user-trace record of the chat. */
    @POST("commonservice/track/save")
    Observable<Object> trackSave(@Body Map<String, Object> params);
}
