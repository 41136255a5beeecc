/*
 * While the compound button is checked, the target button has opaque black text, is enabled, and
 * launches the guide on click. When unchecked, it shows light grey text and is disabled.
 */
package com.vivo.branotro;

import android.widget.Button;
import android.widget.CompoundButton;

final class ButtonToggleListener implements CompoundButton.OnCheckedChangeListener {

    final PopupWin popupWin;
    final Button button;
    
    ButtonToggleListener(PopupWin popupWin, Button button) {
        this.popupWin = popupWin;
        this.button = button;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            this.button.setTextColor(-16777216);
            this.button.setEnabled(true);
            // A fresh GuideLaunchListener is attached on every check, replacing the previous one.
            this.button.setOnClickListener(new GuideLaunchListener(this));
        } else {
            this.button.setTextColor(-3355444);
            this.button.setEnabled(false);
        }
    }
}
