/*
 * Receives the results of permission requests for the new image preview screen and saves the
 * current image once access is granted. A save happens when all requested permissions are granted,
 * or when a single grant arrives with request code 2. Denial and the handled notification are
 * ignored.
 */
package com.vivo.space.forum.activity;

import java.util.ArrayList;

import permission3.PermissionManager;

final class ForumNewImagePreViewPageListener implements PermissionManager.PermissionResultListener {
    final ForumNewImagePreViewActivity activity;

    ForumNewImagePreViewPageListener(ForumNewImagePreViewActivity forumNewImagePreViewActivity) {
        this.activity = forumNewImagePreViewActivity;
    }

    @Override // permission3.PermissionManager.PermissionResultListener
    public final void onAllPermissionsGranted(int i) {
        this.activity.saveCurrentImage();
    }

    @Override // permission3.PermissionManager.PermissionResultListener
    public final void onPermissionGranted(int i) {
        // Only request code 2 triggers a save; single grants with other codes do nothing here.
        if (i == 2) {
            this.activity.saveCurrentImage();
        }
    }

    /**
     * On denial, this listener neither saves nor shows anything.
     */
    @Override // permission3.PermissionManager.PermissionResultListener
    public final void onPermissionsDenied(ArrayList<String> arrayList, int i) {
    }

    @Override // permission3.PermissionManager.PermissionResultListener
    public final void onRequestHandled(int i) {
    }
}
