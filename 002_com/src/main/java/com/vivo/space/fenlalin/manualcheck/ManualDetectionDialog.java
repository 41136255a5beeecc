/*
 * Builds a reminder dialog for a manual check and runs a countdown on it, starting from
 * remainingMillis (10 s at first). KnowClickListener and SkipAllClickListener call
 * DialogCallback.onKnow or onSkipAll and then dismiss. When the countdown runs out, onFinish calls
 * onKnow and dismisses as well. Each tick stores the time left, so cancelCountDown followed by
 * showDialog resumes from that time rather than from 10 s.
 */
package com.vivo.space.fenlalin.manualcheck;

import android.content.res.Resources;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ui.DialogUtils;
import com.torviria.widget.dialog.u_2;
import com.vivo.space.alsavex.R;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

public final class ManualDetectionDialog {
    private u_2 alertDialog;
    private Resources resources;
    private DialogCallback callback;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left; each tick writes it, and startCountDown sizes the next timer from it.
     */
    public long remainingMillis = 10000;

    public ManualDetectionDialog(FragmentActivity activity, String remindText, DialogCallback callback) {
        this.resources = activity.getResources();
        this.callback = callback;

        View contentView = LayoutInflater.from(activity).inflate(R.layout.space_hardware_manual_detection_dialog, null, false);

        final TextView tvHint = contentView.findViewById(R.id.tv_dialog_tips);
        final TextView tvRemind = contentView.findViewById(R.id.contentview);
        final TextView tvRemindHint = contentView.findViewById(R.id.tv_env_tips);


        LibExtendHelper.setViewNightMode(0, tvHint);
        LibExtendHelper.setViewNightMode(0, tvRemind);
        LibExtendHelper.setViewNightMode(0, tvRemindHint);
        // Text colours are picked once here from the night-mode state at construction and are not
        // updated later.
        boolean isNightMode = LibExtendHelper.updateNightMode(activity.getResources().getConfiguration());

        if (isNightMode) {
            tvHint.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_e6ffffff));
            tvRemind.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_e6ffffff));
            tvRemindHint.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_e6ffffff));
        } else {
            tvHint.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_000000));
            tvRemind.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_000000));
            tvRemindHint.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_000000));
        }

        tvRemind.setText(remindText);
        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(activity, -1);
        builder.W(R.string.space_hardware_detect_manual_reminder);
        builder.Y(contentView);
        // The label given with KnowClickListener is formatted with 10, matching the 10000 ms start
        // of remainingMillis; onTick formats the same string again every second.
        builder.T(resources.getString(R.string.space_hardware_detect_manual_know, 10),
                new KnowClickListener(this));
        builder.M(R.string.space_hardware_detect_manual_skip_all,
                new SkipAllClickListener(this));

        alertDialog = builder.G_2();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    public interface DialogCallback {
        void onKnow();

        void onSkipAll();
    }

    public void showDialog() {
        //倒计时
        startCountDown();
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void dismissDialog() {
        // The timer is cancelled first so that onFinish cannot report onKnow after the user has
        // already chosen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        DialogUtils.dismissDialog2(alertDialog);
    }

    public void startCountDown() {
        countDownTimer = new CountDownTimer(remainingMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                String content = resources.getString(R.string.space_hardware_detect_manual_know
                        , (millisUntilFinished + 1000) / 1000);
                if (alertDialog != null && alertDialog.f(-1) != null) {
                    alertDialog.f(-1).N(content);
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onKnow();
                }
                dismissDialog();
            }
        }.start();
    }

    public boolean isShowing() {
        if (alertDialog != null) {
            return alertDialog.isShowing();
        }
        return false;
    }

    /**
     * Lets the two click listeners in this package read the private callback.
     */
    static DialogCallback getCallback(ManualDetectionDialog dialog) {
        return dialog.callback;
    }
}
