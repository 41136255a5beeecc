/*
 * Holds one order's state in two parts: a private copy of the launcher's string parameters, read
 * back through getters that each look up one fixed key, and the cashier's later choices, kept in
 * plain fields through setters. The constructor copies the map and seeds the four share fields
 * from it. After that the share fields and the map are separate, so changing one leaves the other
 * as it was. Getters backed by the map return null for a missing key, and field getters return
 * null until their setter runs.
 */
package app.logging;

import com.vivo.payment.cashier.data.CouponsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import payment.bean.InstallmentConfig;
import payment.bean.PayWay;
import payment.bean.SensitiveInfo;
import payment.bean.SubWay;

/**
 * One order being paid: the signed basic parameters the launcher was given (keys as the cashier
 * sends them: merchantOrderNo, orderNo, appId, sign, bizContent, ...) and what the cashier page
 * chose for it (pay way, bank, installments, coupon) before a channel submits it.
 */
public final class PayCallback {
    /**
     * Only the constructor fills this map in the shown code. getBasicParams hands out this same
     * instance, so a caller's put or remove changes what every key getter below returns.
     */
    private final HashMap<String, String> basicParams = new HashMap<>();
    private PayWay payWay;
    private SubWay subWay;
    private InstallmentConfig installmentConfig;
    /**
     * Written by setStagePeriodNum and read by getPeriodNum; the two method names differ, but both
     * use this field.
     */
    private String stagePeriodNum;
    /**
     * Has a setter but no getter; toString is the only place that reads it.
     */
    private String tradeAmount;
    private String payAmount;
    private CouponsBean selectedCoupon;
    private String tradeOrderNo;
    private String commodityDesc;
    private String shareTitle;
    private String shareImgUrl;
    private String shareDesc;
    private String shareLink;
    private String loginPhoneNumber;
    private String consigneeName;
    private String consigneePhoneNumber;
    private String consigneeAddress;
    private String unionPayDiscountCode;
    private SensitiveInfo sensitiveInformation;
    private String payType;
    private ArrayList<PayWay> payWays;
    private String govDiscountCode;
    private String assetId;
    private String categoryId;
    private String voucherId;
    private String energyLevel;

    /**
     * A null map leaves basicParams empty, so every key getter and the four share fields start as
     * null. putAll copies the entries, so later changes to the caller's map don't reach this
     * object. Example: {"merchantOrderNo":"M1","shareTitle":"T"} gives getMerchantOrderNo() "M1",
     * getShareTitle() "T" and getShareUrl() null.
     */
    public PayCallback(Map<String, String> basicParams) {
        if (basicParams != null) {
            this.basicParams.putAll(basicParams);
        }
        // The share values are read from the map only once, here. A later setShareTitle doesn't
        // update basicParams, and a put of "shareTitle" into the map doesn't change getShareTitle.
        this.shareTitle = this.basicParams.get("shareTitle");
        this.shareDesc = this.basicParams.get("shareDesc");
        this.shareImgUrl = this.basicParams.get("shareImgUrl");
        this.shareLink = this.basicParams.get("shareLink");
    }

    /**
     * Returns the live map, not a copy, so edits made through it are seen by the key getters
     * below.
     */
    public HashMap<String, String> getBasicParams() {
        return basicParams;
    }

    /**
     * Each key getter looks its key up at call time, so it reflects any edit made through
     * getBasicParams. It returns null when the key is absent and an empty string as it was stored.
     */
    public String getMerchantOrderNo() {
        return basicParams.get("merchantOrderNo");
    }

    public String getOrderNo() {
        return basicParams.get("orderNo");
    }

    public String getVivoOrderNo() {
        return basicParams.get("vivoOrderNo");
    }

    public String getMerchantName() {
        return basicParams.get("merchantName");
    }

    public String getAppId() {
        return basicParams.get("appId");
    }

    public String getVersion() {
        return basicParams.get("version");
    }

    public String getMethod() {
        return basicParams.get("method");
    }

    public String getTimestamp() {
        return basicParams.get("timestamp");
    }

    public String getSign() {
        return basicParams.get("sign");
    }

    public String getSignType() {
        return basicParams.get("signType");
    }

    public String getBizContent() {
        return basicParams.get("bizContent");
    }

    public String getPaymentWays() {
        return basicParams.get("paymentWays");
    }

    public String getOpenId() {
        return basicParams.get("openId");
    }

    public String getUserToken() {
        return basicParams.get("userToken");
    }

    public String getSourceType() {
        return basicParams.get("sourceType");
    }

    public String getSubmitParam() {
        return basicParams.get("submitParam");
    }

    public String getAdSpace() {
        return basicParams.get("adSpace");
    }

    /**
     * The chosen pay way is null until the cashier sets it; nothing here checks it against
     * getPaymentWays.
     */
    public PayWay getPayWay() {
        return payWay;
    }

    public void setPayWay(PayWay payWay) {
        this.payWay = payWay;
    }

    public SubWay getSubWay() {
        return subWay;
    }

    public void setSubWay(SubWay subWay) {
        this.subWay = subWay;
    }

    public InstallmentConfig getInstallmentConfig() {
        return installmentConfig;
    }

    public void setInstallmentConfig(InstallmentConfig installmentConfig) {
        this.installmentConfig = installmentConfig;
    }

    /**
     * Returns the value given to setStagePeriodNum, or null before any call.
     */
    public String getPeriodNum() {
        return stagePeriodNum;
    }

    public void setStagePeriodNum(String stagePeriodNum) {
        this.stagePeriodNum = stagePeriodNum;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    /**
     * Returns the coupon stored by setSelectedCoupon, or null when none has been chosen.
     */
    public CouponsBean getCouponInfo() {
        return selectedCoupon;
    }

    public void setSelectedCoupon(CouponsBean selectedCoupon) {
        this.selectedCoupon = selectedCoupon;
    }

    public String getTradeOrderNo() {
        return tradeOrderNo;
    }

    public void setTradeOrderNo(String tradeOrderNo) {
        this.tradeOrderNo = tradeOrderNo;
    }

    public void setCommodityDesc(String commodityDesc) {
        this.commodityDesc = commodityDesc;
    }

    /**
     * Returns the value seeded from "shareTitle" in the constructor, or the last value set, which
     * may be null.
     */
    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    /**
     * Reads shareImgUrl; the getter name doesn't match the map key it was seeded from.
     */
    public String getShareImageUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public String getShareDescription() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    /**
     * Returns the value seeded from "shareLink", or the last setShareLink value.
     */
    public String getShareUrl() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getLoginPhoneNumber() {
        return loginPhoneNumber;
    }

    public void setLoginPhoneNumber(String loginPhoneNumber) {
        this.loginPhoneNumber = loginPhoneNumber;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneePhoneNumber() {
        return consigneePhoneNumber;
    }

    public void setConsigneePhoneNumber(String consigneePhoneNumber) {
        this.consigneePhoneNumber = consigneePhoneNumber;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public String getUnionPayDiscountCode() {
        return unionPayDiscountCode;
    }

    public void setUnionPayDiscountCode(String unionPayDiscountCode) {
        this.unionPayDiscountCode = unionPayDiscountCode;
    }

    public SensitiveInfo getSensitiveInformation() {
        return sensitiveInformation;
    }

    public void setSensitiveInformation(SensitiveInfo sensitiveInformation) {
        this.sensitiveInformation = sensitiveInformation;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayWays(ArrayList<PayWay> payWays) {
        this.payWays = payWays;
    }

    public String getGovDiscountCode() {
        return govDiscountCode;
    }

    public void setGovDiscountCode(String govDiscountCode) {
        this.govDiscountCode = govDiscountCode;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public String getEnergyLevel() {
        return energyLevel;
    }

    public void setEnergyLevel(String energyLevel) {
        this.energyLevel = energyLevel;
    }

    @Override
    public String toString() {
        // Prints the merchant order number from the map plus the chosen pay way, sub way, period,
        // amounts, trade order number, description and pay type. Fields that are unset print as
        // "null", for example "PayCallback{merchantOrderNo=M1, payWay=null, ...}". It leaves out
        // sign, bizContent, tokens, phone numbers and consignee fields.
        return "PayCallback{merchantOrderNo=" + getMerchantOrderNo() + ", payWay=" + payWay + ", subWay=" + subWay
                + ", stagePeriodNum=" + stagePeriodNum + ", tradeAmount=" + tradeAmount + ", payAmount=" + payAmount
                + ", tradeOrderNo=" + tradeOrderNo + ", commodityDesc=" + commodityDesc + ", payType=" + payType + "}";
    }
}
