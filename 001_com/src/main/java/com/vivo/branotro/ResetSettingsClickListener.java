/*
 * Resets prompt bookkeeping on click by zeroing the activity's pending count and clearing the
 * frequency, first-prompt, next-date, last-date, firstTime_ing and promptDelayed system settings.
 */
package com.vivo.branotro;

import android.provider.Settings;
import android.view.View;

final class ResetSettingsClickListener implements View.OnClickListener {
    final GuideActivity guideActivity;

    ResetSettingsClickListener(GuideActivity activity) {
        this.guideActivity = activity;
    }

    public void onClick(View v) {
        this.guideActivity.registerData.pendingCount = 0;
        // Integer keys are reset to 0 and string keys to an empty string, so readers such as the
        // debug panel get empty values. The registration flags are left alone.
        Settings.System.putInt(this.guideActivity.context.getContentResolver(), "com.vivo.branotro.FREQUENCY", 0);
        Settings.System.putString(this.guideActivity.context.getContentResolver(), "com.vivo.branotro.first_prompt", "");
        Settings.System.putString(this.guideActivity.context.getContentResolver(), "com.vivo.branotro.NEXTDATE", "");
        Settings.System.putString(this.guideActivity.context.getContentResolver(), "com.vivo.branotro.LASTDATE", "");
        Settings.System.putInt(this.guideActivity.context.getContentResolver(), "com.vivo.branotro.firstTime_ing", 0);
        Settings.System.putInt(this.guideActivity.context.getContentResolver(), "com.vivo.branotro.promptDelayed", 0);
    }
}
