/*
 * Receives the result of preparing a share image for a WebActivity. On success it shows a toast,
 * builds share event data from the content's thumbnail and the saved image path, and opens an
 * image-type share dialog. On failure it only shows an error toast.
 */
package com.vivo.space.web;

import com.vivo.space.component.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.vivo.space.component.share.component.api.ShareDialogType;
import com.vivo.space.component.share.component.ui.ShareBaseDialog;
import com.vivo.space.component.share.component.util.ShareResultCallback;

import app.share2.ShareContent;
import app.share2.ShareDialogController;
import share2.ShareEventDataImp;

final class ShareImageCallback implements ShareResultCallback {
    final WebActivity activity;
    final ShareContent shareContent;

    ShareImageCallback(WebActivity webActivity, ShareContent shareContent) {
        this.activity = webActivity;
        this.shareContent = shareContent;
    }

    @Override
    public final void onShareImageReady(@NonNull String imagePath) {
        WebActivity webActivity = activity;
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(webActivity, webActivity.getResources().getString(R.string.space_component_share_get_snapshot_success), 0).show();
        Bitmap thumbnail = shareContent.getThumbnail();
        // Filled completely before addItemsFrom below reads it.
        ShareEventDataImp shareEventDataImp = new ShareEventDataImp();
        shareEventDataImp.setType(1);
        shareEventDataImp.setBitmap(thumbnail);
        shareEventDataImp.setImagePath(imagePath);
        ShareDialogController shareDialogController = new ShareDialogController(webActivity);
        shareDialogController.addItemsFrom(shareEventDataImp);
        shareDialogController.setContent(webActivity.getResources().getString(R.string.space_component_vivospace_share_img));
        shareDialogController.setDialogType(ShareDialogType.IMAGE);
        shareDialogController.setTrackerInfo(webActivity);
        // createDialogWith may return null, in which case no dialog appears and no error is
        // reported.
        ShareBaseDialog shareBaseDialogCreateDialogWith = shareDialogController.createDialogWith(null);
        if (shareBaseDialogCreateDialogWith != null) {
            shareBaseDialogCreateDialogWith.show();
        }
    }

    @Override
    public final void onShareImageFailed() {
        Context context = activity;
        Toast.makeText(context, context.getResources().getString(R.string.space_component_share_get_snapshot_failed), 0).show();
    }
}
