/*
 * Retrofit endpoint for quick bill settlement: it posts a BillPayRequest as the body and returns a
 * Call that is not sent until the caller executes or enqueues it.
 */
package com.vivo.unifiedpayment.billpay;

import bill.pay.BillPayRequest;
import bill.pay.PayResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BillRetrofitService {

    @POST("wap/api/native/v1/order/settle/quick/pay")
    Call<PayResponse> payBill(@Body BillPayRequest request);
}
