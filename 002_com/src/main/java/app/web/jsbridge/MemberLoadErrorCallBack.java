/*
 * Turns the page's setMemberLoadError JSON into a FlagPair of its "showLoadLayout" and "exeReLoad"
 * booleans. It posts that pair on the default EventBus, so subscribers react rather than the
 * WebView.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import app.json.JsonParserUtil2;
import app.flags.FlagPair;
import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

public final class MemberLoadErrorCallBack implements CallBack {
    @Override // com.vivo.ic.multiwebview.CallBack
    public final void onCallBack(String str, String str2) {
        try {
            LogUtils.debug("JavaHandler", "setMemberLoadError : " + str);
            JSONObject jSONObject = new JSONObject(str);
            Boolean showLoadLayout = JsonParserUtil2.getBoolean("showLoadLayout", jSONObject);
            Boolean exeReLoad = JsonParserUtil2.getBoolean("exeReLoad", jSONObject);
            // The order of the pair matters: showLoadLayout is first and exeReLoad second.
            // Malformed JSON skips the post and is only logged.
            EventBus.getDefault().post(new FlagPair(showLoadLayout, exeReLoad));
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "ex", e);
        }
    }
}
