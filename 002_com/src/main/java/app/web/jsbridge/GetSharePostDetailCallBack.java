/*
 * Serializes the share bean currently held by ForumShareBeanHolder to JSON with Gson and passes it
 * to the page's JS callback. The call is gated by the secure-domain check on the original URL.
 * Rejected domains get no reply, and errors are logged and dropped.
 */
package app.web.jsbridge;

import com.google.gson.Gson;
import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.component.forumauth.ForumShareGroupChatBean;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.widget.HtmlWebView;
import forumshare.ForumShareBeanHolder;
import security.WebSecUtils;

public final class GetSharePostDetailCallBack implements CallBack {
	public final HtmlWebView webView;

	public GetSharePostDetailCallBack(HtmlWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onCallBack(String data, String jsCallbackFunc) {
		HtmlWebView v = webView;
		try {
			LogUtils.debug("JavaHandler", "getSharePostDetailBean： url = " + v.getOriginalUrl());
			if (WebSecUtils.isSecureDomain(v.getOriginalUrl())) {
				// The holder is read at call time, so the page sees whatever was last stored
				// there. If the holder is empty, Gson produces the text null.
				ForumShareGroupChatBean b = ForumShareBeanHolder.getBean();
				Gson g = new Gson();
				String json = g.toJson(b);
				v.callJs(jsCallbackFunc, null, json);
			} else {
				LogUtils.debug("JavaHandler", "getSharePostDetailBean url not Security");
			}
		} catch (Exception e) {
			LogUtils.errorWithThrowable("JavaHandler", "getSharePostDetailBean ex", e);
		}
	}
}
