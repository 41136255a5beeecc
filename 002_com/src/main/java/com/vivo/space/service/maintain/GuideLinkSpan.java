/*
 * Clickable span for the maintain mode guide text; tapping it opens the backup data screen.
 */
package com.vivo.space.service.maintain;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class GuideLinkSpan extends ClickableSpan {
    final MaintainModeActivity activity;
    GuideLinkSpan(MaintainModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base implementation is not called, so only underlining is applied here and the link
        // colour comes from MaintainModeActivity's ForegroundColorSpan.
        if (ds != null) {
            ds.setUnderlineText(true);
        }
    }

    @Override
    public void onClick(View widget) {
        activity.startActivity(new Intent(MaintainModeActivity.getActivity(activity), BackupDataActivity.class));
    }
}
