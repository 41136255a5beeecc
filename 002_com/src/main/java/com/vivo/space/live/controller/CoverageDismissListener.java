/*
 * When a dialog closes, fetches the view registered under key 0 in LiveManager and, if it is a
 * LivePageCoverageCustomView, turns its landscape mode off. It undoes CoverageShowListener, so
 * attaching both to one dialog turns landscape mode on when the dialog shows and off when it
 * closes.
 */
package com.vivo.space.live.controller;

import android.content.DialogInterface;
import android.view.View;

import com.vivo.space.live.view.LivePageCoverageCustomView;

import liveroom.LiveManager;

/**
 * @Description : 弹窗关闭时通知直播覆盖层
 */
public final class CoverageDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        LivePageCoverageCustomView coverageCustomView = null;
        LiveManager liveManager = LiveManager.getInstance();
        View listener = liveManager.getListener(0);
        if (listener instanceof LivePageCoverageCustomView) {
            coverageCustomView = (LivePageCoverageCustomView) listener;
        }

        if (coverageCustomView != null) {
            coverageCustomView.setLandScapeMode(false);
        }
    }

}
