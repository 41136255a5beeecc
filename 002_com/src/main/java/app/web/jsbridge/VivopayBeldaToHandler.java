/*
 * Starts a pay flow through BeldaToLauncher, using settings the page sends as JSON. The outcome
 * goes back to the page by loading a vivopayByBeldaToCallback script call into the view. The call
 * continues only when the helper check returns false and the activity is live; after that Gson
 * parses the settings.
 */
package app.web.jsbridge;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.fenlalin.utils.BeldaToLauncher;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.SpaceCommonUtil;
import com.vivo.space.web.widget.HtmlWebView;

import cashier.BeldaToResultCallback;
import beldato.BeldaToSettings;

final class VivopayBeldaToHandler implements CallBack {

    final FragmentActivity activity;

    final HtmlWebView webView;

    VivopayBeldaToHandler(FragmentActivity activity, HtmlWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public final void onCallBack(String param, String response) {
        String data = param;
        // Logs the incoming data; a true result from the helper ends the call here
        if (androidx.multidex.a_2.b("vivopayByBeldaTo() data=", data, "CashierJavaHandler", data)) return;
        FragmentActivity act = activity;
        // A missing or finishing activity stops the flow before parsing, so no pay flow is
        // launched for an activity that is going away.
        if (act == null || act.isFinishing()) return;
        try {
            BeldaToSettings setting = new Gson().fromJson(data, BeldaToSettings.class);
            LogUtils.debug("CashierJavaHandler", "vivopayByBeldaTo BeldaToSettings=" + setting);
            // The callback reads the webView field when a result arrives, so the result goes to
            // the view this handler was built with.
            BeldaToResultCallback callback = new BeldaToResultCallback() {

                @Override
                public void onPayResult(long stageType, String orderNo, boolean result) {
                    LogUtils.debug("CashierJavaHandler", "vivopayByBeldaTo() onPayResult() merchantOrderNo="
                            + orderNo + ",succeed=" + result + ",stateCode = " + stageType);
                    // Arguments are passed as strings in the order order number, result, stage
                    // type; for example ("A1", "true", "3") for a successful result at stage 3.
                    String js = SpaceCommonUtil.buildJsCallString("vivopayByBeldaToCallback", orderNo,
                            String.valueOf(result), String.valueOf(stageType));
                    // Results are delivered by loading a script string, not through the response
                    // callback, which this handler never uses.
                    webView.loadUrl(js);
                }

            };
            BeldaToLauncher.launchPay(act, setting, callback);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("CashierJavaHandler", "addJavaHandler vivopayByBeldaTo ex=", e);
        }
    }

}
