/*
 * Builds an Html.ImageGetter that resolves an image source first as a face drawable and otherwise
 * by downloading a bitmap, then sizes the result for inline text.
 */
package span2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;

import app.face.text.FaceManager;

import app.glide.GlideImageDownloader;

public final class ImageGetterFactory {
    public static Html.ImageGetter createImageGetter(final Context context) {
        return new Html.ImageGetter() {
            @Override // android.text.Html.ImageGetter
            public final Drawable getDrawable(String str) {
                Drawable drawable = null;
                // An empty or null source returns null.
                if (!TextUtils.isEmpty(str)) {
                    // Sources containing /comcom/ go through loadCompatFaceDrawable; all others go
                    // through getFaceDrawable.
                    if (str.contains("/comcom/")) {
                        drawable = FaceManager.loadCompatFaceDrawable(context, str);
                    } else {
                        drawable = FaceManager.getFaceDrawable(context, str);
                    }
                    // set when the drawable still needs the default square bounds
                    int i = 1;
                    if (drawable == null) {
                        Bitmap downloadImage2 = GlideImageDownloader.downloadImage2(context, str);
                        // The BitmapDrawable is created even when the download returns null, so
                        // this branch never returns null.
                        drawable = new BitmapDrawable(context.getResources(), downloadImage2);
                        if (downloadImage2 != null) {
                            // Held as a float so the division keeps its fraction. For example, a
                            // target of 60 and a 200x100 bitmap give bounds of 120 by 60, which
                            // keeps the aspect ratio.
                            float drawableBounds = FaceManager.getDrawableBounds(context);
                            if (downloadImage2.getHeight() > 0) {
                                drawable.setBounds(0, 0, (int) ((drawableBounds / downloadImage2.getHeight()) * downloadImage2.getWidth()), (int) drawableBounds);
                                i = 0;
                            }
                        }
                    }
                    // Face drawables, and downloads that returned null or have zero height, get a
                    // square of the target size.
                    if (i != 0) {
                        int drawableBounds2 = FaceManager.getDrawableBounds(context);
                        drawable.setBounds(0, 0, drawableBounds2, drawableBounds2);
                    }
                }
                return drawable;
            }
        };
    }
}
