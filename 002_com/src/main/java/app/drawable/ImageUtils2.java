/*
 * Decodes image files into memory-saving RGB_565 bitmaps downsampled toward a requested size, and
 * picks a compress format from a file name's ending. Decoding takes two passes: a bounds-only read
 * gets the source dimensions, then the real decode uses the computed sample size.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vivo.space.lib.utils.LogUtils;

/**
 * 图片处理
 */
public final class ImageUtils2 {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        /**
         * 默认的图片格式
         */
        Bitmap.Config defaultConfig = Bitmap.Config.RGB_565;
    }

    /**
     * 解析图片
     *
     * @param reqWidth  宽度
     * @param reqHeight 高度
     * @param path      图片路径
     * @return Bitmap
     */
    public static Bitmap decodeSampledBitmap(int reqWidth, int reqHeight, String path) {
        LogUtils.debug("ImageUtils", "reqWidth " + reqWidth + " reqHeight " + reqHeight);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        final int height = options.outHeight;
        final int width = options.outWidth;
        LogUtils.debug("ImageUtils", "options.outHeight " + options.outHeight + " options.outWidth " + options.outWidth);
        int inSampleSize = 1;
        // Worked example: a 4000x3000 image with a 500x500 request gives halves of 2000x1500. The
        // loop doubles from 1 to 2 and then to 4, where 1500/4=375 is no longer above 500, so
        // inSampleSize is 4 and the result is 1000x750.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // 采样率按2的倍数增大，直到宽或高的一半缩放后不再大于目标尺寸
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        LogUtils.debug("ImageUtils", "inSampleSize " + inSampleSize);
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inDither = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 判断bitmap的格式
     *
     * @param name         文件名
     * @return Bitmap.CompressFormat
     */
    public static Bitmap.CompressFormat getCompressFormat(String name) {
        // png or jpg 判断图片格式
        if (name.endsWith("jpg") || name.endsWith("jpeg")) {
            // The suffix match is case-sensitive, so only lowercase jpg or jpeg reaches this line;
            // "a.JPG" and every other name yield PNG.
            return Bitmap.CompressFormat.JPEG;
        } else {
            return Bitmap.CompressFormat.PNG;
        }
    }

}
