/*
 * Forwards each connectivity broadcast for one SpaceContentVideoView. The broadcast is logged with
 * the connection type and the view's full-screen and attached flags. A NetworkChangeTask carrying
 * the intent action is then posted to the view's handler, so the UI reaction runs later on that
 * handler.
 */
package com.vivo.space.ui.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.space.lib.utils.LogUtils;

import app.obveto.NetConnectUtil;
import app.vcard.SpaceVcardUtils;

final class NetworkChangeReceiver extends BroadcastReceiver {

    final SpaceContentVideoView videoView;

    NetworkChangeReceiver(SpaceContentVideoView view) {
        videoView = view;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        SpaceContentVideoView videoView = this.videoView;
        LogUtils.debug("SpaceContentVideoView",
                "onReceive:" + NetConnectUtil.getConnectionType(videoView.getContext()) + ","
                        + SpaceContentVideoView.isFullscreenMode(videoView) + "," + SpaceContentVideoView.isAttached(videoView));
        String action = intent.getAction();
        // Waits 200 ms when the vcard service reports online; otherwise the task is posted with no
        // delay.
        int delay = SpaceVcardUtils.getInstance().isVcardOnline() ? 200 : 0;
        SpaceContentVideoView.getHandler(videoView).postDelayed(new NetworkChangeTask(this, action), delay);
    }
}
