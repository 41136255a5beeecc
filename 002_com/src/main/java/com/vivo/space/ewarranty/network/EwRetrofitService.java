/*
 * Retrofit builds each method into a form-encoded POST whose fields are the entries of the given
 * map, with the path resolved against the base URL of the Retrofit instance that creates the
 * service. Methods returning Call send nothing until the caller executes or enqueues them. Methods
 * returning Observable issue their request when subscribed.
 */
package com.vivo.space.ewarranty.network;

import java.util.HashMap;
import java.util.Map;

import com.vivo.space.branotro.data.BranotroEvaluatePriceBean;
import com.vivo.space.branotro.data.uibean.BranotroAllDeviceBean;

import app.data.CareInfoResponse;
import app.data.StoreListResponse;
import app.recycle.DateSlotResponse;
import app.recycle.PhoneSpecResponse;
import app.recycle.QuestionnaireResponse;
import app.recycle.RecycleRuleResponse;
import app.recycle.RenewOrderResultBean;
import bean.RenewBuyDetailResponse;
import bean.BuyOrderResponse;
import buyresponse.ProtectBuyResponse;
import io.reactivex.Observable;
import app.recycle.RecycleProtocolResultBean;
import app.recycle.RecycleWayResultBean;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The e-warranty requests: protection plans (detail, purchase page, order number), renewal detail
 * and purchase, the trade-in evaluation (phone, questionnaire, price, protocol, way, pick-up time,
 * order), all devices' plans and the nearest service centres. Each caller signs its parameters
 * for the path it names; the V2 requests are the serial-number (new service API) forms.
 */
public interface EwRetrofitService {

    /**
     * Answers with the same response type as the v2 path, so one handler can parse either result.
     */
    @FormUrlEncoded
    @POST("care/maodun/detail")
    Call<RecycleRuleResponse> requestChildProtectDetail(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("care/maodun/v2/detail")
    Call<RecycleRuleResponse> requestChildProtectDetailV2(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("service/insurance/v2/buyPage")
    Call<ProtectBuyResponse> requestChildProtectBuy(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("care/maodun/buyPage")
    Call<ProtectBuyResponse> requestChildProtectBuyV2(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("service/insurance/v2/submitOrder")
    Call<BuyOrderResponse> requestChildProtectBuyOrderNo(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("care/maodun/submitOrder")
    Call<BuyOrderResponse> requestChildProtectBuyOrderNoV2(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("care/renew/buyPage")
    Call<RenewBuyDetailResponse> requestRenewBuyDetail(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("care/renew/detail")
    Call<CareInfoResponse> requestRenewDetail(@FieldMap HashMap<String, String> params);

    /**
     * Each subscription to the returned Observable sends a fresh request, so subscribing twice
     * asks the server twice.
     */
    @FormUrlEncoded
    @POST("care/recover/phone/baseinfo")
    Observable<PhoneSpecResponse> requestEvaluatePhoneInfo(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("care/recover/evaluate/template")
    Observable<QuestionnaireResponse> requestEvaluateQuestion(@FieldMap HashMap<String, String> params);

    /**
     * A Retrofit Call runs once only; retrying needs clone() or a new call from this method.
     */
    @FormUrlEncoded
    @POST("care/recover/price")
    Call<BranotroEvaluatePriceBean> requestEvaluatePrice(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("care/recover/protocol")
    Call<RecycleProtocolResultBean> queryRecycleProtocol(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("care/recover/way")
    Call<RecycleWayResultBean> queryRecycleWay(@FieldMap HashMap<String, String> params);

    /**
     * The pick-up slots arrive as an Observable like the phone info and questionnaire requests, so
     * callers can chain the three as streams.
     */
    @FormUrlEncoded
    @POST("care/recover/reservation/time/list")
    Observable<DateSlotResponse> requestServiceTime(@FieldMap HashMap<String, String> params);

    /**
     * Shares the recover prefix with the price, protocol and way queries, and those calls produce
     * the values an order is built from.
     */
    @FormUrlEncoded
    @POST("care/recover/submitOrder")
    Call<RenewOrderResultBean> submitRenewOrder(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST
    Call<BranotroAllDeviceBean> branotroAllDevice(@Url String url, @FieldMap Map<String, String> params);

    /**
     * The only path here under api/service rather than care or the insurance paths.
     */
    @FormUrlEncoded
    @POST("api/service/center/nearest")
    Observable<StoreListResponse> getNearestServiceCenterList(@FieldMap HashMap<String, String> params);
}
