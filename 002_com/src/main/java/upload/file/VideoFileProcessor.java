/*
 * Compresses a video into the upload temp directory under its own file name, running
 * CardMessageParser.compress on a worker thread while the caller waits. Output paths are
 * remembered in a static list, so a repeat request returns the existing file.
 */
package upload.file;

import com.vivo.space.lib.utils.LogUtils;

import app.fileio.FileIo;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import video.CardMessageParser;

public final class VideoFileProcessor {
    public static final int NONE = 0;

    /**
     * 已处理文件列表
     **/
    private static ArrayList<String> processedPaths = new ArrayList<>();

    /**
     * 压缩视频
     *
     * @param videoFile 视频文件
     **/
    public static File compressVideo(final File videoFile) {
        final String outputPath = FileIo.getUploadTempPath() + videoFile.getName();
        // A cache hit also needs the file on disk; if the file was deleted, compression runs
        // again.
        if (processedPaths.contains(outputPath)) {
            File file = new File(outputPath);
            if (file.exists()) {
                return file;
            }
        }
        File file = new File(FileIo.getUploadTempPath());
        if (!file.exists()) {
            file.mkdir();
        }

        final CardMessageParser parser = new CardMessageParser();
        final CountDownLatch latch = new CountDownLatch(1);
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    String inputPath = videoFile.getAbsolutePath();
                    parser.compress(inputPath, outputPath);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("FileProcessFactory", "video compress exception", e);
                } finally {
                    latch.countDown();
                }
            }
        });
        thread.start();
        try {
            // The caller blocks until the worker counts down, which happens in finally even when
            // compress throws. If this wait is interrupted, the interruption is logged and the
            // method carries on without waiting.
            latch.await();
        } catch (Exception e) {
            LogUtils.errorWithThrowable("FileProcessFactory", "video compress exception", e);
        }
        // The path is recorded whether or not compress succeeded.
        processedPaths.add(outputPath);
        return parser.getOutputFile();
    }
}
