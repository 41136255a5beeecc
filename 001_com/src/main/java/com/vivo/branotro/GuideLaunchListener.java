/*
 * Click handler that leaves the popup for GuideActivity, using the PopupWin as the Context. The
 * launch is marked with two boolean extras and a system setting.
 */
package com.vivo.branotro;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class GuideLaunchListener implements View.OnClickListener {

    final ButtonToggleListener toggleListener;

    GuideLaunchListener(ButtonToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.toggleListener.popupWin, GuideActivity.class);
        intent.putExtra("from_notification", true);
        intent.putExtra("popup_activate", true);
        // The setting is written before the guide starts, and finish() then removes the popup from
        // the back stack.
        Settings.System.putString(this.toggleListener.popupWin.context.getContentResolver(), "bbk_branotro_from", "1");
        this.toggleListener.popupWin.startActivity(intent);
        this.toggleListener.popupWin.finish();
    }
}
