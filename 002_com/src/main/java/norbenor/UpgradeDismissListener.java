/*
 * Unregisters the helper's network receiver from the application context once the upgrade dialog
 * is dismissed.
 */
package norbenor;

import android.content.DialogInterface;

import com.vivo.space.lib.base.BaseApplication;

/**
 * UpgradeDialog消失时注销接收器
 */
final class UpgradeDismissListener implements DialogInterface.OnDismissListener {
    /**
     * 外部类
     */
    final NorbeNorHelper helper;

    /**
     * 构造方法
     */
    UpgradeDismissListener(NorbeNorHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Throws IllegalArgumentException if the receiver is not registered when the dialog is
        // dismissed.
        BaseApplication.getInstance().unregisterReceiver(NorbeNorHelper.getNetworkReceiver(helper));
    }
}
