/*
 * Receiver for LoadState changes and for reload requests.
 */
package com.vivo.space.forum.utils;

import com.vivo.space.lib.widget.loadingview.LoadState;

public interface LoadStateListener {
    void onReload();

    void onLoadStateChanged(LoadState loadState);
}
