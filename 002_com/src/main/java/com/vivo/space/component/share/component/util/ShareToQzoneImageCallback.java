package com.vivo.space.component.share.component.util;

import android.content.Context;

import com.vivo.space.component.share.SdkShareUtils;
import com.vivo.space.component.share.component.api.ShareChannel;
import com.vivo.space.component.share.component.api.ShareContent;
import com.vivo.space.lib.utils.LogUtils;

import app.image2.ImageSaveTask;

/**
 * Finishes a QZone image share once the image URL is saved to a file: the file is shared with the
 * content's texts and link.
 */
public final class ShareToQzoneImageCallback implements ImageSaveTask.SaveCallback {
    private final Context context;
    private final ShareContent content;
    private final ShareChannel channel;

    public ShareToQzoneImageCallback(Context context, ShareContent content, ShareChannel channel) {
        this.context = context;
        this.content = content;
        this.channel = channel;
    }

    @Override
    public void onSaveComplete(String status, String savePath) {
        if ("savesuccess".equals(status) && savePath != null) {
            SdkShareUtils.shareToQZone(context, content.getTitle(), content.getContent(), content.getUrl(), savePath,
                    channel.getCallback());
        } else {
            LogUtils.w("SpaceShareUtils", "shareToQQZone() image save failed: " + status);
        }
    }
}
