/*
 * Relays task bar changes to LiveCommonDialogFragment.onSysBarsChanged for the fragment it was
 * built with, logging each change under that fragment's tag first.
 */
package com.vivo.space.live.fragment;

import com.vivo.space.lib.utils.LogUtils;
import app.device.GlobalTaskBarChangeManager;

public final class LiveCommonDialogCallback implements GlobalTaskBarChangeManager.OnChangeListener {
    /** @noinspection ClassEscapesDefinedScope */
    final LiveCommonDialogFragment fragment;

    LiveCommonDialogCallback(LiveCommonDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTaskBarChanged() {
        LogUtils.d("LiveCommonDialogFragment", "onNext");
        LiveCommonDialogFragment.onSysBarsChanged(fragment);
    }
}
