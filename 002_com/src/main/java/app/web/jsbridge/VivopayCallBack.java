/*
 * Launches the native cashier for a payment the page requests. Report fields from the JSON payload
 * are recorded in PayManager's report parameters, and ShareParams are built from the decoded trade
 * URL. The result comes back asynchronously and is delivered by loading a JS call string into the
 * web view. A successful payment is also posted on the EventBus.
 */
package app.web.jsbridge;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.json.JsonParserUtil2;
import cashier.PayCallback;
import app.logging.PayManager;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.forum.share.helper.ShareParams;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.CashierPayLauncher;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.web.widget.HtmlWebView;

import org.greenrobot.eventbus.EventBus;
import net.welrolor.ActiveFlag;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;

final class VivopayCallBack implements CallBack {
    final FragmentActivity activity;
    final HtmlWebView webView;

    VivopayCallBack(FragmentActivity activity, HtmlWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onCallBack(String data, String jsCallbackFunc) {
        // When this helper call returns true, the handler returns before it touches the activity.
        if (androidx.multidex.a_2.b("vivopayByUnifiedpayment() data: ", data, "CashierJavaHandler", data)) return;
        Activity a = activity;
        // A missing or finishing activity cannot host the payment flow, so the call is dropped
        // without a reply.
        if (null == a || a.isFinishing()) return;
        try {
            JSONObject json = new JSONObject(data);
            String payAppTradeUrl = JsonParserUtil2.getStringOrDefault("payAppTradeUrl", json, null);
            try {
                // Decodes the percent-encoded trade URL; for example, a%3Db becomes a=b. If
                // payAppTradeUrl is missing it stays null and decode throws, so the outer catch
                // logs the error and payment never starts.
                payAppTradeUrl = URLDecoder.decode(payAppTradeUrl, "utf-8");
            } catch (UnsupportedEncodingException e) {
                LogUtils.errorWithThrowable("CashierJavaHandler", "addJavaHandler vivopayByUnifiedpayment UEE ex=", e);
            }
            String pageSource = JsonParserUtil2.getStringOrDefault("pageSource", json, "");
            PayManager.getInstance().getReportParams().put("source", pageSource);
            String planId = JsonParserUtil2.getStringOrDefault("planId", json, "");
            PayManager.getInstance().getReportParams().put("plan_id", planId);
            String testId = JsonParserUtil2.getStringOrDefault("testId", json, "");
            PayManager.getInstance().getReportParams().put("test_id", testId);
            String orderId = JsonParserUtil2.getStringOrDefault("orderId", json, "");
            PayManager.getInstance().getReportParams().put("order_id", orderId);
            CachePreferences.getInstance().getBoolean("com.vivo.space.spkey.NATIVE_CASHIER_IGNORE_HTTPS", false);
            ShareParams shareParams = new ShareParams(payAppTradeUrl);

            // Empty fields get fallbacks after parsing. If orderId is empty, order_id is taken
            // from the orderNo entry of the ShareParams map. If pageSource is empty, source
            // becomes orderList.
            if (TextUtils.isEmpty(orderId)) {
                PayManager.getInstance().getReportParams().put("order_id", (String) shareParams.getMap().get("orderNo"));
            }
            if (TextUtils.isEmpty(pageSource)) {
                PayManager.getInstance().getReportParams().put("source", "orderList");
            }
            CashierPayLauncher.startPay(a, shareParams, new PayCallback() {
                @Override
                public void onPayResult(long stateCode, String merchantOrderNo, boolean isPaySuccess) {
                    LogUtils.debug("CashierJavaHandler", "vivopayByUnifiedpayment()  merchantOrderNo=" + merchantOrderNo + ",succeed=" + isPaySuccess + ",stateCode = " + stateCode);
                    String callbackString = SpaceCommonUtil.buildJsCallString("vivopayByUnifiedpaymentCallback", merchantOrderNo, String.valueOf(isPaySuccess), String.valueOf(stateCode));
                    // The page is answered by loading a call string built from a fixed function
                    // name, the merchant order number, the success flag and the state code, all as
                    // text.
                    webView.loadUrl(callbackString);
                    if (isPaySuccess) {
                        // Only a successful payment posts ActiveFlag(0); a failed one is only
                        // reported to the page.
                        EventBus.getDefault().post(new ActiveFlag(0));
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.errorWithThrowable("CashierJavaHandler", "addJavaHandler vivopayByUnifiedpayment ex=", e);
        }
    }
}
