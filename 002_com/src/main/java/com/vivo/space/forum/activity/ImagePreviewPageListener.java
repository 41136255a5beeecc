/*
 * Permission callback for the image preview that saves the current image once permission is
 * granted; denials and the handled notice do nothing.
 */
package com.vivo.space.forum.activity;

import java.util.ArrayList;

import permission3.PermissionManager;

final class ImagePreviewPageListener implements PermissionManager.PermissionResultListener {
    final ForumImagePreViewActivity activity;

    ImagePreviewPageListener(ForumImagePreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestHandled(int requestCode) {
    }

    @Override
    public final void onAllPermissionsGranted(int requestCode) {
        this.activity.saveCurrentImage();
    }

    @Override
    public final void onPermissionsDenied(ArrayList<String> deniedPermissions, int requestCode) {
    }

    @Override
    public final void onPermissionGranted(int requestCode) {
        // A single granted permission saves only for request code 2, whereas the all-granted
        // callback saves for any code.
        if (requestCode == 2) {
            this.activity.saveCurrentImage();
        }
    }
}
