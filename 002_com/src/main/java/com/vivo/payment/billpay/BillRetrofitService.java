/*
 * Retrofit endpoint that posts a BillPayRequest as the body and returns an unstarted Call, which
 * the caller must execute or enqueue to get the PayResponse.
 */
package com.vivo.payment.billpay;

import bill.pay.BillPayRequest;
import bill.pay.PayResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BillRetrofitService {
    @POST("wap/api/native/v1/order/settle/quick/pay")
    Call<PayResponse> payBill(@Body BillPayRequest billRequest);
}
