/*
 * Passes a string from the page to the hosting forum web tab through ForumWebTabCallback.accept2.
 * Nothing is returned to the page.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONObject;

import app.json.JsonParserUtil2;

import com.vivo.space.forum.activity.fragment.ForumWebTabCallback;

public final class RefreshTitleJsHandler implements CallBack {
    public final ForumWebTabCallback webFragment;

    public RefreshTitleJsHandler(ForumWebTabCallback webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public void onCallBack(String data, String callBackID) {
        final ForumWebTabCallback webFragment = this.webFragment;

        try {
            JSONObject jsonObject = new JSONObject(data);
            // The value is read from the "url" key with null as the fallback and passed on
            // unchanged. A null webFragment throws at accept2 and is only logged.
            String summary = JsonParserUtil2.getStringOrDefault("url", jsonObject, null);
            webFragment.accept2(summary);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "refreshTitle error： ", e);
        }
    }
}
