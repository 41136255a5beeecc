/*
 * Answers a page's question whether wallet pay is open by replying {"open": boolean} with the
 * value from ChannelUtils.isWalletPayBindCard.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;

import app.logging.LogHelper;
import app.pay.channel.ChannelUtils;

import org.json.JSONObject;

final class VivopayOpenHandler implements CallBack {

    final HtmlWebView webView;

    VivopayOpenHandler(HtmlWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onCallBack(String param, String response) {
        LogHelper.logConcatenated("data=", param, ",response=", response, "CashierJavaHandler");
        try {
            // The state is read again on each call; the request data is only logged.
            boolean isOpen = ChannelUtils.isWalletPayBindCard();
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("open", isOpen);
            String responseData = jsonObj.toString();
            LogUtils.debug("CashierJavaHandler", "responseStr=" + responseData);
            webView.callJs(response, null, responseData);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("CashierJavaHandler", "getVivoPayOpen() ex=", e);
        }
    }

}
