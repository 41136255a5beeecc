/*
 * Writes 1 for the enabled setting to the table that getSettingValue reads: Secure when
 * isSecureUpgrade holds, System otherwise. Failures, such as a refused write, are logged and not
 * thrown.
 */
package shop.activation;

import android.provider.Settings;

import com.vivo.space.lib.utils.LogUtils;

final class WriteSettingTask implements Runnable {
    final ShopActivationHelper helper;

    WriteSettingTask(ShopActivationHelper shopActivationHelper) {
        this.helper = shopActivationHelper;
    }

    @Override
    public final void run() {
        Throwable e;
        try {
            // The table is chosen when the task runs on the worker thread, not when it is queued.
            boolean isSecureUpgrade = ShopActivationHelper.isSecureUpgrade();
            ShopActivationHelper shopActivationHelper = this.helper;
            try {
                if (!isSecureUpgrade) {
                    Settings.System.putInt(shopActivationHelper.application.getContentResolver(), "vivo_space_enabled", 1);
                } else {
                    Settings.Secure.putInt(shopActivationHelper.application.getContentResolver(), "vivo_space_enabled", 1);
                }
            } catch (Throwable th) {
                e = th;
                LogUtils.errorWithThrowable("ShopActiviationHelper", "write setting err", e);
            }
        } catch (Throwable th2) {
            e = th2;
            LogUtils.errorWithThrowable("ShopActiviationHelper", "write setting err", e);
        }
    }
}
