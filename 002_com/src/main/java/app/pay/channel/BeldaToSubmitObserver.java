/*
 * Handles the reply to a submit request that arrives as a BeldaToSubmitResponse and rebuilds it as
 * a SubmitPayResponse so the channel's payShare can take over. The channel, callback and order
 * number are fixed at construction. onSubscribe registers the subscription with the channel's
 * disposable container, and onNext picks one outcome from the response code. On completion the
 * submit request is reported through BasePayChannel.reportPaySubmitRequest, while an error reports
 * -1. Failure results go through PayManager, keyed by the channel's merchantOrderNo and channelId.
 */
package app.pay.channel;

import android.text.TextUtils;

import com.vivo.space.lib.arouter.UserInfoRouterService;
import com.vivo.space.lib.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import app.logging.PayCallback;
import app.logging.PayManager;
import app.garlevex.GarleVexHelper;
import payment.bean.BeldaToSubmitResponse;
import payment.bean.SubmitPayResponse;
import route.RouterHelper;

/**
 * 结算支付提交回调观察者
 */
final class BeldaToSubmitObserver implements Observer {
    /**
     * Supplies merchantOrderNo, channelId and activity for results and login requests, and
     * performs payShare on success.
     */
    final BasePayChannel channel;
    final PayCallback callback;
    /**
     * Handed unchanged to payShare; results are reported under channel.merchantOrderNo instead.
     */
    final String orderNo;

    BeldaToSubmitObserver(PayCallback callback, String orderNo, BasePayChannel channel) {
        this.channel = channel;
        this.callback = callback;
        this.orderNo = orderNo;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        LogUtils.debug("Channel", "beldaToSubmit() onSubscribe() disposable=" + d.toString());
        // The subscription is tracked only while the channel's container exists and is not
        // disposed; otherwise d is left untracked, so disposing the channel will not cancel it.
        if (BasePayChannel.getDisposables(channel) != null && !BasePayChannel.getDisposables(channel).isDisposed()) {
            BasePayChannel.getDisposables(channel).add(d);
        }
    }

    @Override
    public final void onNext(Object o) {
        BeldaToSubmitResponse beldaToResponse = (BeldaToSubmitResponse) o;
        LogUtils.debug("Channel", "beldaToSubmit() onNext() beldaToResponse=" + beldaToResponse);

        // A null response is reported as result -1 with no further handling.
        if (beldaToResponse == null) {
            PayManager.getInstance().notifyPayResult(channel.merchantOrderNo, channel.channelId,
                    -1, false);
        } else {
            LogUtils.debug("Channel", "beldaToSubmit() onNext() Code=" + beldaToResponse.getCode()
                    + ",bizCode=" + beldaToResponse.getBizCode());
            // Code 10000 is the only branch that can reach payShare; the reply is rebuilt field by
            // field into the SubmitPayResponse shape that payShare takes.
            if (TextUtils.equals(beldaToResponse.getCode(), "10000")) {
                SubmitPayResponse submitPayResponse;
                // With no payment way list, an empty SubmitPayResponse with null data is built;
                // the check further down then reports -1, so payShare is not called.
                if (beldaToResponse.getPaymentWayInfo() == null) {
                    submitPayResponse = new SubmitPayResponse();
                } else {
                    ArrayList<SubmitPayResponse.SubmitPayData.PaymentWayInfo> submitPayDataList = new ArrayList<>();
                    // Null entries are skipped, and every entry gets the same top-level payParam.
                    // Example: entries [A, null, B] give a two-element list, both carrying the
                    // response's payParam.
                    for (BeldaToSubmitResponse.PaymentWayInfo paymentWayInfo : beldaToResponse.getPaymentWayInfo()) {
                        if (paymentWayInfo != null) {
                            SubmitPayResponse.SubmitPayData.PaymentWayInfo submitPayData = new SubmitPayResponse.SubmitPayData.PaymentWayInfo();
                            submitPayData.setPaymentWayCode(paymentWayInfo.getPaymentWayCode());
                            submitPayData.setPayAmount(paymentWayInfo.getPayAmount());
                            submitPayData.setPayType(paymentWayInfo.getPayType());
                            submitPayData.setPayCouponNo(paymentWayInfo.getUserCouponNo());
                            submitPayData.setPayParam(beldaToResponse.getPayParam());
                            submitPayDataList.add(submitPayData);
                        }
                    }
                    SubmitPayResponse.SubmitPayData paymentData = new SubmitPayResponse.SubmitPayData();
                    paymentData.setTradeOrderNo(beldaToResponse.getTradeOrderNo());
                    paymentData.setPayOrderNo(beldaToResponse.getPayOrderNo());
                    paymentData.setTradeType(beldaToResponse.getTradeType());
                    paymentData.setPaymentWayInfoVos(submitPayDataList);

                    submitPayResponse = new SubmitPayResponse();
                    submitPayResponse.setData(paymentData);
                    submitPayResponse.setCode(beldaToResponse.getCode());
                    submitPayResponse.setMsg(beldaToResponse.getMsg());
                    submitPayResponse.setBizCode(beldaToResponse.getBizCode());
                    submitPayResponse.setBizMsg(beldaToResponse.getBizMsg());
                }

                // A non-empty payment way list is required; a list whose entries were all null
                // ends up empty and is reported as -1, like a missing list.
                if (submitPayResponse.getData() != null && submitPayResponse.getData().getPaymentWayInfoVos() != null
                        && !submitPayResponse.getData().getPaymentWayInfoVos().isEmpty()) {
                    // The trade order number is stored in GarleVexHelper and on the callback
                    // before payShare is called.
                    GarleVexHelper.setOrderId(submitPayResponse.getData().getTradeOrderNo());
                    callback.setTradeOrderNo(submitPayResponse.getData().getTradeOrderNo());
                    // The pay order number is stored as the order type, so both order values are
                    // in place before payShare runs.
                    GarleVexHelper.setOrderType(submitPayResponse.getData().getPayOrderNo());
                    channel.payShare(orderNo, submitPayResponse, callback);
                } else {
                    LogUtils.info("Channel", "beldaToSubmit() onNext() submitPayResponse something null");
                    PayManager.getInstance().notifyPayResult(channel.merchantOrderNo, channel.channelId,
                            -1, false);
                }
            } else if (TextUtils.equals(beldaToResponse.getCode(), "20002")) {
                // Code 20002 asks the user-info service to request a login on the channel's
                // activity; no pay result is reported on this path, and if the router yields no
                // service, nothing happens beyond logging.
                LogUtils.debug("Channel", "beldaToSubmit() onNext() login error");
                RouterHelper router = RouterHelper.getInstance();
                UserInfoRouterService service = (UserInfoRouterService) router.build("/component/user_info_manager")
                        .navigation();
                if (null != service) {
                    LogUtils.debug("Channel", "beldaToSubmit() onNext() verifyToken");
                    service.requestLogin(channel.activity);
                }
            } else if (TextUtils.equals(beldaToResponse.getCode(), "30000")) {
                // Under code 30000 the bizCode decides: TRADE_HAS_SUCCESS gives -12,
                // PAY_RESULT_FAIL gives -17 with the server's bizMsg, and any other bizCode is
                // mapped by mapServerErrorCode.
                if (TextUtils.equals(beldaToResponse.getBizCode(), "TRADE_HAS_SUCCESS")) {
                    PayManager.getInstance().notifyPayResult(channel.merchantOrderNo, channel.channelId,
                            -12, false);
                } else if (TextUtils.equals(beldaToResponse.getBizCode(), "PAY_RESULT_FAIL")) {
                    PayManager.getInstance().onPayResultWithMessage(-17,
                            channel.merchantOrderNo, beldaToResponse.getBizMsg(), channel.channelId, false);
                } else {
                    PayManager.getInstance().notifyPayResult(channel.merchantOrderNo, channel.channelId,
                            BasePayChannel.mapServerErrorCode(channel, beldaToResponse.getBizCode()), false);
                }
            } else {
                // Any other top-level code is itself mapped to a result code, unlike the 30000
                // branch, which maps the bizCode.
                PayManager.getInstance().notifyPayResult(channel.merchantOrderNo, channel.channelId,
                        BasePayChannel.mapServerErrorCode(channel, beldaToResponse.getCode()), false);
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        LogUtils.errorWithThrowable("Channel", "beldaToSubmit() onError() Throwable", e);
        // Reports -1 and skips reportPaySubmitRequest, since an observer receives onError or onComplete,
        // never both.
        PayManager.getInstance().notifyPayResult(channel.merchantOrderNo, channel.channelId,
                -1, false);
    }

    @Override
    public final void onComplete() {
        LogUtils.info("Channel", "beldaToSubmit() onComplete()");
        // Runs after onNext on normal completion, including when onNext has already reported a
        // failure result.
        BasePayChannel.reportPaySubmitRequest(channel, callback);
    }
}
