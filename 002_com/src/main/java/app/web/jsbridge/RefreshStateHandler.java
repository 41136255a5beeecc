/*
 * Turns a page's refresh request into two EventBus posts, an ActiveFlag(0) and a
 * UserInfoEventModel marked by setEncourageCount, for subscribers elsewhere to act on.
 */
package app.web.jsbridge;

import com.vivo.ic.multiwebview.CallBack;

import app.cashier.ErrorLogUtil;
import org.greenrobot.eventbus.EventBus;
import net.welrolor.ActiveFlag;
import model.UserInfoEventModel;

final class RefreshStateHandler implements CallBack {

    @Override
    public final void onCallBack(String param, String response) {
        try {
            ActiveFlag activeFlag = new ActiveFlag(0);
            // The flag is posted before the user info event. If building or posting the flag
            // throws, the second post is skipped.
            EventBus.getDefault().post(activeFlag);
            UserInfoEventModel userInfoEventModel = new UserInfoEventModel();
            userInfoEventModel.setEncourageCount();
            EventBus.getDefault().post(userInfoEventModel);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder(" e: "), "CashierJavaHandler");
        }
    }

    public RefreshStateHandler() {}

}
