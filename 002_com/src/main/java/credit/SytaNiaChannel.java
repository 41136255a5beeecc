/*
 * Runs a payment through the credit pay way. payStoreCredit checks the callback's pay way and, by
 * its credit status, submits payment, asks CreditExtendHelper for the extension result, or reports
 * a failure code to PayManager. payShare opens the first pay parameter of the submit response as a
 * URL in the web activity and expects a result back. The channel registers on EventBus in its
 * constructor, and dispose() unregisters it and cancels pending helper requests.
 */
package credit;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vivo.payment.PaymentBaseActivity;
import com.vivo.space.lib.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.logging.PayCallback;
import app.logging.PayManager;
import app.pay.channel.BasePayChannel;
import event.TencentFaceResultEvent;

import payment.bean.PayWay;
import payment.bean.SubmitPayResponse;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Pay channel for VIVO_CREDIT. It also holds the last face-recognition status from EventBus, which
 * handlePayResult turns into a result code.
 */
public final class SytaNiaChannel extends BasePayChannel {
    /**
     * Held weakly so the channel does not keep a finished activity alive; navigation is skipped
     * once the activity has been collected.
     */
    private WeakReference<Activity> activityRef;
    private CreditExtendHelper helper;
    // 腾讯人脸识别结果
    private String status = "0";

    public SytaNiaChannel(PaymentBaseActivity activity) {
        super(activity);
        this.activityRef = new WeakReference<Activity>(activity);
        // Registration happens here, so each instance must reach dispose() or EventBus keeps a
        // reference to it.
        EventBus.getDefault().register(this);
        this.channelId = "VIVO_CREDIT";
        helper = new CreditExtendHelper(activity);
    }

    @Override
    public final void payStoreCredit(PayCallback cb) {
        // Each rejection in this method reports -3 with success false, under the channel's
        // merchantOrderNo.
        if (cb == null) {
            LogUtils.info("SytaNiaChannel", "beforePayment() vivoOrderInfo null");
            PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId,
                    -3, false);
            return;
        }
        PayWay payWay = cb.getPayWay();
        if (payWay == null
                || !"VIVO_CREDIT".equals(payWay.getPaymentWayCode())) {
            LogUtils.info("SytaNiaChannel", "beforePayment() data error");
            PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId,
                    -3, false);
            return;
        }
        String creditStatus = payWay.getCreditStatus();
        // NORMAL and UN_OPENED both go straight to submitPayment2; OPENING only queries the
        // extension result and submits nothing here.
        if ("NORMAL".equals(creditStatus)) {
            LogUtils.debug("SytaNiaChannel", "beforePayment() CREDIT_STATUS_NORMAL");
            submitPayment2(merchantOrderNo, cb);
        } else if ("UN_OPENED".equals(creditStatus)) {
            submitPayment2(merchantOrderNo, cb);
        } else if ("OPENING".equals(creditStatus)) {
            // 开通中，查询开通结果
            LogUtils.debug("SytaNiaChannel", "beforePayment() CREDIT_STATUS_OPENING");
            if (helper != null) {
                // true is carried into the ExtendCreditStatusEvent as its countdown flag.
                helper.requestExtendCreditResult(true, cb);
            }
        } else {// 不支持支付
            LogUtils.info("SytaNiaChannel", "beforePayment() credit status error");
            PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId, -3, false);
        }
    }

    @Override
    public final void payShare(String merchantOrderNo,
                               SubmitPayResponse response, PayCallback cb) {
        LogUtils.debug("SytaNiaChannel", "SytaNia merchantOrderNo = " + merchantOrderNo);
        // Each link of the chain is checked before get(0), so a missing or empty pay-way list
        // reports -1 instead of throwing.
        if (response == null || response.getData() == null
                || response.getData().getPaymentWayInfoVos() == null
                || response.getData().getPaymentWayInfoVos().isEmpty()
                || response.getData().getPaymentWayInfoVos().get(0) == null) {
            // Results use the field this.merchantOrderNo; the parameter of the same name is only
            // logged.
            PayManager.getInstance().notifyPayResult(this.merchantOrderNo,
                    channelId, -1, false);
            LogUtils.info("SytaNiaChannel", "submitPayResponse is error");
            return;
        }

        SubmitPayResponse.SubmitPayData.PaymentWayInfo paymentWayInfo = response
                .getData().getPaymentWayInfoVos().get(0);
        String url = paymentWayInfo.getPayParam();// h5
        LogUtils.debug("SytaNiaChannel", "SytaNia url = " + url);
        if (TextUtils.isEmpty(url)) {
            PayManager.getInstance().notifyPayResult(this.merchantOrderNo,
                    channelId, -3, false);
            return;
        }
        if (activityRef != null && activityRef.get() != null) {
            // Request code 101 makes the web page open for a result, so the launching activity can
            // receive it in onActivityResult.
            ARouter.getInstance().build("/app/web_activity").withString("com.vivo.space.ikey.WEB_URL", url)
                    .navigation(activityRef.get(), 101);
        }
    }

    @Override
    public final void dispose() {
        super.dispose();
        LogUtils.debug("SytaNiaChannel", "onDestroy()");
        EventBus.getDefault().unregister(this);
        if (helper != null) {
            helper.dispose();
        }
    }

    public final String getStatus() {
        return status;
    }

    public final void handlePayResult() {
        LogUtils.debug("SytaNiaChannel", "handlePayResult() mStatus = " + status);

        // TextUtils.equals accepts a null status; for example, "2" reports -7001, while null or
        // "0" reports -7002.
        if (TextUtils.equals(status, "1")) {
            PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId,
                    0, true);
        } else if (TextUtils.equals(status, "2")) {
            PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId,
                    -7001, false);
        } else {
            PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId,
                    -7002, false);
        }
    }

    /**
     * EventBus 获取开元结果
     *
     * @param event status 0.默认 未做动作 1.success 2.failed
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TencentFaceResultEvent event) {
        LogUtils.debug("SytaNiaChannel", "TencentFaceResultEvent() event = " + event);
        if (event != null) {
            status = event.getStatus();
        }
    }

}
