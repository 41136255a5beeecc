package com.vivo.space.lib.videoplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.space.lib.utils.LogUtils;

/**
 * A video player's connectivity receiver: when the phone moves to paid mobile data (network type
 * 2, or 4 for a data card without free data) while a video plays, the video pauses, as the
 * content video view does, and pause3 stops its buffering.
 */
final class NetworkChangeReceiver extends BroadcastReceiver {

    private final VideoPlayer videoPlayer;

    NetworkChangeReceiver(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            return;
        }
        VideoPlayerController controller = videoPlayer.getController();
        if (controller == null || !videoPlayer.isPlaying()) {
            return;
        }
        int networkType = controller.getNetworkType();
        if (networkType == 2 || networkType == 4) {
            LogUtils.debug("VideoPlayer", "mobile pause video");
            videoPlayer.pause3();
        }
    }
}
