/*
 * Forwards the integer "nativeImmersiveVisible" from the page's JSON to the held
 * ForumEventDelegate through accept2. Nothing is sent back to the page.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.forum.activity.ForumEventDelegate;
import com.vivo.space.lib.utils.LogUtils;
import app.json.JsonParserUtil2;

import org.json.JSONObject;

public final class ImmersiveVisibleCallBack implements CallBack {
    public final ForumEventDelegate page;

    public ImmersiveVisibleCallBack(ForumEventDelegate forumEventDelegate) {
        this.page = forumEventDelegate;
    }

    @Override // com.vivo.ic.multiwebview.CallBack
    public final void onCallBack(String str, String str2) {
        ForumEventDelegate forumEventDelegate = this.page;
        try {
            // Malformed JSON makes the JSONObject constructor throw before accept2 runs. The
            // delegate is then not called, and the error is only logged.
            forumEventDelegate.accept2(JsonParserUtil2.getInt("nativeImmersiveVisible", new JSONObject(str)));
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "setNativeImmersiveVisible error! ", e);
        }
    }
}
