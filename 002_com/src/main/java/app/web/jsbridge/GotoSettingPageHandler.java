/*
 * Lets a page ask the app to run NotifyRecallHelper's permission recall for the hosting activity;
 * the request data is only logged.
 */
package app.web.jsbridge;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;

import app.notify2.NotifyRecallHelper;

final class GotoSettingPageHandler implements CallBack {

    final FragmentActivity activity;

    GotoSettingPageHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallBack(String data, String response) {
        try {
            LogUtils.debug("JavaHandler", "gotoSettingPage data = " + data);
            // A new helper is made on each call, and no reply goes back through response, even on
            // failure.
            new NotifyRecallHelper().permissionRecall(activity);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "gotoSettingPage ex: ", e);
        }
    }

}
