/*
 * Payment channel for the ANT_CREDIT payment way. payShare takes that way's pay parameter from the
 * submit response, runs the Alipay SDK PayTask on a new thread, and posts the result map to a
 * handler on the main looper. The handler turns the SDK's resultStatus into a code and reports it
 * through PayManager. Bad input is reported at once with its own code and starts no thread. The
 * notify calls read merchantOrderNo and channelId from the inherited fields; payShare's parameter
 * of the same name is only logged.
 */
package app.huabei.channel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.logging.PayCallback;
import app.logging.PayManager;
import app.pay.channel.BasePayChannel;

import com.alipay.sdk.app.PayTask;
import com.vivo.payment.PaymentBaseActivity;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.utils.LogUtils;

import java.util.List;
import java.util.Map;

import logging.ConcatLog;

import payment.bean.SubmitPayResponse;

/**
 * Filename: HuabeiChannel.java
 */
public final class HuabeiChannel extends BasePayChannel {

    /**
     * Bound to the main looper, so the result is handled on the UI thread and not on the pay
     * thread. Only what 100, the value the pay runnable sends, is handled. A message with a null
     * obj returns without reporting any result.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message message) {
            if (message.what == 100) {
                Object object = message.obj;
                if (null == object) {
                    return;
                }
                Map<String, String> resultMap = (Map<String, String>) object;
                String payResult = resultMap.get("result");
                String payMemo = resultMap.get("memo");
                String payStatus = resultMap.get("resultStatus");

                androidx.constraintlayout.widget.a_2.e(androidx.constraintlayout.core.parser.a_2.a("huabei pay finish, resultCode = ",
                        payStatus, ", memo = ", payMemo, ", result = "), payResult, "HuabeiChannel");
                // 判断resultStatus 为9000则代表支付成功
                int resultCode = 0;
                // A null or non-numeric status falls back to 0, which reaches the default case and
                // is reported as -3008.
                try {
                    resultCode = Integer.parseInt(payStatus);
                } catch (Exception e) {
                    LogUtils.warn("HuabeiChannel", "huabei pay finish, parse err.");
                    resultCode = 0;
                }

                // Only 9000 reports success, with code 0. Each other listed status maps to its own
                // failure code; for example 6001 gives -3004, and any unlisted status gives -3008.
                switch (resultCode) {
                    case 9000:
                        //支付成功
                        PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId, 0, true);
                        break;
                    case 8000:
                        PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId, -3007, false);
                        break;
                    case 4000:
                        PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId, -3002, false);
                        break;
                    case 5000:
                        PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId, -3003, false);
                        break;
                    case 6001:
                        PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId, -3004, false);
                        break;
                    case 6002:
                        PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId, -3005, false);
                        break;
                    case 6004:
                        PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId, -3006, false);
                        break;
                    default:
                        PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId, -3008, false);
                        break;
                }
            }
        }
    };

    public HuabeiChannel(PaymentBaseActivity mActivity) {
        super(mActivity);
        // Set after super() and used as the channel id in every result this channel reports.
        channelId = "ANT_CREDIT";
    }

    @Override
    public final void payShare(String merchantOrderNo, SubmitPayResponse submitPayResponse,
                               PayCallback callback) {
        ConcatLog.log("huabei pay invoke, merchantOrderNo = ", merchantOrderNo, "HuabeiChannel");
        requestHuabei2(submitPayResponse);
    }

    private void requestHuabei2(SubmitPayResponse submitPayResponse) {
        // A null response, null data or an empty payment-way list is reported as -1 without
        // touching the SDK.
        if (submitPayResponse == null || submitPayResponse.getData() == null || ArouterLogger.isListEmpty(submitPayResponse.getData().getPaymentWayInfoVos())) {
            PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId, -1, false);
            LogUtils.error("HuabeiChannel", "submitPayResponse is error");
            return;
        }
        List<SubmitPayResponse.SubmitPayData.PaymentWayInfo> paymentWayInfos = submitPayResponse.getData().getPaymentWayInfoVos();
        String payParam = "";
        // Null entries are skipped. If several entries are ANT_CREDIT, the last one wins; with
        // none, payParam stays empty.
        for (SubmitPayResponse.SubmitPayData.PaymentWayInfo paymentWayInfo : paymentWayInfos) {
            if (paymentWayInfo != null && "ANT_CREDIT".equals(paymentWayInfo.getPaymentWayCode())) {
                payParam = paymentWayInfo.getPayParam();
            }
        }

        // logs the parameter and reports whether it is empty
        if (androidx.multidex.a_2.b("requestHuabei() payParam=", payParam, "HuabeiChannel", payParam)) {
            // An empty parameter, including the case where no ANT_CREDIT entry was found, is
            // reported as -3001 and no pay thread starts.
            PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId, -3001, false);
            return;
        }
        // A final copy so the anonymous runnable can capture it.
        final String orderInfo = payParam;
        Runnable payRunable = new Runnable() {
            @Override
            public final void run() {
                LogUtils.debug("HuabeiChannel", "huabei pay invoke run");
                PayTask alipay = new PayTask(activity);
                // payV2 returns its result map directly from the call, which is why it runs on a
                // separate thread and not the caller's.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // what 100 is the only value the main handler acts on.
                Message msg = new Message();
                msg.what = 100;
                msg.obj = result;
                mainHandler.sendMessage(msg);
            }
        };

        // A new plain thread is started for every payment attempt; it ends once the message is
        // posted.
        Thread payThread = new Thread(payRunable);
        payThread.start();
    }
}
