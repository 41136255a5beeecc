/*
 * Answers an upgrade query by posting a LoginStateEvent on the default EventBus for every result,
 * a null one included, and starts the download only when the result's stat is 210.
 */
package app.upgrade;

import app.service.event.LoginStateEvent;

import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.upgradelibrary.common.interfaces.OnUpgradeQueryListener;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;

import org.greenrobot.eventbus.EventBus;

final class DownloadUpgradeListener implements OnUpgradeQueryListener {
    @Override
    public void onUpgradeQueryResult(AppUpdateInfo appUpdateInfo) {
        EventBus.getDefault().post(new LoginStateEvent());
        if (appUpdateInfo != null && appUpdateInfo.stat == 210) {
            UpgrageModleHelper.getInstance().doDownloadProgress(appUpdateInfo);
        }
    }
}
