/*
 * Dialog button handler that, whichever button is pressed, calls the stored push-settings
 * activity's markReturnedFromSettings helper. It does not dismiss the dialog itself.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

public final class ForumPushSettingsOnClickListener implements DialogInterface.OnClickListener {
    public final ForumPushSettingsActivity activity;

    public ForumPushSettingsOnClickListener(ForumPushSettingsActivity forumPushSettingsActivity) {
        this.activity = forumPushSettingsActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        ForumPushSettingsActivity.markReturnedFromSettings(this.activity);
    }
}
