/*
 * Network-change listener for the feeds fragment that logs every change, with the fragment's
 * loading flag, under the "MultiFeedsFragment" tag. It changes state in only one case: a reconnect
 * while that flag is set. The constructor is package-private, so only code in this package can
 * create it.
 */
package com.vivo.space.forum.activity.fragment;

import android.content.Context;
import android.content.Intent;

import com.vivo.space.lib.utils.LogUtils;

import app.obveto.NetStatusMonitor;

public final class MultiFeedsNetworkReceiver implements NetStatusMonitor.NetChangeListener {
    final MultiFeedsFragment fragment;

    MultiFeedsNetworkReceiver(MultiFeedsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNetChanged(boolean isConnected, Context context, Intent intent) {
        StringBuilder builder = new StringBuilder("NetworkReceiver isConnected = ");
        builder.append(isConnected);
        builder.append(" isFromNetDialogRequest = ");
        MultiFeedsFragment multiFeedsFragment = this.fragment;
        builder.append(MultiFeedsFragment.isLoadingFlag(multiFeedsFragment));
        LogUtils.debug("MultiFeedsFragment", builder.toString());
        if (isConnected) {
            if (MultiFeedsFragment.isLoadingFlag(multiFeedsFragment)) {
                LogUtils.debug("MultiFeedsFragment", "NetworkReceiver mFromNetRequest");
                // The loading flag is the from-net-request flag, so clearing it ends that state.
                MultiFeedsFragment.setLoadingFlag(multiFeedsFragment, false);
            }
        }
    }
}
