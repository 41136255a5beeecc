package com.vivo.branotro;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class PopupDialogClickListener implements DialogInterface.OnClickListener {
    final PopupWin popupWin;

    PopupDialogClickListener(PopupWin win) {
        this.popupWin = win;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Only the neutral button (-3) acts. It stores "1" under bbk_branotro_from, then opens
        // GuideActivity with both popup flags and finishes the popup.
        if (which == -3) {
            Intent intent = new Intent(popupWin, GuideActivity.class);
            intent.putExtra("from_notification", true);
            intent.putExtra("popup_activate", true);
            Settings.System.putString(this.popupWin.context.getContentResolver(), "bbk_branotro_from", "1");
            this.popupWin.startActivity(intent);
            this.popupWin.finish();
        }
    }
}
