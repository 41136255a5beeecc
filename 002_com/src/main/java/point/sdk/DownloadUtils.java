/*
 * Downloads files over HTTP into a "point-sdk" folder under the app's external files directory and
 * finds them again later. Each local file is named after the text after the URL's last '/'.
 * downloadInBackground runs the empty-URL and already-exists checks on the calling thread, then
 * runs downloadFile on TaskExecutor. getLocalPath applies the same naming rule, so a later lookup
 * finds the saved file. downloadFile logs failures instead of throwing and deletes a partly
 * written file.
 */
package point.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载工具
 *
 */
public final class DownloadUtils {

    /**
     * 下载文件到staging目录, 不阻断线程
     *
     * @param url     下载链接
     */
    public static void downloadInBackground(final Context context, final String url) {
        // url为空就不下载
        if (TextUtils.isEmpty(url)) {
            return;
        }

        File dir = new File(context.getExternalFilesDir(null), "point-sdk");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        final String fileName = TextUtils.isEmpty(url) ? "" : url.substring(url.lastIndexOf('/') + 1);
        final File target = new File(dir, fileName);
        // 已存在就不重新下载
        if (target.exists()) {
            LogUtils.debug("DownLoadUtils", "file exist, cancel download.");
            return;
        }

        // The network work runs off the calling thread, and SafeRunnable2.run also catches any
        // Throwable that escapes this block, so a failed download is only logged.
        TaskExecutor.execute(new SafeRunnable2() {
            @Override
            public final void execute() {
                try {
                    downloadFile(url, target.getAbsolutePath());
                } catch (Exception e) {
                    LogUtils.errorWithException("DownLoadUtils", "icon download error", e);
                }
            }
        });
    }

    /**
     * 下载文件
     *
     * @param url     下载链接
     * @param dstFile 保存地址
     */
    public static void downloadFile(String url, String dstFile) {
        LogUtils.debug("DownLoadUtils", "do download file: " + url);

        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        HttpURLConnection conn = null;
        boolean completed = false;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each time out after 5000 ms; a timeout surfaces as an
            // exception that the catch below logs.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setUseCaches(true);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.addRequestProperty("Connection", "Keep-Alive");
            conn.connect();
            // Only status 200 opens the destination file; any other code is logged and nothing is
            // written.
            if (conn.getResponseCode() == 200) {
                byte[] buffer = new byte[1024];
                fileOutputStream = new FileOutputStream(new File(dstFile));
                inputStream = conn.getInputStream();
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, length);
                }
                fileOutputStream.flush();
                // completed is set only after the whole body is copied and flushed; the finally
                // block uses it to tell a partial file from a finished one.
                completed = true;
            } else {
                LogUtils.error("DownLoadUtils", "download fail :" + url);
            }
        } catch (Exception e) {
            LogUtils.error("DownLoadUtils", e.toString());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception ignored) {
                }
                // Deletes dstFile when it was opened but the copy did not finish, so the exists()
                // check in downloadInBackground won't treat a truncated file as already
                // downloaded.
                if (!completed) {
                    new File(dstFile).delete();
                }
            }
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 通过网络地址返回本地Staging目录中对应文件的路径
     *
     * @param url     网络地址
     * @return Staging目录中对应文件的路径, 如果Staging目录中没有对应文件, 返回null
     */
    public static String getLocalPath(Context context, String url) {
        // Three kinds of result: "" when the URL is empty or ends in '/', the absolute path when
        // the file exists, and null when no such file has been saved.
        String fileName = TextUtils.isEmpty(url) ? "" : url.substring(url.lastIndexOf('/') + 1);
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        File file = new File(new File(context.getExternalFilesDir(null), "point-sdk"), fileName);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        return null;
    }

}
