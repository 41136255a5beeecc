/*
 * Reacts to the page's gift-bag receive result. Unless the a_2.b check returns true, it destroys
 * the gift floating window and posts a StateFlags event marked ready on the default EventBus.
 * Exceptions are only logged, and nothing is sent back to the page.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;
import androidx.multidex.a_2;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.floatingwindow.GiftFloatingWindow;
import org.greenrobot.eventbus.EventBus;
import model.StateFlags;

final class NewBagReceiveCallback implements CallBack {


    public NewBagReceiveCallback() {
    }

    @Override
    public void onCallBack(String json, String methodName) {
        if (a_2.b("shopNewBagReceiveResult data: ", json, "JavaHandler", json)) {
            return;
        }
        try {
            GiftFloatingWindow.Companion.getInstance().destroy(false);
            StateFlags messageEvent = new StateFlags();
            messageEvent.setReady();
            EventBus.getDefault().post(messageEvent);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "ex", e);
        }
    }
}
