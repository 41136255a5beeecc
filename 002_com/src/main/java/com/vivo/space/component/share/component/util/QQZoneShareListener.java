/*
 * Save callback that runs after an image has been written. It shares the share content's URL and
 * the saved file to QQ Zone through SdkShareUtils, passing the callback proxy along. The stored
 * context must be a FragmentActivity, because it is cast before the call.
 */
package com.vivo.space.component.share.component.util;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.image2.ImageSaveTask;
import logging.LogHelper;
import app.share2.ShareCallbackProxy;
import app.share2.ShareContent;

import com.vivo.space.component.share.SdkShareUtils;

public final class QQZoneShareListener implements ImageSaveTask.SaveCallback {
    public final ShareContent shareContent;
    public final Context context;
    public final ShareCallbackProxy shareCallback;

    public QQZoneShareListener(Context context, ShareContent shareContent, ShareCallbackProxy shareCallback) {
        this.shareContent = shareContent;
        this.context = context;
        this.shareCallback = shareCallback;
    }

    @Override
    public final void onSaveComplete(String str, String str2) {
        // Only the second argument is used, both in the log and as the file shared.
        LogHelper.log("shareToQQZone() else file=", str2, "ShareUtils");
        SdkShareUtils.shareToQzoneWithImage(shareContent.getUrl(), str2, (FragmentActivity) this.context, shareCallback);
    }
}
