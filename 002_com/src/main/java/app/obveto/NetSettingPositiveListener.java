/*
 * Handles the positive button of the network-settings dialog. It notifies the optional listener,
 * opens the system network settings with the monitor's context, and then dismisses the dialog.
 */
package app.obveto;

import android.content.DialogInterface;

import app.ui.DialogUtils;

/**
 * 网络设置确认按钮点击监听器
 */
/* package */final class NetSettingPositiveListener implements DialogInterface.OnClickListener {

    final NetStatusMonitor owner;

    NetSettingPositiveListener(final NetStatusMonitor owner) {
        this.owner = owner;
    }

    /**
     * 确认按钮点击事件回调
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (NetStatusMonitor.getDialogListener(owner) != null) {
            NetStatusMonitor.getDialogListener(owner).onDialogEvent("onPositive");
        }
        // The listener gets "onPositive" before settings is launched, and the dialog is dismissed
        // last.
        NetConnectUtil.startNetworkSettings(NetStatusMonitor.getContext(owner));
        DialogUtils.dismissDialog2(NetStatusMonitor.getDialog(owner));
    }
}
