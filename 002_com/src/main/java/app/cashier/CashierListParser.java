/*
 * Turns the cashier JSON response into a CashierInfo with Gson and tags each pay way with a
 * category derived from its code, so later code can group ways as quick, stage, delegate or other
 * pay. Empty input yields null. Any exception during parsing or tagging is logged and also yields
 * null. parseCoupons separately prepares coupon lists for display.
 */
package app.cashier;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.device.SystemInfoUtils;
import app.json.DataParser;
import app.theme.TrackParametersCreator;
import com.vivo.payment.cashier.data.CouponsBean;
import payment.bean.CashierInfo;
import payment.bean.PayWay;

/**
 * 收银台列表解析器
 */
public final class CashierListParser extends DataParser {

    private static final String TAG = "CashierListParser";

    @Override
    public final Object parseData(String data) {
        LogUtils.debug(TAG, "parseData() start.");
        Object obj = null;
        if (TextUtils.isEmpty(data)) {
            LogUtils.error(TAG, "parseData() data is null");
            return null;
        }
        try {
            CashierInfo cashierInfo = new Gson().fromJson(data, CashierInfo.class);
            // On foldable devices, a response with code "30000" and biz code TRADE_HAS_SUCCESS is
            // returned at once, so its pay ways are never tagged.
            if (SystemInfoUtils.isFoldableDevice()) {//折叠屏屏幕
                if ("30000".equals(cashierInfo.getCode()) && "TRADE_HAS_SUCCESS".equals(cashierInfo.getBizCode())) {
                    LogUtils.info(TAG, "foldable device payment has been completed");
                    return cashierInfo;
                }
            }
            // When there are no pay ways, the info is returned as parsed, with nothing tagged.
            if (cashierInfo != null && cashierInfo.getPayWays() != null && !cashierInfo.getPayWays().isEmpty()) {
                Iterator<PayWay> it = cashierInfo.getPayWays().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    PayWay way = it.next();
                    String paymentWayCode = way.getPaymentWayCode();
                    // This default stays when the code is empty or not listed below; for example,
                    // an unknown code maps to OTHER_PAY.
                    String paymentType = "OTHER_PAY";
                    if (!TextUtils.isEmpty(paymentWayCode)) {
                        switch (paymentWayCode) {
                            case "VIVO_PAY":
                            case "ALIPAY_APP":
                            case "UMS_PAY":
                            case "WECHAT_APP":
                                paymentType = "QUICK_PAY";
                                break;
                            case "WECHAT_CREDIT":
                            case "VIVO_CREDIT":
                            case "UMPAYER_CREDIT":
                            case "ANT_CREDIT":
                            case "UMS_CREDIT":
                                paymentType = "STAGE_PAY";
                                break;
                            case "SHARE_PAY":
                                paymentType = "DELEGATE_PAY";
                                break;
                            default:
                                break;
                        }
                    }
                    way.setPaymentType(paymentType);
                }
            }
            return cashierInfo;
        } catch (Exception e) {
            // Gson syntax errors and anything thrown while tagging end up here, and the caller
            // gets null rather than a partly parsed object.
            TrackParametersCreator.logException("parseData() Error=", TAG, e);
            return obj;
        }
    }

    /**
     * The coupons with their display times worked out (updateDisplayTimes); null entries are
     * dropped, and a null list stays null.
     */
    public final ArrayList<CouponsBean> parseCoupons(List<CouponsBean> coupons) {
        if (coupons == null) {
            return null;
        }
        // The list is sized to the input, which is an upper bound because null entries are
        // skipped; for example, [a, null, b] gives [a, b], and both are updated in place.
        ArrayList<CouponsBean> parsed = new ArrayList<>(coupons.size());
        for (CouponsBean coupon : coupons) {
            if (coupon != null) {
                coupon.updateDisplayTimes();
                parsed.add(coupon);
            }
        }
        return parsed;
    }
}
