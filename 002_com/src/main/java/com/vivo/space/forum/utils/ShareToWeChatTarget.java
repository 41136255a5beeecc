/*
 * Glide target that takes a loaded image and shares it to WeChat through SdkShareUtils, using the
 * share content's description, url, footer and mini path.
 */
package com.vivo.space.forum.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.vivo.space.component.share.SdkShareUtils;

import app.share2.ShareContent;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ShareToWeChatTarget extends CustomTarget {
    final Context context;
    final ShareContent shareData;

    ShareToWeChatTarget(Context context, ShareContent shareData) {
        this.context = context;
        this.shareData = shareData;
    }

    /**
     * Nothing needs to be released here, because this target keeps no reference to the loaded
     * bitmap.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {}

    @Override
    public void onResourceReady(Object resource, Transition imageLoadListener) {
        // The load must produce a Bitmap, or this cast throws before the try block is reached.
        Bitmap resource1 = (Bitmap) resource;

        ShareContent shareData = this.shareData;
        try {
            // The bitmap is scaled to fit within 1080 by 2160, and the same scaled bitmap is
            // passed twice to the share call.
            Bitmap bitmap = ForumExtend.scaleBitmapToFit(resource1, 1080, 2160);
            // The mini path is an empty string when media data is null or its path is empty.
            SdkShareUtils.shareToWeChat(context, shareData.getDescription(), shareData.getUrl(),
                    shareData.getFooter(), bitmap, 0,
                    false, 0, shareData.getMediaData() == null || TextUtils.isEmpty(shareData.getMediaData().getMiniPath())
                            ? "" : shareData.getMediaData().getMiniPath(), bitmap);
        } catch (Exception e) {
            // Any exception from scaling or sharing is logged with its message and then dropped,
            // so nothing is shared and no error reaches the caller.
            com.google.android.exoplayer2.k1_2.c("shareToWeChat onResourceReady error: ",
                    e.getMessage(), "ForumPostDetailListActivity");
        }
    }
}
