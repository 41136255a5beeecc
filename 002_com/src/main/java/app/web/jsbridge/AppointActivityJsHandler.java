/*
 * Receives an appointment update from the page, turns it into a new-product refresh event and
 * posts it on the default EventBus. Nothing is sent back to the page. The JSON carries an "id" and
 * an "appoint" flag, and a missing "appoint" reads as false.
 */
package app.web.jsbridge;

import android.text.TextUtils;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.jsonparser.data.gsonbean.TopNewProductRefreshBean;
import com.vivo.space.lib.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import shop.model.NewProductRefresh;

import org.json.JSONObject;

import app.json.JsonParserUtil2;

/**
 * 预约活动
 */
public final class AppointActivityJsHandler implements CallBack {

    @Override
    public void onCallBack(String data, String callBackID) {
        try {
            LogUtils.debug("JavaHandler", "appointActivity： " + data);

            JSONObject jSONObject = new JSONObject(data);
            String id = JsonParserUtil2.getStringOrDefault("id", jSONObject, "");
            boolean appoint = JsonParserUtil2.getBooleanOrDefault(jSONObject, "appoint", false);

            // An empty or missing id ends the call without posting, because "" is the fallback.
            // Example: {"id":"42","appoint":true} posts one event whose bean has id "42" and data
            // true.
            if (!TextUtils.isEmpty(id)) {
                TopNewProductRefreshBean refreshBean = new TopNewProductRefreshBean();
                refreshBean.setId(id);
                refreshBean.setData(appoint);
                LogUtils.debug("JavaHandler", "appointActivity: id = " + id + ", appoint = " + appoint);

                NewProductRefresh refresh = new NewProductRefresh(2);
                refresh.setRefreshBean(refreshBean);
                EventBus.getDefault().post(refresh);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "appointActivity   ex", e);
        }
    }

}
