/*
 * Handles the negative button of a NetStatusMonitor's network-settings dialog. It logs whether a
 * dialog listener is set, sends "onNegative" to that listener if there is one, and then dismisses
 * the monitor's dialog without opening network settings.
 */
package app.obveto;

import android.content.DialogInterface;

import app.ui.DialogUtils;

import com.davemorrissey.labs.subscaleview.decoder.a_2;

/**
 * 网络设置取消按钮点击监听
 */
/* package */ final class NetSettingCancelListener implements DialogInterface.OnClickListener {

    /**
     * The monitor's tag, listener and dialog are read through static accessors at click time, so
     * changes made to them after construction are seen.
     */
    final NetStatusMonitor owner;

    NetSettingCancelListener(final NetStatusMonitor owner) {
        this.owner = owner;
    }

    /**
     * 取消点击后事件回调
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // 这里不启动前往网络
        String tag = NetStatusMonitor.getTag(owner);
        StringBuilder builder = new StringBuilder("showNetSettingTipDialog onClick cancel mCloseDialogWhenClick = true mOnNetDialogEventListener = ");
        a_2.b(tag, builder, NetStatusMonitor.getDialogListener(owner) != null);
        // The listener is optional; when it is null the dialog is still dismissed.
        if (NetStatusMonitor.getDialogListener(owner) != null) {
            //如果有设置监听器
            NetStatusMonitor.getDialogListener(owner).onDialogEvent("onNegative");
        }
        DialogUtils.dismissDialog2(NetStatusMonitor.getDialog(owner));
    }
}
