/*
 * Returns the vendor serial number to the page through its JS callback. This happens only when the
 * original URL passes the secure-domain check and the device reports that it is a tablet.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;
import app.device.SystemInfoUtils;
import security.WebSecUtils;

public final class GetPadDeviceSnCallBack implements CallBack {
	public final HtmlWebView webView;

	public GetPadDeviceSnCallBack(HtmlWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onCallBack(String data, String jsCallbackFunc) {
		HtmlWebView v = webView;

		try {
			LogUtils.debug("JavaHandler", "getPadDeviceSN： url = " + v.getOriginalUrl());
			if (WebSecUtils.isSecureDomain(v.getOriginalUrl())) {
				// On a device that is not a tablet the callback is never invoked. The page gets no
				// reply at all, not an empty value.
				if (SystemInfoUtils.isTabletDevice()) {
					v.callJs(jsCallbackFunc, null, SystemInfoUtils.getVendorSerialNo());
				}
			} else {
				LogUtils.debug("JavaHandler", "getPadDeviceSN url not Security");
			}
		} catch (Exception e) {
			LogUtils.errorWithThrowable("JavaHandler", "getPadDeviceSN   ex", e);
		}
	}
}
