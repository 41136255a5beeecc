/*
 * Decodes an image from the app's assets into an ARGB_8888 Bitmap. It returns null when the asset
 * cannot be opened, when decoding runs out of memory, or when closing the stream fails.
 */
package com.vivo.videoeditorsdk.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.graphics.a0_2;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    public static Bitmap getBitmapFromAssets(Context context, String filePath) {
        Bitmap resultBmp = null ;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        AssetManager am = context.getResources().getAssets();
        InputStream is = null;

        try {
            is = am.open(filePath);

            is.mark(Integer.MAX_VALUE);
            // This must be false before decodeStream; otherwise only the image dimensions would be
            // read and no Bitmap returned.
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888; // default is ARGB_8888
            options.inTempStorage = new byte[512 * 1024]; // 增加位图可用的临时空间
            resultBmp = BitmapFactory.decodeStream(is, null, options);
        } catch (IOException e) {
            Logger.e("ImageUtils", "getBitmapFromAssets first exception "+e);
        } catch (OutOfMemoryError e){
            Logger.e("ImageUtils", "getBitmapFromAssets second exception "+e);
            // After an out-of-memory error resultBmp stays null, so the method returns null.
            System.gc();
        } finally {
            if (null != is) {
                try {
                    // The return inside finally discards resultBmp even when decoding succeeded.
                    is.close();
                } catch (Exception e) {
                    a0_2.d("getBitmapFromAssets third exception ", "ImageUtils", e);
                    // 关闭失败时不返回结果
                    return null;
                }
            }
        }

        return resultBmp;
    }

}
