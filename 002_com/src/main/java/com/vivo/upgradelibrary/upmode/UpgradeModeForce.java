/*
 * Forced-upgrade policy: every dialog offers only update, retry or install, or else exit or
 * cancel, and cancelling a download ends in exitApp. Each dialog is built with createDialog,
 * filled by numbered text slots, given ButtonListeners that wrap action objects, then shown.
 * Download progress rebuilds the pre-download dialog. A successful install hand-off also exits the
 * app.
 */
package com.vivo.upgradelibrary.upmode;

import android.content.Context;

import com.vivo.upgradelibrary.log.LogPrinter;
import com.vivo.upgradelibrary.network.JsonPraserManager.AppUpdateInfo;
import com.vivo.upgradelibrary.utils.InstallUtils;

public class UpgradeModeForce extends UpgradeMode {

    public UpgradeModeForce(Context context, AppUpdateInfo updateInfo, int titleId) {
        super(context, updateInfo, titleId);
        LogPrinter.print("UpgradeModeForce", "UpgradeModeForce constructor");
    }

    @Override
    protected final int getUpgradeMode() {
        // Mode code 3, the same value this class passes as the third ButtonListener argument.
        return 3;
    }

    @Override
    protected final void showFileExistsDialog(String path) {
        LogPrinter.print("UpgradeModeForce", "showDialogFileAlreadyExistsAfterCheck", path);

        UpgradeDialog upgradeDialog = createDialog();

        upgradeDialog.setText(8, getLocalString("\u672c\u5730\u65b0\u7248\u672c"));
        upgradeDialog.setText(6, getLocalString("\u672c\u5730\u68c0\u6d4b\u5230\u65b0\u7248\u672c"));
        upgradeDialog.setText(5, this.updateInfo.description);
        upgradeDialog.setText(1, getLocalString("\u66f4\u65b0"));
        upgradeDialog.setText(3, getLocalString("\u9000\u51fa"));
        // The install action receives the found file path; the exit button gets its own exit
        // action.
        upgradeDialog.setClickListener(1, new ButtonListener(this,
                new ForceInstallAction(this, path),
                3, 1));

        upgradeDialog.setClickListener(3, new ButtonListener(this,
                new ForceExitAction(this),
                3, 3));

        showDialog(upgradeDialog);
    }

    @Override
    protected final void showBeforeDownloadDialog(boolean isRefreshProgressOnly) {
        LogPrinter.print("UpgradeModeForce", "showDialogBeforeDownload");

        UpgradeDialog upgradeDialog = createDialog();

        // Slot 4 text is only added when isRefreshProgressOnly is true; this class passes false
        // from onDownloadProgress.
        if(isRefreshProgressOnly) {
            upgradeDialog.setText(4, getLocalString("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5"));
        }

        upgradeDialog.setText(5, this.updateInfo.description);
        upgradeDialog.setText(1, formatButtonText(getLocalString("\u66f4\u65b0")));
        upgradeDialog.setText(3, getLocalString("\u9000\u51fa"));
        setupDownloadButton(upgradeDialog);
        upgradeDialog.setClickListener(3, new ButtonListener(this,
                new ForceExitBeforeDownloadAction(this),
                3, 3));

        showDialog(upgradeDialog);
    }

    @Override
    protected final void showRetryDialog(boolean isLastVersion) {
        // Unlike the other dialogs here, this one is built through createDialog(false).
        UpgradeDialog upgradeDialog = createDialog(false);

        upgradeDialog.setText(4, getLocalString("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5"));
        upgradeDialog.setText(5, this.updateInfo.description);
        upgradeDialog.setText(1, formatButtonText(getLocalString("\u91cd\u65b0\u4e0b\u8f7d")));
        upgradeDialog.setText(3, getLocalString("\u53d6\u6d88"));
        setupDownloadButton(upgradeDialog);

        upgradeDialog.setClickListener(3, new ButtonListener(this,
                new ForceRetryCancelAction(this),
                3, 3));

        // isLastVersion is passed through unchanged to showDialog.
        showDialog(upgradeDialog, isLastVersion);
    }

    @Override
    public final void onDownloadProgress(long progress) {
        super.onDownloadProgress(progress);
        // Every progress tick rebuilds and reshows the pre-download dialog.
        showBeforeDownloadDialog(false);
    }

    @Override
    public final void onDownloadTaskPrepare() {
        LogPrinter.print("UpgradeModeForce", "onDownloadTaskPrepare");
        UpgradeDialog upgradeDialog = createDialog();

        upgradeDialog.setText(5, this.updateInfo.description);
        upgradeDialog.setText(2, getLocalString("\u53d6\u6d88\u4e0b\u8f7d"));
        // Slot 10 is set to null here, whereas the normal mode fills it with a percent.
        upgradeDialog.setText(10, null);
        upgradeDialog.setClickListener(2, new ButtonListener(this,
                new ForceCancelDownloadAction(this),
                3, 2));

        showDialog(upgradeDialog);
    }

    @Override
    public final void onDownloadCanceled() {
        // A cancelled download exits the app, passing false.
        exitApp(false);
    }

    @Override
    protected final boolean installApk(String path) {
        // Runs beforeInstall, starts the installer, then calls exitApp(true); returns true
        // whatever InstallUtils.install reports.
        super.beforeInstall(path);
        InstallUtils.install(this.context, path);
        exitApp(true);
        return true;
    }
}
