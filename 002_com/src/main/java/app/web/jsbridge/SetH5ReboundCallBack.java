/*
 * Hands the raw payload string from the page to the StringCallback supplied at construction.
 * Exceptions from that callback are logged and swallowed, and no JS reply is sent.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.StringCallback;

public final class SetH5ReboundCallBack implements CallBack {
	public final StringCallback handler;

	public SetH5ReboundCallBack(StringCallback callback) {
		this.handler = callback;
	}

	@Override
	public void onCallBack(String data, String jsCallbackFunc) {
		StringCallback c = handler;
		try {
			c.accept(data);
		} catch (Exception e) {
			LogUtils.errorWithThrowable("JavaHandler", "setH5Rebound error! ", e);
		}
	}
}
