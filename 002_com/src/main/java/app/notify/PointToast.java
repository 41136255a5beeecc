/*
 * Builds and shows point toasts one at a time, with shown, canceled and dismissed callbacks.
 * makeToast builds the Toast against the top activity, and show and presentToast apply the
 * BaseAlert delay. showToast first cancels the toast held in currentToast, then shows this one and
 * posts a 3.5 second task that marks it dismissed. The state field tracks this lifecycle so that a
 * replaced toast gets the callback matching its stage.
 */
package app.notify;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.pointsdk.PointSdk;
import com.vivo.pointsdk.R;

import java.io.File;
import java.lang.ref.WeakReference;

import account.PointManager;
import point.sdk.CommUtils;
import point.sdk.DataReporter;
import point.sdk.LogUtils;
import point.sdk.RomVersionUtils;
import point.sdk.SafeRunnable2;
import point.sdk.TaskExecutor;

// 一般的Toast实现
public final class PointToast extends BaseAlert {
    private Toast toast;

    private String alertId3;

    private String extra;

    private int state = 1; // 1 未展示 2 展示中 3 已消失

    private boolean hasIcon = false;

    /**
     * Weak reference to the most recently shown toast, read and replaced by cancelPrevious; it
     * does not keep that toast alive.
     */
    private static WeakReference<PointToast> currentToast;

    private ImageView iconView;

    private View backgroundView;

    /**
     * Leaves toast null when there is no SDK context or top activity; presentToast then reports
     * the toast as canceled instead of showing it.
     */
    private PointToast(String message, int scene, String alertId, String extra) {
        super(1);

        Context ctx = PointSdk.getInstance().getContext();
        if (ctx == null) {
            return;
        }

        Activity act = CommUtils.getTopActivity();
        if (act == null) {
            act = null;
        }

        if (act == null) {
            return;
        }

        this.scene = scene;
        this.alertId3 = alertId;
        this.extra = extra;
        // On FuntouchOS the plain system toast with the HTML-rendered message is used and the
        // custom layouts are skipped, so iconView and backgroundView stay null and setIconUri and
        // setBackgroundColor do nothing.
        toast = RomVersionUtils.isFuntouchOs() ? Toast.makeText(act, Html.fromHtml(message), Toast.LENGTH_LONG) : null;
        if (toast != null) {
            return;
        }

        // Only scene 3 uses the layout with a coin icon; every other scene gets the text-only
        // layout.
        if (3 == scene) {
            hasIcon = true;
        }
        View view = hasIcon ? LayoutInflater.from(act).inflate(R.layout.pointsdk_toast_with_icon_layout, null) : LayoutInflater.from(act).inflate(R.layout.pointsdk_toast_no_icon_layout, null);
        if (view != null) {
            if (hasIcon) {
                iconView = view.findViewById(R.id.iv_toast_icon);
                iconView.setImageResource(R.drawable.pointsdk_coin);
            }
            backgroundView = view.findViewById(R.id.rl_toast_view);
            ((TextView) view.findViewById(R.id.tv_toast_msg)).setText(Html.fromHtml(message));
            toast = new Toast(act);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(view);
        }
    }

    // 当出现新的Toast，上一个Toast画面要消失，为了不影响正常的回调，这里需要加以兼容
    private void cancelPrevious() {
        PointToast previous;
        // Cancels the previous toast and sends it the callback matching its state. Never shown
        // gives notifyCanceled; still showing cancels its pending showTask and gives
        // notifyDismissed; already gone gives nothing. Each handled toast moves to state 3 so it
        // is not notified twice.
        if (currentToast != null && (previous = currentToast.get()) != null && previous.toast != null) {
            previous.toast.cancel();
            switch (previous.state) {
                case 1:
                    previous.notifyCanceled();
                    previous.state = 3;
                    break;
                case 2:
                    TaskExecutor.cancelTask(previous.showTask);
                    previous.notifyDismissed();
                    previous.state = 3;
                    break;
                case 3:
                default:
                    break;
            }
        }

        currentToast = new WeakReference<>(this);
    }

    /**
     * cancelPrevious runs before show so the replaced toast's callbacks fire before this toast's
     * notifyShown. The 3500 ms task plays the role of the end of the long toast, since no system
     * dismissal callback is used here. Any throwable reports the toast canceled and moves it to
     * state 3.
     */
    final void showToast() {
        try {
            cancelPrevious();
            toast.show();
            state = 2;
            notifyShown();
            DataReporter.reportUiExposed(1, scene, -1, alertId3, extra);
            // 3.5秒后标记为已消失
            TaskExecutor.postTask(showTask, 3500L);
        } catch (Throwable throwable) {
            LogUtils.errorWithException("PointToast", "error in show toast", throwable);
            notifyCanceled();
            state = 3;
        }
    }

    /**
     * Kept in a field so cancelPrevious can cancel this exact runnable when a newer toast replaces
     * this one while it is showing.
     */
    private final SafeRunnable2 showTask = new SafeRunnable2() {
        @Override
        public void execute() {
            notifyDismissed();
            state = 3;
        }
    };

    private void presentToast() {
        int delay = computeDelay();
        // A delay above 5000 ms cancels the toast outright, so 6000 gives notifyCanceled; a
        // negative delay such as -200 becomes 0.
        if (toast == null || delay > 5_000) {
            notifyCanceled();
            return;
        }
        if (delay < 0) {
            delay = 0;
        }
        if (delay > 5_000) {
            delay = 5_000;
        }
        // Only a zero delay on the main thread shows synchronously; any positive delay, or any
        // call from another thread, goes through ShowToastTask on TaskExecutor.
        if (Thread.currentThread() == Looper.getMainLooper().getThread() && delay <= 0) {
            showToast(); // 同步显示
            return;
        }

        TaskExecutor.postTask(new ShowToastTask(this), delay);
    }

    /**
     * Returns null for a null or empty message, so callers must check the result before calling
     * show.
     */
    public static PointToast makeToast(int scene, String message, String alertId, String extra) {
        if (TextUtils.isEmpty(message)) {
            LogUtils.warn("PointToast", "try make toast with empty text, return null");
            return null;
        } else {
            return new PointToast(message, scene, alertId, extra);
        }
    }

    public void show() {
        // With the SDK disabled the toast is dropped without any callback.
        if (!PointManager.getInstance().isSdkEnabled()) {
            LogUtils.warn("PointToast", "ui switch off. skip toast present.");
            return;
        }
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            TaskExecutor.postTask(new SafeRunnable2() {
                @Override
                public void execute() {
                    presentToast();
                }
            }, 0L);
        } else {
            presentToast();
        }
    }

    /**
     * Takes effect only when the icon layout was inflated (scene 3, not FuntouchOS); a null or
     * empty path is ignored.
     */
    public void setIconUri(String filePath) {
        if (iconView != null && !TextUtils.isEmpty(filePath)) {
            iconView.setImageURI(Uri.fromFile(new File(filePath)));
        }
    }

    public void setBackgroundColor(String color) {
        if (backgroundView != null && !TextUtils.isEmpty(color)) {
            try {
                GradientDrawable drawable = new GradientDrawable();
                // Falls back to 10 px corners when no context or Resources are available.
                float cornerRadius = 10.0F;
                if (PointSdk.getInstance().getContext() != null) {
                    Resources resources = CommUtils.getResources();
                    if (resources != null) {
                        cornerRadius = resources.getDimension(R.dimen.pointsdk_radius_toast);
                    }
                }
                drawable.setCornerRadius(cornerRadius);
                // Color.parseColor accepts forms such as "#FF8800" or "#80FF8800". An unparsable
                // string throws and is caught below, and the layout's own background stays.
                drawable.setColor(Color.parseColor(color));
                backgroundView.setBackground(drawable);
            } catch (Exception e) {
                LogUtils.errorWithException("PointToast", "toastBackgroundColor: exception found. use default color", e);
            }
        }
    }
}
