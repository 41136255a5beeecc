/*
 * Reports to a page on a secure domain whether system notifications are enabled. The reply goes
 * through the named JS callback: "1" means enabled and "-1" means disabled.
 */
package app.web.jsbridge;

import androidx.core.app.NotificationManagerCompat;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;
import security.WebSecUtils;

public final class GetSystemNoticeStatusCallBack implements CallBack {
	public final HtmlWebView webView;

	public GetSystemNoticeStatusCallBack(HtmlWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onCallBack(String data, String jsCallbackFunc) {
		HtmlWebView v = webView;

		try {
			LogUtils.debug("JavaHandler", "getSystemNoticeStatus： url = " + v.getOriginalUrl());
			if (WebSecUtils.isSecureDomain(v.getOriginalUrl())) {
				// Defaults to true. If the notification query throws, the inner catch logs it and
				// the page is still told "1" instead of getting no reply.
				boolean switchFlag = true;
				try {
					switchFlag = NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled();
					LogUtils.debug("SystemNotifyUtils", "reportPushInterceptionMessage: sysNotifyEnabled " + switchFlag);
				} catch (Exception e) {
					LogUtils.errorWithThrowable("SystemNotifyUtils", "getSystemPushSwitch error = ", e);
				}
				v.callJs(jsCallbackFunc, null, switchFlag ? "1" : "-1");
			} else {
				LogUtils.debug("JavaHandler", "getSystemNoticeStatus url not Security");
			}
		} catch (Exception e) {
			LogUtils.errorWithThrowable("JavaHandler", "getSystemNoticeStatus ex", e);
		}
	}
}
