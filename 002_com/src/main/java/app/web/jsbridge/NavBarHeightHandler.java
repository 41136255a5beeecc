/*
 * Replies with {"navBarHeight": px}, the navigation bar height that NavigationUtils reports for
 * the host activity.
 */
package app.web.jsbridge;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;

import app.device.NavigationUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class NavBarHeightHandler implements CallBack {

    final HtmlWebView webView;

    final FragmentActivity activity;

    NavBarHeightHandler(FragmentActivity activity, HtmlWebView webView) {
        this.webView = webView;
        this.activity = activity;
    }

    @Override
    public final void onCallBack(String param, String response) {
        CommonWebView webView = this.webView;
        // A null view ends the call with no reply, because the result can only be delivered
        // through the view.
        if (webView == null) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            int navigateBarHeight = NavigationUtils.getNavigationBarHeight(activity);
            object.put("navBarHeight", navigateBarHeight);
        } catch (JSONException e) {
            LogUtils.errorWithThrowable("JavaHandler", "ex", e);
        }
        LogUtils.debug("JavaHandler", "navBarHeight : " + object);
        // Even after a JSON error the callback runs, with an empty object if the height was not
        // stored.
        webView.callJs(response, null, object.toString());
    }

}
