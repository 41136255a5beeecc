/*
 * Returns a fault score from FenlaLinRouterServiceImpl to the page as text through its JS
 * callback.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.space.fenlalin.utils.FenlaLinRouterServiceImpl;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;

public final class GetTempCallBack implements CallBack {
	public final HtmlWebView webView;

	public GetTempCallBack(HtmlWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onCallBack(String data, String jsCallbackFunc) {
		CommonWebView v = webView;

		LogUtils.debug("JavaHandler", "getTemp");
		try {
			// A new service instance is created on each call. String.valueOf turns the score into
			// text, so a score of 87 is sent as "87". If anything throws, the error is logged and
			// the page gets no reply.
			String ret = String.valueOf(new FenlaLinRouterServiceImpl().getFaultScore());
			LogUtils.debug("JavaHandler", "getTemp result = " + ret);
			v.callJs(jsCallbackFunc, null, ret);
		} catch (Exception e) {
			LogUtils.errorWithThrowable("JavaHandler", "getTemp error： ", e);
		}
	}
}
