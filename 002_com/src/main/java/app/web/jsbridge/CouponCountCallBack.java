/*
 * Parses the integer "count" from the JSON sent by page script and stores it, as a string, as the
 * coupon count on the UserInfoManager singleton.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import app.cashier.ErrorLogUtil;
import app.json.JsonParserUtil2;
import account2.UserInfoManager;

import org.json.JSONObject;

final class CouponCountCallBack implements CallBack {
    public CouponCountCallBack() {
    }

    @Override // com.vivo.ic.multiwebview.CallBack
    public final void onCallBack(String str, String str2) {
        try {
            int iIntValue = JsonParserUtil2.getInt("count", new JSONObject(str));
            LogUtils.debug("JavaHandler", "coupon count: " + iIntValue);
            // A negative count leaves the stored value unchanged. Malformed JSON throws from the
            // JSONObject constructor and is only logged.
            if (iIntValue >= 0) {
                UserInfoManager.getInstance().setCouponCount(String.valueOf(iIntValue));
            }
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder(" e: "), "JavaHandler");
        }
    }
}
