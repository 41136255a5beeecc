/*
 * Shows and dismisses snackbar pop windows and refuses a second snackbar on an anchor whose
 * current one is still showing. popWinMap maps an anchor view's toString() to the snackbar shown
 * there; showInternal adds the entry, and dismissInternal or dismissInView remove it. Show and
 * dismiss calls do their work at once on the main thread and otherwise defer it through
 * TaskExecutor.postTask. Auto-dismiss tasks are posted and removed on a Handler bound to the main
 * looper.
 */
package app.notify;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.vivo.pointsdk.R;

import java.util.concurrent.ConcurrentHashMap;
import point.sdk.CommUtils;
import point.sdk.DataReporter;
import point.sdk.LogUtils;
import point.sdk.SafeRunnable2;
import point.sdk.TaskExecutor;

/**
 * Pop window manager to help show/dismiss snack bar or coin ani.
 */

public final class PopWinManager2 {

    /**
     * Raw map from anchor view toString() to SnackBarPopWin; the keys are strings, so the map
     * holds no reference to the view, but it keeps each snackbar until its entry is removed.
     */
    private final ConcurrentHashMap popWinMap = new ConcurrentHashMap();

    /**
     * Runs the dismiss tasks given to postTask on the main thread; cancelTask must receive the
     * same runnable instance to remove one.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static PopWinManager2 instance;

    /**
     * Get singleton instance.
     */
    public static PopWinManager2 getInstance() {
        // Lazily creates the shared instance, checking again inside a lock on the class so
        // concurrent first calls build only one manager.
        if (instance == null) {
            synchronized (PopWinManager2.class) {
                if (instance == null) {
                    instance = new PopWinManager2();
                }
            }
        }
        return instance;
    }

    /**
     * A null task is ignored, so calls still pass after a released snackbar has cleared its
     * dismiss task.
     */
    public final void cancelTask(SafeRunnable2 task) {
        if (task != null) {
            mainHandler.removeCallbacks(task);
        }
    }

    public final void postTask(SafeRunnable2 task, long delay) {
        if (task != null) {
            mainHandler.postDelayed(task, delay);
        }
    }

    /**
     * Dismiss popWins in given View.
     *
     * @param view The parent view, whose popWins might be dismissed.
     */
    public final void dismissInView(final View view) {
        if (view == null) {
            return;
        }

        LogUtils.debug("SnackBarPopWinManager", "dismissPopWinInView: dismiss popWins in view: "
                + view.toString());

        // Off the main thread, the lookup and dismissal are deferred through TaskExecutor.postTask
        // with zero delay; on it they run at once.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            TaskExecutor.postTask(new SafeRunnable2() {
                @Override
                public void execute() {
                    dismissFromMain(PopWinManager2.this, view);
                }
            }, 0);
        } else {
            SnackBarPopWin snackBarPointPopWin = (SnackBarPopWin) this.popWinMap.get(view.toString());
            dismiss(snackBarPointPopWin);
            // The entry is removed even when no snackbar was found, or when dismissInternal
            // skipped its own removal because the activity was gone or finishing.
            this.popWinMap.remove(view.toString());
        }
    }

    static void dismissFromMain(PopWinManager2 manager, View view) {
        if (view != null) {
            ConcurrentHashMap popWins = manager.popWinMap;
            SnackBarPopWin snackBarPointPopWin = (SnackBarPopWin) popWins.get(view.toString());
            manager.dismiss(snackBarPointPopWin);
            popWins.remove(view.toString());
        }
    }

    /**
     * Dismiss PopWin given.
     */
    public final void dismiss(final SnackBarPopWin popWin) {
        if (popWin == null) {
            return;
        }

        LogUtils.debug("SnackBarPopWinManager", "dismissSnackBarPopWin: dismiss popwin snackbar: " + popWin);

        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            TaskExecutor.postTask(new SafeRunnable2() {
                @Override
                public void execute() {
                    dismissInternal(popWin);
                }
            }, 0);
        } else {
            dismissInternal(popWin);
        }
    }

    private void dismissInternal(SnackBarPopWin popWin) {
        if (popWin != null) {
            // Removing the pending auto-dismiss first keeps dismissTask from firing again on a
            // snackbar that is already closing.
            popWin.cancelAutoDismiss();
            PopupWindow popWindow = popWin.getPopWindow();
            PopupWindow animWindow = popWin.getAnimWindow();
            AnimatorSet animatorSet = popWin.animatorSet;
            AnimationDrawable loadingAnimation = popWin.loadingAnimation;
            AnimationDrawable flashAnimation = popWin.flashAnimation;

            if (popWindow != null) {
                popWindow.dismiss();
            }

            if (animWindow != null) {
                animWindow.dismiss();
            }

            if (animatorSet != null) {
                animatorSet.cancel();
            }

            if (loadingAnimation != null) {
                loadingAnimation.stop();
                loadingAnimation.setVisible(false, false);
            }
            if (flashAnimation != null) {
                flashAnimation.stop();
                flashAnimation.setVisible(false, false);
            }

            // Windows and animations are stopped even with no live activity, but map removal,
            // release and the dismissed callback happen only while the activity is not finishing.
            Activity activity = popWin.getActivity();
            if (activity == null) {
                return;
            }

            if (!activity.isFinishing()) {
                // The anchor key must be read before release, because release clears anchorViewRef
                // and getAnchorView would then return null.
                View anchorView = popWin.getAnchorView();
                if (anchorView != null) {
                    popWinMap.remove(anchorView.toString());
                }
                popWin.release();

                popWin.notifyDismissed();
            }
        }
    }

    /**
     * Show popwin with a delay, immediately if delay is zero and called on the main thread.
     *
     * @param popWin popwin to show.
     * @param delay  delay in millis.
     */
    public final void showDelayed(final SnackBarPopWin popWin, int delay) {
        if (popWin == null) {
            return;
        }

        // The delay is clamped to 0..5000 ms: for example, -20 becomes 0 and 8000 becomes 5000.
        if (delay < 0) {
            delay = 0;
        }

        if (delay > 5000) {
            delay = 5000;
        }

        // Only a zero delay on the main thread shows at once; any other case, including a zero
        // delay off the main thread, goes through TaskExecutor.postTask.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()
                && delay <= 0) {
            showInternal(popWin);
        } else {
            TaskExecutor.postTask(new SafeRunnable2() {
                @Override
                public void execute() {
                    showInternal(popWin);
                }
            }, delay);
        }
    }

    private void showInternal(SnackBarPopWin snackBarPopWin) {
        if (snackBarPopWin == null) {
            LogUtils.info("SnackBarPopWinManager", "snackBarPopWin is null ");
            return;
        }

        try {
            Activity activity = snackBarPopWin.getActivity();
            if (activity == null || activity.isFinishing()) {
                LogUtils.info("SnackBarPopWinManager", "target activity is null ");
                return;
            }

            PopupWindow popWindow = snackBarPopWin.getPopWindow();

            View targetView = snackBarPopWin.getAnchorView();
            // Each failure after the activity check calls notifyCanceled so listeners learn the
            // alert will not appear; a missing or finishing activity only logs.
            if (targetView == null) {
                snackBarPopWin.notifyCanceled();
                return;
            }

            if (targetView.getWindowToken() != null) {
                SnackBarPopWin checkSnackbar = (SnackBarPopWin) popWinMap.get(targetView.toString());
                if ((checkSnackbar != null) && checkSnackbar.isShowing()) {
                    LogUtils.warn("SnackBarPopWinManager", "has snackbar showing " +
                            "in this view currently, cancel showing the new one.");
                    snackBarPopWin.notifyCanceled();
                    return;
                }

                Resources res = activity.getResources();
                int navBarHeight = CommUtils.getNavigationBarHeight(targetView);
                int snackBarMargin = res.getDimensionPixelSize(R.dimen.pointsdk_margin_bottom_snackbar);
                snackBarMargin += navBarHeight;
                // Gravity.BOTTOM makes the y offset a distance from the bottom edge: the snackbar
                // margin plus the navigation bar height, e.g. 48 + 126 = 174 px, keeps the bar
                // above the navigation bar.
                popWindow.showAtLocation(targetView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                        snackBarMargin);
                // The coin flash starts 500 ms after showing, and the snackbar closes itself after
                // 5000 ms unless cancelAutoDismiss runs first, as it does when the collect
                // animation begins.
                mainHandler.postDelayed(new ShowAnimTask(snackBarPopWin), 500);
                snackBarPopWin.scheduleDismiss(5000L);
                popWinMap.put(targetView.toString(), snackBarPopWin);
                snackBarPopWin.notifyShown();

                DataReporter.reportUiExposed(2, snackBarPopWin.scene,
                        snackBarPopWin.sceneId, snackBarPopWin.alertId2, snackBarPopWin.jumpUrl);
                LogUtils.info("SnackBarPopWinManager", "show popwin snackbar. in view: "
                        + targetView);
            } else {
                LogUtils.warn("SnackBarPopWinManager", "activity may already " +
                        "destroyed before try to show popwin.");
                snackBarPopWin.notifyCanceled();
            }
        } catch (Throwable e) {
            LogUtils.errorWithException("SnackBarPopWinManager", "error in show popwin", e);
            snackBarPopWin.notifyCanceled();
        }
    }
}
