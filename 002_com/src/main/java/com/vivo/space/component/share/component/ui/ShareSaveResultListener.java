/*
 * Reacts to a poster image save for a ShareWebPosterDialog by showing a short toast. On success it
 * also ends the share flow through the dialog's status callback.
 */
package com.vivo.space.component.share.component.ui;

import android.widget.Toast;

import com.vivo.space.component.R;
import com.vivo.space.component.share.component.util.ImageSaveCallback;

import app.dimen.ResourceUtils;

/**
 * 图片保存结果的回调
 *
 * @note
 * 1.保存成功：提示保存成功，并回调onShareFailed通知分享结束
 * 2.保存失败：只显示一个保存失败的提示
 */
public final class ShareSaveResultListener implements ImageSaveCallback {
    final ShareWebPosterDialog dialog;

    ShareSaveResultListener(ShareWebPosterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSaveSuccess(String imagePath) {
        final ShareWebPosterDialog dialog = this.dialog;
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(ShareWebPosterDialog.getActivity(dialog),
                        ResourceUtils.getString2(R.string.space_component_image_save_successed), 0)
                .show();
        final SharePosterStatusCallback shareInfo = ShareWebPosterDialog.getShareInfo(dialog);
        if (shareInfo != null) {
            // Because onShareFailed is final in SharePosterStatusCallback, this moves the poster
            // status to FINISH. Nothing happens when the dialog has no callback.
            shareInfo.onShareFailed(1, "xiazai");
        }
    }

    @Override
    public final void onSaveFailed() {
        Toast.makeText(ShareWebPosterDialog.getActivity(this.dialog),
                ResourceUtils.getString2(R.string.space_component_image_save_failed), 0).show();
    }
}
