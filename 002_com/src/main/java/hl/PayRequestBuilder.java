package hl;

import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

import app.logging.PayCallback;
import payment.bean.PayWay;
import payment.bean.SubmitPayRequest;

/**
 * Builds the cashier submit of a card paid with the data entered on the screen: the order's pay
 * way and amount as BasePayChannel.submitPayment2 sends them, with the card's signing agreement,
 * bank, security code, validity and SMS data in the main entry's restInfo.
 */
public final class PayRequestBuilder {
    private static final String TAG = "PayRequestBuilder";

    private PayRequestBuilder() {
    }

    /**
     * A null order or pay way gives a request with no order fields, as submitPayment2 sends it;
     * the server then refuses it. Empty values are left out of restInfo.
     */
    public static SubmitPayRequest build(PayCallback orderInfo, String signAgreeId, String signBank, String cvv2,
                                         String validDate, String smsCode, String smsReceipt) {
        SubmitPayRequest request = new SubmitPayRequest();
        PayWay payWay = orderInfo == null ? null : orderInfo.getPayWay();
        if (payWay == null) {
            LogUtils.debug(TAG, "build() order or pay way is null");
            return request;
        }
        ArrayList<SubmitPayRequest.PaymentInfo> paymentInfos = new ArrayList<>();
        // The optional coupon entry comes first with amount "0", then the card's entry.
        if (orderInfo.getCouponInfo() != null) {
            SubmitPayRequest.PaymentInfo.RestInfo couponRestInfo = new SubmitPayRequest.PaymentInfo.RestInfo();
            couponRestInfo.setUserCouponNo(orderInfo.getCouponInfo().getUserCouponNo());
            couponRestInfo.setComboPaymentWayCode(payWay.getPaymentWayCode());
            SubmitPayRequest.PaymentInfo couponInfo = new SubmitPayRequest.PaymentInfo();
            couponInfo.setPayType(payWay.getPayType());
            couponInfo.setPaymentWayCode(orderInfo.getCouponInfo().getPaymentWayCode());
            couponInfo.setPayAmount("0");
            couponInfo.setRestInfo(couponRestInfo);
            paymentInfos.add(couponInfo);
        }
        SubmitPayRequest.PaymentInfo.RestInfo restInfo = new SubmitPayRequest.PaymentInfo.RestInfo();
        if (!TextUtils.isEmpty(signAgreeId)) {
            restInfo.setBankcardId(signAgreeId);
        }
        if (!TextUtils.isEmpty(signBank)) {
            restInfo.setBankCode(signBank);
        }
        if (!TextUtils.isEmpty(cvv2)) {
            restInfo.setCvv2(cvv2);
        }
        if (!TextUtils.isEmpty(validDate)) {
            restInfo.setValidDate(validDate);
        }
        if (!TextUtils.isEmpty(smsCode)) {
            restInfo.setSmsCode(smsCode);
        }
        if (!TextUtils.isEmpty(smsReceipt)) {
            restInfo.setSmsReceipt(smsReceipt);
        }
        if (!TextUtils.isEmpty(orderInfo.getPeriodNum())) {
            restInfo.setPeriodNum(orderInfo.getPeriodNum());
        }
        if (orderInfo.getSensitiveInformation() != null) {
            restInfo.setSensitiveInformation(orderInfo.getSensitiveInformation());
        }
        SubmitPayRequest.PaymentInfo paymentInfo = new SubmitPayRequest.PaymentInfo();
        paymentInfo.setPayType(payWay.getPayType());
        paymentInfo.setPaymentWayCode(payWay.getPaymentWayCode());
        paymentInfo.setPayAmount(orderInfo.getPayAmount());
        paymentInfo.setRestInfo(restInfo);
        paymentInfos.add(paymentInfo);
        request.setAppId(orderInfo.getAppId());
        request.setTradeOrderNo(orderInfo.getTradeOrderNo());
        request.setTotalPayAmount(orderInfo.getPayAmount());
        request.setPaymentInfos(paymentInfos);
        if (!TextUtils.isEmpty(orderInfo.getLoginPhoneNumber())) {
            request.setLoginPhoneNumber(orderInfo.getLoginPhoneNumber());
        }
        if (!TextUtils.isEmpty(orderInfo.getConsigneeName())) {
            request.setConsigneeName(orderInfo.getConsigneeName());
        }
        if (!TextUtils.isEmpty(orderInfo.getConsigneePhoneNumber())) {
            request.setConsigneePhoneNumber(orderInfo.getConsigneePhoneNumber());
        }
        if (!TextUtils.isEmpty(orderInfo.getConsigneeAddress())) {
            request.setConsigneeAddress(orderInfo.getConsigneeAddress());
        }
        request.setAdSpace(orderInfo.getAdSpace());
        return request;
    }
}
