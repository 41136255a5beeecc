/*
 * Dialog button handler that ends the video confirm screen with result code -1
 * (Activity.RESULT_OK) and an empty Intent, whichever button index it receives.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class ConfirmResultClickListener implements DialogInterface.OnClickListener {
    final ForumVideoConfirmActivity activity;

    ConfirmResultClickListener(ForumVideoConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ForumVideoConfirmActivity activity = this.activity;
        activity.setResult(-1, new Intent());
        activity.finish();
    }
}
