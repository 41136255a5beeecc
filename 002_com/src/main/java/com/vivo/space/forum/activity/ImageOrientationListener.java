/*
 * Reacts to a watched system setting change in the image preview screen by refreshing the zoom
 * button. On a foldable device that is not on its main screen, it then locks the activity to
 * portrait (orientation constant 1).
 */
package com.vivo.space.forum.activity;

import app.device.SettingsFieldChangeManager;
import app.device.SystemInfoUtils;

/**
 * Listener for orientation changes specific to the image preview activity.
 *
 */
final class ImageOrientationListener implements SettingsFieldChangeManager.ValueChangedListener {

    final ForumImagePreViewActivity activity;

    ImageOrientationListener(ForumImagePreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged() {
        ForumImagePreViewActivity activity = this.activity;
        ForumImagePreViewActivity.refreshZoomButton(activity);
        if (SystemInfoUtils.isFoldableDevice() && !SystemInfoUtils.isFoldableMainScreen(activity)) {
            activity.setRequestedOrientation(1);
        }
    }
}
