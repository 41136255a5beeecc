/*
 * Toggles WarrantyConfig's enabled flag on the parity of the activity's tapCount: an even count
 * enables it and sets the close label, an odd count disables it and sets the open label. The count
 * is incremented after each click, so clicks alternate.
 */
package com.vivo.branotro;

import android.view.View;
import android.widget.Button;

final class TimeTestToggleListener implements View.OnClickListener {
    final GuideActivity guideActivity;
    final Button toggleButton;

    TimeTestToggleListener(GuideActivity activity, Button button) {
        this.guideActivity = activity;
        this.toggleButton = button;
    }

    public void onClick(View v) {
        if (this.guideActivity.tapCount % 2 == 1) {
            WarrantyConfig.setEnabled(false);
            this.toggleButton.setText(R.string.time_test_controll_open);
        } else {
            WarrantyConfig.setEnabled(true);
            this.toggleButton.setText(R.string.time_test_controll_close);
        }
        this.guideActivity.tapCount++;
    }
}
