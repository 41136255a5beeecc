/*
 * Receives the poster bitmap that Glide loads for ShareWebPosterDialog. It reports LOADED to the
 * dialog's status callback and clips the bitmap to rounded corners. The result then goes back to
 * the dialog's image view and its save routine. All dialog state is reached through static
 * accessors on ShareWebPosterDialog, so the target reads and writes the dialog's stored bitmap
 * rather than keeping one of its own.
 */
package com.vivo.space.component.share.component.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.vivo.space.lib.utils.AppInfoUtils;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class PosterBitmapTarget extends CustomTarget {
    PosterBitmapTarget(ShareWebPosterDialog dialog) {
        this.dialog = dialog;
    }
    final ShareWebPosterDialog dialog;
    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The cast assumes the request was built with asBitmap; any other resource type would
        // throw ClassCastException here.
        Bitmap it = (Bitmap) resource;
        ShareWebPosterDialog dialog = this.dialog;
        // Hiding the content and reporting LOADED happen before the null check, so they run even
        // when no bitmap arrived.
        dialog.hideContent();
        SharePosterStatusCallback info = ShareWebPosterDialog.getShareInfo(dialog);
        if (info != null) {
            info.updateStatus(ShareWebPosterDialog.SharePosterStatus.LOADED);
        }
        // 将海报裁剪为圆角位图
        Bitmap bm;
        if (it == null) {
            bm = null;
        } else {
            int w = it.getWidth();
            int h = it.getHeight();
            // Corner radius is 3 dp converted to pixels; at a density of 3.0 it is 9 px.
            float r = 3 * AppInfoUtils.getDensity();
            bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bm);
            Rect rect = new Rect(0, 0, it.getWidth(), it.getHeight());
            RectF br = new RectF(rect);
            Paint mp = new Paint();
            mp.setAntiAlias(true);
            mp.setColor(android.graphics.Color.BLACK);
            // The black rounded rectangle is drawn first as a mask, so the SRC_IN draw below keeps
            // poster pixels only inside it and leaves the corners transparent; drawing in the
            // other order would not clip.
            c.drawRoundRect(br, r, r, mp);
            mp.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            c.drawBitmap(it, rect, rect, mp);
        }
        ShareWebPosterDialog.setBitmap(dialog, bm);
        // The stored bitmap is read back, so a null result leaves the image view unchanged and
        // nothing is saved.
        if (ShareWebPosterDialog.getBitmap(dialog) != null) {
            ShareWebPosterDialog.getBinding(dialog).posterImage.setImageBitmap(ShareWebPosterDialog.getBitmap(dialog));
            ShareWebPosterDialog.getBinding(dialog).posterImage.setContentDescription(ShareWebPosterDialog.getImageUrl(dialog));
            ShareWebPosterDialog.saveBitmap(dialog);
        }
    }
}
