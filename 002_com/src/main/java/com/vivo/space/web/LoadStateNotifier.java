package com.vivo.space.web;

import com.vivo.space.lib.widget.loadingview.LoadState;

/**
 * A web page fragment that hands its load state on to the screen that holds it.
 */
public interface LoadStateNotifier {

    void notifyParentLoadState(LoadState state);
}
