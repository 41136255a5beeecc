/*
 * Maps payment-way codes to channel objects and report codes, and decides which pay ways the
 * cashier may show. channelIds lists the ten codes that createChannel builds. filterPayChannel
 * keeps only those codes, with extra checks for VIVO_PAY through isWalletPayBindCard and for
 * SHARE_PAY through the share link. The card flag that isWalletPayBindCard reads is written by
 * SePayInfoCallback after querySePayInfo runs.
 */
package app.pay.channel;

import android.content.Context;
import android.text.TextUtils;

import app.payment.AliPayChannel;
import com.unionpay.UPPayAssistEx;
import com.vivo.payment.PaymentBaseActivity;
import com.vivo.space.component.NoticeBaseActivity;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import credit.SytaNiaChannel;
import app.huabei.channel.HuabeiChannel;
import payment.util.PaymentUtils;
import payment.ums.UmsPayPeriodChannel;
import pay2.UmsPayChannel;
import app.pay.union.UnionCreditChannel;
import pay.VivoPayChannel;
import pay.wechat.WxCreditChannel;
import pay.wechat.WxFriendPayChannel;
import pay.wechat.WxPayChannel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import payment.bean.CashierInfo;
import payment.bean.PayWay;

/**
 * Payment channel factory and utilities.
 */
public final class ChannelUtils {
    /**
     * Keep in step with createChannel and getChannelCode. A code listed here without a switch case
     * would pass the filter, but createChannel would return null for it.
     */
    public static final String[] channelIds = {"ALIPAY_APP", "WECHAT_APP", "VIVO_PAY", "ANT_CREDIT", "UMPAYER_CREDIT", "VIVO_CREDIT", "SHARE_PAY", "UMS_PAY", "UMS_CREDIT", "WECHAT_CREDIT"};

    /**
     * Returns null for a null, empty or unknown code, so callers must check. The isEmpty test also
     * matters because a String switch on null throws NullPointerException.
     */
    public static BasePayChannel createChannel(String channelId, PaymentBaseActivity paymentBaseActivity) {
        if (TextUtils.isEmpty(channelId)) {
            LogUtils.error("ChannelUtils", "channelId is empty!");
            return null;
        }
        BasePayChannel channel = null;
        switch (channelId) {
            case "ALIPAY_APP":
                return new AliPayChannel(paymentBaseActivity);
            case "WECHAT_APP":
                return new WxPayChannel(paymentBaseActivity);
            case "VIVO_PAY":
                return new VivoPayChannel(paymentBaseActivity);
            case "ANT_CREDIT":
                return new HuabeiChannel(paymentBaseActivity);
            case "UMPAYER_CREDIT":
                return new UnionCreditChannel(paymentBaseActivity);
            case "VIVO_CREDIT":
                return new SytaNiaChannel(paymentBaseActivity);
            case "SHARE_PAY":
                return new WxFriendPayChannel(paymentBaseActivity);
            case "UMS_PAY":
                return new UmsPayChannel(paymentBaseActivity);
            case "UMS_CREDIT":
                return new UmsPayPeriodChannel(paymentBaseActivity);
            case "WECHAT_CREDIT":
                return new WxCreditChannel(paymentBaseActivity);
            default:
                LogUtils.error("ChannelUtils", "channel pay err, unsupported channel.");
                return channel;
        }
    }

    /**
     * Unknown or null codes fall back to "1", the same as ALIPAY_APP. For example "WECHAT_CREDIT"
     * gives "13" and "" gives "1".
     */
    public static String getChannelCode(String channelId) {
        String valueOf = String.valueOf(1);
        if ("ALIPAY_APP".equals(channelId)) {
            valueOf = String.valueOf(1);
        } else if ("WECHAT_APP".equals(channelId)) {
            valueOf = String.valueOf(2);
        } else if ("ANT_CREDIT".equals(channelId)) {
            valueOf = String.valueOf(3);
        } else if ("SHARE_PAY".equals(channelId)) {
            valueOf = String.valueOf(5);
        } else if ("VIVO_PAY".equals(channelId)) {
            valueOf = String.valueOf(7);
        } else if ("VIVO_CREDIT".equals(channelId)) {
            valueOf = String.valueOf(9);
        } else if ("UMPAYER_CREDIT".equals(channelId)) {
            valueOf = String.valueOf(10);
        } else if ("UMS_PAY".equals(channelId)) {
            valueOf = String.valueOf(11);
        } else if ("UMS_CREDIT".equals(channelId)) {
            valueOf = String.valueOf(12);
        } else if ("WECHAT_CREDIT".equals(channelId)) {
            valueOf = String.valueOf(13);
        }
        return valueOf;
    }

    /**
     * Order of checks: the settings flag, with the cache flag as fallback, then brand phone, then
     * wallet package version at least 44700. Last, the tsmservice version must be 0 or less, or at
     * least 92. Example: bound, wallet 45000, tsm 0 gives true; tsm 50 gives false.
     */
    public static boolean isWalletPayBindCard() {
        boolean bound = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.VIVOPAY_CARD", false);
        LogUtils.debug("ChannelUtils", "isZentoPayBindCard()=" + bound);
        if (!bound) {
            bound = CachePreferences.getInstance().getBoolean("space_cc_vivopay_flag", false);
        }
        if (!AppInfoUtils.isBrandPhone()) {
            return false;
        }
        int packageVersionCode = PaymentUtils.getPackageVersionCode("com.vivo.wallet");
        LogUtils.debug("ChannelUtils", "zentoWalletVersion=" + packageVersionCode);
        if (packageVersionCode < 44700) {
            return false;
        }
        int packageVersionCode2 = PaymentUtils.getPackageVersionCode("com.unionpay.tsmservice");
        LogUtils.debug("ChannelUtils", "tsmVersion=" + packageVersionCode2);
        return (packageVersionCode2 <= 0 || packageVersionCode2 >= 92) && bound;
    }

    public static void querySePayInfo(NoticeBaseActivity noticeBaseActivity) {
        // The SE pay result arrives in SePayInfoCallback, which rewrites the VIVOPAY_CARD setting
        // read by isWalletPayBindCard.
        UPPayAssistEx.getSEPayInfo((Context) new WeakReference<>(noticeBaseActivity).get(), new SePayInfoCallback());
    }

    /**
     * The pay ways the cashier can pay through: codes that createChannel builds, VIVO_PAY only
     * with a card bound in the wallet (isWalletPayBindCard), SHARE_PAY only when the cashier info
     * carries the link a friend pays through. hasFailureCredit (a refresh after a vivo credit
     * status change) removes nothing: VIVO_CREDIT stays listed in every status.
     */
    public static ArrayList<PayWay> filterPayChannel(List<PayWay> payWays, CashierInfo cashierInfo, boolean hasFailureCredit) {
        LogUtils.debug("ChannelUtils", "filterPayChannel() hasFailureCredit=" + hasFailureCredit);
        ArrayList<PayWay> supported = new ArrayList<>();
        // A null list gives an empty result. Null entries and codes not in channelIds, including
        // null codes, are skipped.
        if (payWays == null) {
            return supported;
        }
        List<String> ids = Arrays.asList(channelIds);
        for (PayWay payWay : payWays) {
            if (payWay == null) {
                continue;
            }
            String code = payWay.getPaymentWayCode();
            if (!ids.contains(code)) {
                LogUtils.info("ChannelUtils", "filterPayChannel() unsupported channel " + code);
                continue;
            }
            // isWalletPayBindCard is evaluated again for each VIVO_PAY entry, so it rereads the
            // preferences and package versions every time.
            if ("VIVO_PAY".equals(code) && !isWalletPayBindCard()) {
                continue;
            }
            if ("SHARE_PAY".equals(code) && (cashierInfo == null || TextUtils.isEmpty(cashierInfo.getShareLink()))) {
                continue;
            }
            supported.add(payWay);
        }
        return supported;
    }
}
