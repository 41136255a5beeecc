/*
 * Payment channel that starts a UPPayAssistEx payment from a pre-order response and turns each
 * outcome into a PayManager notification. payShare finds the UMS_CREDIT entry's payParam JSON,
 * parses it with Gson into UmsPayParamInfo and hands it to requestUmsPay; a failure at any step is
 * reported at once with a negative code. The final result arrives later through onActivityResult,
 * which the hosting activity must forward.
 */
package payment.ums;

import android.content.Intent;
import android.text.TextUtils;

import app.logging.PayCallback;
import app.logging.PayManager;
import app.pay.channel.BasePayChannel;
import app.logging.LogHelper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.unionpay.UPPayAssistEx;
import com.vivo.payment.PaymentBaseActivity;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.utils.LogUtils;

import pay2.UmsPayParamInfo;

import payment.bean.SubmitPayResponse;

/**
 * 银联云闪付
 **/
public final class UmsPayPeriodChannel extends BasePayChannel {


    /**
     * channelId is sent with every notifyPayResult call and matches the payment-way code that
     * payShare searches for.
     */
    public UmsPayPeriodChannel(PaymentBaseActivity activity) {
        super(activity);
        channelId = "UMS_CREDIT";
    }

    /**
     * 云闪付支付
     *
     * @param merchantOrderNo    预订单号
     * @param submitPayResponse  预下单响应信息
     * @param iPayCallback 支付回调
     */
    @Override
    public void payShare(String merchantOrderNo, SubmitPayResponse submitPayResponse, PayCallback iPayCallback) {
        LogHelper.logDebug("UmsPayPeriod doPayment, merchantOrderNo = ", merchantOrderNo, "UmsPayPeriodChannel");
        //非空判断解析payParam
        if (submitPayResponse != null && submitPayResponse.getData() != null
                && !ArouterLogger.isListEmpty(submitPayResponse.getData().getPaymentWayInfoVos())) {
            //获取云闪付支付参数Json
            String payParam = "";
            // The loop has no break, so when several entries carry UMS_CREDIT the last one wins.
            // With two such entries, only the second one's payParam is used.
            for (SubmitPayResponse.SubmitPayData.PaymentWayInfo info : submitPayResponse.getData().getPaymentWayInfoVos()) {
                if (info != null && "UMS_CREDIT".equals(info.getPaymentWayCode())) {
                    payParam = info.getPayParam();
                }
            }
            // When no entry matches, or the matching payParam is empty, -10004 is reported and
            // nothing is started.
            if (TextUtils.isEmpty(payParam)) {
                PayManager.getInstance().notifyPayResult(merchantOrderNo, this.channelId, -10004, false);
            } else {
                //解析云闪付相关参数
                UmsPayParamInfo iUmsPayParamInfo = null;
                try {
                    // payParam is already known to be non-empty here, so Gson always runs; a
                    // JsonParseException is logged and leaves the info null.
                    iUmsPayParamInfo = !TextUtils.isEmpty(payParam)
                            ? new Gson().fromJson(payParam, UmsPayParamInfo.class) : null;
                } catch (JsonParseException e) {
                    LogUtils.errorWithThrowable("UmsPayPeriodChannel", "parse payParam error", e);
                }
                // A payParam that Gson parses to null, or cannot parse, is reported with the same
                // -10004 code.
                if (iUmsPayParamInfo == null) {
                    PayManager.getInstance().notifyPayResult(merchantOrderNo, this.channelId, -10004, false);
                } else {
                    // This only launches the external flow. Success or failure is reported later
                    // from onActivityResult, so the finish log below does not mean the payment is
                    // done.
                    requestUmsPay(iUmsPayParamInfo, merchantOrderNo);
                    LogHelper.logDebug("UmsPayPeriod finish, merchantOrderNo = ", merchantOrderNo, "UmsPayPeriodChannel");
                }
            }
        } else {
            // A null response, null data or an empty payment-way list is reported as -1, a code
            // separate from the parsing failures.
            PayManager.getInstance().notifyPayResult(this.merchantOrderNo, this.channelId, -1, false);
            LogUtils.info("UmsPayPeriodChannel", "submitPayResponse is error");
        }
    }

    /**
     * Passes the parsed tn to UPPayAssistEx.startPay with this channel's activity. If starting
     * throws, the error is logged and -10005 is reported, so the caller never sees the exception.
     */
    private void requestUmsPay(UmsPayParamInfo iUmsPayParamInfo, String orderNo) {
        //启动云闪付支付
        try {
            UPPayAssistEx.startPay(activity, null, null, iUmsPayParamInfo.getTn(), "00");
        } catch (Exception e) {
            LogUtils.errorWithThrowable("UmsPayPeriodChannel", "requestUmsPay error", e);
            PayManager.getInstance().notifyPayResult(orderNo, this.channelId, -10005, false);
        }
    }

    /**
     * The UnionPay control's answer: pay_result success reports 0, fail -10001, cancel -10002 and
     * any other value -10003 (the same steps as VivoPayChannel's -600x). Without an order number or
     * a pay_result nothing is reported.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent intent, String merchantOrderNo) {
        LogUtils.debug("UmsPayPeriodChannel", "requestCode=" + requestCode + "resultCode=" + resultCode + "merchantOrderNo=" + merchantOrderNo);
        // requestCode and resultCode are only logged; the outcome rests entirely on the pay_result
        // extra.
        if (TextUtils.isEmpty(merchantOrderNo) || intent == null || intent.getExtras() == null) {
            return;
        }
        String payResult = intent.getExtras().getString("pay_result");
        if (TextUtils.isEmpty(payResult)) {
            return;
        }
        switch (payResult) {
            case "success":
                PayManager.getInstance().notifyPayResult(merchantOrderNo, this.channelId, 0, true);
                break;
            case "fail":
                PayManager.getInstance().notifyPayResult(merchantOrderNo, this.channelId, -10001, false);
                break;
            case "cancel":
                PayManager.getInstance().notifyPayResult(merchantOrderNo, this.channelId, -10002, false);
                break;
            default:
                PayManager.getInstance().notifyPayResult(merchantOrderNo, this.channelId, -10003, false);
                break;
        }
    }
}
