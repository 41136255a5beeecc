package app.upgrade;

import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.upgradelibrary.common.interfaces.OnUpgradeQueryListener;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;

import reddot.RedDotManager;

final class SizedUpgradeListener implements OnUpgradeQueryListener {
    @Override
    public void onUpgradeQueryResult(AppUpdateInfo updateAppInfo) {
        // A null result is ignored. A size above 0 passes 1 to the red-dot trigger; a size of 0
        // passes 0.
        if (updateAppInfo == null) {
            return;
        }
        int hasSize = updateAppInfo.size > 0 ? 1 : 0;
        RedDotManager.getInstance().triggerByServer2(hasSize);
        // The download gets the shared exit callback from UpgradeManager.
        UpgrageModleHelper.getInstance().doDownloadProgress(updateAppInfo, UpgradeManager.getExitCallback());
    }
}
