/*
 * Glide listener for a downloaded image file. When the file is ready, it shows the fragment's
 * subsampling view with zoom up to 5x. It sets an initial scale that fits the image's width to the
 * screen and hides the loading view.
 */
package com.vivo.space.forum.utils;

import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import app.screen.ScreenSizeUtil;
import com.bumptech.glide.request.target.Target;

import java.io.File;

final class SubsamplingLoadListener implements RequestListener<File> {

    final ForumImagePreviewFragment fragment;
    SubsamplingLoadListener(ForumImagePreviewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
        // Returning false lets Glide pass the failure on to the target as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || !fragment.isAdded()) {
            // Returning true stops Glide from also delivering the file to the target; here the
            // fragment can no longer show it.
            return true;
        }
        fragment.scaleImageView.setVisibility(View.VISIBLE);
        fragment.scaleImageView.setZoomEnabled(true);
        fragment.scaleImageView.setMaxScale(5f);
        SubsamplingScaleImageView scaleImageView = fragment.scaleImageView;
        ImageSource imageSource = ImageSource.uri(Uri.fromFile(resource));
        int displayWidth = ScreenSizeUtil.getRealScreenWidth(fragment.requireActivity());
        int displayHeight = ForumExtend.DEFAULT_INT;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 图片只读取尺寸大小，不加载到内存
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(resource.getPath(), options);
        int sourceWidth = options.outWidth;
        // Width-fit scale: e.g. a 1080 px wide screen and a 2160 px wide image give 1080 / 2160 =
        // 0.5.
        float initScale = (1.0f * displayWidth) / sourceWidth;
        // The view starts at that scale, centred on point (0, 0), with orientation 0.
        ImageViewState state = new ImageViewState(initScale, new PointF(0, 0), 0);
        scaleImageView.setImage(imageSource, state);
        fragment.loadingView.setVisibility(View.GONE);
        // True again, because the view was given the file directly and the target has nothing left
        // to do.
        return true;
    }
}
