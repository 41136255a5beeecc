/*
 * Handles the reply to a cashier submit request that already arrives as a SubmitPayResponse, so no
 * conversion is needed and the outcome is chosen from bizCode alone. onSubscribe registers the
 * subscription with the channel's disposable container. onNext either hands the response to the
 * channel's payShare or reports a result through PayManager, and onError reports -1.
 */
package app.pay.channel;

import android.text.TextUtils;

import com.vivo.space.lib.arouter.UserInfoRouterService;
import com.vivo.space.lib.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.logging.PayCallback;
import app.logging.PayManager;
import app.garlevex.GarleVexHelper;
import payment.bean.SubmitPayResponse;
import route.RouterHelper;

/**
 * 收银台支付提交回调观察者
 */
final class CashierPaySubmitObserver implements Observer {
    /**
     * Provides merchantOrderNo, channelId and activity, and performs payShare on success.
     */
    final BasePayChannel channel;
    final String orderNo;
    final PayCallback callback;

    CashierPaySubmitObserver(PayCallback callback, String orderNo, BasePayChannel channel) {
        this.channel = channel;
        this.orderNo = orderNo;
        this.callback = callback;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        LogUtils.debug("Channel", "cashierPaySubmit() onSubscribe() disposable=" + d.toString());
        // Adds d only to a live container; if the container is missing or disposed, the
        // subscription is not tracked by the channel.
        if (BasePayChannel.getDisposables(channel) != null && !BasePayChannel.getDisposables(channel).isDisposed()) {
            BasePayChannel.getDisposables(channel).add(d);
        }
    }

    @Override
    public final void onNext(Object o) {
        SubmitPayResponse submitPayResponse = (SubmitPayResponse) o;
        LogUtils.debug("Channel", "cashierPaySubmit() onNext() SubmitPayResponseBean=" + submitPayResponse);

        if (submitPayResponse == null) {
            PayManager.getInstance().notifyPayResult(channel.merchantOrderNo, channel.channelId,
                    -1, false);
        } else {
            // bizCode S is the only outcome that reaches payShare, and only with a non-empty
            // payment way list; null data or an empty list reports -1.
            if (TextUtils.equals(submitPayResponse.getBizCode(), "S")) {
                if (submitPayResponse.getData() != null && submitPayResponse.getData().getPaymentWayInfoVos() != null
                        && !submitPayResponse.getData().getPaymentWayInfoVos().isEmpty()) {
                    // Only the pay order number is stored here; in this path the trade order
                    // number is set neither on GarleVexHelper nor on the callback.
                    GarleVexHelper.setOrderType(submitPayResponse.getData().getPayOrderNo());
                    channel.payShare(orderNo, submitPayResponse, callback);
                } else {
                    LogUtils.info("Channel", "cashierPaySubmit() onNext() submitPayResponse something null");
                    PayManager.getInstance().notifyPayResult(channel.merchantOrderNo, channel.channelId,
                            -1, false);
                }
            } else if (TextUtils.equals(submitPayResponse.getBizCode(), "TRADE_HAS_SUCCESS")) {
                PayManager.getInstance().notifyPayResult(channel.merchantOrderNo, channel.channelId,
                        -12, false);
            } else if (TextUtils.equals(submitPayResponse.getBizCode(), "TOKEN_VALID_ERROR")
                    || TextUtils.equals(submitPayResponse.getBizCode(), "20002")) {
                // Both TOKEN_VALID_ERROR and 20002 lead to a login request on the channel's
                // activity; no pay result is reported, and a null service means nothing further
                // happens.
                UserInfoRouterService service = (UserInfoRouterService) RouterHelper.getService("/component/user_info_manager");
                if (null != service) {
                    service.requestLogin(channel.activity);
                }
            } else if (TextUtils.equals(submitPayResponse.getBizCode(), "PAY_RESULT_FAIL")) {
                PayManager.getInstance().onPayResultWithMessage(-17,
                        channel.merchantOrderNo, submitPayResponse.getBizMsg(), channel.channelId, false);
            } else {
                // Any other bizCode, including null, is turned into a result code by
                // mapServerErrorCode.
                PayManager.getInstance().notifyPayResult(channel.merchantOrderNo, channel.channelId,
                        BasePayChannel.mapServerErrorCode(channel, submitPayResponse.getBizCode()), false);
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        LogUtils.errorWithThrowable("Channel", "cashierPaySubmit() onError() Throwable", e);
        PayManager.getInstance().notifyPayResult(channel.merchantOrderNo, channel.channelId,
                -1, false);
    }

    @Override
    public final void onComplete() {
        // Completion only logs; no submit request report is made here.
        LogUtils.info("Channel", "cashierPaySubmit() onComplete()");
    }
}
