/*
 * Click handler for the backup screen's cloud and easyshare rows. It compares the title passed in
 * by BackupDataActivity with the two resolved title strings, starts the matching intent, then
 * sends a click trace naming the row. Any other title does nothing.
 */
package com.vivo.space.service.maintain;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.R;

import app.stats.VivoDataReportUtils;

import java.util.HashMap;

final class ShareAppOpenListener implements View.OnClickListener {
	final BackupDataActivity activity;
	final String title;
	ShareAppOpenListener(BackupDataActivity activity, String title) {
		this.activity = activity;
		this.title = title;
	}
	
	@Override
	public void onClick(View v) {
		String cloudTitle = title;
		BackupDataActivity contexts = activity;
        try {
            // The titles match because BackupDataActivity resolved the row title from the same
            // string resource through the same resources.
            if (TextUtils.equals(cloudTitle, contexts.getResources().getString(
            		R.string.space_service_maintain_backup_cloud_item_title))) {
                Intent cloudBackupIntent = new Intent("com.evmerel.cloud.ACTION_ACCOUNT_SETTINGS");
                // The cloud intent gets FLAG_ACTIVITY_NEW_TASK and a source_id extra; the
                // easyshare intent below is started without that flag.
                cloudBackupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putInt("source_id", 123);
                cloudBackupIntent.putExtras(bundle);
                contexts.startActivity(cloudBackupIntent);
				HashMap<String, String> hashMap = new HashMap<>();
				hashMap.put("name", "cloud");
				VivoDataReportUtils.reportTraceImmediateEvent(1, "116|001|01|077", hashMap);
            } else if (TextUtils.equals(cloudTitle, contexts.getResources().getString(
            		R.string.space_service_maintain_backup_easyshare_item_title))) {
                Intent intent_easyshare_mnt = new Intent("vivo.intent.action.EASYSHARE_INTENT");
                intent_easyshare_mnt.putExtra("intent_from",1001);
                intent_easyshare_mnt.putExtra("intent_purpose",7);
                contexts.startActivity(intent_easyshare_mnt);
				HashMap<String, String> hashMap = new HashMap<>();
				hashMap.put("name", "easyshare");
				VivoDataReportUtils.reportTraceImmediateEvent(1, "116|001|01|077", hashMap);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("BackupDataActivity", "jump error = ", e);
        }
	}
}
