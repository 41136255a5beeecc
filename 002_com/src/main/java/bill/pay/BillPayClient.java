/*
 * Sends the bill payment request through the shared BillRetrofitManager client. payBill2 enqueues
 * the call asynchronously, and the result reaches the callback through BillNetCallback's success,
 * failure, retry and login routing.
 */
package bill.pay;

import com.vivo.payment.billpay.BillRetrofitService;
import com.vivo.space.lib.utils.LogUtils;

import retrofit2.Call;

public final class BillPayClient {
    private Call<PayResponse> currentCall;
    private BillRetrofitService service = BillRetrofitManager.retrofit.create(BillRetrofitService.class);

    public final void payBill2(BillPayRequest requestParams, BillNetCallback<PayResponse> callback) {
        LogUtils.debug("BillPay", "payBill() requestParams=" + requestParams);
        Call<PayResponse> payBill = this.service.payBill(requestParams);
        this.currentCall = payBill;
        payBill.enqueue(callback);
    }
}
