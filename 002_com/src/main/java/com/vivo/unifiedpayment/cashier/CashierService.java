/*
 * Retrofit interface for the cashier backend. Each method maps one endpoint to an RxJava
 * Observable, so no request is made until something subscribes. The cashier-info call sends a
 * form-encoded RequestBody that the caller builds and gets back a raw JsonObject, and the overtime
 * query also returns a raw JsonObject. Every other POST sends a typed bean as JSON and gets a
 * typed response, and the order-detail lookup is a GET that sends its map as query parameters.
 * Paths that begin with a slash resolve against the host root of the base URL, while the two
 * without one resolve under the base URL's own path.
 */
package com.vivo.unifiedpayment.cashier;

import com.google.gson.JsonObject;

import com.vivo.unifiedpayment.payresult.PayResultResponse;

import cashierdata.CreditAddressRequest;
import cashierdata.CreditAgreementRequest;
import cashierdata.CreditCardListRequest;
import cashierdata.CreditCardListResponse;
import cashierdata.CreditStatusRequest;
import cashierdata.InstallmentFeeRequest;
import payment.bean.InstallmentFeeResponse;
import cashierdata.OrderDetailResponse;
import cashierdata.OvertimeRequest;
import cashierdata.SmsCodeRequest;
import cashierdata.SmsCodeResponse;
import payment.bean.SubmitPayRequest;
import payment.bean.SubmitPayResponse;

import io.reactivex.Observable;

import java.util.Map;

import credit.CreditAddressResponse;
import credit.CreditAgreementResponse;
import credit.CreditStatusResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import pay.result.PayResultRequest;

/**
 * 数据接口
 *
 */
public interface CashierService {

    /**
     * 收银台信息 数据接口
     *
     */
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("app/gateway")
    Observable<JsonObject> getCashierInfo(@Body RequestBody request);

    /**
     * 支付延迟时间接口
     *
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("wap/api/native/v1/order/settle/overtime")
    Observable<JsonObject> getWXFPayDelayTime(@Body OvertimeRequest request);

    /**
     * 子单信息 数据接口
     *
     */
    @GET("/wap/fbApi/v1/my/order/cashier/detail")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<OrderDetailResponse> queryOrderDetail(@QueryMap Map<String, String> params);

    /**
     * 分期配置信息 数据接口
     *
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/shop/cashier/queryInstallmentConfigs")
    Observable<InstallmentFeeResponse> queryInstallmentFee(@Body InstallmentFeeRequest request);

    /**
     * 发送短信验证码 数据接口
     *
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/shop/cashier/sendSms")
    Observable<SmsCodeResponse> requestSmsCode(@Body SmsCodeRequest request);

    /**
     * 提交支付 数据接口
     *
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/shop/cashier/submit")
    Observable<SubmitPayResponse> submitPay(@Body SubmitPayRequest request);

    /**
     * 请求支付结果查询
     *
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/shop/cashier/queryResult")
    Observable<PayResultResponse> requestPayResult(@Body PayResultRequest request);

    /**
     * 查询授信状态
     *
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/shop/cashier/queryCreditStatus")
    Observable<CreditStatusResponse> requestCreditResult(@Body CreditStatusRequest request);

    /**
     * 申请授信地址
     *
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/shop/cashier/applyCreditAddress")
    Observable<CreditAddressResponse> requestCreditAddress(@Body CreditAddressRequest request);

    /**
     * 查询分期协议
     *
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/shop/cashier/queryInstallmentAgreement")
    Observable<CreditAgreementResponse> requestCreditAgreement(@Body CreditAgreementRequest request);

    /**
     * Posts the CreditCardListRequest as a JSON body to the installments query and emits the
     * parsed CreditCardListResponse; like the other methods, it sends nothing until it is
     * subscribed.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/shop/cashier/queryInstallments")
    Observable<CreditCardListResponse> queryAllCreditCard(@Body CreditCardListRequest request);
}
