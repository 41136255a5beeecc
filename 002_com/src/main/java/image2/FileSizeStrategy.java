/*
 * Shrinks an image file toward a size limit by re-encoding it at falling quality and writing the
 * bytes back over the same file. compress decodes the bitmap, with two smaller sampled decodes as
 * fallbacks, and encodes it once in the file's own format. If the result is too large, it
 * re-encodes as JPEG into one reused buffer until the output fits or quality reaches 0. The
 * compressed flag is set at the start of each call, so it reads true even when decoding fails and
 * the file comes back untouched.
 */
package image2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.exoplayer2.k1_2;
import com.vivo.space.imagepicker.compress.CompressHelper;

import app.fileio.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片大小压缩
 */
public final class FileSizeStrategy implements ImageCompressStrategy {
    private final int qualityStep;
    private boolean compressed;

    /**
     * Constructor
     */
    public FileSizeStrategy(int qualityStep) {
        this.qualityStep = qualityStep;
    }

    @Override
    public boolean isCompressed() {
        return compressed;
    }

    @Override
    public File compress(File file, long maxLengthKb) {
        compressed = true; //调用压缩操作赋值
        int defaultSize = CompressHelper.defaultInt;
        Bitmap bitMap3;
        try {
            // decodeFile returns null rather than throwing for data it cannot decode, so only a
            // thrown exception or OutOfMemoryError reaches the sampled fallbacks; a null result
            // goes straight to the early return below.
            bitMap3 = BitmapFactory.decodeFile(file.getAbsolutePath());
        } catch (Exception | OutOfMemoryError e) {
            k1_2.c("loadBitmap error ", e.getMessage(), "CompressExtend");
            try {
                bitMap3 = CompressHelper.decodeSampledBitmapFromFile(file, 1080, 1920, 1);
            } catch (Exception e1) {
                LogError("loadBitmap decodeSampledBitmapFromFile 1080 1920 error ", e1);
                try {
                    int maxWidth2 = 480;
                    int maxHeight2 = 854;
                    bitMap3 = CompressHelper.decodeSampledBitmapFromFile(file, maxWidth2, maxHeight2, 1);
                } catch (Exception e2) {
                    LogError("loadBitmap decodeSampledBitmapFromFile 480 854 error ", e2);
                    bitMap3 = null;
                }
            }
        }
        if (bitMap3 == null) {
            return file;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int baseQuality = 100;
        int quality = baseQuality;
        //大图的初始质量减半
        if ((bitMap3.getHeight() * bitMap3.getWidth()) > (3000 * 3000)) {
            // Example: 4000 x 3000 is 12,000,000 pixels, above 9,000,000, so encoding starts at
            // quality 50 instead of 100.
            quality = quality / 2;
        }

        Bitmap.CompressFormat compressFormat = CompressHelper.getCompressFormat(file);
        bitMap3.compress(compressFormat, quality, baos);
        // The limit is maxLengthKb times 1024 bytes; with maxLengthKb 200 and qualityStep 10, an
        // oversized first pass is retried at 90, 80 and so on, and the loop stops at quality 0
        // even if the output is still too large.
        while ((long) baos.toByteArray().length > 1024 * maxLengthKb && quality > 0) {
            baos.reset();
            quality = Math.max(0, quality - qualityStep);
            // Retries are JPEG whatever the first format was, and the file keeps its name.
            Bitmap.CompressFormat set = Bitmap.CompressFormat.JPEG;
            bitMap3.compress(set, quality, baos);
        }

        File parentFile = file.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();//文件夹不存在
        }

        FileOutputStream fos = null;
        try {
            try {
                fos = new FileOutputStream(file.getAbsolutePath());
                fos.write(baos.toByteArray());
            } finally {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
                IoUtils.closeQuietly(baos);
            }
        } catch (IOException e) {
            // An IOException, including one from flush or close in the finally block, is rethrown
            // unchecked, since sneakyThrow's type parameter is inferred as an unchecked type and
            // compress declares no throws clause.
            throw sneakyThrow(e);
        }
        return file;
    }

    private static void LogError(String message, Exception e) {
        k1_2.c(message, e.getMessage(), "CompressExtend");
    }

    /** 不经包装地抛出受检异常 */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
