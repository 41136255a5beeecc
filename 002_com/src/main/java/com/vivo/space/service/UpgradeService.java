/*
 * Runs one upgrade query through the upgrade library whenever the service is started or handed an
 * intent, and handles the answer in a listener. checkUpgrade builds that listener, then
 * initialises UpgradeInitHelper and starts the query. When the answer arrives, the listener
 * compares the offered version code with the installed one and builds a launch for
 * VivoSpaceTabActivity only when the code divided by 100 rises. It then stops the service, stores
 * the check time and calls UpgradeCheckManager.onUpgradeChecked.
 */
package com.vivo.space.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.vivo.space.core.service.BaseService;
import com.vivo.space.core.service.ServiceManager;
import com.vivo.space.core.utils.manager.DeviceInfoManager;
import com.vivo.space.core.utils.manager.UpgradeCheckManager;
import com.vivo.space.lib.preference.SpacePreference;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.SystemInfoUtils;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.utils.AppConfig;
import com.vivo.space.utils.upgrade.UpgradeInitHelper;
import com.vivo.upgradelibrary.UpgradeConfigure;
import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.upgradelibrary.common.interfaces.OnUpgradeQueryListener;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;

/**
 * 获取升级响应的Service，升级依赖于com.vivo.upgradelibrary依赖库
 **/
public class UpgradeService extends BaseService {
    public UpgradeService() {
    }

    @Override
    public void onHandleIntent(Intent intent) {
        checkUpgrade();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        LogUtils.d("UpgradeService", "UpgradeService onDestroy");
        super.onDestroy();
    }

    private void checkUpgrade() {
        final Context context = getApplicationContext();
        OnUpgradeQueryListener onUpgradeQueryListener = new OnUpgradeQueryListener() {
            @Override
            public void onUpgradeQueryResult(AppUpdateInfo upgradeInfo) {
                // The context is read again inside the callback; if it is null, the service is not
                // stopped, but the time stamp and onUpgradeChecked below still run.
                Context innerContext = UpgradeService.this.getApplicationContext();
                if (innerContext != null) {
                    // A null answer, or one with size 0 or less, skips the version check and the
                    // notice, yet the service is still stopped and the time still recorded.
                    if (upgradeInfo != null && upgradeInfo.size > 0) {
                        int vercode = upgradeInfo.vercode;
                        DeviceInfoManager.getInstance();
                        PackageInfo packageInfo = SystemInfoUtils.getSpacePackageInfo();
                        boolean isBigUpgrade;
                        // Without package info the installed version cannot be compared, so the
                        // answer counts as not a big upgrade.
                        if (packageInfo == null) {
                            LogUtils.e("NotificationHelper",
                                    "get com.vivo.space info from package, catch NameNotFoundException");
                            isBigUpgrade = false;
                        } else {
                            // Example: installed 4305 and offered 4401 give 43 against 44, which
                            // is a big upgrade; offered 4399 gives 43 against 43, so there is no
                            // notice even though the code is higher.
                            int versionCode = packageInfo.versionCode;
                            int configValue = AppConfig.sConfigValue;
                            // only a change in the major part (version code / 100) counts as a big upgrade
                            if (vercode / 100 > versionCode / 100) {
                                isBigUpgrade = true;
                            } else {
                                LogUtils.e("NotificationHelper", "the version is not a big upgrade");
                                isBigUpgrade = false;
                            }
                        }
                        if (isBigUpgrade) {
                            String vername = upgradeInfo.vername;
                            LogUtils.d("NotificationHelper", "i come from Upgradereceiver, i will show notice");
                            // The title is a format string that receives the offered version name
                            // below; both texts come from resource ids.
                            String title = innerContext.getResources().getString(2131692242);
                            String content = innerContext.getResources().getString(2131692241);
                            Intent intent = new Intent(innerContext, VivoSpaceTabActivity.class);
                            intent.putExtra("com.vivo.space.spkey.IS_FROM_NOTIFICATION", true);
                            PendingIntent contentIntent = PendingIntent.getActivity(innerContext, 0, intent, 134217728);
                            com.alibaba.android.arouter.d.c_2.q0(innerContext, contentIntent, String.format(title, vername), content, 10002);
                        }
                    }
                    ServiceManager.getInstance().stopService(UpgradeService.this);
                }
                // This runs after every answer, whatever it holds, so the last-check time advances
                // even when no upgrade was found.
                SpacePreference.getInstance().putLong("com.vivo.space.spkey.UPGRADE_LAST_TIME", System.currentTimeMillis());
                UpgradeCheckManager.getInstance().onUpgradeChecked();
            }
        };
        // Concurrent checkUpgrade calls take turns on this class lock to init and query. With a
        // null context no query is made and the listener never fires, so neither the time stamp
        // nor onUpgradeChecked is updated.
        synchronized (UpgradeInitHelper.class) {
            if (context != null) {
                UpgradeInitHelper.init();
                UpgrageModleHelper.getInstance().doQueryProgress(UpgradeConfigure.getConfigure(0), onUpgradeQueryListener, null);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        checkUpgrade();
        return 2;
    }
}
