/*
 * Starts an in-app upgrade query through the upgrade library. checkUpgrade picks a configure value
 * and a listener from checkType, and the library later calls that listener with the result.
 * SizedUpgradeListener or DownloadUpgradeListener then decides whether to start a download. Every
 * query passes the same exit callback, and all the work runs under the UpgradeManager class lock.
 */
package app.upgrade;

import android.content.Context;

import app.lifecycle.ActivityStack;
import app.vcard.SpaceVcardUtils;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.upgradelibrary.UpgradeConfigure;
import com.vivo.upgradelibrary.UpgradeModleBuilder;
import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.upgradelibrary.common.interfaces.NightMode;
import com.vivo.upgradelibrary.common.interfaces.OnExitApplicationCallback;

public final class UpgradeManager {

    /**
     * Closes every activity in ActivityStack when the library asks the app to exit; the same
     * callback reaches SizedUpgradeListener through getExitCallback.
     */
    private static final OnExitApplicationCallback exitCallback = new OnExitApplicationCallback() {
        @Override
        public void onExitApplication() {
            ActivityStack.getInstance().finishAll();
        }
    };

    static OnExitApplicationCallback getExitCallback() {
        return exitCallback;
    }

    /**
     * 检查应用内更新
     */
    public static synchronized void checkUpgradeSync(int checkType, Context activity) {
        // The method lock and the lock inside checkUpgrade are the same class monitor, so entering
        // it again here cannot deadlock.
        checkUpgrade(checkType, activity);
    }

    /**
     * 检查应用内更新
     */
    public static void checkUpgrade(int checkType, Context activity) {
        synchronized (UpgradeManager.class) {
            // A null context returns before anything is logged or queried.
            if (activity == null) {
                return;
            }
            LogUtils.debug("UpgradeManager", "checkType = " + checkType);
            // Type 0 queries with configure 0 and type 2 with configure 8, both using
            // SizedUpgradeListener, while type 1 queries with 0x04000000 and
            // DownloadUpgradeListener; any other value does nothing.
            switch (checkType) {
                case 0:
                    SpaceVcardUtils.getInstance();
                    if (!SpaceVcardUtils.__TEST_MODE__) {
                        UpgradeModleBuilder.Builder builder = new UpgradeModleBuilder.Builder();
                        builder.setNightMode(NightMode.CUSTOM_NIGHT_MODE);
                        builder.setIsCustomLayout(true);
                        builder.setIsSupportGlobalTheme(false);
                    }
                    UpgrageModleHelper.getInstance().doQueryProgress(UpgradeConfigure.getConfigure(0),
                            new SizedUpgradeListener(), exitCallback);
                    break;
                case 1:
                    // Takes the same class monitor again, which Java allows because the lock is
                    // reentrant; the break below leaves both this block and the switch.
                    synchronized (UpgradeManager.class) {
                        SpaceVcardUtils.getInstance();
                        if (!SpaceVcardUtils.__TEST_MODE__) {
                            UpgradeModleBuilder.Builder builder = new UpgradeModleBuilder.Builder();
                            builder.setNightMode(NightMode.CUSTOM_NIGHT_MODE);
                            builder.setIsCustomLayout(true);
                            builder.setIsSupportGlobalTheme(false);
                        }
                        UpgrageModleHelper.getInstance().doQueryProgress(UpgradeConfigure.getConfigure(0x04000000),
                                new DownloadUpgradeListener(), exitCallback);
                        break;
                    }
                case 2:
                    SpaceVcardUtils.getInstance();
                    if (!SpaceVcardUtils.__TEST_MODE__) {
                        UpgradeModleBuilder.Builder builder = new UpgradeModleBuilder.Builder();
                        builder.setNightMode(NightMode.CUSTOM_NIGHT_MODE);
                        builder.setIsCustomLayout(true);
                        builder.setIsSupportGlobalTheme(false);
                    }
                    UpgrageModleHelper.getInstance().doQueryProgress(UpgradeConfigure.getConfigure(8),
                            new SizedUpgradeListener(), exitCallback);
                    break;
            }
        }
    }
}
