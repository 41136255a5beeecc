/*
 * Silent mode: the pre-download step starts a download with no dialog, and the user is prompted
 * only once the file already exists. The static silentDownloadRunning is shared by all instances
 * as a gate: while true, doCheckBeforeDownload may proceed, and it sets the gate to false. Each
 * terminal path sets it back to true: stop, progress, network failure, cancel, verify failure,
 * missing storage permission and cancelled mode. Progress reports also cancel the download, and
 * preparation and progress-update callbacks do nothing.
 */
package com.vivo.upgradelibrary.upmode;

import android.content.Context;

import com.vivo.upgradelibrary.log.LogPrinter;
import com.vivo.upgradelibrary.network.JsonPraserManager.AppUpdateInfo;
import com.vivo.upgradelibrary.utils.InstallUtils;
import com.vivo.upgradelibrary.utils.StorageUtils;

public class UpgradeModeSlientDownloadNotifySetup extends UpgradeMode {

    /**
     * true lets a new check start; false means an earlier silent cycle has not released the gate.
     */
    static boolean silentDownloadRunning = true;
    
    public UpgradeModeSlientDownloadNotifySetup(Context context, AppUpdateInfo updateInfo,
            int titleId) {
        super(context, updateInfo, titleId);
        LogPrinter.print("UpgradeModeSlientDownloadNotifySetup",
                "UpgradeModeSlientDownloadNotifySetup constructor");
    }
    
    @Override
    protected final int getUpgradeMode() {
        return 2;
    }

    @Override
    protected final void doCheckBeforeDownload() {
        // While the gate is false, this call returns without running the base check.
        if (!silentDownloadRunning) {
            LogPrinter.print("UpgradeModeSlientDownloadNotifySetup", "doCheckBeforeDownload",
                    "former slient progress is still going, return");
            return;
        }
        // The gate is closed before the base check runs, so a second call during that check is
        // turned away.
        silentDownloadRunning = false;
        super.doCheckBeforeDownload();
    }

    @Override
    protected final void showFileExistsDialog(String path) {
        LogPrinter.print("UpgradeModeSlientDownloadNotifySetup",
                "showDialogFileAlreadyExistsAfterCheck", path);
        // A true result from the base cancelDownload ends silent mode here: the gate is reopened
        // and no dialog is shown.
        if (super.cancelDownload()) {
            silentDownloadRunning = true;
            LogPrinter.print("UpgradeModeSlientDownloadNotifySetup",
                    "showDialogFileAlreadyExistsAfterCheck",
                    "slient download mode has been canceled");
            return;
        }

        UpgradeDialog upgradeDialog = createDialog(true);

        upgradeDialog.setText(8, getLocalString("\u672c\u5730\u65b0\u7248\u672c"));
        upgradeDialog.setText(6, getLocalString("\u672c\u5730\u68c0\u6d4b\u5230\u65b0\u7248\u672c"));
        upgradeDialog.setText(5, this.updateInfo.description);
        upgradeDialog.setText(1, getLocalString("\u5b89\u88c5"));
        upgradeDialog.setText(3, getLocalString("\u4e0b\u6b21\u518d\u8bf4"));

        upgradeDialog.setClickListener(1, new ButtonListener(this,
                new SilentInstallAction(this, path),
                2, 1));

        upgradeDialog.setClickListener(3, new ButtonListener(this,
                new SilentLaterAction(this),
                2, 3));

        showDialog(upgradeDialog);
    }

    @Override
    protected final void showBeforeDownloadDialog(boolean isRefreshProgressOnly) {
        if (super.cancelDownload()) {
            silentDownloadRunning = true;
            LogPrinter.print("UpgradeModeSlientDownloadNotifySetup",
                    "showDialogBeforeDownload",
                    "slient download mode has been canceled");
            return;
        }
        // Downloading needs storage permission; without it the gate is reopened and nothing
        // starts.
        if (StorageUtils.hasStoragePermission(this.context)) {
            startDownload(true);
        } else {
            LogPrinter.print("UpgradeModeSlientDownloadNotifySetup",
                    "silent download, no storage permission, abort download.");
            silentDownloadRunning = true;
        }
    }

    @Override 
    public final void onProgressUpdate(float progress) { 
    } 

    @Override 
    protected final boolean installApk(String path) {
        super.installApk(path);
        return InstallUtils.install(this.context, path);
    }
    
    @Override
    protected final boolean cancelDownload() {
        silentDownloadRunning = true;
        return super.cancelDownload();
    }

    public static boolean isSilentDownloadRunning() {
        // Returns the raw gate value, where true means a new silent check may begin.
        return silentDownloadRunning;
    }
    
    @Override
    public final void onDownloadStopped() {
        silentDownloadRunning = true;
        super.cancelDownload();
    }
    
    @Override
    public final void onDownloadProgress(long progress) {
        silentDownloadRunning = true;
        super.cancelDownload();
    }

    @Override
    public final void onDownloadNetWorkFailed() {
        silentDownloadRunning = true;
        super.cancelDownload();
    }
    
    @Override
    public final void onDownloadTaskPrepare() {
    }
    
    @Override
    public final void onDownloadCanceled() {
        silentDownloadRunning = true;
        super.cancelDownload();
    }
    
    @Override
    protected final void onDownloadVerifyFailed(String path) {
        silentDownloadRunning = true;
        super.cancelDownload();
    }
    
    static void releaseSilentDownloadFlag() {
    	// Package-level way for other code to reopen the gate.
    	silentDownloadRunning = true;
    }
}
