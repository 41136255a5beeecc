/*
 * Sends the user to the main page tab named by page_index in the page's JSON and closes the
 * current activity.
 */
package app.web.jsbridge;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.CommonStartHelper;

import app.json.JsonParserUtil2;

import org.json.JSONObject;

final class SkipToHomeHandler implements CallBack {

    final FragmentActivity activity;

    SkipToHomeHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallBack(String param, String response) {
        Activity act = activity;
        try {
            JSONObject json = new JSONObject(param);
            int mainPageIndex = JsonParserUtil2.getInt("page_index", json);
            // The main page is started before finish, so the host closes only after navigation was
            // requested; malformed JSON stops both steps.
            CommonStartHelper.startMainPage(act, mainPageIndex, true, false);
            act.finish();
            // The log line is written only after a successful navigation.
            LogUtils.debug("JavaHandler", "skipToHomePage : " + param);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "ex", e);
        }
    }

}
