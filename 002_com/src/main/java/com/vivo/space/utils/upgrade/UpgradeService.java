/*
 * Runs a single upgrade check as a service and decides from the server's answer whether to post an
 * upgrade notice. Both onStartCommand and handleIntent3 call queryUpgrade. That method starts the
 * library query under a lock on UpgradeManager.class and passes a listener that forwards the
 * result to onUpgradeResult. onUpgradeResult posts a notice only for a newer major version, then
 * stops the service, records the check time and schedules the process to be killed.
 */
package com.vivo.space.utils.upgrade;

import app.lifecycle.KillSelfHelper;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.vivo.space.component.service.BaseService;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.upgradelibrary.UpgradeConfigure;
import com.vivo.upgradelibrary.UpgradeModleBuilder;
import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.upgradelibrary.common.interfaces.NightMode;
import com.vivo.upgradelibrary.common.interfaces.OnUpgradeQueryListener;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;

import app.componentutil.BaseNotificationHelper;

import app.util.AppUtils;

import app.service3.ServiceStarterHolder;

import app.upgrade.UpgradeConstants;

import app.upgrade.UpgradeManager;

import app.vcard.SpaceVcardUtils;

public class UpgradeService extends BaseService {

    /**
     * The anonymous listener holds a reference to this service, and its only job is to hand the
     * result to onUpgradeResult.
     */
    private void queryUpgrade() {
        Context context = getApplicationContext();
        OnUpgradeQueryListener listener = new OnUpgradeQueryListener() {
            @Override
            public final void onUpgradeQueryResult(AppUpdateInfo upmodeinfo) {
                UpgradeService.this.onUpgradeResult(upmodeinfo);
            }
        };
        // The lock covers only starting the query. The listener's callback is not held under it
        // unless the library invokes the listener before doQueryProgress returns.
        synchronized (UpgradeManager.class) {
            if (context != null) {
                SpaceVcardUtils.getInstance();
                if (!SpaceVcardUtils.__TEST_MODE__) {
                    UpgradeModleBuilder.Builder builder = new UpgradeModleBuilder.Builder();
                    builder.setNightMode(NightMode.CUSTOM_NIGHT_MODE);
                    builder.setIsCustomLayout(true);
                    builder.setIsSupportGlobalTheme(false);
                }
                UpgrageModleHelper.getInstance().doQueryProgress(UpgradeConfigure.getConfigure(0), listener, null);
            }
        }
    }

    /**
     * A null upmodeinfo, like a size of 0 or less, shows no notice; the service is still stopped.
     */
    private void onUpgradeResult(AppUpdateInfo upmodeinfo) {
        Context context = getApplicationContext();
        // With a null context, neither the notice nor the stop call runs. The timestamp write and
        // the scheduled kill below still do.
        if (context != null) {
            if (upmodeinfo != null && upmodeinfo.size > 0) {
                int vercode = upmodeinfo.vercode;
                int checkType = UpgradeConstants.DEFAULT_CHECK_TYPE;
                AppUtils.getInstance();
                PackageInfo packageInfo = AppInfoUtils.getAppPackageInfo();
                if (packageInfo == null) {
                    LogUtils.error("UpgradeNotificationHelper",
                            "get com.vivo.space info from package, catch NameNotFoundException");
                } else {
                    // only a higher versionCode / 100 counts as a big upgrade
                    int currentMajor = packageInfo.versionCode / 100;
                    // For example, installed versionCode 5230 gives 52. A server vercode of 5301
                    // gives 53, which is greater, so the notice is posted. A server vercode of
                    // 5299 gives 52, which is not greater, so only the error is logged.
                    if (vercode / 100 > currentMajor) {
                        LogUtils.debug("UpgradeNotificationHelper", "i come from Upgradereceiver, i will show notice");
                        String title = context.getResources().getString(2131825339);
                        String content = context.getResources().getString(2131825338);
                        Intent intent = new Intent(context, VivoSpaceTabActivity.class);
                        intent.putExtra("com.vivo.space.spkey.IS_FROM_NOTIFICATION", true);
                        // FLAG_UPDATE_CURRENT makes an existing PendingIntent with request code 0
                        // and an equal intent take the new extras. FLAG_IMMUTABLE stops the
                        // receiver from altering the intent. The title string is formatted with
                        // the server's version name.
                        BaseNotificationHelper.showNotification(context,
                                PendingIntent.getActivity(context, 0, intent,
                                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE),
                                String.format(title, upmodeinfo.vername), content, 10002);
                    } else {
                        LogUtils.error("UpgradeNotificationHelper", "the version is not a big upgrade");
                    }
                }
            }
            ServiceStarterHolder.getInstance().stop(this);
        }
        // This runs after the stop call and whatever the query result was, so the last check time
        // moves forward even when no notice was posted.
        SettingPreferences.getInstance().putLong("com.vivo.space.spkey.UPGRADE_LAST_TIME", System.currentTimeMillis());
        KillSelfHelper.getInstance().scheduleKill();
    }

    @Override
    public final void handleIntent3(Intent intent) {
        queryUpgrade();
    }

    @Override
    public final void onDestroy() {
        LogUtils.debug("UpgradeService", "UpgradeService onDestroy");
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        queryUpgrade();
        // START_NOT_STICKY tells the system not to recreate the service after its process is
        // killed unless a new start is delivered. This matches the kill scheduled after each
        // result.
        return START_NOT_STICKY;
    }
}
