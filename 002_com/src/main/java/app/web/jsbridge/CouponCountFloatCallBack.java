/*
 * Reads a float "count" from the page's JSON and, if it is not negative, saves it as a string
 * through setEncourageCount on the UserInfoManager singleton.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import app.cashier.ErrorLogUtil;
import app.json.JsonParserUtil2;
import account2.UserInfoManager;

import org.json.JSONObject;

final class CouponCountFloatCallBack implements CallBack {
    public CouponCountFloatCallBack() {
    }

    @Override // com.vivo.ic.multiwebview.CallBack
    public final void onCallBack(String str, String str2) {
        try {
            float f = JsonParserUtil2.getFloat("count", new JSONObject(str));
            LogUtils.debug("JavaHandler", "coupon count: " + f);
            // String.valueOf on a float keeps a decimal part, so a count of 3 is stored as "3.0".
            // Negative values are skipped.
            if (f >= 0.0f) {
                UserInfoManager.getInstance().setEncourageCount(String.valueOf(f));
            }
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder(" e: "), "JavaHandler");
        }
    }
}
