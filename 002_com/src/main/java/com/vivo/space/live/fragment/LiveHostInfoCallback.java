/*
 * Task-bar change listener that logs each change and relays it to the live host info dialog
 * fragment, so the fragment can react to the system bars changing.
 */
package com.vivo.space.live.fragment;

import app.device.GlobalTaskBarChangeManager;
import com.vivo.space.lib.utils.LogUtils;

public final class LiveHostInfoCallback implements GlobalTaskBarChangeManager.OnChangeListener {
    final LiveHostInfoDialogFragment fragment;

    LiveHostInfoCallback(LiveHostInfoDialogFragment liveHostInfoDialogFragment) {
        this.fragment = liveHostInfoDialogFragment;
    }

    @Override // app.device.GlobalTaskBarChangeManager.OnChangeListener
    public final void onTaskBarChanged() {
        LogUtils.d("LiveHostInfoDialogFragment", "onNext");
        LiveHostInfoDialogFragment.relayOnSysBarsChange(this.fragment);
    }
}
