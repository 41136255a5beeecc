/*
 * Callback interface through which a LoadState change is reported to a listener.
 */
package com.vivo.space.web;

import com.vivo.space.lib.widget.loadingview.LoadState;

public interface LoadStateListener {

    void onLoadStateChanged(LoadState state);
}
