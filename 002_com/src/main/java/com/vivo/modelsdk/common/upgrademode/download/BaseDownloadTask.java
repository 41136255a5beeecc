/*
 * Downloads one model file over HTTPS into a temporary file, resumes from whatever length is
 * already on disk, then renames the file to the model's name and reports the outcome. run calls
 * beforeDownload to check cancellation, size and file. requestRealDownloadUrl then posts the
 * deploy id and hash and expects a redirect to the real address, and innerDownload opens that
 * address, through an HttpDns IP when one resolves, and hands the stream to transferData. Each
 * step reports a DownloadState through DownloadTask.reportState, and afterDownload, which run
 * always calls, turns the stored state into a listener call. Other threads stop the read loop
 * through the volatile cancelled and paused flags.
 */
package com.vivo.modelsdk.common.upgrademode.download;

import android.text.TextUtils;

import com.vivo.httpdns.HttpDnsSDKService;
import com.vivo.modelsdk.common.upgrademode.BaseUpgrade;
import com.vivo.modelsdk.upmode.ModelUpdateInfo;
import app.upgrade3.PathManager;
import app.http.HttpRequestHelper;
import app.http.RequestParams;
import com.vivo.httpdns.http.TlsSniSocketFactory;
import app.upgrade2.ModelUpgradeLog;
import sysutil.DeviceUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public abstract class BaseDownloadTask implements Runnable {
    ModelUpdateInfo updateInfo;
    File downloadFile;
    /**
     * Set by DownloadManager.addTask from whether the device was on Wi-Fi when the task was
     * queued; the resume checks pass it to ResumeController.
     */
    private AtomicBoolean wifiOnly = new AtomicBoolean(false);
    protected BaseUpgrade resultListener;
    protected BaseUpgrade progressListener;
    /**
     * Volatile because cancel runs on another thread; the read loop checks it before every read.
     */
    private volatile boolean cancelled;
    /**
     * Taken from updateInfo.size in build, with negative sizes clamped to 0; beforeDownload
     * rejects 0, and the final length check compares against it.
     */
    private long totalSize;
    protected DownloadState downloadState;
    /**
     * Set by PowerChangeTask; the read loop leaves through DownloadPausedException, which
     * innerDownload reports as state 29.
     */
    protected volatile boolean paused;
    /**
     * Absolute time in milliseconds, set by build to two hours after the task is built; it is
     * checked only between reads.
     */
    protected long deadline;
    protected volatile boolean waiting;
    private String requestBody;
    /**
     * Holds the request URL at first, then the redirect target that innerDownload connects to.
     */
    private URL downloadUrl;
    protected String taskTag;
    String url;
    /**
     * Set last in afterDownload, after the listener has been called.
     */
    protected volatile boolean finished;
    ResumeController resumeChecker;
    protected NetworkChangeMonitor stateHolder;

    /**
     * Copies the response into downloadFile in 8 KB chunks. It appends for a 206 response and
     * truncates for a 200 response. Before each read it checks deadline, cancellation and pause,
     * in that order, so a timeout wins over a cancel that arrives at the same time.
     */
    private void transferData(HttpsURLConnection urlConnection, boolean isContinue) throws DownloadPausedException, IOException {
        int total;
        byte[] buf = new byte[8192];
        InputStream in = null;
        FileOutputStream fos = null;
        try {
            ModelUpgradeLog.debug("BaseDownloadTask", taskTag + "start transferData,isContinue= " + isContinue);
            in = urlConnection.getInputStream();
            fos = new FileOutputStream(downloadFile, isContinue);
            // Opening without append truncates the file, so on a fresh download this length is 0
            // and the first progress reported is 0.
            long fileWrittenLength = this.downloadFile.length();
            float progress = ((float) fileWrittenLength) / ((float) this.totalSize);
            if (this.progressListener != null && !this.cancelled) {
                this.progressListener.onDownloadProgress(progress);
            }
            total = 0;
            // Report progress at most about once per percent, but never for less than 2 KB read
            int readCallbackThreshold = (int) (this.totalSize / 100);
            // For example, 10,000,000 bytes gives a threshold of 100,000, while 50,000 bytes gives
            // 500, which is raised to 2048.
            if (readCallbackThreshold < 2048) {
                readCallbackThreshold = 2048;
            }
            while (true) {
                // A read that blocks can delay this check by up to the 10-second read timeout set
                // in innerDownload.
                if (System.currentTimeMillis() >= this.deadline) {
                    ((DownloadTask) this).reportState(new DownloadState(8, "download timeout"));
                    break;
                } else if (this.cancelled) {
                    ((DownloadTask) this).reportState(new DownloadState(5, "cancel download"));
                    break;
                } else if (this.paused) {
                    // The bytes already written stay in the temp file, so a later request sends a
                    // Range header and continues from them.
                    throw new DownloadPausedException();
                } else {
                    int len = in.read(buf);
                    if (len == -1) {
                        // End of stream: the temp file is renamed to updateInfo.filename in the
                        // same folder. Success (0) is reported only if the rename works and the
                        // renamed file's length equals totalSize.
                        File newFile = new File(this.downloadFile.getParentFile(), updateInfo.filename);
                        boolean result = this.downloadFile.renameTo(newFile);
                        if (!result) {
                            ((DownloadTask) this).reportState(new DownloadState(4, "rename fail"));
                        } else {
                            this.downloadFile = newFile;
                            if (this.downloadFile.exists()) {
                                if (this.downloadFile.length() == this.totalSize) {
                                    ((DownloadTask) this).reportState(new DownloadState(0, "success"));
                                } else {
                                    ((DownloadTask) this).reportState(new DownloadState(23, "file size is error"));
                                }
                            } else {
                                ((DownloadTask) this).reportState(new DownloadState(4, "target file not exist"));
                            }
                        }
                        break;
                    } else {
                        fos.write(buf, 0, len);
                        total += len;
                        fileWrittenLength += (long) len;
                        // Progress is reported once the bytes read since the last report reach the
                        // threshold, or once the file reaches totalSize. The totalSize check
                        // avoids dividing by zero.
                        if ((total >= readCallbackThreshold || fileWrittenLength >= this.totalSize) && !this.cancelled && this.totalSize != 0) {
                            float progress2 = ((float) fileWrittenLength) / ((float) this.totalSize);
                            if (this.progressListener != null && !this.cancelled) {
                                this.progressListener.onDownloadProgress(progress2);
                            }
                            ModelUpgradeLog.debug("BaseDownloadTask", this.taskTag + "transferData(),isContinue= " + isContinue + ", after read,len=" + len + ",totalReadSize=" + total + ",fileWrittenLength=" + fileWrittenLength);
                            // Resets the count of bytes since the last report, so that each report
                            // needs another threshold's worth of data.
                            total = 0;
                        }
                    }
                }
            }
        } finally {
            // Runs on the pause exception as well, so both streams are closed before innerDownload
            // reports state 29.
            DeviceUtils.close(in);
            DeviceUtils.close(fos);
        }
    }

    /**
     * Returns true only if the task is not cancelled, the size is non-zero and downloadFile is
     * set. downloadFile is null when build ran without updateInfo. Each failure reports its own
     * state and returns false.
     */
    public boolean beforeDownload() {
        ModelUpgradeLog.info("BaseDownloadTask", this.taskTag + "on beforeDownload()");
        if (this.cancelled) {
            ((DownloadTask) this).reportState(new DownloadState(5, "cancel download"));
            return false;
        } else if (this.totalSize == 0) {
            ((DownloadTask) this).reportState(new DownloadState(4, "total download is 0"));
            return false;
        } else if (this.downloadFile != null) {
            return true;
        } else {
            ((DownloadTask) this).reportState(new DownloadState(4, "unknown error"));
            return false;
        }
    }

    /**
     * Posts the common params plus deployId and hash as JSON to url, with 10-second timeouts. Only
     * a 301, 302, 303 or 307 response goes on to innerDownload; a 200 or any other code reports
     * state 27.
     */
    public final void requestRealDownloadUrl() {
        HttpsURLConnection httpsURLConnection = null;
        ModelUpgradeLog.info("BaseDownloadTask", this.taskTag + "on requestRealDownloadURL()");
        try {
            HashMap<String, String> params = RequestParams.buildCommonParams();
            params.put("deployId", this.updateInfo.deployId);
            params.put("hash", this.updateInfo.hash);
            this.requestBody = new JSONObject(params).toString();
            this.downloadUrl = new URL(this.url);
            ModelUpgradeLog.debug("BaseDownloadTask", this.taskTag + "download first request params=" + this.requestBody);
            httpsURLConnection = HttpRequestHelper.openPostConnection(this.downloadUrl, this.requestBody, 10000, 10000);
            int responseCode = httpsURLConnection.getResponseCode();
            if (responseCode == 200) {
                // The real download address is only delivered through a redirect
                String response = HttpRequestHelper.readResponse(httpsURLConnection);
                ModelUpgradeLog.error("BaseDownloadTask", this.taskTag + "download first request,fail,response=" + response);
                ((DownloadTask) this).reportState(new DownloadState(27, response));
                return;
            }
            switch (responseCode) {
                case 301:
                case 302:
                case 303:
                case 307:
                    break;
                default:
                    ((DownloadTask) this).reportState(new DownloadState(27, "response code=" + responseCode));
                    return;
            }
            String redirectUrl = httpsURLConnection.getHeaderField("Location");
            // The Location is resolved against the request URL, so a relative redirect works too.
            this.downloadUrl = new URL(this.downloadUrl, redirectUrl);
            ModelUpgradeLog.debug("BaseDownloadTask", this.taskTag + "redirect: location=" + redirectUrl);
        } catch (UnknownHostException e) {
            ModelUpgradeLog.error("BaseDownloadTask", this.taskTag + "download first request network error: " + e);
            ((DownloadTask) this).reportState(new DownloadState(28, "unknown host"));
            return;
        } catch (SocketException e2) {
            ModelUpgradeLog.error("BaseDownloadTask", this.taskTag + "download first request network error:" + e2);
            ((DownloadTask) this).reportState(new DownloadState(28, "Exception:" + e2));
            return;
        } catch (Exception e3) {
            ModelUpgradeLog.error("BaseDownloadTask", this.taskTag + "download first request error: " + e3);
            ((DownloadTask) this).reportState(new DownloadState(27, "unknown error"));
            return;
        } finally {
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
        // PeriodicResumeTask and PowerChangeTask also reach this path when they call
        // requestRealDownloadUrl to resume.
        innerDownload();
    }

    /**
     * Unless the task was cancelled, it removes itself from DownloadManager; cancel has already
     * removed it otherwise. A missing state becomes code 4. Code 0 calls onFileDownloaded with the
     * renamed file, code 5 calls cancel, and every other code calls onDownloadError.
     */
    public void afterDownload() {
        ModelUpgradeLog.info("BaseDownloadTask", this.taskTag + "on afterDownload(),download state=" + this.downloadState);
        if (!this.cancelled) {
            DownloadManager.getInstance().removeTask(this.updateInfo.functionKey);
        }
        if (this.downloadState == null) {
            this.downloadState = new DownloadState(4, "unknown error");
        }
        switch (this.downloadState.getCode()) {
            case 0:
                File file = this.downloadFile;
                BaseUpgrade downloadResultListener = this.resultListener;
                if (downloadResultListener != null) {
                    downloadResultListener.onFileDownloaded(file);
                    break;
                }
                break;
            case 5:
                BaseUpgrade cancelListener = this.resultListener;
                if (cancelListener != null) {
                    cancelListener.cancel();
                    break;
                }
                break;
            default:
                DownloadState state = this.downloadState;
                BaseUpgrade errorListener = this.resultListener;
                if (errorListener != null) {
                    errorListener.onDownloadError(state);
                    break;
                }
                break;
        }
        this.finished = true;
    }

    final void innerDownload() {
        ModelUpgradeLog.info("BaseDownloadTask", this.taskTag + "on innerDownload()");
        HttpsURLConnection urlConnection = null;
        try {
            // A directory at the temp path is handed to PathManager.clearDirectory before the
            // length check below.
            if (this.downloadFile.isDirectory()) {
                PathManager.getInstance().clearDirectory(this.downloadFile.getAbsolutePath());
            }
            // The existing length becomes the Range offset. For example, 3,000,000 bytes on disk
            // sends "bytes=3000000-".
            long currentBytes = 0;
            if (this.downloadFile.exists()) {
                currentBytes = this.downloadFile.length();
            } else {
                PathManager.ensureFileExists(this.downloadFile);
            }
            // This connection to the host name is replaced below when HttpDns returns at least one
            // IP.
            urlConnection = (HttpsURLConnection) this.downloadUrl.openConnection();
            String host = this.downloadUrl.getHost();
            // Connect through an IP resolved by HttpDns when one is available
            String[] ips = HttpDnsSDKService.getIpsByHostSync("com.vivo.modelsdk", host);
            ModelUpgradeLog.info("BaseDownloadTask", "ips = " + Arrays.toString(ips));
            if (ips != null && ips.length > 0) {
                // Swaps the first occurrence of the host text in the URL for the first resolved
                // IP.
                String ipUrl = this.downloadUrl.toString().replaceFirst(host, ips[0]);
                ModelUpgradeLog.info("BaseDownloadTask", "new url is " + ipUrl);
                urlConnection = (HttpsURLConnection) new URL(ipUrl).openConnection();
            }
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            String key = "Range";
            if (currentBytes > 0) {
                urlConnection.addRequestProperty(key, "bytes=" + currentBytes + "-");
                ModelUpgradeLog.debug("BaseDownloadTask", this.taskTag + "continue download " + this.downloadFile + " current bytes is " + currentBytes);
            }
            // Redirects are not followed here.
            urlConnection.setInstanceFollowRedirects(false);
            // The Host header, the verifier bound to the host name, and the socket factory keep
            // the request and the TLS check on the original name even when the connection goes to
            // an IP.
            if (!TextUtils.isEmpty(host)) {
                urlConnection.setRequestProperty("Host", host);
                urlConnection.setHostnameVerifier(new PinnedHostVerifier(host));
                urlConnection.setSSLSocketFactory(new TlsSniSocketFactory(urlConnection));
            }
            int responseCode = urlConnection.getResponseCode();
            ModelUpgradeLog.debug("BaseDownloadTask", this.taskTag + "get ResponseCode " + responseCode + " content Length" + urlConnection.getContentLength());
            // A 200 response restarts the file and a 206 response appends to it. A 416 means the
            // range was refused, so the temp file is deleted and the next attempt starts from byte
            // 0; both 416 and any other code report state 1.
            if (responseCode == 200) {
                transferData(urlConnection, false);
            } else if (responseCode != 206) {
                if (responseCode != 416) {
                    ((DownloadTask) this).reportState(new DownloadState(1, "default http response code " + responseCode));
                } else {
                    ModelUpgradeLog.debug("BaseDownloadTask", this.taskTag + urlConnection.getResponseMessage() + ", delete temp file.");
                    this.downloadFile.delete();
                    ((DownloadTask) this).reportState(new DownloadState(1, "http range error"));
                }
            } else {
                transferData(urlConnection, true);
            }
        } catch (FileNotFoundException e) {
            ModelUpgradeLog.error("BaseDownloadTask", this.taskTag + "Exception:" + e);
            ((DownloadTask) this).reportState(new DownloadState(3, "Exception:" + e));
        } catch (SocketException e2) {
            ModelUpgradeLog.error("BaseDownloadTask", this.taskTag + "Socket Exception:" + e2);
            ((DownloadTask) this).reportState(new DownloadState(2, "Exception:" + e2));
        } catch (IOException e3) {
            ModelUpgradeLog.error("BaseDownloadTask", this.taskTag + "Exception:" + e3);
            if (!TextUtils.isEmpty(e3.getMessage()) && e3.getMessage().contains("ENOSPC")) {
                ((DownloadTask) this).reportState(new DownloadState(3, "Exception:" + e3));
            } else {
                ((DownloadTask) this).reportState(new DownloadState(2, "Exception:" + e3));
            }
        } catch (DownloadPausedException e4) {
            ((DownloadTask) this).reportState(new DownloadState(29, "Exception:" + e4));
        } catch (Exception e5) {
            ModelUpgradeLog.error("BaseDownloadTask", this.taskTag + "Exception:" + e5);
            ((DownloadTask) this).reportState(new DownloadState(4, "Exception:" + e5));
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    public final boolean isWifiOnly() {
        return this.wifiOnly.get();
    }

    /**
     * Only sets the flag and removes the map entry. A running loop stops at its next check and
     * reports 5; a task that has not started yet is stopped by beforeDownload.
     */
    public void cancel() {
        ModelUpgradeLog.info("BaseDownloadTask", this.taskTag + "cancel download");
        this.cancelled = true;
        DownloadManager.getInstance().removeTask(this.updateInfo.functionKey);
    }

    /**
     * afterDownload runs whether or not beforeDownload passes, so a result is always delivered.
     */
    @Override
    public final void run() {
        if (beforeDownload()) {
            requestRealDownloadUrl();
        }
        afterDownload();
    }

    public final void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly.set(wifiOnly);
    }

    /**
     * Checked exception used only to unwind from the read loop to innerDownload.
     */
    private class DownloadPausedException extends Exception {
    }

    /**
     * The setters write straight into the task. build derives the file, size, url and deadline
     * only if updateInfo is already set, so setUpdateInfo must come before build.
     */
    public static final class TaskBuilder {
        DownloadTask task;

        public final void setResultListener(BaseUpgrade listener) {
            ((BaseDownloadTask) this.task).resultListener = listener;
        }

        public final void setResumeChecker(ResumeController checker) {
            ((BaseDownloadTask) this.task).resumeChecker = checker;
        }

        public final void setUpdateInfo(ModelUpdateInfo modelUpdateInfo) {
            ((BaseDownloadTask) this.task).updateInfo = modelUpdateInfo;
        }

        public TaskBuilder() {
            if (DownloadTask.class.equals(DownloadTask.class)) {
                this.task = new DownloadTask();
            }
        }

        public final void setProgressListener(BaseUpgrade listener) {
            ((BaseDownloadTask) this.task).progressListener = listener;
        }

        public final void setTaskTag(String tag) {
            BaseDownloadTask baseTask = (BaseDownloadTask) this.task;
            baseTask.getClass();
            // This prefix starts every log line the task writes.
            baseTask.taskTag = "upgrade task[" + tag + "] ,in download module,";
        }

        public final DownloadTask build() {
            BaseDownloadTask baseTask = (BaseDownloadTask) this.task;
            if (baseTask.updateInfo != null) {
                // For example, filename "m.bin" downloads to "m.bin_temp" in the download path
                // until it is renamed.
                baseTask.downloadFile = new File(PathManager.getInstance().getDownloadPath(), baseTask.updateInfo.filename + "_temp");
                long size = baseTask.updateInfo.size;
                if (size <= 0) {
                    size = 0;
                }
                baseTask.totalSize = size;
                baseTask.url = baseTask.updateInfo.durl;
                // 7,200,000 ms is two hours.
                baseTask.deadline = System.currentTimeMillis() + 7200000;
            }
            return this.task;
        }

        public final void prepare() {
            this.task.getClass();
        }
    }
}
