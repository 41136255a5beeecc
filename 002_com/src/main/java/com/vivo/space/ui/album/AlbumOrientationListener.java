/*
 * Responds to a watched settings value change by first letting AlbumActivity handle it, then
 * locking the activity to portrait on a foldable device that is not on its main screen.
 */
package com.vivo.space.ui.album;

import android.content.pm.ActivityInfo;

import app.device.SettingsFieldChangeManager;
import app.device.SystemInfoUtils;

final class AlbumOrientationListener implements SettingsFieldChangeManager.ValueChangedListener {
    final AlbumActivity activity;

    AlbumOrientationListener(AlbumActivity albumActivity) {
        activity = albumActivity;
    }

    @Override
    public final void onValueChanged() {
        AlbumActivity activity2 = activity;
        AlbumActivity.handleValueChanged(activity2);
        // On any other device the current orientation is left as it is.
        if (SystemInfoUtils.isFoldableDevice() && !SystemInfoUtils.isFoldableMainScreen(activity2)) {
            activity2.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
