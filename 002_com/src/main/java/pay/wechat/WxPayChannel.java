/*
 * Pays an order through the WeChat app. payShare checks the submit response and takes the param
 * JSON of the WECHAT_APP payment way. It parses that into WxParamInfo, fills a PayReq, records the
 * prepay id against the order, registers the app id and sends the request, and each step that
 * fails reports its own negative code to PayManager. The static payInProgress and appId are set
 * along the way and read through the static getters; dispose and resetPayInProgress clear the
 * flag.
 */
package pay.wechat;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vivo.payment.PaymentBaseActivity;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.SelectedIndexHolder;

import app.logging.PayCallback;
import app.logging.PayManager;
import app.pay.channel.BasePayChannel;
import logging.ConcatLog;
import payment.bean.SubmitPayResponse;

public final class WxPayChannel extends BasePayChannel {

    /**
     * Static, so one flag is shared by every instance; it is set just after registerApp succeeds.
     */
    private static boolean payInProgress;
    /**
     * Holds the app id of the latest request; it is set before registration and sending, so it
     * stays set even when they fail.
     */
    private static String appId;

    public WxPayChannel(PaymentBaseActivity payActivity) {
        super(payActivity);
        this.channelId = "WECHAT_APP";
    }

    public static boolean isPayInProgress() {
        return payInProgress;
    }

    public static String getAppId() {
        return appId;
    }

    public static void resetPayInProgress() {
        payInProgress = false;
    }

    @Override
    public void payShare(String merchantOrderNo, SubmitPayResponse submitPayResponse, PayCallback callback) {
        ConcatLog.log("wx pay invoke, merchantOrderNo = ", merchantOrderNo, "WxPayChannel");
        // A missing response, missing data or an empty payment-way list is reported as -1.
        if (submitPayResponse == null || submitPayResponse.getData() == null
                || ArouterLogger.isListEmpty(submitPayResponse.getData().getPaymentWayInfoVos())) {
            PayManager.getInstance().notifyPayResult(this.merchantOrderNo, this.channelId, -1, false);
            LogUtils.info("WxPayChannel", "submitPayResponse is error");
            return;
        }

        Context context = activity.getApplicationContext();
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        if (msgApi.isWXAppInstalled()) {
            String payParam = "";

            // Null entries are skipped; if several entries have the code WECHAT_APP, the last
            // one's param wins.
            for (SubmitPayResponse.SubmitPayData.PaymentWayInfo payInfo : submitPayResponse.getData().getPaymentWayInfoVos()) {
                if (payInfo != null && "WECHAT_APP".equals(payInfo.getPaymentWayCode())) {
                    payParam = payInfo.getPayParam();
                }
            }

            LogUtils.debug("WxPayChannel", "requestWxPay() payParam=" + payParam);

            // An empty or missing param is reported as -1003.
            if (TextUtils.isEmpty(payParam)) {
                PayManager.getInstance().notifyPayResult(this.merchantOrderNo, channelId, -1003, false);
            } else {
                WxParamInfo wxParamInfo = null;
                if (!TextUtils.isEmpty(payParam)) {
                    Gson gson = new Gson();
                    // Malformed JSON is caught and logged, which leaves wxParamInfo null and leads
                    // to -1004 below.
                    try {
                        wxParamInfo = gson.fromJson(payParam, WxParamInfo.class);
                    } catch (JsonParseException e) {
                        LogUtils.errorWithThrowable("WxPayChannel", "parseWxDirectParamJson() wxPayJson parse error", e);
                    }
                }
                LogUtils.debug("WxPayChannel", "wxParamInfo:" + wxParamInfo);
                if (wxParamInfo == null) {
                    PayManager.getInstance().notifyPayResult(this.merchantOrderNo, channelId, -1004, false);
                    return;
                }
                PayReq req = new PayReq();
                req.appId = wxParamInfo.getAppId();
                req.partnerId = wxParamInfo.getPartnerId();
                req.prepayId = wxParamInfo.getPrepayId();
                req.packageValue = wxParamInfo.getPackageValue();
                req.nonceStr = wxParamInfo.getNonceStr();
                req.timeStamp = wxParamInfo.getTimeStamp();
                req.sign = wxParamInfo.getSign();

                appId = req.appId;
                //记录渠道订单号
                PayManager.getInstance().recordPrepay(req.prepayId, this.merchantOrderNo);
                // If registration fails, -1005 is reported and no request is sent.
                if (!msgApi.registerApp(req.appId)) {
                    PayManager.getInstance().notifyPayResult(this.merchantOrderNo, channelId, -1005, false);
                    return;
                }

                // Set before sendReq; only dispose and resetPayInProgress clear it again.
                payInProgress = true;
                SelectedIndexHolder.setSelectedIndex(2);

                // A false result from sendReq is reported as -1001; a true result only writes a
                // log line here.
                if (!msgApi.sendReq(req)) {
                    PayManager.getInstance().notifyPayResult(this.merchantOrderNo, channelId, -1001, false);
                } else {
                    ConcatLog.log("wx pay result succ, merchantOrderNo = ", merchantOrderNo, "WxPayChannel");
                }
            }
        } else {
            //没安装微信调用支付通道失败处理
            LogUtils.debug("WxPayChannel", "requestWxPay() result err, not install.");
            // Reports -1002 when WeChat is not installed.
            PayManager.getInstance().notifyPayResult(this.merchantOrderNo, channelId, -1002, false);
        }
    }

    @Override
    public void dispose() {
        // The shared flag is cleared after the base class's cleanup.
        super.dispose();
        payInProgress = false;
    }

}
