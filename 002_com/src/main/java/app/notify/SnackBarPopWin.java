/*
 * Builds a bottom snackbar with an action button, plus a separate coin-animation window that plays
 * over it when show() is called. The private constructor inflates both layouts against the current
 * top activity and keeps that activity and its decor view only through weak references. create
 * then fills in the message, points and report fields. showSafely checks the SDK switch and asks
 * PopWinManager2 to display the bar after computeDelay. The close icon, auto-dismiss and the end
 * of the coin animation lead to PopWinManager2.dismiss, which releases the snackbar while its
 * activity is alive.
 */
package app.notify;

import account.PointManager;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.pointsdk.PointSdk;
import com.vivo.pointsdk.R;

import java.lang.ref.WeakReference;
import point.sdk.CommUtils;
import point.sdk.DataReporter;
import point.sdk.LogUtils;
import point.sdk.SafeRunnable2;
import point.sdk.TaskExecutor;

public final class SnackBarPopWin extends BasePopView implements View.OnClickListener {
    private PopupWindow popWindow;
    private View popView;
    /**
     * Both references start as empty WeakReferences so the getters return null rather than throw
     * when the constructor stops early; release later sets them to null, which the getters also
     * handle.
     */
    private WeakReference<View> anchorViewRef = new WeakReference<>(null);
    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    private PopupWindow animWindow;
    /**
     * Shared by scheduleDismiss and cancelAutoDismiss; removal works only because both pass this
     * same instance to the manager's main handler.
     */
    private SafeRunnable2 dismissTask = new SafeRunnable2() {
        @Override
        public void execute() {
            PopWinManager2.getInstance().dismiss(SnackBarPopWin.this);
        }
    };

    private SnackBarPopWin() {
        // Alert type 2 is the type listeners receive for this snackbar.
        super(2);

        // Each early return leaves popView and both windows null, so doShow only logs and shows
        // nothing.
        if (PointSdk.getInstance().getContext() == null) {
            return;
        }

        Activity activity = CommUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        activityRef = new WeakReference<>(activity);

        Activity topActivity = CommUtils.getTopActivity();
        // The anchor is the top activity's decor view, so the snackbar attaches to the whole
        // window rather than to a particular child.
        View anchorView = topActivity == null ? null : topActivity.getWindow().getDecorView();
        if (anchorView == null) {
            LogUtils.warn("SnackBarPopWin", "check top view is null. cancel init snackbar.");
            return;
        }
        anchorViewRef = new WeakReference<>(anchorView);
        long startTime = SystemClock.elapsedRealtime();
        popView = LayoutInflater.from(activity).inflate(R.layout.pointsdk_popwin_layout, null);
        contentView = LayoutInflater.from(activity).inflate(R.layout.pointsdk_coin_anim_layout, null);
        LogUtils.debug("SnackBarPopWin", "inflate popWin snackbar & anim layout cost: "
                + (SystemClock.elapsedRealtime() - startTime));
        iconView = (ImageView) popView.findViewById(R.id.btn_popwin_cross);
        rootView = popView.findViewById(R.id.rl_popwin_view);
        leftIcon = (ImageView) popView.findViewById(R.id.iv_popwin_icon);
        messageView = (TextView) popView.findViewById(R.id.tv_popwin_msg);
        subtitleView = (TextView) popView.findViewById(R.id.tv_popwin_action_btn);

        titleView = (TextView) contentView.findViewById(R.id.tv_plus_points);
        rightIcon = popView.findViewById(R.id.iv_popwin_action_btn_anim);
        // The flash drawable is the action button's background and is started later by
        // ShowAnimTask.
        flashAnimation = (AnimationDrawable) rightIcon.getBackground();
        if (leftIcon != null) {
            leftIcon.setImageResource(R.drawable.pointsdk_coin);
        }
        Context context = PointSdk.getInstance().getContext();
        if (subtitleView != null && context != null) {
            subtitleView.setText(context.getResources().getString(R.string.pointsdk_default_collect_points_button));
        }
        if (titleView != null) {
            Typeface font = CommUtils.getFont();
            if (font != null) {
                titleView.setTypeface(font);
            }
            titleView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            titleView.getPaint().setStrokeWidth(1f);
        }
        // Both windows are non-focusable and not outside-touchable but touchable, so the activity
        // keeps focus and keyboard input while the snackbar's own buttons still receive taps;
        // clipping is off so they may extend past the screen edges.
        popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        animWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.setClippingEnabled(false);
        popWindow.setFocusable(false);
        popWindow.setOutsideTouchable(false);
        popWindow.setTouchable(true);
        popWindow.setAnimationStyle(R.style.pointsdk_PointPopWin);
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        animWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        animWindow.setClippingEnabled(false);
        animWindow.setFocusable(false);
        animWindow.setOutsideTouchable(false);
        animWindow.setTouchable(true);
        animWindow.setAnimationStyle(R.style.pointsdk_PointAniWin);
        animWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        animWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (contentView != null && titleView != null) {
            Resources res = CommUtils.getResources();
            if (res != null) {
                loadingAnimation = (AnimationDrawable) contentView.findViewById(R.id.iv_box).getBackground();

                // The points text slides from the margin dimension back to its laid-out
                // translationY while fading in, both over 300 ms, and the pair starts 1200 ms
                // after the set starts.
                float textDefaultPosition = titleView.getTranslationY();
                ObjectAnimator textPositionAnimation = ObjectAnimator.ofFloat(titleView, "translationY",
                        res.getDimensionPixelSize(R.dimen.pointsdk_margin_bottom_plus_points), textDefaultPosition)
                        .setDuration(300);
                textPositionAnimation.setInterpolator(new AccelerateInterpolator());

                ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(titleView, "alpha", 0.0F, 1.0F);
                alphaAnimation.setInterpolator(new AccelerateInterpolator());
                alphaAnimation.setDuration(300);
                animatorSet = new AnimatorSet();
                animatorSet.play(alphaAnimation).with(textPositionAnimation).after(1200);
            }
        }
        // When the text animation ends the snackbar dismisses itself 500 ms later, e.g. 1200 + 300
        // + 500 = 2000 ms after the coin animation starts.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                scheduleDismiss(500L);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // The close icon, the action button and the action area share onClick, which tells them
        // apart by view id.
        iconView.setOnClickListener(this);
        subtitleView.setOnClickListener(this);
        popView.findViewById(R.id.v_popwin_action_area).setOnClickListener(this);
    }

    private void doShowAnimation() {
        try {
            // Runs only while the snackbar itself is showing and its activity is alive, so calling
            // show() before the bar appears does nothing.
            if (popWindow == null || !popWindow.isShowing()) {
                return;
            }

            Activity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // A non-empty extraText replaces the current message, parsed as HTML.
            if (!TextUtils.isEmpty(extraText)) {
                String text = extraText;
                if (messageView != null && !TextUtils.isEmpty(text)) {
                    messageView.setText(Html.fromHtml(text));
                }
            }

            // The 5000 ms auto-dismiss is removed so the bar stays up for the animation; the
            // animator's end listener schedules the final dismissal instead.
            cancelAutoDismiss();
            Resources res = activity.getResources();
            int screenBlackWidth = res.getDimensionPixelSize(R.dimen.pointsdk_margin_left_anim_to_barview);
            int popWinHeight = popView.findViewById(R.id.rl_popwin_view).getHeight();
            // Before layout the measured height can be 0, so the height falls back to the snackbar
            // height dimension.
            if (popWinHeight <= 0) {
                popWinHeight = res.getDimensionPixelSize(R.dimen.pointsdk_snackbar_height);
            }
            int snackBarHeight = popWinHeight;
            // animHeight is how far the coin window reaches above the bar: with anim_content 300
            // px tall and a 120 px bar it is 180, so a bar at screen y 1600 puts the window top at
            // 1420 and its lower 120 px over the bar.
            int animHeight = contentView.findViewById(R.id.anim_content).getLayoutParams().height - snackBarHeight;
            int[] viewPos = new int[2];
            rootView.getLocationInWindow(viewPos);
            int x = viewPos[0] + screenBlackWidth;
            rootView.getLocationOnScreen(viewPos);
            int y = viewPos[1] - animHeight;
            ViewGroup.LayoutParams iconLp = rootView.getLayoutParams();
            // Pinning the root to its current height and centring the message with no margins
            // keeps the bar's size fixed once the action button is hidden.
            iconLp.height = rootView.getHeight();
            rootView.setLayoutParams(iconLp);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) messageView.getLayoutParams();
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp.bottomMargin = 0;
            lp.topMargin = 0;
            messageView.setLayoutParams(lp);

            View anchor = getAnchorView();
            if (anchor == null) {
                LogUtils.error("SnackBarPopWin", "onCollectPoints: present aniView failed, dependent view is empty");
                return;
            }

            // A detached anchor window is treated as the activity having gone away, so listeners
            // are told of a cancellation instead.
            if (anchor.getWindowToken() != null) {
                animWindow.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, x, y);
                subtitleView.setClickable(false);
                subtitleView.setVisibility(View.INVISIBLE);
                if (flashAnimation != null) {
                    flashAnimation.stop();
                    flashAnimation.setVisible(false, false);
                }
                ImageView rightIconView = this.rightIcon;
                if (rightIconView != null) {
                    rightIconView.setVisibility(View.GONE);
                }
                // The text animation and the box loading animation start together, after the flash
                // on the now hidden action button has been stopped.
                animatorSet.start();
                loadingAnimation.start();
            } else {
                LogUtils.warn("SnackBarPopWin", "activity may already destroyed before try" +
                        " to show animation popwin.");
                notifyCanceled();
            }
        } catch (Throwable e) {
            LogUtils.errorWithException("SnackBarPopWin", "error while show animation popwin.", e);
        }
    }


    private void doShow() {
        // The snackbar is usable only when construction got as far as both windows and the
        // animator set.
        boolean illegal = popView == null
                || popWindow == null
                || animWindow == null
                || animatorSet == null;
        if (!illegal) {
            int delay = computeDelay();
            // A delay above 5000 ms cancels the alert, while anything up to 5000 is handed to
            // showDelayed.
            if (delay <= 5000) {
                PopWinManager2.getInstance().showDelayed(this, delay);
            } else {
                notifyCanceled();
            }
        } else {
            LogUtils.info("SnackBarPopWin", "PointSdk doShow error ");
        }
    }


    /**
     * Returns null if the constructor threw, or a snackbar whose views may be null if it returned
     * early; on such a non-null result showSafely only logs.
     */
    public static SnackBarPopWin create(long curPoints,
                                        String extraText,
                                        String alertId,
                                        String jumpUrl) {
        SnackBarPopWin popWin = null;
        try {
            popWin = new SnackBarPopWin();
            if (popWin.messageView != null && !TextUtils.isEmpty(extraText)) {
                popWin.messageView.setText(Html.fromHtml(extraText));
            }
            popWin.alertId2 = alertId;
            popWin.jumpUrl = jumpUrl;
            if (popWin.titleView != null) {
                // Only positive totals are shown: 30 becomes +30, and 0 leaves the text empty.
                popWin.titleView.setText(curPoints > 0 ? "+" + curPoints : "");
            }
        } catch (Throwable e) {
            LogUtils.error("SnackBarPopWin", "initial popwin snackbar failed. " + e.getMessage());
        }
        return popWin;
    }

    /**
     * Cancel previous dismiss task.
     */
    public final void cancelAutoDismiss() {
        // After release dismissTask is null, which cancelTask ignores.
        PopWinManager2.getInstance().cancelTask(dismissTask);
    }

    /**
     * Clears the views, windows, animations, references and dismiss task; afterwards getActivity
     * and getAnchorView return null, isShowing returns false and scheduleDismiss posts nothing.
     */
    public final void release() {
        rootView = null;
        leftIcon = null;
        messageView = null;
        subtitleView = null;
        titleView = null;
        iconView = null;
        clickListener = null;
        if (animatorSet != null) {
            animatorSet = null;
        }
        if (loadingAnimation != null) {
            loadingAnimation = null;
        }
        if (contentView != null) {
            contentView = null;
        }
        if (rightIcon != null) {
            rightIcon = null;
        }
        if (flashAnimation != null) {
            flashAnimation = null;
        }
        if (anchorViewRef != null) {
            anchorViewRef.clear();
        }
        anchorViewRef = null;
        if (activityRef != null) {
            activityRef.clear();
        }
        activityRef = null;
        if (animWindow != null) {
            animWindow = null;
        }
        if (popWindow != null) {
            popWindow = null;
        }
        if (dismissTask != null) {
            dismissTask = null;
        }
    }

    /**
     * Schedule dismiss this snackbar.
     *
     * @param delay Delay in milli seconds.
     */
    public final void scheduleDismiss(long delay) {
        PopWinManager2.getInstance().postTask(dismissTask, delay);
    }

    public final Activity getActivity() {
        return (activityRef != null) ? activityRef.get() : null;
    }

    public final PopupWindow getAnimWindow() {
        return animWindow;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The action button or area reports click type 1 and runs the client listener but leaves
        // the snackbar open; the close icon reports type 2 and dismisses it.
        if (id == R.id.tv_popwin_action_btn || id == R.id.v_popwin_action_area) {
            notifyClicked(1);
            if (clickListener != null) {
                // A throwing listener is logged, so the click report below still goes out.
                try {
                    clickListener.onClick();
                } catch (Throwable e) {
                    LogUtils.errorWithException("SnackBarPopWin",
                            "snackbar onAction error: ", e);
                }
            }
            DataReporter.reportUiClicked(2, scene, sceneId,
                    1, alertId2, jumpUrl);
        } else if (id == R.id.btn_popwin_cross) {
            notifyClicked(2);
            PopWinManager2.getInstance().dismiss(this);
            DataReporter.reportUiClicked(2, scene, sceneId,
                    2, alertId2, jumpUrl);
        }
    }

    public final PopupWindow getPopWindow() {
        return popWindow;
    }

    public final View getAnchorView() {
        return (anchorViewRef != null) ? anchorViewRef.get() : null;
    }

    public final boolean isShowing() {
        return (popWindow != null) && popWindow.isShowing();
    }

    /**
     * Plays the collect animation directly on the main thread, or defers it through
     * TaskExecutor.postTask when called from another thread.
     */
    public final void show() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            TaskExecutor.postTask(new SafeRunnable2() {
                @Override
                public void execute() {
                    doShowAnimation();
                }
            }, 0);
        } else {
            doShowAnimation();
        }
    }

    public final void showSafely() {
        // Nothing is shown, and no listener is notified, while the SDK switch is off.
        if (!PointManager.getInstance().isSdkEnabled()) {
            LogUtils.warn("SnackBarPopWin", "ui switch off. skip snackbar present.");
            return;
        }

        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            TaskExecutor.postTask(new SafeRunnable2() {
                @Override
                public void execute() {
                    doShow();
                }
            }, 0);
        } else {
            doShow();
        }
    }
}
