/*
 * Click handler in the popup window that opens GuideActivity with popup_user_agreement set to
 * true, then finishes the popup.
 */
package com.vivo.branotro;

import android.content.Intent;
import android.view.View;

final class PopupAgreementClickListener implements View.OnClickListener {
    final PopupWin popupWin;

    PopupAgreementClickListener(PopupWin win) {
        this.popupWin = win;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.popupWin.context, GuideActivity.class);
        intent.putExtra("popup_user_agreement", true);
        this.popupWin.context.startActivity(intent);
        this.popupWin.finish();
    }
}
