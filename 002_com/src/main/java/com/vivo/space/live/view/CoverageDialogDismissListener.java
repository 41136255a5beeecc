/*
 * When a dialog is dismissed, looks up the view registered at index 0 in LiveManager and, if it is
 * a LivePageCoverageCustomView, turns landscape mode off; the matching show listener turns it on.
 */
package com.vivo.space.live.view;

import android.content.DialogInterface;
import android.view.View;

import liveroom.LiveManager;

public final class CoverageDialogDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        View view = LiveManager.getInstance().getListener(0);
        LivePageCoverageCustomView livePageCoverageCustomView = null;
        // A null view or a view of any other type leaves the state untouched.
        if (view instanceof LivePageCoverageCustomView) {
            livePageCoverageCustomView = (LivePageCoverageCustomView) view;
        }
        if (livePageCoverageCustomView != null) {
            livePageCoverageCustomView.setLandScapeMode(false);
        }
    }
}
