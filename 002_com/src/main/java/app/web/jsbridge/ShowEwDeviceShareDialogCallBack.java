/*
 * Opens a device share flow for a device that is not the local one. Four fields are read from the
 * JSON payload, a router service is looked up by path, and that service's device share helper is
 * asked to share those values for the stored activity.
 */
package app.web.jsbridge;

import androidx.fragment.app.FragmentActivity;

import app.json.JsonParserUtil2;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.component.arouter.BranotroRouterService;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONObject;

import route.RouterHelper;

public final class ShowEwDeviceShareDialogCallBack implements CallBack {
    public final FragmentActivity activity;

    public ShowEwDeviceShareDialogCallBack(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(String data, String jsCallbackFunc) {
        FragmentActivity a = activity;
        try {
            LogUtils.debug("JavaHandler","showEwDeviceShareDialog： "+data );
            JSONObject json=new JSONObject(data);
            // Missing fields default to empty strings, not null. For example, a payload with only
            // nonLocalDeviceCode passes "" for the other three.
            String nonLocalDeviceCode= JsonParserUtil2.getStringOrDefault("nonLocalDeviceCode",json,"");
            String nonLocalDeviceType=JsonParserUtil2.getStringOrDefault("nonLocalDeviceType",json,"");
            String nonLocalModelName=JsonParserUtil2.getStringOrDefault("nonLocalModelName",json,"");
            String  earBudsFirstConnectTime=JsonParserUtil2.getStringOrDefault("earBudsFirstConnectTime",json,"");
            BranotroRouterService service = (BranotroRouterService) RouterHelper.build("/branotro/branotro_manager").navigation();
            // If the route resolves to no service, nothing happens and nothing is logged. Parse
            // errors and a failed cast are caught and logged below. The page never gets a JS
            // reply.
            if (service != null) {
                service.getDeviceShareHelper(a).shareForEarOrWatch(nonLocalDeviceCode,nonLocalDeviceType,nonLocalModelName,earBudsFirstConnectTime);
            }
        }catch(Exception e){
            LogUtils.errorWithThrowable("JavaHandler", "showEwDeviceShareDialog   ex", e);
        }
    }
}
