/*
 * Starts gathering risk control parameters off the calling thread. A RiskControlTask is queued on
 * the app thread pool with a fresh, empty JSONObject and the page's callback name.
 */
package app.web.jsbridge;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;
import app.threading.AppThreadPool;
import security.WebSecUtils;

import org.json.JSONObject;

public final class RiskControlCallBack implements CallBack {
	public final FragmentActivity activity;
	public final HtmlWebView webView;

	public RiskControlCallBack(FragmentActivity activity, HtmlWebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	public void onCallBack(String data, String jsCallbackFunc) {
		JSONObject params = new JSONObject();
		FragmentActivity a = activity;

		// Both guards must pass: an activity must be present, and the current URL must pass the
		// secure-domain check. If either fails, nothing is queued and the page gets no reply.
		if (null != a) {
			HtmlWebView v = webView;
			if (WebSecUtils.isSecureDomain(v.getUrl())) {
				AppThreadPool.getInstance().execute(new RiskControlTask(params, a, v, jsCallbackFunc));
				LogUtils.debug("CashierJavaHandler", "getRiskControlParameters");
			}
		}
	}
}
