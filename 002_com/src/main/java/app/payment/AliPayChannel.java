/*
 * Runs an Alipay app payment and turns the SDK result into a PayManager notification. payShare
 * finds the ALIPAY_APP parameters in the submit response and calls PayTask.payV2 on a new thread.
 * It then posts the result map as message 100 to a Handler on the main looper, which maps
 * resultStatus to a result code. A static paying flag is shared by every instance: it is set just
 * before the message is posted, and cleared by the handler or by dispose.
 */
package app.payment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.logging.PayCallback;
import app.logging.PayManager;
import app.pay.channel.BasePayChannel;

import com.alipay.sdk.app.PayTask;
import com.vivo.payment.PaymentBaseActivity;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.utils.LogUtils;

import java.util.Map;

import payment.bean.SubmitPayResponse;

/**
 * @Description : 支付宝支付处理类
 */

public final class AliPayChannel extends BasePayChannel
{
    /**
     * 是否在支付
     */
    private static boolean paying = false;

    /**
     * 处理支付宝返回的数据
     */
    private Handler handler;

    /**
     * Sets the channel id that is passed with every notification and creates the handler that
     * receives SDK results.
     */
    public AliPayChannel(PaymentBaseActivity activity)
    {
        super(activity);
        channelId = "ALIPAY_APP";
        // Binding to the main looper means result handling and notification run on the UI thread,
        // even though the payment itself runs on a worker thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 100:
                        if (msg.obj != null) {
                            // The map posted by the worker thread carries the SDK keys result,
                            // memo and resultStatus.
                            Map<String, String> payResult = (Map<String, String>)msg.obj;
                            String resultInfo = payResult.get("result");
                            String resultMemo = payResult.get("memo");
                            String resultStatus = payResult.get("resultStatus");
                            LogUtils.info("AliPayChannel", "ali pay finish, resultCode = " + resultStatus + ", memo = " + resultMemo + ", result = " + resultInfo);

                            int resultCode;
                            try {
                                // A missing or non-numeric status throws, falls to 0, and so ends
                                // in the default failure code -2008.
                                resultCode = Integer.parseInt(resultStatus);
                            } catch (Exception e) {
                                LogUtils.error("AliPayChannel", "ali pay finish, parse err.");
                                resultCode = 0;
                            }
                            // The flag is cleared before the listener hears the result, so
                            // isPaying reads false during the callback.
                            setPaying(false);
                            // Only 9000 is reported as success, with code 0. Each other known
                            // status has its own negative code, for example 6001 gives -2004.
                            switch (resultCode) {
                                case 9000:
                                    PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId, 0, true);
                                    break;
                                case 8000:
                                    PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId, -2007, false);
                                    break;
                                case 4000:
                                    PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId, -2002, false);
                                    break;
                                case 6001:
                                    PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId, -2004, false);
                                    break;
                                case 6002:
                                    PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId, -2005, false);
                                    break;
                                case 6004:
                                    PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId, -2006, false);
                                    break;
                                case 5000:
                                    PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId, -2003, false);
                                    break;
                                default:
                                    PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId, -2008, false);
                                    break;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * The merchantOrderNo argument is only logged; the notifications use the inherited field of
     * the same name, and callback is not used here.
     */
    @Override
    public void payShare(String merchantOrderNo, SubmitPayResponse submitPayResponse, PayCallback callback) {
        LogUtils.info("AliPayChannel", "ali pay invoke, merchantOrderNo = " + merchantOrderNo);
        submitPay(submitPayResponse);
    }

    private void submitPay(SubmitPayResponse submitPayResponse) {
        // A null response, null data or empty list of payment ways is reported as -1 without
        // calling the SDK.
        if (submitPayResponse == null || submitPayResponse.getData() == null || ArouterLogger.isListEmpty(submitPayResponse.getData().getPaymentWayInfoVos())) {
            PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId, -1, false);
            LogUtils.info("AliPayChannel", "submitPayResponse is error");
            return;
        }
        String payParam = "";
        // Null entries are skipped, and if several entries are ALIPAY_APP, the last one wins.
        for (SubmitPayResponse.SubmitPayData.PaymentWayInfo paymentWayInfo : submitPayResponse.getData().getPaymentWayInfoVos()) {
            if (paymentWayInfo == null) {
                continue;
            }
            if ("ALIPAY_APP".equals(paymentWayInfo.getPaymentWayCode())) {
                payParam = paymentWayInfo.getPayParam();
            }
        }
        LogUtils.debug("AliPayChannel", "requestAliPay() payParam=" + payParam);
        // When no ALIPAY_APP entry has a parameter string, the failure is reported as -2001.
        if (TextUtils.isEmpty(payParam)) {
            PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId, -2001, false);
            return;
        }
        final String finalPayParam = payParam;
        // payV2 blocks until the user finishes in Alipay, so the runnable runs on its own thread
        // and hands the result back through the handler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtils.debug("AliPayChannel", "ali pay invoke run");
                // 构造 PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(finalPayParam, true);
                // The flag is raised only after payV2 has returned, just before the message is
                // posted.
                setPaying(true);
                Message msg = new Message();
                msg.what = 100;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Resets the shared flag so that a disposed channel does not leave other instances reading
     * true.
     */
    @Override
    public void dispose() {
        super.dispose();
        paying = false;
    }

    /**
     * This flag is static, so it describes the whole process, not one channel instance.
     */
    public static boolean isPaying() {
        return paying;
    }

    public static void setPaying(boolean paying) {
        AliPayChannel.paying = paying;
    }
}
