/*
 * Downloads one URL into saveDir + fileName on an AsyncTask and reports start, progress, success,
 * failure or disk full to a DownloadListener2 on the main thread. Names containing the remote
 * plugin marker go through an asynchronous OkHttp call whose callback writes the file and posts
 * results itself, so doInBackground returns null and onPostExecute stays silent for them. Other
 * names use a synchronous NetConnectTask request, check free space against the body length, stream
 * the body to disk and return the path, which onPostExecute turns into success or failure. The
 * static accessors give the callback and notifier classes access to private state.
 */
package download3;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import app.fileio.FileIo;
import app.fileio.IoUtils;
import app.obveto.NetConnectTask;
import app.obveto.PassthroughProcessor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class FileDownloadTask extends AsyncTask<Void, Integer, String> {
    /**
     * StatFs is created on the first space check and refreshed with restat afterwards, and
     * blockSize is read only at creation.
     */
    private StatFs statFs = null;
    private int blockSize = 0;

    private String saveDir;
    private String fileName;
    private String url;

    private NetConnectTask downloader;

    private Handler mainHandler;

    private DownloadListener2 listener;

    public FileDownloadTask(String saveDir, String url, String fileName) {
        this.saveDir = saveDir;
        this.url = url;
        this.fileName = fileName;
        // Bound to the main looper so runnables posted from the background or OkHttp threads reach
        // the listener on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // accessors for the download callbacks declared outside this class
    static String getSaveDir(FileDownloadTask task) {
        return task.saveDir;
    }

    static String getFileName(FileDownloadTask task) {
        return task.fileName;
    }

    static DownloadListener2 getListener(FileDownloadTask task) {
        return task.listener;
    }

    static Handler getMainHandler(FileDownloadTask task) {
        return task.mainHandler;
    }

    static boolean hasEnoughSpace(FileDownloadTask task, long length) {
        return task.checkDiskSpace(length);
    }

    /**
     * publishProgress can be called from the OkHttp worker thread, and AsyncTask hands each value
     * to onProgressUpdate on the main thread.
     */
    static void postProgress(FileDownloadTask task, Integer[] progress) {
        task.publishProgress(progress);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        LogUtils.debug("SimpleFileDownloadTask", "pre execute");
        // The listener must be set before execute for this start callback to fire.
        if (listener != null) {
            listener.onDownloadStart();
        }
    }

    @Override
    protected final String doInBackground(Void... params) {
        String downloadUrl = url;
        String filePath = null;
        if (fileName != null && fileName.contains("com.vivo.remoteplugin")) {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(downloadUrl).build();
            // enqueue returns at once, so filePath stays null here and the callback reports the
            // outcome itself.
            client.newCall(request).enqueue(new OkHttpDownloadCallback(this));
        } else {
            FileOutputStream fileOutputStream = null;
            BufferedInputStream bufferedInputStream = null;
            try {
                LogUtils.debug("SimpleFileDownloadTask", "downloading");
                downloader = new NetConnectTask(BaseApplication.getInstance(), downloadUrl);
                downloader.setParser(new PassthroughProcessor());
                Response response = downloader.executeSync();

                // contentLength is -1 when the server gives no length; checkDiskSpace(-1) then
                // passes whenever the base path is available, because even 0 available bytes
                // exceeds -1.
                long length = response.body().contentLength();
                if (!checkDiskSpace(length)) {
                    if (mainHandler != null && listener != null) {
                        mainHandler.post(new DiskFullNotifier(this, length));
                    }
                    // After closing the response, returning null also makes onPostExecute call
                    // onDownloadFailed, so the listener hears disk full and then failure.
                    response.close();
                    return null;
                }
                bufferedInputStream = new BufferedInputStream(response.body().byteStream(), 8192);

                // Plain concatenation, so saveDir needs a trailing separator: "/data/dl/" +
                // "a.apk" gives "/data/dl/a.apk".
                String path = saveDir + fileName;
                LogUtils.debug("SimpleFileDownloadTask", "filePath = " + path);

                File file = new File(path);
                if (!file.exists()) {
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    file.createNewFile();
                } else {
                    // The old file is deleted, and the FileOutputStream below creates a fresh one,
                    // so earlier contents never mix with the new download.
                    file.delete();
                }

                fileOutputStream = new FileOutputStream(file);
                byte[] b = new byte[1024];
                int tmp = 0;
                long total = 0;
                while ((tmp = bufferedInputStream.read(b)) != -1) {
                    total += tmp;
                    fileOutputStream.write(b, 0, tmp);
                    if (length > 0) {
                        // Multiplying before dividing keeps integer precision in long: 524,288 of
                        // 2,097,152 bytes gives 52,428,800 / 2,097,152 = 25.
                        publishProgress(((int) (total * 100 / length)));
                    }
                }

                fileOutputStream.flush();
                filePath = path;

                String mFileMD5 = null;
                if (!TextUtils.isEmpty(mFileMD5)) {
                    String downloadFileMd5 = FileIo.getFileMd5(path);
                    LogUtils.debug("SimpleFileDownloadTask", "mFileMD5 = " + mFileMD5 + " " +
                            "downloadFileMd5 = " + downloadFileMd5);
                    boolean checkSuccess = mFileMD5.equalsIgnoreCase(downloadFileMd5);
                    if (!checkSuccess) {
                        filePath = null;
                    }
                }
            } catch (Exception ex) {
                LogUtils.error("SimpleFileDownloadTask", "error: " + ex.getMessage());
            } finally {
                IoUtils.closeQuietly(fileOutputStream);
                IoUtils.closeQuietly(bufferedInputStream);
            }
        }
        return filePath;
    }

    public final void cancelDownload() {
        // Only the synchronous NetConnectTask download is affected; the OkHttp plugin call has no
        // handle here.
        if (downloader != null && !downloader.isBusy()) {
            downloader.cancel();
            downloader = null;
        }
    }

    @Override
    protected final void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        if (listener != null) {
            // Only the first value is forwarded, matching the single percentage passed to
            // publishProgress.
            listener.onProgress(progress[0]);
        }
    }

    @Override
    protected final void onPostExecute(String result) {
        super.onPostExecute(result);
        // Plugin downloads are skipped because OkHttpDownloadCallback already posts their success
        // or failure.
        if (fileName == null || !fileName.contains("com.vivo.remoteplugin")) {
            if (!TextUtils.isEmpty(result)) {
                if (listener != null) {
                    listener.onDownloadSuccess(result);
                }
            } else {
                if (listener != null) {
                    listener.onDownloadFailed();
                }
            }
        }
    }

    /**
     * Returns true only when the available bytes at the app's base path are strictly greater than
     * length.
     */
    private boolean checkDiskSpace(long length) {
        LogUtils.debug("SimpleFileDownloadTask", "isDiskEnough() check size:" + length);
        if (!FileIo.isBasePathAvailable()) {
            return false;
        }

        long availableSize = 0l;
        try {
            String basepath = FileIo.getBasePath();
            File file = new File(basepath);
            long availableBlocks;
            // If the base directory does not exist, availableSize stays 0 and only a negative
            // length can pass.
            if (file.exists()) {
                if (statFs == null) {
                    statFs = new StatFs(basepath);
                    blockSize = statFs.getBlockSize();
                } else {
                    statFs.restat(basepath);
                }
                availableBlocks = statFs.getAvailableBlocks();
                // blockSize widens to long in this product: 1,000 blocks of 4,096 bytes give
                // 4,096,000 bytes.
                availableSize = availableBlocks * blockSize;
            }
            LogUtils.debug("SimpleFileDownloadTask", "availableSize: " + availableSize);
            if (availableSize > length) {
                LogUtils.debug("SimpleFileDownloadTask", "disk enough.");
                return true;
            }

        } catch (IllegalArgumentException ex) {
            LogUtils.errorWithThrowable("SimpleFileDownloadTask", "ex=", ex);
            return false;
        }

        LogUtils.debug("SimpleFileDownloadTask", "disk not enough.");
        return false;
    }

    public final void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }

}
