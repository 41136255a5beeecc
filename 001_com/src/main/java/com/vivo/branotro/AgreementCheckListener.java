/*
 * Ties the guide activity's register button to a checkbox: each time the checkbox reports a
 * change, checking enables the button and unchecking disables it.
 */
package com.vivo.branotro;

import android.widget.CompoundButton;

final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GuideActivity guideActivity;

    AgreementCheckListener(GuideActivity activity) {
        this.guideActivity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.guideActivity.registerButton.setEnabled(true);
        } else {
            this.guideActivity.registerButton.setEnabled(false);
        }
    }
}
