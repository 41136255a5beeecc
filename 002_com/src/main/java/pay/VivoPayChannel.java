/*
 * Pays an order through UnionPay secure element payment, with a wallet app as the fallback.
 * payShare hands the server's submit-pay response to submitPayResponse, which picks this channel's
 * payment-way entry, parses its payParam JSON and asks UPPayAssistEx for SE pay info.
 * SePayInfoCallback then starts SE payment, opens the wallet or reports a failure code. Each
 * outcome is reported through PayManager.notifyPayResult with the order number and channel id, and
 * onActivityResult maps the wallet's answer to a result code.
 */
package pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.vivo.payment.PaymentBaseActivity;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.utils.LogUtils;

import app.logging.PayCallback;
import app.logging.PayManager;
import app.pay.channel.BasePayChannel;
import payment.bean.SubmitPayResponse;

public final class VivoPayChannel extends BasePayChannel {

    /**
     * Carries the order number and parsed parameters from submitPayResponse into the SE pay info
     * reply, so reports and startSEPay refer to the same order.
     */
    class SePayInfoCallback implements UPQuerySEPayInfoCallback {
        final String merchantOrderNo;
        final VivoPayParamInfo payParamInfo;

        SePayInfoCallback(String merchantOrderNo, VivoPayParamInfo payParamInfo) {
            this.merchantOrderNo = merchantOrderNo;
            this.payParamInfo = payParamInfo;
        }

        @Override
        public final void onError(String seName, String seType, String errorCode, String errorDesc) {
            StringBuilder sb = androidx.constraintlayout.core.parser.a_2.a("onError() seName=", seName, ",seType=", seType, ",errorCode=");
            sb.append(errorCode);
            sb.append(",errorDesc=");
            sb.append(errorDesc);
            LogUtils.info("VivoPayChannel", sb.toString());
            // Codes "04" and "02" go to gotoWallet; "01" reports -6008; any other code, null
            // included, reports -6007. For example, errorCode "02" opens the wallet and reports
            // nothing here.
            if (!"04".equals(errorCode) && !"02".equals(errorCode)) {
                if ("01".equals(errorCode)) {
                    PayManager.getInstance().notifyPayResult(this.merchantOrderNo, channelId, -6008, false);
                    return;
                } else {
                    LogUtils.info("VivoPayChannel", "onError() other error");
                    PayManager.getInstance().notifyPayResult(this.merchantOrderNo, channelId, -6007, false);
                    return;
                }
            }
            gotoWallet(VivoPayChannel.this);
        }

        @Override
        public final void onResult(String seName, String seType, int cardNumbers, Bundle bundle) {
            androidx.constraintlayout.widget.a_2.e(androidx.constraintlayout.widget.b_2.a(cardNumbers, "onResult() seName=", seName, ",cardNumbers=", ",seType="), seType, "VivoPayChannel");
            // A positive card count starts SE payment with the parsed transaction number; if
            // startSEPay throws, the order is reported with -6005.
            if (cardNumbers > 0) {
                LogUtils.debug("VivoPayChannel", "onResult() startSEPay");
                try {
                    VivoPayChannel vivoPayChannel = VivoPayChannel.this;
                    UPPayAssistEx.startSEPay(vivoPayChannel.activity, null, null, this.payParamInfo.getTransactionNo(), "00", "33");
                    return;
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("VivoPayChannel", "startSEPay ex=", e);
                    PayManager.getInstance().notifyPayResult(this.merchantOrderNo, VivoPayChannel.this.channelId, -6005, false);
                    return;
                }
            }
            // Zero cards opens the wallet; a negative count reports -6006.
            if (cardNumbers == 0) {
                gotoWallet(VivoPayChannel.this);
            } else {
                LogUtils.info("VivoPayChannel", "onResult() other");
                PayManager.getInstance().notifyPayResult(this.merchantOrderNo, VivoPayChannel.this.channelId, -6006, false);
            }
        }
    }

    public VivoPayChannel(PaymentBaseActivity paymentBaseActivity) {
        super(paymentBaseActivity);
        this.channelId = "VIVO_PAY";
    }

    /**
     * Opens the wallet's card list through a VIEW intent built from a fixed deep link. With
     * payType 1 it is started for a result under request code 201; any other payType only starts
     * the activity. A failed launch is only logged, so no pay result is reported for it.
     */
    static void gotoWallet(VivoPayChannel vivoPayChannel) {
        LogUtils.info("VivoPayChannel", "gotoWallet()");
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("vivowallet://com.vivo.wallet/nfc_bankcard/cardlist_activity?activity_type=1&bu_source=5&ig=2&f_spm=9_8_329_31_233_20220712"));
            if (vivoPayChannel.payType == 1) {
                vivoPayChannel.activity.startActivityForResult(intent, 201);
            } else {
                vivoPayChannel.activity.startActivity(intent);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("VivoPayChannel", "ex=", e);
        }
    }

    /**
     * Returns true only once the SE pay info query has started; every false return has already
     * reported the failure. A null response, missing data or an empty payment-way list reports -1,
     * and a missing or unparsable payParam reports -6004.
     */
    private boolean submitPayResponse(SubmitPayResponse submitPayResponse, String merchantOrderNo) {
        VivoPayParamInfo vivoPayParamInfo;
        if (submitPayResponse == null || submitPayResponse.getData() == null || ArouterLogger.isListEmpty(submitPayResponse.getData().getPaymentWayInfoVos())) {
            PayManager.getInstance().notifyPayResult(merchantOrderNo, this.channelId, -1, false);
            LogUtils.info("VivoPayChannel", "submitPayResponse is error");
            return false;
        }
        String payParam = "";
        // The loop does not stop at a match, so the last non-null entry with this channel's code
        // wins; if that entry's payParam is empty, the order gets -6004.
        for (SubmitPayResponse.SubmitPayData.PaymentWayInfo paymentWayInfo : submitPayResponse.getData().getPaymentWayInfoVos()) {
            if (paymentWayInfo != null && "VIVO_PAY".equals(paymentWayInfo.getPaymentWayCode())) {
                payParam = paymentWayInfo.getPayParam();
            }
        }
        if (TextUtils.isEmpty(payParam)) {
            PayManager.getInstance().notifyPayResult(merchantOrderNo, this.channelId, -6004, false);
            return false;
        }
        if (TextUtils.isEmpty(payParam)) {
            vivoPayParamInfo = null;
        } else {
            // Gson returns null for an empty or literal null document and throws
            // JsonSyntaxException on malformed JSON. That exception is treated as a null result.
            try {
                vivoPayParamInfo = (VivoPayParamInfo) new Gson().fromJson(payParam, VivoPayParamInfo.class);
            } catch (JsonParseException e) {
                LogUtils.errorWithThrowable("VivoPayChannel", "parse payParam ex=", e);
                vivoPayParamInfo = null;
            }
        }
        if (vivoPayParamInfo == null) {
            PayManager.getInstance().notifyPayResult(merchantOrderNo, this.channelId, -6004, false);
            return false;
        }
        // From here the outcome is reported by SePayInfoCallback, not by this method.
        UPPayAssistEx.getSEPayInfo(this.activity, new SePayInfoCallback(merchantOrderNo, vivoPayParamInfo));
        return true;
    }

    /**
     * The result of submitPayResponse only decides whether the finish line is logged, because
     * failures were reported inside it.
     */
    @Override
    public final void payShare(String merchantOrderNo, SubmitPayResponse response, PayCallback callback) {
        StringBuilder sb = new StringBuilder("vivopay doPayment, merchantOrderNo = ");
        sb.append(merchantOrderNo);
        LogUtils.debug("VivoPayChannel", sb.toString());
        if (submitPayResponse(response, merchantOrderNo)) {
            StringBuilder sb2 = new StringBuilder("vivopay finish, merchantOrderNo = ");
            sb2.append(merchantOrderNo);
            LogUtils.debug("VivoPayChannel", sb2.toString());
        }
    }

    /**
     * requestCode is only logged, not checked. An empty order number returns without a report,
     * resultCode 201 reports -6009, and a missing intent, missing extras or empty pay_result also
     * returns without a report.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent intent, String merchantOrderNo) {
        StringBuilder sb = new StringBuilder("requestCode=");
        sb.append(requestCode);
        sb.append("resultCode=");
        sb.append(resultCode);
        sb.append("data=");
        sb.append(intent);
        sb.append("merchantOrderNo=");
        sb.append(merchantOrderNo);
        LogUtils.debug("VivoPayChannel", sb.toString());
        if (TextUtils.isEmpty(merchantOrderNo)) {
            LogUtils.info("VivoPayChannel", "merchantOrderNo is empty");
            return;
        }
        if (resultCode == 201) {
            PayManager.getInstance().notifyPayResult(merchantOrderNo, this.channelId, -6009, false);
            return;
        }
        if (intent == null || intent.getExtras() == null) {
            LogUtils.info("VivoPayChannel", "data is empty");
            return;
        }
        String payResult = intent.getExtras().getString("pay_result");
        if (TextUtils.isEmpty(payResult)) {
            return;
        }
        LogUtils.debug("VivoPayChannel", "pay_result=" + payResult);
        String channelId = this.channelId;
        // payResult is non-null here because TextUtils.isEmpty returned false, so the string
        // switch cannot throw; "success" maps to 0 with true, and any value outside the three
        // cases maps to -6003.
        switch (payResult) {
            case "success":
                PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId, 0, true);
                break;
            case "cancel":
                PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId, -6002, false);
                break;
            case "fail":
                PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId, -6001, false);
                break;
            default:
                PayManager.getInstance().notifyPayResult(merchantOrderNo, channelId, -6003, false);
                break;
        }
    }
}
