/*
 * Stores the SE pay query outcome in the VIVOPAY_CARD setting that isWalletPayBindCard reads. The
 * flag becomes true only when the query reports at least one card; an error or zero cards writes
 * false.
 */
package app.pay.channel;

import android.os.Bundle;

import com.unionpay.UPQuerySEPayInfoCallback;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;

/**
 * 银联查询手机支持的SE PAY信息回调
 */
final class SePayInfoCallback implements UPQuerySEPayInfoCallback {
    public SePayInfoCallback() {
    }

    @Override
    public final void onError(String seName, String seType, String errorCode, String errorDesc) {
        LogUtils.debug("ChannelUtils", "getSEPayInfoError() seName=" + seName + ",errorCode=" + errorCode + ",seType=" + seType);
        SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.VIVOPAY_CARD", false);
    }

    @Override
    public final void onResult(String seName, String seType, int cardNumbers, Bundle bundle) {
        LogUtils.debug("ChannelUtils", "getSEPayInfo() seName=" + seName + ",cardNumbers=" + cardNumbers + ",seType=" + seType);
        // Any count of zero or less, not only zero, writes false.
        if (cardNumbers > 0) {
            SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.VIVOPAY_CARD", true);
        } else {
            SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.VIVOPAY_CARD", false);
        }
    }
}
