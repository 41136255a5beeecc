/*
 * Save button listener for the image preview page. Where media storage is not limited to legacy
 * mode, it saves the current image at once. Otherwise it goes through a PermissionManager for
 * WRITE_EXTERNAL_STORAGE with request code 2, with a page listener bound to the activity to
 * receive the outcome. Whichever path runs, every click then reports a click event with position
 * "1".
 */
package com.vivo.space.forum.activity;

import android.view.View;

import androidx.core.content.ContextCompat;

import permission3.PermissionManager;
import permission3.PermissionUtils;

import app.report2.EventReporter;

import java.util.ArrayList;

public final class SaveImageClickListener implements View.OnClickListener {
    public final ForumNewImagePreViewActivity activity;

    public SaveImageClickListener(ForumNewImagePreViewActivity forumNewImagePreViewActivity) {
        this.activity = forumNewImagePreViewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = ForumNewImagePreViewActivity.DEFAULT_INDEX;
        ForumNewImagePreViewActivity forumNewImagePreViewActivity = this.activity;
        forumNewImagePreViewActivity.getClass();
        boolean legacyStorageOnly = PermissionUtils.MediaPermissions.isLegacyStorageOnly();
        // only legacy storage needs the write permission before saving
        if (!legacyStorageOnly) {
            forumNewImagePreViewActivity.saveCurrentImage();
        } else if (ContextCompat.checkSelfPermission(forumNewImagePreViewActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            ArrayList arrayList = new ArrayList();
            arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            PermissionManager permissionManager = new PermissionManager(forumNewImagePreViewActivity);
            permissionManager.setListener(new ForumNewImagePreViewPageListener(forumNewImagePreViewActivity));
            permissionManager.showSettingDialog(arrayList, 2);
        } else {
            // The permission is requested with request code 2. ForumNewImagePreViewPageListener receives
            // the outcome, so no save happens in this branch.
            PermissionManager permissionManager2 = new PermissionManager(forumNewImagePreViewActivity);
            permissionManager2.setListener(new ForumNewImagePreViewPageListener(forumNewImagePreViewActivity));
            permissionManager2.requestSinglePermission("android.permission.WRITE_EXTERNAL_STORAGE", 2, null);
        }
        // Runs after each of the three branches, including the ones that only start a permission
        // flow and save nothing yet.
        EventReporter.report(1, "clickPos", "1", "009|024|01|077");
    }
}
