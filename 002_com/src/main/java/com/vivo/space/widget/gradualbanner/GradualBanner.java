/*
 * Shows a banner that switches pages by crossfading two stacked child views, driven by an external
 * ticker. Each onTick asks the adapter to advance and bumps pageIndex, so the parity-based getters
 * swap which child counts as visible. It then runs a ValueAnimator whose listeners fade the
 * children and load the next page into the hidden one. Attach, visibility and focus events set the
 * flags that gate ticking. Detaching cancels any fade and snaps the alphas to their resting state.
 */
package com.vivo.space.widget.gradualbanner;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.x_2;

import app.ui.banner.BannerInflater;
import ticker.ClusterTickerLooper;
import ticker2.AbsTicker;

import com.vivo.space.R;
import com.vivo.space.component.widget.roundview.RoundRelativeLayout;

/**
 * 类似淡入淡出变化切换的banner
 *
 */
public class GradualBanner extends RoundRelativeLayout implements AbsTicker.TickCallback {
    private static final String TAG = "GradualBanner";
    private BannerInflater adapter;
    private SparseArray<View> childViews = new SparseArray<>();
    /**
     * Parity decides the two roles: odd means child 0 is visible and child 1 hidden, and even
     * swaps them.
     */
    private int pageIndex = 1;
    private ClusterTickerLooper attachListener;
    private ValueAnimator animator;
    /**
     * Crossfade length in milliseconds.
     */
    private int duration = 360;
    private int keyId;
    /**
     * True from the start of a crossfade until its end listener runs. It tells
     * onDetachedFromWindow that the alphas may be mid-fade.
     */
    private boolean needResetAlpha;
    private boolean attached;
    /**
     * Overwritten by visibility changes, window focus changes and isShowing, so whichever ran last
     * decides.
     */
    private boolean visible;

    public GradualBanner( Context context,  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradualBanner( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GradualBanner);
            // Reads index 0 of the GradualBanner styleable. A missing or non-positive value falls
            // back to 360 ms.
            duration = a.getInt(0, 360);
            if (duration <= 0) {
                duration = 360;
            }
           a.recycle();
        }
    }

    // 供动画监听器访问
    static BannerInflater getBannerAdapter(GradualBanner banner) {
        return banner.adapter;
    }

    static int getKeyId(GradualBanner banner) {
        return banner.keyId;
    }

    static void clearNeedResetAlpha(GradualBanner banner) {
        banner.needResetAlpha = false;
    }

    static void setViewAlpha(GradualBanner banner, View view, float alpha) {
        // The view is null before setAdapter, since childViews is empty until then.
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    @Override
    public final void onTick() {
        // No page change happens with one or no item, or while not visible.
        if (adapter == null || adapter.getSize2() <= 1 || !visible) {
            return;
        }
        adapter.advanceIndex(keyId);
        pageIndex += 1;
        cancelAnimator();
        animator = ValueAnimator.ofObject(new FloatEvaluator(), 0.0F, 1.0F);
        animator.setDuration(duration);
        animator.addUpdateListener(new CrossfadeUpdateListener(this));
        animator.addListener(new CrossfadeEndListener(this));
        // Set before start(), so a detach during the fade knows to restore the alphas.
        needResetAlpha = true;
        animator.start();
    }

    @Override
    public final boolean isShowing() {
        // Refreshes visible as a side effect, so calling isShowing also opens or closes onTick's
        // gate.
        visible = isShown();
        // True only with more than one item, while shown on screen and attached to a window.
        return adapter != null && adapter.getSize2() > 1 && visible && attached;
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (attachListener != null) {
            // The banner is registered with the ticker only while attached. setAttachListener
            // covers a ticker that arrives after attachment.
            attachListener.addCallback(this);
        }
        android.support.v4.media.a_2.b(new StringBuilder("onAttachedToWindow: "), keyId, TAG);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        if (attachListener != null) {
            attachListener.removeCallback(this, false);
        }
        cancelAnimator();
        com.davemorrissey.labs.subscaleview.decoder.a_2.b(TAG,
                new StringBuilder("mKeyId: ").append(keyId).append("resetChildAlpha: "), needResetAlpha);
        // 动画被中断时恢复子View的透明度
        if (needResetAlpha) {
            // Snaps to the end state of the interrupted fade, because pageIndex was already
            // advanced: the incoming page is fully shown and the outgoing one hidden.
            View view = getVisibleView();
            if (view != null) {
                view.setAlpha(1);
            }
            view = getHiddenView();
            if (view != null) {
                view.setAlpha(0);
            }
            needResetAlpha = false;
        }
        android.support.v4.media.a_2.b(new StringBuilder("onDetachedFromWindow: "), keyId, TAG);
    }

    @Override
    protected final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        androidx.constraintlayout.widget.b_2.b(visibility, "onVisibilityChanged visibility: ", TAG);
        // Only VISIBLE counts, so INVISIBLE and GONE both stop page changes.
        visible = visibility == View.VISIBLE;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        x_2.c("onWindowFocusChanged hasWindowFocus: ", TAG, hasWindowFocus);
        // Losing window focus pauses page changes just as hiding does.
        visible = hasWindowFocus;
    }

    private void cancelAnimator() {
        // Listeners are removed before cancel() because cancelling a ValueAnimator also delivers
        // onAnimationEnd, which would otherwise load the next page. A finished animator stays
        // referenced until the next onTick replaces it.
        if (animator != null && animator.isRunning()) {
            android.support.v4.media.a_2.b(new StringBuilder("mKeyId: "), keyId, TAG);
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    public final void refreshAttachListener(boolean refresh) {
        if (attachListener != null) {
            attachListener.removeCallback(this, false);
            // true leaves the banner unregistered, while false removes it and then adds it back.
            if (!refresh) {
                attachListener.addCallback(this);
            }
        }
    }

    public final BannerInflater getAdapter() {
        return adapter;
    }

    public final View getHiddenView() {
        // pageIndex 1 maps hidden to 1 and visible to 0, and pageIndex 2 swaps them.
        int index = pageIndex % 2 == 0 ? 0 : 1;
        return childViews.get(index);
    }

    public final View getVisibleView() {
        int index = pageIndex % 2 == 0 ? 1 : 0;
        return childViews.get(index);
    }

    public final void setAdapter(BannerInflater adapter) {
        if (this.adapter != null) {
            // Only the first adapter is kept, and later calls change nothing.
            return;
        }
        removeAllViews();
        childViews.clear();
        pageIndex = 1;
        this.adapter = adapter;
        // Views are inflated under keys 2, 1 and 0 in that order. Child 0 is added last, so it is
        // drawn on top.
        for (int index = 2; index >= 0; index--) {
            View view = this.adapter.inflateBanner(this);
            addView(view);
            childViews.put(index, view);
        }
        // These alphas match pageIndex 1: child 0 is shown and child 1 is transparent.
        childViews.get(1).setAlpha(0f);
        childViews.get(0).setAlpha(1f);
    }

    public final void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public final void setAttachListener(AbsTicker attachListener) {
        if (attachListener == null) {
            return;
        }
        // Any other AbsTicker type throws ClassCastException here.
        this.attachListener = (ClusterTickerLooper) attachListener;
        // While not attached, the callback is removed, so registration waits for
        // onAttachedToWindow.
        if (attached) {
            this.attachListener.addCallback(this);
        } else {
            this.attachListener.removeCallback(this, false);
        }
    }
}
