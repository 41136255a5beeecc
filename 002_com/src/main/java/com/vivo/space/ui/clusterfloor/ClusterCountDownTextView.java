/*
 * Countdown view for the cluster flash-sale floor that ties itself to the shared
 * ClusterFlashSaleManager. Built in an Activity, it registers the manager with TimerManager for
 * that activity. Attaching adds the view as a manager callback and detaching removes it. isShowing
 * reports true only while the view is both attached and shown.
 */
package com.vivo.space.ui.clusterfloor;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.b_2;
import androidx.fragment.app.x_2;

import com.vivo.space.lib.utils.LogUtils;

import ticker2.AbsTicker;
import ticker2.TimerManager;

public class ClusterCountDownTextView extends CountDownTextView implements AbsTicker.TickCallback {

    private ClusterFlashSaleManager clusterManager;
    private boolean attached;

    public ClusterCountDownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClusterCountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every instance holds the same singleton manager, so all views register with one ticker.
        clusterManager = ClusterFlashSaleManager.getInstance();
        // Contexts that are not an Activity skip the timer registration.
        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            TimerManager.getInstance().addListener(activity, clusterManager);
        }
    }

    @Override
    public final void onTick() {
        LogUtils.d("ClusterCountDownTextView", "timerTick: ");
        LogUtils.d("ClusterCountDownTextView", "bindData: " + true);
    }

    @Override
    public final boolean isShowing() {
        // Both must hold: the view and its ancestors are visible, and it sits between
        // onAttachedToWindow and onDetachedFromWindow.
        return this.isShown() && this.attached;
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (null != clusterManager) {
            clusterManager.addCallback(this);
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        if (null != clusterManager) {
            clusterManager.removeCallback(this, false);
        }
    }

    @Override
    protected final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        b_2.b(visibility, "onVisibilityChanged visibility: ", "ClusterCountDownTextView");
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        x_2.c("onWindowFocusChanged hasWindowFocus: ", "ClusterCountDownTextView", hasWindowFocus);
    }
}
