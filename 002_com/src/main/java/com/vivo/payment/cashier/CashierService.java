/*
 * Retrofit endpoints for the cashier, each returning an RxJava Observable. The two app/gateway
 * calls are form-encoded and take a prebuilt RequestBody; the others send a bean as JSON or, for
 * the order detail, a query map. Paths starting with a slash resolve from the host root and the
 * others from the base URL's path, so the Retrofit instance a caller creates the service from
 * decides the host.
 */
package com.vivo.payment.cashier;

import com.google.gson.JsonObject;
import com.vivo.payment.payresult.PayResultResponseBean;

import cashier.CashierOrderResponse;

import creditpay.CreditCardAllRequest;
import creditpay.CreditCardAllResponse;

import credit.CreditResponse;

import app.data3.UserAdInfo;

import io.reactivex.Observable;

import java.util.Map;

import request.SubmitRequest;

import payment.bean.InstallmentFeeResponse;
import payment.bean.PaymentRequest;
import payment.bean.BeldaToSubmitResponse;
import payment.bean.SubmitPayRequest;
import payment.bean.SubmitPayResponse;

import pay.result.PayResultRequest;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface CashierService {
    /**
     * Used by queryCashierInfo through the open-pay Retrofit, with a body holding the s field and
     * the merchant parameters; the caller parses the raw JsonObject.
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=utf-8"})
    @POST("app/gateway")
    Observable<JsonObject> getCashierInfo(@Body RequestBody requestBody);

    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("/shop/cashier/submit")
    Observable<SubmitPayResponse> cashierPaySubmit(@Body SubmitPayRequest submitPayRequest);

    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=utf-8"})
    @POST("app/gateway")
    Observable<BeldaToSubmitResponse> beldaToSubmit(@Body RequestBody requestBody);

    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("/shop/cashier/queryResult")
    Observable<PayResultResponseBean> requestPayResult(@Body PayResultRequest payResultRequest);

    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("/shop/cashier/queryCreditStatus")
    Observable<CreditResponse> requestCreditResult(@Body UserAdInfo userAdInfo);

    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("/shop/cashier/queryInstallmentConfigs")
    Observable<InstallmentFeeResponse> queryInstallmentFee(@Body PaymentRequest paymentRequest);

    /**
     * Each map entry becomes a query parameter; queryOrderDetail sends only orderNo.
     */
    @GET("/wap/fbApi/v1/my/order/cashier/detail")
    @Headers({"Content-Type:application/json;charset=utf-8"})
    Observable<CashierOrderResponse> queryOrderDetail(@QueryMap Map<String, String> queryParams);

    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("/shop/cashier/queryInstallments")
    Observable<CreditCardAllResponse> queryAllCreditCard(@Body CreditCardAllRequest creditCardAllRequest);

    @Headers({"Content-Type:application/json;charset=utf-8"})
    @POST("wap/api/native/v1/order/settle/overtime")
    Observable<JsonObject> getWXFPayDelayTime(@Body SubmitRequest submitRequest);
}
