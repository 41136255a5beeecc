/*
 * Takes the live page coverage view out of landscape mode when the dialog this is attached to is
 * dismissed. It reads the view registered under key 0 in the LiveManager singleton and changes
 * nothing if that entry is null or of another type.
 */
package com.vivo.space.live.controller;

import android.content.DialogInterface;
import android.view.View;

import com.vivo.space.live.view.LivePageCoverageCustomView;

import liveroom.LiveManager;

/**
 * @Description : 弹窗关闭时通知直播覆盖层
 */
public final class CoverageDismissHandler implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        LivePageCoverageCustomView coverageCustomView = null;

        View listener = LiveManager.getInstance().getListener(0);

        if (listener instanceof LivePageCoverageCustomView) {
            coverageCustomView = (LivePageCoverageCustomView) listener;
        }

        if (coverageCustomView != null) {
            coverageCustomView.setLandScapeMode(false);
        }
    }
}
