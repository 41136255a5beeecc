/*
 * Opens a picked local media file in the media player screen when its view is tapped, routing
 * through RouterHelper with extras that mark playback as local and started from the service page.
 */
package com.vivo.space.service.customservice;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.vivo.space.imagepicker.picker.constants.PickedMedia;

import route.RouterHelper;

/**
 * Click listener for media in picker.
 */
final class MediaPickClickListener implements View.OnClickListener {

    private final CustomServiceActivity activity;
    private final PickedMedia media;

    MediaPickClickListener(CustomServiceActivity activity, PickedMedia media) {
        this.activity = activity;
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        var context = CustomServiceActivity.getActivity(activity);
        String filePath = media.getPath();
        // A null or empty path makes the click do nothing.
        if (!TextUtils.isEmpty(filePath)) {
            // The file path doubles as the play URL, while the video data and share extras are
            // passed as null.
            var postcard = RouterHelper.getInstance()
                    .build("/app/media_activity")
                    .withBoolean("com.vivo.space.service.ikey.CTS_MEDIA_FROM_SERVICE_PAGE", true)
                    .withString("com.vivo.space.ikey.VIDEO_PLAY_URL", filePath)
                    .withSerializable("com.vivo.space.ikey.VIDEO_DATA", null)
                    .withBoolean("com.vivo.space.ikey.IS_FROM_LOGO", false)
                    .withBoolean("com.vivo.space.ikey.VIDEO_SENSOR_CHANGED", true)
                    .withBoolean("com.vivo.space.ikey.VIDEO_FROM_LOCAL", true)
                    .withString("com.vivo.space.ikey.VIDEO_FROM_LOCAL_FOR_SHARE", null);
            // Without an activity context, Android allows starting an activity only as a new task,
            // so FLAG_ACTIVITY_NEW_TASK is added in that case.
            if (context == null) {
                postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            postcard.navigation(context);
        }
    }
}
