/*
 * Reacts to network-change broadcasts for a NetStatusMonitor. On each broadcast it works out
 * connectivity again, passes the result with the broadcast context and intent to the optional net
 * listener, and closes the monitor's dialog once a network is available.
 */
package app.obveto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.preference.g_2;

import app.ui.DialogUtils;

import com.davemorrissey.labs.subscaleview.decoder.a_2;

/**
 * 网络状态变化广播接收器
 *
 */
/* package */ final class NetworkStateReceiver extends BroadcastReceiver {

    final NetStatusMonitor owner;

    NetworkStateReceiver(final NetStatusMonitor owner) {
        super();
        this.owner = owner;
    }

    /**
     * 接收网络状态变化后回调
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Connectivity is read from the monitor's own context through NetConnectUtil; the intent's
        // extras are not looked at.
        boolean isNoNet = NetConnectUtil.isNoNetwork(NetStatusMonitor.getContext(owner));
        boolean isConnectNet = !isNoNet;
        a_2.b(NetStatusMonitor.getTag(owner),
                g_2.a("networkReceiver onReceive isConnected = ", " mOnNetConnectStatusListener = ", isConnectNet),
                NetStatusMonitor.getNetListener(owner) != null);
        if (NetStatusMonitor.getNetListener(owner) != null) {
            NetStatusMonitor.getNetListener(owner).onNetChanged(isConnectNet, context, intent);
        }
        // While there is no network the dialog stays open; only a connected state dismisses it.
        if (!isNoNet) {
            //如果有网络，则关闭弹窗
            DialogUtils.dismissDialog2(NetStatusMonitor.getDialog(owner));
        }
    }
}
