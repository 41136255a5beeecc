/*
 * Closes the held activity when page script asks for it. The payload is only logged and never
 * parsed.
 */
package app.web.jsbridge;

import androidx.fragment.app.FragmentActivity;

import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;

public final class FinishActivityCallBack implements CallBack {
    public final FragmentActivity activity;

    public FinishActivityCallBack(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override // com.vivo.ic.multiwebview.CallBack
    public final void onCallBack(String str, String str2) {
        FragmentActivity fragmentActivity = this.activity;
        try {
            LogUtils.debug("JavaHandler", "finishCurrentWebActivity： " + str);
            // No reply is sent back through the callback name in str2. Any exception from finish
            // is logged and swallowed.
            fragmentActivity.finish();
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "finishCurrentWebActivity   ex", e);
        }
    }
}
