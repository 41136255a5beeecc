package com.vivo.space.ui.manage.customservice;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.vivo.ic.VLog;
import com.vivo.space.func.mediaupload.data.LocalMedia;
import com.vivo.space.web.media.ImageIdResolver;

/**
 * The play button on a shared video's preview: the video opens in the phone's player.
 */
final class VideoPlayClickListener implements View.OnClickListener {
    private final CustomServiceActivity activity;
    private final LocalMedia media;

    VideoPlayClickListener(CustomServiceActivity activity, LocalMedia media) {
        this.activity = activity;
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(ImageIdResolver.getVideoUri(media.getMediaId()), "video/*");
        // Grants read access on the uri, so the receiving player can open it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            VLog.e("CustomServiceActivity", "no video player", e);
        }
    }
}
