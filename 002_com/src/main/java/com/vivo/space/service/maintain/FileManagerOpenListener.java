/*
 * Click handler for the backup screen's storage row: it starts the file manager's disk info screen
 * in a new task and then sends a click trace with name "storage".
 */
package com.vivo.space.service.maintain;

import android.content.Intent;
import android.view.View;

import com.vivo.space.lib.utils.LogUtils;

import app.stats.VivoDataReportUtils;

import java.util.HashMap;

final class FileManagerOpenListener implements View.OnClickListener {
	final BackupDataActivity activity;
	FileManagerOpenListener(BackupDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        try {
            Intent intent_diskinfoopen = new Intent("com.android.filemanager.DISKINFO_OPEN");
            intent_diskinfoopen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent_diskinfoopen);
			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("name", "storage");
			VivoDataReportUtils.reportTraceImmediateEvent(1, "116|001|01|077", hashMap);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("BackupDataActivity", "jump filemanager error = ", e);
        }
	}
}
