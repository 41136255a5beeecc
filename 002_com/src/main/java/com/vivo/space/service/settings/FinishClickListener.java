/*
 * Click listener that finishes SettingsSaveFlowActivity; onCreate hands it to the title bar.
 */
package com.vivo.space.service.settings;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final SettingsSaveFlowActivity activity;

    FinishClickListener(SettingsSaveFlowActivity settingsSaveFlowActivity) {
        this.activity = settingsSaveFlowActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
