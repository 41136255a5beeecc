/*
 * Re-encodes an image at a reduced size, in a chosen format and quality, into a file. compress
 * decodes a sampled bitmap and gives the target path the extension of the chosen format. It writes
 * into a sibling ".tmp" file and renames that over the target. The source is deleted only after a
 * rename to a different path succeeds. If decoding yields null, the source is returned and the
 * compressed flag stays false.
 */
package image2;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.vivo.space.imagepicker.compress.CompressHelper;


/**
 * 尺寸压缩
 */
public final class ImageWhStrategy implements ImageCompressStrategy {
    private final int maxWidth;
    private final int sampleSize;
    private final Bitmap.CompressFormat format;
    private final int quality;
    private boolean compressed;

    /**
     * Constructor
     */
    public ImageWhStrategy(int width, Bitmap.CompressFormat format, int quality, int sampleSize) {
        this.maxWidth = width;
        this.format = format;
        this.quality = quality;
        this.sampleSize = sampleSize;
    }

    @Override
    public boolean isCompressed() {
        return compressed;
    }

    @Override
    public File compress(File srcFile, long maxLengthKb) {
        CompressHelper.logVerbose("尺寸压缩", "ImageWhStrategy");
        int reqWidth = maxWidth;
        int reqHeight = 0;
        int sampleSizeValue = sampleSize;
        // reqHeight is passed as 0; only the width limit and the sample size come from the
        // constructor.
        Bitmap bitmap = CompressHelper.decodeSampledBitmapFromFile(srcFile, reqWidth, reqHeight, sampleSizeValue);
        if (bitmap == null) {
            return srcFile;
        }
        int quality = this.quality;
        File targetFile = srcFile;
        // When format equals the format CompressHelper reports for the source, targetFile stays
        // srcFile and the later rename targets the source path itself.
        Bitmap.CompressFormat curFormat = CompressHelper.getCompressFormat(targetFile);
        Bitmap.CompressFormat targetFormat = format;
        if (targetFormat != curFormat) {
            String srcPath = srcFile.getAbsolutePath();
            // The source path without its extension, so the target keeps the name.
            int dot = srcPath.lastIndexOf('.');
            // Example: "/d/img.png" becomes "/d/img", while in "/d/a.b/img" the only dot comes
            // before the last separator, so the whole path is kept.
            String tmp = dot > srcPath.lastIndexOf(File.separatorChar) ? srcPath.substring(0, dot) : srcPath;
            String ext;
            switch (targetFormat) {
                case PNG:
                    ext = "png";
                    break;
                case WEBP:
                    ext = "webp";
                    break;
                // JPEG, and any other format value, gets the "jpg" extension.
                default:
                    ext = "jpg";
                    break;
            }
            String targetPath = androidx.concurrent.futures.a_2.b(tmp, ".", ext);
            File file = new File(targetPath);
            targetFile = file;
        }
        File parent = targetFile.getParentFile();//确保文件夹存在
        if (parent != null) {
            parent.mkdirs();
        }
        // Because the encode goes to a temporary name first, a failed or partial encode never
        // replaces an existing file at the target path.
        File outFile = new File(targetFile.getAbsolutePath() + ".tmp");//先写入临时文件
        FileOutputStream stream = null;
        boolean written;
        try {
            try {
                String path = outFile.getAbsolutePath();
                stream = new FileOutputStream(path);
                written = bitmap.compress(targetFormat, quality, stream);
            } finally {
                if (stream != null) {
                    stream.flush();
                    stream.close();
                }
            }
        } catch (IOException e) {
            // The partial temp file is removed so no stray ".tmp" remains; the compressed flag
            // stays false on this path.
            outFile.delete();
            throw sneakyThrow(e);
        }
        if (!written || !outFile.renameTo(targetFile)) {
            outFile.delete();
            // Counts as done: the caller repeats compress until isCompressed, so the kept source
            // goes on to the next task.
            compressed = true;
            return srcFile;
        }
        if (!targetFile.getAbsolutePath().equals(srcFile.getAbsolutePath())) {
            srcFile.delete();//写入成功后再删除源文件
        }
        compressed = true;
        return targetFile;
    }

    /** 不经包装地抛出受检异常 */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
