/*
 * When the popup's dialog is cancelled, posts notification 10001 built from PopupWin's static
 * builder and then finishes the popup activity.
 */
package com.vivo.branotro;

import android.content.DialogInterface;

final class PopupCancelListener implements DialogInterface.OnCancelListener {
    final PopupWin popupWin;

    PopupCancelListener(PopupWin win) {
        this.popupWin = win;
    }

    public void onCancel(DialogInterface dialog) {
        PopupWin.notificationManager.notify(10001, PopupWin.notificationBuilder.build());
        this.popupWin.finish();
    }
}
