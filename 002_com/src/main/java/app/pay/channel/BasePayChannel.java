/*
 * Starts a payment for one channel and sends it to the server. pay() stores the merchant order
 * number and pay type, and stops early when the order info is null or the account is not logged
 * in. It then routes by channelId to payShare, payStoreCredit or submitPayment2. submitPayment2
 * sends either a SubmitPayRequest (payType 0) or a form body (payType 1) through Retrofit and
 * RxJava, and hands the main-thread response to an observer that receives this channel. Because
 * submitPayment2 reads payType, pay() must set it first.
 */
package app.pay.channel;

import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.vivo.payment.PaymentBaseActivity;
import com.vivo.payment.cashier.CashierService;
import com.vivo.payment.network.NetUtils2;
import com.vivo.payment.network.PayRetrofitManager;
import com.vivo.space.lib.arouter.UserInfoRouterService;
import com.vivo.space.lib.utils.LogUtils;
import app.stats.VivoDataReportUtils;
import io.reactivex.disposables.CompositeDisposable;
import okhttp3.FormBody;
import payment.bean.InstallmentConfig;
import payment.bean.PayWay;
import payment.bean.SensitiveInfo;
import payment.bean.SubWay;
import payment.bean.SubmitPayRequest;
import payment.bean.SubmitPayResponse;
import app.logging.PayCallback;
import app.logging.PayManager;
import app.garlevex.GarleVexHelper;
import route.RouterHelper;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Base class of the payment channels: submits the payment to the cashier or settle service.
 */
public abstract class BasePayChannel {
    /**
     * Created in the constructor and cleared only by dispose(). Package code reaches it through
     * the static getDisposables accessor.
     */
    private CompositeDisposable disposables;
    protected PaymentBaseActivity activity;
    public String merchantOrderNo;
    /**
     * Defaults to "" so the checks in pay() fall through to submitPayment2 unless a subclass
     * assigns a channel code.
     */
    public String channelId = "";
    /**
     * Stays -1 until pay() runs. submitPayment2 handles only 0 and 1, so a call before pay() logs
     * an error and sends nothing.
     */
    protected int payType = -1;

    public BasePayChannel(PaymentBaseActivity paymentBaseActivity) {
        activity = paymentBaseActivity;
        disposables = new CompositeDisposable();
    }

    static CompositeDisposable getDisposables(BasePayChannel channel) {
        return channel.disposables;
    }

    /**
     * The channel argument is ignored; only orderInfo reaches the private reporter.
     */
    static void reportPaySubmitRequest(BasePayChannel channel, PayCallback orderInfo) {
        reportPaySubmit(orderInfo);
    }

    /**
     * Per RxJava's CompositeDisposable contract, anything added after dispose() is disposed at
     * once, so call this only when the channel is finished.
     */
    public void dispose() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * The order of checks matters. A null orderInfo notifies PayManager with -3 before login is
     * checked. A logged-out user is sent to startPay and no result is notified. A missing router
     * service (null) is treated as logged in.
     */
    public final void pay(int type, String merchantNo, final PayCallback orderInfo) {
        // Both fields are stored before the null check, so even the early failure notice carries
        // the merchant number.
        merchantOrderNo = merchantNo;
        payType = type;
        LogUtils.debug("Channel", "pay() merchantOrderNo = " + merchantOrderNo);
        if (orderInfo == null) {
            LogUtils.debug("Channel", "pay() zentoOrderInfo is null");
            PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId, -3, false);
            return;
        }
        UserInfoRouterService userInfoRouterService = (UserInfoRouterService) RouterHelper.getService("/component/user_info_manager");
        if (userInfoRouterService != null && !userInfoRouterService.isLogin()) {
            LogUtils.debug("Channel", "pay() account not login");
            userInfoRouterService.startPay(activity);
            return;
        }
        GarleVexHelper.setDuration(System.currentTimeMillis());
        // SHARE_PAY gets a null SubmitPayResponse here. VIVO_CREDIT goes to payStoreCredit, which
        // does nothing unless overridden. Every other code is submitted to the server.
        if ("SHARE_PAY".equals(channelId)) {
            payShare(merchantNo, null, orderInfo);
        } else if ("VIVO_CREDIT".equals(channelId)) {
            payStoreCredit(orderInfo);
        } else {
            submitPayment2(merchantNo, orderInfo);
        }
    }

    public abstract void payShare(String merchantOrderNo, SubmitPayResponse submitPayResponse, PayCallback orderInfo);

    /**
     * Empty hook: a channel whose channelId is VIVO_CREDIT does nothing on pay() unless it
     * overrides this.
     */
    public void payStoreCredit(PayCallback orderInfo) {
    }

    /**
     * The branch depends on payType set by pay(): 0 uses the getVivoPayRetrofit service and
     * cashierPaySubmit, 1 uses the getOpenPayRetrofit service and beldaToSubmit.
     */
    public final void submitPayment2(String merchantOrderNo, final PayCallback orderInfo) {
        final CashierService retrofitService;
        String key;
        String value;
        if (payType == 0) {
            retrofitService = PayRetrofitManager.getVivoPayRetrofit().create(CashierService.class);
            SubmitPayRequest cashierPaySubmitRequestParam = new SubmitPayRequest();
            // If orderInfo or its pay way is null, the request is still sent, with none of its
            // fields set.
            if (orderInfo == null) {
                LogUtils.debug("SubmitPayHelper", "getCashierPaySubmitRequestParam() zentoOrderInfo is null");
            } else {
                InstallmentConfig installmentConfig = orderInfo.getInstallmentConfig();
                PayWay payWay = orderInfo.getPayWay();
                if (payWay == null) {
                    LogUtils.debug("SubmitPayHelper", "getCashierPaySubmitRequestParam() curPayWay is null");
                } else {
                    // Payment entries in order: a coupon entry with amount "0" first when a coupon
                    // exists, then the main pay-way entry.
                    ArrayList arrayList = new ArrayList();
                    if (orderInfo.getCouponInfo() != null) {
                        SubmitPayRequest.PaymentInfo.RestInfo restInfo = new SubmitPayRequest.PaymentInfo.RestInfo();
                        restInfo.setUserCouponNo(orderInfo.getCouponInfo().getUserCouponNo());
                        restInfo.setComboPaymentWayCode(payWay.getPaymentWayCode());
                        SubmitPayRequest.PaymentInfo paymentInfo = new SubmitPayRequest.PaymentInfo();
                        paymentInfo.setPayType(payWay.getPayType());
                        paymentInfo.setPaymentWayCode(orderInfo.getCouponInfo().getPaymentWayCode());
                        paymentInfo.setPayAmount("0");
                        paymentInfo.setRestInfo(restInfo);
                        arrayList.add(paymentInfo);
                    }
                    // Extra data for the main entry. Each optional field below is set only when
                    // its source is non-empty, so blank values are omitted rather than sent.
                    SubmitPayRequest.PaymentInfo.RestInfo restInfo2 = new SubmitPayRequest.PaymentInfo.RestInfo();
                    if (!TextUtils.isEmpty(orderInfo.getPeriodNum())) {
                        restInfo2.setPeriodNum(orderInfo.getPeriodNum());
                    }
                    if (TextUtils.equals(payWay.getPaymentWayCode(), "VIVO_CREDIT") && installmentConfig != null) {
                        // Example: activityId "A" with userYearRate "3.5" is sent only when a
                        // coupon entry was added. With an empty userYearRate it is always sent.
                        if (!TextUtils.isEmpty(installmentConfig.getActivityId()) && (TextUtils.isEmpty(installmentConfig.getUserYearRate()) || !arrayList.isEmpty())) {
                            restInfo2.setActivityId(installmentConfig.getActivityId());
                        }
                        // A null credit status also passes, so the rate is withheld only for
                        // "UN_OPENED".
                        if (!"UN_OPENED".equals(payWay.getCreditStatus())) {
                            restInfo2.setUserYearRate(installmentConfig.getUserYearRate());
                        }
                    }
                    SubWay subWay = orderInfo.getSubWay();
                    if (subWay != null && subWay.isChecked()) {
                        LogUtils.debug("SubmitPayHelper", "getCashierPaySubmitRequestParam() curSubWay=" + subWay.getBankCode());
                        restInfo2.setBankCode(subWay.getBankCode());
                    }
                    if (TextUtils.equals(payWay.getPaymentWayCode(), "UMPAYER_CREDIT")) {
                        // freeInterest is "0" when there is no coupon and either no config or a
                        // non-zero eachServiceFee. A coupon, or a config with eachServiceFee 0,
                        // gives "1".
                        if (orderInfo.getCouponInfo() == null && (installmentConfig == null || installmentConfig.getEachServiceFee() != 0)) {
                            restInfo2.setFreeInterest("0");
                        } else {
                            restInfo2.setFreeInterest("1");
                        }
                    }
                    if (!TextUtils.isEmpty(orderInfo.getGovDiscountCode())) {
                        restInfo2.setGovDiscountCode(orderInfo.getGovDiscountCode());
                    }
                    if (!TextUtils.isEmpty(orderInfo.getAssetId())) {
                        restInfo2.setAssetId(orderInfo.getAssetId());
                    }
                    if (!TextUtils.isEmpty(orderInfo.getCategoryId())) {
                        restInfo2.setCategoryId(orderInfo.getCategoryId());
                    }
                    if (!TextUtils.isEmpty(orderInfo.getVoucherId())) {
                        restInfo2.setVoucherId(orderInfo.getVoucherId());
                    }
                    if (!TextUtils.isEmpty(orderInfo.getEnergyLevel())) {
                        restInfo2.setEnergyLevel(orderInfo.getEnergyLevel());
                    }
                    // The union-pay discount code is sent only for UMS_PAY or UMS_CREDIT, even
                    // when other pay ways carry one.
                    if ((TextUtils.equals(payWay.getPaymentWayCode(), "UMS_PAY") || TextUtils.equals(payWay.getPaymentWayCode(), "UMS_CREDIT")) && !TextUtils.isEmpty(orderInfo.getUnionPayDiscountCode())) {
                        restInfo2.setUnionPayDiscountCode(orderInfo.getUnionPayDiscountCode());
                    }
                    SensitiveInfo sensitiveInfo = orderInfo.getSensitiveInformation();
                    if (sensitiveInfo != null) {
                        restInfo2.setSensitiveInformation(sensitiveInfo);
                    }
                    SubmitPayRequest.PaymentInfo paymentInfo2 = new SubmitPayRequest.PaymentInfo();
                    paymentInfo2.setPayType(payWay.getPayType());
                    paymentInfo2.setPaymentWayCode(payWay.getPaymentWayCode());
                    // The same getPayAmount value fills this entry and totalPayAmount. The coupon
                    // entry adds "0", so the two amounts stay equal.
                    paymentInfo2.setPayAmount(orderInfo.getPayAmount());
                    paymentInfo2.setRestInfo(restInfo2);
                    arrayList.add(paymentInfo2);
                    cashierPaySubmitRequestParam.setAppId(orderInfo.getAppId());
                    cashierPaySubmitRequestParam.setTradeOrderNo(orderInfo.getTradeOrderNo());
                    cashierPaySubmitRequestParam.setTotalPayAmount(orderInfo.getPayAmount());
                    cashierPaySubmitRequestParam.setPaymentInfos(arrayList);
                    if (!TextUtils.isEmpty(orderInfo.getLoginPhoneNumber())) {
                        cashierPaySubmitRequestParam.setLoginPhoneNumber(orderInfo.getLoginPhoneNumber());
                    }
                    if (!TextUtils.isEmpty(orderInfo.getConsigneeName())) {
                        cashierPaySubmitRequestParam.setConsigneeName(orderInfo.getConsigneeName());
                    }
                    if (!TextUtils.isEmpty(orderInfo.getConsigneePhoneNumber())) {
                        cashierPaySubmitRequestParam.setConsigneePhoneNumber(orderInfo.getConsigneePhoneNumber());
                    }
                    if (!TextUtils.isEmpty(orderInfo.getConsigneeAddress())) {
                        cashierPaySubmitRequestParam.setConsigneeAddress(orderInfo.getConsigneeAddress());
                    }
                    // Set unconditionally, unlike the consignee fields above, so a null ad space
                    // is passed through.
                    cashierPaySubmitRequestParam.setAdSpace(orderInfo.getAdSpace());
                }
            }
            // The end time is set and the submit report sent before the request, so the reported
            // duration ends at submission, not at the response.
            GarleVexHelper.setEndTime(System.currentTimeMillis());
            reportPaySubmit(orderInfo);
            // The network call runs on the io scheduler and the observer runs on the Android main
            // thread. The observer gets orderInfo, the merchant number and this channel.
            retrofitService.cashierPaySubmit(cashierPaySubmitRequestParam).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CashierPaySubmitObserver(orderInfo, merchantOrderNo, this));
            // This return keeps payType 0 out of the form-body branch below.
            return;
        }
        // Any value other than 0 or 1, including the default -1, logs and returns without
        // notifying a result.
        if (payType != 1) {
            LogUtils.info("Channel", "submitPayment() ERROR NativePayType");
            return;
        }
        retrofitService = PayRetrofitManager.getOpenPayRetrofit().create(CashierService.class);
        LogUtils.debug("SubmitPayHelper", "getBeldaToSubmitRequestParam(), merchantOrderNo = " + merchantOrderNo);
        FormBody.Builder builder = new FormBody.Builder();
        // Common parameters come first. put() then replaces any of them that share a key with the
        // order fields below.
        HashMap buildGeneralParams = NetUtils2.buildGeneralParams();
        if (orderInfo != null) {
            buildGeneralParams.put("version", orderInfo.getVersion());
            buildGeneralParams.put("method", orderInfo.getMethod());
            buildGeneralParams.put("appId", orderInfo.getAppId());
            buildGeneralParams.put("timestamp", orderInfo.getTimestamp());
            buildGeneralParams.put("sign", orderInfo.getSign());
            buildGeneralParams.put("signType", orderInfo.getSignType());
            buildGeneralParams.put("bizContent", orderInfo.getBizContent());
            buildGeneralParams.put("merchantOrderNo", orderInfo.getMerchantOrderNo());
            buildGeneralParams.put("paymentWays", orderInfo.getPaymentWays());
        }
        LogUtils.debug("SubmitPayHelper", "getBeldaToSubmitRequestParam() params=" + buildGeneralParams);
        // Entries go to the form in HashMap order, not insertion order. Empty or null keys are
        // dropped and null values become "", so builder.add never gets null. Every key and value
        // must be a String, or the cast throws ClassCastException.
        for (Map.Entry entry : (Set<Map.Entry>) buildGeneralParams.entrySet()) {
            key = (String) entry.getKey();
            value = (String) entry.getValue();
            if (!TextUtils.isEmpty(key)) {
                if (TextUtils.isEmpty(value)) {
                    value = "";
                }
                builder.add(key, value);
            }
        }
        retrofitService.beldaToSubmit(builder.build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BeldaToSubmitObserver(orderInfo, merchantOrderNo, this));
    }

    // Maps the result code of the pay submit request to a channel error code.
    public static int mapServerErrorCode(BasePayChannel channel, String code) {
        // Matches are exact and case-sensitive. A null or unlisted code falls to -3, so "30000"
        // gives -16 but "30001" gives -3. Most results are errCode cases in
        // ChannelResultProcessor.onChannelResult2; for example "TRADE_HAS_SUCCESS" gives -12,
        // which shows a repeated-order dialog outside BeldaToActivity. The channel argument is
        // unused.
        if ("20000".equals(code)) {
            return -6;
        }
        if ("20001".equals(code)) {
            return -5;
        }
        if ("40000".equals(code)) {
            return -7;
        }
        if ("PARAMETER_VALID_ERROR".equals(code)) {
            return -8;
        }
        if ("MAODUN_CHECK_ERROR".equals(code)) {
            return -15;
        }
        if ("UNKNOWN_ERROR".equals(code)) {
            return -9;
        }
        if ("TRADE_STATUS_ERROR".equals(code)) {
            return -10;
        }
        if ("CONTEXT_INCONSISTENT".equals(code)) {
            return -11;
        }
        if ("TRADE_HAS_SUCCESS".equals(code)) {
            return -12;
        }
        if ("TRADE_HAS_CANCEL".equals(code)) {
            return -13;
        }
        if ("TRADE_ORDER_NOTEXISTED".equals(code)) {
            return -14;
        }
        return "30000".equals(code) ? -16 : -3;
    }

    /**
     * Builds an immediate trace event. order_id comes from PayManager's report params and may be
     * null if absent there. duration is the current time minus GarleVexHelper.getStartTime().
     */
    private static void reportPaySubmit(PayCallback orderInfo) {
        HashMap hashMap = new HashMap();
        hashMap.put("order_id", PayManager.getInstance().getReportParams().get("order_id"));
        hashMap.put("duration", String.valueOf(System.currentTimeMillis() - GarleVexHelper.getStartTime()));
        // paymentchannel and source_type are added only when both orderInfo and its pay way exist.
        // For example "UMS_PAY" gives paymentchannel "11".
        if (orderInfo != null && orderInfo.getPayWay() != null) {
            hashMap.put("paymentchannel", ChannelUtils.getChannelCode(orderInfo.getPayWay().getPaymentWayCode()));
            hashMap.put("source_type", orderInfo.getSourceType());
        }
        hashMap.put("pay_orderid", GarleVexHelper.getOrderId());
        LogUtils.debug("Channel", "reportPaySubmitRequest map==" + hashMap);
        VivoDataReportUtils.reportTraceImmediateEvent(2, "021|021|24|077", hashMap);
    }
}
