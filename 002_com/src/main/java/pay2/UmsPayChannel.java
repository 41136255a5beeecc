/*
 * Runs a UnionPay-backed payment for the UMS_PAY channel and reports outcomes through
 * PayManager.notifyPayResult. payShare takes the UMS_PAY entry's pay parameter from the submit
 * response, parses it as JSON into UmsPayParamInfo and launches the UnionPay control with its tn.
 * Any missing, empty or unparseable step reports a negative code and returns. A successful launch
 * reports nothing here; onActivityResult later turns the returned pay_result into a code.
 */
package pay2;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.unionpay.UPPayAssistEx;
import com.vivo.payment.PaymentBaseActivity;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.utils.LogUtils;

import app.logging.PayCallback;
import app.logging.PayManager;
import app.pay.channel.BasePayChannel;

import java.util.Iterator;

import logging.ConcatLog;

import payment.bean.SubmitPayResponse;
import payment.bean.SubmitPayResponse.SubmitPayData.PaymentWayInfo;

public final class UmsPayChannel extends BasePayChannel {
    public UmsPayChannel(PaymentBaseActivity paymentBaseActivity) {
        super(paymentBaseActivity);
        // channelId tags every result this channel reports.
        this.channelId = "UMS_PAY";
    }

    @Override // app.pay.channel.BasePayChannel
    public final void payShare(String merchantOrderNo, SubmitPayResponse submitPayResponse, PayCallback callback) {
        ConcatLog.log("UmsPay doPayment, merchantOrderNo = ", merchantOrderNo, "UmsPayChannel");
        // A null response, null data or an empty payment-way list falls through to the -1 report
        // at the end.
        if (submitPayResponse != null && submitPayResponse.getData() != null && !ArouterLogger.isListEmpty(submitPayResponse.getData().getPaymentWayInfoVos())) {
            Iterator it = submitPayResponse.getData().getPaymentWayInfoVos().iterator();
            String str = "";
            // Every entry is scanned and the last one whose code is UMS_PAY wins, so with
            // duplicates an earlier pay parameter is overwritten; null entries are skipped.
            while (it.hasNext()) {
                PaymentWayInfo paymentWayInfo = (PaymentWayInfo) it.next();
                if (paymentWayInfo != null && "UMS_PAY".equals(paymentWayInfo.getPaymentWayCode())) {
                    str = paymentWayInfo.getPayParam();
                }
            }
            // No UMS_PAY entry, or one with an empty pay parameter, reports -9004.
            if (TextUtils.isEmpty(str)) {
                PayManager.getInstance().notifyPayResult(merchantOrderNo, this.channelId, -9004, false);
                return;
            }
            UmsPayParamInfo umsPayParamInfo;
            try {
                // Gson can yield null, and malformed input throws JsonParseException; both leave
                // umsPayParamInfo null.
                umsPayParamInfo = TextUtils.isEmpty(str) ? null : (UmsPayParamInfo) new Gson().fromJson(str, UmsPayParamInfo.class);
            } catch (JsonParseException e) {
                LogUtils.errorWithThrowable("UmsPayChannel", "parse payParam error", e);
                umsPayParamInfo = null;
            }
            // A null or unparseable parse result also reports -9004.
            if (umsPayParamInfo == null) {
                PayManager.getInstance().notifyPayResult(merchantOrderNo, this.channelId, -9004, false);
                return;
            }
            try {
                // The activity and the parsed tn go to UPPayAssistEx.startPay; any exception from
                // it reports -9005 instead.
                UPPayAssistEx.startPay(this.activity, null, null, umsPayParamInfo.getTn(), "00");
            } catch (Exception e) {
                LogUtils.errorWithThrowable("UmsPayChannel", "requestUmsPay error", e);
                PayManager.getInstance().notifyPayResult(merchantOrderNo, this.channelId, -9005, false);
            }
            // Logged both after a successful launch and after a -9005 failure.
            ConcatLog.log("UmsPay finish, merchantOrderNo = ", merchantOrderNo, "UmsPayChannel");
            return;
        }
        // This report uses the inherited merchantOrderNo field, not the payShare argument, and is
        // followed by an info log.
        PayManager.getInstance().notifyPayResult(this.merchantOrderNo, this.channelId, -1, false);
        LogUtils.info("UmsPayChannel", "submitPayResponse is error");
    }

    /**
     * The UnionPay control's answer: pay_result success reports 0, fail -9001, cancel -9002 and
     * any other value -9003 (the same steps as VivoPayChannel's -600x). Without an order number or
     * a pay_result nothing is reported.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent intent, String merchantOrderNo) {
        // Logs the raw values before any check, so even ignored calls appear in the debug log.
        LogUtils.debug("UmsPayChannel", "requestCode=" + requestCode + "resultCode=" + resultCode + "merchantOrderNo=" + merchantOrderNo);
        // A null intent, or one without extras, is ignored just like an empty order number.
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
                PayManager.getInstance().notifyPayResult(merchantOrderNo, this.channelId, -9001, false);
                break;
            case "cancel":
                PayManager.getInstance().notifyPayResult(merchantOrderNo, this.channelId, -9002, false);
                break;
            default:
                PayManager.getInstance().notifyPayResult(merchantOrderNo, this.channelId, -9003, false);
                break;
        }
    }
}
