/*
 * Handles taps on the orientation button: it requests portrait when the album's landscapeMode is
 * false and landscape when it is true. It then reports the current image url with that flag when
 * the list is non-empty and has an entry at currentIndex.
 */
package com.vivo.space.ui.album;

import android.content.pm.ActivityInfo;
import android.view.View;

import app.stats.BaseReporter;

final class ImageClickListener implements View.OnClickListener {
    final AlbumActivity activity;

    ImageClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.setRequestedOrientation(!activity.landscapeMode ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (activity.imageList != null && !activity.imageList.isEmpty() && activity.imageList.get(activity.currentIndex) != null) {
            BaseReporter.reportWebUrlClick(activity.imageList.get(activity.currentIndex).getImageUrl(), "", activity.landscapeMode);
        }
    }
}
