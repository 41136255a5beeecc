/*
 * Reports a dismissal of the network-settings dialog. It logs whether a dialog listener is set,
 * and sends "onDismiss" to it if present.
 */
package app.obveto;

import android.content.DialogInterface;

import com.davemorrissey.labs.subscaleview.decoder.a_2;

/**
 * 网络设置弹窗关闭回调
 */
/* package */ final class NetSettingDismissListener implements DialogInterface.OnDismissListener {

    final NetStatusMonitor owner;

    NetSettingDismissListener(final NetStatusMonitor owner) {
        this.owner = owner;
    }

    /**
     * 弹窗关闭事件监听回调
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        a_2.b(NetStatusMonitor.getTag(owner),
                new StringBuilder("showNetSettingTipDialog onDismiss mOnNetDialogEventListener = "),
                NetStatusMonitor.getDialogListener(owner) != null);
        // The listener is looked up again here, so one cleared after the log line is not called.
        if (NetStatusMonitor.getDialogListener(owner) != null) {
            NetStatusMonitor.getDialogListener(owner).onDialogEvent("onDismiss");
        }
    }
}
