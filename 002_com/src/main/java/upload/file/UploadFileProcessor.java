/*
 * Prepares a local file for upload by writing a copy into the upload temp directory, shrinking it
 * first when it exceeds the size limit. preProcess chooses the path. An oversized file goes to
 * compressToSize, which decodes a downsampled bitmap, undoes its EXIF orientation through
 * rotateBitmap and re-encodes it at falling quality. Any other file goes to copyToTemp. Both write
 * to the same temp_ name.
 */
package upload.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.vivo.space.lib.utils.LogUtils;

import app.drawable.ImageUtils2;
import app.fileio.FileIo;
import app.fileio.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/**
 * 上传文件处理
 **/
public final class UploadFileProcessor {
    /**
     * Limit in kilobytes. It is 0 until setMaxSize is called, and preProcess may lower it to 2048
     * for good.
     */
    private long maxSizeKb;

    /**
     * maxSize属性是否被限制，
     * 限制时调用{@link #preProcess(File)}，最大压缩为2M，
     * maxSize属性可以根据外部设置而变小，但不能变大；
     * 调用{@link #disableMaxSizeLimit()}后不再限制
     **/
    private boolean maxSizeLimited = true;

    /**
     * 拷贝图片到缓存目录
     *
     * @param source 待复制的图片
     * @return 复制后的图片
     **/

    public static File copyToTemp(File source) throws IOException {
        // Returns null when the source is missing. Otherwise the whole file is read into memory
        // with readByteArray and written to "temp_" plus its name in the upload temp directory,
        // replacing any earlier file of that name.
        if (source.exists()) {
            // 表示一段可变长度的缓冲流

            Source s = Okio.source(source);

            BufferedSource b = Okio.buffer(s);
            File dest = new File(FileIo.getUploadTempPath() + "temp_" + source.getName());
            if (dest.exists()) {
                dest.delete();
            }
            File temPathFile = new File(FileIo.getUploadTempPath());
            if (!temPathFile.exists()) {
                temPathFile.mkdir();
            }
            dest.createNewFile();
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(dest);
                fos.write(b.readByteArray());
                fos.flush();
            } catch (Exception e) {
                // A write failure is rethrown as an IOException; the finally block closes both
                // streams either way.
                throw new IOException(e);
            } finally {
                IoUtils.closeQuietly(fos);
                IoUtils.closeQuietly(b);
            }
            return dest;
        }
        return null;
    }

    /**
     * k is the target size in kilobytes. Decoding is sampled toward 1080x1920. On OutOfMemoryError
     * it collects garbage and retries at 480x854, and if that also fails it returns null.
     */
    public static File compressToSize(File origin, long k)
            throws IOException {
        Bitmap b = null;
        try {
            b = ImageUtils2
                    .decodeSampledBitmap(1080, 1920, origin.getAbsolutePath());
        } catch (OutOfMemoryError e) {
            LogUtils.errorWithThrowable("UploadFileProcessor", "ex=", e);
            Runtime.getRuntime().gc();
            try {
                b = ImageUtils2.decodeSampledBitmap(480, 854, origin.getAbsolutePath());
            } catch (OutOfMemoryError e1) {
                Runtime.getRuntime().gc();
                b = null;
                LogUtils.errorWithThrowable("UploadFileProcessor", "ex=", e1);
            }
        }
        if (b == null || b.isRecycled()) {
            LogUtils.error("UploadFileProcessor", "b is null");
            return null;
        }
        LogUtils.debug("UploadFileProcessor", "origin.getAbsolutePath() is " + origin.getAbsolutePath());
        // rotateBitmap returns null when no rotation is needed or it cannot be done; the unrotated
        // bitmap is then kept.
        Bitmap rotatedBitmap = rotateBitmap(origin.getAbsolutePath(), b);
        if (rotatedBitmap != null) {
            b = rotatedBitmap;
        }
        if (b.isRecycled()) {
            LogUtils.error("UploadFileProcessor", "rotateBitmap is null");
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // k becomes bytes: a 2048 KB limit gives 2,097,152.
        k *= 1024;
        int quality = 100;
        // Very large bitmaps start lower. A 4000x3000 bitmap has 12,000,000 pixels, which is over
        // 9,000,000, so the first pass uses quality 50.
        if (b.getHeight() * b.getWidth() > 9000000) {
            quality = 50;
        }
        // Only the first pass uses the format derived from the file name; every retry below
        // encodes JPEG.
        b.compress(ImageUtils2.getCompressFormat(origin.getName()),
                quality, baos);
        // Each retry drops quality by 10, so from 100 it tries 90, 80 and on down to 0. The loop
        // stops at quality 0 even if the result is still over the limit, and the last encoding is
        // written anyway.
        while (baos.toByteArray().length > k && quality > 0) {
            baos.reset();
            quality -= 10;
            b.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }

        // Same temp_ name as copyToTemp, so either method replaces the other's output for that
        // file name.
        File dest = new File(FileIo.getUploadTempPath() + "temp_" + origin.getName());
        if (dest.exists()) {
            dest.delete();
        }
        File temPathFile = new File(FileIo.getUploadTempPath());
        if (!temPathFile.exists()) {
            temPathFile.mkdir();
        }
        dest.createNewFile();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(dest);
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            IoUtils.closeQuietly(fos);
            IoUtils.closeQuietly(baos);
        }
        return dest;
    }

    /**
     * Reads only the image bounds to get the MIME type, and reads the EXIF orientation for JPEG
     * files only. Returns a new flipped or rotated bitmap, or null for other types, normal
     * orientation, an EXIF read error or OutOfMemoryError.
     */
    private static Bitmap rotateBitmap(String f, Bitmap bitmap) {
        Bitmap bit = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f, options);

        String mimeType = options.outMimeType;
        boolean flip = false;
        int rotation = 0;

        if ("image/jpeg".equalsIgnoreCase(mimeType)) {
            try {
                ExifInterface exifInterface = new ExifInterface(f);
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                // The flip cases set flip and fall through to the next case's rotation. So
                // FLIP_VERTICAL mirrors and turns 180, TRANSVERSE mirrors and turns 90, TRANSPOSE
                // mirrors and turns 270, and FLIP_HORIZONTAL only mirrors.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                        flip = true;
                        // no rotation
                    case ExifInterface.ORIENTATION_NORMAL:
                        break;

                    case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                        flip = true;
                        // no break
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        break;

                    case ExifInterface.ORIENTATION_TRANSVERSE:
                        flip = true;
                        // no break
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        break;

                    case ExifInterface.ORIENTATION_TRANSPOSE:
                        flip = true;
                        // no break
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        break;
                }
                LogUtils.debug("UploadFileProcessor", "rotateBitmap rotation is " + rotation + "," + flip);
                if (rotation != 0 || flip) {

                    Matrix matrix = new Matrix();

                    if (flip) {
                        matrix.postScale(-1, 1);
                    }

                    matrix.postRotate(rotation);
                    try {
                        bit = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                bitmap.getHeight(), matrix, true);
                    } catch (OutOfMemoryError e) {
                        // No operation required
                    }
                }
            } catch (IOException ie) {
                LogUtils.error("UploadFileProcessor", "exifInterface err " + ie.getMessage());
            }
        }
        return bit;
    }

    /**
     * 取消最大2048K的限制，需在{@link #preProcess(File)}之前调用
     **/
    public void disableMaxSizeLimit() {
        maxSizeLimited = false;
    }

    /**
     * 设置最大大小的限制
     *
     * @param maxSize 最大文件大小
     **/
    public void setMaxSize(long maxSize) {
        this.maxSizeKb = maxSize;
    }

    public File preProcess(File origin) {
        if (!origin.exists()) {
            LogUtils.warn("UploadFileProcessor", "upload file not exist");
            return origin;
        }
        File result = origin;
        // Size in whole kilobytes by integer division, so a file under 1,024 bytes counts as 0 KB.
        // With the default limit of 0, such files are copied and all larger ones are compressed.
        long originSize = origin.length() / 1024;
        try {
            // The clamp overwrites maxSizeKb, so after one limited call a later
            // disableMaxSizeLimit cannot bring back a larger value.
            if (maxSizeKb > 2048 && maxSizeLimited) {
                maxSizeKb = 2048;
            }
            LogUtils.debug("UploadFileProcessor", "upload maxSize " + maxSizeKb);
            if (originSize > maxSizeKb) {

                try {
                    // If compressToSize returns null, for example when decoding fails, that null
                    // becomes the result. If it throws, result stays the original file.
                    result = compressToSize(origin, maxSizeKb);
                    LogUtils.debug("UploadFileProcessor", "compress file size is "
                            + ((result == null) ? 0 : (result.length() * 1.0f / 1024)));
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("UploadFileProcessor", "ex=", e);
                } catch (OutOfMemoryError e) {
                    LogUtils.errorWithThrowable("UploadFileProcessor", "ex=", e);
                }
            } else {
                try {
                    result = copyToTemp(origin);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("UploadFileProcessor", "ex=", e);
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("UploadFileProcessor", "preProcess err", e);
        }
        return result;
    }

}
