/*
 * Parses member header info from the page's JSON payload. It then posts a LabelPair of the user
 * name and the medal icon URL on the default EventBus.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import org.greenrobot.eventbus.EventBus;
import app.json.JsonParserUtil2;
import net.welrolor.LabelPair;

import org.json.JSONObject;

public final class SetMemberHeadInfoCallBack implements CallBack {

	@Override
	public void onCallBack(String data, String jsCallbackFunc) {
		try{
			// A payload that is not valid JSON throws here, so the error is logged and no event is
			// posted. Each field that is missing is read as null and goes into the event as null.
			JSONObject json=new JSONObject(data);
			String avatar= JsonParserUtil2.getStringOrDefault("avatar",json,null);
			String userName=JsonParserUtil2.getStringOrDefault("userName",json,null);
			String jumpUrl=JsonParserUtil2.getStringOrDefault("jumpUrl",json,null);
			String medalIconUrl=JsonParserUtil2.getStringOrDefault("medalIconUrl",json,null);
			String iconWithTextUrl=JsonParserUtil2.getStringOrDefault("iconWithTextUrl",json,null);
			LogUtils.debug("JavaHandler","setMemberHeadInfo : " + data);
			EventBus.getDefault().post(new LabelPair(userName, medalIconUrl));
		}catch(Exception e){
			LogUtils.errorWithThrowable("JavaHandler", "ex", e);
		}
	}
}
