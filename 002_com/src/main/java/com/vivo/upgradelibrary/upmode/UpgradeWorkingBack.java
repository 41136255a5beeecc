/*
 * Turns download-task state callbacks into one status-bar notification with the fixed id 10000000.
 * Each state is forwarded as a Handler message to the main looper, where the handle methods build,
 * update or cancel that notification. One shared instance comes from getInstance, which records
 * the application context first so the constructor can build the handler. Progress values 0 to 100
 * become update messages only when no notification shows or progress has grown by the gap since
 * the last post. Static fields hold whether a notification shows and its detail state, so other
 * classes can read them without an instance.
 */
package com.vivo.upgradelibrary.upmode;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.upgradelibrary.download.OnDownloadTaskWorkingBackListener;
import com.vivo.upgradelibrary.log.LogPrinter;
import com.vivo.upgradelibrary.utils.Singleton;

public class UpgradeWorkingBack implements OnDownloadTaskWorkingBackListener {

    private static final String TAG = "UpgradeWorkingBack";

    /**
     * Also a valid progress value: state 0 matches no case in OnDownloadTaskWorkingBack's switch
     * and goes through the progress branch.
     */
    public static final int NOTIFY_UPDATE = 0;

    // 内部消息
    // 无网络
    public static final int NOTIFY_NET_FAILED = -1;

    // 文件存储卡不可用
    public static final int NOTIFY_DISK_FAILED = -2;

    // 通知禁用
    public static final int NOTIFY_DISABLED = -1000;

    // 推荐弹出对话框状态使能的消息
    public static final int NOTIFY_ENABLED = 1000;

    // 取消正在下载
    public static final int NOTIFY_CANCELED = 1500;

    // 下载完成
    public static final int NOTIFY_OVER = 2000;

    // 文件校验失败
    public static final int NOTIFY_CHECK_FAILED = 2100;

    // 文件校验成功
    public static final int NOTIFY_CHECK_SUCCESS = 2200;

    // 准备安装
    public static final int NOTIFY_INSTALL = 3000;

    /**
     * Application context shared by every call; set once by initContext and never replaced.
     */
    private static Context sContext = null;

    private NotificationManager mNotificationManager = null;

    /**
     * Progress of the last posted notification and the baseline for the gap check; failure,
     * cancel, disable and download-over reset it to 0 so the next update posts.
     */
    private int mProgress = 0;

    /**
     * Minimum progress step between posted updates while a notification is showing.
     */
    private int mNotifyProgressGap = 10;

    private Handler mHandler;

    /**
     * Gates updateNotification: only the NOTIFY_ENABLED message sets it, and every other
     * non-update message and forceCancelNotification clear it.
     */
    boolean mNotificationEnable = false;

    UpgrageModleHelper mHelper;

    public static enum NOTIFICATION_STATE {
        NONE, DOWNLOADING, DOWNLOAD_FAILED, CHECK_FAILED, CHECKING, INSTALL
    };

    /**
     * Last progress seen by the gap check, posted or not, so handleEnableNotification can resume
     * from it.
     */
    private static int sCurrentProgress = 0;

    private static boolean sHasNotification = false;

    /**
     * One-shot flag: isForceShowNotification returns it and clears it.
     */
    private static boolean sForceShowNotification = false;

    private static NOTIFICATION_STATE sNotificationState = NOTIFICATION_STATE.NONE;

    private static final Singleton sSingletonInstance = new Singleton() {
        @Override
        protected final UpgradeWorkingBack newInstance() {
            LogPrinter.print(TAG, "sSingletonInstance", "newInstance");
            return new UpgradeWorkingBack();
        }
    };

    /**
     * The handler is created only if sContext is already set; getInstance sets it before the
     * instance is built when given a non-null context.
     */
    UpgradeWorkingBack() {

        mHelper = UpgrageModleHelper.getInstance();

        if (null != sContext) {
            init();
        }
    }

    /**
     * Uses the same id as notifyNotification and also resets the detail state to NONE; does
     * nothing if no manager has been fetched yet.
     */
    final void cancelNotification() {
        if (mNotificationManager != null) {
            mNotificationManager.cancel(10000000);
            setNotificationState(false);
        }
    }

    /**
     * Fetches the manager on the first progress update, posts the initial notification from the
     * notify dealer and records its progress as the baseline.
     */
    private void createNotification(int progress) {
        mNotificationManager = (NotificationManager) sContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notifyNotification(mNotificationManager,
                mHelper.getNotifyDealer().createNotification(progress));

        mProgress = progress;
    }

    /**
     * While the upgrade dialog is active the notification is cancelled instead of showing failure
     * text; otherwise the failure notification replaces the progress one under the same id.
     * Nothing is posted if no manager was ever fetched.
     */
    private void dealWithFailed(String failedTip) {
        mProgress = 0;

        if (null != mNotificationManager) {

            if (VivoUpgradeActivityDialog.isActive()) {
                cancelNotification();
                return;
            }

            notifyNotification(mNotificationManager,
                    mHelper.getNotifyDealer().createFailedNotification(failedTip));
            LogPrinter.print(TAG, "failed tip:");
        }
    }

    /**
     * Works outside the handler queue: drops queued updates, disables updates and cancels by id
     * through a freshly fetched manager, so it works even when mNotificationManager is still null.
     */
    public static void forceCancelNotification(Context context) {
        if (context != null) {
            UpgradeWorkingBack working = getInstance(context);

            working.mHandler.removeMessages(NOTIFY_UPDATE);
            working.mNotificationEnable = false;

            NotificationManager nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(10000000);
            setNotificationState(false);
        }
    }

    public static NOTIFICATION_STATE getCurrentNotificationState() {
        return sNotificationState;
    }

    public static UpgradeWorkingBack getInstance(Context context) {
        initContext(context);

        return (UpgradeWorkingBack) sSingletonInstance.getInstance();
    }

    final void handleDisableNotification() {
        // 如果不可用，则将进度设置为0，以便进入时可以再弹出，并取消
        mProgress = 0;
        cancelNotification();
    }

    final void handleDiskFailed() {
        setNotificationDetailState(NOTIFICATION_STATE.DOWNLOAD_FAILED);
        dealWithFailed("vivo_upgrade_download_notification_sdcard_failed_text");
    }

    final void handleDownloadCanceled() {
        LogPrinter.print(TAG, "handleDownloadCanceled");
        cancelNotification();
        mProgress = 0;
    }

    /**
     * Drops queued progress updates so none run after the download is over.
     */
    final void handleDownloadOver() {
        mHandler.removeMessages(NOTIFY_UPDATE);

        setNotificationDetailState(NOTIFICATION_STATE.CHECKING);
        mProgress = 0;
    }

    /**
     * Reposts at the last progress seen so re-enabling shows current progress at once; with no
     * manager fetched yet nothing is posted, but the state still becomes DOWNLOADING.
     */
    final void handleEnableNotification() {
        LogPrinter.print(TAG, "handleEnableNotification");
        updateNotification(sCurrentProgress);
        setNotificationDetailState(NOTIFICATION_STATE.DOWNLOADING);
    }

    final void handleFileCheckFailed() {
        setNotificationDetailState(NOTIFICATION_STATE.CHECK_FAILED);
        dealWithFailed("vivo_upgrade_download_notification_check_failed_text");
    }

    private void handleFileCheckSuccess() {
        setNotificationDetailState(NOTIFICATION_STATE.INSTALL);
    }

    private void handleInstallPrepare() {
        // 这里取消通知栏
        cancelNotification();
    }

    final void handleNetFailed() {
        setNotificationDetailState(NOTIFICATION_STATE.DOWNLOAD_FAILED);
        dealWithFailed("vivo_upgrade_download_notification_download_failed_text");
    }

    /**
     * Values outside 0 to 100 are ignored; the first update creates the notification, then
     * updateNotification posts again only while enabled.
     */
    final void handleUpdateNotification(final int progress) {
        if (progress >= 0 && progress <= 100) {

            if (null == mNotificationManager) {
                createNotification(progress);
            }

            updateNotification(progress);
        }
    }

    /**
     * Binding to the main looper runs all notification work on the main thread, whatever thread
     * calls OnDownloadTaskWorkingBack.
     */
    private void init() {
        mHandler = new InternalHandler(this, Looper.getMainLooper());
    }

    /**
     * Keeps the application context of the first non-null caller, not the caller's own context.
     */
    private static void initContext(Context context) {
        if (null == sContext && null != context) {
            sContext = context.getApplicationContext();
        }
    }

    /**
     * Returns the flag and clears it, so a set flag reads true only once.
     */
    private static boolean isForceShowNotification() {

        boolean result = sForceShowNotification;
        if (sForceShowNotification) {
            sForceShowNotification = false;
        }

        return result;
    }

    public static boolean isNotificationShowing() {
        return sHasNotification;
    }

    /**
     * Records the progress first, then always passes when nothing shows; with mProgress 30 and gap
     * 10, progress 35 is skipped and 40 is sent.
     */
    private boolean isUpdateNotificationNeeded(int progress) {
        sCurrentProgress = progress;

        if (!isNotificationShowing()) {
            return true;
        }

        if (progress >= mProgress + mNotifyProgressGap) {
            return true;
        }

        return false;
    }

    /**
     * A null manager or notification posts nothing and leaves the shown flag unchanged.
     */
    private void notifyNotification(NotificationManager nm, Notification notification) {
        if (nm != null && notification != null) {
            setNotificationState(true);
            nm.notify(10000000, notification);
        }
    }

    private void resetProgress() {
        mProgress = 0;
    }

    /**
     * A null state is logged but ignored.
     */
    static void setNotificationDetailState(NOTIFICATION_STATE detailState) {
        LogPrinter.print(TAG, "setNotificationDetailState:", detailState);
        if (null != detailState) {
            sNotificationState = detailState;
        }
    }

    /**
     * Marking the notification gone also resets the detail state to NONE.
     */
    private static void setNotificationState(boolean has) {
        LogPrinter.print(TAG, "setNotificationState:", has);
        sHasNotification = has;

        if (!has) {
            setNotificationDetailState(NOTIFICATION_STATE.NONE);
        }
    }

    /**
     * Goes through the handler, so the enable takes effect on the main thread after earlier queued
     * messages.
     */
    public static void tryForceShowNotification(Context context) {
        LogPrinter.print(TAG, "tryForceShowNotification");
        getInstance(context).mHandler.obtainMessage(NOTIFY_ENABLED).sendToTarget();

    }

    private void updateNotification(int progress) {
        if (mNotificationEnable) {
            notifyNotification(mNotificationManager,
                    mHelper.getNotifyDealer().createUpdateNotification(progress));

            mProgress = progress;
            setNotificationDetailState(NOTIFICATION_STATE.DOWNLOADING);
            LogPrinter.print(TAG, "updateNotification:  notify");
        }
    }

    /**
     * Non-progress states become handler messages; NOTIFY_OVER is put at the front of the queue so
     * it runs before progress updates already queued.
     */
    @Override
    public void OnDownloadTaskWorkingBack(int state) {
        switch (state) {
        case NOTIFY_NET_FAILED:
        case NOTIFY_DISK_FAILED:
        case NOTIFY_DISABLED:
        case NOTIFY_CHECK_FAILED:
        case NOTIFY_CHECK_SUCCESS:
        case NOTIFY_CANCELED:

        case NOTIFY_INSTALL:

            mHandler.obtainMessage(state).sendToTarget();
            break;
        case NOTIFY_ENABLED:
            mHandler.obtainMessage(state).sendToTarget();
            break;
        case NOTIFY_OVER:
            Message msg = mHandler.obtainMessage(NOTIFY_OVER);
            mHandler.sendMessageAtFrontOfQueue(msg);
            break;
        default:
            break;
        }

        // The gap check runs on the caller's thread, so sCurrentProgress is updated there even
        // when no message is sent.
        if (state >= 0 && state <= 100) {
            if (isUpdateNotificationNeeded(state)) {
                mHandler.obtainMessage(NOTIFY_UPDATE, state, 0).sendToTarget();
            }

        }
    }

    /**
     * Maps message codes to names for logging; unknown codes give null.
     */
    public String getMsgString(int msg) {
        String msgString = null;

        switch (msg) {

        case NOTIFY_NET_FAILED:
            msgString = "NOTIFY_NET_FAILED";
            break;
        case NOTIFY_UPDATE:
            msgString = "NOTIFY_UPDATE";
            break;
        case NOTIFY_DISK_FAILED:
            msgString = "NOTIFY_DISK_FAILED";
            break;
        case NOTIFY_DISABLED:
            msgString = "NOTIFY_DISABLED";
            break;
        case NOTIFY_ENABLED:
            msgString = "NOTIFY_ENABLED";
            break;
        case NOTIFY_CANCELED:
            msgString = "NOTIFY_CANCELED";
            break;
        case NOTIFY_OVER:
            msgString = "NOTIFY_OVER";
            break;
        case NOTIFY_CHECK_FAILED:
            msgString = "NOTIFY_CHECK_FAILED";
            break;
        case NOTIFY_CHECK_SUCCESS:
            msgString = "NOTIFY_CHECK_SUCCESS";
            break;
        case NOTIFY_INSTALL:
            msgString = "NOTIFY_INSTALL";

            break;
        default:
            break;
        }

        return msgString;
    }

    /**
     * Static nested class holding an explicit owner reference; all owner state it touches is
     * changed on the looper given to it.
     */
    static class InternalHandler extends Handler {

        final UpgradeWorkingBack owner;

        InternalHandler(UpgradeWorkingBack back, Looper looper) {
            super(looper);
            owner = back;
        }

        @Override
        public void handleMessage(Message msg) {

            // Every case except NOTIFY_UPDATE and NOTIFY_ENABLED clears mNotificationEnable before
            // its handler runs, so later progress messages stop posting until re-enabled.
            switch (msg.what) {
            case NOTIFY_UPDATE:
                owner.handleUpdateNotification(msg.arg1);
                break;

            case NOTIFY_NET_FAILED:
                owner.mNotificationEnable = false;
                owner.handleNetFailed();
                break;
            case NOTIFY_DISK_FAILED:
                owner.mNotificationEnable = false;
                owner.handleDiskFailed();
                break;
            case NOTIFY_DISABLED:
                owner.mNotificationEnable = false;
                owner.handleDisableNotification();
                break;
            case NOTIFY_ENABLED:
                owner.mNotificationEnable = true;
                owner.handleEnableNotification();
                break;
            case NOTIFY_CANCELED:
                owner.mNotificationEnable = false;
                owner.handleDownloadCanceled();
                break;
            case NOTIFY_OVER:
                owner.mNotificationEnable = false;
                owner.handleDownloadOver();
                break;
            case NOTIFY_CHECK_FAILED:
                owner.mNotificationEnable = false;
                owner.handleFileCheckFailed();
                break;
            // Sets the INSTALL detail state but leaves the shown notification in place.
            case NOTIFY_CHECK_SUCCESS:
                owner.mNotificationEnable = false;
                owner.handleFileCheckSuccess();
                break;
            // Cancelling the notification also resets the detail state to NONE.
            case NOTIFY_INSTALL:
                owner.mNotificationEnable = false;
                owner.cancelNotification();
                break;

            default:
                break;
            }

            // Progress updates are not logged, which keeps each progress step out of the log.
            if (msg.what != NOTIFY_UPDATE) {
                LogPrinter.print(TAG, "handleMessage:", owner.getMsgString(msg.what),
                        "Notification Enabled:", owner.mNotificationEnable);
            }

        }
    }

}
