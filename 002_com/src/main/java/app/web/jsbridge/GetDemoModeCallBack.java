/*
 * Answers a page's request for the device demo flag. The flag is read only when the web view's
 * original URL passes the secure-domain check. It is then returned to the page through the named
 * JS callback.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;
import security.WebSecUtils;

public final class GetDemoModeCallBack implements CallBack {
	public final HtmlWebView webView;

	public GetDemoModeCallBack(HtmlWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onCallBack(String data, String jsCallbackFunc) {
		HtmlWebView v = webView;

		try {
			LogUtils.debug("JavaHandler", "getDemoMode： url = " + v.getOriginalUrl());
			// If the domain check fails, nothing is sent back, so the page's callback never fires.
			// Any exception is logged and swallowed.
			if (WebSecUtils.isSecureDomain(v.getOriginalUrl())) {
				String flag = AppInfoUtils.getDeviceDemoFlag();
				v.callJs(jsCallbackFunc, null, flag);
			} else {
				LogUtils.debug("JavaHandler", "getDemoMode url not Security");
			}
		} catch (Exception e) {
			LogUtils.errorWithThrowable("JavaHandler", "getDemoMode ex", e);
		}
	}
}
