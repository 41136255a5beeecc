/*
 * Reacts to a change in a watched settings value by refreshing the preview's zoom icon. Then, only
 * on a foldable device that is not on its main screen, it requests orientation 1, which is
 * ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
 */
package com.vivo.space.shop.comment;

import app.device.SettingsFieldChangeManager;
import app.device.SystemInfoUtils;

final class CommentImagePreviewOrientationListener implements SettingsFieldChangeManager.ValueChangedListener {

    final CommentImagePreviewActivity activity;

    CommentImagePreviewOrientationListener(CommentImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged() {
        CommentImagePreviewActivity.refreshZoomIcon(this.activity);
        if (!SystemInfoUtils.isFoldableDevice() || SystemInfoUtils.isFoldableMainScreen(this.activity)) {
            return;
        }
        this.activity.setRequestedOrientation(1);
    }
}
