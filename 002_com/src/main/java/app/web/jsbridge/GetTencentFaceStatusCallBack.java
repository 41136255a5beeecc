/*
 * Relays a face recognition status from the page to native listeners. The status field of the JSON
 * payload is wrapped in a result event, which is posted on the default EventBus.
 */
package app.web.jsbridge;

import android.text.TextUtils;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import event.TencentFaceResultEvent;
import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

public final class GetTencentFaceStatusCallBack implements CallBack {

	@Override
	public void onCallBack(String data, String jsCallbackFunc) {
		try {
			// An empty payload is ignored. A payload with no status makes getString throw; that is
			// logged and nothing is posted. No JS reply is ever sent.
			if (!TextUtils.isEmpty(data)) {
				JSONObject object = new JSONObject(data);
				String status = object.getString("status");
				TencentFaceResultEvent event = new TencentFaceResultEvent();
				event.setStatus(status);
				EventBus.getDefault().post(event);
			}
		} catch (Exception e) {
			LogUtils.errorWithThrowable("CashierJavaHandler", "getTencentFaceStatus error! ", e);
		}
	}
}
