/*
 * Optional-upgrade policy that can postpone prompts. checkIgnoredDays reads and writes preference
 * stamps to decide whether to suppress the prompt: for a chosen ignore period, or for the rest of
 * the calendar day after a prompt. Dialogs offer install, update now or ignore. During a download
 * prepareDialog shows the percent with either background and cancel buttons or a single cancel
 * button. Progress is mirrored to a notification only after resumeDownloadInBackground sets
 * trackingProgress. Patches are applied against the installed APK's source file.
 */
package com.vivo.upgradelibrary.upmode;

import android.app.Activity;
import android.content.Context;
import android.text.format.Time;

import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.upgradelibrary.log.LogPrinter;
import com.vivo.upgradelibrary.network.JsonPraserManager.AppUpdateInfo;
import com.vivo.upgradelibrary.utils.ActivityUtils;
import com.vivo.upgradelibrary.utils.InstallUtils;

public class UpgradeModeNormal extends UpgradeMode {

    /**
     * Starts at 7 and is replaced by the stored value when that is 0 or more; it is shown in slot
     * 7 of the pre-download dialog.
     */
    private int ignoreDays;
    private ProgressNotifier progressNotifier;
    /**
     * Gate for updateProgress; set only in resumeDownloadInBackground, while a download task is
     * running.
     */
    private boolean trackingProgress;
    private final String lastUsedTimeKey;
    private final String ignoreByDaysKey;
    private final String ignoreStartTimeKey;
    private final String ignoreDaysKey;

    /**
     * Static entry that lets callers holding an instance reach the private updateProgress.
     */
    static void updateProgressOf(UpgradeModeNormal normal, int i) {
        normal.updateProgress(i);
    }

    public UpgradeModeNormal(Context context, AppUpdateInfo updateInfo, int titleId) {
        super(context, updateInfo, titleId);
        this.ignoreDaysKey = "vivo_upgrade_pref_normal_mode_ignore_days";
        this.ignoreByDaysKey = "vivo_upgrade_pref_normal_mode_ignore_by_days";
        this.lastUsedTimeKey = "vivo_upgrade_pref_normal_mode_lastest_used_time";
        this.ignoreStartTimeKey = "vivo_upgrade_pref_normal_mode_ignore_start_time";

        this.ignoreDays = 7;
        this.progressNotifier = null;
        this.trackingProgress = false;
        LogPrinter.print("UpgradeModeNormal", "UpgradeModeNormal constructor");
    }

    @Override
    protected final int getUpgradeMode() {
        return 1;
    }

    @Override
    protected final boolean checkIgnoredDays() {
        // Returning true suppresses the prompt, so a user-started check or an ensured update is
        // never suppressed.
        if (isCheckedByUser() || isEnsureUpdate()) {
            LogPrinter.print("UpgradeModeNormal", " checkIgnoredDays",
                "isCheckedByUser>>", Boolean.valueOf(isCheckedByUser()),
                "isEnsureUpdate>>", Boolean.valueOf(isEnsureUpdate()));
            return false;
        }
        int daysBy;
        int daysRegular = this.prefHelper.getInt(this.ignoreDaysKey);

        if (daysRegular >= 0) {
            this.ignoreDays = daysRegular;
        }

        daysBy = this.prefHelper.getInt(this.ignoreByDaysKey);

        // A positive stored day count selects the ignore-period rule instead of the once-a-day
        // rule.
        if (daysBy > 0) {
            LogPrinter.print("UpgradeModeNormal", "isgnore days:" + daysBy);
            long startTime = this.prefHelper.getLong(
                    this.ignoreStartTimeKey);

            // The first check after an ignore period is chosen stores the start time and
            // suppresses the prompt.
            if (startTime <= 0) {
                this.prefHelper.putLong(this.ignoreStartTimeKey, System.currentTimeMillis());
                return true;
            }

            long currentTime = System.currentTimeMillis();
            //时间间隔
            long interval = 1000L * 24 * 3600 * daysBy;

            // Once the period has elapsed, the ignore state is reset and the last-used stamp is
            // set to now, so the prompt shows.
            if (currentTime - startTime > interval) {
                LogPrinter.print("UpgradeModeNormal", "currentTime:", Long.valueOf(currentTime), "startTime:", Long.valueOf(startTime));
                resetIgnoreState();
                this.prefHelper.putLong(this.lastUsedTimeKey,
                        System.currentTimeMillis());
                return false;
            }

            return true;
        }

        long latestTime = this.prefHelper.getLong(this.lastUsedTimeKey);
        // The stored stamp is overwritten with now before the comparison. The first check of a day
        // therefore returns false, and later checks that same day return true.
        this.prefHelper.putLong(this.lastUsedTimeKey, System.currentTimeMillis());

        boolean isSameDay = false;

        // With no positive stored stamp, the result stays false and the prompt shows.
        if (latestTime > 0) {
            // Compares calendar year, month and day in the default time zone. Example: a last
            // check at 23:50 and a check at 00:10 the next day count as different days.
            Time nowTime = new Time();
            nowTime.set(latestTime);
            int year = nowTime.year;
            int month = nowTime.month;
            int monthDay = nowTime.monthDay;

            nowTime.set(System.currentTimeMillis());

            if (year == nowTime.year &&
                month == nowTime.month && monthDay == nowTime.monthDay) {
                isSameDay = true;
            }
        }

        LogPrinter.print("UpgradeModeNormal", "sameDay:" + isSameDay);

        return isSameDay;
    }

    @Override
    protected final void showFileExistsDialog(String path) {
        LogPrinter.print("UpgradeModeNormal",
            "showDialogFileAlreadyExistsAfterCheck", path, "exits and is right");
        UpgradeDialog upgradeDialog = createDialog(true);

        upgradeDialog.setText(8,
                getLocalString("\u672c\u5730\u65b0\u7248\u672c"));
        upgradeDialog.setText(6,
                getLocalString("\u672c\u5730\u68c0\u6d4b\u5230\u65b0\u7248\u672c"));
        upgradeDialog.setText(5,
                this.updateInfo.description);
        upgradeDialog.setText(1,
                getLocalString("\u5b89\u88c5"));
        upgradeDialog.setText(3,
                getLocalString("\u4e0b\u6b21\u518d\u8bf4"));

        // Only slot 1 gets a listener here; it installs the found file.
        upgradeDialog.setClickListener(1,
                new ButtonListener(this,
                    new NormalInstallAction(this, path), 1,
                        1));

        showDialog(upgradeDialog, true);
    }

    @Override
    protected final void showBeforeDownloadDialog(boolean isRefreshProgressOnly) {
        LogPrinter.print("UpgradeModeNormal", "showDialogBeforeDownload start");
        UpgradeDialog upgradeDialog = createDialog(true);

        upgradeDialog.setText(5,
                this.updateInfo.description);
        // The ignore-days count is shown only for automatic checks, the same cases
        // checkIgnoredDays may suppress.
        if (!isCheckedByUser()
                && !isEnsureUpdate()) {
            LogPrinter.print("UpgradeModeNormal",
                " showDialogBeforeDownload", "isCheckedByUser false");
            upgradeDialog.setText(7,
                    Integer.toString(this.ignoreDays));
        }
        upgradeDialog.setText(1,
                formatButtonText(getLocalString("\u7acb\u5373\u66f4\u65b0")));
        upgradeDialog.setText(3,
                getLocalString("\u5ffd\u7565\u672c\u6b21"));
        setupDownloadButton(upgradeDialog);

        showDialog(upgradeDialog, true);
    }

    @Override
    public final void onDownloadTaskPrepare() {
        LogPrinter.print("UpgradeModeNormal", "onDownloadTaskPrepare");
        // Starts the progress dialog at 0 percent, passing true as changeMessage.
        prepareDialog(0, true);
    }

    private void prepareDialog(int percent, boolean changeMessage) {
        LogPrinter.print("UpgradeModeNormal", "prepareDialog");
        UpgradeDialog upgradeDialog = createDialog();

        upgradeDialog.setText(5,
            this.updateInfo.description);
        upgradeDialog.setText(10,
                String.valueOf(percent));

        // With background download enabled there are two buttons, background and cancel; otherwise
        // slot 2 holds a single cancel button with a different cancel action.
        if (isBackgroundDownloadEnabled()) {
            upgradeDialog.setText(1,
                    getLocalString("\u540e\u53f0\u4e0b\u8f7d"));
            upgradeDialog.setClickListener(1,
                    new ButtonListener(this,
                        new BackgroundDownloadAction(this),
                        1, 1));

            upgradeDialog.setText(3,
                    getLocalString("\u53d6\u6d88\u4e0b\u8f7d"));
            upgradeDialog.setClickListener(3,
                    new ButtonListener(this,
                        new NormalCancelDownloadAction(this),
                        1,
                            3));
        } else {
            upgradeDialog.setText(2,
                    getLocalString("\u53d6\u6d88\u4e0b\u8f7d"));
            upgradeDialog.setClickListener(2,
                    new ButtonListener(this,
                        new NormalPrepareCancelAction(this),
                        1, 2));
        }

        showDialog(upgradeDialog, changeMessage);
    }

    @Override
    public final void onDownloadNetWorkFailed() {
        LogPrinter.print("UpgradeModeNormal",
            "onDownloadTaskNetWorkFailed", "download net failed");
        Activity activity = ActivityUtils.getTopActivity();

        LogPrinter.print("UpgradeModeNormal",
            "onDownloadTaskNetWorkFailed",
            "onDownloadTaskNetWorkFailed activity:", activity);

        // false is passed only when there is no top activity and the upgrade dialog is not
        // showing; otherwise true.
        if ((activity == null) && (!VivoUpgradeActivityDialog.isShowing())) {
            showRetryDialog(false);
            return;
        }

        showRetryDialog(true);
    }

    @Override
    public final void onDownloadCanceled() {
        LogPrinter.print("UpgradeModeNormal",
            "onDownloadTaskCanceled", "download canceled");
        dismissDialog();
    }

    @Override
    public final void onDownloadProgress(long progress) {
        super.onDownloadProgress(progress);
        // true is passed as isRefreshProgressOnly on each progress tick.
        showBeforeDownloadDialog(true);
    }

    @Override
    protected final void applyPatch(String path) {
        PatchApplier patchApplier = new PatchApplier(PatchApplier.Mode.PATCH);

        patchApplier.setListener(new PatchListener(this));
        String patchVersion ;
        // A missing patchProperties passes a null patch version to the applier.
        if ( updateInfo.patchProperties == null ) {
        	patchVersion = null;
        } else {
        	patchVersion = Long.toString(updateInfo.patchProperties.patchVersion);
        }
        // The installed package's source APK is the base the patch is applied to.
        String oldApkFile = this.packageInfo.applicationInfo.sourceDir;
        patchApplier.apply(path, this.updateInfo.md5, patchVersion, oldApkFile);
    }

    @Override
    protected final boolean installApk(String path) {

        LogPrinter.print("UpgradeModeNormal", "installApk:", path);
        super.installApk(path);
        // Reaches the notifier only while trackingProgress is set; the result returned is
        // InstallUtils.install's.
        updateProgress(3000);
        return InstallUtils.install(this.context, path);
    }

    @Override
    public final void resumeDownloadInBackground() {
        LogPrinter.print("UpgradeModeNormal", "startDownloadWorkingBack");
        NotifyDealer dealer = UpgrageModleHelper.getInstance().getNotifyDealer();

        if ((dealer instanceof DefaultNotifyDealer)) {
            ((DefaultNotifyDealer) dealer).updateAppName();
        }

        // Notification tracking starts only while a task is running. progress is a fraction, so
        // 0.42 becomes 42 percent.
        if (isDownloadTaskRunning()) {
            LogPrinter.print("UpgradeModeNormal",
                "startDownloadWorkingBack", "downloadTaskIsRunning true");
            this.trackingProgress = true;
            getProgressNotifier().setProgress((int) (this.progress * 100.0F));
            this.notifyHelper.showNotification(getProgressNotifier());
        }

        // The progress dialog is refreshed either way, passing false as changeMessage.
        prepareDialog((int) (this.progress * 100.0F), false);
    }

    private void updateProgress(int progress) {
        if (!this.trackingProgress) {
            return;
        }

        getProgressNotifier().setProgress(progress);
    }

    private ProgressNotifier getProgressNotifier() {
        // Created on first use and reused afterwards.
        if (this.progressNotifier == null) {
            this.progressNotifier = ProgressNotifier.create(this.context);
        }
        return this.progressNotifier;
    }
}
