/*
 * Carries out a plugin download for a FileDownloadTask on OkHttp's worker thread. onResponse turns
 * a non-2xx status into an error, makes sure the target file and its folders exist, checks free
 * space against the body length, streams the body into saveDir + fileName and publishes
 * percentages through the task's AsyncTask progress channel. Success, failure and disk full are
 * each posted to the task's main-thread handler so the listener runs on the UI thread. Each posted
 * runnable reads the listener again when it runs, so a listener cleared in between is not called.
 */
package download3;

import com.vivo.space.lib.utils.LogUtils;

import app.fileio.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class OkHttpDownloadCallback implements Callback {
    final FileDownloadTask owner;

    OkHttpDownloadCallback(FileDownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        FileDownloadTask owner = this.owner;
        // Nothing is posted when either the handler or the listener is null at the time of the
        // failure.
        if (FileDownloadTask.getMainHandler(owner) != null && FileDownloadTask.getListener(owner)
                != null) {
            FileDownloadTask.getMainHandler(owner).post(new Runnable() {
                @Override
                public final void run() {
                    OkHttpDownloadCallback callback = OkHttpDownloadCallback.this;
                    if (FileDownloadTask.getListener(callback.owner) != null) {
                        FileDownloadTask.getListener(callback.owner).onDownloadFailed();
                    }
                }
            });
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        FileDownloadTask owner = this.owner;
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            try {
                if (!response.isSuccessful()) {
                    // Throwing here lets a bad status such as 404 take the same failure path as
                    // I/O errors in the catch below.
                    throw new IOException("HTTP status " + response.code());
                }
                String filePath = FileDownloadTask.getSaveDir(owner) + FileDownloadTask
                        .getFileName(owner);
                File file = new File(filePath);
                if (!file.exists()) {
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    // An existing file is kept at this point, and the FileOutputStream opened
                    // below without append truncates it before writing.
                    file.createNewFile();
                }
                // A length of -1 means unknown; progress is then skipped, and the space check
                // passes whenever the base path is available.
                long length = response.body().contentLength();
                if (!FileDownloadTask.hasEnoughSpace(owner, length)) {
                    if (FileDownloadTask.getMainHandler(owner) != null && FileDownloadTask
                            .getListener(owner) != null) {
                        FileDownloadTask.getMainHandler(owner).post(new Runnable() {
                            @Override
                            public final void run() {
                                OkHttpDownloadCallback callback = OkHttpDownloadCallback.this;
                                if (FileDownloadTask.getListener(callback.owner) != null) {
                                    FileDownloadTask.getListener(callback.owner).onDiskFull();
                                }
                            }
                        });
                    }
                    // Returning here still runs the outer finally, which closes the response body.
                    return;
                }
                is = response.body().byteStream();
                fos = new FileOutputStream(filePath);
                byte[] b = new byte[1024];
                int tmp = 0;
                long total = 0;
                while ((tmp = is.read(b)) != -1) {
                    total += tmp;
                    fos.write(b, 0, tmp);
                    if (length > 0) {
                        // Percent is computed in long before the cast: 300 of 1,200 bytes gives
                        // 30,000 / 1,200 = 25.
                        int percent = (int) (total * 100 / length);
                        LogUtils.debug("SimpleFileDownloadTask", "percent = " + percent);
                        FileDownloadTask.postProgress(owner, new Integer[]{Integer.valueOf(percent)});
                    }
                }
                // Success is posted only after the whole body has been written without an
                // exception.
                if (FileDownloadTask.getMainHandler(owner) != null && FileDownloadTask.getListener
                        (owner) != null) {
                    FileDownloadTask.getMainHandler(owner).post(new Runnable() {
                        @Override
                        public final void run() {
                            OkHttpDownloadCallback callback = OkHttpDownloadCallback.this;
                            if (FileDownloadTask.getListener(callback.owner) != null) {
                                // filePath is captured by the anonymous runnable, so it holds the
                                // path computed before streaming began.
                                FileDownloadTask.getListener(callback.owner).onDownloadSuccess
                                        (filePath);
                            }
                        }
                    });
                }
            } catch (Exception ex) {
                // Every exception, including the status error above, is logged and turned into a
                // main-thread failure callback, so none reaches OkHttp.
                LogUtils.error("SimpleFileDownloadTask", "downloadRemoteApk error " + ex.getMessage
                        ());
                if (FileDownloadTask.getMainHandler(owner) != null && FileDownloadTask.getListener
                        (owner) != null) {
                    FileDownloadTask.getMainHandler(owner).post(new Runnable() {
                        @Override
                        public final void run() {
                            OkHttpDownloadCallback callback = OkHttpDownloadCallback.this;
                            if (FileDownloadTask.getListener(callback.owner) != null) {
                                FileDownloadTask.getListener(callback.owner).onDownloadFailed();
                            }
                        }
                    });
                }
            }
        } finally {
            IoUtils.closeQuietly(fos);
            IoUtils.closeQuietly(is);
            // The body is closed on every exit, including the disk-full return, after both streams
            // have been closed.
            response.body().close();
        }
    }
}
