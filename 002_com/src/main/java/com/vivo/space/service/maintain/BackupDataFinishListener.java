/*
 * Click listener for the backup screen's toolbar back button; it finishes the BackupDataActivity
 * it was given, closing that screen.
 */
package com.vivo.space.service.maintain;

import android.view.View;

final class BackupDataFinishListener implements View.OnClickListener {
    final BackupDataActivity activity;
    BackupDataFinishListener(BackupDataActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        BackupDataActivity backupdataactivity = activity;
        backupdataactivity.finish();
    }
}
