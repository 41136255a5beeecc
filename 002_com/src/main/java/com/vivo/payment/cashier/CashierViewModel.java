/*
 * Holds the cashier screen's data in LiveData and loads it over the network. queryCashierInfo
 * posts the signed merchant parameters and parses the answer off the main thread. It may chain an
 * installment fee query, then posts a CashierInfoHolder whose position tells observers the
 * outcome, and reports request and result events. The credit card and order detail queries hand
 * their results to separate observer classes, and static accessors expose the private fields to
 * classes in the package. onCleared disposes the shared CompositeDisposable, so cashier requests
 * still in flight stop delivering once the view model is gone.
 */
package com.vivo.payment.cashier;

import android.text.TextUtils;

import androidx.fragment.app.x_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.cashier.CashierListParser;
import app.pay.channel.ChannelUtils;
import app.stats.VivoDataReportUtils;
import app.util.function.ValueFunction;
import logging.LogJoiner;
import app.logging.PayCallback;
import app.logging.PayManager;
import app.garlevex.GarleVexHelper;

import cashier.ResponseWrapper;

import com.google.gson.JsonObject;
import com.vivo.payment.cashier.data.CouponsBean;
import com.vivo.payment.network.CodeMessage;
import com.vivo.payment.network.NetErrorUtil;
import com.vivo.payment.network.NetUtils2;
import com.vivo.payment.network.PayRetrofitManager;
import com.vivo.ic.space.Wave;
import com.vivo.space.lib.arouter.UserInfoRouterService;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import creditpay.CreditCardAllRequest;
import creditpay.CreditCardResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import payment.bean.CashierInfo;
import payment.bean.CashierInfoHolder;
import payment.bean.PayWay;
import payment.bean.PaymentRequest;
import payment.bean.SubWay;

import retrofit2.Retrofit;

import route.RouterHelper;

import mainthread.MainScheduler;
import io.reactivex.schedulers.Schedulers;

public class CashierViewModel extends ViewModel {

    private static final String TAG = "CashierViewModel";

    /**
     * Collects the cashier query's subscriptions; after onCleared disposes it, onSubscribe no
     * longer adds to it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    // 收银台列表解析器
    private CashierListParser parser = new CashierListParser();

    // 收银台数据
    private MutableLiveData<CashierInfoHolder> cashierInfo = new MutableLiveData<>();

    private MutableLiveData<CreditCardResult> installmentInfo = new MutableLiveData<>();

    private MutableLiveData<ResponseWrapper> orderDetail = new MutableLiveData<>();

    /**
     * Set just before the cashier request is subscribed and read by reportCashierInitResult to
     * measure the duration; a newer call overwrites it.
     */
    private long requestStartTime;

    public final MutableLiveData<CreditCardResult> getInstallmentInfo() {
        return installmentInfo;
    }

    /** The subscriptions the view model's observers add to, disposed with it. */
    static CompositeDisposable disposablesOf(CashierViewModel viewModel) {
        return viewModel.disposables;
    }

    static MutableLiveData<CreditCardResult> installmentInfoOf(CashierViewModel viewModel) {
        return viewModel.installmentInfo;
    }

    static MutableLiveData<ResponseWrapper> orderDetailOf(CashierViewModel viewModel) {
        return viewModel.orderDetail;
    }

    public final MutableLiveData<CashierInfoHolder> getCashierInfo() {
        return cashierInfo;
    }

    public final MutableLiveData<ResponseWrapper> getOrderDetail() {
        return orderDetail;
    }

    /**
     * Loads the cashier for paymentId and posts the outcome to cashierInfo; hasFailureCredit is
     * handed to the pay channel filter when the answer is usable.
     */
    public final void queryCashierInfo(String paymentId, final boolean hasFailureCredit) {
        LogUtils.debug(TAG, "getCashierListParams(), merchantOrderNo = " + paymentId);
        final FormBody.Builder params2 = new FormBody.Builder();

        // The stored order info for paymentId supplies the merchant fields; when there is none,
        // only the general parameters are sent.
        final PayCallback payManager = PayManager.getInstance().getOrderInfo(paymentId);
        HashMap<String, String> commonParams2 = NetUtils2.buildGeneralParams();

        if (payManager != null) {
            commonParams2.put("openid", payManager.getOpenId());
            commonParams2.put("userToken", payManager.getUserToken());
            commonParams2.put("version", payManager.getVersion());
            commonParams2.put("method", payManager.getMethod());
            commonParams2.put("appId", payManager.getAppId());
            commonParams2.put("timestamp", payManager.getTimestamp());
            commonParams2.put("sign", payManager.getSign());
            commonParams2.put("signType", payManager.getSignType());
            commonParams2.put("bizContent", payManager.getBizContent());
        }
        // The sign value is computed over the finished parameter map, so every field has to be put
        // before this call.
        String sign = Wave.getValueForPostRequest(BaseApplication.getInstance(), "https://openpay.example/app/gateway", commonParams2);

        String s = sign;
        // A null or empty value is sent as an empty s field, so the form always carries s ahead of
        // the other fields.
        if (TextUtils.isEmpty(sign)) {
            s = "";
        }
        params2.addEncoded("s", s);
        for (Map.Entry<String, String> entry : commonParams2.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Entries with an empty key are dropped, and null or empty values are sent as empty
            // strings, so a missing merchant field such as a null sign type still appears in the
            // form.
            if (!TextUtils.isEmpty(key)) {
                if (TextUtils.isEmpty(value)) {
                    value = "";
                }
                params2.add(key, value);
            }
        }
        final FormBody params = params2.build();
        LogUtils.debug(TAG, "queryCashierInfo() params=" + params);
        // Two hosts are used: the cashier itself comes from the open-pay Retrofit and the
        // installment fee from the other one.
        final Retrofit payRetrofit = PayRetrofitManager.getOpenPayRetrofit();
        final Retrofit vivoPayRetrofit = PayRetrofitManager.getVivoPayRetrofit();
        final CashierService service = payRetrofit.create(CashierService.class);
        final CashierService vivoPayService = vivoPayRetrofit.create(CashierService.class);
        // 数据上报埋点
        HashMap<String, String> map = new HashMap<>();
        Map<?, ?> payParams = PayManager.getInstance().getPayParams();
        map.put("order_id", (String) payParams.get("order_id"));
        LogUtils.debug(TAG, "reportCashierInitRequest map==" + map);
        // The request event goes out with the order id before the request starts; its result
        // counterpart is sent by reportCashierInitResult.
        VivoDataReportUtils.reportTraceImmediateEvent(2, "021|019|24|077", map);
        requestStartTime = System.currentTimeMillis();
        // 请求收银台接口数据
        service.getCashierInfo(params)
                // 在IO线程进行网络请求
                .subscribeOn(Schedulers.io())
                // 回到IO线程去处理请求结果
                .observeOn(Schedulers.io())
                .flatMap(new ValueFunction() {
                    @Override
                    public final Object apply(Object result0) {
                        // Runs on the IO scheduler chosen before flatMap, so parsing and the fee
                        // request start off the main thread; only the later main-thread observeOn
                        // lets onNext call setValue, which LiveData requires on the main thread.
                        JsonObject resultJson = (JsonObject) result0;
                        // A null body, or a parse result that is not a CashierInfo, becomes an
                        // empty CashierInfo, which onNext posts as position 1 unless it carries a
                        // trade order number.
                        if (resultJson == null) {
                            return Observable.just(new CashierInfo());
                        }
                        String result = resultJson.toString();
                        LogJoiner.debug("queryCashierInfo() result=", result, TAG);
                        Object data = parser.parseData(result);
                        if (!(data instanceof CashierInfo)) {
                            return Observable.just(new CashierInfo());
                        }
                        CashierInfo cashierInfo = (CashierInfo) data;
                        // Coupons parsed from the raw list replace that list before the emptiness
                        // check below.
                        cashierInfo.setUserCoupons(parser.parseCoupons(cashierInfo.getUserCoupons()));
                        PayCallback payManager = PayManager.getInstance().getOrderInfo(paymentId);
                        if (payManager != null) {
                            // From here on, the stored order info for paymentId carries the trade
                            // order number that the cashier returned.
                            payManager.setTradeOrderNo(cashierInfo.getTradeOrderNo());
                        }
                        boolean hasCredit = cashierInfo.hasCreditPayWay();
                        List<CouponsBean> usableCoupons = cashierInfo.getUserCoupons();
                        x_2.c("apply hasInstallmentPay: ", TAG, hasCredit);
                        // The fee request is skipped, and the cashier passed on as parsed, unless
                        // there is at least one coupon and a credit pay way.
                        if (usableCoupons == null || usableCoupons.isEmpty() || !hasCredit) {
                            LogUtils.debug(TAG, "has none coupon!");
                            return Observable.just(cashierInfo);
                        }
                        // 请求分期手续费
                        String creditStatus = "";
                        // Without the user info service, the encrypted id is sent as empty.
                        UserInfoRouterService loginService = (UserInfoRouterService) RouterHelper.getService("/component/user_info_manager");
                        String encryptedId = loginService != null ? loginService.getOpenId() : "";
                        if (cashierInfo.getPayWays() != null && !cashierInfo.getPayWays().isEmpty()) {
                            // Only the first VIVO_CREDIT pay way sets the credit status; with
                            // none, it stays empty.
                            for (PayWay payWay : cashierInfo.getPayWays()) {
                                if (payWay != null && TextUtils.equals(payWay.getPaymentWayCode(), "VIVO_CREDIT")) {
                                    creditStatus = payWay.getCreditStatus();
                                    break;
                                }
                            }
                        }
                        PaymentRequest feeRequest = new PaymentRequest(cashierInfo.getPayAmount(), encryptedId, creditStatus,
                                cashierInfo.getGovSubsidyAfterAmount(), cashierInfo.getTradeType());
                        // The fee response is mapped through an InstallmentFeeMapper built on this
                        // cashierInfo, and that mapped value reaches onNext; a failed fee request
                        // goes to onError like a failed cashier request.
                        return vivoPayService.queryInstallmentFee(feeRequest)
                                .map(new InstallmentFeeMapper(cashierInfo));
                    }
                })
                // 回到主线程处理请求结果
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<CashierInfo>() {
                               @Override
                               public void onNext(CashierInfo cashierInfo) {
                                   // A result counts as usable only when it has a non-empty trade
                                   // order number; usable ones post position 0, and all others,
                                   // null included, post position 1.
                                   boolean isEnableCashierInfo = cashierInfo != null && !TextUtils.isEmpty(cashierInfo.getTradeOrderNo());
                                   x_2.c("queryCashierInfo() onNext legal: ", TAG, isEnableCashierInfo);
                                   if (cashierInfo != null) {
                                       GarleVexHelper.setOrderId(cashierInfo.getTradeOrderNo());
                                   }
                                   if (isEnableCashierInfo) {
                                       LogUtils.debug(TAG, "queryCashierInfo() onNext success!");
                                       // 过滤支付方式(分享支付、vivo支付)
                                       List<PayWay> payWays = cashierInfo.getPayWays();
                                       if (payWays != null && !payWays.isEmpty()) {
                                           // Filtering happens after the main-thread observeOn and
                                           // before posting, so observers only see the pay ways
                                           // that ChannelUtils.filterPayChannel keeps for
                                           // hasFailureCredit.
                                           ArrayList<PayWay> supportPayWays = ChannelUtils.filterPayChannel(payWays, cashierInfo, hasFailureCredit);
                                           cashierInfo.setPayWays(supportPayWays);
                                       }

                                       CashierInfoHolder holder = new CashierInfoHolder(0, cashierInfo);
                                       CashierViewModel.this.cashierInfo.setValue(holder);
                                   } else {
                                       CashierInfoHolder holder = new CashierInfoHolder(1, cashierInfo);
                                       CashierViewModel.this.cashierInfo.setValue(holder);
                                   }
                                   // No result event is sent for a null result.
                                   if (cashierInfo != null) {
                                       // Code "10000" with biz code "S" is reported as success
                                       // (0); every other code pair as -1.
                                       if ("10000".equals(cashierInfo.getCode()) && "S".equals(cashierInfo.getBizCode())) {
                                           reportCashierInitResult(CashierViewModel.this, 0, cashierInfo.getCode(), cashierInfo.getMsg(),
                                                   cashierInfo.getTradeOrderNo(), cashierInfo);
                                       } else {
                                           reportCashierInitResult(CashierViewModel.this, -1, cashierInfo.getCode(), cashierInfo.getMsg(),
                                                   cashierInfo.getTradeOrderNo(), cashierInfo);
                                       }
                                   }
                               }

                               @Override
                               public void onError(Throwable throwable) {
                                   LogUtils.error(TAG, "queryCashierInfo() onError failure " + throwable.getMessage());
                                   // The throwable becomes a code and message for the report; the
                                   // empty pay order id and null info leave the pay way fields out
                                   // of it, and observers get position 2 with no info.
                                   CodeMessage status = NetErrorUtil.handleException(throwable);
                                   reportCashierInitResult(CashierViewModel.this, -1, String.valueOf(status.getCode()),
                                           status.getMessage(), "", null);
                                   CashierInfoHolder holder = new CashierInfoHolder(2, null);
                                   CashierViewModel.this.cashierInfo.setValue(holder);
                               }

                               @Override
                               public void onComplete() {
                                   LogUtils.debug(TAG, "queryCashierInfo() onComplete");
                               }

                               @Override
                               public void onSubscribe(Disposable d) {
                                   LogUtils.debug(TAG, "queryCashierInfo() onSubscribe: " + d.toString());
                                   // A subscription that arrives after onCleared is not added, so
                                   // this view model never disposes it.
                                   if (disposables != null && !disposables.isDisposed()) {
                                       disposables.add(d);
                                   }
                               }
                           }
                );
    }

    /**
     * Asks for the installment credit cards of the trade; CreditCardAllObserver posts the outcome
     * to installmentInfo, with showToast passed on.
     */
    public final void queryAllCreditCard(String tradeOrderNo, boolean showToast) {
        LogUtils.debug(TAG, "requestAllCreditCard() tradeOrderNo=" + tradeOrderNo);
        PayRetrofitManager.getVivoPayRetrofit().create(CashierService.class)
                .queryAllCreditCard(new CreditCardAllRequest(tradeOrderNo))
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new CreditCardAllObserver(this, showToast));
    }

    /**
     * Asks for the detail of the vivo order; OrderDetailObserver posts the outcome to orderDetail,
     * with the order number and showDialog passed on.
     */
    public final void queryOrderDetail(String orderNo, boolean showDialog) {
        LogUtils.debug(TAG, "requestOrderDetail() orderNo=" + orderNo);
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        // The order detail comes from the shop Retrofit with orderNo as the only query parameter.
        PayRetrofitManager.getShopRetrofit().create(CashierService.class)
                .queryOrderDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new OrderDetailObserver(this, showDialog, orderNo));
    }

    @Override
    protected final void onCleared() {
        super.onCleared();
        LogUtils.debug(TAG, "onCleared");
        // Disposing stops the subscriptions added in queryCashierInfo, so a late response no
        // longer reaches onNext or onError.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Sends the init result event. result is the 0 or -1 passed in, and duration is the time since
     * requestStartTime: a start at 1000 ms and a response at 1350 ms give "350". The pay way
     * fields are added only when the info has pay ways.
     */
    private static void reportCashierInitResult(CashierViewModel cashierViewModel, int sFlag, String errCode, String msg,
                                                String payOrderId, CashierInfo cashierInfo) {

        long responseTime = System.currentTimeMillis();
        long payTime = responseTime - cashierViewModel.requestStartTime;

        HashMap<String, String> map = new HashMap<>();
        map.put("result", String.valueOf(sFlag));
        map.put("duration", String.valueOf(payTime));
        map.put("err_code", errCode);
        map.put("error_msg", msg);
        Map<?, ?> payParams = PayManager.getInstance().getPayParams();
        map.put("order_id", (String) payParams.get("order_id"));
        map.put("pay_orderid", payOrderId);
        LogUtils.debug(TAG, "reportCashierInitResult map==" + map);
        if (cashierInfo != null && cashierInfo.getPayWays() != null && !cashierInfo.getPayWays().isEmpty()) {
            map.put("pay_method_act", GarleVexHelper.buildPayWayJson(cashierInfo.getPayWays()));
            // The stage and union pay fields start empty, so the event carries them even when no
            // default credit way is found.
            map.put("stage_payment", "");
            map.put("stage_payment_limit", "");
            map.put("stage_payment_type", "");
            map.put("union_pay", "");
            // Every default pay way is checked in list order, so a later default VIVO_CREDIT or
            // UMPAYER_CREDIT way overwrites what an earlier one set.
            for (PayWay payWay : cashierInfo.getPayWays()) {
                if (payWay != null && "VIVO_CREDIT".equals(payWay.getPaymentWayCode())
                        && "1".equals(payWay.getIsDefault())) {
                    map.put("stage_payment", payWay.getCreditStatus());
                    // The limit and auth fields are filled only for a NORMAL credit status; other
                    // statuses leave them empty.
                    if ("NORMAL".equals(payWay.getCreditStatus())) {
                        map.put("stage_payment_limit", payWay.getCreditEnough());
                        map.put("stage_payment_type", payWay.getNeedAuth());
                    }
                } else if (payWay != null && ("UMPAYER_CREDIT".equals(payWay.getPaymentWayCode())
                        && "1".equals(payWay.getIsDefault()))) {
                    for (SubWay subWay : payWay.getSubWays()) {
                        // Each default sub way writes its stage label, so the last one in the list
                        // wins.
                        if ("1".equals(subWay.getIsDefault())) {
                            map.put("union_pay", GarleVexHelper.buildStageLabel(subWay));
                        }
                    }
                }
            }
        }
        VivoDataReportUtils.reportTraceImmediateEvent(2, "021|019|88|077", map);
    }

}
