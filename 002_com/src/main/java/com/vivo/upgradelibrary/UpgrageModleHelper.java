/*
 * Keeps one shared helper that must be initialised with a context before it queries or downloads.
 * doQueryProgress runs query on a background thread and posts the parsed answer to the main
 * thread. There, a stop flag and a generation counter decide whether the listener still gets it.
 * doDownloadProgress names the APK file and starts a download task. When the task is done, it
 * hands the file to the installer and may ask the app to exit.
 */
package com.vivo.upgradelibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.upgradelibrary.common.bean.Identifier;
import com.vivo.upgradelibrary.common.interfaces.OnExitApplicationCallback;
import com.vivo.upgradelibrary.common.interfaces.OnUpgradeQueryListener;
import com.vivo.upgradelibrary.download.DownloadAsyncTask;
import com.vivo.upgradelibrary.download.DownloadAsyncTask$Builder;
import com.vivo.upgradelibrary.download.OnDownloadTaskListener;
import com.vivo.upgradelibrary.log.LogPrinter;
import com.vivo.upgradelibrary.network.CollectNetRequestParamsManager;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;
import com.vivo.upgradelibrary.utils.InstallUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Entry point of the upgrade library: queries the app-update server with the collected request
 * parameters, hands the parsed answer to the caller, and downloads and installs the offered APK.
 */
public final class UpgrageModleHelper {
    private static final String TAG = "UpgrageModleHelper";
    /**
     * Applied separately to connecting and to reading, 15 seconds each.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * Application context set by initialize; it stays null until then, and
     * ModifySharedPreferencesManager reads it too.
     */
    public static Context sContext;

    private static final UpgrageModleHelper sInstance = new UpgrageModleHelper();

    /**
     * One worker thread, so queries run one after another in the order they were submitted.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Identifier mIdentifier;
    private Future<?> mQuery;
    private volatile boolean mQueryStopped;
    /**
     * Incremented by each stop; a query delivers only if the value it captured at start still
     * matches.
     */
    private volatile int mQueryGeneration;
    private DownloadAsyncTask mDownloadTask;

    private UpgrageModleHelper() {
    }

    public static UpgrageModleHelper getInstance() {
        return sInstance;
    }

    public void initialize(Context context, Identifier identifier) {
        sContext = context.getApplicationContext();
        mIdentifier = identifier;
        UpgradeModleConfig.getInstance().setDownloadPath(sContext);
    }

    public Identifier getIdentifier() {
        return mIdentifier;
    }

    /** Queries the server off the main thread; the listener gets the answer, or null on failure, unless stopped. */
    public synchronized void doQueryProgress(final UpgradeConfigure configure, final OnUpgradeQueryListener listener,
            final OnExitApplicationCallback exitCallback) {
        // Without initialize the call returns quietly, and the listener is never called, not even
        // with null.
        if (sContext == null) {
            LogPrinter.print(TAG, "doQueryProgress", "not initialized");
            return;
        }
        mQueryStopped = false;
        // Example: a stop moves the counter from 0 to 1; an older query that captured 0 is
        // dropped, while this new one captures 1 and delivers. Resetting mQueryStopped alone would
        // let the older answer through.
        final int generation = mQueryGeneration;
        mQuery = mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread; query returns null on any failure, and that null is
                // delivered too.
                final AppUpdateInfo info = query(configure);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Two queries started with no stop between them share a generation, so
                        // each one delivers.
                        if (mQueryStopped || generation != mQueryGeneration || listener == null) {
                            return;
                        }
                        listener.onUpgradeQueryResult(info);
                    }
                });
            }
        });
    }

    /** Drops the running query: its answer no longer reaches the listener. */
    public synchronized void doStopQuery() {
        mQueryStopped = true;
        mQueryGeneration++;
        if (mQuery != null) {
            // cancel(true) keeps a queued query from starting or interrupts a running one; an
            // answer already posted is dropped by the checks in the posted callback.
            mQuery.cancel(true);
            mQuery = null;
        }
    }

    public void doDownloadProgress(AppUpdateInfo info) {
        // Passes no exit callback, so a finished install never asks the app to exit.
        doDownloadProgress(info, null);
    }

    /** Downloads the offered APK and hands it to the installer; the exit callback runs once it is handed over. */
    public synchronized void doDownloadProgress(AppUpdateInfo info, final OnExitApplicationCallback exitCallback) {
        if (info == null || TextUtils.isEmpty(info.url) || sContext == null) {
            return;
        }
        // A new request is ignored while the earlier task is not reported over.
        if (mDownloadTask != null && !DownloadAsyncTask.isDownloadOver()) {
            LogPrinter.print(TAG, "doDownloadProgress", "download running");
            return;
        }
        // Without a server file name, the package name and version code are used, e.g. pkg and 120
        // give pkg_120. The suffix is then added only when missing, so it is never doubled.
        String fileName = TextUtils.isEmpty(info.filename) ? sContext.getPackageName() + "_" + info.vercode
                : info.filename;
        if (!fileName.endsWith(UpgradeModleConfig.getInstance().DOWNLOAD_PACKAGE_SUFFIX)) {
            fileName = fileName + UpgradeModleConfig.getInstance().DOWNLOAD_PACKAGE_SUFFIX;
        }
        mDownloadTask = new DownloadAsyncTask$Builder(info.url, fileName, info.size)
                .setApkPath(UpgradeModleConfig.getInstance().getDownloadPath())
                .setDownloadTaskListener(new OnDownloadTaskListener() {
                    @Override
                    public void onDownloadTaskPrepare() {
                    }

                    @Override
                    public void onDownloadTaskProgressUpdate(float percent) {
                    }

                    @Override
                    public void onDownloadTaskDone(String apkPath) {
                        // The exit callback runs only when the hand-off to the installer reports
                        // success.
                        if (InstallUtils.install(sContext, apkPath) && exitCallback != null) {
                            exitCallback.onExitApplication();
                        }
                    }

                    @Override
                    public void onDownloadTaskLowDisk(long size) {
                        LogPrinter.print(TAG, "onDownloadTaskLowDisk", size);
                    }

                    @Override
                    public void onDownloadTaskCanceled() {
                    }

                    @Override
                    public void onDownloadTaskNetWorkFailed(int netTryTimes) {
                        LogPrinter.print(TAG, "onDownloadTaskNetWorkFailed", netTryTimes);
                    }
                })
                .build();
        mDownloadTask.executeParallel();
    }

    private AppUpdateInfo query(UpgradeConfigure configure) {
        HttpURLConnection connection = null;
        try {
            Map<?, ?> params = CollectNetRequestParamsManager.collectParams(
                    CollectNetRequestParamsManager.RequestType.QueryAppUpdateServer, sContext);
            // The first parameter gets '?' and the rest '&', with keys and values URL-encoded as
            // UTF-8: {a=1, b=x y} gives ...?a=1&b=x+y. Null parameters leave the bare URL.
            StringBuilder url = new StringBuilder(UpgradeModleConfig.getInstance().CHECK_APP_UPDATE_URL);
            char separator = '?';
            if (params != null) {
                for (Map.Entry<?, ?> entry : params.entrySet()) {
                    url.append(separator).append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"))
                            .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                    separator = '&';
                }
            }
            // The flags are only logged; a null configure logs 0.
            LogPrinter.print(TAG, "query", "flags:", configure == null ? 0 : configure.getFlags());
            connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any status other than 200 yields null; a connection failure throws and also ends in
            // null through the catch.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The opt getters fill missing fields with 0 or empty strings, while text that is not
            // JSON throws and gives null.
            return AppUpdateInfo.fromJson(new JSONObject(out.toString("UTF-8")));
        } catch (Exception e) {
            LogPrinter.print(TAG, "query failed", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
