/*
 * Opens the notification settings through SystemNotifyUtils.openNotifySettings using the stored
 * activity. This happens only when the web view's original URL passes the secure-domain check.
 */
package app.web.jsbridge;

import androidx.fragment.app.FragmentActivity;

import app.push.SystemNotifyUtils;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.ic.webkit.BaseWebView;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;

import security.WebSecUtils;

public final class JumpSystemNoticeCallBack implements CallBack {
	public final HtmlWebView webView;
	public final FragmentActivity activity;

	public JumpSystemNoticeCallBack(FragmentActivity activity, HtmlWebView webView) {
		this.webView = webView;
		this.activity = activity;
	}

	@Override
	public void onCallBack(String data, String jsCallbackFunc) {
		// The page never gets a JS reply, whether or not the check passes. Any exception thrown
		// while checking or opening is logged and swallowed.
		BaseWebView v = webView;
		FragmentActivity a = activity;
		try {
			LogUtils.debug("JavaHandler", "jumpSystemNotice： url = " + v.getOriginalUrl());
			if (WebSecUtils.isSecureDomain(v.getOriginalUrl())) {
				SystemNotifyUtils.openNotifySettings(a);
			} else {
				LogUtils.debug("JavaHandler", "jumpSystemNotice url not Security");
			}
		} catch (Exception e) {
			LogUtils.errorWithThrowable("JavaHandler", "jumpSystemNotice ex", e);
		}
	}
}
