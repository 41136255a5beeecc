/*
 * When a dialog is shown, puts LiveManager's index-0 listener view into landscape mode if it is a
 * LivePageCoverageCustomView.
 */
package com.vivo.space.live.controller;

import android.content.DialogInterface;
import android.view.View;

import com.vivo.space.live.view.LivePageCoverageCustomView;

import liveroom.LiveManager;

public final class LiveCoverageShowListenerOne implements DialogInterface.OnShowListener {

    @Override
    public final void onShow(DialogInterface dialog) {
        View listenerView = LiveManager.getInstance().getListener(0);
        LivePageCoverageCustomView view;
        // The dismiss listeners set the same flag back to false.
        if (listenerView instanceof LivePageCoverageCustomView) {
            view = (LivePageCoverageCustomView) listenerView;
        } else {
            view = null;
        }

        if (view != null) {
            view.setLandScapeMode(true);
        }

    }
}
