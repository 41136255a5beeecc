/*
 * Watches connectivity-change broadcasts for a FragmentActivity and shows a tip dialog when there
 * is no network. The constructor registers a NetworkStateReceiver at once, and register() can
 * register it again after onDestroy. The registered flag stops either path from registering twice.
 * onDestroy unregisters the receiver and dismisses the dialog, pairing with the registration done
 * at construction. The dialog is built on first use and reused, and the static accessors expose
 * the private fields to other classes in the package.
 */
package app.obveto;

import com.vivo.space.lib.R;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.fenlalin.powercheck.hot.CompatFileAndReceiverUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

import app.ui.DialogUtils;

public final class NetStatusMonitor {
    private final FragmentActivity context;
    /**
     * Created lazily by showNetSettingTipDialog and kept for reuse; it stays null until the dialog
     * is first built.
     */
    private com.torviria.widget.dialog.u_2 dialog;
    private final NetChangeListener netListener;
    private final NetDialogListener dialogListener;
    private final BroadcastReceiver netReceiver;
    /**
     * True between a registration and the matching unregistration. It guards against registering
     * or unregistering the receiver twice.
     */
    private boolean registered = false;
    private String tag = "NetMgr";

    public interface NetChangeListener {
        void onNetChanged(boolean isConnected, Context context, Intent intent);
    }

    public interface NetDialogListener {
        void onDialogEvent(String event);
    }

    public NetStatusMonitor(FragmentActivity context, String tag, NetChangeListener netListener, NetDialogListener dialogListener) {
        this.context = context;
        // A null tag throws here. The suffix is appended to whatever the caller passes, so "Home"
        // becomes "Home|NetMgr".
        this.tag = tag.concat("|NetMgr");
        this.netListener = netListener;
        this.dialogListener = dialogListener;
        this.netReceiver = new NetworkStateReceiver(this);
        // Registration starts in the constructor, so an instance listens for connectivity changes
        // as soon as it exists.
        registerNetStatus();
    }

    static Context getContext(NetStatusMonitor monitor) {
        return monitor.context;
    }

    static com.torviria.widget.dialog.u_2 getDialog(NetStatusMonitor monitor) {
        return monitor.dialog;
    }

    static NetChangeListener getNetListener(NetStatusMonitor monitor) {
        return monitor.netListener;
    }

    static NetDialogListener getDialogListener(NetStatusMonitor monitor) {
        return monitor.dialogListener;
    }

    static String getTag(NetStatusMonitor monitor) {
        return monitor.tag;
    }

    public final void onDestroy() {
        LogUtils.debug(this.tag, "onDestroy");
        unRegisterNetStatus();
        // The dialog may still be null if it was never built; it is passed to DialogUtils as it
        // is.
        DialogUtils.dismissDialog2(this.dialog);
    }

    public final void register() {
        registerNetStatus();
    }

    private void registerNetStatus() {
        com.davemorrissey.labs.subscaleview.decoder.a_2.b(this.tag,
                new StringBuilder("registerNetStatus  mIsRegisteredNetStatus = "), this.registered);
        // Registration is skipped when already registered, so calling register() right after
        // construction has no effect until onDestroy clears the flag.
        if (this.context != null && !this.registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            // From API 33 the receiver goes through CompatFileAndReceiverUtils instead of the
            // plain registerReceiver call.
            if (Build.VERSION.SDK_INT >= 33) {
                CompatFileAndReceiverUtils.registerReceiverCompat(this.context, this.netReceiver, filter);
            } else {
                this.context.registerReceiver(this.netReceiver, filter);
            }
            this.registered = true;
        }
    }

    private void unRegisterNetStatus() {
        com.davemorrissey.labs.subscaleview.decoder.a_2.b(this.tag,
                new StringBuilder("unRegisterNetStatus  isRegisteredNetStatus = "), this.registered);
        // Only what this instance registered is unregistered. A second onDestroy finds the flag
        // false and does nothing here.
        if (this.registered && this.context != null && this.netReceiver != null) {
            this.context.unregisterReceiver(this.netReceiver);
            this.registered = false;
        }
    }

    public final void showNetSettingTipDialog() {
        LogUtils.debug(this.tag, "showNetSettingTipDialog");
        Activity context = this.context;
        // The network check runs before the activity-state check, so when a network is available
        // nothing else runs.
        if (!NetConnectUtil.isNoNetwork(context)) {
            LogUtils.debug(this.tag, "showNetSettingTipDialog already connect net work");
            return;
        }
        // A destroyed or finishing activity cannot host a dialog, so the call returns without
        // building or showing one.
        if (context == null || context.isDestroyed() || context.isFinishing()) {
            LogUtils.error(this.tag, "showNetSettingTipDialog, enableToShowDialog return false");
            return;
        }
        // The dialog is built once and then reused with the same listeners, each of which was
        // given this monitor.
        if (this.dialog == null) {
            SpaceVDialogBuilder builder = new SpaceVDialogBuilder(context, -2);
            builder.W(R.string.space_lib_no_net_dialog_title);
            builder.K(R.string.space_lib_no_net_dialog_content);
            builder.R(new NetSettingDismissListener(this));
            builder.S(R.string.space_lib_setup_connection, new NetSettingPositiveListener(this));
            builder.M(R.string.space_lib_cancel, new NetSettingCancelListener(this));
            this.dialog = builder.G_2();
            // Taps outside the dialog do not cancel it.
            this.dialog.setCanceledOnTouchOutside(false);
        }
        boolean isShowed = DialogUtils.showDialogWithColors(this.dialog, false);
        StringBuilder append = androidx.preference.g_2.a("showNetSettingTipDialog showDialog = ",
                "  mOnNetDialogEventListener = ", isShowed);
        NetDialogListener onNetDialogEventListener = this.dialogListener;
        com.davemorrissey.labs.subscaleview.decoder.a_2.b(this.tag, append, onNetDialogEventListener != null);
        // onShow is reported only when the dialog was actually shown and a listener was supplied.
        if (isShowed && onNetDialogEventListener != null) {
            onNetDialogEventListener.onDialogEvent("onShow");
        }
    }
}
