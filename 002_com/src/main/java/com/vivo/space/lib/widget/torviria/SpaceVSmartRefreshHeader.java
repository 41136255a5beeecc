/*
 * Shows a pull-to-refresh header made of one centered Lottie animation that plays once per
 * refresh. The constructor picks the dark or light animation by night mode and parks it on its
 * last frame. onHeaderStart rewinds the animation to frame 0 and plays it. onFinish posts a reset
 * 1600 ms later and returns the same 1600 to the layout. onStateChanged resets at once on None or
 * PullDownCanceled. Every reset entry point first clears the one main-looper handler, so at most
 * one delayed reset is ever pending.
 */
package com.vivo.space.lib.widget.torviria;

import com.vivo.space.lib.utils.LibExtendHelper;

import com.vivo.space.lib.R;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.torviria.widget.smartrefresh.VSmartRefreshLayout;
import com.torviria.widget.smartrefresh.constant.RefreshState;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ThemeUtils;

import level.Flags;
import refresh.RefreshHeader;

import widget.refresh.RefreshComponentWrapper;

/**
 * @Description 刷新头View
 */
public class SpaceVSmartRefreshHeader extends RefreshComponentWrapper implements RefreshHeader {
    /**
     * Main-looper handler, so the delayed reset posted by onFinish touches the view on the UI
     * thread; it carries at most that one pending reset.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LottieAnimationView animationView;

    public SpaceVSmartRefreshHeader(FragmentActivity fragmentActivity) {
        this(fragmentActivity, null);
    }

    public SpaceVSmartRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpaceVSmartRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        spinnerStyle = Flags.NONE;

        // Inflated with attachToRoot false so the next lines can add it with their own centered
        // layout params.
        animationView = (LottieAnimationView) LayoutInflater.from(context).inflate(R.layout.space_lib_smart_refresh_header, this, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.dp131), context.getResources().getDimensionPixelSize(R.dimen.dp36));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(animationView, layoutParams);
        int themeMode = ThemeUtils.themeMode;
        if (LibExtendHelper.isContextNightMode(context)) {
            animationView.setAnimation("second_floor_logo_lottie_dark.json");
        } else {
            animationView.setAnimation("second_floor_logo_lottie.json");
        }
        // Folder in the app assets where Lottie looks up the images that the animation JSON refers
        // to.
        animationView.setImageAssetsFolder("images/");
        animationView.setRepeatCount(0);
        // Progress 1 shows the last frame as a still image until a refresh starts.
        animationView.setProgress(1f);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(VSmartRefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        LogUtils.e("SpaceVSmartRefreshHeader", "onStateChanged oldState=" + oldState + " newState=" + newState);
        if (animationView == null) {
            return;
        }
        // Only the reset states are handled here. Playback starts in onHeaderStart and ends
        // through the delayed reset from onFinish.
        switch (newState) {
            case None:
            case PullDownCanceled: {
                // Drops a reset still queued by onFinish so it cannot fire again after this
                // immediate one.
                handler.removeCallbacksAndMessages(null);
                animationView.cancelAnimation();
                animationView.setProgress(1f);
                break;
            }
        }
    }

    public static void resetAnimation(SpaceVSmartRefreshHeader header) {
        if (header.animationView != null) {
            header.animationView.cancelAnimation();
            header.animationView.setProgress(1f);
        }
    }

    @Override
    public int onFinish(VSmartRefreshLayout refreshLayout, boolean success, boolean b) {
        LogUtils.e("SpaceVSmartRefreshHeader", "onFinish success=" + success + " return delay=1600");
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> resetAnimation(this), 1600);
        return 1600;//延迟结束时间给动画播完
    }

    @Override
    public void onHeaderStart(VSmartRefreshLayout refreshLayout, int height, int b) {
        LogUtils.e("SpaceVSmartRefreshHeader", "onStartAnimator height=" + height);
        if (animationView == null) {
            return;
        }
        // Cancelling before setProgress(0f) restarts from the first frame even if a previous run
        // is still playing; repeat count 0 plays it once.
        handler.removeCallbacksAndMessages(null);
        animationView.cancelAnimation();
        animationView.setRepeatCount(0);
        animationView.setProgress(0f);
        animationView.playAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the queued reset so its lambda, which holds this view, does not run after detach.
        handler.removeCallbacksAndMessages(null);
    }
}
