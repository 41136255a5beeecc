/*
 * Crops a fixed window out of a loaded source bitmap and blurs it. It stores the blur and its URL
 * on the callback's manager, then shows the blur in every matching image view under the
 * container's children. The task runs on a pool thread, and the view updates are posted to each
 * view so they run on the UI thread.
 */
package com.vivo.space.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import app.dimen.ResourceUtils;
import app.theme.TrackParametersCreator;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceImageView;

final class BlurCropTask implements Runnable {
    final BlurBgCallback callback;
    final Bitmap bitmap;

    BlurCropTask(BlurBgCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        BlurBgCallback blurBgCallback = callback;
        Bitmap bitmap = this.bitmap;
        try {
            if (bitmap.isRecycled()) {
                return;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Offsets fall back to 0 when the source is too small, and the Math.min calls keep the
            // window inside the bitmap. A 1080 x 2400 source gives a window at (334, 1056) of 328
            // x 72. A 300 x 900 source gives offsets 0 and 0 and a 300 x 72 window, and a height
            // of exactly 1056 also gives offset 0.
            int cropY = 0;
            int cropX = 334;
            if (334 >= width) {
                cropX = 0;
            }
            if (1056 < height) {
                cropY = 1056;
            }
            int cropWidth = Math.min(328, width - cropX);
            int cropHeight = Math.min(72, height - cropY);

            Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, cropX, cropY, cropWidth, cropHeight);
            LogUtils.d("NewProductPopupManager", "calculateBlurBgBitmap and originBitmap width = " + croppedBitmap.getWidth() + " height = " + croppedBitmap.getHeight());
            Bitmap blurBitmap = ResourceUtils.blurBitmap(croppedBitmap, 20.0F, 0.5F);
            if (bitmap.hashCode() != blurBitmap.hashCode()) {
                LogUtils.d("NewProductPopupManager", "calculateBlurBgBitmap and blurBitmap width = " + blurBitmap.getWidth() + " height = " + blurBitmap.getHeight());
                NewProductPopupManager.setBlurBitmap(blurBgCallback.manager, blurBitmap);
                NewProductPopupManager.setBlurImageUrl(blurBgCallback.manager, blurBgCallback.imageUrl);
                ViewGroup container = blurBgCallback.container;
                // The catch sits outside the loop, so one failing child stops the views after it.
                // A crop or blur failure is caught below before anything is stored, which leaves
                // the manager unchanged.
                try {
                    for (int i = 0; i < container.getChildCount(); i++) {
                        View imageView = (SpaceImageView) container.getChildAt(i).findViewById(2131296778);
                        if (imageView != null && NewProductPopupManager.getInstance().getBlurBitmap() != null) {
                            final View blurView = imageView;
                            // The lambda reads the blur again when it runs on the UI thread, so it
                            // shows whatever blur the current instance holds at that moment.
                            imageView.post(() -> ((SpaceImageView) blurView).setImageBitmap(NewProductPopupManager.getInstance().getBlurBitmap()));
                        }
                    }
                } catch (Exception e) {
                    TrackParametersCreator.logException("refreshBlurBg exception:", "AutoFlipTextViewContainer", e);
                }
            }
        } catch (Exception e2) {
            LogUtils.e("NewProductPopupManager", "crop image error", e2);
        }
    }
}
