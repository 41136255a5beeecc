/*
 * Shows one of three confirmation dialogs over a maintenance-mode activity, chosen by the scene
 * number passed to showDialog: scene 1 confirms leaving fix mode, scene 2 restarts into it, and
 * scene 3 opens the system screen for setting a lock password. One builder is created lazily and
 * reused, and each call dismisses the current dialog before building the next one. Scene 1 keeps
 * its confirm button disabled with a CountDownTimer, which the dismiss listener cancels. Scene 2's
 * confirm shows a loading dialog and posts RetryRunnable, which polls until no user removal is
 * reported and then hands off to RestartFixModeRunnable on the thread pool; both paths end by
 * posting a ModeControllerReleaseTask.
 */
package com.vivo.space.service.maintain;

import com.vivo.space.service.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.UserManager;
import android.widget.Toast;


import app.anim.ProgressBarDialog;
import daemon.fixmode.IFixModeService;
import org.joor.Reflect;
import app.stats.VivoDataReportUtils;
import app.theme.TrackParametersCreator;
import app.threading.AppThreadPool;
import app.threading.MainThreadHelper;
import app.ui.DialogUtils;

import com.amap.api.col._2sl.n3_2;
import com.torviria.widget.dialog.u_2;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

public final class MaintainDialogHelper {
    /**
     * Holds the dialog from the latest showDialog call. The countdown reaches its positive button
     * through this field, so the field must be assigned before the timer starts.
     */
    private u_2 dialog;
    private MaintainModeActivity activityRef;
    /**
     * Created on the first showDialog and then reused, so each scene sets title, message and both
     * buttons again on the same builder.
     */
    private SpaceVDialogBuilder dialogBuilder;
    /**
     * Non-null only while a scene 1 countdown may be running; cancelCountDown cancels it and
     * clears the field.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created anew each time the scene 2 confirm button is tapped.
     */
    private ProgressBarDialog loadingDialog;
    /**
     * Counts how many times RetryRunnable has rescheduled itself. showDialog, the scene 2 confirm,
     * the give-up branch and RestartFixModeRunnable all set it back to 0.
     */
    private int retryCount = 0;

    /**
     * A single instance, so the first post and every delayed repost run the same runnable against
     * the shared retryCount.
     */
    private final Runnable retryRunnable = new RetryRunnable(this);

    public MaintainDialogHelper(MaintainModeActivity activity) {
        this.activityRef = activity;
    }

    public void showDialog(final int scene) {
        retryCount = 0;
        // A finishing activity gets no dialog, although the counter reset above still happens.
        if (activityRef.isFinishing()) {
            return;
        }
        if (this.dialogBuilder == null) {
            this.dialogBuilder = new SpaceVDialogBuilder(activityRef, -2);
        }
        // The previous dialog is dismissed first, so a new scene replaces it rather than stacking
        // on top of it.
        DialogUtils.dismissDialog2(this.dialog);
        if (scene == 1) {
            final SpaceVDialogBuilder builder = this.dialogBuilder;
            builder.W(R.string.space_service_off_maintenance_mode);
            builder.K(R.string.space_service_off_maintenance_mode_tip);
            builder.S(R.string.space_service_maintain_sure, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    // Reports the confirm tap before asking to leave fix mode.
                    VivoDataReportUtils.reportTraceEventWithPierce("115|005|01|077", 1, n3_2.a("button", "ok"), null, false);
                    exitFixMode(activityRef);
                }
            });
            builder.M(R.string.space_service_cancel, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    // Within this branch scene is 1, so the chain yields its first event id. The
                    // same chain is copied into the scene 2 and 3 branches, where it yields their
                    // own ids.
                    VivoDataReportUtils.reportTraceEventWithPierce(scene == 1 ? "115|005|01|077" : scene == 2 ? "115|003|01|077" : scene == 3 ? "115|002|01|077" : "115|005|01|077", 1, n3_2.a("button", "cancel"), null, false);
                }
            });
            this.dialog = builder.G_2();
            // Stops any timer left from an earlier scene 1 dialog, so only one timer edits the
            // button.
            cancelCountDown();
            // Keeps the confirm button disabled during a five-second countdown.
            CountDownTimer timer = new CountDownTimer(5000L, 1000L) {
                @Override
                public void onFinish() {
                    if (dialog != null && dialog.f(DialogInterface.BUTTON_POSITIVE) != null) {
                        dialog.f(DialogInterface.BUTTON_POSITIVE).N(activityRef.getString(R.string.space_service_maintain_sure2));
                        dialog.f(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 3999 ms left shows 3. Every tick also
                    // disables the button again, and only onFinish enables it.
                    int second = (int) (millisUntilFinished / 1000L);
                    if (dialog != null && dialog.f(DialogInterface.BUTTON_POSITIVE) != null) {
                        dialog.f(DialogInterface.BUTTON_POSITIVE).N(activityRef.getString(R.string.space_service_maintain_sure, String.valueOf(second)));
                        dialog.f(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                    }
                }
            };
            countDownTimer = timer;
            countDownTimer.start();
        } else if (scene == 2) {
            VivoDataReportUtils.reportTraceEventWithPierce("115|003|02|077", 1, null, null, false);
            final SpaceVDialogBuilder builder = this.dialogBuilder;
            builder.W(R.string.space_service_open_maintenance_mode);
            builder.K(R.string.space_service_open_maintenance_mode_tip);
            builder.S(R.string.space_service_restart, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    // A fresh loading dialog is shown and the counter zeroed before the first
                    // check is posted, so polling always starts from zero retries.
                    loadingDialog = new ProgressBarDialog(activityRef);
                    loadingDialog.show(activityRef.getResources().getString(R.string.space_service_please_wait_hint));
                    retryCount = 0;
                    MainThreadHelper.getMainHandler().post(retryRunnable);
                }
            });
            builder.M(R.string.space_service_cancel, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    VivoDataReportUtils.reportTraceEventWithPierce(scene == 1 ? "115|005|01|077" : scene == 2 ? "115|003|01|077" : scene == 3 ? "115|002|01|077" : "115|005|01|077", 1, n3_2.a("button", "cancel"), null, false);
                }
            });
            this.dialog = builder.G_2();
        } else if (scene == 3) {
            VivoDataReportUtils.reportTraceEventWithPierce("115|002|02|077", 1, null, null, false);
            final SpaceVDialogBuilder builder = this.dialogBuilder;
            builder.W(R.string.space_service_lock_screen_password);
            builder.K(R.string.space_service_lock_screen_password_tip);
            builder.S(R.string.space_service_setting_up, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    VivoDataReportUtils.reportTraceEventWithPierce("115|002|01|077", 1, n3_2.a("button", "ok"), null, false);
                    // Starts the settings app's set-new-password screen with a minimum quality of
                    // PASSWORD_QUALITY_SOMETHING; the result returns to the activity under request
                    // code 11.
                    final Intent intent = new Intent("android.app.action.SET_NEW_PASSWORD");
                    intent.setPackage("com.android.settings");
                    intent.putExtra("minimum_quality", android.app.admin.DevicePolicyManager.PASSWORD_QUALITY_SOMETHING);
                    intent.putExtra("smartunlock_from", "com.vivo.space");
                    ((Activity) activityRef).startActivityForResult(intent, 11);
                }
            });
            builder.M(R.string.space_service_cancel, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    VivoDataReportUtils.reportTraceEventWithPierce(scene == 1 ? "115|005|01|077" : scene == 2 ? "115|003|01|077" : scene == 3 ? "115|002|01|077" : "115|005|01|077", 1, n3_2.a("button", "cancel"), null, false);
                }
            });
            this.dialog = builder.G_2();
        }
        // Any scene other than 1, 2 or 3 builds nothing, so this.dialog keeps its earlier value
        // and that dialog gets the listener and is shown again.
        if (this.dialog != null) {
            this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialog) {
                    // Stopping the timer here means a dismissed scene 1 dialog is no longer edited
                    // by onTick or onFinish.
                    cancelCountDown();
                }
            });
            this.dialog.show();
        }
    }

    /**
     * A second call does nothing, because the field is nulled after cancelling.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void dismissDialog() {
        Dialog dialog = this.dialog;
        // Only a dialog that is still showing is dismissed; a null or hidden one is left alone.
        if (dialog != null && dialog.isShowing()) {
            DialogUtils.dismissDialog2(this.dialog);
        }
    }

    // Asks the fix mode service to leave fix mode, falling back to a broadcast.
    /** The release task's way to the loading dialog; null until a check has started. */
    static ProgressBarDialog getLoadingDialog(MaintainDialogHelper helper) {
        return helper.loadingDialog;
    }

    /**
     * The broadcast is sent when fixModeService is null and also when the service call throws;
     * only a successful call returns early.
     */
    private static void exitFixMode(MaintainModeActivity activity) {
        try {
            LogUtils.debug("MaintainModeActivity", "exitFixMode callled");
            IFixModeService service = activity.fixModeService;
            if (service != null) {
                service.disableFixMode();
                return;
            }
        } catch (Exception e) {
            LogUtils.debug("MaintainModeActivity", "exitFixMode exception ");
        }
        activity.sendBroadcast(new Intent("com.vivo.space.action.EXIT_FIX_MODE"));
    }

    // Asks the fix mode service to enter fix mode, falling back to a broadcast.
    private static void enableFixMode(MaintainModeActivity activity) {
        // Mirrors exitFixMode, using enableFixMode and the START_FIX_MODE broadcast as its
        // fallback.
        try {
            LogUtils.debug("MaintainModeActivity", "startFixMode callled");
            IFixModeService service = activity.fixModeService;
            if (service != null) {
                service.enableFixMode();
                return;
            }
        } catch (Exception e) {
            LogUtils.debug("MaintainModeActivity", "startFixMode exception ");
        }
        activity.sendBroadcast(new Intent("com.vivo.space.action.START_FIX_MODE"));
    }

    /**
     * Runs on the AppThreadPool once polling finds no user being removed. It reports the restart,
     * enables fix mode, posts the release task to the main handler and zeroes the retry counter.
     */
    private class RestartFixModeRunnable implements Runnable {
        private final RetryRunnable retryRunnable;

        RestartFixModeRunnable(RetryRunnable retryRunnable) {
            this.retryRunnable = retryRunnable;
        }

        @Override
        public void run() {
            VivoDataReportUtils.reportTraceEventWithPierce("115|003|01|077", 1, n3_2.a("button", "restart"), null, false);
            enableFixMode(activityRef);
            MainThreadHelper.getMainHandler().post(new ModeControllerReleaseTask(MaintainDialogHelper.this));
            retryCount = 0;
        }
    }

    // Polls up to five times, two seconds apart, until no user is being removed.
    private class RetryRunnable implements Runnable {
        private final MaintainDialogHelper helper;

        RetryRunnable(MaintainDialogHelper helper) {
            this.helper = helper;
        }

        @Override
        public void run() {
            // Tracing the counter from 0: each check that sees a removal raises it by one and
            // reposts after 2 s, so checks two to six see 1 through 5. The sixth check, seeing 5,
            // posts the release task and shows the reboot toast about 10 s after the first check.
            if (isUserNotRemoving(activityRef)) {
                AppThreadPool.getInstance().execute(new RestartFixModeRunnable(this));
            } else if (retryCount >= 5) {
                retryCount = 0;
                MainThreadHelper.getMainHandler().post(new ModeControllerReleaseTask(helper));
                Toast.makeText(activityRef, activityRef.getResources().getText(R.string.space_service_reboot_phone), Toast.LENGTH_LONG).show();
            } else {
                retryCount++;
                MainThreadHelper.getMainHandler().postDelayed(this, 2000L);
            }
        }

        /**
         * Returns true when the reflective call reports false, and also when the call throws,
         * because notRemoving starts as true. For example, a true result from isUserRemoving makes
         * this return false, so polling continues.
         */
        private boolean isUserNotRemoving(final Activity activity) {
            boolean notRemoving = true;
            boolean maintainInReady = true;
            // "user" is the service name that getSystemService maps to UserManager.
            UserManager userManager = (UserManager) activity.getSystemService("user");
            try {
                // Hidden UserManager API, called reflectively.
                maintainInReady = Reflect.on(userManager).call("isUserRemoving", 888).get();
                LogUtils.error("TainDialogUtil", "  maintainInReady =  " + maintainInReady);
                notRemoving = !maintainInReady;
            } catch (Exception e) {
                TrackParametersCreator.logException("   ", "TainDialogUtil", e);
            }
            return notRemoving;
        }
    }
}
