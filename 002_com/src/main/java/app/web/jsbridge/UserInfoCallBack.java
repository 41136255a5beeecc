/*
 * Sends the page a JSON object built from account data and device facts. The account data is the
 * summary, level and status from UserInfoManager. The recommendation model's length goes in as
 * modelVersion. The device facts are the market name, the brand check, RAM and storage. The reply
 * goes through the JS callback named in str2, and only after the WebView's original URL passes
 * WebSecUtils.isSecureDomain.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.web.widget.HtmlWebView;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.ewarranty.utils.StorageUtils;
import app.device.SystemInfoUtils;
import account2.UserInfoManager;
import account3.ResponseInfo;
import app.recommend2.ShopDetailRecommendAIHelper;
import app.connection2.Connection2;
import security.WebSecUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoCallBack implements CallBack {
    public final HtmlWebView webView;

    public UserInfoCallBack(HtmlWebView htmlWebView) {
        this.webView = htmlWebView;
    }

    @Override // com.vivo.ic.multiwebview.CallBack
    public final void onCallBack(String str, String str2) {
        HtmlWebView htmlWebView = this.webView;
        LogUtils.debug("JavaHandler", "userInfoForModel");
        JSONObject jSONObject = new JSONObject();
        try {
            // An insecure domain returns with no reply. A JSONException further down, by contrast,
            // still sends whatever fields were filled before it.
            if (!WebSecUtils.isSecureDomain(htmlWebView.getOriginalUrl())) {
                return;
            }
            ResponseInfo responseInfo = UserInfoManager.getInstance().getUserAccountInfo();
            String summary = "";
            int age;
            int status;
            // Without account info the defaults are an empty summary, -1 for age and 0 for sex.
            if (responseInfo != null) {
                summary = responseInfo.getSummary();
                age = responseInfo.getLevel();
                status = responseInfo.getStatus();
            } else {
                age = -1;
                status = 0;
            }
            // modelVersion is 0 when getModel returns null, and otherwise the getLength of the
            // returned Connection2.
            Connection2 recommendByModel = ShopDetailRecommendAIHelper.getInstance().getModel();
            jSONObject.put("modelVersion", recommendByModel == null ? 0L : recommendByModel.getLength());
            // The keys are filled from differently named getters: birthday from getSummary, age
            // from getLevel and sex from getStatus.
            jSONObject.put("birthday", summary);
            jSONObject.put("age", age);
            jSONObject.put("sex", status);
            jSONObject.put("model", SystemInfoUtils.getPhoneMarketName());
            jSONObject.put("isVivoPhone", AppInfoUtils.isBrandPhone());
            jSONObject.put("memory", StorageUtils.getPhoneRamTotal2());
            jSONObject.put("externalStorage", StorageUtils.getInternalStorageSize2());
        } catch (JSONException e) {
            LogUtils.errorWithThrowable("JavaHandler", "ex", e);
        }
        LogUtils.debug("JavaHandler", "userInfoForModel : " + jSONObject);
        // This runs outside the try, so a partly built object is still sent. For example, a
        // failure at "model" sends only modelVersion, birthday, age and sex.
        htmlWebView.callJs(str2, null, jSONObject.toString());
    }
}
