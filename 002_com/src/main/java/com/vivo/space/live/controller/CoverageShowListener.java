/*
 * Puts the live page coverage view into landscape mode when a dialog is shown, using the view
 * registered under key 0 in LiveManager. If that entry is null or not a
 * LivePageCoverageCustomView, the instanceof test fails and nothing changes.
 */
package com.vivo.space.live.controller;

import android.content.DialogInterface;
import android.view.View;

import com.vivo.space.live.view.LivePageCoverageCustomView;

import liveroom.LiveManager;

/**
 * @Description : 弹窗展示时通知直播覆盖层
 */
public final class CoverageShowListener implements DialogInterface.OnShowListener {

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        LivePageCoverageCustomView coverageCustomView = null;

        View listener = LiveManager.getInstance().getListener(0);
        if (listener instanceof LivePageCoverageCustomView) {
            coverageCustomView = (LivePageCoverageCustomView) listener;
        }

        if (coverageCustomView != null) {
            coverageCustomView.setLandScapeMode(true);
        }
    }
}
