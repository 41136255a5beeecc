package com.vivo.space.ui.vpick.rec;

import callbacks.ErrorListener;

/**
 * Stateless ErrorListener that forwards the code and message unchanged.
 */
public final class VPickRecLoadCallback implements ErrorListener {
    public VPickRecLoadCallback() {
    }

    @Override
    public final void onError(int i, String msg) {
        // handled by the loadData callback of VPickRecViewHolder
        VPickRecViewHolder$loadData$1.onLoadError(i, msg);
    }
}
