/*
 * Dialog cancel listener that reports recommend click position 2 through AppReporter each time the
 * dialog is cancelled.
 */
package com.vivo.space.ui.floatingwindow;

import android.content.DialogInterface;

import app.report4.AppReporter;

public final class WindowCancelListener implements DialogInterface.OnCancelListener {

    public WindowCancelListener() {
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        AppReporter.getInstance().reportRecommendClickPosition(2);
    }
}
