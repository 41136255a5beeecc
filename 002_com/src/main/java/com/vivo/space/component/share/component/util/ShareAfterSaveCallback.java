/*
 * Completes a QQ image share after its image has been saved. The save step calls onSaveSuccess
 * with the file path. That path goes to the QQ SDK helper together with the content's title, text,
 * link and share type, and the channel's callback is passed along unchanged.
 */
package com.vivo.space.component.share.component.util;

import android.content.Context;

import com.vivo.space.component.share.SdkShareUtils;
import com.vivo.space.component.share.component.api.ShareChannel;
import com.vivo.space.component.share.component.api.ShareContent;
import com.vivo.space.lib.utils.LogUtils;

/**
 * Finishes a QQ share once its image is saved: the saved file is shared with the content's texts
 * and link.
 */
public final class ShareAfterSaveCallback implements ImageSaveCallback {
    private final Context context;
    private final ShareContent content;
    private final ShareChannel channel;

    public ShareAfterSaveCallback(Context context, ShareContent content, ShareChannel channel) {
        this.context = context;
        this.content = content;
        this.channel = channel;
    }

    @Override
    public void onSaveSuccess(String path) {
        // The saved file path is used in place of any image URL or image path that the content
        // holds.
        SdkShareUtils.shareToQqWithImage(context, content.getTitle(), content.getContent(), content.getUrl(), path,
                channel.getCallback(), content.getShareType());
    }

    @Override
    public void onSaveFailed() {
        // A failed save is only logged, so the share is dropped and nothing reaches the channel
        // callback from here.
        LogUtils.w("SpaceShareUtils", "shareToQq() image save failed");
    }
}
