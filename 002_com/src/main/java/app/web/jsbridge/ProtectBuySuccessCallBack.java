/*
 * Turns the page's purchase-success call into a native signal by posting a new EmptyMarker on the
 * default EventBus. The payload is only logged and the page gets no reply.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import org.greenrobot.eventbus.EventBus;
import net.welrolor.EmptyMarker;

public final class ProtectBuySuccessCallBack implements CallBack {

	@Override
	public void onCallBack(String data, String jsCallbackFunc) {
		try{
			LogUtils.debug("JavaHandler","protectBuySuccess： "+data );
			EventBus.getDefault().post(new EmptyMarker());
		}catch(Exception e){
			LogUtils.errorWithThrowable("JavaHandler", "protectBuySuccess   ex", e);
		}
	}
}
