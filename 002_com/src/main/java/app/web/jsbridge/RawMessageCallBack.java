/*
 * Posts each page's raw data, unparsed and wrapped in a MessageEvent, to the default EventBus. The
 * callback id is ignored and the page gets no reply; exceptions go to ErrorLogUtil.
 */
package app.web.jsbridge;

import app.cashier.ErrorLogUtil;
import app.service.event.MessageEvent;
import com.vivo.ic.multiwebview.CallBack;
import com.vivo.space.lib.utils.LogUtils;

final class RawMessageCallBack implements CallBack {
    @Override
    public final void onCallBack(String data, String callbackId) {
        try {
            LogUtils.debug("JavaHandler", "raw: " + data);
            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(data));
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder(" e: "), "JavaHandler");
        }
    }

    public RawMessageCallBack() {}
}
