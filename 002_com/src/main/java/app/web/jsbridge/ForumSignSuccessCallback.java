/*
 * Handles the page's sign-in success call. It reads an int "state" from the JSON, stores it in the
 * SettingsState singleton, and posts it on the default EventBus inside a DeviceInfoUtils event. It
 * then records the current time under a preferences key. It never answers the page, and any
 * exception is only logged.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.forum.normalentity.DeviceInfoUtils;
import com.vivo.space.forum.utils.SettingsState;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import app.cashier.ErrorLogUtil;
import app.json.JsonParserUtil2;
import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

final class ForumSignSuccessCallback implements CallBack {


    public ForumSignSuccessCallback() {
    }

    @Override
    public void onCallBack(String json, String methodName) {
        try {
            LogUtils.debug("JavaHandler", "data: " + json);
            // Parsing comes first, so malformed JSON stops the method before the state is stored,
            // posted or stamped.
            JSONObject jsObj = new JSONObject(json);
            int state = JsonParserUtil2.getInt("state", jsObj);
            SettingsState.getInstance().setState(state);
            EventBus.getDefault().post(new DeviceInfoUtils(state));
            CachePreferences.getInstance().putLong("com.vivo.space.spkey.FORUM_SIGIN_LOCAL_STAMP", System.currentTimeMillis());
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("forumSignSuccess: "), "JavaHandler");
        }
    }
}
